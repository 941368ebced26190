/*
 * Encodes and decodes a recommendation-SMS request made of the shared header, a member number, a
 * game number and three strings: sender phone, receiver phone and receiver name. Unlike the other
 * request types here, it carries no OS number, so the game number is followed directly by the
 * strings. GetLength sizes the array form of Save, and both Load forms read the fields back in
 * write order. The sub-message flag removes the leading message ID on both sides.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.InputStream;
import java.io.OutputStream;

public class ReqSendRecommendSms implements IMessage
{
	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public int gameNo;
	public String senderPhoneNo;
	public String receiverPhoneNo;
	public String receiverName;

	private boolean bSubMessageFlag = false;

	/**
	 * Identifies this record type on the wire; Load throws XDRException when the first int
	 * differs.
	 */
	static public final int nMsgID = 235902090;
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqSendRecommendSms";
	}

	/**
	 * Adds the ID only when the flag is off, then each field in write order; this total is the
	 * exact size of the array that the byte-array Save fills.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);

		// Header
		nLength += Serializer.GetMessageLength(header);

		// long memberNo;
		nLength += Serializer.GetLongLength(memberNo);

		// int gameNo;
		nLength += Serializer.GetIntLength(gameNo);

		// String senderPhoneNo;
		nLength += Serializer.GetStringLength(senderPhoneNo, "");

		// String receiverPhoneNo;
		nLength += Serializer.GetStringLength(receiverPhoneNo, "");

		// String receiverName;
		nLength += Serializer.GetStringLength(receiverName, "");

		return nLength;
	}

	/**
	 * Field order here is the wire layout: header, member, game, then the three strings, and it
	 * must not change without the same change in both Load methods.
	 */
	public void Save(OutputStream Stream) throws java.io.IOException, XDRException
	{
		java.io.DataOutputStream SaveStream = new java.io.DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);

		// Header
		Serializer.SaveMessage(SaveStream, header);

		// long memberNo;
		Serializer.SaveLong(SaveStream, memberNo);

		// int gameNo;
		Serializer.SaveInt(SaveStream, gameNo);

		// String senderPhoneNo;
		Serializer.SaveString(SaveStream, senderPhoneNo, "");

		// String receiverPhoneNo;
		Serializer.SaveString(SaveStream, receiverPhoneNo, "");

		// String receiverName;
		Serializer.SaveString(SaveStream, receiverName, "");
	}

	/**
	 * A mismatch with GetLength shows up here, as an overflow if too many bytes are written or as
	 * trailing zero bytes if too few.
	 */
	public byte[] Save() throws java.io.IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);

		// Header
		Serializer.SaveMessage(SaveStream, header);

		// long memberNo;
		Serializer.SaveLong(SaveStream, memberNo);

		// int gameNo;
		Serializer.SaveInt(SaveStream, gameNo);

		// String senderPhoneNo;
		Serializer.SaveString(SaveStream, senderPhoneNo, "");

		// String receiverPhoneNo;
		Serializer.SaveString(SaveStream, receiverPhoneNo, "");

		// String receiverName;
		Serializer.SaveString(SaveStream, receiverName, "");

		return Stream;
	}

	/**
	 * If the stream ends before the ID, readInt throws EOFException; fields already assigned keep
	 * their new values.
	 */
	public void Load(InputStream Stream) throws java.io.IOException, XDRException
	{
		java.io.DataInputStream LoadStream = new java.io.DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		// Header
		Serializer.LoadMessage(LoadStream, header);

		// long memberNo;
		memberNo = Serializer.LoadLong(LoadStream);

		// int gameNo;
		gameNo = Serializer.LoadInt(LoadStream);

		// String senderPhoneNo;
		senderPhoneNo = Serializer.LoadString(LoadStream, "");

		// String receiverPhoneNo;
		receiverPhoneNo = Serializer.LoadString(LoadStream, "");

		// String receiverName;
		receiverName = Serializer.LoadString(LoadStream, "");
	}

	/**
	 * Works on a view of the caller's array from offset onward and returns the bytes consumed; a
	 * record starting at 12 that ends at 72 returns 60.
	 */
	public int Load(byte[] Stream, int offset) throws java.io.IOException, XDRException
	{
		// Negative offsets and offsets at or beyond the end throw, so an empty array can never be
		// parsed.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSendRecommendSms.Load() - Invalid value of offset");

		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			// getInt throws BufferUnderflowException if fewer than four bytes remain after offset.
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqSendRecommendSms.Load() - Invalid message identifier");
		}

		// Header
		Serializer.LoadMessage(LoadStream, header);

		// long memberNo;
		memberNo = Serializer.LoadLong(LoadStream);

		// int gameNo;
		gameNo = Serializer.LoadInt(LoadStream);

		// String senderPhoneNo;
		senderPhoneNo = Serializer.LoadString(LoadStream, "");

		// String receiverPhoneNo;
		receiverPhoneNo = Serializer.LoadString(LoadStream, "");

		// String receiverName;
		receiverName = Serializer.LoadString(LoadStream, "");

		return LoadStream.position() - offset;
	}

	/**
	 * Setting it omits the ID from the length, the output and the expected input, so both ends
	 * must use the same setting.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
