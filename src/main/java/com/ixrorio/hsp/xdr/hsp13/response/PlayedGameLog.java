/*
 * Holds one played-game log entry and converts it to and from a binary layout. The entry has a
 * game number, first and last login time strings and a reserved string. GetLength, Save and Load
 * share one field order, and the sub-message flag decides whether a 4-byte message ID header is
 * included.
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
import java.nio.ByteBuffer;

public class PlayedGameLog implements IMessage {
	// Data Fields
	public int gameNo;
	public String firstLoginTime;
	public String lastLoginTime;
	public String reserved;
	
	// Constants
	public static final int nMsgID = 240473434;
	
	// Data Member
	private boolean bSubMessageFlag = false;
		
	/**
	 * This is the ID written ahead of the fields and verified on load when the entry is not a
	 * sub-message.
	 */
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "PlayedGameLog";
	}
	
	/**
	 * Save() allocates exactly this count, so it must track every field Save writes. Example with
	 * the flag off: the ID and gameNo plus the three string lengths that Serializer reports.
	 */
	public int GetLength() throws XDRException 
	{
		int nLength = 0;
		
		if (false == bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetStringLength(firstLoginTime, "");
		nLength += Serializer.GetStringLength(lastLoginTime, "");
		nLength += Serializer.GetStringLength(reserved, "");
		
		return nLength;
	}
	
	/**
	 * The wrapper is left open; closing or flushing the underlying stream is up to the caller.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (false == bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, firstLoginTime, "");
		Serializer.SaveString(SaveStream, lastLoginTime, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}	

	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (false == bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, firstLoginTime, "");
		Serializer.SaveString(SaveStream, lastLoginTime, "");
		Serializer.SaveString(SaveStream, reserved, "");
		return Stream;
	}	
	
	/**
	 * Checks the ID only when the flag is off, then reads gameNo and the three strings in save
	 * order.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		gameNo = Serializer.LoadInt(LoadStream);
		firstLoginTime = Serializer.LoadString(LoadStream, "");
		lastLoginTime = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
		
	}
	
	/**
	 * Returns the bytes consumed from offset. Example: offset 8, flag off, end position 50 returns
	 * 42.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		int nMsgIDIndex = offset;		
		// An offset equal to the array length, or negative, is rejected at once; a buffer that
		// ends mid-record throws BufferUnderflowException from ByteBuffer instead.
		if ( offset >= Stream.length || offset < 0 )
			throw new XDRException("PlayedGameLog.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(nMsgIDIndex);
		
		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("PlayedGameLog.Load() - Invalid message identifier");
		}
		gameNo = Serializer.LoadInt(LoadStream);
		firstLoginTime = Serializer.LoadString(LoadStream, "");
		lastLoginTime = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
		
		return LoadStream.position() - offset;
	}
	
	/**
	 * Leave this false for a standalone entry. Set it when the entry travels inside another record
	 * with no header, and use the same setting on both ends.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
