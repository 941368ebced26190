/*
 * Holds a record of three named values plus reserved, and encodes and decodes it through the XDR
 * Serializer. GetLength, both Save overloads and both Load overloads handle the four fields in one
 * fixed order, which is the byte layout, so they must change together. Without the sub-message
 * flag the record is framed by a leading nMsgID that Load verifies first.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PunishInfo implements IMessage {
	
	public static final int nMsgID = 167442410;
	public int GetID() { return PunishInfo.nMsgID; }
	public String GetName() { return "PunishInfo"; }
	
	/**
	 * Drops the ID header from the length, the output and the input together; both sides must
	 * agree on it.
	 */
	private boolean bSubMessageFlag = false;

	public String punishCode;
	public int punishCount;
	public String punishValidDate;
	public String reserved;
	
	/**
	 * Save() allocates its array from this sum, so the fields counted here must be the ones it
	 * writes.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if( false == bSubMessageFlag ) 
    		nLength += Serializer.GetIntLength(PunishInfo.nMsgID);

		nLength += Serializer.GetStringLength(punishCode, "");
		nLength += Serializer.GetIntLength(punishCount);
		nLength += Serializer.GetStringLength(punishValidDate, "");
		nLength += Serializer.GetStringLength(reserved, "");

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if( false == bSubMessageFlag ) 
			SaveStream.writeInt (PunishInfo.nMsgID);

		Serializer.SaveString(SaveStream, punishCode,
				"");
		Serializer.SaveInt(SaveStream, punishCount);
		Serializer.SaveString(SaveStream, punishValidDate,
				"");
		Serializer.SaveString(SaveStream, reserved,
				"");
	}

	/**
	 * wrap yields a big-endian buffer at index 0, so the header matches the writeInt form of the
	 * stream overload.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    	if( false == bSubMessageFlag ) 
    		SaveStream.putInt(PunishInfo.nMsgID);

		Serializer.SaveString(SaveStream, punishCode,
				"");
		Serializer.SaveInt(SaveStream, punishCount);
		Serializer.SaveString(SaveStream, punishValidDate,
				"");
		Serializer.SaveString(SaveStream, reserved,
				"");
			
		return Stream;
	}

	/**
	 * A wrong ID throws before any field changes; readInt throws EOFException on a stream that is
	 * too short.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if( false == bSubMessageFlag ) 
		{
	    	int nTempMsgID = LoadStream.readInt();
	    	if( PunishInfo.nMsgID != nTempMsgID ) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		punishCode = Serializer.LoadString(LoadStream,
				"");
		punishCount = Serializer.LoadInt(LoadStream);
		punishValidDate = Serializer.LoadString(LoadStream,
				"");
		reserved = Serializer.LoadString(LoadStream,
				"");
			}

	/**
	 * A negative offset, or an offset at or past the end, throws at once, so an empty array never
	 * loads.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if( offset >= Stream.length || offset < 0 ) throw new XDRException("PunishInfo.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

    	if( false == bSubMessageFlag ) 
    	{
	    	int nTempMsgID = LoadStream.getInt();
	    	if( PunishInfo.nMsgID != nTempMsgID ) throw new XDRException("PunishInfo.Load() - Invalid message identifier");
    	}
		punishCode = Serializer.LoadString(LoadStream,
				"");
		punishCount = Serializer.LoadInt(LoadStream);
		punishValidDate = Serializer.LoadString(LoadStream,
				"");
		reserved = Serializer.LoadString(LoadStream,
				"");

		// Bytes consumed from offset, for example 20 when reading starts at 0 and ends at position
		// 20.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
