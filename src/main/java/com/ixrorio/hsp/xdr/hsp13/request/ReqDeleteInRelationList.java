/*
 * Round-trips a request holding a header, a member number, a relation type byte and a list of
 * member numbers. The list goes on the wire as an int count followed by one long per element.
 * GetLength, both Save methods and both Load methods walk it the same way, and the two Load
 * methods rebuild it from the count. As with the other fields, the message ID leads unless the
 * sub-message flag is set, and Load checks it first.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

public class ReqDeleteInRelationList implements IMessage {
	
	public static final int nMsgID = 260575418;

	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public byte relationType;
	/**
	 * Raw Vector that must hold only Long values; GetLength and both saves throw XDRException on
	 * any other element, null included.
	 */
	public Vector memberNoList/*<Long>*/ = new Vector();
	private boolean bSubMessageFlag = false;
	
	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqDeleteInRelationList"; }
	
	public int GetLength() throws XDRException
	{
		int nLength = 0;
	
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(260575418);
		}
		
		nLength += Serializer.GetMessageLength(header);	
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetByteLength(relationType);
		// item count
		nLength += 4;
	
		// With two elements the total gains the 4 count bytes plus two GetLongLength terms; an
		// empty list still costs 4.
		for (int i=0; i<memberNoList.size(); i++)
		{
			Object obj = memberNoList.elementAt(i);
			if (!(obj instanceof Long))
				throw new XDRException("ReqDeleteInRelationList.GetLength() - Invalid element type. Element type must be Long.");
			nLength += Serializer.GetLongLength(((Long)obj).longValue());
		} 
	
		return nLength;
	} 
	
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(260575418);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveByte(SaveStream, relationType);
		Serializer.SaveInt(SaveStream, memberNoList.size());
	
		for (int i=0; i<memberNoList.size(); i++)
		{
			Object obj = memberNoList.elementAt(i);
			// Elements before a non-Long one are already on the stream when this throws.
			if (!(obj instanceof Long))
				throw new XDRException("ReqDeleteInRelationList.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		} 
	}
	
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream;
		// GetLength checks every element first, so a bad element throws before this array is
		// allocated.
		Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(260575418);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveByte(SaveStream, relationType);
		Serializer.SaveInt(SaveStream, memberNoList.size());
	
		for (int i=0; i<memberNoList.size(); i++)
		{
			Object obj = memberNoList.elementAt(i);
			if (!(obj instanceof Long))
				throw new XDRException("ReqDeleteInRelationList.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		}
	
		return Stream;
	}
	
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
	
			if (260575418 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
	
		// header is passed in and not reassigned, so the same ReqHeader object is reused across
		// loads.
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		relationType = Serializer.LoadByte(LoadStream);
		// Cleared before reading so a reused instance gets the loaded list instead of old items
		// plus new ones; if a read then throws, the list is left partly filled.
		memberNoList.clear();
		int nTempMemberNoListItemCount = Serializer.LoadInt(LoadStream);
	
		for(int i = 0; i < nTempMemberNoListItemCount; i++)
		{
			Long Item;
			Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
	}
	
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		ByteBuffer 			LoadStream;
		int					nTempMsgID;
	
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqDeleteInRelationList.Load() - Invalid value of offset");
	
		// The Buffer cast on the following position call binds it to Buffer.position(int), a
		// method every Java runtime provides.
		LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
	
		if (!bSubMessageFlag)
		{
			nTempMsgID = LoadStream.getInt();
	
			if (260575418 != nTempMsgID)
				throw new XDRException("ReqDeleteInRelationList.Load() - Invalid message identifier");
		}
	
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		relationType = Serializer.LoadByte(LoadStream);
		memberNoList.clear();
		// A count of zero leaves the list empty and reads no more bytes for it.
		int nTempMemberNoListItemCount = Serializer.LoadInt(LoadStream);
	
		for(int i = 0; i < nTempMemberNoListItemCount; i++)
		{
			Long Item;
			Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
	
		// number of bytes consumed
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; }
	public boolean GetSubMessageFlag() { return bSubMessageFlag; }
};
