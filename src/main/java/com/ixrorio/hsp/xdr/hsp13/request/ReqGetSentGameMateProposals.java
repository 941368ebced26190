/*
 * Converts a request for sent game-mate proposals, made of a header, a game number and a member
 * number, to and from bytes through either streams or byte arrays. Each of GetLength, Save and
 * Load walks the same sequence: optional message id, header, gameNo, then memberNo. Here gameNo
 * comes before memberNo, unlike in the reusable-item request, so the two layouts are not
 * interchangeable. The array form of Save sizes its buffer from GetLength, and the sub-message
 * flag, read by all of these methods, decides whether the id leads.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.nio.Buffer;

public class ReqGetSentGameMateProposals implements IMessage {
	public static final int nMsgID = 155242;

	public ReqHeader					header = new ReqHeader();
	public int 	gameNo;
	public long 	memberNo;
	/**
	 * When true, this message is encoded without its own id, and whoever reads it must also set
	 * this flag to true.
	 */
	private boolean bSubMessageFlag = false;

	public int GetID()
	{
		return nMsgID;
	}
        
	public String GetName()
	{
		return "ReqGetSentGameMateProposals";
	}

	public int GetLength() throws XDRException
	{
		// This size must count exactly what Save writes, because the array form of Save allocates
		// exactly this many bytes and then fills them.
		int nLen = 0;
		if ( !bSubMessageFlag )
			nLen += Serializer.GetIntLength( nMsgID );
		nLen += Serializer.GetMessageLength( header );
		nLen += Serializer.GetIntLength( gameNo );
		nLen += Serializer.GetLongLength( memberNo );
		return nLen;
	}

	public void Save( java.io.OutputStream Stream ) throws java.io.IOException , XDRException
	{
		java.io.DataOutputStream SaveStream = new java.io.DataOutputStream( Stream );

		if ( !bSubMessageFlag )
			SaveStream.writeInt( nMsgID );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, gameNo );
		// The field order here must match the reads in both Load forms, because the data holds no
		// field names or tags.
		Serializer.SaveLong( SaveStream, memberNo );
	}

	public byte[] Save() throws java.io.IOException , XDRException
	{
		byte[] Stream = new byte[GetLength()];
		java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap( Stream );

		if ( !bSubMessageFlag )
			SaveStream.putInt( nMsgID );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, gameNo );
		Serializer.SaveLong( SaveStream, memberNo );

		return Stream;
	}

	public void Load( java.io.InputStream Stream ) throws java.io.IOException , XDRException
	{
		java.io.DataInputStream LoadStream = new java.io.DataInputStream( Stream );

		if ( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();
			// Data that belongs to another message type is rejected at this point, so its bytes
			// are never read into this message's fields.
			if ( nMsgID != nTempMsgID )
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
		}
		Serializer.LoadMessage( LoadStream, header );
		gameNo = Serializer.LoadInt( LoadStream );
		memberNo = Serializer.LoadLong( LoadStream );
	}

	public int Load( byte[] Stream , int offset ) throws java.io.IOException , XDRException
	{
		// An offset of 0 into an empty array also throws, because the check requires offset to be
		// less than the length.
		if ( offset >= Stream.length || offset < 0 )
			throw new XDRException( "ReqGetSentGameMateProposals.Load() - Invalid value of offset" );

		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap( Stream );
		((Buffer) LoadStream).position( offset );

		if ( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();
			if ( nMsgID != nTempMsgID )
				throw new XDRException( "ReqGetSentGameMateProposals.Load() - Invalid message identifier" );
		}
		Serializer.LoadMessage( LoadStream, header );
		gameNo = Serializer.LoadInt( LoadStream );
		memberNo = Serializer.LoadLong( LoadStream );

		// Returns how many bytes were read from offset onward, so a caller can add it to offset to
		// find where the next data starts.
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
