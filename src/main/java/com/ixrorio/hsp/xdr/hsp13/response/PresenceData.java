/*
 * Holds one presence record and converts it to and from a binary layout. The record has a member
 * number, the current game number and two extra strings. GetLength, both Save overloads and both
 * Load overloads process the fields in the same order. The sub-message flag decides for all of
 * them whether a 4-byte message ID precedes the fields.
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

public class PresenceData implements IMessage {
	// Data Fields
	public long memberNo;
	public int currentGameNo;
	public String extraLogic;
	public String extraDisplay;
	
	// Constants
	public static final int nMsgID = 15155338;
	
	// Data Member
	private boolean bSubMessageFlag = false;
		
	/**
	 * Used as the header value by Save and as the expected value by Load when the flag is off.
	 */
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "PresenceData";
	}
	
	/**
	 * Save() sizes its array from this sum, so adding a field means adding it here and to every
	 * Save and Load, in the same position.
	 */
	public int GetLength() throws XDRException 
	{
		int nLength = 0;
		
		if (false == bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(currentGameNo);
		nLength += Serializer.GetStringLength(extraLogic, "");
		nLength += Serializer.GetStringLength(extraDisplay, "");
		
		return nLength;
	}
	
	/**
	 * writeInt and ByteBuffer.putInt both use big-endian order, so this overload's output matches
	 * Save() byte for byte.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (false == bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, currentGameNo);
		Serializer.SaveString(SaveStream, extraLogic, "");
		Serializer.SaveString(SaveStream, extraDisplay, "");
	}	

	public byte[] Save() throws IOException, XDRException
	{
		// The array is sized by GetLength before anything is written, so a mismatch with the
		// writes below shows up as an overflow or as trailing zeros.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (false == bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, currentGameNo);
		Serializer.SaveString(SaveStream, extraLogic, "");
		Serializer.SaveString(SaveStream, extraDisplay, "");
		return Stream;
	}	
	
	/**
	 * A wrong ID throws before memberNo is touched. Errors while reading later fields leave the
	 * earlier ones already replaced.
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
		memberNo = Serializer.LoadLong(LoadStream);
		currentGameNo = Serializer.LoadInt(LoadStream);
		extraLogic = Serializer.LoadString(LoadStream, "");
		extraDisplay = Serializer.LoadString(LoadStream, "");
		
	}
	
	/**
	 * Returns how many bytes the record took from offset. Example: offset 4, flag on (no ID), end
	 * position 30 returns 26.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		int nMsgIDIndex = offset;		
		if ( offset >= Stream.length || offset < 0 )
			throw new XDRException("PresenceData.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(nMsgIDIndex);
		
		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("PresenceData.Load() - Invalid message identifier");
		}
		memberNo = Serializer.LoadLong(LoadStream);
		currentGameNo = Serializer.LoadInt(LoadStream);
		extraLogic = Serializer.LoadString(LoadStream, "");
		extraDisplay = Serializer.LoadString(LoadStream, "");
		
		return LoadStream.position() - offset;
	}
	
	/**
	 * Saving and loading must agree on this flag; a mismatch misreads four header bytes as data,
	 * or data as the header.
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
