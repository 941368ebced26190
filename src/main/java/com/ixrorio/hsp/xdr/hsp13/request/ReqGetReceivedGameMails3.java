/*
 * Encodes and decodes a request for a member's received game mails. The request is a fixed
 * sequence of fields: an optional message ID, the header, then gameNo, receiverMemberNo,
 * contentType, mailNoOffset, count, updateReceivedTimestamp and option. GetLength, both Save
 * overloads and both Load overloads walk the fields in this same order, and the wire form carries
 * no field tags, so any field change must be made in all five together. The sub-message flag
 * decides whether the leading ID is present, and the writing side and the reading side must agree
 * on it.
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

public class ReqGetReceivedGameMails3 implements IMessage
{
	/**
	 * Created eagerly so that GetLength and Save can run on a freshly built request, and so that
	 * Load fills an existing object in place.
	 */
	public ReqHeader header = new ReqHeader();
	/** 게임번호
	*/
	public int gameNo;
	/** 회원번호
	*/
	public long receiverMemberNo;
	public int contentType;
	/** 조회 결과에 포함되는 최소 메일 번호를 지정한다.
	*/
	public long mailNoOffset;
	/** 조회 개수
	*/
	public int count;
	/** 수신자에게 게임메일 수신일시 업데이트 여부
 * true - 업데이트 요청, false - 업데이트 요청 하지 않음
	*/
	public boolean updateReceivedTimestamp;
	/** 기타 옵션 파라메터
	*/
	public String option;

	public ReqGetReceivedGameMails3() {}

	/**
	 * When true, GetLength, Save and Load all skip the leading message ID, which lets this request
	 * be embedded inside another message; it defaults to false, so a standalone request carries
	 * its ID.
	 */
	private boolean bSubMessageFlag = false;
	/**
	 * GetID, GetLength, Save and Load repeat this value as a literal rather than reading the
	 * constant, so changing the ID means editing every occurrence.
	 */
	public final static int nMsgID = 208867754;

	public int GetID()
	{
		return 208867754;
	}
	public String GetName()
	{
		return "ReqGetReceivedGameMails3";
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(208867754);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(receiverMemberNo);
		nLength += Serializer.GetIntLength(contentType);
		nLength += Serializer.GetLongLength(mailNoOffset);
		nLength += Serializer.GetIntLength(count);
		nLength += Serializer.GetBooleanLength(updateReceivedTimestamp);
		nLength += Serializer.GetStringLength(option, "");
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		// The wrapper is neither flushed nor closed, so the caller's stream stays open and the
		// caller decides when to flush it.
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	       if(!bSubMessageFlag)
			SaveStream.writeInt(208867754);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveLong(SaveStream, mailNoOffset);
		Serializer.SaveInt(SaveStream, count);
		Serializer.SaveBoolean(SaveStream, updateReceivedTimestamp);
		Serializer.SaveString(SaveStream, option, "");
	}
	public byte[] Save() throws IOException, XDRException
	{
		// The array is sized by GetLength, so GetLength must count exactly what the puts below
		// write; an undercount overflows the buffer, and an overcount leaves unused trailing bytes
		// in the returned array.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	       if(!bSubMessageFlag)
			SaveStream.putInt(208867754);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveLong(SaveStream, mailNoOffset);
		Serializer.SaveInt(SaveStream, count);
		Serializer.SaveBoolean(SaveStream, updateReceivedTimestamp);
		Serializer.SaveString(SaveStream, option, "");
		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			// Consumes the ID in big-endian order, matching writeInt in Save; a stream that ends
			// before four bytes raises EOFException.
			int nTempMsgID = LoadStream.readInt();
			if(208867754 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		mailNoOffset = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);
		updateReceivedTimestamp = Serializer.LoadBoolean(LoadStream);
		option = Serializer.LoadString(LoadStream, "");
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Only offsets from 0 to Stream.length - 1 are accepted; the check runs before any byte is
		// read.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqGetReceivedGameMails3.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(208867754 != nTempMsgID)
				throw new XDRException("ReqGetReceivedGameMails3.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		mailNoOffset = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);
		updateReceivedTimestamp = Serializer.LoadBoolean(LoadStream);
		option = Serializer.LoadString(LoadStream, "");
		// Returns the number of bytes consumed rather than the end position: a message read from
		// offset 10 that ends at position 62 returns 52, which the caller adds to the offset to
		// reach the next item.
		return LoadStream.position() - offset;
	}
 	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}
}
