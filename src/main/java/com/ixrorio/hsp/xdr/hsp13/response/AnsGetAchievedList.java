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
import java.util.HashMap;
import java.util.Vector;

//------------------------------------------------------------------------------
public class AnsGetAchievedList implements IMessage
{
	//--------------------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------------------
	public static final int nMsgID = 0x00EBD91A;


	//--------------------------------------------------------------------------
	// Attributes
	//--------------------------------------------------------------------------
	/** Message header */
	public AnsHeader	header				= new AnsHeader();

	/**
	 * Elements must be Strings. GetLength and both Save methods throw XDRException on any other
	 * element, null included.
	 */
	public Vector	achieveIdList			= new Vector();

	/** A map of achievement id and retrieve flag */
	public HashMap	achievedMap			= new HashMap();

	/** Set when embedded in another message; the message ID is then omitted */
	private boolean bSubMessageFlag  = false;


	//--------------------------------------------------------------------------
	//  Message Interface Implementation
	//--------------------------------------------------------------------------
	public int GetID()
	{
		return AnsGetAchievedList.nMsgID;
	}

	public String GetName()
	{
		return "AnsGetAchievedList";
	}

	//--------------------------------------------------------------------------
	public int GetLength() throws XDR.XDRException
	{
		// This must count exactly the bytes Save writes, because Save() sizes its array from this
		// result. With both collections empty and the ID included, it is the 4-byte ID plus the
		// header length plus 8 for the two counts.
		int nLength = 0;

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength( AnsGetAchievedList.nMsgID );
		}

		// 1. header
		nLength += Serializer.GetMessageLength( this.header );

		// 2. List of set of Achieve ID
		// 1) Length
		nLength += 4;

		// 2) items
		for( int i=0; i < this.achieveIdList.size(); ++i )
		{
			Object obj = this.achieveIdList.elementAt(i);
			if( !( obj instanceof String ) )
			{
				throw new XDRException( "AnsGetAchievedList.GetLength() - Invalid element type. Element type must be String." );
			}

			nLength += Serializer.GetStringLength( ( String )obj, "" );
		}

		// 3. A map of achievement id and retrieve flag
		// 1) Length
		nLength += 4;

		// 2) key items
		// return a key-set as a vector 
		Vector vecKeys_achievedMap = new Vector( this.achievedMap.keySet() );
		// 2) items
		for( int i=0; i < vecKeys_achievedMap.size(); ++i )
		{
			// HashMap key order is unspecified, but the summed length does not depend on it.
			Object objKey = vecKeys_achievedMap.elementAt(i);
			Object objValue = this.achievedMap.get( objKey );

			// A null key, or a key with a missing or non-Boolean value, fails these checks and
			// throws.
			if( !( objKey instanceof String ) )
			{
				throw new XDRException( "AnsGetAchievedList.GetLength() - Invalid key type. Key must be String." );
			}

			nLength += Serializer.GetStringLength( ( String )objKey, "" );

			if( !( objValue instanceof Boolean ) )
			{
				throw new XDRException( "AnsGetAchievedList.GetLength() - Invalid value type. Value must be Boolean." );
			}

			nLength += Serializer.GetBooleanLength( ( Boolean )objValue );
		}

