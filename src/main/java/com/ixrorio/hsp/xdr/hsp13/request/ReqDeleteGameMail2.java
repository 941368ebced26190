/*
 * Round-trips a request made of a header, a target option string and three longs through a fixed
 * byte layout. GetLength sizes the layout, and the two Save methods write it to a stream or to an
 * array sized by GetLength. The two Load methods read it back field by field in the same order.
 * Unless the sub-message flag is set, every form begins with the message ID, which Load checks
 * before reading any field.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReqDeleteGameMail2 implements IMessage {
	
	public static final int nMsgID = 30891066;

	public ReqHeader header = new ReqHeader();
	public String targetOption;
	public long mailNo;
	public long senderMemberNo;
	public long receiverMemberNo;
	/**
	 * When true, the 4-byte ID prefix is left out of the length, out of both saves and out of both
	 * loads, so writer and reader must share the setting.
	 */
	private boolean bSubMessageFlag = false;
	
	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqDeleteGameMail2"; }
	
	public int GetLength() throws XDRException
	{
		int nLength = 0;
	
		if (!bSubMessageFlag)
		{
			// This literal repeats nMsgID; if the two differ, Load rejects what Save wrote.
			nLength += Serializer.GetIntLength(30891066);
		}
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetStringLength(targetOption, "");
		nLength += Serializer.GetLongLength(mailNo);
		nLength += Serializer.GetLongLength(senderMemberNo);
		nLength += Serializer.GetLongLength(receiverMemberNo);
	
		return nLength;
	} 
	
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(30891066);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveString(SaveStream, targetOption, "");
		Serializer.SaveLong(SaveStream, mailNo);
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
	}
	
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream;
		// The array is sized exactly by GetLength, so a field saved here but not counted there
		// overflows the ByteBuffer.
		Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(30891066);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveString(SaveStream, targetOption, "");
		Serializer.SaveLong(SaveStream, mailNo);
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
	
		return Stream;
	}
	
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
	
			if (30891066 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
	
		Serializer.LoadMessage(LoadStream, header);
		targetOption = Serializer.LoadString(LoadStream, "");
		mailNo = Serializer.LoadLong(LoadStream);
		senderMemberNo = Serializer.LoadLong(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
	}
	
	/**
	 * Returns the bytes read from offset on, ID included when present: offset 16 with a final
	 * position of 70 returns 54, which is where the next message would start.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		ByteBuffer 			LoadStream;
		int					nTempMsgID;
	
		// Rejects negative offsets and any offset at or past the end, which also rejects an empty
		// array.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqDeleteGameMail2.Load() - Invalid value of offset");
	
		LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
	
		if (!bSubMessageFlag)
		{
			nTempMsgID = LoadStream.getInt();
	
			if (30891066 != nTempMsgID)
				throw new XDRException("ReqDeleteGameMail2.Load() - Invalid message identifier");
		}
	
		Serializer.LoadMessage(LoadStream, header);
		targetOption = Serializer.LoadString(LoadStream, "");
		mailNo = Serializer.LoadLong(LoadStream);
		senderMemberNo = Serializer.LoadLong(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
	
		// number of bytes consumed
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; }
	public boolean GetSubMessageFlag() { return bSubMessageFlag; }
};
