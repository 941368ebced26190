/*
 * Encodes and decodes a nickname search request made of a header, a long member number, the search
 * string and two ints, offset and count, in that fixed order. GetLength adds the size of each
 * part, the two Save methods write the parts after an optional four-byte big-endian ID, and the
 * two Load methods check that ID against nMsgID before filling the fields. The sub-message flag
 * decides for all four paths whether the ID is present.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReqSearchNickname implements IMessage
{
    public static final int nMsgID = 176632586;


	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public String searchNickname;
	/**
	 * These are two ordinary int fields on the wire. offset here is not the byte position taken by
	 * Load(byte[], int).
	 */
	public int offset;
	public int count;
	private boolean bSubMessageFlag = false;

	public ReqSearchNickname()
	{
	}


	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqSearchNickname";
	}

	/**
	 * The string's contribution comes from Serializer and uses the field's current value, so the
	 * total is only valid for the fields as they are at call time.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if (bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);

		nLength += Serializer.GetLongLength(memberNo);

		nLength += Serializer.GetStringLength(searchNickname, "");

		nLength += Serializer.GetIntLength(offset);

		nLength += Serializer.GetIntLength(count);

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveLong(SaveStream, memberNo);

		Serializer.SaveString(SaveStream, searchNickname, "");

		Serializer.SaveInt(SaveStream, offset);

		Serializer.SaveInt(SaveStream, count);
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream;

		// Because GetLength is called here, the array always matches the current field values.
		Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveLong(SaveStream, memberNo);

		Serializer.SaveString(SaveStream, searchNickname, "");

		Serializer.SaveInt(SaveStream, offset);

		Serializer.SaveInt(SaveStream, count);

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.readInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		memberNo = Serializer.LoadLong(LoadStream);

		searchNickname = Serializer.LoadString(LoadStream, "");

		offset = Serializer.LoadInt(LoadStream);

		count = Serializer.LoadInt(LoadStream);
	}

	/**
	 * The parameter offset hides the field of the same name. The loaded value goes to this.offset,
	 * while the return value subtracts the parameter, giving the bytes consumed from where reading
	 * started.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if ((offset >= Stream.length) || (offset < 0))
		{
			throw new XDRException("ReqSearchNickname.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqSearchNickname.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		memberNo = Serializer.LoadLong(LoadStream);

		searchNickname = Serializer.LoadString(LoadStream, "");

		// Without this., the assignment would overwrite the parameter. The field would stay
		// unchanged and the returned byte count would be wrong.
		this.offset = Serializer.LoadInt(LoadStream);

		count = Serializer.LoadInt(LoadStream);

		int temp = LoadStream.position();

		return (temp - offset);
	}

	public void SetSubMessageFlag(boolean bFlag)
	{
		bSubMessageFlag = bFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
