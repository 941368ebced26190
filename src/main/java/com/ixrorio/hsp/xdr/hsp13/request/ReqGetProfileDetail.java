/*
 * Encodes and decodes a fixed-size request holding a request header and two long member numbers,
 * the requester's first and the target's second. GetLength adds the sizes of those fields, the
 * Save overloads write them in that order, and the Load overloads read them in the same order. The
 * shared sub-message flag decides whether a leading message identifier is also counted, written
 * and verified.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReqGetProfileDetail implements IMessage {
	public final static int         nMsgID = 167459338;
	public ReqHeader                header = new ReqHeader();
	/**
	 * Written before memberNo; swapping the two save or load lines would silently exchange the
	 * values on the wire.
	 */
	public long                     requesterMemberNo;
	public long                     memberNo;

	public int GetID() {
		return 167459338;
	}
	public String GetName() {
		return "ReqGetProfileDetail";
	}
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (bSubMessageFlag == false) {
			nLength += Serializer.GetIntLength(167459338);
		}

// header
		nLength += Serializer.GetMessageLength(header);

// requesterMemberNo
		nLength += Serializer.GetLongLength(requesterMemberNo);

// memberNo
		nLength += Serializer.GetLongLength(memberNo);

		// No collections are involved, so the length depends only on the header and the flag.
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.writeInt(167459338);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// requesterMemberNo
		Serializer.SaveLong(SaveStream, requesterMemberNo);

// memberNo
		Serializer.SaveLong(SaveStream, memberNo);
	}
	public byte[] Save() throws IOException, XDRException {
		// The array is exactly GetLength bytes long, so GetLength and this method must list the
		// same fields or the ByteBuffer overflows.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.putInt(167459338);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// requesterMemberNo
		Serializer.SaveLong(SaveStream, requesterMemberNo);

// memberNo
		Serializer.SaveLong(SaveStream, memberNo);

		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (bSubMessageFlag == false) {
			// With the flag clear, the first int must equal the identifier, otherwise loading
			// stops before the header is touched.
			int nTempMsgID = LoadStream.readInt();
			if (167459338 != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// requesterMemberNo
		requesterMemberNo = Serializer.LoadLong(LoadStream);

// memberNo
		memberNo = Serializer.LoadLong(LoadStream);
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// An offset equal to the array length is rejected as well, since no identifier or field
		// could be read there.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetProfileDetail.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.getInt();
			if (167459338 != nTempMsgID) {
				throw new XDRException("ReqGetProfileDetail.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// requesterMemberNo
		requesterMemberNo = Serializer.LoadLong(LoadStream);

// memberNo
		memberNo = Serializer.LoadLong(LoadStream);

		// Number of bytes this message occupied, measured from offset.
		return LoadStream.position() - offset;
	}

	/**
	 * Must be set to the same value before Load as was used for Save, otherwise the identifier is
	 * either missing or read as part of the header.
	 */
	private boolean	bSubMessageFlag = false;
	public void		SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean	GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
