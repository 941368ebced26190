/*
 * Encodes and decodes a game-relation request holding a nested ReqHeader, a game number and two
 * member numbers, always in the order header, gameNo, memberNo, opponent. GetLength sizes the
 * array that Save() fills. Save(OutputStream) and Load(InputStream) write and read the same layout
 * on a stream. Load(byte[], int) decodes from a position in an array and reports how many bytes it
 * used. Unless the sub-message flag is set, every form begins with the 4-byte message ID, and both
 * loaders reject input whose leading ID differs from nMsgID.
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

public class ReqGetGameRelation implements IMessage
{
	/**
	 * Written ahead of the fields and compared on load, so data saved under any other value fails
	 * with an XDRException.
	 */
	public static final int nMsgID = (int)236623050L;	
	public ReqHeader header;
	public int gameNo;
	public long memberNo;
	public long opponent;
	
	public ReqGetGameRelation()
	{
		header = new ReqHeader();
	}
	
	@Override
	public int GetID()
	{
		return nMsgID;
	}

	@Override
	public String GetName()
	{
		return "ReqGetGameRelation";
	}	

	@Override
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		// The ID is counted only when the flag is clear, which matches the conditional write in
		// both Save methods.
		if(bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);	
		}
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetLongLength(opponent);
		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveLong(SaveStream, opponent);
	}

	@Override
	public byte[] Save() throws IOException, XDRException
	{
		// The array is exactly GetLength() bytes, so any field added to Save must be counted in
		// GetLength too, or the buffer has no room for it.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveLong(SaveStream, opponent);
		return Stream;
	}	

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.readInt();			
			if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		opponent = Serializer.LoadLong(LoadStream);
	}
	
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Both a negative start and a start at or past the array end are refused, including offset
		// equal to the length.
		if(offset >= Stream.length || offset < 0) throw new XDRException("ReqGetGameRelation.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		// Reading starts at offset, so a caller can decode several messages from one array in
		// turn.
		LoadStream.position(offset);
		
		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();			
			if(nMsgID != nTempMsgID) throw new XDRException("ReqGetGameRelation.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		opponent = Serializer.LoadLong(LoadStream);
		
		// Bytes used since offset. For example, a start of 8 and an end position of 40 return 32,
		// which the caller adds to offset to reach the next message.
		return LoadStream.position() - offset;
	}
	
	/**
	 * When true, the ID is neither counted, written nor read, and the header is the first thing on
	 * the wire.
	 */
	private boolean bSubMessageFlag = false;
	@Override
	public void SetSubMessageFlag(boolean bSubMessageFlag) {this.bSubMessageFlag = bSubMessageFlag;}
	@Override
	public boolean GetSubMessageFlag() {return bSubMessageFlag;}
}
