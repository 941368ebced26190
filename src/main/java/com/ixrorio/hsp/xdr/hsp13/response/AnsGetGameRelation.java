/*
 * Encodes and decodes a response carrying an answer header and one relation-type string, either to
 * a stream or to a byte array sized in advance. Unless the sub-message flag is set, each encoding
 * begins with the class's 4-byte message identifier. Loading checks that identifier before reading
 * the header and then the string, in the same order Save writes them.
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

public class AnsGetGameRelation implements IMessage 
{
	public static final int nMsgID = 143034842;
	
	public AnsGetGameRelation(){
	}
	
	public int		GetID()
	{
		return 143034842;
	}
	
	public String		GetName()
	{
		return "AnsGetGameRelation";
	}
	
	public AnsHeader header = new AnsHeader();
	public String relationType ;
	/**
	 * When true, GetLength, both Save forms and both Load forms skip the identifier, so the writer
	 * and the reader must hold the same setting.
	 */
	private boolean		bSubMessageFlag = false;
	
	public int GetLength() throws  XDRException 
	{
		int 	nLength = 0;
		
		if ( !bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength(143034842);
			                         }
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetStringLength(relationType, "");
		
		return nLength;
	}
	
	public void	Save(OutputStream Stream)  throws IOException , XDRException
	{
		DataOutputStream	SaveStream = new DataOutputStream(Stream);
		
		if ( !bSubMessageFlag )
		{
			SaveStream.writeInt(143034842);               
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveString(SaveStream, relationType, "");
	}	
	
	public byte[] Save()  throws IOException , XDRException
	{
		// The array is exactly GetLength() bytes. If GetLength and the writes below disagree,
		// ByteBuffer throws BufferOverflowException or leaves unwritten trailing zero bytes.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if ( !bSubMessageFlag )
		{
			SaveStream.putInt(143034842);  
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveString(SaveStream, relationType, "");
		
		return Stream;
	}
	
	public void	Load(InputStream	Stream) throws IOException , XDRException
	{
		DataInputStream	LoadStream = new DataInputStream(Stream);
		int	nTempMsgID;
		
		if ( !bSubMessageFlag )
		{
			nTempMsgID = LoadStream.readInt();
			if ( 143034842 != nTempMsgID )
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		relationType = Serializer.LoadString(LoadStream, "");
	}   
	
	public int Load(byte[] Stream, int offset)	throws IOException,  XDRException
	{
		// Rejects a negative offset and any offset at or past the end, so an empty array always
		// fails here before any reading.
		if ( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException("AnsGetGameRelation.Load() - Invalid value of offset");
		}
		
		ByteBuffer	LoadStream = ByteBuffer.wrap(Stream);
		int			nTempMsgID;
		
		LoadStream.position(offset);
		
		if ( !bSubMessageFlag )
		{
			nTempMsgID = LoadStream.getInt();
			if ( 143034842 != nTempMsgID )
			{
				throw new XDRException("AnsGetGameRelation.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		relationType = Serializer.LoadString(LoadStream, "");

		// Returns the bytes consumed: starting at offset 8 and ending at position 40 yields 32,
		// which lets a caller step to whatever follows in the array.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}	   
}
