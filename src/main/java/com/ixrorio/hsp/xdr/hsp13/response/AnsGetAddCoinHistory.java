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
import java.util.Vector;

//------------------------------------------------------------------------------
public class AnsGetAddCoinHistory implements IMessage
{
	//--------------------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------------------
	public static final int nMsgID = 0x012E020A;


	//--------------------------------------------------------------------------
	// Attributes
	//--------------------------------------------------------------------------
	public AnsHeader	header				= new AnsHeader();

	/**
	 * Save accepts any IMessage element, but Load always rebuilds items as AddCoinHistory, so only
	 * that type round-trips.
	 */
	public Vector	historyList			= new Vector();

	/**
	 * The three balances follow the list in this order on the wire. Nothing here checks that the
	 * total equals free plus paid.
	 */
	public long	freeCoinBalance			;
	public long	paidCoinBalance			;
	public long	totalCoinBalance			;

	/** Set when embedded in another message; the message ID is then omitted */
	private boolean bSubMessageFlag  = false;


	//--------------------------------------------------------------------------
	//  Message Interface Implementation
	//--------------------------------------------------------------------------
	public int GetID()
	{
		return AnsGetAddCoinHistory.nMsgID;
	}

	public String GetName()
	{
		return "AnsGetAddCoinHistory";
	}

	//--------------------------------------------------------------------------
	public int GetLength() throws XDR.XDRException
	{
		// This must match Save byte for byte, because Save() allocates exactly this many bytes.
		// Each item adds its own message length: two 20-byte items add 40 beyond the 4-byte count.
		int nLength = 0;

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength( AnsGetAddCoinHistory.nMsgID );
		}

		// 1. header
		nLength += Serializer.GetMessageLength( this.header );

		// 2. List of that of series.
		// 1) Length
		nLength += 4;

		// 2) items
		for( int i=0; i < this.historyList.size(); ++i )
		{
			Object obj = this.historyList.elementAt(i);
			// A null element fails this check and throws.
			if( !( obj instanceof IMessage ) )
			{
				throw new XDRException( "AnsGetAddCoinHistory.GetLength() - Invalid element type. Element type must be XDR.IMessage." );
			}

			nLength += Serializer.GetMessageLength( ( IMessage )obj );
		}

		// 3. Amount of remaining balance of the Free coin Serializer.
		nLength += Serializer.GetLongLength( this.freeCoinBalance );

		// 4. Remaining balance of the paid Coin
		nLength += Serializer.GetLongLength( this.paidCoinBalance );

		// 5. Total coin balance of user
		nLength += Serializer.GetLongLength( this.totalCoinBalance );

