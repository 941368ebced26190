/*
 * Encodes and decodes a request holding a header and a counted list of member numbers. The layout
 * is optional message ID, header, an int count, then one long per element. GetLength, both Save
 * methods and both Load methods follow this order, and the sub-message flag in all of them decides
 * whether the ID is present. Elements must be Long on the way out, and Load refills the list with
 * Long values.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

public class ReqGetCurrentGameNo implements IMessage {
	
	public static final int 	nMsgID = 97885690; 

	public ReqHeader 	header;
	/**
	 * Raw Vector in which every element must be a Long. The first element of any other type makes
	 * GetLength and Save throw XDRException.
	 */
	public Vector	memberNoList;

	public ReqGetCurrentGameNo() { 
		this.header = new ReqHeader();
		// Created empty, so a fresh message encodes a count of zero and no elements.
		memberNoList = new Vector();
	}

	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqGetCurrentGameNo"; }

	public int GetLength() throws XDRException 	{
		int nLength = 0;
		if( !bSubMessageFlag ) {			nLength += Serializer.GetIntLength( nMsgID );		}

		nLength += Serializer.GetMessageLength( header );
		
		// Four bytes reserved for the element count written by SaveInt ahead of the elements.
		nLength += 4; 
		for( int i = 0; i < memberNoList.size(); i++ ) {
			Object obj = memberNoList.elementAt(i);
			if( obj instanceof Long ) {
				nLength += Serializer.GetLongLength( ((Long)obj).longValue() );
			}
			else {
				throw new XDRException( "ReqGetCurrentGameNo.GetLength() - Invalid element type. Element type must be Long." );
			}
		}
		
		return nLength;
	}
	public void Save( OutputStream Stream ) throws IOException, XDRException {
		
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if( !bSubMessageFlag ) {			SaveStream.writeInt( nMsgID );		}

		Serializer.SaveMessage( SaveStream, header );
		
		// With three elements, the count 3 is written first and three longs follow, which is how
		// Load knows where the list ends.
		Serializer.SaveInt( SaveStream, memberNoList.size() );
		for( int i = 0; i < memberNoList.size(); i++ ) {
			Object obj = memberNoList.elementAt(i);
			if( obj instanceof Long ) {
				Serializer.SaveLong( SaveStream, ((Long)obj).longValue() );
			}
			else {
				throw new XDRException( "ReqGetCurrentGameNo.GetLength() - Invalid element type. Element type must be Long." );
			}
		}
	}
	public byte[] Save() throws IOException, XDRException  	{
 
		// GetLength performs the element type check before the array exists, so a bad element
		// throws here without filling a partial buffer.
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		if( !bSubMessageFlag ) {			SaveStream.putInt( nMsgID );		}

		Serializer.SaveMessage( SaveStream, header );
		
		Serializer.SaveInt( SaveStream, memberNoList.size() );
		for( int i = 0; i < memberNoList.size(); i++ ) {
			Object obj = memberNoList.elementAt(i);
			if( obj instanceof Long ) {
				Serializer.SaveLong( SaveStream, ((Long)obj).longValue() );
			}
			else {
				throw new XDRException( "ReqGetCurrentGameNo.GetLength() - Invalid element type. Element type must be Long." );
			}
		}
		
		return Stream;
	}
	public void Load( InputStream Stream ) throws IOException, XDRException 	{
		
		DataInputStream LoadStream = new DataInputStream( Stream );
		if( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.readInt();				if( nMsgID != nTempMsgID ) {				    throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
   			}		}

		Serializer.LoadMessage( LoadStream, header );
		
		// Cleared so that a reused object ends up holding only the loaded elements, not old ones
		// plus new ones.
		memberNoList.clear();
		// The loop runs exactly this many times; a count of 0 leaves the list empty.
		int memberNoList_ItemCount = Serializer.LoadInt( LoadStream );
		for( int i = 0; i < memberNoList_ItemCount; i++ ) {
			Long Item = new Long( Serializer.LoadLong( LoadStream ) );
			memberNoList.addElement( Item );
		}
	}

	public int Load( byte[] Stream, int offset ) throws IOException, XDRException {

		// Rejects an offset below zero or at or past the array end, including any offset into an
		// empty array.
		if( offset >= Stream.length || offset < 0 ) {
			throw new XDRException( "ReqGetCurrentGameNo.Load() - Invalid value of offset" );
		}
	

		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position( offset ); 

		if( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.getInt();				if( nMsgID != nTempMsgID ) {				    throw new XDRException( "ReqGetCurrentGameNo.Load() - Invalid message identifier" );
   			}		}

		Serializer.LoadMessage( LoadStream, header );
		
		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt( LoadStream );
		for( int i = 0; i < memberNoList_ItemCount; i++ ) {
			Long Item = new Long( Serializer.LoadLong( LoadStream ) );
			memberNoList.addElement( Item );
		}
		
		// Bytes consumed from the offset; it grows with the element count, so callers should
		// advance by this value.
		return ( LoadStream.position() - offset );
	}
	
		
	
	private boolean bSubMessageFlag = false;
	public void SetSubMessageFlag( boolean bSubMessageFlag ) 	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
