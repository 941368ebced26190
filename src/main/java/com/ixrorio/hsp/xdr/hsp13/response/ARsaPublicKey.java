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
 * Response object for rsa public key.<br>
 */
public class ARsaPublicKey implements IMessage {
	/**
	 * ID of ARsaPublicKey object.
	 */
	public static final int  nMsgID = 29448570;

	/**
	 * rsaN.<br>
	 */
	public String rsaN;

	/**
	 * rsaE.<br>
	 */
	public String rsaE;

	/**
	 * When true, the message is sent without its leading ID, for example when it is embedded in
	 * another message. GetLength, both Saves and both Loads check this flag, so writer and reader
	 * must set it the same way.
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
		return "ARsaPublicKey";
	}

	/**
	 * get length of message.<br>
	 * @return length of message<br>
	 * @throws  XDRException
	 */
	public int GetLength()  throws XDRException {
		// Save() sizes its array from this sum, so it must count exactly what Save writes, field
		// for field.
		int nLength = 0;

		if(!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetStringLength(rsaN,"");
		nLength += Serializer.GetStringLength(rsaE,"");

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

		Serializer.SaveString(SaveStream, rsaN, "");
		Serializer.SaveString(SaveStream, rsaE, "");
	}
	/**
	 * save message on byte stream.<br>
	 * @return byte stream.<br>
	 * @throws  IOException , XDRException
	 */
	public byte[] Save()  throws IOException, XDRException {

		// A new array starts zeroed. If GetLength over-counts, the tail stays zero. If it
		// under-counts, a put throws BufferOverflowException.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if(!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveString(SaveStream, rsaN, "");
		Serializer.SaveString(SaveStream, rsaE, "");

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
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		// rsaN is read before rsaE. The wire carries no field names, so this order must match both
		// Saves.
		rsaN = Serializer.LoadString(LoadStream, "");
		rsaE = Serializer.LoadString(LoadStream, "");
	}
	/**
	 * load response message from byte stream.<br>
	 * @param  Stream : byte stream.<br>
	 * @param  offset : offset to start reading at.<br>
	 * @return number of bytes read from byte stream.<br>
	 * @throws  IOException , XDRException
	 */
	public int  Load(byte[] Stream , int offset) throws IOException, XDRException {
		// An offset outside the array is rejected. An empty array always fails here, since no
		// offset is below length 0.
		if(offset >= Stream.length || offset < 0) {
			throw new XDRException("ARsaPublicKey.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("ARsaPublicKey.Load() - Invalid message identifier");
			}
		}

		rsaN = Serializer.LoadString(LoadStream, "");
		rsaE = Serializer.LoadString(LoadStream, "");

		// Returns the bytes consumed from offset, so a caller can step to the next message in the
		// same array.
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

/* End of ARsaPublicKey Class Definition */
