/*
 * Encodes and decodes a member number, an int option and two strings, either to a stream or to a
 * byte array of exact size. GetLength, both Save forms and both Load forms handle the fields in
 * the same order. A 4-byte message identifier comes first unless bSubMessageFlag is set, so any
 * change to the field list must be made in all five methods. The array Load reads from an offset
 * the caller gives and returns how many bytes it consumed, so a caller can step through a buffer
 * that holds several messages.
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
import java.nio.ByteBuffer;

public class PresenceExtraInput implements IMessage {

	public static final int nMsgID = 139670298;
	public int GetID() { return nMsgID; }
	public String GetName() { return "PresenceExtraInput"; }

	public long memberNo;
	public int settingOption;
	public String extraLogic;
	public String extraDisplay;

	/**
	 * When true, the identifier is neither counted, written nor expected, so the writer and reader
	 * must set it alike or every later field is read shifted by four bytes.
	 */
	private boolean bSubMessageFlag = false;

	public int GetLength() throws XDRException {
		int nLength = 0;
		// 메세지 식별자 길이 체크
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(139670298);
		// 멤버 변수 길이 체크
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(settingOption);
		nLength += Serializer.GetStringLength( extraLogic, "" );
		nLength += Serializer.GetStringLength( extraDisplay, "" );
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
    	DataOutputStream SaveStream = new DataOutputStream(Stream);
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.writeInt(139670298);
		// 멤버 변수 기록
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, settingOption);
		Serializer.SaveString(SaveStream, extraLogic, "");
		Serializer.SaveString(SaveStream, extraDisplay, "");
	}

	public byte[] Save() throws IOException, XDRException {
		// The array is sized from GetLength before anything is written, so a field written here
		// but not counted there overflows the buffer.
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.putInt(139670298);
		// 멤버 변수 기록
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, settingOption);
		Serializer.SaveString(SaveStream, extraLogic, "");
		Serializer.SaveString(SaveStream, extraDisplay, "");
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if( 139670298 != nTempMsgID )
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		memberNo = Serializer.LoadLong(LoadStream);
		settingOption = Serializer.LoadInt(LoadStream);
		extraLogic = Serializer.LoadString( LoadStream, "" );
		extraDisplay = Serializer.LoadString( LoadStream, "" );
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// An offset equal to the array length is also rejected: with a 10-byte array, offset 10
		// throws and offset 9 passes.
		if( offset >= Stream.length || offset < 0)
			throw new XDRException("PresenceExtraInput.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position( offset );
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if( 139670298 != nTempMsgID )
				throw new XDRException("PresenceExtraInput.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		memberNo = Serializer.LoadLong(LoadStream);
		settingOption = Serializer.LoadInt(LoadStream);
		extraLogic = Serializer.LoadString( LoadStream, "" );
		extraDisplay = Serializer.LoadString( LoadStream, "" );
		// Bytes consumed from offset: starting at 20 and ending at position 57 returns 37.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {	this.bSubMessageFlag = bSubMessageFlag;	}
	public boolean GetSubMessageFlag() {	return bSubMessageFlag; }
}
