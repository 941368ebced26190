/*
 * Serializes a request with a header, an int gameNo and a long memberNo through the XDR
 * Serializer. Unless the sub-message flag is set, a 4-byte message ID is written first and checked
 * first on load. GetLength, both Save methods and both Load methods follow one order (header,
 * gameNo, memberNo), and the array Save relies on GetLength for its exact buffer size.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReqGetGameMateCount implements IMessage{
	/**
	 * Must equal the literal written by both Save methods and compared by both Load methods.
	 */
	public static final int nMsgID = 0x45338ea;

	public ReqHeader header = new ReqHeader();
	public int gameNo;
	/**
	 * Sized with GetLongLength, written with SaveLong and read with LoadLong; every path must use
	 * the long routines for this field.
	 */
	public long memberNo;

	private boolean bSubMessageFlag = false;

	public ReqGetGameMateCount(){
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetGameMateCount";
	}

	/**
	 * Counts the ID only when the sub-message flag is off, as Save does.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(0x45338ea);
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(memberNo);

		return nLength;
	}

	public void Save(java.io.OutputStream Stream) throws java.io.IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.writeInt(0x45338ea);
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream,gameNo);
		Serializer.SaveLong(SaveStream,memberNo);
	}        	
	
	/**
	 * The buffer has exactly GetLength() bytes, so any extra write would make the ByteBuffer throw
	 * BufferOverflowException.
	 */
	public byte[] Save() throws java.io.IOException, XDRException {
		byte Stream[] = new byte [GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.putInt(0x45338ea);		
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream,gameNo);
		Serializer.SaveLong(SaveStream,memberNo);
		
	    return Stream;
	}
		
	/**
	 * A stream that ends before the ID makes readInt throw EOFException; a wrong ID throws
	 * XDRException.
	 */
	public void Load(java.io.InputStream Stream) throws java.io.IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(0x45338ea != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
	}

	/**
	 * Starts at offset and returns how many bytes the header, gameNo and memberNo took, plus the
	 * ID when it is present.
	 */
	public int Load(byte[] Stream, int offset) throws java.io.IOException, XDRException{
		// Offsets below 0 or at or past the end of the array throw before anything is read.
		if( offset >= Stream.length || offset < 0){
			throw new XDRException("ReqGetGameMateCount.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(0x45338ea != nTempMsgID)
			{
				throw new XDRException("ReqGetGameMateCount.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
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
