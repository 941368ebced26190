/*
 * Encodes and decodes a header, member number and authentication ticket string, with the same
 * field layout as ReqCheckAuthTicket. With the sub-message flag off, only the leading message ID
 * int tells the two messages apart on the wire; with it on, their bytes look the same. GetLength,
 * both Save overloads and both Load overloads must keep one field order.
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

public class ReqCheckAuthTicket2 implements IMessage {
	public static final int nMsgID = 159336826;
	
	public long memberNo;
	public String authTicket;
	public ReqHeader header;
	/**
	 * Controls whether the ID int is counted, written and checked; both ends must use the same
	 * setting.
	 */
	private boolean bSubMessageFlag;

	public ReqCheckAuthTicket2() {
		header = new ReqHeader();
		bSubMessageFlag = false;
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqCheckAuthTicket2";
	}

	/**
	 * Save() allocates exactly this total, so every field written there must be counted here.
	 */
	public int GetLength()
		throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(159336826);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetStringLength(authTicket, "");
		return nLength;
	}

	/**
	 * The wrapper is not closed, leaving Stream open for the caller.
	 */
	public void Save(OutputStream Stream)
		throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(159336826);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, authTicket, "");
	}

	public byte[] Save()
		throws IOException, XDRException {
		// A write beyond GetLength bytes makes the ByteBuffer throw BufferOverflowException.
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(159336826);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveString(SaveStream, authTicket, "");
		return Stream;
	}

	public void Load(InputStream Stream)
		throws IOException, XDRException {
		// A stream that ends before four ID bytes are read makes readInt throw EOFException.
		DataInputStream LoadStream = new DataInputStream(Stream);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (159336826 != nTempMsgID)
				throw new XDRException(
					"CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		authTicket = Serializer.LoadString(LoadStream, "");
	}

	public int Load(byte Stream[], int offset)
		throws IOException, XDRException {
		// An offset at or past the end is refused, so an empty array always throws.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException(
				"ReqCheckAuthTicket2.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (159336826 != nTempMsgID)
				throw new XDRException(
					"ReqCheckAuthTicket2.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		authTicket = Serializer.LoadString(LoadStream, "");
		// Reports bytes read since offset, for example 8 to 55 gives 47.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
