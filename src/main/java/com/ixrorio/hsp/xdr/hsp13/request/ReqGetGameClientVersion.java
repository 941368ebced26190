/*
 * Serializes and parses a request that carries a request header and four ints (gameNo, osNo,
 * offset, count) through the XDR Serializer. Unless the sub-message flag is set, the output starts
 * with the message ID as a 4-byte big-endian int, and loading reads and checks that ID first.
 * GetLength, both Save methods and both Load methods handle the fields in the same order, so a
 * field change must be made in all five. The byte-array Save sizes its buffer from GetLength, so
 * the two must agree.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReqGetGameClientVersion implements IMessage{
	/**
	 * Written first and compared on load; the hex literal repeated in the methods below must stay
	 * equal to this value.
	 */
	public static final int nMsgID = 0xe8cae1a;

	public ReqHeader header = new ReqHeader();
	public int gameNo;
	public int osNo;
	public int offset;
	public int count;

	/**
	 * When true, the ID prefix is left out of the length, the output and the expected input, so
	 * the writer and the reader must set it the same way.
	 */
	private boolean bSubMessageFlag = false;

	public ReqGetGameClientVersion(){
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetGameClientVersion";
	}

	/**
	 * Adds the Serializer's size for each field in write order; the ID is counted only when it
	 * will be written.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(0xe8cae1a);
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetIntLength(osNo);
		nLength += Serializer.GetIntLength(offset);
		nLength += Serializer.GetIntLength(count);

		return nLength;
	}

	/**
	 * Wraps the caller's stream in a DataOutputStream, so the ID goes out big-endian before the
	 * Serializer writes the fields.
	 */
	public void Save(java.io.OutputStream Stream) throws java.io.IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.writeInt(0xe8cae1a);
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream,gameNo);
		Serializer.SaveInt(SaveStream,osNo);
		Serializer.SaveInt(SaveStream,offset);
		Serializer.SaveInt(SaveStream,count);
	}        	
	
	/**
	 * Fills an array of exactly GetLength() bytes; writing more than that would make the
	 * ByteBuffer throw BufferOverflowException.
	 */
	public byte[] Save() throws java.io.IOException, XDRException {
		byte Stream[] = new byte [GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.putInt(0xe8cae1a);		
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream,gameNo);
		Serializer.SaveInt(SaveStream,osNo);
		Serializer.SaveInt(SaveStream,offset);
		Serializer.SaveInt(SaveStream,count);
		
	    return Stream;
	}
		
	/**
	 * Reads the fields in the order Save writes them; a stream that ends early makes readInt throw
	 * EOFException.
	 */
	public void Load(java.io.InputStream Stream) throws java.io.IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(0xe8cae1a != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		osNo = Serializer.LoadInt(LoadStream);
		offset = Serializer.LoadInt(LoadStream);
		count = Serializer.LoadInt(LoadStream);
	}

	/**
	 * Decodes from offset and returns the bytes consumed: starting at 8 and ending at position 36
	 * returns 28, which lets a caller step to the next message.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException{
		// Only offsets inside the array pass, so an empty array always throws.
		if( offset >= Stream.length || offset < 0){
			throw new XDRException("ReqGetGameClientVersion.Load() - Invalid value of offset");
		}
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(0xe8cae1a != nTempMsgID)
			{
				throw new XDRException("ReqGetGameClientVersion.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		osNo = Serializer.LoadInt(LoadStream);
		// The parameter offset hides the field, so this. stores the decoded value while the
		// parameter stays the start position used in the return value.
		this.offset = Serializer.LoadInt(LoadStream);
		count = Serializer.LoadInt(LoadStream);
		// 처리한 바이트수 리턴
		return LoadStream.position() - offset; 			
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
