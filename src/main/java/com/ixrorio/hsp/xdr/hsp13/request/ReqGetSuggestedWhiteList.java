/*
 * Converts a paged request for a suggested list to and from bytes; the request carries a header, a
 * member number, a game number, an offset and a count. Each of GetLength, Save and Load handles
 * the fields in this order: optional id, header, memberNo, gameNo, offset, count. The array form
 * of Save allocates its buffer from GetLength, so every field written must also be counted there.
 * The public field offset shares its name with the start-position parameter of the array form of
 * Load, which is why that method tells the two apart explicitly.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.nio.Buffer;

public class ReqGetSuggestedWhiteList implements IMessage {
	public static final int nMsgID = 190808666;

	public ReqHeader					header = new ReqHeader();
	public long 	memberNo;
	public int 	gameNo;
	/**
	 * This field is part of the request data. It is separate from the array position passed to
	 * Load.
	 */
	public int 	offset;
	public int 	count;
	/**
	 * When true, neither Save form writes the id and neither Load form expects it.
	 */
	private boolean bSubMessageFlag = false;

	public int GetID()
	{
		return nMsgID;
	}
        
	public String GetName()
	{
		return "ReqGetSuggestedWhiteList";
	}

	public int GetLength() throws XDRException
	{
		int nLen = 0;
		if ( !bSubMessageFlag )
			nLen += Serializer.GetIntLength( nMsgID );
		nLen += Serializer.GetMessageLength( header );
		nLen += Serializer.GetLongLength( memberNo );
		nLen += Serializer.GetIntLength( gameNo );
		nLen += Serializer.GetIntLength( offset );
		nLen += Serializer.GetIntLength( count );
		// The count is memberNo, then three int fields, then the header, plus the id when it is
		// written.
		return nLen;
	}

	public void Save( java.io.OutputStream Stream ) throws java.io.IOException , XDRException
	{
		java.io.DataOutputStream SaveStream = new java.io.DataOutputStream( Stream );

		if ( !bSubMessageFlag )
			SaveStream.writeInt( nMsgID );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		Serializer.SaveInt( SaveStream, gameNo );
		Serializer.SaveInt( SaveStream, offset );
		Serializer.SaveInt( SaveStream, count );
	}

	public byte[] Save() throws java.io.IOException , XDRException
	{
		// The buffer holds exactly GetLength() bytes, so the six writes below must fill it with
		// nothing left over.
		byte[] Stream = new byte[GetLength()];
		java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap( Stream );

		if ( !bSubMessageFlag )
			SaveStream.putInt( nMsgID );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		Serializer.SaveInt( SaveStream, gameNo );
		Serializer.SaveInt( SaveStream, offset );
		Serializer.SaveInt( SaveStream, count );

		return Stream;
	}

	public void Load( java.io.InputStream Stream ) throws java.io.IOException , XDRException
	{
		java.io.DataInputStream LoadStream = new java.io.DataInputStream( Stream );

		if ( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();
			// A mismatch stops the read before the header, so the fields keep their earlier
			// values.
			if ( nMsgID != nTempMsgID )
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
		}
		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		gameNo = Serializer.LoadInt( LoadStream );
		// This method has no parameter named offset, so the name here refers to the field.
		offset = Serializer.LoadInt( LoadStream );
		count = Serializer.LoadInt( LoadStream );
	}

	public int Load( byte[] Stream , int offset ) throws java.io.IOException , XDRException
	{
		// This checks the parameter, which is the start position in the array, not the offset
		// field.
		if ( offset >= Stream.length || offset < 0 )
			throw new XDRException( "ReqGetSuggestedWhiteList.Load() - Invalid value of offset" );

		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap( Stream );
		((Buffer) LoadStream).position( offset );

		if ( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();
			if ( nMsgID != nTempMsgID )
				throw new XDRException( "ReqGetSuggestedWhiteList.Load() - Invalid message identifier" );
		}
		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		gameNo = Serializer.LoadInt( LoadStream );
		// the parameter shadows the field here
		this.offset = Serializer.LoadInt( LoadStream );
		count = Serializer.LoadInt( LoadStream );

		// The parameter is subtracted here, not the field loaded above. For example, a start of 4
		// and an end position of 36 returns 32.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag( boolean bFlag )
	{
		bSubMessageFlag = bFlag;
	}

	public boolean GetSubMessageFlag( )
	{
		return bSubMessageFlag;
	}

}
