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
 * Accept request response object.<br>
 */
public class AnsAcceptGameMate implements IMessage {
	/**
	 * ID of AnsAcceptGameMate object.
	 */
	public static final int  nMsgID = 58109274;

	/**
	 * header of response message.<br>
	 */
	public AnsHeader header = new AnsHeader();

	/**
	 * When true, the ID is omitted from length, save and load alike. Sender and receiver must
	 * agree.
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
		return "AnsAcceptGameMate";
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

		// The body is only the nested header, so the total is the header's reported length plus
		// the ID when this is not a submessage.
		nLength += Serializer.GetMessageLength(header );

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

		Serializer.SaveMessage(SaveStream, header);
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

		Serializer.SaveMessage(SaveStream, header);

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
			// readInt throws EOFException if the stream holds fewer than four bytes.
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		// header is filled in place rather than reassigned. Its field initializer guarantees an
		// instance exists.
		Serializer.LoadMessage(LoadStream, header);
	}

	/**
	 * load response message from byte stream.<br>
	 * @param  Stream : byte stream.<br>
	 * @param  offset : offset to start reading at.<br>
	 * @return number of bytes read from byte stream.<br>
	 * @throws  IOException , XDRException
	 */
	public int  Load(byte[] Stream , int offset) throws IOException, XDRException {
		// Negative offsets, offsets at or past the end, and any empty array are rejected before
		// reading.
		if(offset >= Stream.length || offset < 0) {
			throw new XDRException("AnsAcceptGameMate.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("AnsAcceptGameMate.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		// Bytes consumed from offset, so the caller can continue after this message.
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

/* End of AnsAcceptGameMate Class Definition */
