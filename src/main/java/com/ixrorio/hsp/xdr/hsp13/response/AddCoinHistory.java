package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Coin history item
 */
public class AddCoinHistory implements IMessage {
	/**
	 * ID of AddCoinHistory object.
	 */
	public static final int  nMsgID = 111093274;

	/**
	 * seq
	 */
	public long seq;

	/**
	 * checksum
	 */
	public String checksum;

	/**
	 * gameNo
	 */
	public int gameNo;

	/**
	 * target member.
	 */
	public Profile targetMember = new Profile();

	/**
	 * coinTypeCode
	 */
	public String coinTypeCode;

	/**
	 * itemTypeCode
	 */
	public String itemTypeCode;

	/**
	 * amount
	 */
	public long amount;

	/**
	 * total coin balance
	 */
	public long totalCoinBalance;

	/**
	 * sender
	 */
	public Profile sender = new Profile();

	/**
	 * countryCode
	 */
	public String countryCode;

	/**
	 * reasonTypeCode
	 */
	public int reasonTypeCode;

	/**
	 * memo
	 */
	public String memo;

	/**
	 * refundSeq
	 */
	public long refundSeq;

	/**
	 * registerTime
	 */
	public long registerTime;

	/**
	 * reserved
	 */
	public String reserved;

	/**
	 * When true, no ID is written, read or counted. This must match on both ends or each field
	 * lands at the wrong position.
	 */
	private boolean bSubMessageFlag = false;

	/**
	 * get message id.<br>
	 * @return message id.<br>
	 */
	public int     GetID(){
		return nMsgID;
	}

	/**
	 * get message name.<br>
	 * @return message name.<br>
	 */
	public String  GetName(){
		return "AddCoinHistory";
	}

	/**
	 * get length of message.<br>
	 * @return length of message<br>
	 * @throws  XDRException
	 */
	public int GetLength()  throws XDRException {
		int nLength = 0;

		if(!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}

		// Long and int fields are interleaved. Swapping a long for an int in one method but not
		// the others misaligns every field after it.
		nLength += Serializer.GetLongLength(seq);
		nLength += Serializer.GetStringLength(checksum,"");
		nLength += Serializer.GetIntLength(gameNo);
		// The nested profiles are sized with GetMessageLength. That size must equal what
		// SaveMessage writes for them, or Save() overflows its array or leaves zero bytes at the
		// end.
		nLength += Serializer.GetMessageLength(targetMember );
		nLength += Serializer.GetStringLength(coinTypeCode,"");
		nLength += Serializer.GetStringLength(itemTypeCode,"");
		nLength += Serializer.GetLongLength(amount);
		nLength += Serializer.GetLongLength(totalCoinBalance);
		nLength += Serializer.GetMessageLength(sender );
		nLength += Serializer.GetStringLength(countryCode,"");
		nLength += Serializer.GetIntLength(reasonTypeCode);
		nLength += Serializer.GetStringLength(memo,"");
		nLength += Serializer.GetLongLength(refundSeq);
		nLength += Serializer.GetLongLength(registerTime);
		nLength += Serializer.GetStringLength(reserved,"");

		return nLength;
	}

	/**
	 * save message on stream.<br>
	 * @param  Stream : save stream.<br>
	 * @throws  IOException , XDRException
	 */
	public void Save(OutputStream Stream)  throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if(!bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveLong(SaveStream, seq);
		Serializer.SaveString(SaveStream, checksum, "");
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveMessage(SaveStream, targetMember);
		Serializer.SaveString(SaveStream, coinTypeCode, "");
		Serializer.SaveString(SaveStream, itemTypeCode, "");
		Serializer.SaveLong(SaveStream, amount);
		Serializer.SaveLong(SaveStream, totalCoinBalance);
		Serializer.SaveMessage(SaveStream, sender);
		Serializer.SaveString(SaveStream, countryCode, "");
		Serializer.SaveInt(SaveStream, reasonTypeCode);
		Serializer.SaveString(SaveStream, memo, "");
		Serializer.SaveLong(SaveStream, refundSeq);
		Serializer.SaveLong(SaveStream, registerTime);
		Serializer.SaveString(SaveStream, reserved, "");
	}

