/*
 * Encodes and decodes a request that holds a header, a member number, an idpCode string and an
 * idpId string, always in that order. A standalone message begins with its identifier, which is
 * checked on load. Setting the sub-message flag removes that identifier from the length count,
 * from both saves and from both loads. GetLength sizes the array used by Save(), so the two must
 * stay field-for-field aligned. The two strings share a type, so an order mismatch between Save
 * and Load would swap their values without any error.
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

public class ReqSetIdpId implements IMessage {

	/** identifier of this message */
	public static final int nMsgID = 254114698;

	/** member field */
	public ReqHeader header  = new ReqHeader();
	public long memberNo;
	public String idpCode;
	public String idpId;

	/** Flag for message calling by other message */
	private boolean bSubMessageFlag = false;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqSetIdpId";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;

		// Sub-messages carry no identifier, so only the header and fields count toward the length.
		if ( !bSubMessageFlag ) {
			nLength += Serializer.GetIntLength( 254114698 );
		}

		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength( memberNo );
		// Both strings use the same "" argument as in SaveString and LoadString, keeping measured
		// and written sizes in agreement.
		nLength += Serializer.GetStringLength( idpCode, "" );
		nLength += Serializer.GetStringLength( idpId, "" );

		return nLength;
	}

	public void Save( OutputStream Stream ) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if ( !bSubMessageFlag ) {
			SaveStream.writeInt(254114698);
		}

		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		// The idpCode-then-idpId order must match both Load methods, or the two values come back
		// swapped.
		Serializer.SaveString( SaveStream, idpCode, "" );
		Serializer.SaveString( SaveStream, idpId, "" );
	}

	public byte[] Save() throws IOException, XDRException {
		// Sized from GetLength() at call time, so field values should not change between that call
		// and the writes below.
		byte [] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if ( !bSubMessageFlag ) {
			SaveStream.putInt(254114698);
		}

		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		Serializer.SaveString( SaveStream, idpCode, "" );
		Serializer.SaveString( SaveStream, idpId, "" );

		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if ( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.readInt();
			// A wrong identifier aborts the load before any field is assigned.
			if ( 254114698 != nTempMsgID ) {
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		idpCode = Serializer.LoadString( LoadStream, "" );
		idpId = Serializer.LoadString( LoadStream, "" );
	}

	public int Load( byte [] Stream, int offset  ) throws IOException, XDRException {
		// Only a negative offset or one at or past the array length is refused; an in-range offset
		// gives no guarantee that enough bytes remain.
		if ( offset >= Stream.length || offset < 0 ) {
			throw new XDRException( "ReqSetIdpId.Load() - Invalid value of offset" );
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if ( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.getInt();
			if ( 254114698 != nTempMsgID ) {
				throw new XDRException( "ReqSetIdpId.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		idpCode = Serializer.LoadString( LoadStream, "" );
		idpId = Serializer.LoadString( LoadStream, "" );

		// Gives the number of bytes read, not the final position: reading from 0 to position 52
		// returns 52, but from 20 to 72 also returns 52.
		return LoadStream.position() - offset;
	}

	/**
	 * Writer and reader must use the same value, or they disagree on whether the identifier int is
	 * present.
	 */
	public void SetSubMessageFlag( boolean bSubMessageFlag ) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
