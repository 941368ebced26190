/*
 * Defines a response that holds a response header followed by an age, and converts it to and from
 * a binary form. GetLength sizes the output for the array-based Save. Both Save methods write the
 * optional message ID, then the header, then the age, and both Load methods read them back in that
 * same order. The sub-message flag controls whether the ID is part of the data.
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

public class AnsSetBirthDate implements IMessage{
	public static final int nMsgID = 4866938;

	//AnsHeader
	public AnsHeader header = new AnsHeader();

	/**
	 *  나이 
	 */
	public int age;
	
	/**
	 * When true, the ID is omitted from the length, the output and the input. The writer and the
	 * reader must use the same setting.
	 */
	private boolean bSubMessageFlag = false;
	
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsSetBirthDate";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if(bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		
		// The age field is counted after the header because it is written after the header. Any
		// change to the field order must be made here, in both Save methods and in both Load
		// methods.
		nLength += Serializer.GetMessageLength(header);

		//int
		nLength += Serializer.GetIntLength(age);
		
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		//AnsHeader
		Serializer.SaveMessage(SaveStream,header);

		//int
		Serializer.SaveInt(SaveStream,age);	

	}

	// Save
	public byte[] Save() throws IOException, XDRException
	{
		// The array is sized by GetLength, so the header plus the age must fill it exactly.
		// Writing past the end makes the ByteBuffer throw.
		byte[] Stream = new byte[GetLength()];
		
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if(bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}
		
		//AnsHeader
		Serializer.SaveMessage(SaveStream,header);

		//int
		Serializer.SaveInt(SaveStream,age);	

		
		return Stream;
	}

	// Load
	public void Load(InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if(bSubMessageFlag == false)
		{
			// Checking the ID first means data holding another message type fails before the
			// header or the age is overwritten.
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		// AnsHeader
		Serializer.LoadMessage(LoadStream,header);
		
		//int
		this.age = Serializer.LoadInt(LoadStream);

	}

	// Load
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Negative offsets are refused, and so is an offset equal to or past the array length,
		// which makes an empty array fail.
		if(offset >= Stream.length || offset < 0)
		{
			throw new XDRException("AnsSetBirthDate.Load() - Invalid value of offset");
		}
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsSetBirthDate.Load() - Invalid message identifier");
			}
		}
		
		
		// AnsHeader
		Serializer.LoadMessage(LoadStream,header);
		
		//int
		this.age = Serializer.LoadInt(LoadStream);

		// The age is the last field read, so the position now marks the end of this message. The
		// difference from offset is the number of bytes consumed.
		return (LoadStream.position() - offset);
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}

}
