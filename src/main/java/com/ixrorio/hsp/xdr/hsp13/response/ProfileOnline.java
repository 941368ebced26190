/*
 * Carries the same fields as Profile plus an online flag, and encodes and decodes them through the
 * XDR Serializer. The eight fields are sized, written and read in one fixed order by GetLength,
 * both Save overloads and both Load overloads, so all five must change together. Because online
 * sits between lastLoginTime and reserved, a Profile stream cannot be read as this type. The
 * nMsgID header is written and checked unless the sub-message flag is set.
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

public class ProfileOnline implements IMessage {
	
	public static final int nMsgID = 228291466;
	public int GetID() { return ProfileOnline.nMsgID; }
	public String GetName() { return "ProfileOnline"; }
	
	/**
	 * Governs the leading ID in all five encoding methods at once; set it the same way on the
	 * writing and the reading side.
	 */
	private boolean bSubMessageFlag = false;

	public long memberNo;
	public String nickname;
	public String validCode;
	public int recentlyPlayedGameNo;
	public boolean exposeOnline;
	public String lastLoginTime;
	public boolean online;
	public String reserved;
	
	/**
	 * Save() allocates exactly this many bytes, so any field written there must also be counted
	 * here.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if( false == bSubMessageFlag ) 
    		nLength += Serializer.GetIntLength(ProfileOnline.nMsgID);

		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetStringLength(nickname, "");
		nLength += Serializer.GetStringLength(validCode, "");
		nLength += Serializer.GetIntLength(recentlyPlayedGameNo);
		nLength += Serializer.GetBooleanLength(exposeOnline);
		nLength += Serializer.GetStringLength(lastLoginTime, "");
		// Counted after lastLoginTime to match where both Save methods write online.
		nLength += Serializer.GetBooleanLength(online);
		nLength += Serializer.GetStringLength(reserved, "");

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if( false == bSubMessageFlag ) 
			SaveStream.writeInt (ProfileOnline.nMsgID);

		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, nickname,
				"");
		Serializer.SaveString(SaveStream, validCode,
				"");
		Serializer.SaveInt(SaveStream, recentlyPlayedGameNo);
		Serializer.SaveBoolean(SaveStream, exposeOnline);
		Serializer.SaveString(SaveStream, lastLoginTime,
				"");
		Serializer.SaveBoolean(SaveStream, online);
		Serializer.SaveString(SaveStream, reserved,
				"");
	}

	/**
	 * The array length comes from GetLength(), and wrap gives a big-endian buffer at position 0,
	 * matching the header that writeInt produces in the stream overload.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    	if( false == bSubMessageFlag ) 
    		SaveStream.putInt(ProfileOnline.nMsgID);

		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, nickname,
				"");
		Serializer.SaveString(SaveStream, validCode,
				"");
		Serializer.SaveInt(SaveStream, recentlyPlayedGameNo);
		Serializer.SaveBoolean(SaveStream, exposeOnline);
		Serializer.SaveString(SaveStream, lastLoginTime,
				"");
		Serializer.SaveBoolean(SaveStream, online);
		Serializer.SaveString(SaveStream, reserved,
				"");
			
		return Stream;
	}

	/**
	 * The ID is checked before any field is touched, so a mismatch leaves the object as it was. A
	 * failure after that point leaves only the fields read so far replaced.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if( false == bSubMessageFlag ) 
		{
	    	int nTempMsgID = LoadStream.readInt();
	    	if( ProfileOnline.nMsgID != nTempMsgID ) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		memberNo = Serializer.LoadLong(LoadStream);
		nickname = Serializer.LoadString(LoadStream,
				"");
		validCode = Serializer.LoadString(LoadStream,
				"");
		recentlyPlayedGameNo = Serializer.LoadInt(LoadStream);
		exposeOnline = Serializer.LoadBoolean(LoadStream);
		lastLoginTime = Serializer.LoadString(LoadStream,
				"");
		online = Serializer.LoadBoolean(LoadStream);
		reserved = Serializer.LoadString(LoadStream,
				"");
			}

	/**
	 * Rejects a negative offset or one at or beyond the array length, so an empty array always
	 * throws.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if( offset >= Stream.length || offset < 0 ) throw new XDRException("ProfileOnline.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

    	if( false == bSubMessageFlag ) 
    	{
	    	int nTempMsgID = LoadStream.getInt();
	    	if( ProfileOnline.nMsgID != nTempMsgID ) throw new XDRException("ProfileOnline.Load() - Invalid message identifier");
    	}
		memberNo = Serializer.LoadLong(LoadStream);
		nickname = Serializer.LoadString(LoadStream,
				"");
		validCode = Serializer.LoadString(LoadStream,
				"");
		recentlyPlayedGameNo = Serializer.LoadInt(LoadStream);
		exposeOnline = Serializer.LoadBoolean(LoadStream);
		lastLoginTime = Serializer.LoadString(LoadStream,
				"");
		online = Serializer.LoadBoolean(LoadStream);
		reserved = Serializer.LoadString(LoadStream,
				"");

		// Bytes consumed from offset onward, for example 12 when reading starts at 5 and ends at
		// position 17.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
