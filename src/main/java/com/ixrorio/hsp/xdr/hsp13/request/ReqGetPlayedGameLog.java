/*
 * Encodes and decodes a request made of a request header, one long member number and a list of int
 * game numbers, always in that field order. GetLength predicts the encoded size, both Save
 * overloads write the fields in the same order, and both Load overloads read them back in that
 * order, so all four must change together. The sub-message flag, shared by every one of them,
 * decides whether a leading message identifier is counted, written and checked; the encoding side
 * and the decoding side must use the same flag value.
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
import java.util.Vector;

public class ReqGetPlayedGameLog implements IMessage {
	public final static int         nMsgID = 31684010;
	public ReqHeader                header = new ReqHeader();
	public long                     memberNo;
	/**
	 * Raw Vector whose elements must each be an Integer; any other element type makes GetLength
	 * and both Save overloads throw XDRException.
	 */
	public Vector                   gameNoList = new Vector();

	public int GetID() {
		return 31684010;
	}
	public String GetName() {
		return "ReqGetPlayedGameLog";
	}
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (bSubMessageFlag == false) {
			nLength += Serializer.GetIntLength(31684010);
		}

// header
		nLength += Serializer.GetMessageLength(header);

// memberNo
		nLength += Serializer.GetLongLength(memberNo);

// gameNoList
		nLength += 4;
		// The 4 added just above is the count prefix that Save writes before the elements; each
		// element then adds its own int length, so an empty list contributes only those 4.
		for (int i=0; i<gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if (obj instanceof  Integer) {
				nLength += Serializer.GetIntLength(((Integer) obj).intValue());
			} else {
				throw new XDRException("ReqGetPlayedGameLog.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}
		
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.writeInt(31684010);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// memberNo
		Serializer.SaveLong(SaveStream, memberNo);

// gameNoList
		Serializer.SaveInt(SaveStream, gameNoList.size());
		// Elements ahead of a bad one have already been written when the exception is thrown, so
		// the caller's stream is left holding a partial message.
		for (int i=0; i<gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if (obj instanceof  Integer) {
				Serializer.SaveInt(SaveStream, ((Integer) obj).intValue());
			} else {
				throw new XDRException("ReqGetPlayedGameLog.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}
	}
	public byte[] Save() throws IOException, XDRException {
		// GetLength runs before anything is written, so a bad element is rejected while the array
		// is still untouched; the array is sized exactly, so a field that writes more than
		// GetLength predicted overflows the ByteBuffer.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.putInt(31684010);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// memberNo
		Serializer.SaveLong(SaveStream, memberNo);

// gameNoList
		Serializer.SaveInt(SaveStream, gameNoList.size());
		for (int i=0; i<gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if (obj instanceof  Integer) {
				Serializer.SaveInt(SaveStream, ((Integer) obj).intValue());
			} else {
				throw new XDRException("ReqGetPlayedGameLog.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}

		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.readInt();
			if (31684010 != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// memberNo
		memberNo = Serializer.LoadLong(LoadStream);

// gameNoList
		gameNoList.clear();
		// The list was cleared first so a reused instance keeps no old entries; a count of zero or
		// below runs no iterations and leaves the list empty.
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i=0; i<gameNoList_ItemCount; i++) {
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));
			gameNoList.addElement(Item);
		}
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Only rejects offsets outside the array, including any offset into an empty array; a
		// valid offset with too few bytes left is not caught here and fails during the reads.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetPlayedGameLog.Load() - Invalid value of offset");
		}

		// The buffer wraps the whole array and is then moved to offset; the call goes through
		// Buffer so that it binds to the position method present on every Java release.
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.getInt();
			if (31684010 != nTempMsgID) {
				throw new XDRException("ReqGetPlayedGameLog.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// memberNo
		memberNo = Serializer.LoadLong(LoadStream);

// gameNoList
		gameNoList.clear();
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i=0; i<gameNoList_ItemCount; i++) {
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));
			gameNoList.addElement(Item);
		}

		// Returns the bytes consumed rather than the final position: starting at offset 10 and
		// ending at position 50 gives 40, so a caller can step to whatever follows.
		return LoadStream.position() - offset;
	}

	/**
	 * Starts false, so a fresh instance writes and expects the message identifier.
	 */
	private boolean	bSubMessageFlag = false;
	public void		SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean	GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
