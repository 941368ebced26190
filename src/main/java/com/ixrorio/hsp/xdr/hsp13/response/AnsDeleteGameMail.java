/*
 * Serializes a message whose only payload is an AnsHeader, preceded by a 4-byte message ID unless
 * the sub-message flag is set. GetLength, both Save forms and both Load forms follow this two-part
 * layout. The byte-array Save sizes its array from GetLength before writing.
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

public class AnsDeleteGameMail implements IMessage
{
	/**
	 * Must match the literal written and checked below, or Load fails on output from Save.
	 */
	public static final int nMsgID = 34005930;

	public AnsHeader header =new AnsHeader();
	private boolean bSubMessageFlag = false;

	public int GetID()
	{
		return nMsgID;
	}


	public String GetName()
	{
		return "AnsDeleteGameMail";
	}


	public int GetLength() throws XDR.XDRException
	{
		int nLength = 0;
		if( !bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength( (int)34005930 );
		}
		nLength += Serializer.GetMessageLength(header);
		return nLength;
	}


	public void Save( OutputStream Stream ) throws IOException, XDR.XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream) ;
		if( !bSubMessageFlag )
		{
			SaveStream.writeInt( (int)34005930 );
		}
		Serializer.SaveMessage(SaveStream, header);
	}


	public byte[] Save() throws IOException, XDR.XDRException
	{
		// Sized by GetLength, so a field added to the writes below must also be counted there, or
		// the buffer overflows.
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		if( !bSubMessageFlag )
		{
			SaveStream.putInt( (int)34005930 );
		}
		Serializer.SaveMessage(SaveStream, header);
		return Stream;
	}


	public void Load( InputStream Stream ) throws IOException, XDR.XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream) ;
		if( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();
			// The ID is checked before the header is read, so a mismatch leaves header untouched.
			if( (int)34005930 != nTempMsgID ) { throw new XDRException("CLoginReq.Load() - Invalid message identifier"); }
		}
		Serializer.LoadMessage(LoadStream, header);
	}


	public int Load( byte[] Stream, int offset ) throws IOException, XDR.XDRException
	{
		// Only offsets from 0 to length-1 pass, e.g. for a 12-byte array offset 12 throws.
		if( offset >= Stream.length || offset < 0 ) { throw new XDR.XDRException("AnsDeleteGameMail.Load() - Invalid value of offset"); }
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position(offset);
		if( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();
			if( (int)34005930 != nTempMsgID ) { throw new XDRException("AnsDeleteGameMail.Load() - Invalid message identifier"); }
		}
		Serializer.LoadMessage(LoadStream, header);
		// The returned count lets a caller move to the next message: offset 0 ending at position
		// 12 returns 12.
		return (LoadStream.position()-offset);
	}


	public void SetSubMessageFlag( boolean bSubMessageFlag )
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}


	public boolean GetSubMessageFlag(  )
	{
		return this.bSubMessageFlag;
	}


}
