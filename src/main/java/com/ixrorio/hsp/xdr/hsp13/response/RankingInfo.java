/*
 * Holds one ranking header record (a factor, a period byte, a name, unit text and a reserved
 * string) and converts it to and from its wire form, through streams or a byte array. GetLength,
 * both Save methods and both Load methods walk the same fields in the same order, led by the
 * message id unless the sub-message flag is set. Any change to the field list must be made in all
 * five, or lengths and offsets stop agreeing.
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

 public class RankingInfo implements IMessage {
	
	public int rankingFactor;
	public byte rankingPeriod;
	public String rankingName;
	public String unitTxt;
	public String reserved;
		
	/**
	 * Save writes this id first and Load checks it first, unless the sub-message flag is set; a
	 * mismatch on load throws before any field is read.
	 */
	public static final int nMsgID = 221292762;
	private boolean bSubMessageFlag = false;
		
	public int GetID() {
		return nMsgID;
	}
	
	public String GetName() {
		return "RankingInfo";
	}
		
	public int GetLength() throws XDRException {
		int nLength = 0;
		
		if (bSubMessageFlag != true)
    		nLength += Serializer.GetIntLength(nMsgID);


		nLength += Serializer.GetIntLength(rankingFactor);

		nLength += Serializer.GetByteLength(rankingPeriod);

		nLength += Serializer.GetStringLength(rankingName, "");

		nLength += Serializer.GetStringLength(unitTxt, "");

		nLength += Serializer.GetStringLength(reserved, "");

		return nLength;	
	}
		
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
  
		if (bSubMessageFlag != true)
			SaveStream.writeInt(nMsgID);
		
  
		Serializer.SaveInt(SaveStream, rankingFactor);

		Serializer.SaveByte(SaveStream, rankingPeriod);

		Serializer.SaveString(SaveStream, rankingName, "");

		Serializer.SaveString(SaveStream, unitTxt, "");

		Serializer.SaveString(SaveStream, reserved, "");

	}
		
    public byte[] Save() throws IOException, XDRException
	{
		// The array is sized from GetLength, so that sum must match exactly what the puts below
		// write; writing more than was counted overflows the wrapped buffer.
		byte[] Stream = new byte[this.GetLength()];
    	
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (bSubMessageFlag != true)
			SaveStream.putInt(nMsgID);
  
		Serializer.SaveInt(SaveStream, rankingFactor);

		Serializer.SaveByte(SaveStream, rankingPeriod);

		Serializer.SaveString(SaveStream, rankingName, "");

		Serializer.SaveString(SaveStream, unitTxt, "");

		Serializer.SaveString(SaveStream, reserved, "");

	    return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (bSubMessageFlag != true) 
		{
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		rankingFactor = Serializer.LoadInt(LoadStream);

		rankingPeriod = Serializer.LoadByte(LoadStream);

		rankingName = Serializer.LoadString(LoadStream, "");

		unitTxt = Serializer.LoadString(LoadStream, "");

		reserved = Serializer.LoadString(LoadStream, "");

	}
	
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Only offsets 0 to length-1 pass: for a 10-byte array offset 9 is accepted and offset 10
		// throws, though a tail too short for the fields can still fail during the reads.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("RankingInfo.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if (bSubMessageFlag != true) 
		{
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID)
				throw new XDRException("RankingInfo.Load() - Invalid message identifier");
		}
		rankingFactor = Serializer.LoadInt(LoadStream);

		rankingPeriod = Serializer.LoadByte(LoadStream);

		rankingName = Serializer.LoadString(LoadStream, "");

		unitTxt = Serializer.LoadString(LoadStream, "");

		reserved = Serializer.LoadString(LoadStream, "");

	    // Returns the bytes consumed, not the end position: starting at offset 4 and ending at
	    // position 30 gives 26, which a caller adds to its offset to reach the next record.
	    return LoadStream.position() - offset;
	   
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag) {		
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
		
}
