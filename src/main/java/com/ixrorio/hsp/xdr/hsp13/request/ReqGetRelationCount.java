/*
 * Encodes and decodes a request for a relation count of one member, selected by a one-byte
 * relation type. The fields go out as optional message ID, header, memberNo, then relationType.
 * Load reads them back in that order after checking the ID, unless the message is nested.
 * GetLength sums the same parts so that the array form of Save can allocate its buffer up front.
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

public class ReqGetRelationCount implements IMessage
{
	/**
	 * Present from construction, so a request can be saved without assigning a header first.
	 */
	public ReqHeader header = new ReqHeader();
	/** 대상 : 회원번호
	*/
	public long memberNo;
	/** 조회타입
	*/
	public byte relationType;

	public ReqGetRelationCount() {}

	/**
	 * Must be set the same way before Save and before Load of the same bytes; it controls whether
	 * the leading ID is counted, written and checked.
	 */
	private boolean bSubMessageFlag = false;
	public final static int nMsgID = 42659514;

	public int GetID()
	{
		return 42659514;
	}
	public String GetName()
	{
		return "ReqGetRelationCount";
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(42659514);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetByteLength(relationType);
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	       if(!bSubMessageFlag)
			SaveStream.writeInt(42659514);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveByte(SaveStream, relationType);
	}
	public byte[] Save() throws IOException, XDRException
	{
		// Allocation depends on GetLength matching these writes exactly, including the conditional
		// ID.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	       if(!bSubMessageFlag)
			SaveStream.putInt(42659514);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveByte(SaveStream, relationType);
		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(42659514 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		relationType = Serializer.LoadByte(LoadStream);
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Offsets outside 0 to Stream.length - 1 are refused before the ID check.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqGetRelationCount.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(42659514 != nTempMsgID)
				throw new XDRException("ReqGetRelationCount.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		relationType = Serializer.LoadByte(LoadStream);
		// Returns bytes consumed since offset, which lets a caller step past this message in a
		// larger buffer.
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
