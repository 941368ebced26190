/*
 * Encodes and decodes a paged request for a member's received game mails. The request runs in this
 * order: optional message ID, header, gameNo, receiverMemberNo, contentType, basisYmdt, pageNo,
 * pageSize, updateReceivedTimestamp, option. The two strings sit at fixed positions in that
 * sequence, so a reader must consume every earlier field before it can reach pageNo. GetLength,
 * the two Save overloads and the two Load overloads must keep one order, and the sub-message flag
 * must match on both ends.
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

public class ReqGetReceivedGameMails4 implements IMessage
{
	/**
	 * Never null on a new instance, so serialization can start immediately; it is read back in
	 * place by Load.
	 */
	public ReqHeader header = new ReqHeader();
	/** 게임번호
	*/
	public int gameNo;
	/** 회원번호
	*/
	public long receiverMemberNo;
	public int contentType;
	/** 기준 날짜
	*/
	public String basisYmdt;
	/** 페이지 번호
	*/
	public int pageNo;
	/** 조회 개수
	*/
	public int pageSize;
	/** 수신자에게 게임메일 수신일시 업데이트 여부
 * true - 업데이트 요청, false - 업데이트 요청 하지 않음
	*/
	public boolean updateReceivedTimestamp;
	/** 기타 옵션 파라메터
	*/
	public String option;

	public ReqGetReceivedGameMails4() {}

	/**
	 * Set to true only when this request is nested in another message; it then drops the ID from
	 * the computed length, the output and the expected input alike.
	 */
	private boolean bSubMessageFlag = false;
	/**
	 * The ID is written as a literal in GetID, GetLength, Save and Load as well, so all of them
	 * must change together.
	 */
	public final static int nMsgID = 183509146;

	public int GetID()
	{
		return 183509146;
	}
	public String GetName()
	{
		return "ReqGetReceivedGameMails4";
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(183509146);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(receiverMemberNo);
		nLength += Serializer.GetIntLength(contentType);
		nLength += Serializer.GetStringLength(basisYmdt, "");
		nLength += Serializer.GetIntLength(pageNo);
		nLength += Serializer.GetIntLength(pageSize);
		nLength += Serializer.GetBooleanLength(updateReceivedTimestamp);
		nLength += Serializer.GetStringLength(option, "");
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		// Writes pass straight through to the caller's stream, which is left open.
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	       if(!bSubMessageFlag)
			SaveStream.writeInt(183509146);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveString(SaveStream, basisYmdt, "");
		Serializer.SaveInt(SaveStream, pageNo);
		Serializer.SaveInt(SaveStream, pageSize);
		Serializer.SaveBoolean(SaveStream, updateReceivedTimestamp);
		Serializer.SaveString(SaveStream, option, "");
	}
	public byte[] Save() throws IOException, XDRException
	{
		// GetLength must agree byte for byte with the writes below, because the array is allocated
		// once at that size and returned without trimming.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	       if(!bSubMessageFlag)
			SaveStream.putInt(183509146);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveString(SaveStream, basisYmdt, "");
		Serializer.SaveInt(SaveStream, pageNo);
		Serializer.SaveInt(SaveStream, pageSize);
		Serializer.SaveBoolean(SaveStream, updateReceivedTimestamp);
		Serializer.SaveString(SaveStream, option, "");
		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			// The ID is read before anything else, so a stream holding a different message fails
			// here without touching any field.
			int nTempMsgID = LoadStream.readInt();
			if(183509146 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		basisYmdt = Serializer.LoadString(LoadStream, "");
		pageNo = Serializer.LoadInt(LoadStream);
		pageSize = Serializer.LoadInt(LoadStream);
		updateReceivedTimestamp = Serializer.LoadBoolean(LoadStream);
		option = Serializer.LoadString(LoadStream, "");
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Rejects a negative offset and any offset at or past the end of the array before wrapping
		// it.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqGetReceivedGameMails4.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		// The buffer starts at the caller's offset, so several messages packed in one array can be
		// read one after another.
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(183509146 != nTempMsgID)
				throw new XDRException("ReqGetReceivedGameMails4.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		basisYmdt = Serializer.LoadString(LoadStream, "");
		pageNo = Serializer.LoadInt(LoadStream);
		pageSize = Serializer.LoadInt(LoadStream);
		updateReceivedTimestamp = Serializer.LoadBoolean(LoadStream);
		option = Serializer.LoadString(LoadStream, "");
		// The result is the byte count read from offset, for example 80 when reading starts at 0
		// and stops at position 80.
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