	/**
	 * save message on byte stream.<br>
	 * @return byte stream.<br>
	 * @throws  IOException , XDRException
	 */
	public byte[] Save()  throws IOException, XDRException {

		// Array size comes from GetLength, so the two Profile sub-messages must report their
		// length accurately.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if(!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveLong(SaveStream, seq);
		Serializer.SaveString(SaveStream, checksum, "");
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveMessage(SaveStream, targetMember);
		Serializer.SaveString(SaveStream, coinTypeCode, "");
		Serializer.SaveString(SaveStream, itemTypeCode, "");
		Serializer.SaveLong(SaveStream, amount);
		Serializer.SaveLong(SaveStream, totalCoinBalance);
		Serializer.SaveMessage(SaveStream, sender);
		Serializer.SaveString(SaveStream, countryCode, "");
		Serializer.SaveInt(SaveStream, reasonTypeCode);
		Serializer.SaveString(SaveStream, memo, "");
		Serializer.SaveLong(SaveStream, refundSeq);
		Serializer.SaveLong(SaveStream, registerTime);
		Serializer.SaveString(SaveStream, reserved, "");

		return Stream;
	}

	/**
	 * load message from stream.<br>
	 * @param  Stream : load stream.<br>
	 * @throws  IOException , XDRException
	 */
	public void Load(InputStream Stream)  throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if(!bSubMessageFlag) {
			// Only the outer ID is checked here. The nested profiles are read through LoadMessage.
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		// Fields are assigned one by one. If a later read throws, the earlier fields already hold
		// the new values and the object is left partly updated.
		seq = Serializer.LoadLong(LoadStream);
		checksum = Serializer.LoadString(LoadStream, "");
		gameNo = Serializer.LoadInt(LoadStream);
		// LoadMessage's result is not assigned, so targetMember is filled in place. The field must
		// already hold a Profile, which its initializer provides.
		Serializer.LoadMessage(LoadStream, targetMember);
		coinTypeCode = Serializer.LoadString(LoadStream, "");
		itemTypeCode = Serializer.LoadString(LoadStream, "");
		amount = Serializer.LoadLong(LoadStream);
		totalCoinBalance = Serializer.LoadLong(LoadStream);
		// sender is filled in place the same way, so setting the field to null before Load would
		// break this call.
		Serializer.LoadMessage(LoadStream, sender);
		countryCode = Serializer.LoadString(LoadStream, "");
		reasonTypeCode = Serializer.LoadInt(LoadStream);
		memo = Serializer.LoadString(LoadStream, "");
		refundSeq = Serializer.LoadLong(LoadStream);
		registerTime = Serializer.LoadLong(LoadStream);
		reserved = Serializer.LoadString(LoadStream, "");
	}

	/**
	 * load response message from byte stream.<br>
	 * @param  Stream : byte stream.<br>
	 * @param  offset : offset to start reading at.<br>
	 * @return number of bytes read from byte stream.<br>
	 * @throws  IOException , XDRException
	 */
	public int  Load(byte[] Stream , int offset) throws IOException, XDRException {
		// This rejects a negative offset or one at or beyond the array length, so an empty array
		// always fails.
		if(offset >= Stream.length || offset < 0) {
			throw new XDRException("AddCoinHistory.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("AddCoinHistory.Load() - Invalid message identifier");
			}
		}

		seq = Serializer.LoadLong(LoadStream);
		checksum = Serializer.LoadString(LoadStream, "");
		gameNo = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, targetMember);
		coinTypeCode = Serializer.LoadString(LoadStream, "");
		itemTypeCode = Serializer.LoadString(LoadStream, "");
		amount = Serializer.LoadLong(LoadStream);
		totalCoinBalance = Serializer.LoadLong(LoadStream);
		Serializer.LoadMessage(LoadStream, sender);
		countryCode = Serializer.LoadString(LoadStream, "");
		reasonTypeCode = Serializer.LoadInt(LoadStream);
		memo = Serializer.LoadString(LoadStream, "");
		refundSeq = Serializer.LoadLong(LoadStream);
		registerTime = Serializer.LoadLong(LoadStream);
		reserved = Serializer.LoadString(LoadStream, "");

		// Bytes consumed from offset, including both nested profiles.
		return LoadStream.position() - offset;
	}

	/**
	 * set flag for submessage.<br>
	 * @param  flag : flag of submessage. if flag is true, the message is assumed as submessage.<br>
	 */
	public void SetSubMessageFlag(boolean flag) {
		bSubMessageFlag = flag;
	}

	/**
	 * get flag of submessage.<br>
	 * @return flag of submessage. If flag is true,the message is assumed as submessage.<br>
	 */
	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}

/* End of AddCoinHistory Class Definition */
