/*
 * Encodes and decodes the common request header through the XDR Serializer: major and minor
 * version bytes, a short protocol version, osNo, gameNo, a long transactionId, a long memberNo,
 * and the authTicket and reserved strings. The other request types in this package each hold one
 * of these and hand it to Serializer's message calls. GetLength, both Save methods and both Load
 * methods must keep this exact field order. Save() sizes its array from GetLength. The sub-message
 * flag decides whether the header's own message ID is counted, written and checked.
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

public class ReqHeader implements IMessage {
	// Constants
	public static final int	nMsgID = 191899482;

	// Fields
	public byte	verMajor;
	/**
	 * The two version bytes and verProtocol are written with the byte and short calls, so their
	 * encoded width follows the Java type declared here.
	 */
	public byte	verMinor;
	public short	verProtocol;
	public int	osNo;
	public int	gameNo;
	public long	transactionId;
	public long	memberNo;
	/**
	 * Both strings pass an empty string as the extra Serializer argument in every method; a change
	 * to it has to be made in all five places.
	 */
	public String	authTicket;
	public String	reserved;
	/**
	 * When true the header has no leading ID; it must match on the reading side, or the version
	 * bytes are read from the wrong place.
	 */
	private boolean bSubMessageFlag = false;

	public int GetID() { return nMsgID; }

	public String GetName() { return "ReqHeader"; }

	public int GetLength() throws XDRException
	{   
		int nLength = 0;

		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetByteLength(verMajor);
		nLength += Serializer.GetByteLength(verMinor);
		nLength += Serializer.GetShortLength(verProtocol);
		nLength += Serializer.GetIntLength(osNo);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(transactionId);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetStringLength(authTicket, "");
		// Strings come last, so the fixed-width fields before them keep their positions whatever
		// the string contents.
		nLength += Serializer.GetStringLength(reserved, "");

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveByte(SaveStream, verMajor);
		Serializer.SaveByte(SaveStream, verMinor);
		Serializer.SaveShort(SaveStream, verProtocol);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, transactionId);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, authTicket, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}

	public byte[] Save() throws IOException, XDRException
	{
		// The array is exactly GetLength() bytes, so a field written below but missing from
		// GetLength makes ByteBuffer throw BufferOverflowException.
		byte []Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveByte(SaveStream, verMajor);
		Serializer.SaveByte(SaveStream, verMinor);
		Serializer.SaveShort(SaveStream, verProtocol);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, transactionId);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, authTicket, "");
		Serializer.SaveString(SaveStream, reserved, "");

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			// A mismatched ID throws before any field is assigned, so earlier values stay in
			// place.
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		verMajor = Serializer.LoadByte(LoadStream);
		verMinor = Serializer.LoadByte(LoadStream);
		verProtocol = Serializer.LoadShort(LoadStream);
		osNo = Serializer.LoadInt(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		transactionId = Serializer.LoadLong(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		authTicket = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
	}

	public int Load(byte []Stream, int offset) throws IOException, XDRException
	{
		// Offsets must lie in 0 to Stream.length minus one; an empty array always throws.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqHeader.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqHeader.Load() - Invalid message identifier");
		}
		verMajor = Serializer.LoadByte(LoadStream);
		verMinor = Serializer.LoadByte(LoadStream);
		verProtocol = Serializer.LoadShort(LoadStream);
		osNo = Serializer.LoadInt(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		transactionId = Serializer.LoadLong(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		authTicket = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
		// Bytes consumed from the start offset, e.g. 0 to 46 gives 46, which lets a caller step
		// past the header.
		return (LoadStream.position()-offset);
	}

	public void SetSubMessageFlag(boolean bFlag) {
		bSubMessageFlag = bFlag;
	}
	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
