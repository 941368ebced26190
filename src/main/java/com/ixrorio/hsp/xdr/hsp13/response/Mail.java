/*
 * Holds one mail record and converts it to and from a binary layout. The record has a mail number,
 * sender and receiver profiles with their admin game numbers, a content type, text, two timestamps
 * and a reserved string. GetLength, both Save overloads and both Load overloads walk the fields in
 * one fixed order. The private sub-message flag decides for all of them whether a 4-byte message
 * ID leads the record. The two Profile objects are handled through Serializer's message calls, so
 * their byte layout is whatever Profile defines.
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
import java.nio.ByteBuffer;

public class Mail implements IMessage {
	// Data Fields
	public long mailNo;
	/**
	 * Load passes this object to Serializer.LoadMessage and never reassigns the field, so it must
	 * be non-null before any load; the initializer ensures that for new instances.
	 */
	public Profile sender = new Profile();
	public int senderAdminGameNo;
	public Profile receiver = new Profile();
	public int receiverAdminGameNo;
	public int contentType;
	public String content;
	public String sentTimestamp;
	public String receivedTimestamp;
	public String reserved;
	
	// Constants
	public static final int nMsgID = 71272778;
	
	// Data Member
	private boolean bSubMessageFlag = false;
		
	/**
	 * This is the ID that Save writes and Load checks whenever the sub-message flag is off.
	 */
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "Mail";
	}
	
	/**
	 * Sums the byte counts in the same field order Save uses. Save() sizes its array from this
	 * total. A field saved but not counted here overflows the ByteBuffer, and one counted but not
	 * saved leaves trailing zero bytes.
	 */
	public int GetLength() throws XDRException 
	{
		int nLength = 0;
		
		// The ID header counts only for a standalone message, so setting the flag shrinks the
		// total by that header's length.
		if (false == bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		
		nLength += Serializer.GetLongLength(mailNo);
		nLength += Serializer.GetMessageLength(sender);
		nLength += Serializer.GetIntLength(senderAdminGameNo);
		nLength += Serializer.GetMessageLength(receiver);
		nLength += Serializer.GetIntLength(receiverAdminGameNo);
		nLength += Serializer.GetIntLength(contentType);
		nLength += Serializer.GetStringLength(content, "");
		nLength += Serializer.GetStringLength(sentTimestamp, "");
		nLength += Serializer.GetStringLength(receivedTimestamp, "");
		nLength += Serializer.GetStringLength(reserved, "");
		
		return nLength;
	}
	
	/**
	 * Writes to a stream the caller owns; the DataOutputStream wrapper is not closed here.
	 * writeInt emits the ID big-endian, which matches ByteBuffer's default order in Save(), so
	 * both overloads give the same bytes.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (false == bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		
		Serializer.SaveLong(SaveStream, mailNo);
		Serializer.SaveMessage(SaveStream, sender);
		Serializer.SaveInt(SaveStream, senderAdminGameNo);
		Serializer.SaveMessage(SaveStream, receiver);
		Serializer.SaveInt(SaveStream, receiverAdminGameNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveString(SaveStream, content, "");
		Serializer.SaveString(SaveStream, sentTimestamp, "");
		Serializer.SaveString(SaveStream, receivedTimestamp, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}	

	public byte[] Save() throws IOException, XDRException
	{
		// The array is exactly GetLength bytes and is returned whole, so it holds this record and
		// nothing else.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (false == bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		
		Serializer.SaveLong(SaveStream, mailNo);
		Serializer.SaveMessage(SaveStream, sender);
		Serializer.SaveInt(SaveStream, senderAdminGameNo);
		Serializer.SaveMessage(SaveStream, receiver);
		Serializer.SaveInt(SaveStream, receiverAdminGameNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveString(SaveStream, content, "");
		Serializer.SaveString(SaveStream, sentTimestamp, "");
		Serializer.SaveString(SaveStream, receivedTimestamp, "");
		Serializer.SaveString(SaveStream, reserved, "");
		return Stream;
	}	
	
	/**
	 * Reads the fields in exactly the order Save wrote them. A wrong ID throws before any field
	 * changes. A failure after that leaves the earlier fields already overwritten with new values.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		mailNo = Serializer.LoadLong(LoadStream);
		Serializer.LoadMessage(LoadStream, sender);
		senderAdminGameNo = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, receiver);
		receiverAdminGameNo = Serializer.LoadInt(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		content = Serializer.LoadString(LoadStream, "");
		sentTimestamp = Serializer.LoadString(LoadStream, "");
		receivedTimestamp = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
		
	}
	
	/**
	 * Decodes from the array starting at offset and returns the number of bytes consumed, so a
	 * caller can step to the next record. Example: with offset 20 and the flag off, the ID is read
	 * from bytes 20 to 23; if decoding ends at position 95, the method returns 75.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		int nMsgIDIndex = offset;		
		// Only the start is checked: offset must lie in [0, length), so an empty array always
		// throws. Running out of bytes later surfaces as ByteBuffer's BufferUnderflowException,
		// not XDRException.
		if ( offset >= Stream.length || offset < 0 )
			throw new XDRException("Mail.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(nMsgIDIndex);
		
		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("Mail.Load() - Invalid message identifier");
		}
		mailNo = Serializer.LoadLong(LoadStream);
		Serializer.LoadMessage(LoadStream, sender);
		senderAdminGameNo = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, receiver);
		receiverAdminGameNo = Serializer.LoadInt(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		content = Serializer.LoadString(LoadStream, "");
		sentTimestamp = Serializer.LoadString(LoadStream, "");
		receivedTimestamp = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
		
		return LoadStream.position() - offset;
	}
	
	/**
	 * Set this before GetLength, Save or Load. Saving with one setting and loading with the other
	 * shifts every field by the ID header.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
