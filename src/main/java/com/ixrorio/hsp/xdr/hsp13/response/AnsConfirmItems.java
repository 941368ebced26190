/*
 * Encodes and decodes a message made of a 4-byte ID, an AnsHeader and an ItemDeliveryResult, in
 * that order on both the stream path and the byte-array path. GetLength adds up the same parts so
 * that the byte-array Save can allocate an exact buffer. SetSubMessageFlag controls whether the ID
 * is present, and the setting must be the same on the saving side and the loading side.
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

public class AnsConfirmItems implements IMessage
{
	public static final int nMsgID = 165979562;

	public AnsHeader header =new AnsHeader();
	/**
	 * Load fills this field and header in place; neither is reassigned after construction.
	 */
	public ItemDeliveryResult itemDeliveryResult =new ItemDeliveryResult();
	private boolean bSubMessageFlag = false;

	public int GetID()
	{
		return nMsgID;
	}


	public String GetName()
	{
		return "AnsConfirmItems";
	}


	public int GetLength() throws XDR.XDRException
	{
		int nLength = 0;
		if( !bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength( (int)165979562 );
		}
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetMessageLength(itemDeliveryResult);
		return nLength;
	}


	public void Save( OutputStream Stream ) throws IOException, XDR.XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream) ;
		// writeInt emits the ID big-endian, the same byte order a wrapped ByteBuffer uses by
		// default, so both Save forms produce the same ID bytes.
		if( !bSubMessageFlag )
		{
			SaveStream.writeInt( (int)165979562 );
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, itemDeliveryResult);
	}


	public byte[] Save() throws IOException, XDR.XDRException
	{
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		if( !bSubMessageFlag )
		{
			SaveStream.putInt( (int)165979562 );
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, itemDeliveryResult);
		return Stream;
	}


	public void Load( InputStream Stream ) throws IOException, XDR.XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream) ;
		if( !bSubMessageFlag )
		{
			// readInt throws EOFException if the stream ends before four bytes arrive.
			int nTempMsgID = LoadStream.readInt();
			if( (int)165979562 != nTempMsgID ) { throw new XDRException("CLoginReq.Load() - Invalid message identifier"); }
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, itemDeliveryResult);
	}


	public int Load( byte[] Stream, int offset ) throws IOException, XDR.XDRException
	{
		if( offset >= Stream.length || offset < 0 ) { throw new XDR.XDRException("AnsConfirmItems.Load() - Invalid value of offset"); }
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position(offset);
		if( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();
			if( (int)165979562 != nTempMsgID ) { throw new XDRException("AnsConfirmItems.Load() - Invalid message identifier"); }
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, itemDeliveryResult);
		// Returns how many bytes this message took, e.g. offset 4 ending at position 24 gives 20.
		return (LoadStream.position()-offset);
	}


	public void SetSubMessageFlag( boolean bSubMessageFlag )
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}


	public boolean GetSubMessageFlag(  )
	{
		return this.bSubMessageFlag;
	}


}
