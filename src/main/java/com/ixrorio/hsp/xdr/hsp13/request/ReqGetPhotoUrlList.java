/*
 * Holds a request with a shared header and a list of member numbers, laid out like the OAuth id
 * request: an optional message identifier, the header, an element count, then one long per member.
 * GetLength sizes the data for the array-returning Save. GetLength and both Save methods reject
 * any element that is not a Long. Each Load empties the list before reading, so the result
 * reflects only the bytes just read.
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

/**
 * Represents a ReqGetPhotoUrlList message.
 */
public class ReqGetPhotoUrlList implements IMessage
{
    public ReqHeader header;
    /**
     * Holds Long member numbers in wire order; nothing stops other types from being added, but
     * GetLength and Save throw on them.
     */
    public Vector memberNoList;

	/**
	 * Message identifier.
	 */
	public final static int nMsgID = 154287290; 
	
	/**
	 * Flag of sub-message.
	 * To save/load this message, if this value is true, this
	 * message will be treated as a sub-message and its message
	 * identifier will not be written or read.
	 */
	private boolean bSubMessageFlag;
	
	/**
	 * Default contructor
	 */
    public ReqGetPhotoUrlList() 
	{
        header = new ReqHeader();
        memberNoList = new Vector();
        bSubMessageFlag = false;
	}	

	public int GetID()
	{
		return ReqGetPhotoUrlList.nMsgID;
	}
	
	public String GetName()
	{
		return "ReqGetPhotoUrlList";
	}
	
	//------------------------ Length of message -------------------------- 

    public int GetLength() throws XDRException
	{
		int nLength = 0;
		if( bSubMessageFlag == false)
			nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetMessageLength(header);        
        // element count
        nLength += 4;
        // An empty list adds nothing here, so the total is only the identifier, the header and the
        // count.
        for( int i=0; i < memberNoList.size(); i++)
        {
            Object obj = memberNoList.elementAt(i);
            if( !(obj instanceof Long))
            {
                throw new XDRException("ReqGetPhotoUrlList.GetLength() - Invalid element type. Element type must be Long.");
            }
            nLength += Serializer.GetLongLength((long)(((Long)obj).longValue()));
        }
		return nLength;
	}
	
	//-------------------------- Save -------------------------------------

    public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if( bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);			
		}
		// The header comes before the list in both Save methods and both Load methods; moving it
		// in one place breaks reading in the others.
		Serializer.SaveMessage(SaveStream, header);
        
        Serializer.SaveInt(SaveStream, memberNoList.size());
        for( int i=0; i < memberNoList.size(); i++)
        {
            // Because each element is checked as it is written, an exception can arrive mid-write,
            // after part of this message has already gone to the stream.
            Object obj = memberNoList.elementAt(i);
            if( !(obj instanceof Long))
            {
                throw new XDRException("ReqGetPhotoUrlList.GetLength() - Invalid element type. Element type must be Long.");
            }
            Serializer.SaveLong(SaveStream, (long)(((Long)obj).longValue()));
        }
	}
	
    public byte[] Save() throws IOException, XDRException
    {
    	// Sizing from GetLength also runs the element type check before any bytes are written into
    	// the array.
    	byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap( Stream);
		if( bSubMessageFlag == false)
		{
			SaveStream.putInt( nMsgID);			
		}
		Serializer.SaveMessage(SaveStream, header);
        
        Serializer.SaveInt(SaveStream, memberNoList.size());
        for( int i=0; i < memberNoList.size(); i++)
        {
            Object obj = memberNoList.elementAt(i);
            if( !(obj instanceof Long))
            {
                throw new XDRException("ReqGetPhotoUrlList.GetLength() - Invalid element type. Element type must be Long.");
            }
            Serializer.SaveLong(SaveStream, (long)(((Long)obj).longValue()));
        }
        return Stream;
    }
	
	//----------------------Load Message from byte stream -------------------

    public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);		
		//---------If it is not a sub-message, should read and check message identifier
		if( bSubMessageFlag == false)
		{
			// Read before the header, so a message of another type is rejected without touching
			// this object's fields.
			int nTempMsgID = LoadStream.readInt();
			if( nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
        // Keeps earlier contents out of the result when the same object is loaded more than once.
        memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for( int i=0; i < memberNoList_ItemCount; i++)
		{
			// Each long is boxed as a Long, the only element type the save side accepts, so a
			// loaded object can be saved again unchanged.
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
	}
	
	public int Load( byte[] Stream, int offset) throws IOException, XDRException
	{
        // The offset must point inside the array; a negative offset or one equal to the length
        // throws before any read.
        if( offset >= Stream.length || offset < 0)
        {
            throw new XDRException("ReqGetPhotoUrlList.Load() - Invalid value of offset");
        }
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);		
        ((Buffer) LoadStream).position(offset);
		//----------If it is not a sub-message, should read and check message identifier
		if( bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();
			if( nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqGetPhotoUrlList.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
        memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for( int i=0; i < memberNoList_ItemCount; i++)
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
        // Bytes consumed from offset: with two member numbers and the flag set, this is the
        // header's bytes plus those of the count and the two longs.
        return LoadStream.position() - offset;
	}
	
	//--------------Set or get sub-message flag ---------------------------
	
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
