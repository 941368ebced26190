/*
 * Encodes and decodes a mail request carrying a header, an int game number, sender and receiver
 * member numbers as longs, an int content type and a content string. GetLength sizes the encoding.
 * The two Save methods write an optional four-byte big-endian ID followed by the fields in that
 * order. The two Load methods verify the ID equals nMsgID and read the fields back in the same
 * order. The sub-message flag, shared by all these paths, decides whether the ID appears at all.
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

public class ReqSendGameMail implements IMessage
{
    public static final int nMsgID = 228467354;


	public ReqHeader header = new ReqHeader();
	public int gameNo;
	/**
	 * senderMemberNo always precedes receiverMemberNo. Both are longs of the same size, so
	 * swapping them in only one path changes no length and throws nothing; the two values are
	 * silently exchanged.
	 */
	public long senderMemberNo;
	public long receiverMemberNo;
	public int contentType;
	/**
	 * content is the last field, so every field before it sits at a position that does not depend
	 * on its length.
	 */
	public String content;
	private boolean bSubMessageFlag = false;

	public ReqSendGameMail()
	{
	}


	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqSendGameMail";
	}

	/**
	 * The order of additions does not change the sum, but keeping it parallel to Save makes a
	 * missing field easy to spot.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if (bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);

		nLength += Serializer.GetIntLength(gameNo);

		nLength += Serializer.GetLongLength(senderMemberNo);

		nLength += Serializer.GetLongLength(receiverMemberNo);

		nLength += Serializer.GetIntLength(contentType);

		nLength += Serializer.GetStringLength(content, "");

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

		Serializer.SaveInt(SaveStream, gameNo);

		Serializer.SaveLong(SaveStream, senderMemberNo);

		Serializer.SaveLong(SaveStream, receiverMemberNo);

		Serializer.SaveInt(SaveStream, contentType);

		Serializer.SaveString(SaveStream, content, "");
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream;

		// The array is exactly GetLength bytes, and the ByteBuffer's position advances as each
		// field is written.
		Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, gameNo);

		Serializer.SaveLong(SaveStream, senderMemberNo);

		Serializer.SaveLong(SaveStream, receiverMemberNo);

		Serializer.SaveInt(SaveStream, contentType);

		Serializer.SaveString(SaveStream, content, "");

		return Stream;
	}

	/**
	 * The ID check happens before any field is assigned, so a rejected message leaves every field
	 * unchanged.
	 */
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

		gameNo = Serializer.LoadInt(LoadStream);

		senderMemberNo = Serializer.LoadLong(LoadStream);

		receiverMemberNo = Serializer.LoadLong(LoadStream);

		contentType = Serializer.LoadInt(LoadStream);

		content = Serializer.LoadString(LoadStream, "");
	}

	/**
	 * Returns the bytes consumed from offset. If a caller stores several messages back to back,
	 * adding the result to offset moves to the next one. A negative offset or one at or past the
	 * end throws immediately.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if ((offset >= Stream.length) || (offset < 0))
		{
			throw new XDRException("ReqSendGameMail.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqSendGameMail.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		gameNo = Serializer.LoadInt(LoadStream);

		senderMemberNo = Serializer.LoadLong(LoadStream);

		receiverMemberNo = Serializer.LoadLong(LoadStream);

		contentType = Serializer.LoadInt(LoadStream);

		// After content, the buffer position marks the end of this message, and the return value
		// below is computed from that position.
		content = Serializer.LoadString(LoadStream, "");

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