		return nLength;
	}
	
	
	//--------------------------------------------------------------------------
	public void Save( OutputStream Stream ) throws IOException, XDR.XDRException
	{
		// The wrapper is never closed, so the caller's stream stays open. If an element fails its
		// type check, the bytes written before it are already in the stream.
		DataOutputStream SaveStream = new DataOutputStream( Stream );

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			SaveStream.writeInt( AnsGetAchievedList.nMsgID );
		}

		// 1. header
		Serializer.SaveMessage( SaveStream, this.header );

		// 2. List of set of Achieve ID
		// 1) Length
		Serializer.SaveInt( SaveStream, this.achieveIdList.size() );

		// 2) items
		for( int i=0; i < this.achieveIdList.size(); ++i )
		{
			Object obj = this.achieveIdList.elementAt(i);
			if( !( obj instanceof String ) )
			{
				throw new XDRException( "AnsGetAchievedList.GetLength() - Invalid element type. Element type must be String." );
			}

			Serializer.SaveString( SaveStream, ( String )obj, "" );
		}

		// 3. A map of achievement id and retrieve flag
		// return a key-set as a vector 
		Vector vecKeys_achievedMap = new Vector( this.achievedMap.keySet() );
		// 1) Length
		Serializer.SaveInt( SaveStream, vecKeys_achievedMap.size() );

		// Entries go out in the map's own iteration order, so equal maps may produce different
		// bytes. Load does not depend on that order.
		for( int i=0; i < vecKeys_achievedMap.size(); ++i )
		{
			Object objKey = vecKeys_achievedMap.elementAt(i);
			Object objValue = this.achievedMap.get( objKey );

			if( !( objKey instanceof String ) )
			{
				throw new XDRException( "AnsGetAchievedList.Save() - Invalid key type. Key must be String." );
			}

			Serializer.SaveString( SaveStream, ( String )objKey, "" );

			if( !( objValue instanceof Boolean ) )
			{
				throw new XDRException( "AnsGetAchievedList.Save() - Invalid value type. Value must be Boolean." );
			}

			Serializer.SaveBoolean( SaveStream, ( Boolean )objValue );
		}
	}


	//--------------------------------------------------------------------------
	public byte[] Save() throws IOException, XDR.XDRException
	{
		// GetLength runs the same type checks first, so a bad element throws before any byte is
		// written. If the layout below ever drifts from GetLength, ByteBuffer overflows or the
		// tail stays zero.
		byte [] Stream = new byte[this.GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

		// Append length of MsgID when only the case which this message is not as internal member
		if( !this.bSubMessageFlag )
		{
			SaveStream.putInt( AnsGetAchievedList.nMsgID );
		}

		// 1. header
		Serializer.SaveMessage( SaveStream, this.header );

		// 2. List of set of Achieve ID
		// 1) Length
		Serializer.SaveInt( SaveStream, this.achieveIdList.size() );

		// 2) items
		for( int i=0; i < this.achieveIdList.size(); ++i )
		{
			Object obj = this.achieveIdList.elementAt(i);
			if( !( obj instanceof String ) )
			{
				throw new XDRException( "AnsGetAchievedList.GetLength() - Invalid element type. Element type must be String." );
			}

			Serializer.SaveString( SaveStream, ( String )obj, "" );
		}

		// 3. A map of achievement id and retrieve flag
		// return a key-set as a vector 
		Vector vecKeys_achievedMap = new Vector( this.achievedMap.keySet() );
		// 1) Length
		Serializer.SaveInt( SaveStream, vecKeys_achievedMap.size() );

		for( int i=0; i < vecKeys_achievedMap.size(); ++i )
		{
			Object objKey = vecKeys_achievedMap.elementAt(i);
			Object objValue = this.achievedMap.get( objKey );

			if( !( objKey instanceof String ) )
			{
				throw new XDRException( "AnsGetAchievedList.Save() - Invalid key type. Key must be String." );
			}

			Serializer.SaveString( SaveStream, ( String )objKey, "" );

			if( !( objValue instanceof Boolean ) )
			{
				throw new XDRException( "AnsGetAchievedList.Save() - Invalid value type. Value must be Boolean." );
			}

			Serializer.SaveBoolean( SaveStream, ( Boolean )objValue );
		}

		return Stream;
	}


	//--------------------------------------------------------------------------
	public void Load( InputStream Stream ) throws IOException, XDR.XDRException
	{
		// The sub-message flag must match the writer's, or the 4-byte ID is skipped or misread. A
		// stream that ends early fails with an IOException from the wrapper.
		DataInputStream LoadStream = new DataInputStream( Stream );

		// Check the MsgID only when this message is not an internal member
		if( !this.bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.readInt();

			if( AnsGetAchievedList.nMsgID != nTempMsgID )
			{
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		// 1. header
		Serializer.LoadMessage( LoadStream, this.header );

		// 2. List of set of Achieve ID
		this.achieveIdList.clear();
		//          An Item's count
		int achieveIdList_ItemCount = Serializer.LoadInt( LoadStream );

		// A zero or negative count leaves the list empty. Earlier contents were cleared above, so
		// a reused object does not append to old data.
		for( int i=0; i < achieveIdList_ItemCount; ++i )
		{
			String Item = new String( Serializer.LoadString( LoadStream, "" ) );

			//          Add an Item
			this.achieveIdList.addElement( Item );
		}


		// 3. A map of achievement id and retrieve flag
		this.achievedMap.clear();
		//         An Item's count of KEY
		int achievedMap_ItemCount = Serializer.LoadInt( LoadStream );

		// A repeated key overwrites the earlier entry, so the map can end up smaller than the
		// count, and the last value wins.
		for( int i=0; i < achievedMap_ItemCount; ++i )
		{
			String KeyItem = new String( Serializer.LoadString( LoadStream, "" ) );
			Boolean ValueItem = new Boolean( Serializer.LoadBoolean( LoadStream ) );

			//          Add an Item
			this.achievedMap.put( KeyItem, ValueItem );
		}
	}


	//--------------------------------------------------------------------------
	public int Load( byte[] Stream, int offset ) throws IOException, XDR.XDRException
	{
		// An empty array always fails this check, since no offset is below its length.
		if( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException( "AnsGetAchievedList.Load() - Invalid value of offset" );
		}

		// Calling position through Buffer binds to Buffer.position(int), so the class also runs
		// where ByteBuffer has no covariant override. The method returns the bytes consumed from
		// offset: starting at 10 and ending at 42 returns 32.
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		( ( Buffer )LoadStream ).position( offset );


		// Check the MsgID only when this message is not an internal member
		if( !this.bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();

			if( AnsGetAchievedList.nMsgID != nTempMsgID )
			{
				throw new XDRException( "AnsGetAchievedList.Load() - Invalid message identifier" );
			}
		}


		// 1. header
		Serializer.LoadMessage( LoadStream, this.header );

		// 2. List of set of Achieve ID
		this.achieveIdList.clear();
		//          An Item's count
		int achieveIdList_ItemCount = Serializer.LoadInt( LoadStream );

		for( int i=0; i < achieveIdList_ItemCount; ++i )
		{
			String Item = new String( Serializer.LoadString( LoadStream, "" ) );

			//          Add an Item
			this.achieveIdList.addElement( Item );
		}


		// 3. A map of achievement id and retrieve flag
		this.achievedMap.clear();
		//         An Item's count of KEY
		int achievedMap_ItemCount = Serializer.LoadInt( LoadStream );

		for( int i=0; i < achievedMap_ItemCount; ++i )
		{
			String KeyItem = new String( Serializer.LoadString( LoadStream, "" ) );
			Boolean ValueItem = new Boolean( Serializer.LoadBoolean( LoadStream ) );

			//          Add an Item
			this.achievedMap.put( KeyItem, ValueItem );
		}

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
