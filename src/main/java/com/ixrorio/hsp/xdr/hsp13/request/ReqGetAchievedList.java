/*
 * Encodes and decodes a request holding a header, a member number and a list of achievement ID
 * strings. They are laid out as an optional message ID, the header, the member number, an element
 * count, then each string. GetLength walks the same fields as the save paths, and the array form
 * of Save relies on it for its buffer size. Load reads the fields back in the same order, so any
 * new field must go in at the same position in all five methods.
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

public class ReqGetAchievedList implements IMessage
{
	public final static int nMsgID = 238887386;
	public ReqHeader header = new ReqHeader();
	public long memberNo;
	/**
	 * Raw Vector that must hold only Strings; a null entry fails the instanceof check and throws
	 * XDRException instead of being written.
	 */
	public Vector   achieveIdList = new Vector(); // String 

	private boolean bSubMessageFlag = false;

	@Override
	public int GetID() { return 238887386; }

	@Override
	public String GetName() { return "ReqGetAchievedList"; }

	@Override
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(238887386);

		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		// A fixed four bytes for the element count that precedes the strings.
		nLength += 4; // item count
		for(int i=0; i<achieveIdList.size(); i++) 
		{
			Object obj = achieveIdList.elementAt(i);
			if(!(obj instanceof String))
				throw new XDRException("ReqGetAchievedList.GetLength() - Invalid element type. Element type must be String.");
			// String sizes come from the serializer, so this sum stays correct only while
			// GetStringLength and SaveString agree on the encoding.
			nLength += Serializer.GetStringLength((String)obj, "");
		}

		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(238887386);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, achieveIdList.size());
		// As in the sizing loop, each element's type is checked at write time, so in this stream
		// form the earlier elements are already written when a bad one throws.
		for(int i=0; i<achieveIdList.size(); i++) 
		{
			Object obj = achieveIdList.elementAt(i);
			if(!(obj instanceof String))
				throw new XDRException("ReqGetAchievedList.GetLength() - Invalid element type. Element type must be String.");
			Serializer.SaveString(SaveStream, (String)obj, "");
		}
	}

	@Override
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(238887386);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, achieveIdList.size());
		for(int i=0; i<achieveIdList.size(); i++) 
		{
			Object obj = achieveIdList.elementAt(i);
			if(!(obj instanceof String))
				throw new XDRException("ReqGetAchievedList.GetLength() - Invalid element type. Element type must be String.");
			Serializer.SaveString(SaveStream, (String)obj, "");
		}
		
		return Stream;
	}

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(238887386 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);

		// Cleared before reading so that a reused object does not keep entries from an earlier
		// load; a count of zero or below adds nothing.
		achieveIdList.clear();
		int achieveIdList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<achieveIdList_ItemCount; i++) 
		{
			String Item = new String(Serializer.LoadString(LoadStream, ""));
			achieveIdList.addElement(Item);
		}

	}
	
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Rejects a negative offset or one at or past the end, which covers every offset into an
		// empty array.
		if( offset >= Stream.length || offset < 0 )
			throw new XDRException("ReqGetAchievedList.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(238887386 != nTempMsgID)
				throw new XDRException("ReqGetAchievedList.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);

		achieveIdList.clear();
		int achieveIdList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<achieveIdList_ItemCount; i++) 
		{
			String Item = new String(Serializer.LoadString(LoadStream, ""));
			achieveIdList.addElement(Item);
		}

		// Returns the bytes consumed; for example, starting at offset 4 and ending at position 60
		// returns 56.
		return (int)(LoadStream.position()-offset);
	}
	
	// ------ Overaide Message Contents ------
	@Override
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{ this.bSubMessageFlag = bSubMessageFlag; }
	@Override
	public boolean GetSubMessageFlag()
	{ return this.bSubMessageFlag; }	
};