		return nLength;
	}
	
	
	//--------------------------------------------------------------------------
	public void Save( OutputStream Stream ) throws IOException, XDR.XDRException
	{
		// The wrapper is not closed. An invalid element throws after the header and earlier items
		// are already written.
		DataOutputStream SaveStream = new DataOutputStream( Stream );

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			SaveStream.writeInt( AnsGetAddCoinHistory.nMsgID );
		}

		// 1. header
		Serializer.SaveMessage( SaveStream, this.header );

		// 2. List of that of series.
		// 1) Length
		Serializer.SaveInt( SaveStream, this.historyList.size() );

		for( int i=0; i < this.historyList.size(); ++i )
		{
			Object obj = this.historyList.elementAt(i);
			if( !( obj instanceof IMessage ) )
			{
				throw new XDRException( "AnsGetAddCoinHistory.GetLength() - Invalid element type. Element type must be XDR.IMessage." );
			}

			Serializer.SaveMessage( SaveStream, ( IMessage )obj );
		}

		// 3. Amount of remaining balance of the Free coin Serializer.
		Serializer.SaveLong( SaveStream, this.freeCoinBalance );

		// 4. Remaining balance of the paid Coin
		Serializer.SaveLong( SaveStream, this.paidCoinBalance );

		// 5. Total coin balance of user
		Serializer.SaveLong( SaveStream, this.totalCoinBalance );
	}


	//--------------------------------------------------------------------------
	public byte[] Save() throws IOException, XDR.XDRException
	{
		// GetLength's type checks run first, so a bad element throws before the buffer is touched.
		byte [] Stream = new byte[this.GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			SaveStream.putInt( AnsGetAddCoinHistory.nMsgID );
		}

		// 1. header
		Serializer.SaveMessage( SaveStream, this.header );

		// 2. List of that of series.
		// 1) Length
		Serializer.SaveInt( SaveStream, this.historyList.size() );

		for( int i=0; i < this.historyList.size(); ++i )
		{
			Object obj = this.historyList.elementAt(i);
			if( !( obj instanceof IMessage ) )
			{
				throw new XDRException( "AnsGetAddCoinHistory.GetLength() - Invalid element type. Element type must be XDR.IMessage." );
			}

			Serializer.SaveMessage( SaveStream, ( IMessage )obj );
		}

		// 3. Amount of remaining balance of the Free coin Serializer.
		Serializer.SaveLong( SaveStream, this.freeCoinBalance );

		// 4. Remaining balance of the paid Coin
		Serializer.SaveLong( SaveStream, this.paidCoinBalance );

		// 5. Total coin balance of user
		Serializer.SaveLong( SaveStream, this.totalCoinBalance );

		return Stream;
	}


	//--------------------------------------------------------------------------
	public void Load( InputStream Stream ) throws IOException, XDR.XDRException
	{
		// The ID is read only when this is not a sub-message, so writer and reader must agree on
		// the flag.
		DataInputStream LoadStream = new DataInputStream( Stream );

		// Check the MsgID only when this message is not an internal member
		if( !this.bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();

			if( AnsGetAddCoinHistory.nMsgID != nTempMsgID )
			{
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		// 1. header
		Serializer.LoadMessage( LoadStream, this.header );

		// 2. List of that of series.
		this.historyList.clear();
		//          An Item's count
		int historyList_ItemCount = Serializer.LoadInt( LoadStream );

		// A zero or negative count yields an empty list. Each item's own LoadMessage call decides
		// how many bytes it consumes.
		for( int i=0; i < historyList_ItemCount; ++i )
		{
			AddCoinHistory Item = new AddCoinHistory();
			Serializer.LoadMessage( LoadStream, Item );

			//          Add an Item
			this.historyList.addElement( Item );
		}


		// 3. Amount of remaining balance of the Free coin Serializer.
		this.freeCoinBalance = Serializer.LoadLong( LoadStream );

		// 4. Remaining balance of the paid Coin
		this.paidCoinBalance = Serializer.LoadLong( LoadStream );

		// 5. Total coin balance of user
		this.totalCoinBalance = Serializer.LoadLong( LoadStream );
	}


	//--------------------------------------------------------------------------
	public int Load( byte[] Stream, int offset ) throws IOException, XDR.XDRException
	{
		// An empty array always fails this check.
		if( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException( "AnsGetAddCoinHistory.Load() - Invalid value of offset" );
		}

		// The cast binds to Buffer.position(int). The return value below is the bytes consumed
		// from offset.
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		( ( Buffer )LoadStream ).position( offset );


		// Check the MsgID only when this message is not an internal member
		if( !this.bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();

			if( AnsGetAddCoinHistory.nMsgID != nTempMsgID )
			{
				throw new XDRException( "AnsGetAddCoinHistory.Load() - Invalid message identifier" );
			}
		}


		// 1. header
		Serializer.LoadMessage( LoadStream, this.header );

		// 2. List of that of series.
		this.historyList.clear();
		//          An Item's count
		int historyList_ItemCount = Serializer.LoadInt( LoadStream );

		for( int i=0; i < historyList_ItemCount; ++i )
		{
			AddCoinHistory Item = new AddCoinHistory();
			Serializer.LoadMessage( LoadStream, Item );

			//          Add an Item
			this.historyList.addElement( Item );
		}


		// 3. Amount of remaining balance of the Free coin Serializer.
		this.freeCoinBalance = Serializer.LoadLong( LoadStream );

		// 4. Remaining balance of the paid Coin
		this.paidCoinBalance = Serializer.LoadLong( LoadStream );

		// 5. Total coin balance of user
		this.totalCoinBalance = Serializer.LoadLong( LoadStream );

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
