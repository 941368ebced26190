/*
 * Encodes and decodes a request composed of two nested messages, a header followed by client
 * information, with no primitive fields of its own. Every path first handles the optional leading
 * message ID, then passes the two nested parts, in that order, to the Serializer message methods.
 * Both nested objects are built in the constructor and reused by Load, which fills them in place.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ReqSetClientSessionKey implements IMessage {


	public static final int nMsgID = 79036266;

	public ReqHeader header;
	public ClientInfo clientInfo;

	private boolean bSubMessageFlag = false;


	public ReqSetClientSessionKey ()
	{
		this.header = new ReqHeader();
		// clientInfo is created here because Load never assigns it. Load only passes the existing
		// object to Serializer.LoadMessage to be filled.
		this.clientInfo = new ClientInfo();
	}


	public int GetID ()
	{
		return ReqSetClientSessionKey.nMsgID;
	}


	public String GetName ()
	{
		return "ReqSetClientSessionKey";
	}


	public int GetLength () throws XDRException
	{		
		int nLength = 0; 

		if (!bSubMessageFlag)
			nLength +=  Serializer.GetIntLength(ReqSetClientSessionKey.nMsgID);

		// The total is the ID int, when it is counted, plus the two nested message lengths.
		// Nothing else is written, so the array Save needs exactly this many bytes.
		nLength += Serializer.GetMessageLength(this.header);
		nLength += Serializer.GetMessageLength(this.clientInfo);
		return nLength;
	}


	public void Save (OutputStream Stream) throws IOException, XDRException
	{		
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(ReqSetClientSessionKey.nMsgID);

		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveMessage(SaveStream, this.clientInfo);
	}


	public byte[] Save () throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(ReqSetClientSessionKey.nMsgID);
		
		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveMessage(SaveStream, this.clientInfo);

		return Stream;
	}


	public void Load (InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (ReqSetClientSessionKey.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		// The header must be read before clientInfo because Save writes them in that order.
		// Nothing here records which part comes next.
		Serializer.LoadMessage(LoadStream, this.header);

		Serializer.LoadMessage(LoadStream, this.clientInfo);
	}


	public int Load (byte[] Stream, int offset) throws IOException, XDRException
	{
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetClientSessionKey.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (ReqSetClientSessionKey.nMsgID != nTempMsgID)
				throw new XDRException("ReqSetClientSessionKey.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);

		Serializer.LoadMessage(LoadStream, this.clientInfo);

		return LoadStream.position() - offset;
	}


	public void SetSubMessageFlag (boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}


	public boolean GetSubMessageFlag ()
	{
		return this.bSubMessageFlag;
	}
}
