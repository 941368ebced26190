/*
 * Encodes and decodes a received-mail request through the Serializer helpers in one fixed field
 * order. The order is header, gameNo, receiverMemberNo, contentType, mailNoOffset and count,
 * preceded by the message ID unless the sub-message flag is set. GetLength sums the same fields
 * that Save writes, and Save(byte[]) uses that sum as its exact buffer size. Load(byte[], int)
 * reports how many bytes it used, so several messages can be read from one array in turn.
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

public class ReqGetReceivedGameMails implements IMessage {
	/**
	 * Both Save overloads write this ID first, and both Load overloads check it first, unless the
	 * sub-message flag is set.
	 */
	public static final int nMsgID = 204371482;
	public ReqHeader header;
	public int gameNo;
	public long receiverMemberNo;
	public int contentType;
	public long mailNoOffset;
	public int count;

	/**
	 * Only header needs an object up front, since LoadMessage fills it in place. The other fields
	 * are primitives that start at zero.
	 */
	public ReqGetReceivedGameMails() {
		header = new ReqHeader();
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetReceivedGameMails";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(receiverMemberNo);
		nLength += Serializer.GetIntLength(contentType);
		nLength += Serializer.GetLongLength(mailNoOffset);
		nLength += Serializer.GetIntLength(count);

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveLong(SaveStream, mailNoOffset);
		Serializer.SaveInt(SaveStream, count);
	}

	public byte[] Save() throws IOException, XDRException {
		// The buffer is sized by GetLength, so a field added to the writes below also needs a
		// length term there.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, contentType);
		Serializer.SaveLong(SaveStream, mailNoOffset);
		Serializer.SaveInt(SaveStream, count);

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		// When the flag is set, no ID is read, and the first bytes go straight to the header.
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		mailNoOffset = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// The offset must lie within the array, from 0 to its length minus one.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetReceivedGameMails.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException("ReqGetReceivedGameMails.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		contentType = Serializer.LoadInt(LoadStream);
		mailNoOffset = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);

		// Starting at offset 0, this equals the full message length, ID included when present, and
		// should match what GetLength gives for the same flag.
		return LoadStream.position() - offset;
	}

	/**
	 * The same setting must be used when saving and loading, since it changes where the header
	 * starts.
	 */
	private boolean bSubMessageFlag = false;

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
};
