/*
 * Encodes and decodes a request made of a header and a list of member numbers, to and from streams
 * or byte arrays. The field order is fixed: the message identifier (left out when the sub-message
 * flag is set), then the header, an item count, and one long per item. GetLength, both Save
 * methods and both Load methods all follow this order. Save() also relies on GetLength to size its
 * array exactly, so all five methods must change together and agree on the flag, or the bytes will
 * not round-trip.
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

public class ReqGetLastLoginDeviceKeyList implements IMessage {
    /**
     * Written ahead of the fields and checked on load while the sub-message flag is clear; any
     * other value at that position makes Load throw.
     */
    public static final int nMsgID = 258773370;
    
	public ReqHeader header;
	/**
	 * A raw Vector that must hold only Long values; any other element makes GetLength and both
	 * Save methods throw XDRException.
	 */
	public Vector memberNoList;
	/**
	 * When true, the identifier is left out of the length, the save and the load alike, so both
	 * sides must set it the same way.
	 */
	private boolean bSubMessageFlag = false;
	
	
	public ReqGetLastLoginDeviceKeyList() {
		this.header = new ReqHeader();
		this.memberNoList = new Vector();
	}

	public int GetID() {
        return nMsgID;
    }

    public String GetName() {
        return "ReqGetLastLoginDeviceKeyList";
    }

	public int GetLength() throws XDRException {
		int nLength = 0;

		if (!this.bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(this.header);
		// item count prefix
		nLength+=4;
		// Each element adds GetLongLength of its value, so two members add two long lengths on top
		// of the header and the count.
		for (int i = 0; i < this.memberNoList.size(); ++i) {
			Object obj = this.memberNoList.elementAt(i);
			if (!(obj instanceof Long)) {
				throw new XDRException("ReqGetLastLoginDeviceKeyList.GetLength() - Invalid element type. Element type must be Long.");
			}
			nLength += Serializer.GetLongLength(((Long) obj).longValue());
		}

		return nLength;
	}

	/**
	 * Writes straight to the caller's stream without closing it; if an element is not a Long, the
	 * identifier, header, count and earlier elements are already written when the exception is
	 * thrown.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!this.bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveInt(SaveStream, this.memberNoList.size());
		for (int i = 0; i < this.memberNoList.size(); ++i) {
			Object obj = this.memberNoList.elementAt(i);
			if (!(obj instanceof Long)) {
				throw new XDRException("ReqGetLastLoginDeviceKeyList.GetLength() - Invalid element type. Element type must be Long.");
			}
			Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
		}
	}

	public byte[] Save() throws IOException, XDRException {
		// The array is sized from GetLength, so every value written below must also be counted
		// there, or the ByteBuffer puts will overflow.
		byte[] Stream = new byte[this.GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!this.bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveInt(SaveStream, this.memberNoList.size());
		for (int i = 0; i < this.memberNoList.size(); ++i) {
			Object obj = this.memberNoList.elementAt(i);
			if (!(obj instanceof Long)) {
				throw new XDRException("ReqGetLastLoginDeviceKeyList.GetLength() - Invalid element type. Element type must be Long.");
			}
			Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
		}
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!this.bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, this.header);
		// vector list reset
		this.memberNoList.clear();
		// Because the list was cleared just above, loading into a reused object replaces the old
		// members instead of appending to them; a count of zero or below reads no longs and leaves
		// the list empty.
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < memberNoList_ItemCount; ++i) {
			Long Item;
			Item = new Long(Serializer.LoadLong(LoadStream));
			this.memberNoList.addElement(Item);
		}
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// The offset must index a byte inside the array, so an empty array is always rejected
		// here.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetLastLoginDeviceKeyList.Load() - Invalid value of offset");
		}

		// Wraps the whole array and starts reading at offset; the cast to Buffer makes the
		// position call resolve to the Buffer method.
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!this.bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException("ReqGetLastLoginDeviceKeyList.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, this.header);
		// vector list reset
		this.memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < memberNoList_ItemCount; ++i) {
			Long Item;
			Item = new Long(Serializer.LoadLong(LoadStream));
			this.memberNoList.addElement(Item);
		}

		// Returns the bytes consumed from offset so a caller can step to what follows; for
		// example, starting at 10 and ending at position 50 returns 40.
		return LoadStream.position() - offset;
	}

    /**
     * Set this before calling GetLength, Save or Load, since each of them reads the flag when it
     * is called.
     */
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return this.bSubMessageFlag;
    }
}
