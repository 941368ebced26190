/*
 * Writes and reads a response that is a header followed by a counted list of mail entries: an
 * optional 4-byte message ID, the header, a 4-byte count, then each entry. GetLength gives the
 * exact size for the byte-array Save. The stream forms go through DataOutputStream and
 * DataInputStream, while the array forms wrap a ByteBuffer at an offset. All of them honour the
 * shared sub-message flag for the ID prefix.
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
import java.util.Vector;

public class AnsGetReceivedGameMails3 implements IMessage
{
	public AnsHeader header = new AnsHeader();
	/**
	 * Untyped Vector: GetLength and Save throw XDRException on the first element that is not an
	 * IMessage, and Load fills it only with newly created Mail objects.
	 */
	public Vector mailList = new Vector();

	/**
	 * Same number as the literal used by GetID and the serialization methods; those methods do not
	 * refer to this constant.
	 */
	public final static int nMsgID = 88353418;
	private boolean bSubMessageFlag = false;

	public int GetID()
	{
		return 88353418;
	}

	public String GetName()
	{
		return "AnsGetReceivedGameMails3";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if(bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength( 88353418 );
		}
		nLength += Serializer.GetMessageLength( header );
		// Constant 4 bytes for the count that precedes the entries, added whether or not the list
		// is empty.
		nLength += 4;
		for ( int i = 0; i < mailList.size(); i++ )
		{
			Object obj = mailList.elementAt( i );
			if ( obj instanceof IMessage )
			{
				nLength += Serializer.GetMessageLength( (IMessage) obj );
			}
			else
			{
				throw new XDRException( "AnsGetReceivedGameMails3.GetLength() - Invalid element type. Element type must be XDR.IMessage." );
			}
		}

		return nLength;
	}

	public void Save( OutputStream Stream ) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if(bSubMessageFlag == false)
		{
			SaveStream.writeInt( 88353418 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, mailList.size() );
		for ( int i = 0; i < mailList.size(); i++ )
		{
			Object obj = mailList.elementAt( i );
			if ( obj instanceof IMessage )
			{
				Serializer.SaveMessage( SaveStream, (IMessage) obj );
			}
			else
			{
				throw new XDRException( "AnsGetReceivedGameMails3.GetLength() - Invalid element type. Element type must be XDR.IMessage." );
			}
		}

	}

	public byte[] Save() throws IOException, XDRException
	{
		// Sizing the array by GetLength ties this method to GetLength: both must cover the same
		// fields in the same order for the buffer to be filled exactly.
		byte[] Stream = new byte[GetLength()];
		java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap( Stream );
		if(bSubMessageFlag == false)
		{
			SaveStream.putInt( 88353418 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, mailList.size() );
		for ( int i = 0; i < mailList.size(); i++ )
		{
			Object obj = mailList.elementAt( i );
			if ( obj instanceof IMessage )
			{
				Serializer.SaveMessage( SaveStream, (IMessage) obj );
			}
			else
			{
				throw new XDRException( "AnsGetReceivedGameMails3.GetLength() - Invalid element type. Element type must be XDR.IMessage." );
			}
		}

		return Stream;
	}


	public void Load( InputStream Stream ) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream( Stream );

		int 	nTempMsgID;
		if(bSubMessageFlag == false)
		{
			nTempMsgID	= LoadStream.readInt();
			if ( 88353418 != nTempMsgID )
			{
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}
		Serializer.LoadMessage( LoadStream, header );
		// Existing entries are dropped so that the loaded list reflects only the input.
		mailList.clear();
		int mailList_ItemCount = Serializer.LoadInt( LoadStream );
		for ( int i = 0; i < mailList_ItemCount; i++ )
		{
			Mail Item = new Mail();
			Serializer.LoadMessage( LoadStream, Item );
			mailList.addElement( Item );
		}

	}

	public int Load( byte[] Stream, int offset ) throws IOException, XDRException
	{
		// A negative offset, or one at or past the end of the array, is refused before the buffer
		// is positioned.
		if( ( offset >= Stream.length ) || ( offset < 0 ) )
		{
			throw new XDRException( "AnsGetReceivedGameMails3.Load() - Invalid value of offset" );
		}

		java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap( Stream );
		LoadStream.position( offset );

		int 	nTempMsgID;
		if(bSubMessageFlag == false)
		{
			nTempMsgID	= LoadStream.getInt();
			if ( 88353418 != nTempMsgID )
			{
				throw new XDRException( "AnsGetReceivedGameMails3.Load() - Invalid message identifier" );
			}
		}
		Serializer.LoadMessage( LoadStream, header );
		mailList.clear();
		int mailList_ItemCount = Serializer.LoadInt( LoadStream );
		for ( int i = 0; i < mailList_ItemCount; i++ )
		{
			Mail Item = new Mail();
			Serializer.LoadMessage( LoadStream, Item );
			mailList.addElement( Item );
		}

		// Returns bytes consumed from offset, e.g. offset 0 and an end position of 40 give 40.
		return (LoadStream.position() - offset);
	}

	/**
	 * Must be set before GetLength, Save or Load are called, because each of them reads the flag
	 * to decide whether the 4-byte ID is present.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}

}
