/*
 * Encodes and decodes one request carrying a game number, a sender member number, a list of
 * receiver member numbers, a content type and a content string. Every method walks the same field
 * sequence: optional message ID, header, gameNo, senderMemberNo, receiver count and entries,
 * contentType, content. GetLength sizes that sequence, and the byte-array Save depends on it to
 * allocate its buffer. The sub-message flag switches the ID prefix on or off in all five encoding
 * methods at once.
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

public class ReqSendGameMails  implements IMessage   {

	//	Message ID
	public static final int nMsgID = 82256762;

    //    Request Header
    public ReqHeader header = new ReqHeader();

    //    Game No
    public int gameNo;

    //    Sender Member No
    public long senderMemberNo;

    //    Receiver Member No List
    public Vector receiverMemberNoList = new Vector();

    //    Content Type
    public int contentType;

    //    Content
    public String content;



	/**
	 * When true, the message ID is skipped when sizing, writing and reading, so a reader must be
	 * given the same flag value as the writer or every later field is read from the wrong
	 * position.
	 */
	private boolean bSubMessageFlag = false;


	public int GetID()   {
		return nMsgID;
	}
	
	public String	GetName()   {
		return "ReqSendGameMails";
	}
	
	/**
	 * The byte-array Save allocates exactly this many bytes, so any field added to Save must be
	 * added here too. For example, three receivers add 4 plus three times GetLongLength.
	 */
	public int GetLength()   throws XDRException {
		int		nLength = 0;
		
		
		if(!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
	
		nLength += Serializer.GetMessageLength(this.header);

	    nLength += Serializer.GetIntLength(this.gameNo);

	    nLength += Serializer.GetLongLength(this.senderMemberNo);

		int		receiverMemberNoList_ItemCount = receiverMemberNoList.size();

		//	item count is written as a 4-byte int
		nLength += 4;
    
		// A non-Long element, such as an Integer, aborts sizing with XDRException before anything
		// is written.
		for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
		{
			Object tempObject = receiverMemberNoList.elementAt(i);
			
			if( !(tempObject instanceof Long) )   {
				throw new XDRException("ReqSendGameMails.GetLength() - Invalid element type. Element type must be Long.");
			}
			
		    nLength += Serializer.GetLongLength(((Long)tempObject).longValue());
		}

    nLength += Serializer.GetIntLength(this.contentType);

    nLength += Serializer.GetStringLength(this.content, "");


		return	nLength;
	}



	/**
	 * The DataOutputStream wrapper is neither flushed nor closed, so the caller's stream stays
	 * open; if a bad list element is found partway, the bytes before it have already reached the
	 * stream.
	 */
	public void Save(OutputStream Stream)   throws IOException, XDRException {
		DataOutputStream	SaveStream = new DataOutputStream(Stream);
		
		
		if(!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveInt(SaveStream, this.gameNo);

	    Serializer.SaveLong(SaveStream, this.senderMemberNo);

		int		receiverMemberNoList_ItemCount = receiverMemberNoList.size();

		
		// The count goes before the entries so a reader knows how many longs to consume.
		Serializer.SaveInt(SaveStream, receiverMemberNoList_ItemCount);

	    
		for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
		{
			Object tempObject = receiverMemberNoList.elementAt(i);
			
			if( !(tempObject instanceof Long) )   {
				throw new XDRException("ReqSendGameMails.GetLength() - Invalid element type. Element type must be Long.");
			}
			
		    Serializer.SaveLong(SaveStream, ((Long)tempObject).longValue());

		}

    Serializer.SaveInt(SaveStream, this.contentType);

    Serializer.SaveString(SaveStream, this.content, "");
	}
	
	
	
	/**
	 * ByteBuffer is big-endian by default, matching the byte order of the stream form, and writing
	 * past the computed length would throw BufferOverflowException.
	 */
	public byte[] Save()   throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);	
	
		if(!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveInt(SaveStream, this.gameNo);

	    Serializer.SaveLong(SaveStream, this.senderMemberNo);

		int		receiverMemberNoList_ItemCount = receiverMemberNoList.size();

		
		Serializer.SaveInt(SaveStream, receiverMemberNoList_ItemCount);

	    
		for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
		{
			Object tempObject = receiverMemberNoList.elementAt(i);
			
			if( !(tempObject instanceof Long) )   {
				throw new XDRException("ReqSendGameMails.GetLength() - Invalid element type. Element type must be Long.");
			}
			
		    Serializer.SaveLong(SaveStream, ((Long)tempObject).longValue());

		}

    Serializer.SaveInt(SaveStream, this.contentType);

    Serializer.SaveString(SaveStream, this.content, "");


		return	Stream;
	}
	



	/**
	 * An ID mismatch throws before any field changes, while a failure later leaves the earlier
	 * fields already overwritten.
	 */
	public void Load(InputStream Stream)   throws IOException, XDRException {
		DataInputStream	LoadStream = new DataInputStream(Stream);


		if(!bSubMessageFlag)
		{
			int		nTempMsgID = LoadStream.readInt();
		
			if( nMsgID != nTempMsgID )   {
				throw	new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
		}	
	
		Serializer.LoadMessage(LoadStream, this.header);
    
		this.gameNo = Serializer.LoadInt(LoadStream);

		this.senderMemberNo = Serializer.LoadLong(LoadStream);

		// Clearing first makes a reused object hold only the entries from this read instead of
		// appending to an earlier list.
		this.receiverMemberNoList.clear();
    	
    	int		receiverMemberNoList_ItemCount = Serializer.LoadInt(LoadStream);
    	
    	// The count comes from the input; zero or a negative value leaves the list empty.
    	for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
    	{
    		Long	Item = new Long(Serializer.LoadLong(LoadStream));
    		
    		receiverMemberNoList.addElement(Item);
    	}    	

		this.contentType = Serializer.LoadInt(LoadStream);

		this.content = Serializer.LoadString(LoadStream, "");

	}
	
	
	
	/**
	 * Returns the number of bytes consumed, and rejects any offset outside 0 to length minus one.
	 * For example, starting at offset 10 and ending at position 58 returns 48.
	 */
	public int	Load(byte[] Stream, int offset)   throws IOException, XDRException {
	
		if( (offset>=Stream.length)  ||  (offset < 0) )   {
			throw	new XDRException("ReqSendGameMails.Load() - Invalid value of offset");
		}
	
		ByteBuffer	LoadStream = ByteBuffer.wrap( Stream );
				
		LoadStream.position(offset);
		
		if(!bSubMessageFlag)
		{
			int		nTempMsgID = LoadStream.getInt();
		
			if( nMsgID != nTempMsgID )   {
				throw	new XDRException("ReqSendGameMails.Load() - Invalid message identifier");
			}
			
		}	
	
		Serializer.LoadMessage(LoadStream, this.header);
    
		this.gameNo = Serializer.LoadInt(LoadStream);

		this.senderMemberNo = Serializer.LoadLong(LoadStream);

		this.receiverMemberNoList.clear();
    	
    	int		receiverMemberNoList_ItemCount = Serializer.LoadInt(LoadStream);
    	
    	for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
    	{
    		Long	Item = new Long(Serializer.LoadLong(LoadStream));
    		
    		receiverMemberNoList.addElement(Item);
    	}    	

		this.contentType = Serializer.LoadInt(LoadStream);

		this.content = Serializer.LoadString(LoadStream, "");


		return	LoadStream.position() - offset;
	}





	public void SetSubMessageFlag(boolean bFlag)   {
		bSubMessageFlag = bFlag;
	}
	
	
	
	public boolean GetSubMessageFlag()   {
		return	bSubMessageFlag;
	}

} // class ReqSendGameMails
