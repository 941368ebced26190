/*
 * Encodes and decodes a recommendation-email request holding the shared header, the member, game
 * and OS numbers, and sender and receiver address strings. GetLength, both Save forms and both
 * Load forms walk the same fields in the same order, and that order is the whole wire contract.
 * The sub-message flag decides on both sides whether a leading message ID is present.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.InputStream;
import java.io.OutputStream;

public class ReqSendRecommendEmail implements IMessage
{
	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public int gameNo;
	public int osNo;
	public String senderEmailAddress;
	public String receiverEmailAddress;

	private boolean bSubMessageFlag = false;

	/**
	 * Compared against the first int of an incoming record unless the sub-message flag is set.
	 */
	static public final int nMsgID = 229761418;
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqSendRecommendEmail";
	}

	/**
	 * The sum must equal what Save produces, because the array form of Save allocates exactly this
	 * many bytes before writing.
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

		// int osNo;
		nLength += Serializer.GetIntLength(osNo);

		// String senderEmailAddress;
		nLength += Serializer.GetStringLength(senderEmailAddress, "");

		// String receiverEmailAddress;
		nLength += Serializer.GetStringLength(receiverEmailAddress, "");

		return nLength;
	}

	/**
	 * Writes through a DataOutputStream wrapper; it does not flush or close the caller's stream.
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

		// int osNo;
		Serializer.SaveInt(SaveStream, osNo);

		// String senderEmailAddress;
		Serializer.SaveString(SaveStream, senderEmailAddress, "");

		// String receiverEmailAddress;
		Serializer.SaveString(SaveStream, receiverEmailAddress, "");
	}

	/**
	 * The buffer is sized first, so any field whose encoded size grows between GetLength and the
	 * writes below would overflow it.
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

		// int osNo;
		Serializer.SaveInt(SaveStream, osNo);

		// String senderEmailAddress;
		Serializer.SaveString(SaveStream, senderEmailAddress, "");

		// String receiverEmailAddress;
		Serializer.SaveString(SaveStream, receiverEmailAddress, "");

		return Stream;
	}

	/**
	 * Reads fields in the order Save wrote them; swapping the two address reads would silently
	 * exchange sender and receiver.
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

		// int osNo;
		osNo = Serializer.LoadInt(LoadStream);

		// String senderEmailAddress;
		senderEmailAddress = Serializer.LoadString(LoadStream, "");

		// String receiverEmailAddress;
		receiverEmailAddress = Serializer.LoadString(LoadStream, "");
	}

	/**
	 * Returns the number of bytes read from offset; for example a record starting at 0 and ending
	 * at position 40 returns 40, the offset of the next record.
	 */
	public int Load(byte[] Stream, int offset) throws java.io.IOException, XDRException
	{
		// Rejects negative offsets and any offset at or past the end, so an empty array always
		// fails.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSendRecommendEmail.Load() - Invalid value of offset");

		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			// ByteBuffer reads big-endian by default, matching the ID written by either Save form.
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqSendRecommendEmail.Load() - Invalid message identifier");
		}

		// Header
		Serializer.LoadMessage(LoadStream, header);

		// long memberNo;
		memberNo = Serializer.LoadLong(LoadStream);

		// int gameNo;
		gameNo = Serializer.LoadInt(LoadStream);

		// int osNo;
		osNo = Serializer.LoadInt(LoadStream);

		// String senderEmailAddress;
		senderEmailAddress = Serializer.LoadString(LoadStream, "");

		// String receiverEmailAddress;
		receiverEmailAddress = Serializer.LoadString(LoadStream, "");

		return LoadStream.position() - offset;
	}

	/**
	 * Must match on writer and reader, since it decides whether the leading ID is written, counted
	 * and expected.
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
