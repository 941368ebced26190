/*
 * Encodes and decodes a request holding a header and a list of member numbers, in a fixed order:
 * an optional message ID, the header, an element count, then one long per element. GetLength
 * computes the size of the output, and the array form of Save allocates exactly that many bytes.
 * The stream and array forms of Save and Load must walk the fields in that same order. One shared
 * sub-message flag decides whether the leading ID is present, so the writer and the reader must
 * agree on it.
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

public class ReqGetAchieveTotalListOfAllGame implements IMessage
{
	public final static int nMsgID = 170826826;
	public ReqHeader header = new ReqHeader();
	/**
	 * Raw Vector in which every element must be a Long; a null or any other object fails the
	 * instanceof check, so GetLength and both Save methods throw XDRException.
	 */
	public Vector   memberNoList = new Vector(); // long 

	private boolean bSubMessageFlag = false;

	@Override
	public int GetID() { return 170826826; }

	@Override
	public String GetName() { return "ReqGetAchieveTotalListOfAllGame"; }

	@Override
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(170826826);

		nLength += Serializer.GetMessageLength(header);
		// The element count is added as a fixed four bytes rather than through the serializer, to
		// cover the int written ahead of the elements.
		nLength += 4; // item count
		for(int i=0; i<memberNoList.size(); i++) 
		{
			Object obj = memberNoList.elementAt(i);
			if(!(obj instanceof Long))
				throw new XDRException("ReqGetAchieveTotalListOfAllGame.GetLength() - Invalid element type. Element type must be Long.");
			nLength += Serializer.GetLongLength(((Long)obj).longValue());
		}

		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(170826826);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for(int i=0; i<memberNoList.size(); i++) 
		{
			Object obj = memberNoList.elementAt(i);
			if(!(obj instanceof Long))
				throw new XDRException("ReqGetAchieveTotalListOfAllGame.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		}
	}

	@Override
	public byte[] Save() throws IOException, XDRException
	{
		// The array is exactly GetLength bytes and a ByteBuffer cannot grow, so the size
		// computation must count every field written below.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(170826826);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for(int i=0; i<memberNoList.size(); i++) 
		{
			Object obj = memberNoList.elementAt(i);
			if(!(obj instanceof Long))
				throw new XDRException("ReqGetAchieveTotalListOfAllGame.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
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
			if(170826826 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);

		// Cleared first so that loading into a reused object replaces the old list instead of
		// appending to it; a count of zero or below leaves the list empty.
		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<memberNoList_ItemCount; i++) 
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

	}
	
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if( offset >= Stream.length || offset < 0 )
			throw new XDRException("ReqGetAchieveTotalListOfAllGame.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(170826826 != nTempMsgID)
				throw new XDRException("ReqGetAchieveTotalListOfAllGame.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);

		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<memberNoList_ItemCount; i++) 
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

		// Returns the bytes consumed, so a caller can step to the next message in the same array;
		// for example, offset 8 and a final position of 40 give 32.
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
