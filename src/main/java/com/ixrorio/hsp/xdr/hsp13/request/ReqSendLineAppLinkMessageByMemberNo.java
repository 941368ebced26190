/*
 * Encodes and decodes one request carrying a sender member number, a list of receiver member
 * numbers and seven strings: text, previewUrl, subText, altText, linkText, iLinkUri and aLinkUri.
 * GetLength, both Save forms and both Load forms walk one sequence: optional message ID, header,
 * sender, receiver count and entries, then the strings in that order. The byte-array Save
 * allocates exactly GetLength() bytes, so sizing and writing must cover the same fields. The
 * sub-message flag switches the ID prefix on or off in all of them together.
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

public class ReqSendLineAppLinkMessageByMemberNo  implements IMessage   {

	//	Message ID
	public static final int nMsgID = 39006698;

    //    Request Header
    public ReqHeader header = new ReqHeader();

    //    Sender MemberNo
    public long senderMemberNo;

    //    Receiver MemberNo List
    public Vector receiverMemberNoList = new Vector();

    //    text
    public String text;

    //    previewUrl
    public String previewUrl;

    //    subText
    public String subText;

    //    altText
    public String altText;

    //    linkText
    public String linkText;

    //    iLinkUri
    public String iLinkUri;

    //    aLinkUri
    public String aLinkUri;



	/**
	 * When true, the message ID is skipped everywhere, so a reader must use the same setting as
	 * the writer or each later field shifts.
	 */
	private boolean bSubMessageFlag = false;


	public int GetID()   {
		return nMsgID;
	}
	
	public String	GetName()   {
		return "ReqSendLineAppLinkMessageByMemberNo";
	}
	
	/**
	 * The size grows with the receiver count and with each of the seven strings. For example, two
	 * receivers add 4 plus two times GetLongLength.
	 */
	public int GetLength()   throws XDRException {
		int		nLength = 0;
		
		
		if(!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
	
		nLength += Serializer.GetMessageLength(this.header);

	    nLength += Serializer.GetLongLength(this.senderMemberNo);

		int		receiverMemberNoList_ItemCount = receiverMemberNoList.size();

		//	item count is written as a 4-byte int
		nLength += 4;
    
		// Every element must be a Long; anything else throws XDRException here, before Save is
		// reached.
		for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
		{
			Object tempObject = receiverMemberNoList.elementAt(i);
			
			if( !(tempObject instanceof Long) )   {
				throw new XDRException("ReqSendLineAppLinkMessageByMemberNo.GetLength() - Invalid element type. Element type must be Long.");
			}
			
		    nLength += Serializer.GetLongLength(((Long)tempObject).longValue());
		}

    nLength += Serializer.GetStringLength(this.text, "");

    nLength += Serializer.GetStringLength(this.previewUrl, "");

    nLength += Serializer.GetStringLength(this.subText, "");

    nLength += Serializer.GetStringLength(this.altText, "");

    nLength += Serializer.GetStringLength(this.linkText, "");

    nLength += Serializer.GetStringLength(this.iLinkUri, "");

    nLength += Serializer.GetStringLength(this.aLinkUri, "");


		return	nLength;
	}



	/**
	 * Writes through a DataOutputStream that is neither flushed nor closed; if a bad element is
	 * met, the bytes already written stay on the caller's stream.
	 */
	public void Save(OutputStream Stream)   throws IOException, XDRException {
		DataOutputStream	SaveStream = new DataOutputStream(Stream);
		
		
		if(!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveLong(SaveStream, this.senderMemberNo);

		int		receiverMemberNoList_ItemCount = receiverMemberNoList.size();

		
		// The count precedes the entries so Load knows how many longs to read before the strings
		// begin.
		Serializer.SaveInt(SaveStream, receiverMemberNoList_ItemCount);

	    
		for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
		{
			Object tempObject = receiverMemberNoList.elementAt(i);
			
			if( !(tempObject instanceof Long) )   {
				throw new XDRException("ReqSendLineAppLinkMessageByMemberNo.GetLength() - Invalid element type. Element type must be Long.");
			}
			
		    Serializer.SaveLong(SaveStream, ((Long)tempObject).longValue());

		}

    Serializer.SaveString(SaveStream, this.text, "");

    Serializer.SaveString(SaveStream, this.previewUrl, "");

    Serializer.SaveString(SaveStream, this.subText, "");

    Serializer.SaveString(SaveStream, this.altText, "");

    Serializer.SaveString(SaveStream, this.linkText, "");

    Serializer.SaveString(SaveStream, this.iLinkUri, "");

    Serializer.SaveString(SaveStream, this.aLinkUri, "");
	}
	
	
	
	/**
	 * The buffer is exactly GetLength() bytes and big-endian by default, like the stream form;
	 * writing more than that would throw BufferOverflowException.
	 */
	public byte[] Save()   throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);	
	
		if(!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveLong(SaveStream, this.senderMemberNo);

		int		receiverMemberNoList_ItemCount = receiverMemberNoList.size();

		
		Serializer.SaveInt(SaveStream, receiverMemberNoList_ItemCount);

	    
		for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
		{
			Object tempObject = receiverMemberNoList.elementAt(i);
			
			if( !(tempObject instanceof Long) )   {
				throw new XDRException("ReqSendLineAppLinkMessageByMemberNo.GetLength() - Invalid element type. Element type must be Long.");
			}
			
		    Serializer.SaveLong(SaveStream, ((Long)tempObject).longValue());

		}

    Serializer.SaveString(SaveStream, this.text, "");

    Serializer.SaveString(SaveStream, this.previewUrl, "");

    Serializer.SaveString(SaveStream, this.subText, "");

    Serializer.SaveString(SaveStream, this.altText, "");

    Serializer.SaveString(SaveStream, this.linkText, "");

    Serializer.SaveString(SaveStream, this.iLinkUri, "");

    Serializer.SaveString(SaveStream, this.aLinkUri, "");


		return	Stream;
	}
	



	/**
	 * An ID mismatch throws before any field changes; a failure partway leaves the earlier fields
	 * already replaced.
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
    
		this.senderMemberNo = Serializer.LoadLong(LoadStream);

		// Clearing first keeps a reused object from appending to receivers left over from an
		// earlier load.
		this.receiverMemberNoList.clear();
    	
    	int		receiverMemberNoList_ItemCount = Serializer.LoadInt(LoadStream);
    	
    	// The count is taken from the input; zero or a negative value yields an empty list, and
    	// each entry is boxed as a Long to match what Save expects.
    	for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
    	{
    		Long	Item = new Long(Serializer.LoadLong(LoadStream));
    		
    		receiverMemberNoList.addElement(Item);
    	}    	

		// After the list, the strings are read back in the order Save wrote them.
		this.text = Serializer.LoadString(LoadStream, "");

		this.previewUrl = Serializer.LoadString(LoadStream, "");

		this.subText = Serializer.LoadString(LoadStream, "");

		this.altText = Serializer.LoadString(LoadStream, "");

		this.linkText = Serializer.LoadString(LoadStream, "");

		this.iLinkUri = Serializer.LoadString(LoadStream, "");

		this.aLinkUri = Serializer.LoadString(LoadStream, "");

	}
	
	
	
	/**
	 * Rejects any offset outside 0 to length minus one, then decodes from there.
	 */
	public int	Load(byte[] Stream, int offset)   throws IOException, XDRException {
	
		if( (offset>=Stream.length)  ||  (offset < 0) )   {
			throw	new XDRException("ReqSendLineAppLinkMessageByMemberNo.Load() - Invalid value of offset");
		}
	
		ByteBuffer	LoadStream = ByteBuffer.wrap( Stream );
				
		LoadStream.position(offset);
		
		if(!bSubMessageFlag)
		{
			// With fewer than four bytes left, getInt throws BufferUnderflowException rather than
			// XDRException.
			int		nTempMsgID = LoadStream.getInt();
		
			if( nMsgID != nTempMsgID )   {
				throw	new XDRException("ReqSendLineAppLinkMessageByMemberNo.Load() - Invalid message identifier");
			}
			
		}	
	
		Serializer.LoadMessage(LoadStream, this.header);
    
		this.senderMemberNo = Serializer.LoadLong(LoadStream);

		this.receiverMemberNoList.clear();
    	
    	int		receiverMemberNoList_ItemCount = Serializer.LoadInt(LoadStream);
    	
    	for( int i = 0; i < receiverMemberNoList_ItemCount; i++ )
    	{
    		Long	Item = new Long(Serializer.LoadLong(LoadStream));
    		
    		receiverMemberNoList.addElement(Item);
    	}    	

		this.text = Serializer.LoadString(LoadStream, "");

		this.previewUrl = Serializer.LoadString(LoadStream, "");

		this.subText = Serializer.LoadString(LoadStream, "");

		this.altText = Serializer.LoadString(LoadStream, "");

		this.linkText = Serializer.LoadString(LoadStream, "");

		this.iLinkUri = Serializer.LoadString(LoadStream, "");

		this.aLinkUri = Serializer.LoadString(LoadStream, "");


		// Returns the bytes consumed; for example, starting at offset 20 and ending at position
		// 120 gives 100, so a caller can find where a following message starts.
		return	LoadStream.position() - offset;
	}





	public void SetSubMessageFlag(boolean bFlag)   {
		bSubMessageFlag = bFlag;
	}
	
	
	
	public boolean GetSubMessageFlag()   {
		return	bSubMessageFlag;
	}

} // class ReqSendLineAppLinkMessageByMemberNo
