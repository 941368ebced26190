/*
 * Converts a profile-detail answer between its object form and bytes, reading and writing the same
 * fields in one fixed order. That order is an optional message ID, the header and profile
 * sub-messages, flags, strings, age, admin game number, three counted lists, and the user-data
 * string. GetLength totals the encoded size, and the two Save methods write to an OutputStream or
 * to a byte array sized by GetLength. The two Load methods read the fields back, filling header
 * and profile in place and rebuilding the lists. The sub-message flag, read by all five, decides
 * whether the ID is written and checked, so any field added or moved must change in all five
 * places alike.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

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
import java.util.Vector;

public class AnsGetProfileDetail implements IMessage {
	/**
	 * When true, the ID is neither counted, written nor read, so the encoding starts directly at
	 * the header; the constructor starts it false.
	 */
	private boolean bSubMessageFlag;
	/**
	 * Written as the first four bytes of a standalone message and compared on load, where a
	 * mismatch stops the load with XDRException.
	 */
	public static final int nMsgID = 0x086141fa;
	// Variables
	public AnsHeader header;
	public Profile profile;
	public boolean nicknameChanged;
	public String todayWord;
	public boolean exposeGender;
	public String gender;
	public boolean exposeAge;
	public byte age;
	public int adminGameNo;
	public String phoneNo;
	/**
	 * GetLength and Save accept any IMessage element here and in punishInfoList, while Load
	 * refills them with IdpInfo and PunishInfo objects respectively; playedGameNoList holds
	 * Integer elements.
	 */
	public Vector idpInfoList;
	public Vector punishInfoList;
	public Vector playedGameNoList;
	public String gameUserData;
	/**
	 * Header and profile are created up front because Load decodes into these existing objects
	 * rather than replacing them, and the lists must be non-null for size() and clear(); the
	 * string fields stay null until set or loaded.
	 */
	public AnsGetProfileDetail() {
		header = new AnsHeader();
		profile = new Profile();
		idpInfoList = new Vector();
		punishInfoList = new Vector();
		playedGameNoList = new Vector();
		bSubMessageFlag = false;
	}
	public int GetID() {
		return AnsGetProfileDetail.nMsgID;
	}
	public String GetName() {
		return "AnsGetProfileDetail";
	}
	/**
	 * Adds the size of every field in the same order Save writes them; the byte-array Save uses
	 * this total as its exact buffer size.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;
		// MsgID
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(AnsGetProfileDetail.nMsgID);
		}
		// header
		nLength += Serializer.GetMessageLength(header);
		// profile
		nLength += Serializer.GetMessageLength(profile);
		// nicknameChanged
		nLength += Serializer.GetBooleanLength(nicknameChanged);
		// todayWord
		nLength += Serializer.GetStringLength(todayWord, "");
		// exposeGender
		nLength += Serializer.GetBooleanLength(exposeGender);
		// gender
		nLength += Serializer.GetStringLength(gender, "");
		// exposeAge
		nLength += Serializer.GetBooleanLength(exposeAge);
		// age
		nLength += Serializer.GetByteLength(age);
		// adminGameNo
		nLength += Serializer.GetIntLength(adminGameNo);
		// phoneNo
		nLength += Serializer.GetStringLength(phoneNo, "");
		// idpInfoList ItemCount
		nLength += 4;
		// Each list costs four bytes for its count plus the size of its elements, so three empty
		// lists add 12 bytes in all.
		int idpInfoList_ItemCount = idpInfoList.size();
		for(int i = 0; i < idpInfoList_ItemCount; ++i)
		{
			Object obj = idpInfoList.elementAt(i);
			// A null or non-IMessage element fails this check and aborts the whole computation
			// with XDRException.
			if ((obj instanceof IMessage))
			{
				nLength += Serializer.GetMessageLength((IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		// punishInfoList ItemCount
		nLength += 4;
		int punishInfoList_ItemCount = punishInfoList.size();
		for(int i = 0; i < punishInfoList_ItemCount; ++i)
		{
			Object obj = punishInfoList.elementAt(i);
			if ((obj instanceof IMessage))
			{
				nLength += Serializer.GetMessageLength((IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		// playedGameNoList ItemCount
		nLength += 4;
		int playedGameNoList_ItemCount = playedGameNoList.size();
		for(int i = 0; i < playedGameNoList_ItemCount; ++i)
		{
			Object obj = playedGameNoList.elementAt(i);
			// Each number is sized through GetIntLength, matching the SaveInt call that later
			// writes it.
			if ((obj instanceof Integer))
			{
				nLength += Serializer.GetIntLength(((Integer)obj).intValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}
		// gameUserData
		nLength += Serializer.GetStringLength(gameUserData, "");
		return nLength;
	}
	/**
	 * Wraps the caller's stream without closing it; if an element check fails partway, the fields
	 * already written stay in the stream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		// MsgID
		if (!bSubMessageFlag)
		{
			// writeInt emits the ID as four big-endian bytes, the same layout ByteBuffer.putInt
			// produces by default in the array form.
			SaveStream.writeInt(AnsGetProfileDetail.nMsgID);
		}
		// header
		Serializer.SaveMessage(SaveStream, header);
		// profile
		Serializer.SaveMessage(SaveStream, profile);
		// nicknameChanged
		Serializer.SaveBoolean(SaveStream, nicknameChanged);
		// todayWord
		Serializer.SaveString(SaveStream, todayWord, "");
		// exposeGender
		Serializer.SaveBoolean(SaveStream, exposeGender);
		// gender
		Serializer.SaveString(SaveStream, gender, "");
		// exposeAge
		Serializer.SaveBoolean(SaveStream, exposeAge);
		// age
		Serializer.SaveByte(SaveStream, age);
		// adminGameNo
		Serializer.SaveInt(SaveStream, adminGameNo);
		// phoneNo
		Serializer.SaveString(SaveStream, phoneNo, "");
		// idpInfoList ItemCount
		int idpInfoList_ItemCount = idpInfoList.size();
		// The count goes before the elements so Load knows how many items to read back.
		Serializer.SaveInt(SaveStream, idpInfoList_ItemCount);
		for(int i = 0; i < idpInfoList_ItemCount; ++i)
		{
			Object obj = idpInfoList.elementAt(i);
			if ((obj instanceof IMessage))
			{
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		// punishInfoList ItemCount
		int punishInfoList_ItemCount = punishInfoList.size();
		Serializer.SaveInt(SaveStream, punishInfoList_ItemCount);
		for(int i = 0; i < punishInfoList_ItemCount; ++i)
		{
			Object obj = punishInfoList.elementAt(i);
			if ((obj instanceof IMessage))
			{
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		// playedGameNoList ItemCount
		int playedGameNoList_ItemCount = playedGameNoList.size();
		Serializer.SaveInt(SaveStream, playedGameNoList_ItemCount);
		for(int i = 0; i < playedGameNoList_ItemCount; ++i)
		{
			Object obj = playedGameNoList.elementAt(i);
			// Only Integer elements can be written here; anything else throws after the earlier
			// fields have already gone out.
			if ((obj instanceof Integer))
			{
				Serializer.SaveInt(SaveStream, ((Integer)obj).intValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}
		// gameUserData
		Serializer.SaveString(SaveStream, gameUserData, "");
	}
	/**
	 * Allocates exactly GetLength bytes and fills them in place; a write here that GetLength does
	 * not count makes ByteBuffer raise BufferOverflowException, since the array cannot grow.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		// MsgID
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(AnsGetProfileDetail.nMsgID);
		}
		// header
		Serializer.SaveMessage(SaveStream, header);
		// profile
		Serializer.SaveMessage(SaveStream, profile);
		// nicknameChanged
		Serializer.SaveBoolean(SaveStream, nicknameChanged);
		// todayWord
		Serializer.SaveString(SaveStream, todayWord, "");
		// exposeGender
		Serializer.SaveBoolean(SaveStream, exposeGender);
		// gender
		Serializer.SaveString(SaveStream, gender, "");
		// exposeAge
		Serializer.SaveBoolean(SaveStream, exposeAge);
		// age
		Serializer.SaveByte(SaveStream, age);
		// adminGameNo
		Serializer.SaveInt(SaveStream, adminGameNo);
		// phoneNo
		Serializer.SaveString(SaveStream, phoneNo, "");
		// idpInfoList ItemCount
		int idpInfoList_ItemCount = idpInfoList.size();
		Serializer.SaveInt(SaveStream, idpInfoList_ItemCount);
		for(int i = 0; i < idpInfoList_ItemCount; ++i)
		{
			Object obj = idpInfoList.elementAt(i);
			if ((obj instanceof IMessage))
			{
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		// punishInfoList ItemCount
		int punishInfoList_ItemCount = punishInfoList.size();
		Serializer.SaveInt(SaveStream, punishInfoList_ItemCount);
		for(int i = 0; i < punishInfoList_ItemCount; ++i)
		{
			Object obj = punishInfoList.elementAt(i);
			if ((obj instanceof IMessage))
			{
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		// playedGameNoList ItemCount
		int playedGameNoList_ItemCount = playedGameNoList.size();
		Serializer.SaveInt(SaveStream, playedGameNoList_ItemCount);
		for(int i = 0; i < playedGameNoList_ItemCount; ++i)
		{
			Object obj = playedGameNoList.elementAt(i);
			if ((obj instanceof Integer))
			{
				Serializer.SaveInt(SaveStream, ((Integer)obj).intValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileDetail.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}
		// gameUserData
		Serializer.SaveString(SaveStream, gameUserData, "");
		// The returned array's length is the GetLength total at the time of the call; the writes
		// only advance the buffer's position.
		return Stream;
	}
	/**
	 * Expects bytes in exactly the order Save writes them; in standalone mode the first four must
	 * be the message ID.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		// MsgID
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			// With sub-message mode on, this check is skipped entirely, so the stream must already
			// be positioned at the header.
			if (AnsGetProfileDetail.nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		// header
		Serializer.LoadMessage(LoadStream, header);
		// profile
		Serializer.LoadMessage(LoadStream, profile);
		// nicknameChanged
		nicknameChanged = Serializer.LoadBoolean(LoadStream);
		// todayWord
		todayWord = Serializer.LoadString(LoadStream, "");
		// exposeGender
		exposeGender = Serializer.LoadBoolean(LoadStream);
		// gender
		gender = Serializer.LoadString(LoadStream, "");
		// exposeAge
		exposeAge = Serializer.LoadBoolean(LoadStream);
		// age
		age = Serializer.LoadByte(LoadStream);
		// adminGameNo
		adminGameNo = Serializer.LoadInt(LoadStream);
		// phoneNo
		phoneNo = Serializer.LoadString(LoadStream, "");
		// idpInfoList ItemCount
		idpInfoList.clear();
		// Clearing first means that loading into a reused object replaces earlier items instead of
		// appending; a count of zero or below leaves the list empty.
		int idpInfoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < idpInfoList_ItemCount; ++i)
		{
			// A fresh IdpInfo per item keeps every list element a separate object filled by
			// LoadMessage.
			IdpInfo Item = new IdpInfo();
			Serializer.LoadMessage(LoadStream, Item);
			idpInfoList.addElement(Item);
		}
		// punishInfoList ItemCount
		punishInfoList.clear();
		int punishInfoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < punishInfoList_ItemCount; ++i)
		{
			// Same pattern as the IdpInfo loop, creating a new PunishInfo for each counted item.
			PunishInfo Item = new PunishInfo();
			Serializer.LoadMessage(LoadStream, Item);
			punishInfoList.addElement(Item);
		}
		// playedGameNoList ItemCount
		playedGameNoList.clear();
		int playedGameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < playedGameNoList_ItemCount; ++i)
		{
			// Each played game number is read as one int and boxed before being stored.
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));
			playedGameNoList.addElement(Item);
		}
		// gameUserData
		gameUserData = Serializer.LoadString(LoadStream, "");
	}
	/**
	 * Decodes from a byte array starting at offset and returns how many bytes it consumed, so a
	 * caller can step to whatever follows in the array.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Rejects any offset outside the array; an offset equal to the length is refused too, so
		// an empty array always throws here.
		if (offset >= Stream.length || offset < 0)
		{
			throw new XDRException("AnsGetProfileDetail.Load() - Invalid value of offset");
		}
		// The buffer spans the whole array and is moved to offset, so reads begin there while the
		// array itself is shared, not copied.
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		// MsgID
		if (!bSubMessageFlag)
		{	
			int nTempMsgID = LoadStream.getInt();
			if (AnsGetProfileDetail.nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsGetProfileDetail.Load() - Invalid message identifier");
			}
		}
		// header
		Serializer.LoadMessage(LoadStream, header);
		// profile
		Serializer.LoadMessage(LoadStream, profile);
		// nicknameChanged
		nicknameChanged = Serializer.LoadBoolean(LoadStream);
		// todayWord
		todayWord = Serializer.LoadString(LoadStream, "");
		// exposeGender
		exposeGender = Serializer.LoadBoolean(LoadStream);
		// gender
		gender = Serializer.LoadString(LoadStream, "");
		// exposeAge
		exposeAge = Serializer.LoadBoolean(LoadStream);
		// age
		age = Serializer.LoadByte(LoadStream);
		// adminGameNo
		adminGameNo = Serializer.LoadInt(LoadStream);
		// phoneNo
		phoneNo = Serializer.LoadString(LoadStream, "");
		// idpInfoList ItemCount
		idpInfoList.clear();
		int idpInfoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < idpInfoList_ItemCount; ++i)
		{
			IdpInfo Item = new IdpInfo();
			Serializer.LoadMessage(LoadStream, Item);
			idpInfoList.addElement(Item);
		}
		// punishInfoList ItemCount
		punishInfoList.clear();
		int punishInfoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < punishInfoList_ItemCount; ++i)
		{
			PunishInfo Item = new PunishInfo();
			Serializer.LoadMessage(LoadStream, Item);
			punishInfoList.addElement(Item);
		}
		// playedGameNoList ItemCount
		playedGameNoList.clear();
		int playedGameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < playedGameNoList_ItemCount; ++i)
		{
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));
			playedGameNoList.addElement(Item);
		}
		// gameUserData
		gameUserData = Serializer.LoadString(LoadStream, "");
		// Position minus the start offset gives the bytes read; for example, a load beginning at
		// offset 10 that ends at position 110 returns 100.
		return LoadStream.position() - offset;
	}
	/**
	 * Set this before calling GetLength, Save or Load, since each one checks the flag to decide
	 * about the four-byte ID.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
