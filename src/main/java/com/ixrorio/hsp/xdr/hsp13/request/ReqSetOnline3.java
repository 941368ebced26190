/*
 * Handles the binary form of a request made of the shared request header and an extra-data string,
 * the same layout as ReqSetOnline2 but with its own message ID. GetLength predicts the size, and
 * Save writes to a stream or to a freshly sized array. Load reads from a stream or from an array
 * at an offset. The four-byte ID leads only when the sub-message flag is clear.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ReqSetOnline3 implements IMessage {
	public ReqHeader header = new ReqHeader();
	
	public String extraDataInfo;
	
	/**
	 * Load compares the leading four bytes against this constant, so data carrying a different
	 * class's ID is rejected rather than misread.
	 */
	public final static int nMsgID = 0x0D6027CA;

	public int GetID() {
        return 0x0D6027CA;
	}
	
	public String GetName() {
    	return "ReqSetOnline3";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;
		
		if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID); //the message ID
		
		nLength += Serializer.GetMessageLength(header);
		
		nLength += Serializer.GetStringLength(extraDataInfo, "");
		
		return nLength;
	}
	
	public void Save(OutputStream Stream) throws java.io.IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(!bSubMessageFlag) SaveStream.writeInt(nMsgID); //the message ID
		
		Serializer.SaveMessage(SaveStream, this.header);
		
		Serializer.SaveString(SaveStream, this.extraDataInfo, "");
	}
	
	public byte[] Save() throws java.io.IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		// ByteBuffer.putInt writes big-endian by default, matching writeInt in the stream form and
		// getInt in the array Load.
		if(!bSubMessageFlag) SaveStream.putInt(nMsgID); //the message ID
		
		Serializer.SaveMessage(SaveStream, this.header);
		
		Serializer.SaveString(SaveStream, this.extraDataInfo, "");
		
		return Stream;
	}
	
	public void Load(InputStream Stream) throws java.io.IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if(!bSubMessageFlag)
		{
			//Read the message ID
			int nTempMsgID = LoadStream.readInt();
			  
			//Check if the ID is valid
			if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
				
		Serializer.LoadMessage(LoadStream, this.header);
		
		this.extraDataInfo = Serializer.LoadString(LoadStream, "");
	}
	
	public int Load(byte[] Stream, int offset) throws java.io.IOException, XDRException {
		if(offset >= Stream.length || offset < 0) throw new XDRException("ReqSetOnline3.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		
		LoadStream.position(offset);
		
		// Skipped for a sub-message, in which case the returned count covers only the header and
		// the string.
		if(!bSubMessageFlag)
		{
			//Read the message ID
			int nTempMsgID = LoadStream.getInt();
			  
			//Check if the ID is valid
			if(nMsgID != nTempMsgID) throw new XDRException("ReqSetOnline3.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, this.header);
		
		this.extraDataInfo = Serializer.LoadString(LoadStream, "");
		
		return LoadStream.position() - offset;
	}
	
    /** Set if the message is a submessage of another message. */
    private boolean bSubMessageFlag = false;

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;		
	}
	
	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
