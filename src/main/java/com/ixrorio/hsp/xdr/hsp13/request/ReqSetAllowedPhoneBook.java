/*
 * Encodes and decodes a request holding a header, a long member number and a boolean allow flag.
 * GetLength, the stream and array Save methods and the two Load methods all walk these fields in
 * the same order. The message ID is written or checked first only when the sub-message flag is
 * clear. The array Save sizes its buffer from GetLength, so these methods must be changed together
 * when a field is added.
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

public class ReqSetAllowedPhoneBook implements IMessage {


	public static final int nMsgID = 49754986;

	public ReqHeader header;
	public long memberNo;
	public boolean allow;

	/**
	 * Shared switch for all five encode and decode methods. When true, it drops the leading ID
	 * from the length, from the output and from the expected input.
	 */
	private boolean bSubMessageFlag = false;


	public ReqSetAllowedPhoneBook ()
	{
		this.header = new ReqHeader();
	}


	public int GetID ()
	{
		return ReqSetAllowedPhoneBook.nMsgID;
	}


	public String GetName ()
	{
		return "ReqSetAllowedPhoneBook";
	}


	public int GetLength () throws XDRException
	{		
		int nLength = 0; 

		if (!bSubMessageFlag)
			nLength +=  Serializer.GetIntLength(ReqSetAllowedPhoneBook.nMsgID);

		nLength += Serializer.GetMessageLength(this.header);
		nLength += Serializer.GetLongLength(this.memberNo);
		nLength += Serializer.GetBooleanLength(this.allow);
		return nLength;
	}


	public void Save (OutputStream Stream) throws IOException, XDRException
	{		
		// DataOutputStream writes the ID as a 4-byte big-endian int. The array Save uses
		// ByteBuffer, whose default order is also big-endian, so both paths produce the same
		// prefix.
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(ReqSetAllowedPhoneBook.nMsgID);

		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		Serializer.SaveBoolean(SaveStream, this.allow);
	}


	public byte[] Save () throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(ReqSetAllowedPhoneBook.nMsgID);
		
		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		Serializer.SaveBoolean(SaveStream, this.allow);

		return Stream;
	}


	public void Load (InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (ReqSetAllowedPhoneBook.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.allow = Serializer.LoadBoolean(LoadStream);
	}


	public int Load (byte[] Stream, int offset) throws IOException, XDRException
	{
		// Rejects a negative offset, or one at or past the end of the array, before the array is
		// wrapped.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetAllowedPhoneBook.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (ReqSetAllowedPhoneBook.nMsgID != nTempMsgID)
				throw new XDRException("ReqSetAllowedPhoneBook.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.allow = Serializer.LoadBoolean(LoadStream);

		// The difference from offset is the number of bytes this message used, including the ID
		// when the flag is clear.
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
