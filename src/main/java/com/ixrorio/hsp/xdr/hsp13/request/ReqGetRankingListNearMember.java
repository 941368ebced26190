/*
 * Holds the fields of one request and turns them into a fixed-order binary form, and back, through
 * the Serializer helpers. GetLength, both Save overloads and both Load overloads walk the same
 * sequence: an optional message ID, then header, requesterMemberNo, memberNo, gameNo, rankingKey,
 * up and down. The byte-array Save sizes its buffer from GetLength, so the sum and the write order
 * have to stay in step. Set the sub-message flag before calling any of them, because it decides
 * whether the ID prefix is written and expected.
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

public class ReqGetRankingListNearMember implements IMessage {
	public static final int nMsgID = 171197306;
	public ReqHeader header;
	public long requesterMemberNo;
	public long memberNo;
	public int gameNo;
	public RankingKey rankingKey;
	public int up;
	public int down;

	/**
	 * Both nested messages are created here because Load fills them in place through LoadMessage
	 * rather than assigning new objects. GetLength and Save also read them.
	 */
	public ReqGetRankingListNearMember() {
		header = new ReqHeader();
		rankingKey = new RankingKey();
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetRankingListNearMember";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(requesterMemberNo);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetMessageLength(rankingKey);
		nLength += Serializer.GetIntLength(up);
		nLength += Serializer.GetIntLength(down);

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, requesterMemberNo);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveMessage(SaveStream, rankingKey);
		Serializer.SaveInt(SaveStream, up);
		Serializer.SaveInt(SaveStream, down);
	}

	public byte[] Save() throws IOException, XDRException {
		// The array is exactly as long as GetLength reports, so a field written below without a
		// matching length term overruns the buffer.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, requesterMemberNo);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveMessage(SaveStream, rankingKey);
		Serializer.SaveInt(SaveStream, up);
		Serializer.SaveInt(SaveStream, down);

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		requesterMemberNo = Serializer.LoadLong(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, rankingKey);
		up = Serializer.LoadInt(LoadStream);
		down = Serializer.LoadInt(LoadStream);
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Only offsets from 0 to Stream.length - 1 are accepted. An offset equal to the array
		// length is refused before any read.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetRankingListNearMember.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException("ReqGetRankingListNearMember.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		requesterMemberNo = Serializer.LoadLong(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, rankingKey);
		up = Serializer.LoadInt(LoadStream);
		down = Serializer.LoadInt(LoadStream);

		// Returns the number of bytes consumed, not the end position. Starting at offset 10 and
		// finishing at position 50 gives 40, which a caller can add to the offset to reach
		// whatever follows.
		return LoadStream.position() - offset;
	}

	/**
	 * GetLength, Save and Load all read this flag. The writer and the reader must set it the same
	 * way, or the ID check runs against bytes that are not an ID.
	 */
	private boolean bSubMessageFlag = false;

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
};
