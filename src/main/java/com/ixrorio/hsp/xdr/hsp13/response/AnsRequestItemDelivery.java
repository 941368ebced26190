/*
 * Serializes and parses a response message made of an AnsHeader followed by a DeliveryResponse,
 * optionally preceded by the int message identifier. GetLength adds up the parts so that Save()
 * can allocate a byte array of exactly that size. Save(OutputStream) and Save() write the same
 * layout, and both Load overloads read it back in the same order, throwing XDRException when the
 * identifier does not match. bSubMessageFlag, false by default, decides whether the identifier is
 * written and expected, so the writer and the reader must agree on it.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
* AnsRequestItemDelivery
*/
public class AnsRequestItemDelivery implements IMessage
{
	/**
	 * Written as the first int of a top-level message and compared on load; GetLength, Save and
	 * Load use the literal value rather than this field, so the field and the literals must change
	 * together.
	 */
	public static final int nMsgID = 196325386;
	public AnsHeader header;
	public DeliveryResponse deliveryResponse;

	public AnsRequestItemDelivery()
	{
		header = new AnsHeader();
		deliveryResponse = new DeliveryResponse();
	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsRequestItemDelivery";
	}

	/**
	 * Must match exactly the bytes Save writes, because Save() sizes its array from this result.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(196325386);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetMessageLength(deliveryResponse);
		return nLength;
	}

	/**
	 * Writes the identifier only for a top-level message, then the header and delivery response in
	 * the order Load reads them.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(196325386);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, deliveryResponse);
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(196325386);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, deliveryResponse);
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(196325386 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, deliveryResponse);
	}

	/**
	 * Reads from offset onward and returns the number of bytes consumed; for example, offset 8
	 * with the buffer ending at position 40 returns 32. An offset outside 0..length-1 throws, so
	 * an empty array always fails.
	 */
	public int Load(byte Stream[], int offset) throws IOException, XDRException
	{
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("AnsRequestItemDelivery.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(196325386 != nTempMsgID)
				throw new XDRException("AnsRequestItemDelivery.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, deliveryResponse);
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean _bSubMessageFlag)
	{
		bSubMessageFlag = _bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}

	/**
	 * Defaults to false, so a newly built message carries its identifier until
	 * SetSubMessageFlag(true) is called.
	 */
	private boolean bSubMessageFlag;
}
