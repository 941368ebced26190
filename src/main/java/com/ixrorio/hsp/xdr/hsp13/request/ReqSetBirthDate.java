/*
 * Encodes and decodes a request made of a header, a long member number and a birth date string,
 * always in that order. GetLength adds up the encoded field sizes so that the array form of Save
 * can allocate exactly enough room. The stream form of Save writes straight through instead. Load
 * reverses the writes and, unless the sub-message flag is set, first requires the leading int to
 * equal nMsgID.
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

public class ReqSetBirthDate implements IMessage {


	public static final int nMsgID = 16726138;

	public ReqHeader header;
	public long memberNo;
	public String birthDate;

	private boolean bSubMessageFlag = false;


	public ReqSetBirthDate ()
	{
		// The header is created here so a new instance already has a header object for Load to
		// fill. Load passes it to Serializer.LoadMessage rather than assigning a new one.
		this.header = new ReqHeader();
	}


	public int GetID ()
	{
		return ReqSetBirthDate.nMsgID;
	}


	public String GetName ()
	{
		return "ReqSetBirthDate";
	}


	public int GetLength () throws XDRException
	{		
		int nLength = 0; 

		if (!bSubMessageFlag)
			nLength +=  Serializer.GetIntLength(ReqSetBirthDate.nMsgID);

		nLength += Serializer.GetMessageLength(this.header);
		nLength += Serializer.GetLongLength(this.memberNo);
		nLength += Serializer.GetStringLength(this.birthDate, "");
		return nLength;
	}


	public void Save (OutputStream Stream) throws IOException, XDRException
	{		
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(ReqSetBirthDate.nMsgID);

		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		Serializer.SaveString(SaveStream, this.birthDate, "");
	}


	public byte[] Save () throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(ReqSetBirthDate.nMsgID);
		
		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		Serializer.SaveString(SaveStream, this.birthDate, "");

		return Stream;
	}


	public void Load (InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (ReqSetBirthDate.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.birthDate = Serializer.LoadString(LoadStream, "");
	}


	public int Load (byte[] Stream, int offset) throws IOException, XDRException
	{
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetBirthDate.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		// Positioning the wrapped buffer at offset lets the array hold other data before this
		// message. Reads start at offset rather than at zero.
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (ReqSetBirthDate.nMsgID != nTempMsgID)
				throw new XDRException("ReqSetBirthDate.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.birthDate = Serializer.LoadString(LoadStream, "");

		// For a message that starts at offset 0 and ends at position 30, this returns 30. The
		// array may hold further bytes after that point.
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
