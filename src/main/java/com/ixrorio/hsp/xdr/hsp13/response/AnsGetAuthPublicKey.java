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

//------------------------------------------------------------------------------
public class AnsGetAuthPublicKey implements IMessage
{
	//--------------------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------------------
	public static final int nMsgID = 0x05E2845A;


	//--------------------------------------------------------------------------
	// Attributes
	//--------------------------------------------------------------------------
	public AnsHeader	header				= new AnsHeader();

	/**
	 * The key is written as a nested message right after the header, and its own methods define
	 * its bytes. It starts non-null, so Save sees null only if the field is reassigned.
	 */
	public ARsaPublicKey	key				= new ARsaPublicKey();

	/** Set when embedded in another message; the message ID is then omitted */
	private boolean bSubMessageFlag  = false;


	//--------------------------------------------------------------------------
	//  Message Interface Implementation
	//--------------------------------------------------------------------------
	public int GetID()
	{
		return AnsGetAuthPublicKey.nMsgID;
	}

	public String GetName()
	{
		return "AnsGetAuthPublicKey";
	}

	//--------------------------------------------------------------------------
	public int GetLength() throws XDR.XDRException
	{
		// The total is the optional 4-byte ID plus the header and key lengths. Save() allocates
		// exactly this, so it must match what Save writes.
		int nLength = 0;

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength( AnsGetAuthPublicKey.nMsgID );
		}

		// 1. header
		nLength += Serializer.GetMessageLength( this.header );

		// 2. public key
		nLength += Serializer.GetMessageLength( this.key );

		return nLength;
	}
	
	
	//--------------------------------------------------------------------------
	public void Save( OutputStream Stream ) throws IOException, XDR.XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream( Stream );

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			SaveStream.writeInt( AnsGetAuthPublicKey.nMsgID );
		}

		// 1. header
		Serializer.SaveMessage( SaveStream, this.header );

		// 2. public key
		Serializer.SaveMessage( SaveStream, this.key );
	}


	//--------------------------------------------------------------------------
	public byte[] Save() throws IOException, XDR.XDRException
	{
		// The array is sized by GetLength, so any field added to Save must also be counted there.
		byte [] Stream = new byte[this.GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			SaveStream.putInt( AnsGetAuthPublicKey.nMsgID );
		}

		// 1. header
		Serializer.SaveMessage( SaveStream, this.header );

		// 2. public key
		Serializer.SaveMessage( SaveStream, this.key );

		return Stream;
	}


	//--------------------------------------------------------------------------
	public void Load( InputStream Stream ) throws IOException, XDR.XDRException
	{
		// The sub-message flag must match the writer's, or the ID bytes are misread as header
		// data.
		DataInputStream LoadStream = new DataInputStream( Stream );

		// Check the MsgID only when this message is not an internal member
		if( !this.bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();

			if( AnsGetAuthPublicKey.nMsgID != nTempMsgID )
			{
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		// 1. header
		Serializer.LoadMessage( LoadStream, this.header );

		// 2. public key
		Serializer.LoadMessage( LoadStream, this.key );
	}


	//--------------------------------------------------------------------------
	public int Load( byte[] Stream, int offset ) throws IOException, XDR.XDRException
	{
		// An empty array always fails here, since no offset is below its length.
		if( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException( "AnsGetAuthPublicKey.Load() - Invalid value of offset" );
		}

		// The cast binds the call to Buffer.position(int). The method returns the bytes consumed
		// from offset.
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		( ( Buffer )LoadStream ).position( offset );


		// Check the MsgID only when this message is not an internal member
		if( !this.bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();

			if( AnsGetAuthPublicKey.nMsgID != nTempMsgID )
			{
				throw new XDRException( "AnsGetAuthPublicKey.Load() - Invalid message identifier" );
			}
		}


		// 1. header
		Serializer.LoadMessage( LoadStream, this.header );

		// 2. public key
		Serializer.LoadMessage( LoadStream, this.key );

		// Return loaded data Length 
		return LoadStream.position() - offset;
	}

	//--------------------------------------------------------------------------
	public void SetSubMessageFlag( boolean bSubMessageFlag )
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	//--------------------------------------------------------------------------
	public boolean GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}
}
