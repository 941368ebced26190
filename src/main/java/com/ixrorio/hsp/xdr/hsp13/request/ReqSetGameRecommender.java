/*
 * Encodes and decodes a request that holds a header, a member number, a game number and a
 * recommender member number, always in that order. For a standalone message, the message
 * identifier is written first and is checked on load. When the sub-message flag is set, that
 * prefix is left out of GetLength, both Save methods and both Load methods. Save() fills an array
 * sized by GetLength, so both methods must list the same fields in the same order. Both Load
 * methods must read the fields back in that order.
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

public class ReqSetGameRecommender implements IMessage {

	/** identifier of this message */
	public static final int nMsgID = 14768762;

	/** member field */
	public ReqHeader header  = new ReqHeader();
	public long memberNo;
	public int gameNo;
	public long recommenderMemberNo;

	/** Flag for message calling by other message */
	private boolean bSubMessageFlag = false;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqSetGameRecommender";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;

		// A sub-message carries no identifier, so its length covers only the header and the
		// fields.
		if ( !bSubMessageFlag ) {
			nLength += Serializer.GetIntLength( 14768762 );
		}

		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength( memberNo );
		nLength += Serializer.GetIntLength( gameNo );
		nLength += Serializer.GetLongLength( recommenderMemberNo );

		return nLength;
	}

	public void Save( OutputStream Stream ) throws IOException, XDRException {
		// DataOutputStream writes the int big-endian, which is also ByteBuffer's default order in
		// Save(), so both overloads emit the identifier as the same bytes.
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if ( !bSubMessageFlag ) {
			SaveStream.writeInt(14768762);
		}

		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		Serializer.SaveInt( SaveStream, gameNo );
		Serializer.SaveLong( SaveStream, recommenderMemberNo );
	}

	public byte[] Save() throws IOException, XDRException {
		// The array is exactly GetLength() bytes, so a field written here but not counted there
		// will not fit, and one counted but not written leaves unused zero bytes at the end.
		byte [] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if ( !bSubMessageFlag ) {
			SaveStream.putInt(14768762);
		}

		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		Serializer.SaveInt( SaveStream, gameNo );
		Serializer.SaveLong( SaveStream, recommenderMemberNo );

		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if ( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.readInt();
			// Any other identifier is rejected before the header or a field is read, so this
			// object keeps its earlier field values.
			if ( 14768762 != nTempMsgID ) {
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		gameNo = Serializer.LoadInt( LoadStream );
		recommenderMemberNo = Serializer.LoadLong( LoadStream );
	}

	public int Load( byte [] Stream, int offset  ) throws IOException, XDRException {
		// Only a negative offset or one at or past the array's end is rejected here; an offset too
		// close to the end is left to the reads below.
		if ( offset >= Stream.length || offset < 0 ) {
			throw new XDRException( "ReqSetGameRecommender.Load() - Invalid value of offset" );
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if ( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.getInt();
			if ( 14768762 != nTempMsgID ) {
				throw new XDRException( "ReqSetGameRecommender.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		gameNo = Serializer.LoadInt( LoadStream );
		recommenderMemberNo = Serializer.LoadLong( LoadStream );

		// Returns the bytes consumed, not the end position: starting at offset 10 and ending at
		// position 46 gives 36, which a caller can add to the offset to reach whatever follows.
		return LoadStream.position() - offset;
	}

	/**
	 * Writer and reader must agree on this flag, since it decides whether the identifier int is
	 * present in the bytes.
	 */
	public void SetSubMessageFlag( boolean bSubMessageFlag ) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
