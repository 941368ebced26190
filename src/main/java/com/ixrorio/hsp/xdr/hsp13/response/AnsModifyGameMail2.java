/*
 * Serializes and parses a response made only of a nested AnsHeader, with a fixed message ID in
 * front unless the sub-message flag is set. The header supplies the transaction ID, status and
 * reserved string, so this class only frames it with its own ID. GetLength, both Save methods and
 * both Load methods handle the ID and then the header, in that order.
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

public class AnsModifyGameMail2 implements IMessage {
	
	public static final int nMsgID = 0x1e19a5a;
	
	public AnsHeader	header;
	

	/**
	 * When set, no ID is counted, written or read, so the same setting must be used on both sides.
	 */
	private boolean bSubMessageFlag = false;

	/**
	 * The header exists before any load because Serializer.LoadMessage is handed this instance and
	 * its result is not assigned.
	 */
	public AnsModifyGameMail2(){
		header = new AnsHeader();
		
	}
	
	public int GetID(){
		return nMsgID;
	}
	
	public String GetName(){
		return "AnsModifyGameMail2";
	}
	
	/**
	 * The ID size is added only for top-level use, then the header's length. The byte-array Save
	 * sizes its buffer from this total.
	 */
	public int GetLength() throws XDRException{
		int nLength = 0;
	
		if(!bSubMessageFlag){
			nLength += Serializer.GetIntLength(0x1e19a5a);
	 	}
		nLength += Serializer.GetMessageLength(header);
		
	 	return nLength;
	}
	
	public void Save(OutputStream Stream) throws IOException,XDRException{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	
		if(!bSubMessageFlag){
			SaveStream.writeInt(0x1e19a5a);
	 	}
	 	Serializer.SaveMessage(SaveStream,header);			 	
	 	return;
	}
	
	public byte[] Save() throws IOException,XDRException{
		// The buffer is exactly GetLength bytes long, so the write order below must match what
		// GetLength counted.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if(!bSubMessageFlag){
			SaveStream.putInt(0x1e19a5a);
	 	}
	 	
	 	Serializer.SaveMessage(SaveStream, header);
	 	

	
	 	return Stream;
	}
	
	public void Load(InputStream Stream) throws IOException,XDRException{
		DataInputStream LoadStream = new DataInputStream(Stream);
	
		if(!bSubMessageFlag){
			// The ID is checked first, so a wrong ID throws with the header unchanged.
			int nTempMsgID = LoadStream.readInt();
			if(0x1e19a5a != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream,header);

	 	return;
	}
	
	public int Load(byte[] Stream,int offset) throws IOException,XDRException{
		// An empty array fails even at offset 0, as do negative offsets and offsets past the end.
		if( ( offset >= Stream.length ) || ( offset < 0 ) )
			throw new XDRException("AnsModifyGameMail2.Load() - Invalid value of offset");
	
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		
		((Buffer) LoadStream).position(offset);
	
		if(!bSubMessageFlag){
			int nTempMsgID = LoadStream.getInt();
			if(0x1e19a5a != nTempMsgID)
				throw new XDRException("AnsModifyGameMail2.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream,header);
		

	 	// Returns the bytes consumed. For example, starting at offset 12 and ending at position 40
	 	// returns 28.
	 	return (LoadStream.position() - offset);
	}
	
	/**
	 * Changes only this object's flag, not the nested header's.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}

}
