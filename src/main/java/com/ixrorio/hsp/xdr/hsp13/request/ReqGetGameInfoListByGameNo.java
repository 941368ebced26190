/*
 * Serializes a request that carries a header and a variable-length list of game numbers. The list
 * is written as an int count followed by one int per element, with the message ID in front unless
 * the sub-message flag is set. GetLength and both Save methods throw XDRException for any element
 * that is not an Integer. Both Load methods clear the list and then refill it with as many ints as
 * the decoded count gives.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

public class ReqGetGameInfoListByGameNo implements IMessage{
	public static final int nMsgID = 0xb3056fa;

	public ReqHeader header = new ReqHeader();
	/**
	 * Raw Vector whose elements must all be Integer, or sizing and saving fail.
	 */
	public Vector gameNoList = new Vector();

	private boolean bSubMessageFlag = false;

	public ReqGetGameInfoListByGameNo(){
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetGameInfoListByGameNo";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;

		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(0xb3056fa);
		
		// The fixed 4 covers the count that Save writes before the elements; three elements give
		// ID + header + 4 + three int lengths.
		nLength += Serializer.GetMessageLength(header);nLength += 4;
		for( int i = 0; i < gameNoList.size(); i++ ){
			Object obj = gameNoList.elementAt(i);
			if( obj instanceof Integer == false){
				throw new XDRException("ReqGetGameInfoListByGameNo.GetLength() - Invalid element type. Element type must be Integer.");				
			}
			nLength += Serializer.GetIntLength(((Integer)obj).intValue());
		}

		return nLength;
	}

	/**
	 * The stream form writes through a DataOutputStream; the array form below does the same writes
	 * into a fixed-size buffer.
	 */
	public void Save(java.io.OutputStream Stream) throws java.io.IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.writeInt(0xb3056fa);
		
		Serializer.SaveMessage(SaveStream, header);
		// The count is written before the elements are checked, so a non-Integer element throws
		// after part of the message has already reached the stream.
		Serializer.SaveInt(SaveStream, gameNoList.size());
		for( int i = 0; i < gameNoList.size(); i++ )
		{
		    Object obj = gameNoList.elementAt(i);
			if( obj instanceof Integer == false)
			{
				throw new XDRException("ReqGetGameInfoListByGameNo.GetLength() - Invalid element type. Element type must be Integer.");				
			}
		    
			Serializer.SaveInt(SaveStream,((Integer)obj).intValue());
		}
	}        	
	
	/**
	 * Relies on GetLength counting the same elements, so the list must not change between the
	 * sizing and the writing.
	 */
	public byte[] Save() throws java.io.IOException, XDRException {
		byte Stream[] = new byte [GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.putInt(0xb3056fa);		
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNoList.size());
		for( int i = 0; i < gameNoList.size(); i++ )
		{
		    Object obj = gameNoList.elementAt(i);
			if( obj instanceof Integer == false)
			{
				throw new XDRException("ReqGetGameInfoListByGameNo.GetLength() - Invalid element type. Element type must be Integer.");				
			}
		    
			Serializer.SaveInt(SaveStream,((Integer)obj).intValue());
		}
		
	    return Stream;
	}
		
	/**
	 * Reads the header, then the count, then that many ints, mirroring Save.
	 */
	public void Load(java.io.InputStream Stream) throws java.io.IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(0xb3056fa != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		// Clearing first stops a reused object from keeping items from an earlier load.
		gameNoList.clear();
		// The decoded count drives the loop; a zero or negative count leaves the list empty.
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for( int i = 0; i <gameNoList_ItemCount; i++ )
		{
		    Integer Item = new Integer(Serializer.LoadInt(LoadStream));						    							
			gameNoList.addElement(Item);
		}
	}

	/**
	 * Returns the bytes consumed from offset, including the count and every element.
	 */
	public int Load(byte[] Stream, int offset) throws java.io.IOException, XDRException{
		if( offset >= Stream.length || offset < 0){
			throw new XDRException("ReqGetGameInfoListByGameNo.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(0xb3056fa != nTempMsgID)
			{
				throw new XDRException("ReqGetGameInfoListByGameNo.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNoList.clear();
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for( int i = 0; i <gameNoList_ItemCount; i++ )
		{
		    Integer Item = new Integer(Serializer.LoadInt(LoadStream));						    							
			gameNoList.addElement(Item);
		}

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
