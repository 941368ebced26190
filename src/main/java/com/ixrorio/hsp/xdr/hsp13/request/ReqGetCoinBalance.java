/*
 * Encodes and decodes a request made of a header, a target member number and a coin type code
 * string, in that order after an optional message ID. GetLength must count exactly what the Save
 * methods write, so that the byte-array Save fills the buffer it allocates. The Load methods read
 * the fields back in that same order.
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

public class ReqGetCoinBalance implements IMessage {
	
	public static final int 	nMsgID = 10928506; 

	public ReqHeader 	header;
	public long 	targetMemberNo;
	/**
	 * Not set by the constructor, so it is null until assigned or loaded. Every Serializer call on
	 * it passes the same empty-string second argument, which keeps length, save and load
	 * consistent.
	 */
	public String  	coinTypeCode;

	public ReqGetCoinBalance() { 
		this.header = new ReqHeader();
	}

	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqGetCoinBalance"; }

	public int GetLength() throws XDRException 	{
		int nLength = 0;
		if( !bSubMessageFlag ) {			nLength += Serializer.GetIntLength( nMsgID );		}

		nLength += Serializer.GetMessageLength( header );
		
		nLength += Serializer.GetLongLength( targetMemberNo );
		
		nLength += Serializer.GetStringLength( coinTypeCode, "" );
		
		return nLength;
	}
	public void Save( OutputStream Stream ) throws IOException, XDRException {
		
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if( !bSubMessageFlag ) {			SaveStream.writeInt( nMsgID );		}

		Serializer.SaveMessage( SaveStream, header );
		
		Serializer.SaveLong( SaveStream, targetMemberNo );
		
		Serializer.SaveString( SaveStream, coinTypeCode, "" );
	}
	public byte[] Save() throws IOException, XDRException  	{
 
		// Sized by GetLength, which counts the string through GetStringLength with the same
		// arguments SaveString gets below, so the buffer matches what is written.
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		if( !bSubMessageFlag ) {			SaveStream.putInt( nMsgID );		}

		Serializer.SaveMessage( SaveStream, header );
		
		Serializer.SaveLong( SaveStream, targetMemberNo );
		
		Serializer.SaveString( SaveStream, coinTypeCode, "" );
		
		return Stream;
	}
	public void Load( InputStream Stream ) throws IOException, XDRException 	{
		
		DataInputStream LoadStream = new DataInputStream( Stream );
		if( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.readInt();				if( nMsgID != nTempMsgID ) {				    throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
   			}		}

		Serializer.LoadMessage( LoadStream, header );
		
		targetMemberNo = Serializer.LoadLong( LoadStream );
		
		coinTypeCode = Serializer.LoadString( LoadStream, "" );
		
	}

	public int Load( byte[] Stream, int offset ) throws IOException, XDRException {

		// An offset equal to the array length or below zero throws, so an empty array can never be
		// loaded.
		if( offset >= Stream.length || offset < 0 ) {
			throw new XDRException( "ReqGetCoinBalance.Load() - Invalid value of offset" );
		}
	

		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position( offset ); 

		if( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.getInt();				if( nMsgID != nTempMsgID ) {				    throw new XDRException( "ReqGetCoinBalance.Load() - Invalid message identifier" );
   			}		}

		Serializer.LoadMessage( LoadStream, header );
		
		targetMemberNo = Serializer.LoadLong( LoadStream );
		
		// Read after the long, matching the write order; swapping these two lines would misread
		// both fields.
		coinTypeCode = Serializer.LoadString( LoadStream, "");
		
		// Bytes consumed from the offset. This count varies with the encoded string, so callers
		// should use it rather than assume a fixed size.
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
