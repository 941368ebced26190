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

/**
 * Response wrapping an ItemDeliveryResult. Wire layout: the message ID unless sent as a sub
 * message, the header, then the result message.
 */
public class AnsCancelItems implements IMessage
{
	/** Message ID */
	public static final int nMsgID = 227709402;
	
	/** Message Header */
	public AnsHeader header;
	/** ItemDelivery result */
	public ItemDeliveryResult itemDeliveryResult;
	
	// No translator section.
	
	// -----------------------------------------------------------------------
	// IMessage interface
	private boolean bSubMessageFlag = false;
	
	/**
	 #Constructor
	 */
	public AnsCancelItems()
	{
		header = new AnsHeader();
		// Load fills this object in place rather than replacing it, so it must be created before
		// loading.
		itemDeliveryResult = new ItemDeliveryResult();
		// No translator section.
	}
	
	/**
	 #Return byte length of this message without calling save function.
	 #@return byte length of this message
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		
		nLength += Serializer.GetMessageLength(header);
		// This total depends on ItemDeliveryResult's own layout, and Save() sizes its array from
		// it.
		nLength += Serializer.GetMessageLength(itemDeliveryResult);
		// No translator section
		
		return nLength;
	}
	
	/**
	 #Save message byte stream and return it.
	 #@returns message byte stream
	 */
	public byte[] Save() throws IOException, XDRException
	{
		byte Stream[] = new byte[GetLength()];
		
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		// Written after the header; both Load methods read it at the same place.
		Serializer.SaveMessage(SaveStream, itemDeliveryResult);
		// No translator section
		
		return Stream;
	}
	
	/**
	 #Save message byte stream to OutputStream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, itemDeliveryResult);
		// No translator section
	}
	
	/**
	 #Load message from byte stream.
	 #@param Stream - message byte stream for loading.
	 #@param nOffset - Offset of message byte stream.
	 #@return Loaded byte length.
	 */
	public int Load(byte[] Stream, int nOffset) throws IOException, XDRException
	{
		// A negative offset, or one at or past the end, is rejected; an empty array always fails.
		if (nOffset >= Stream.length || nOffset < 0)
		{
			throw new XDRException("AnsCancelItems.Load() - Invalid value of offset");
		}
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		
		((Buffer) LoadStream).position(nOffset);
		
		if (!bSubMessageFlag)
		{
			// If fewer than four bytes remain, getInt throws BufferUnderflowException before the
			// ID comparison.
			int nTempMsgID = LoadStream.getInt();
			
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsCancelItems.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		// The returned count covers the ID, header and result, so a caller can step to the next
		// message.
		Serializer.LoadMessage(LoadStream, itemDeliveryResult);
		// No translator section
		
		return LoadStream.position() - nOffset;
	}
	
	/**
	 #Load message from InputStream.
	 #@param Stream - InputStream for loading.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{		
		// There is no buffering, so only this message's bytes are read; Stream stays open.
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, itemDeliveryResult);
		// No translator section
	}
	
	/**
	 #Sub message flag setter.<br>
	 	When set, the message is written and read without its own message identifier.
	 #
	 */
	public void SetSubMessageFlag(boolean bFlag)
	{
		// Both ends must agree, or the header is read starting inside the ID bytes.
		bSubMessageFlag = bFlag;
	}
	
	/**
	 #Get flag of sub message.<br>
	 	When set, the message is written and read without its own message identifier.
	 #
	 */
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
	
	/**
	 #Message identifier getter
	 */
	public int GetID()
	{
		return nMsgID;
	}
	
	/**
	 #Message name getter
	 */
	public String GetName()
	{
		return "AnsCancelItems";
	}
	
}
