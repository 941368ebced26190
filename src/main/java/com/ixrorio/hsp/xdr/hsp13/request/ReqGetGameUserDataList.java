/*
 * Encodes and decodes a request for per-member game data: a ReqHeader, a game number and a
 * variable-length list of member numbers. The list is sent as a 4-byte count followed by one long
 * per element, and the loaders rebuild it in the same order. GetLength and both Save methods
 * require every list element to be a Long. Save() calls GetLength before writing anything. Apart
 * from the list handling, the ID prefix, the sub-message flag and the offset handling work as in
 * the other request messages.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

public class ReqGetGameUserDataList implements IMessage
{
	public static final int nMsgID = (int)31399306L;	
	public ReqHeader header;
	public int gameNo;
	/**
	 * A raw Vector. GetLength and both Save methods throw XDRException on any element that is not
	 * a Long, and the loaders fill it only with Long values.
	 */
	public Vector memberNoList;
	
	public ReqGetGameUserDataList()
	{
		header = new ReqHeader();
		memberNoList = new Vector();
	}
	
	@Override
	public int GetID()
	{
		return nMsgID;
	}

	@Override
	public String GetName()
	{
		return "ReqGetGameUserDataList";
	}	

	@Override
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);	
		}
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		// A fixed four bytes for the element count that Save writes before the list. For example,
		// two members add 4 plus two GetLongLength results, and an empty list adds only the 4.
		nLength += 4;
		for(int i=0;i<memberNoList.size();i++)
		{
			Object obj = memberNoList.elementAt(i);
			if((obj instanceof Long) == false) throw new XDRException("ReqGetGameUserDataList.GetLength() - Invalid element type. Element type must be Long.");
			nLength += Serializer.GetLongLength(((Long)obj).longValue());
		}
		
		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		// The count goes ahead of the elements so that Load knows how many longs follow.
		Serializer.SaveInt(SaveStream, memberNoList.size());
		// A non-Long element throws only when the loop reaches it, and by then the ID, header,
		// gameNo, count and any earlier elements have already gone to the stream.
		for(int i=0;i<memberNoList.size();i++)
		{
			Object obj = memberNoList.elementAt(i);
			if((obj instanceof Long) == false) throw new XDRException("ReqGetGameUserDataList.GetLength() - Invalid element type. Element type must be Long.");			
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		}
	}

	@Override
	public byte[] Save() throws IOException, XDRException
	{
		// GetLength checks the whole list first, so a bad element throws here before a single byte
		// is put into the array.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for(int i=0;i<memberNoList.size();i++)
		{
			Object obj = memberNoList.elementAt(i);
			if((obj instanceof Long) == false) throw new XDRException("ReqGetGameUserDataList.GetLength() - Invalid element type. Element type must be Long.");			
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		}
		
		return Stream;
	}	

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.readInt();			
			if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		// Clearing first means the list ends up holding only what this load read, instead of being
		// appended to the previous content.
		memberNoList.clear();
		// The count is taken from the input as is. Zero or a negative value leaves the list empty.
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < memberNoList_ItemCount; i++)
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
	}
	
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if(offset >= Stream.length || offset < 0) throw new XDRException("ReqGetGameUserDataList.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		
		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();			
			if(nMsgID != nTempMsgID) throw new XDRException("ReqGetGameUserDataList.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		memberNoList.clear();
		// As in the stream form, the count read here drives the loop, so each element consumes one
		// long from the buffer.
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < memberNoList_ItemCount; i++)
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
		
		// Counts the ID, header, gameNo, the 4-byte count and every long read since offset.
		return LoadStream.position() - offset;
	}
	
	private boolean bSubMessageFlag = false;
	@Override
	public void SetSubMessageFlag(boolean bSubMessageFlag) {this.bSubMessageFlag = bSubMessageFlag;}
	@Override
	public boolean GetSubMessageFlag() {return bSubMessageFlag;}
}
