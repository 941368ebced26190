/*
 * Converts a paged request for sent mails to and from bytes; the request carries a header, a game
 * number, a sender member number, a content type, a starting mail number and a count. GetLength,
 * Save and Load each visit the fields in the same order, and the array form of Save trusts
 * GetLength for its buffer size, so a field added to one method must be added to all of them at
 * the same position. The sub-message flag is read by each of these methods and decides whether the
 * message id is written first and checked first.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.nio.Buffer;

public class ReqGetSentGameMails implements IMessage {
	public static final int nMsgID = 174148218;

	public ReqHeader					header = new ReqHeader();
	public int 	gameNo;
	public long 	senderMemberNo;
	public int 	contentType;
	public long 	mailNoOffset;
	public int 	count;
	/**
	 * When true, GetLength leaves out the id's size, Save leaves out the id, and Load skips the id
	 * check, so all three stay consistent with one another.
	 */
	private boolean bSubMessageFlag = false;

	public int GetID()
	{
		return nMsgID;
	}
        
	public String GetName()
	{
		return "ReqGetSentGameMails";
	}

	public int GetLength() throws XDRException
	{
		// The total is the sum of each field's encoded size, plus the id when this message stands
		// alone.
		int nLen = 0;
		if ( !bSubMessageFlag )
			nLen += Serializer.GetIntLength( nMsgID );
		nLen += Serializer.GetMessageLength( header );
		nLen += Serializer.GetIntLength( gameNo );
		nLen += Serializer.GetLongLength( senderMemberNo );
		nLen += Serializer.GetIntLength( contentType );
		nLen += Serializer.GetLongLength( mailNoOffset );
		nLen += Serializer.GetIntLength( count );
		return nLen;
	}

	public void Save( java.io.OutputStream Stream ) throws java.io.IOException , XDRException
	{
		java.io.DataOutputStream SaveStream = new java.io.DataOutputStream( Stream );

		// DataOutputStream writes the id big-endian, matching the ByteBuffer default that the
		// array form uses, so both Save forms lead with the same id bytes.
		if ( !bSubMessageFlag )
			SaveStream.writeInt( nMsgID );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, gameNo );
		Serializer.SaveLong( SaveStream, senderMemberNo );
		Serializer.SaveInt( SaveStream, contentType );
		Serializer.SaveLong( SaveStream, mailNoOffset );
		Serializer.SaveInt( SaveStream, count );
	}

	public byte[] Save() throws java.io.IOException , XDRException
	{
		// GetLength is called before any write, so the buffer size reflects the field values at
		// that moment.
		byte[] Stream = new byte[GetLength()];
		java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap( Stream );

		if ( !bSubMessageFlag )
			SaveStream.putInt( nMsgID );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, gameNo );
		Serializer.SaveLong( SaveStream, senderMemberNo );
		Serializer.SaveInt( SaveStream, contentType );
		Serializer.SaveLong( SaveStream, mailNoOffset );
		Serializer.SaveInt( SaveStream, count );

		return Stream;
	}

	public void Load( java.io.InputStream Stream ) throws java.io.IOException , XDRException
	{
		java.io.DataInputStream LoadStream = new java.io.DataInputStream( Stream );

		if ( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();
			// A different id means the bytes belong to another message type, and reading on would
			// decode them into the wrong fields.
			if ( nMsgID != nTempMsgID )
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
		}
		Serializer.LoadMessage( LoadStream, header );
		gameNo = Serializer.LoadInt( LoadStream );
		senderMemberNo = Serializer.LoadLong( LoadStream );
		contentType = Serializer.LoadInt( LoadStream );
		mailNoOffset = Serializer.LoadLong( LoadStream );
		// If a read fails partway through, the fields read before it already hold new values.
		count = Serializer.LoadInt( LoadStream );
	}

	public int Load( byte[] Stream , int offset ) throws java.io.IOException , XDRException
	{
		// Offsets run from zero to length minus one; for a 30-byte array, offset 30 or -1 throws
		// before any read.
		if ( offset >= Stream.length || offset < 0 )
			throw new XDRException( "ReqGetSentGameMails.Load() - Invalid value of offset" );

		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap( Stream );
		((Buffer) LoadStream).position( offset );

		if ( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();
			if ( nMsgID != nTempMsgID )
				throw new XDRException( "ReqGetSentGameMails.Load() - Invalid message identifier" );
		}
		Serializer.LoadMessage( LoadStream, header );
		gameNo = Serializer.LoadInt( LoadStream );
		senderMemberNo = Serializer.LoadLong( LoadStream );
		contentType = Serializer.LoadInt( LoadStream );
		mailNoOffset = Serializer.LoadLong( LoadStream );
		count = Serializer.LoadInt( LoadStream );

		// Subtracting the start offset turns the absolute buffer position into the count of bytes
		// this message used.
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
