/*
 * Encodes and decodes a request that carries a header, a member number and a game number, to a
 * stream or to a byte array. Every encode and decode path visits the same fields in the same
 * order: the optional message ID, then header, memberNo and gameNo. GetLength must count exactly
 * those fields, because Save() sizes its array from it. The sub-message flag decides whether the
 * ID prefix is written and expected, so writer and reader must set it the same way.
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

public class ReqCheckItems implements IMessage {
	
	/**
	 * Written as the leading int of a top-level message and checked on load; the literal repeated
	 * in GetLength and both Load methods must stay equal to it.
	 */
	public static final int nMsgID = 121057530;
	public ReqHeader  header;
	public long memberNo;
	public int gameNo;
	/**
	 * When true, the ID is neither written nor read, so a message saved with the flag set must
	 * also be loaded with it set.
	 */
	private boolean bSubMessageFlag = false;


	public ReqCheckItems() {
		header = new ReqHeader();
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqCheckItems";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;

		if (!(bSubMessageFlag))
			nLength += Serializer.GetIntLength(121057530);

		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(gameNo);

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!(bSubMessageFlag))
			SaveStream.writeInt(nMsgID);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
	}

	public byte[] Save() throws IOException, XDRException {
		// The array is exactly GetLength() bytes, so a field written here but not counted there
		// overflows the ByteBuffer.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!(bSubMessageFlag))
			SaveStream.putInt(nMsgID);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!(bSubMessageFlag)) {
			int nTempMsgID = LoadStream.readInt();

			if (121057530 != nTempMsgID) {
				throw new XDRException(
						"CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// A negative offset, or one at or past the end, is rejected before wrapping; a valid
		// offset with too few bytes left still fails later, inside getInt or the Serializer calls.
		if ((offset >= Stream.length) || (offset < 0)) {
			throw new XDRException(
					"ReqCheckItems.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!(bSubMessageFlag)) {
			int nTempMsgID = LoadStream.getInt();

			if (121057530 != nTempMsgID) {
				throw new XDRException(
						"ReqCheckItems.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);

		// Returns the bytes consumed so the caller can advance; for example, starting at offset 8
		// and ending at position 28 gives 20.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
