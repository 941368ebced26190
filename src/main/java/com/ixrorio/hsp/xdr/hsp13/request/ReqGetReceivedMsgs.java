/*
 * Encodes and decodes a request to list the notes a member has received, starting from a given
 * message number and limited by a count. The field sequence is optional message ID, header,
 * receiverMemberNo, beginMessageNo, count. Each of GetLength, Save and Load follows that sequence.
 * There are no length prefixes or tags in this class itself, so reordering any step breaks
 * compatibility with existing peers.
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

public class ReqGetReceivedMsgs implements IMessage
{
	/**
	 * Built with the object so that the header is ready to be filled before Save and to be
	 * overwritten by Load.
	 */
	public ReqHeader header = new ReqHeader();
	/** 수신자 회원번호
	*/
	public long receiverMemberNo;
	/** 시작하는 메시지 번호
	*/
	public long beginMessageNo;
	/** 수신회원이 요청한 받은쪽지 목록을 읽기 위한 쪽지개수
	*/
	public int count;

	public ReqGetReceivedMsgs() {}

	/**
	 * False by default; set it to true only when the enclosing message already identifies this
	 * one, since the ID is then neither written nor checked.
	 */
	private boolean bSubMessageFlag = false;
	public final static int nMsgID = 247729642;

	public int GetID()
	{
		return 247729642;
	}
	public String GetName()
	{
		return "ReqGetReceivedMsgs";
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(247729642);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(receiverMemberNo);
		nLength += Serializer.GetLongLength(beginMessageNo);
		nLength += Serializer.GetIntLength(count);
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	       // The ID goes out through writeInt in big-endian order, before the header, and only for
	       // a standalone message.
	       if(!bSubMessageFlag)
			SaveStream.writeInt(247729642);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveLong(SaveStream, beginMessageNo);
		Serializer.SaveInt(SaveStream, count);
	}
	public byte[] Save() throws IOException, XDRException
	{
		// The returned array is exactly GetLength bytes long, so it can be sent as is with no
		// trimming.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	       if(!bSubMessageFlag)
			SaveStream.putInt(247729642);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveLong(SaveStream, beginMessageNo);
		Serializer.SaveInt(SaveStream, count);
		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			// A mismatched ID aborts the load before any field is assigned, leaving the previous
			// values untouched.
			int nTempMsgID = LoadStream.readInt();
			if(247729642 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		beginMessageNo = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Guards the offset range 0 to Stream.length - 1; positioning the buffer outside it would
		// otherwise fail inside ByteBuffer.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqGetReceivedMsgs.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(247729642 != nTempMsgID)
				throw new XDRException("ReqGetReceivedMsgs.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		beginMessageNo = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);
		// Tells the caller how far to advance: from offset 4, ending at position 40, the result is
		// 36.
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
