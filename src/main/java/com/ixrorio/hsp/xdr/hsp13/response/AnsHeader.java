/*
 * Serializes and parses a response header holding a transaction ID, a status code and a reserved
 * string, with a fixed message ID in front unless the sub-message flag is set. GetLength, both
 * Save methods and both Load methods use one order: ID, transactionId, status, reserved. That
 * order differs from the field declaration order, so all five methods must change together. The
 * byte-array Save sizes its buffer from GetLength, so the two must count the same bytes.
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

public class AnsHeader implements IMessage {
	
	public static final int nMsgID = 0xe34d62a;
	
	public int		status;
	public String	reserved;
	public long		transactionId;
	

	/**
	 * When true, the leading message ID is left out of the length, the output and the input.
	 * Writer and reader must use the same setting, or every later field is read four bytes off.
	 */
	private boolean bSubMessageFlag = false;

	public int GetID(){
		return nMsgID;
	}
	
	public String GetName(){
		return "AnsHeader";
	}
	
	/**
	 * Must count exactly what the byte-array Save writes, in the same field set.
	 */
	public int GetLength() throws XDRException{
		int nLength = 0;
	
		if(!bSubMessageFlag){
			nLength += Serializer.GetIntLength(0xe34d62a);
	 	}
		nLength += Serializer.GetLongLength(transactionId);
		
		nLength += Serializer.GetIntLength(status);
		
		nLength += Serializer.GetStringLength(reserved,"");
		
	 	return nLength;
	}
	
	public void Save(OutputStream Stream) throws IOException,XDRException{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	
		if(!bSubMessageFlag){
			SaveStream.writeInt(0xe34d62a);
	 	}
	 	Serializer.SaveLong(SaveStream, transactionId);
	 			
	 	Serializer.SaveInt(SaveStream, status);
	 			
		Serializer.SaveString(SaveStream, reserved,"");
	 	return;
	}
	
	public byte[] Save() throws IOException,XDRException{
		// The array is exactly GetLength bytes long, so a field written here but not counted there
		// makes a put overflow the ByteBuffer.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if(!bSubMessageFlag){
			SaveStream.putInt(0xe34d62a);
	 	}
	 	
	 	Serializer.SaveLong(SaveStream, transactionId);
	 			
		Serializer.SaveInt(SaveStream, status);

	 			
		Serializer.SaveString(SaveStream, reserved,"");
	
	 	return Stream;
	}
	
	public void Load(InputStream Stream) throws IOException,XDRException{
		DataInputStream LoadStream = new DataInputStream(Stream);
	
		if(!bSubMessageFlag){
			// The ID is checked before any field is assigned, so a mismatch leaves the object
			// unchanged.
			int nTempMsgID = LoadStream.readInt();
			if(0xe34d62a != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		transactionId = Serializer.LoadLong(LoadStream);

		
		status = Serializer.LoadInt(LoadStream);

				
		reserved = Serializer.LoadString(LoadStream,"");

	 	return;
	}
	
	public int Load(byte[] Stream,int offset) throws IOException,XDRException{
		// An empty array is rejected even at offset 0, since 0 >= 0.
		if( ( offset >= Stream.length ) || ( offset < 0 ) )
			throw new XDRException("AnsHeader.Load() - Invalid value of offset");
	
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		
		((Buffer) LoadStream).position(offset);
	
		if(!bSubMessageFlag){
			int nTempMsgID = LoadStream.getInt();
			if(0xe34d62a != nTempMsgID)
				throw new XDRException("AnsHeader.Load() - Invalid message identifier");
		}
	
		transactionId = Serializer.LoadLong(LoadStream);
		
		status = Serializer.LoadInt(LoadStream);
		
		
		reserved = Serializer.LoadString(LoadStream,"");

	 	// Returns the bytes consumed, so a caller can advance to the next message. For example,
	 	// starting at offset 8 and ending at position 28 returns 20.
	 	return (LoadStream.position() - offset);
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}

}
