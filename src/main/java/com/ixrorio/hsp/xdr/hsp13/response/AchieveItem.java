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
 * Response object for achieve item.<br>
 */
public class AchieveItem implements IMessage {
	/**
	 * ID of AchieveItem object.
	 */
	public static final int  nMsgID = 88911658;

	/**
	 * achieveId.<br>
	 */
	public String achieveId;

	/**
	 * achieveName.<br>
	 */
	public String achieveName;

	/**
	 * achieveDetailName.<br>
	 */
	public String achieveDetailName;

	/**
	 * achieveScore.<br>
	 */
	public int achieveScore;

	/**
	 * achievedIconUrl.<br>
	 */
	public String achievedIconUrl;

	/**
	 * UnachievedIconUrl.<br>
	 */
	public String unachievedIconUrl;

	/**
	 * achieved.<br>
	 */
	public boolean achieved;

	/**
	 * reserved for subsequent use.<br>
	 */
	public String reserved;

	/**
	 * When true, the leading ID is neither written, read nor counted. Writer and reader must agree
	 * on this setting, or every field is read four bytes off.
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
		return "AchieveItem";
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

		// Fields follow the same order in GetLength, both Saves and both Loads. Reordering or
		// inserting one here but not in the others shifts every later field on the wire.
		nLength += Serializer.GetStringLength(achieveId,"");
		nLength += Serializer.GetStringLength(achieveName,"");
		nLength += Serializer.GetStringLength(achieveDetailName,"");
		nLength += Serializer.GetIntLength(achieveScore);
		nLength += Serializer.GetStringLength(achievedIconUrl,"");
		nLength += Serializer.GetStringLength(unachievedIconUrl,"");
		// The boolean is counted with GetBooleanLength and written with SaveBoolean, and the two
		// must agree on its size.
		nLength += Serializer.GetBooleanLength(achieved);
		nLength += Serializer.GetStringLength(reserved,"");

		return nLength;
	}

	/**
	 * save message on stream.<br>
	 * @param  Stream : save stream.<br>
	 * @throws  IOException , XDRException
	 */
	public void Save(OutputStream Stream)  throws IOException, XDRException {
		// The wrapper is not closed, so Stream stays open for the caller. DataOutputStream itself
		// adds no buffering.
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if(!bSubMessageFlag) {
			// writeInt writes four big-endian bytes, the same layout ByteBuffer.putInt uses by
			// default, so both Save methods emit identical bytes.
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveString(SaveStream, achieveId, "");
		Serializer.SaveString(SaveStream, achieveName, "");
		Serializer.SaveString(SaveStream, achieveDetailName, "");
		Serializer.SaveInt(SaveStream, achieveScore);
		Serializer.SaveString(SaveStream, achievedIconUrl, "");
		Serializer.SaveString(SaveStream, unachievedIconUrl, "");
		Serializer.SaveBoolean(SaveStream, achieved);
		Serializer.SaveString(SaveStream, reserved, "");
	}

	/**
	 * save message on byte stream.<br>
	 * @return byte stream.<br>
	 * @throws  IOException , XDRException
	 */
	public byte[] Save()  throws IOException, XDRException {

		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if(!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveString(SaveStream, achieveId, "");
		Serializer.SaveString(SaveStream, achieveName, "");
		Serializer.SaveString(SaveStream, achieveDetailName, "");
		Serializer.SaveInt(SaveStream, achieveScore);
		Serializer.SaveString(SaveStream, achievedIconUrl, "");
		Serializer.SaveString(SaveStream, unachievedIconUrl, "");
		Serializer.SaveBoolean(SaveStream, achieved);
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
			// readInt throws EOFException if the stream ends before four bytes arrive.
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		achieveId = Serializer.LoadString(LoadStream, "");
		achieveName = Serializer.LoadString(LoadStream, "");
		achieveDetailName = Serializer.LoadString(LoadStream, "");
		achieveScore = Serializer.LoadInt(LoadStream);
		achievedIconUrl = Serializer.LoadString(LoadStream, "");
		unachievedIconUrl = Serializer.LoadString(LoadStream, "");
		achieved = Serializer.LoadBoolean(LoadStream);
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
		if(offset >= Stream.length || offset < 0) {
			throw new XDRException("AchieveItem.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag) {
			// If fewer than four bytes remain after offset, getInt throws the unchecked
			// BufferUnderflowException, not XDRException.
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("AchieveItem.Load() - Invalid message identifier");
			}
		}

		achieveId = Serializer.LoadString(LoadStream, "");
		achieveName = Serializer.LoadString(LoadStream, "");
		achieveDetailName = Serializer.LoadString(LoadStream, "");
		achieveScore = Serializer.LoadInt(LoadStream);
		achievedIconUrl = Serializer.LoadString(LoadStream, "");
		unachievedIconUrl = Serializer.LoadString(LoadStream, "");
		achieved = Serializer.LoadBoolean(LoadStream);
		reserved = Serializer.LoadString(LoadStream, "");

		// The result counts only from offset, not from the start of the array.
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

/* End of AchieveItem Class Definition */
