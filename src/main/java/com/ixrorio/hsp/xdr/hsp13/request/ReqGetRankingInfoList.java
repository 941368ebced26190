/*
 * Serializes and parses a request that carries a header and a game number, laid out as optional
 * message ID, header, then the number. GetLength sizes that sequence for Save(),
 * Save(OutputStream) writes it to a stream, and both Load methods read it back in the same order.
 * The private sub-message flag is read by all of them and drops the leading ID when set, so both
 * ends must agree on it.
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

public class ReqGetRankingInfoList implements IMessage {

	public ReqHeader header;
	/**
	 * Written and read after the header, as one int.
	 */
	public int gameNo;

	/*
	 * Message identifier
	 */
	public static final int nMsgID = 110839386;

	/**
	 * When true, the message ID is skipped in length, output and input; false after construction.
	 */
	private boolean bSubMessageFlag;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetRankingInfoList";
	}

	/*
	 * 
	 * Get serialized length
	 * 
	 * @exception XDRException
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(110839386);

		// Add length of header (MsgInclude)
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		return nLength;
	}

	/*
	 * 
	 * Save
	 * 
	 * @exception IOException, XDRException
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {

		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(110839386);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
	}

	/*
	 * 
	 * Save (ByteBuffer)
	 * 
	 * @exception IOException, XDRException
	 */
	public byte[] Save() throws IOException, XDRException {

		// The array is sized by GetLength, so the fields written below must match the ones counted
		// there, or the ByteBuffer overflows.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(110839386);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		return Stream;
	}

	/*
	 * 
	 * Load
	 * 
	 * @exception IOException, XDRException
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		// Only a top-level message carries the ID, and it must equal this class's identifier, or
		// loading stops with XDRException.
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (110839386 != nTempMsgID) {
				throw new XDRException(
						"CLoginReq.Load() - Invalid message identifier");
			}
		}

		// The existing header is filled in place, so it must be non-null, as the constructor makes
		// it.
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);

	}

	/*
	 * 
	 * Load (ByteBuffer)
	 * 
	 * @exception IOException, XDRException
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Offsets outside 0 to length minus 1 are rejected, including every offset into an empty
		// array.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException(
					"ReqGetRankingInfoList.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

		((Buffer) LoadStream).position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (110839386 != nTempMsgID) {
				throw new XDRException(
						"ReqGetRankingInfoList.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		// Bytes consumed from the offset, which lets a caller step past this message when it sits
		// inside a larger buffer.
		return LoadStream.position() - offset;
	}

	/*
	 * 
	 * Set SubMessage flag Set this flag true for not writing header message ID
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	/*
	 * 
	 * Get SubMessage flag Set this flag true for not writing header message ID
	 */
	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}

	/**
	 * Creates an empty header so the message can be saved or loaded at once, with the ID included.
	 */
	public ReqGetRankingInfoList() {
		header = new ReqHeader();

		bSubMessageFlag = false;

	}
}
