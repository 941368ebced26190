/*
 * Encodes and decodes one push-message request as a flat binary record. The record holds an
 * optional 4-byte message ID, the shared request header, the member, game and OS numbers, a
 * message string, and a string-to-string map written as a count followed by key/value pairs.
 * GetLength sums the encoded sizes so the array form of Save can allocate an exact buffer. Both
 * Save forms must emit fields in the same order that both Load forms read them. The sub-message
 * flag, false by default, drops the ID from length, output and input alike, so writer and reader
 * must agree on it.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Vector;

public class ReqSendPushMsg implements IMessage
{
	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public int gameNo;
	public int osNo;
	public String message;
	/**
	 * Must hold only String keys and String values; any other entry, a null value included, makes
	 * GetLength and Save throw XDRException.
	 */
	public HashMap param = new HashMap();

	private boolean bSubMessageFlag = false;

	/**
	 * Written first and compared on load, so a record of another message type is rejected before
	 * any field is read.
	 */
	static public final int nMsgID = 149926362;
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqSendPushMsg";
	}

	/**
	 * Must count exactly the bytes Save writes, because the array form of Save sizes its buffer
	 * from this value: too small overflows the buffer, too large leaves zero bytes at the end.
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

		// String message;
		nLength += Serializer.GetStringLength(message, "");

		// HashMap(String, String) param;
		nLength += 4;
		// The fixed 4 bytes above cover the entry count that Save writes as an int; the key set is
		// copied into a Vector so entries can be walked by index.
		Vector vecKeys_param = new Vector(param.keySet());
		for(int i=0; i<vecKeys_param.size(); i++)
		{
			Object objKey = vecKeys_param.elementAt(i);
			Object objValue = param.get(objKey);

			if (!(objKey instanceof String))
				throw new XDRException("ReqSendPushMsg.GetLength() - Invalid key type. Key must be String.");
			nLength += Serializer.GetStringLength((String)objKey, "");

			if (!(objValue instanceof String))
				throw new XDRException("ReqSendPushMsg.GetLength() - Invalid value type. Value must be String.");
			nLength += Serializer.GetStringLength((String)objValue, "");
		}

		return nLength;
	}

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

		// String message;
		Serializer.SaveString(SaveStream, message, "");

		// HashMap(String, String) param;
		Vector vecKeys_param = new Vector(param.keySet());
		// The count goes before the pairs so Load knows how many key/value strings follow; pairs
		// leave in the HashMap's iteration order, which Load does not rely on because it rebuilds
		// a map.
		Serializer.SaveInt(SaveStream, vecKeys_param.size());
		for(int i=0; i<vecKeys_param.size(); i++)
		{
			Object objKey = vecKeys_param.elementAt(i);
			Object objValue = param.get(objKey);

			// A bad entry throws only after earlier fields and pairs have reached the stream, so
			// the caller's stream is left holding part of a record.
			if (!(objKey instanceof String))
				throw new XDRException("ReqSendPushMsg.Save() - Invalid key type. Key must be String.");
			Serializer.SaveString(SaveStream, (String)objKey, "");

			if (!(objValue instanceof String))
				throw new XDRException("ReqSendPushMsg.Save() - Invalid value type. Value must be String.");
			Serializer.SaveString(SaveStream, (String)objValue, "");
		}
	}

	/**
	 * ByteBuffer and DataOutputStream both write big-endian, so the ID bytes here match those of
	 * the stream form.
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

		// String message;
		Serializer.SaveString(SaveStream, message, "");

		// HashMap(String, String) param;
		Vector vecKeys_param = new Vector(param.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_param.size());
		for(int i=0; i<vecKeys_param.size(); i++)
		{
			Object objKey = vecKeys_param.elementAt(i);
			Object objValue = param.get(objKey);

			if (!(objKey instanceof String))
				throw new XDRException("ReqSendPushMsg.Save() - Invalid key type. Key must be String.");
			Serializer.SaveString(SaveStream, (String)objKey, "");

			if (!(objValue instanceof String))
				throw new XDRException("ReqSendPushMsg.Save() - Invalid value type. Value must be String.");
			Serializer.SaveString(SaveStream, (String)objValue, "");
		}

		return Stream;
	}

	/**
	 * Overwrites this object's fields in write order; if the stream ends before the ID, readInt
	 * throws EOFException.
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

		// String message;
		message = Serializer.LoadString(LoadStream, "");

		// HashMap(String, String) param;
		param.clear();
		// The map was cleared first so a reused object keeps nothing from an earlier load; a key
		// repeated on the wire overwrites its earlier value, leaving fewer entries than the count.
		int param_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i< param_ItemCount; i++)
		{
			String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
			String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
			param.put(KeyItem, ValueItem);
		}
	}

	/**
	 * Returns the bytes consumed so a caller can step through several records in one array; a
	 * record starting at offset 10 whose last field ends at position 58 returns 48.
	 */
	public int Load(byte[] Stream, int offset) throws java.io.IOException, XDRException
	{
		// An empty array always fails here, since no offset is then in range.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSendPushMsg.Load() - Invalid value of offset");

		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqSendPushMsg.Load() - Invalid message identifier");
		}

		// Header
		Serializer.LoadMessage(LoadStream, header);

		// long memberNo;
		memberNo = Serializer.LoadLong(LoadStream);

		// int gameNo;
		gameNo = Serializer.LoadInt(LoadStream);

		// int osNo;
		osNo = Serializer.LoadInt(LoadStream);

		// String message;
		message = Serializer.LoadString(LoadStream, "");

		// HashMap(String, String) param;
		param.clear();
		int param_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i< param_ItemCount; i++)
		{
			String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
			String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
			param.put(KeyItem, ValueItem);
		}

		return LoadStream.position() - offset;
	}

	/**
	 * Affects every later GetLength, Save and Load call; changing it between saving and loading
	 * shifts every field by the ID's four bytes.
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
