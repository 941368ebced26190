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

/**
 * Response with member details. Wire layout: the message ID unless sent as a sub message, the
 * header, memberNo, nickname, birthdate, age, gender, hId, hNo, then realNameChecked. Nothing on
 * the wire marks where fields start or end, so this order is fixed.
 */
public class AnsCheckAuthTicket2 implements IMessage
{
	/** Message ID */
	public static final int nMsgID = 90986826;
	
	/** Message Header */
	public AnsHeader header;
	/** 회원번호 */
	public long memberNo;
	/** 닉네임 */
	public String nickname;
	/** 생년월일 */
	public String birthdate;
	/** 나이 */
	public int age;
	/** 성별 */
	public String gender;
	/** hId */
	public String hId;
	/** hNo */
	public long hNo;
	/** 실명인증여부 */
	public boolean realNameChecked;
	
	// No translator section.
	
	// -----------------------------------------------------------------------
	// IMessage interface
	private boolean bSubMessageFlag = false;
	
	/**
	 #Constructor
	 */
	public AnsCheckAuthTicket2()
	{
		// Only the header is created here. The String fields stay null until they are assigned or
		// loaded.
		header = new AnsHeader();
		// No translator section.
	}
	
	/**
	 #Return byte length of this message without calling save function.
	 #@return byte length of this message
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		// Each string call passes the same second argument in GetLength, Save and Load; keep them
		// identical, or the sized length can differ from what is written or read.
		nLength += Serializer.GetStringLength(nickname, "");
		nLength += Serializer.GetStringLength(birthdate, "");
		nLength += Serializer.GetIntLength(age);
		nLength += Serializer.GetStringLength(gender, "");
		nLength += Serializer.GetStringLength(hId, "");
		nLength += Serializer.GetLongLength(hNo);
		nLength += Serializer.GetBooleanLength(realNameChecked);
		// No translator section
		
		return nLength;
	}
	
	/**
	 #Save message byte stream and return it.
	 #@returns message byte stream
	 */
	public byte[] Save() throws IOException, XDRException
	{
		// The array holds exactly GetLength() bytes, so the string lengths must be computed from
		// the same values that are saved here.
		byte Stream[] = new byte[GetLength()];
		
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, nickname, "");
		Serializer.SaveString(SaveStream, birthdate, "");
		// age sits between birthdate and gender. Moving a field here without moving it in both
		// Load methods and GetLength shifts every later value.
		Serializer.SaveInt(SaveStream, age);
		Serializer.SaveString(SaveStream, gender, "");
		Serializer.SaveString(SaveStream, hId, "");
		Serializer.SaveLong(SaveStream, hNo);
		Serializer.SaveBoolean(SaveStream, realNameChecked);
		// No translator section
		
		return Stream;
	}
	
	/**
	 #Save message byte stream to OutputStream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, nickname, "");
		Serializer.SaveString(SaveStream, birthdate, "");
		Serializer.SaveInt(SaveStream, age);
		Serializer.SaveString(SaveStream, gender, "");
		Serializer.SaveString(SaveStream, hId, "");
		Serializer.SaveLong(SaveStream, hNo);
		Serializer.SaveBoolean(SaveStream, realNameChecked);
		// No translator section
	}
	
	/**
	 #Load message from byte stream.
	 #@param Stream - message byte stream for loading.
	 #@param nOffset - Offset of message byte stream.
	 #@return Loaded byte length.
	 */
	public int Load(byte[] Stream, int nOffset) throws IOException, XDRException
	{
		if (nOffset >= Stream.length || nOffset < 0)
		{
			throw new XDRException("AnsCheckAuthTicket2.Load() - Invalid value of offset");
		}
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		
		((Buffer) LoadStream).position(nOffset);
		
		if (!bSubMessageFlag)
		{
			// A different identifier stops the load before any member field is overwritten.
			int nTempMsgID = LoadStream.getInt();
			
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsCheckAuthTicket2.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		// The strings come back in the order they were written: nickname and birthdate, then
		// gender and hId after age.
		nickname = Serializer.LoadString(LoadStream, "");
		birthdate = Serializer.LoadString(LoadStream, "");
		age = Serializer.LoadInt(LoadStream);
		gender = Serializer.LoadString(LoadStream, "");
		hId = Serializer.LoadString(LoadStream, "");
		hNo = Serializer.LoadLong(LoadStream);
		// realNameChecked is last; the returned count ends after it.
		realNameChecked = Serializer.LoadBoolean(LoadStream);
		// No translator section
		
		return LoadStream.position() - nOffset;
	}
	
	/**
	 #Load message from InputStream.
	 #@param Stream - InputStream for loading.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{		
		// No buffering, so Stream is read only up to realNameChecked and is left open.
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		nickname = Serializer.LoadString(LoadStream, "");
		birthdate = Serializer.LoadString(LoadStream, "");
		age = Serializer.LoadInt(LoadStream);
		gender = Serializer.LoadString(LoadStream, "");
		hId = Serializer.LoadString(LoadStream, "");
		hNo = Serializer.LoadLong(LoadStream);
		realNameChecked = Serializer.LoadBoolean(LoadStream);
		// No translator section
	}
	
	/**
	 #Sub message flag setter.<br>
	 	When set, the message is written and read without its own message identifier.
	 #
	 */
	public void SetSubMessageFlag(boolean bFlag)
	{
		// Writer and reader must agree, or every field is read four bytes off.
		bSubMessageFlag = bFlag;
	}
	
	/**
	 #Get flag of sub message.<br>
	 	When set, the message is written and read without its own message identifier.
	 #
	 */
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
	
	/**
	 #Message identifier getter
	 */
	public int GetID()
	{
		return nMsgID;
	}
	
	/**
	 #Message name getter
	 */
	public String GetName()
	{
		return "AnsCheckAuthTicket2";
	}
	
}
