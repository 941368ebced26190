/*
 * Serializes and parses a response whose only body is an AnsHeader, optionally preceded by the int
 * message identifier. GetLength sizes the array that Save() fills, and Save(OutputStream) writes
 * the same bytes to a stream. The two Load overloads read those bytes back, throwing XDRException
 * when the identifier differs. bSubMessageFlag, false unless SetSubMessageFlag changes it, decides
 * whether the identifier is present, so the writer and the reader must agree on it.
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
* AnsSendCertNoSms
*/
public class AnsSendCertNoSms implements IMessage
{
	public static final int nMsgID = 215762730;
	public AnsHeader header;

	public AnsSendCertNoSms()
	{
		header = new AnsHeader();
	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsSendCertNoSms";
	}

	/**
	 * Equals the identifier's int length (when this is not a sub-message) plus the header length;
	 * Save() relies on this exact total for its array.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(215762730);
		nLength += Serializer.GetMessageLength(header);
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(215762730);
		Serializer.SaveMessage(SaveStream, header);
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(215762730);
		Serializer.SaveMessage(SaveStream, header);
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(215762730 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
	}

	/**
	 * The offset must lie in 0..length-1, so an empty array always throws. The result is the
	 * number of bytes read; for example, offset 4 ending at position 24 returns 20.
	 */
	public int Load(byte Stream[], int offset) throws IOException, XDRException
	{
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("AnsSendCertNoSms.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(215762730 != nTempMsgID)
				throw new XDRException("AnsSendCertNoSms.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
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

	private boolean bSubMessageFlag;
}
