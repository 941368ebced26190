/*
 * Writes and reads a message of a 4-byte ID, an AnsHeader, and one relationType byte, in that
 * order. GetLength, both Save forms and both Load forms list these parts identically, and the
 * byte-array Save allocates exactly GetLength bytes. Setting the sub-message flag omits the ID
 * from all of them.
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

public class AnsDeleteInRelationList implements IMessage
{
	public static final int nMsgID = 117517722;

	public AnsHeader header =new AnsHeader();
	/**
	 * A signed Java byte, so values range from -128 to 127; it is stored after the header.
	 */
	public byte relationType;
	private boolean bSubMessageFlag = false;

	public int GetID()
	{
		return nMsgID;
	}


	public String GetName()
	{
		return "AnsDeleteInRelationList";
	}


	public int GetLength() throws XDR.XDRException
	{
		int nLength = 0;
		if( !bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength( (int)117517722 );
		}
		nLength += Serializer.GetMessageLength(header);
		// Counts the relationType byte so that the array built in Save has room for it after the
		// header.
		nLength += Serializer.GetByteLength(relationType);
		return nLength;
	}


	public void Save( OutputStream Stream ) throws IOException, XDR.XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream) ;
		if( !bSubMessageFlag )
		{
			SaveStream.writeInt( (int)117517722 );
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveByte(SaveStream, relationType);
	}


	public byte[] Save() throws IOException, XDR.XDRException
	{
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		if( !bSubMessageFlag )
		{
			SaveStream.putInt( (int)117517722 );
		}
		Serializer.SaveMessage(SaveStream, header);
		// Written after the header, and Load reads it after the header too; changing the order on
		// only one side misreads both values.
		Serializer.SaveByte(SaveStream, relationType);
		return Stream;
	}


	public void Load( InputStream Stream ) throws IOException, XDR.XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream) ;
		if( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();
			if( (int)117517722 != nTempMsgID ) { throw new XDRException("CLoginReq.Load() - Invalid message identifier"); }
		}
		Serializer.LoadMessage(LoadStream, header);
		// Assigned from the stream rather than filled in place, unlike header.
		relationType = Serializer.LoadByte(LoadStream);
	}


	public int Load( byte[] Stream, int offset ) throws IOException, XDR.XDRException
	{
		// Rejects offsets below 0 or at or beyond the array length, e.g. offset 5 in a 5-byte
		// array.
		if( offset >= Stream.length || offset < 0 ) { throw new XDR.XDRException("AnsDeleteInRelationList.Load() - Invalid value of offset"); }
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position(offset);
		if( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();
			if( (int)117517722 != nTempMsgID ) { throw new XDRException("AnsDeleteInRelationList.Load() - Invalid message identifier"); }
		}
		Serializer.LoadMessage(LoadStream, header);
		relationType = Serializer.LoadByte(LoadStream);
		// Reports the bytes consumed, including the trailing relationType byte.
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
