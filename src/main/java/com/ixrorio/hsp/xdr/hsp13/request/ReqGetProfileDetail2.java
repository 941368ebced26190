/*
 * Encodes and decodes a fixed-size request holding a request header, a requester member number, a
 * target member number and an int game number. GetLength sums the sizes of those fields, both Save
 * overloads write them in that order, and both Load overloads read them in that order. The shared
 * sub-message flag decides whether a leading message identifier is counted, written and checked as
 * well.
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

public class ReqGetProfileDetail2 implements IMessage {
	public final static int         nMsgID = 111393546;
	public ReqHeader                header = new ReqHeader();
	public long                     requesterMemberNo;
	public long                     memberNo;
	/**
	 * Int field written last, after the two longs; its position in the sequence is part of the
	 * format.
	 */
	public int                      gameNo;

	public int GetID() {
		return 111393546;
	}
	public String GetName() {
		return "ReqGetProfileDetail2";
	}
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (bSubMessageFlag == false) {
			nLength += Serializer.GetIntLength(111393546);
		}

// header
		nLength += Serializer.GetMessageLength(header);

// requesterMemberNo
		nLength += Serializer.GetLongLength(requesterMemberNo);

// memberNo
		nLength += Serializer.GetLongLength(memberNo);

// gameNo
		nLength += Serializer.GetIntLength(gameNo);

		// Fixed for a given header, since every field is a primitive: identifier length (if the
		// flag is clear), header length, two long lengths and one int length.
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false) {
			// The identifier is written directly with writeInt, while GetLength counts it with
			// GetIntLength; both must describe the same size.
			SaveStream.writeInt(111393546);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// requesterMemberNo
		Serializer.SaveLong(SaveStream, requesterMemberNo);

// memberNo
		Serializer.SaveLong(SaveStream, memberNo);

// gameNo
		Serializer.SaveInt(SaveStream, gameNo);
	}
	public byte[] Save() throws IOException, XDRException {
		// GetLength sizes the array exactly, so every field saved here must also be counted there.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.putInt(111393546);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// requesterMemberNo
		Serializer.SaveLong(SaveStream, requesterMemberNo);

// memberNo
		Serializer.SaveLong(SaveStream, memberNo);

// gameNo
		Serializer.SaveInt(SaveStream, gameNo);

		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (bSubMessageFlag == false) {
			// With the flag clear, a mismatched first int aborts the load before any field is
			// assigned.
			int nTempMsgID = LoadStream.readInt();
			if (111393546 != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// requesterMemberNo
		requesterMemberNo = Serializer.LoadLong(LoadStream);

// memberNo
		memberNo = Serializer.LoadLong(LoadStream);

// gameNo
		gameNo = Serializer.LoadInt(LoadStream);
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Rejects a negative offset or one at or past the array end; too few remaining bytes are
		// not checked here.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetProfileDetail2.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.getInt();
			if (111393546 != nTempMsgID) {
				throw new XDRException("ReqGetProfileDetail2.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// requesterMemberNo
		requesterMemberNo = Serializer.LoadLong(LoadStream);

// memberNo
		memberNo = Serializer.LoadLong(LoadStream);

// gameNo
		gameNo = Serializer.LoadInt(LoadStream);

		// Bytes consumed from offset; a caller can add this to offset to reach the next data in
		// the same array.
		return LoadStream.position() - offset;
	}

	/**
	 * False by default; a message embedded with the flag set carries no identifier of its own.
	 */
	private boolean	bSubMessageFlag = false;
	public void		SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean	GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
