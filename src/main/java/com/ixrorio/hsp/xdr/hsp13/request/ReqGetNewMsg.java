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

/**
 * Represents a ReqGetNewMsg message.
 */
public class ReqGetNewMsg implements IMessage
{
    /**
     * Wire order is header then memberNo, and GetLength, both Save overloads and both Load
     * overloads must agree on it.
     */
    public ReqHeader header;
    public long memberNo;

	/**
	 * Message identifier.
	 */
	public final static int nMsgID = 58571898; 
	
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
    public ReqGetNewMsg() 
	{
        // Load fills this header in place, so it has to exist before loading.
        header = new ReqHeader();
        bSubMessageFlag = false;
	}	

	public int GetID()
	{
		return ReqGetNewMsg.nMsgID;
	}
	
	public String GetName()
	{
		return "ReqGetNewMsg";
	}
	
	//------------------------ Length of message -------------------------- 

    public int GetLength() throws XDRException
	{
		int nLength = 0;
		// Leaving out the identifier here must match leaving it out in Save. Without the
		// sub-message flag the length is one int, the header length and one long.
		if( bSubMessageFlag == false)
			nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetMessageLength(header);
        nLength += Serializer.GetLongLength(memberNo);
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
		Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
	}
	
    public byte[] Save() throws IOException, XDRException
    {
    	// The array is exactly GetLength bytes, so the two methods must count and write the same
    	// fields.
    	byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap( Stream);
		if( bSubMessageFlag == false)
		{
			SaveStream.putInt( nMsgID);			
		}
		Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
        return Stream;
    }
	
	//----------------------Load Message from byte stream -------------------

    public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);		
		//---------If it is not a sub-message, should read and check message identifier
		if( bSubMessageFlag == false)
		{
			// A wrong identifier throws before header or memberNo is touched.
			int nTempMsgID = LoadStream.readInt();
			if( nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
	}
	
	public int Load( byte[] Stream, int offset) throws IOException, XDRException
	{
        // Only offsets from 0 up to Stream.length - 1 are accepted.
        if( offset >= Stream.length || offset < 0)
        {
            throw new XDRException("ReqGetNewMsg.Load() - Invalid value of offset");
        }
		// After wrapping, the position is set through a Buffer cast so the call links on Java 8 as
		// well.
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);		
        ((Buffer) LoadStream).position(offset);
		//----------If it is not a sub-message, should read and check message identifier
		if( bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();
			if( nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqGetNewMsg.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
        // Returns the bytes consumed from offset, which lets a caller step to whatever follows in
        // the same array.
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
