/*
 * Encodes and decodes a request made of a header, gameNo, a list of content-type ints, a
 * targetOption string, and offset and count ints. GetLength, both Save methods and both Load
 * methods use one fixed order: header, gameNo, list count, list items, string, offset, count. The
 * message ID comes first unless the sub-message flag is set. List elements must be Integer or
 * sizing and saving throw XDRException, and loading clears the list before filling it with the
 * decoded number of items.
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
import java.util.Vector;

public class ReqGetGameMailList implements IMessage{
	public static final int nMsgID = 0x22df3fa;

	public ReqHeader header = new ReqHeader();
	public int gameNo;
	/**
	 * Sent as an int count followed by one int per item; every element must be an Integer.
	 */
	public Vector contentTypeList = new Vector();
	/**
	 * Sized, written and read with the Serializer's string routines, each passing the same second
	 * argument so the three stay in step.
	 */
	public String targetOption;
	public int offset;
	public int count;

	private boolean bSubMessageFlag = false;

	public ReqGetGameMailList(){
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetGameMailList";
	}

	/**
	 * The total must equal what the array Save writes, since that Save allocates exactly this many
	 * bytes.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(0x22df3fa);
		
		nLength += Serializer.GetMessageLength(header);
		// The 4 added after gameNo is the list count; two content types give ID + header + gameNo
		// + 4 + two int lengths + string + offset + count.
		nLength += Serializer.GetIntLength(gameNo);nLength += 4;
		for( int i = 0; i < contentTypeList.size(); i++ ){
			Object obj = contentTypeList.elementAt(i);
			if( obj instanceof Integer == false){
				throw new XDRException("ReqGetGameMailList.GetLength() - Invalid element type. Element type must be Integer.");				
			}
			nLength += Serializer.GetIntLength(((Integer)obj).intValue());
		}

		nLength += Serializer.GetStringLength(targetOption, "");
		nLength += Serializer.GetIntLength(offset);
		nLength += Serializer.GetIntLength(count);

		return nLength;
	}

	/**
	 * Writes the ID through a DataOutputStream, then lets the Serializer write each field in the
	 * fixed order.
	 */
	public void Save(java.io.OutputStream Stream) throws java.io.IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.writeInt(0x22df3fa);
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream,gameNo);
		// The count goes out before the elements are checked, so a bad element throws after part
		// of the message has been written.
		Serializer.SaveInt(SaveStream, contentTypeList.size());
		for( int i = 0; i < contentTypeList.size(); i++ ){
			Object obj = contentTypeList.elementAt(i);
			if( obj instanceof Integer == false ){
				throw new XDRException("ReqGetGameMailList.GetLength() - Invalid element type. Element type must be Integer.");				
			}
			Serializer.SaveInt(SaveStream,((Integer)obj).intValue());
		}

		Serializer.SaveString(SaveStream,targetOption,"");
		Serializer.SaveInt(SaveStream,offset);
		Serializer.SaveInt(SaveStream,count);
	}        	
	
	/**
	 * Same writes as the stream Save, into a buffer of exactly GetLength() bytes.
	 */
	public byte[] Save() throws java.io.IOException, XDRException {
		byte Stream[] = new byte [GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(!bSubMessageFlag)
			SaveStream.putInt(0x22df3fa);		
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream,gameNo);
		Serializer.SaveInt(SaveStream, contentTypeList.size());
		for( int i = 0; i < contentTypeList.size(); i++ ){
			Object obj = contentTypeList.elementAt(i);
			if( obj instanceof Integer == false ){
				throw new XDRException("ReqGetGameMailList.GetLength() - Invalid element type. Element type must be Integer.");				
			}
			Serializer.SaveInt(SaveStream,((Integer)obj).intValue());
		}

		Serializer.SaveString(SaveStream,targetOption,"");
		Serializer.SaveInt(SaveStream,offset);
		Serializer.SaveInt(SaveStream,count);
		
	    return Stream;
	}
		
	/**
	 * A mismatched ID throws before any field is changed.
	 */
	public void Load(java.io.InputStream Stream) throws java.io.IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(0x22df3fa != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		// Cleared so that loading again does not add to the items of an earlier load.
		contentTypeList.clear();
		int contentTypeList_ItemCount = Serializer.LoadInt(LoadStream);
		for( int i = 0; i <contentTypeList_ItemCount; i++ ){
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));						    							
			contentTypeList.addElement(Item);
		}

		// Read after the list and before offset and count, matching the write order.
		targetOption = Serializer.LoadString(LoadStream,"");
		offset = Serializer.LoadInt(LoadStream);
		count = Serializer.LoadInt(LoadStream);
	}

	/**
	 * Returns the bytes consumed from offset, so the caller can move past this message.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException{
		// Only offsets from 0 to length minus 1 pass; an empty array always throws.
		if( offset >= Stream.length || offset < 0){
			throw new XDRException("ReqGetGameMailList.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(0x22df3fa != nTempMsgID)
			{
				throw new XDRException("ReqGetGameMailList.Load() - Invalid message identifier");
			}		
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		contentTypeList.clear();
		int contentTypeList_ItemCount = Serializer.LoadInt(LoadStream);
		for( int i = 0; i <contentTypeList_ItemCount; i++ )
		{
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));						    							
			contentTypeList.addElement(Item);
		}
		targetOption = Serializer.LoadString(LoadStream,"");
		// The parameter offset hides the field, so this. is needed; the parameter keeps the start
		// position used in the return value.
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
