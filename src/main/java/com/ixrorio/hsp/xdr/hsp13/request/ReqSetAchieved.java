/*
 * Encodes and decodes a request made of a header, a long member number, an int game number and an
 * achievement id string, always in that field order. GetLength sums the field sizes, the two Save
 * methods write the fields either to a stream or into an exactly sized byte array, and the two
 * Load methods read them back in the same order. Unless the sub-message flag is set, each path
 * also counts, writes or checks the message ID as a leading int.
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

public class ReqSetAchieved implements IMessage {


	public static final int nMsgID = 114225898;

	public ReqHeader header;
	public long memberNo;
	public int gameNo;
	public String achieveId;

	/**
	 * When true, GetLength, both Save methods and both Load methods skip the leading message ID.
	 * It defaults to false, so a new instance includes the ID.
	 */
	private boolean bSubMessageFlag = false;


	public ReqSetAchieved ()
	{
		this.header = new ReqHeader();
	}


	public int GetID ()
	{
		return ReqSetAchieved.nMsgID;
	}


	public String GetName ()
	{
		return "ReqSetAchieved";
	}


	public int GetLength () throws XDRException
	{		
		int nLength = 0; 

		if (!bSubMessageFlag)
			nLength +=  Serializer.GetIntLength(ReqSetAchieved.nMsgID);

		nLength += Serializer.GetMessageLength(this.header);
		nLength += Serializer.GetLongLength(this.memberNo);
		nLength += Serializer.GetIntLength(this.gameNo);
		nLength += Serializer.GetStringLength(this.achieveId, "");
		return nLength;
	}


	public void Save (OutputStream Stream) throws IOException, XDRException
	{		
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(ReqSetAchieved.nMsgID);

		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		Serializer.SaveInt(SaveStream, this.gameNo);

		Serializer.SaveString(SaveStream, this.achieveId, "");
	}


	public byte[] Save () throws IOException, XDRException
	{
		// The array is sized from GetLength, so the writes below must match it field for field.
		// ByteBuffer throws BufferOverflowException if they write more than that.
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(ReqSetAchieved.nMsgID);
		
		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		Serializer.SaveInt(SaveStream, this.gameNo);

		Serializer.SaveString(SaveStream, this.achieveId, "");

		return Stream;
	}


	public void Load (InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			// The ID is checked before any field is read, so a mismatch throws and leaves the
			// header and the fields unchanged.
			if (ReqSetAchieved.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.gameNo = Serializer.LoadInt(LoadStream);

		this.achieveId = Serializer.LoadString(LoadStream, "");
	}


	public int Load (byte[] Stream, int offset) throws IOException, XDRException
	{
		// Valid offsets run from 0 to Stream.length - 1. For a 40-byte array, an offset of 40 or
		// -1 throws before anything is read.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetAchieved.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (ReqSetAchieved.nMsgID != nTempMsgID)
				throw new XDRException("ReqSetAchieved.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.gameNo = Serializer.LoadInt(LoadStream);

		this.achieveId = Serializer.LoadString(LoadStream, "");

		// Returns the number of bytes consumed, so a caller can step to the next message. For
		// example, offset 8 with the buffer ending at position 60 gives 52.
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
