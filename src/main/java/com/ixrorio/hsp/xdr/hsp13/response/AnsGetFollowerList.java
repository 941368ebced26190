/*
 * Encodes and decodes a response made of a header and a list of nested messages, using either a
 * stream or a byte array. The order is an optional int message ID, the header, an element count,
 * and then each element as a message. The byte-array Save allocates exactly what GetLength
 * reports, so the length, save and load paths must stay in step. Saving takes any IMessage
 * element, but both Load methods always recreate the elements as Profile.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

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

public class AnsGetFollowerList implements IMessage
{
	/**
	 * Checked first on load unless the sub-message flag is set. Any other value throws
	 * XDRException.
	 */
	public static final int nMsgID = 14443370;

	public AnsHeader header;
	/**
	 * Raw Vector. Elements that are not IMessage, including null, make GetLength and both Save
	 * methods throw.
	 */
	public Vector profileList; //list of Profile

	/**
	 * When true, no ID is counted, written, read or checked, and the data begins with the header.
	 */
	private boolean bSubMessageFlag;

	public AnsGetFollowerList()
	{
		this.header = new AnsHeader();
		this.profileList = new Vector();

		this.bSubMessageFlag = false;
	}

	public int GetID()
	{
		return this.nMsgID;
	}

	public String GetName()
	{
		return "AnsGetFollowerList";
	}

	/**
	 * Example: not a sub-message with one profile gives GetIntLength(ID) + header length + 4 +
	 * that profile's GetMessageLength.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if(bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(this.nMsgID);
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ profileList ] 
		// ------------------------------		
		nLength += Serializer.GetMessageLength(this.header); //[ AnsGetFollowerList.header ] 
		// The 4 accounts for the element count written before the list.
		nLength += 4; //[ AnsGetFollowerList.profileList ] 
		for(int i = 0; i < profileList.size(); i++ )
		{
			Object obj = profileList.elementAt(i);

			if( obj instanceof IMessage )
			{
				nLength += Serializer.GetMessageLength((IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetFollowerList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}

		}
		
		return nLength;
	}
	
	/**
	 * An element failing its type check throws after the earlier bytes have already reached the
	 * caller's stream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream((OutputStream) Stream);

		if(bSubMessageFlag == false)
		{
			SaveStream.writeInt(this.nMsgID);
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ profileList ] 
		// ------------------------------
		Serializer.SaveMessage(SaveStream, this.header); //[ AnsGetFollowerList.header ] 

		Serializer.SaveInt(SaveStream, this.profileList.size());

		for(int i = 0; i < this.profileList.size(); i++)
		{
			Object obj = this.profileList.elementAt(i);

			if( obj instanceof IMessage )
			{
				Serializer.SaveMessage(SaveStream, (IMessage) obj) ;
			}
			else
			{
				throw new XDRException("AnsGetFollowerList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}

		}
		
	}

	/**
	 * The buffer length comes from GetLength, so the bytes Serializer writes must match the sizes
	 * it reports, or the ByteBuffer overflows or leaves trailing zeros.
	 */
	public byte [] Save() throws IOException, XDRException
	{

		int nLength = GetLength();
		byte [] Stream = new byte [nLength];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if(bSubMessageFlag == false)
		{
			SaveStream.putInt(this.nMsgID);
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ profileList ] 
		// ------------------------------
		Serializer.SaveMessage(SaveStream, this.header); //[ AnsGetFollowerList.header ] 

		Serializer.SaveInt(SaveStream, this.profileList.size());

		for(int i = 0; i < this.profileList.size(); i++)
		{
			Object obj = this.profileList.elementAt(i);

			if( obj instanceof IMessage )
			{
				Serializer.SaveMessage(SaveStream, (IMessage) obj) ;
			}
			else
			{
				throw new XDRException("AnsGetFollowerList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}

		}

		return Stream;
	}

	/**
	 * Loads into the existing header and clears the list before reading, so a reused instance
	 * holds only the new elements.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException	
	{
		DataInputStream LoadStream = new DataInputStream((InputStream)Stream);

		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.readInt();
			if(this.nMsgID == nTempMsgID) {
							}
			else
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ profileList ] 
		// ------------------------------
		Serializer.LoadMessage(LoadStream, this.header); //[ AnsGetFollowerList.header ] 

		profileList.clear();
    	int profileList_ItemCount = Serializer.LoadInt(LoadStream); 
    	// A count of zero or less leaves the list empty.
    	for (int i = 0; i < profileList_ItemCount; i++) 
    	{ 
	    	//element type is [ profile : Profile ] 
	    	com.ixrorio.hsp.xdr.hsp13.response.Profile Item = new com.ixrorio.hsp.xdr.hsp13.response.Profile();
	    	Serializer.LoadMessage(LoadStream, Item);
	    	this.profileList.addElement(Item);
    	}

	}

	/**
	 * Returns the bytes consumed from offset. Example: offset 4 with reading ending at position 36
	 * returns 32.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// A negative offset, or one at or beyond the end, throws before any read, so an empty
		// array always fails.
		if(offset >= Stream.length || offset < 0)
		{
			throw new XDRException("AnsGetFollowerList.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();
			if(this.nMsgID == nTempMsgID) {
							}
			else
			{
				throw new XDRException("AnsGetFollowerList.Load() - Invalid message identifier");
			}
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ profileList ] 
		// ------------------------------
		Serializer.LoadMessage(LoadStream, this.header); //[ AnsGetFollowerList.header ] 

		profileList.clear();
    	int profileList_ItemCount = Serializer.LoadInt(LoadStream); 
    	for (int i = 0; i < profileList_ItemCount; i++) 
    	{ 
	    	//element type is [ profile : Profile ] 
	    	com.ixrorio.hsp.xdr.hsp13.response.Profile Item = new com.ixrorio.hsp.xdr.hsp13.response.Profile();
	    	Serializer.LoadMessage(LoadStream, Item);
	    	this.profileList.addElement(Item);
    	}

		// Counts the ID only when the flag is false.
		return LoadStream.position() - offset;
	}

	/**
	 * Both sides must set this the same way, or the ID is misread as header bytes or expected
	 * where it is missing.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}

};
