/*
 * Encodes and decodes a request holding a header, one member number and a counted list of target
 * member numbers. The layout is optional ID, header, memberNo, an int count, then one long per
 * element. GetLength, both Save methods and both Load methods walk this layout in the same order
 * and must stay in step. The raw Vector is checked for Long elements on the way out, and Load
 * rebuilds it from Long values.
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

public class ReqGetBothRelationList implements IMessage {
	
	public static final int 	nMsgID = 137518730; 

	public ReqHeader 	header;
	public long 	memberNo;
	/**
	 * Raw Vector in which every element must be a Long. GetLength and Save throw XDRException at
	 * the first element of another type; for example, [5L, "7"] fails at index 1.
	 */
	public Vector	targetMemberNoList;

	public ReqGetBothRelationList() { 
		this.header = new ReqHeader();
		// Created empty, so an untouched message encodes a count of zero and no elements.
		targetMemberNoList = new Vector();
	}

	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqGetBothRelationList"; }

	public int GetLength() throws XDRException 	{
		int nLength = 0;
		if( !bSubMessageFlag ) {			nLength += Serializer.GetIntLength( nMsgID );		}

		nLength += Serializer.GetMessageLength( header );
		
		nLength += Serializer.GetLongLength( memberNo );
		
		// Four bytes for the element count, which Save writes with SaveInt before the elements.
		nLength += 4; 
		for( int i = 0; i < targetMemberNoList.size(); i++ ) {
			Object obj = targetMemberNoList.elementAt(i);
			if( obj instanceof Long ) {
				nLength += Serializer.GetLongLength( ((Long)obj).longValue() );
			}
			else {
				throw new XDRException( "ReqGetBothRelationList.GetLength() - Invalid element type. Element type must be Long." );
			}
		}
		
		return nLength;
	}
	public void Save( OutputStream Stream ) throws IOException, XDRException {
		
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if( !bSubMessageFlag ) {			SaveStream.writeInt( nMsgID );		}

		Serializer.SaveMessage( SaveStream, header );
		
		Serializer.SaveLong( SaveStream, memberNo );
		
		// The count goes first so Load knows how many longs follow; an empty list writes only the
		// count 0.
		Serializer.SaveInt( SaveStream, targetMemberNoList.size() );
		for( int i = 0; i < targetMemberNoList.size(); i++ ) {
			Object obj = targetMemberNoList.elementAt(i);
			if( obj instanceof Long ) {
				Serializer.SaveLong( SaveStream, ((Long)obj).longValue() );
			}
			else {
				throw new XDRException( "ReqGetBothRelationList.GetLength() - Invalid element type. Element type must be Long." );
			}
		}
	}
	public byte[] Save() throws IOException, XDRException  	{
 
		// GetLength runs the same element type check first, so a non-Long element throws here
		// before any buffer is filled.
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		if( !bSubMessageFlag ) {			SaveStream.putInt( nMsgID );		}

		Serializer.SaveMessage( SaveStream, header );
		
		Serializer.SaveLong( SaveStream, memberNo );
		
		Serializer.SaveInt( SaveStream, targetMemberNoList.size() );
		for( int i = 0; i < targetMemberNoList.size(); i++ ) {
			Object obj = targetMemberNoList.elementAt(i);
			if( obj instanceof Long ) {
				Serializer.SaveLong( SaveStream, ((Long)obj).longValue() );
			}
			else {
				throw new XDRException( "ReqGetBothRelationList.GetLength() - Invalid element type. Element type must be Long." );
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
		
		memberNo = Serializer.LoadLong( LoadStream );
		
		// Cleared first so that loading into a reused object replaces the old list instead of
		// appending to it.
		targetMemberNoList.clear();
		// Only the count read from the input drives the loop; a count of 0 leaves the list empty.
		int targetMemberNoList_ItemCount = Serializer.LoadInt( LoadStream );
		for( int i = 0; i < targetMemberNoList_ItemCount; i++ ) {
			Long Item = new Long( Serializer.LoadLong( LoadStream ) );
			targetMemberNoList.addElement( Item );
		}
	}

	public int Load( byte[] Stream, int offset ) throws IOException, XDRException {

		// Rejects offsets outside 0 to length minus one, including every offset into an empty
		// array.
		if( offset >= Stream.length || offset < 0 ) {
			throw new XDRException( "ReqGetBothRelationList.Load() - Invalid value of offset" );
		}
	

		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position( offset ); 

		if( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.getInt();				if( nMsgID != nTempMsgID ) {				    throw new XDRException( "ReqGetBothRelationList.Load() - Invalid message identifier" );
   			}		}

		Serializer.LoadMessage( LoadStream, header );
		
		memberNo = Serializer.LoadLong( LoadStream );
		
		targetMemberNoList.clear();
		int targetMemberNoList_ItemCount = Serializer.LoadInt( LoadStream );
		for( int i = 0; i < targetMemberNoList_ItemCount; i++ ) {
			Long Item = new Long( Serializer.LoadLong( LoadStream ) );
			targetMemberNoList.addElement( Item );
		}
		
		// Bytes consumed from the offset, which includes the count and the longs after it, so a
		// caller can step past this message.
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
