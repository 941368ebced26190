/*
 * Holds a longer profile record with online, gender, age and todayWord fields, and moves it to and
 * from bytes through the XDR Serializer. It has no lastLoginTime, and online follows exposeOnline
 * directly, so its layout differs from ProfileOnline after the first five fields. All twelve
 * fields are sized, written and read in the same order by GetLength, the two Save overloads and
 * the two Load overloads, and that order is the format, so all five must change together. A
 * leading nMsgID is written and checked unless the sub-message flag is set.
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

public class ProfileOnline2 implements IMessage {
	
	public static final int nMsgID = 94750634;
	public int GetID() { return ProfileOnline2.nMsgID; }
	public String GetName() { return "ProfileOnline2"; }
	
	/**
	 * If set, the ID header is left out of the length, the output and the input alike.
	 */
	private boolean bSubMessageFlag = false;

	public long memberNo;
	public String nickname;
	public String validCode;
	public int recentlyPlayedGameNo;
	public boolean exposeOnline;
	public boolean online;
	public boolean exposeGender;
	public String gender;
	public boolean exposeAge;
	public int age;
	public String todayWord;
	public String reserved;
	
	/**
	 * The total must match what Save() writes, since that method allocates exactly this many
	 * bytes.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if( false == bSubMessageFlag ) 
    		nLength += Serializer.GetIntLength(ProfileOnline2.nMsgID);

		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetStringLength(nickname, "");
		nLength += Serializer.GetStringLength(validCode, "");
		nLength += Serializer.GetIntLength(recentlyPlayedGameNo);
		nLength += Serializer.GetBooleanLength(exposeOnline);
		// Three booleans in a row here (online, exposeGender, and exposeAge after gender) must
		// keep this order in every method, because the readers take values by position only.
		nLength += Serializer.GetBooleanLength(online);
		nLength += Serializer.GetBooleanLength(exposeGender);
		nLength += Serializer.GetStringLength(gender, "");
		nLength += Serializer.GetBooleanLength(exposeAge);
		nLength += Serializer.GetIntLength(age);
		nLength += Serializer.GetStringLength(todayWord, "");
		nLength += Serializer.GetStringLength(reserved, "");

		return nLength;
	}

	/**
	 * writeInt emits the ID as four big-endian bytes, which matches putInt in Save() on a default
	 * buffer.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if( false == bSubMessageFlag ) 
			SaveStream.writeInt (ProfileOnline2.nMsgID);

		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, nickname,
				"");
		Serializer.SaveString(SaveStream, validCode,
				"");
		Serializer.SaveInt(SaveStream, recentlyPlayedGameNo);
		Serializer.SaveBoolean(SaveStream, exposeOnline);
		Serializer.SaveBoolean(SaveStream, online);
		Serializer.SaveBoolean(SaveStream, exposeGender);
		Serializer.SaveString(SaveStream, gender,
				"");
		Serializer.SaveBoolean(SaveStream, exposeAge);
		Serializer.SaveInt(SaveStream, age);
		Serializer.SaveString(SaveStream, todayWord,
				"");
		Serializer.SaveString(SaveStream, reserved,
				"");
	}

	/**
	 * The array is sized by GetLength(), and wrap starts writing at index 0.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    	if( false == bSubMessageFlag ) 
    		SaveStream.putInt(ProfileOnline2.nMsgID);

		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, nickname,
				"");
		Serializer.SaveString(SaveStream, validCode,
				"");
		Serializer.SaveInt(SaveStream, recentlyPlayedGameNo);
		Serializer.SaveBoolean(SaveStream, exposeOnline);
		Serializer.SaveBoolean(SaveStream, online);
		Serializer.SaveBoolean(SaveStream, exposeGender);
		Serializer.SaveString(SaveStream, gender,
				"");
		Serializer.SaveBoolean(SaveStream, exposeAge);
		Serializer.SaveInt(SaveStream, age);
		Serializer.SaveString(SaveStream, todayWord,
				"");
		Serializer.SaveString(SaveStream, reserved,
				"");
			
		return Stream;
	}

	/**
	 * The ID is compared before any field is read, so a wrong ID throws and leaves the fields
	 * unchanged. A failure later in the reads leaves earlier fields already replaced.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if( false == bSubMessageFlag ) 
		{
	    	int nTempMsgID = LoadStream.readInt();
	    	if( ProfileOnline2.nMsgID != nTempMsgID ) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		memberNo = Serializer.LoadLong(LoadStream);
		nickname = Serializer.LoadString(LoadStream,
				"");
		validCode = Serializer.LoadString(LoadStream,
				"");
		recentlyPlayedGameNo = Serializer.LoadInt(LoadStream);
		exposeOnline = Serializer.LoadBoolean(LoadStream);
		online = Serializer.LoadBoolean(LoadStream);
		exposeGender = Serializer.LoadBoolean(LoadStream);
		gender = Serializer.LoadString(LoadStream,
				"");
		exposeAge = Serializer.LoadBoolean(LoadStream);
		age = Serializer.LoadInt(LoadStream);
		todayWord = Serializer.LoadString(LoadStream,
				"");
		reserved = Serializer.LoadString(LoadStream,
				"");
			}

	/**
	 * An offset below zero, or equal to or above the array length, throws before any read, so an
	 * empty array always fails.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if( offset >= Stream.length || offset < 0 ) throw new XDRException("ProfileOnline2.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

    	if( false == bSubMessageFlag ) 
    	{
	    	// getInt throws BufferUnderflowException if fewer than four bytes remain after the
	    	// offset.
	    	int nTempMsgID = LoadStream.getInt();
	    	if( ProfileOnline2.nMsgID != nTempMsgID ) throw new XDRException("ProfileOnline2.Load() - Invalid message identifier");
    	}
		memberNo = Serializer.LoadLong(LoadStream);
		nickname = Serializer.LoadString(LoadStream,
				"");
		validCode = Serializer.LoadString(LoadStream,
				"");
		recentlyPlayedGameNo = Serializer.LoadInt(LoadStream);
		exposeOnline = Serializer.LoadBoolean(LoadStream);
		online = Serializer.LoadBoolean(LoadStream);
		exposeGender = Serializer.LoadBoolean(LoadStream);
		gender = Serializer.LoadString(LoadStream,
				"");
		exposeAge = Serializer.LoadBoolean(LoadStream);
		age = Serializer.LoadInt(LoadStream);
		todayWord = Serializer.LoadString(LoadStream,
				"");
		reserved = Serializer.LoadString(LoadStream,
				"");

		// Returns the bytes read from offset, for example 40 when reading starts at 8 and ends at
		// position 48, so a caller can move on to the next item.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
