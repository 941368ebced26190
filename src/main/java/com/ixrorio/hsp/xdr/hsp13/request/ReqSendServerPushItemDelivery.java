/*
 * Encodes and decodes a server item-delivery request: the shared header, a game number, sender and
 * receiver member numbers, a delivery sequence, an item ID string, a quantity, a reason code and a
 * remark string. The game number comes first and the two ints sit between the two strings. That
 * layout is repeated in GetLength, both Save forms and both Load forms, and a change in one must
 * be made in all of them. GetLength sizes the array form of Save exactly. The sub-message flag
 * decides whether a leading message ID is written, counted and expected.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.InputStream;
import java.io.OutputStream;

public class ReqSendServerPushItemDelivery implements IMessage
{
	public ReqHeader header = new ReqHeader();
	public int gameNo;
	public long senderMemberNo;
	public long receiverMemberNo;
	public long itemGiveDetailSequence;
	public String itemId;
	public int quantity;
	public int requestReasonCode;
	public String remark;

	private boolean bSubMessageFlag = false;

	/**
	 * First int of a standalone record; Load rejects the record when it differs.
	 */
	static public final int nMsgID = 144946874;
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqSendServerPushItemDelivery";
	}

	/**
	 * Counts the same fields in the same order as Save; the array form of Save relies on this
	 * total and fails with an overflow if it is too small.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);

		// Header
		nLength += Serializer.GetMessageLength(header);

		// int gameNo;
		nLength += Serializer.GetIntLength(gameNo);

		// long senderMemberNo;
		nLength += Serializer.GetLongLength(senderMemberNo);

		// long receiverMemberNo;
		nLength += Serializer.GetLongLength(receiverMemberNo);

		// long itemGiveDetailSequence;
		nLength += Serializer.GetLongLength(itemGiveDetailSequence);

		// String itemId;
		nLength += Serializer.GetStringLength(itemId, "");

		// int quantity;
		nLength += Serializer.GetIntLength(quantity);

		// int requestReasonCode;
		nLength += Serializer.GetIntLength(requestReasonCode);

		// String remark;
		nLength += Serializer.GetStringLength(remark, "");

		return nLength;
	}

	/**
	 * Writes into the caller's stream through a DataOutputStream and does not flush it, so
	 * buffered output stays with the caller.
	 */
	public void Save(OutputStream Stream) throws java.io.IOException, XDRException
	{
		java.io.DataOutputStream SaveStream = new java.io.DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);

		// Header
		Serializer.SaveMessage(SaveStream, header);

		// int gameNo;
		Serializer.SaveInt(SaveStream, gameNo);

		// long senderMemberNo;
		Serializer.SaveLong(SaveStream, senderMemberNo);

		// long receiverMemberNo;
		Serializer.SaveLong(SaveStream, receiverMemberNo);

		// long itemGiveDetailSequence;
		Serializer.SaveLong(SaveStream, itemGiveDetailSequence);

		// String itemId;
		Serializer.SaveString(SaveStream, itemId, "");

		// int quantity;
		Serializer.SaveInt(SaveStream, quantity);

		// int requestReasonCode;
		Serializer.SaveInt(SaveStream, requestReasonCode);

		// String remark;
		Serializer.SaveString(SaveStream, remark, "");
	}

	/**
	 * Allocates GetLength() bytes and fills them in place, returning the whole array; with the
	 * flag off, the first four bytes are the big-endian message ID.
	 */
	public byte[] Save() throws java.io.IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);

		// Header
		Serializer.SaveMessage(SaveStream, header);

		// int gameNo;
		Serializer.SaveInt(SaveStream, gameNo);

		// long senderMemberNo;
		Serializer.SaveLong(SaveStream, senderMemberNo);

		// long receiverMemberNo;
		Serializer.SaveLong(SaveStream, receiverMemberNo);

		// long itemGiveDetailSequence;
		Serializer.SaveLong(SaveStream, itemGiveDetailSequence);

		// String itemId;
		Serializer.SaveString(SaveStream, itemId, "");

		// int quantity;
		Serializer.SaveInt(SaveStream, quantity);

		// int requestReasonCode;
		Serializer.SaveInt(SaveStream, requestReasonCode);

		// String remark;
		Serializer.SaveString(SaveStream, remark, "");

		return Stream;
	}

	/**
	 * Reads in the write order; reading quantity before itemId would treat string bytes as the int
	 * and misalign every later field.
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

		// int gameNo;
		gameNo = Serializer.LoadInt(LoadStream);

		// long senderMemberNo;
		senderMemberNo = Serializer.LoadLong(LoadStream);

		// long receiverMemberNo;
		receiverMemberNo = Serializer.LoadLong(LoadStream);

		// long itemGiveDetailSequence;
		itemGiveDetailSequence = Serializer.LoadLong(LoadStream);

		// String itemId;
		itemId = Serializer.LoadString(LoadStream, "");

		// int quantity;
		quantity = Serializer.LoadInt(LoadStream);

		// int requestReasonCode;
		requestReasonCode = Serializer.LoadInt(LoadStream);

		// String remark;
		remark = Serializer.LoadString(LoadStream, "");
	}

	/**
	 * Returns the bytes consumed from offset, so the caller can find the next record; a record
	 * starting at 4 whose last field ends at 100 returns 96.
	 */
	public int Load(byte[] Stream, int offset) throws java.io.IOException, XDRException
	{
		// Rejects negative offsets and offsets at or past the array's end; an empty array
		// therefore always throws.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSendServerPushItemDelivery.Load() - Invalid value of offset");

		// The wrapped buffer is big-endian by default, matching how both Save forms lay out the
		// ID.
		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			// Throws BufferUnderflowException if fewer than four bytes remain after offset.
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqSendServerPushItemDelivery.Load() - Invalid message identifier");
		}

		// Header
		Serializer.LoadMessage(LoadStream, header);

		// int gameNo;
		gameNo = Serializer.LoadInt(LoadStream);

		// long senderMemberNo;
		senderMemberNo = Serializer.LoadLong(LoadStream);

		// long receiverMemberNo;
		receiverMemberNo = Serializer.LoadLong(LoadStream);

		// long itemGiveDetailSequence;
		itemGiveDetailSequence = Serializer.LoadLong(LoadStream);

		// String itemId;
		itemId = Serializer.LoadString(LoadStream, "");

		// int quantity;
		quantity = Serializer.LoadInt(LoadStream);

		// int requestReasonCode;
		requestReasonCode = Serializer.LoadInt(LoadStream);

		// String remark;
		remark = Serializer.LoadString(LoadStream, "");

		return LoadStream.position() - offset;
	}

	/**
	 * Must be set the same way before saving and before loading, since it shifts every later field
	 * by the ID's four bytes.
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
