/*
 * Encodes and decodes a request that holds a header, a member number and three doubles: latitude,
 * longitude and altitude, always in that order. A standalone message is preceded by its message
 * identifier, and Load verifies it. The sub-message flag removes that identifier from the length,
 * from both saves and from both loads. Save() allocates its array from GetLength, so both must
 * account for the same fields. The three coordinates are all doubles, so if Save and Load list
 * them in different orders, Load silently fills the wrong fields.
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

public class ReqSetMemberLocation implements IMessage {

	/** identifier of this message */
	public static final int nMsgID = 96276026;

	/** member field */
	public ReqHeader header  = new ReqHeader();
	public long memberNo;
	public double latitude;
	public double longitude;
	public double altitude;

	/** Flag for message calling by other message */
	private boolean bSubMessageFlag = false;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqSetMemberLocation";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;

		// Left out for sub-messages, so their length covers only the header and fields.
		if ( !bSubMessageFlag ) {
			nLength += Serializer.GetIntLength( 96276026 );
		}

		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength( memberNo );
		// Each coordinate is counted through GetDoubleLength, so the total matches what the three
		// SaveDouble calls write.
		nLength += Serializer.GetDoubleLength( latitude );
		nLength += Serializer.GetDoubleLength( longitude );
		nLength += Serializer.GetDoubleLength( altitude );

		return nLength;
	}

	public void Save( OutputStream Stream ) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if ( !bSubMessageFlag ) {
			SaveStream.writeInt(96276026);
		}

		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		// Latitude, longitude, altitude is the order both Load methods expect; since all are
		// doubles, a reordering would load without error but swap coordinates.
		Serializer.SaveDouble( SaveStream, latitude );
		Serializer.SaveDouble( SaveStream, longitude );
		Serializer.SaveDouble( SaveStream, altitude );
	}

	public byte[] Save() throws IOException, XDRException {
		// Holds exactly GetLength() bytes, so a coordinate added to the writes must also be added
		// to GetLength.
		byte [] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if ( !bSubMessageFlag ) {
			SaveStream.putInt(96276026);
		}

		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong( SaveStream, memberNo );
		Serializer.SaveDouble( SaveStream, latitude );
		Serializer.SaveDouble( SaveStream, longitude );
		Serializer.SaveDouble( SaveStream, altitude );

		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if ( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.readInt();
			// An unexpected identifier is rejected before the header or any coordinate is read.
			if ( 96276026 != nTempMsgID ) {
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		latitude = Serializer.LoadDouble( LoadStream );
		longitude = Serializer.LoadDouble( LoadStream );
		altitude = Serializer.LoadDouble( LoadStream );
	}

	public int Load( byte [] Stream, int offset  ) throws IOException, XDRException {
		// Refuses a negative offset or one at or beyond the end; an offset near the end passes
		// this check even if too few bytes follow.
		if ( offset >= Stream.length || offset < 0 ) {
			throw new XDRException( "ReqSetMemberLocation.Load() - Invalid value of offset" );
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if ( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.getInt();
			if ( 96276026 != nTempMsgID ) {
				throw new XDRException( "ReqSetMemberLocation.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong( LoadStream );
		latitude = Serializer.LoadDouble( LoadStream );
		longitude = Serializer.LoadDouble( LoadStream );
		altitude = Serializer.LoadDouble( LoadStream );

		// Returns bytes consumed relative to the offset, for example 44 when a read from offset 6
		// ends at position 50.
		return LoadStream.position() - offset;
	}

	/**
	 * The same value must be set on both the saving and loading sides, because it decides whether
	 * the identifier int is present.
	 */
	public void SetSubMessageFlag( boolean bSubMessageFlag ) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
