/*
 * Holds the reply to a LINE App link message sent by MID, carrying just the response header. Each
 * method handles an optional message ID before the header. All of them share the private
 * sub-message flag, which removes the ID from the length, the written bytes and the expected input
 * alike.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

/**
 * MID로 LINE App 링크 메시지를 보낸 요청에 대한 응답 메시지
 */
public class AnsSendLineAppLinkMessageByMid implements IMessage
{
	public static final int nMsgID = 39542410;

	/** 응답 헤더 */
	public AnsHeader header = new AnsHeader();

	public AnsSendLineAppLinkMessageByMid()
	{
		bSubMessageFlag = false;
	}
	
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "AnsSendLineAppLinkMessageByMid";
	}
	
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		// Counting the ID only when it is written keeps Save()'s array exactly as long as the
		// data.
		if( !bSubMessageFlag ) nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetMessageLength(header);
		return nLength;
	}
	
	public void Save(java.io.OutputStream Stream) throws java.io.IOException,XDRException
	{
		java.io.DataOutputStream SaveStream = new java.io.DataOutputStream(Stream);
		if( !bSubMessageFlag ) SaveStream.writeInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
	}
	
	public byte[] Save() throws java.io.IOException,XDRException
	{
		byte[] Stream = new byte[GetLength()];
		java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap(Stream);

		// ByteBuffer writes big-endian by default, matching DataOutputStream.writeInt in the
		// stream Save, so both paths produce the same bytes.
		if( !bSubMessageFlag ) SaveStream.putInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		return Stream;
	}

	public void Load(java.io.InputStream Stream) throws java.io.IOException,XDRException
	{
		java.io.DataInputStream LoadStream = new java.io.DataInputStream(Stream);
		if( !bSubMessageFlag ) 
		{
			// readInt throws an EOFException if the stream ends before four bytes are read.
			int nTempMsgID = LoadStream.readInt();
			if( nMsgID != nTempMsgID ) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
	}

	public int Load(byte[] Stream, int offset) throws java.io.IOException,XDRException
	{
		// Checked before position() so a bad offset surfaces as an XDRException, and an offset
		// equal to the length, which position() would accept, is rejected as well.
		if( offset >= Stream.length || offset < 0 ) throw new XDRException("AnsSendLineAppLinkMessageByMid.Load() - Invalid value of offset");
		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);
		
		LoadStream.position(offset);
		if( !bSubMessageFlag ) 
		{
			int nTempMsgID = LoadStream.getInt();
			if( nMsgID != nTempMsgID ) throw new XDRException("AnsSendLineAppLinkMessageByMid.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		return (LoadStream.position() - offset);
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}

	/** true면 메시지 ID 없이 직렬화한다 */
	private boolean bSubMessageFlag;
}
