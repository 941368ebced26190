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
 * Response message with an AnsHeader as its only body. The wire form is an optional int id and
 * then the header.
 */
public class AnsSetGender implements IMessage
{

	/**
	 * Written ahead of the header unless the sub-message flag is set. Any other value read back
	 * makes Load throw.
	 */
	public final static int nMsgID = 124621098;
	public AnsHeader header;
	
	/**
	 * When set, the id is left out of the length, the output and the input alike, so sender and
	 * receiver must agree on it.
	 */
	private boolean bSubMessageFlag = false;
	
	/**
	* Default constructor
	*/
	public AnsSetGender()
	{
		header = new AnsHeader();
	}
	
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsSetGender";
	}

	/**
	* Get the real size(in bytes) of this object 
	* 
	* @return Size of this object 
	* @throws XDRException
	*/
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		// Message id
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);

		// header
		nLength += Serializer.GetMessageLength(header);

		return nLength;
	}

	/** 
	 * Save serialized message data using output stream.
	 * 
	 * @param Stream The output stream for saving message object.
	 * @throws IOException
	 * @throws XDRException
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		// The stream stays owned by the caller. Nothing here flushes or closes it.
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		// Message id
		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);

		// header
		Serializer.SaveMessage(SaveStream, header);
		
	}

	/**
	 * Serialize this message into a new byte array.
	 * 
	 * @return the serialized bytes
	 * @throws IOException
	 * @throws XDRException
	 */
	public byte[] Save() throws IOException, XDRException
	{
		// The buffer is sized exactly by GetLength. If that count is short, the writes below throw
		// BufferOverflowException.
		byte[] Stream = new byte[this.GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		// Message id
		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);

		// header
		Serializer.SaveMessage(SaveStream, header);
		
		return Stream;
	}

	/**
	 * Load message data from the input stream.
	 * 
	 * @param Stream
	 * @throws IOException
	 * @throws XDRException
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		// Message id
		if (!bSubMessageFlag)
		{
			// EOFException is thrown here if the stream ends before four bytes.
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		// header
		Serializer.LoadMessage(LoadStream, header);		
	}

	/**
	 * Load message data from a byte array.
	 *
	 * @param Stream the byte array created by received network packet
	 * @param offset position of byte array to init this message
	 * @return number of bytes read
	 * @throws IOException
	 * @throws XDRException
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Offsets below zero or at or beyond the array end fail, so an empty array never loads.
		if(offset >= Stream.length || offset < 0)			
			throw new XDRException("AnsSetGender.Load() - Invalid value of offset");
		
		// Calling position through Buffer binds to Buffer.position(int), which also exists on Java
		// 8.
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("AnsSetGender.Load() - Invalid message identifier");
		}
		// header
		Serializer.LoadMessage(LoadStream, header);
		
		// Bytes read from offset. For example, offset 4 and end position 20 give 16.
		return LoadStream.position()-offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag)	{	this.bSubMessageFlag = bSubMessageFlag;	}

	public boolean GetSubMessageFlag() 	{	return bSubMessageFlag;	}
}
