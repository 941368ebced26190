/*
 * Encodes and decodes a request to cancel several item grants for one member and game. It carries
 * a header, member number, game number, a list of Long sequence numbers, a remark and a request
 * IP. GetLength, both Save overloads and both Load overloads handle the fields in one fixed order,
 * with the list written as a count followed by its elements. Save() trusts GetLength for its
 * buffer size, so a field added to one method must be added to all of them. The sub-message flag
 * controls the leading ID int everywhere.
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

public class ReqCancelItems implements IMessage {
	public static final int nMsgID = 183999562;

	
	public long memberNo;
	public int gameNo;
	/**
	 * Every element must be a Long when saving or measuring, otherwise XDRException; loading
	 * always rebuilds it from Long values.
	 */
	public Vector	itemGiveDetailSequences;
	public String remark;
	public String requestIp;
	public ReqHeader header;
	/**
	 * When true, the ID int is neither counted, written nor expected, so the flag must match on
	 * both ends of the stream.
	 */
	private boolean bSubMessageFlag;

	public ReqCancelItems() {
		itemGiveDetailSequences = new Vector();
		header = new ReqHeader();
		bSubMessageFlag = false;
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqCancelItems";
	}

	public int GetLength()
		throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(183999562);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(gameNo);
		// The 4 reserves room for the element count that Save writes with Serializer.SaveInt
		// before the elements.
		nLength += 4; // vector for itemGiveDetailSequences
        // Example: three sequence numbers add the 4 plus three GetLongLength terms; the two
        // strings are measured after the list, matching the order Save uses.
        for (int i = 0; i < itemGiveDetailSequences.size(); i++) {
            Object obj = itemGiveDetailSequences.elementAt(i);
            if (!(obj instanceof Long))
                throw new XDRException(
                        "ReqCancelItems.GetLength() - Invalid element type. Element type must be Long.");

            nLength += Serializer.GetLongLength(((Long) obj).longValue());
        }
		// The same "" second argument is passed to GetStringLength, SaveString and LoadString, so
		// all three calls stay consistent for remark and requestIp.
		nLength += Serializer.GetStringLength(remark, "");
		nLength += Serializer.GetStringLength(requestIp, "");
		return nLength;
	}

	/**
	 * Writes straight to the caller's stream and does not close the wrapper; if a list element is
	 * not a Long, the bytes written before it stay in the stream.
	 */
	public void Save(OutputStream Stream)
		throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(183999562);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveInt(SaveStream, itemGiveDetailSequences.size()); // vector for itemGiveDetailSequences
        for (int i = 0; i < itemGiveDetailSequences.size(); i++) {
            Object obj = itemGiveDetailSequences.elementAt(i);
            if (!(obj instanceof Long))
                throw new XDRException(
                        "ReqCancelItems.GetLength() - Invalid element type. Element type must be Long.");

            Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
        }
		Serializer.SaveString(SaveStream, remark, "");
		Serializer.SaveString(SaveStream, requestIp, "");
	}

	public byte[] Save()
		throws IOException, XDRException {
		// The array is exactly GetLength bytes; any mismatch between that sum and the writes below
		// ends in BufferOverflowException.
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(183999562);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveInt(SaveStream, itemGiveDetailSequences.size()); // vector for itemGiveDetailSequences
		for (int i = 0; i < itemGiveDetailSequences.size(); i++) {
            Object obj = itemGiveDetailSequences.elementAt(i);
            if (!(obj instanceof Long))
                throw new XDRException(
                        "ReqCancelItems.GetLength() - Invalid element type. Element type must be Long.");

            Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
        }
		Serializer.SaveString(SaveStream, remark, "");
		Serializer.SaveString(SaveStream, requestIp, "");
		return Stream;
	}

	/**
	 * Reading fewer than four bytes for the ID makes DataInputStream.readInt throw EOFException.
	 */
	public void Load(InputStream Stream)
		throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (183999562 != nTempMsgID)
				throw new XDRException(
					"CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo=Serializer.LoadInt(LoadStream);
		// Cleared before refilling so reusing this object does not mix old and new sequences; a
		// count of zero or below yields an empty list.
		itemGiveDetailSequences.clear();
        int itemGiveDetailSequences_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < itemGiveDetailSequences_ItemCount; ++i) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            itemGiveDetailSequences.addElement(Item);
        }
		remark = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");
	}

	public int Load(byte Stream[], int offset)
		throws IOException, XDRException {
		// Offsets equal to the array length are rejected, so an empty array always fails.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException(
				"ReqCancelItems.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (183999562 != nTempMsgID)
				throw new XDRException(
					"ReqCancelItems.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo=Serializer.LoadInt(LoadStream);
		itemGiveDetailSequences.clear();
        int itemGiveDetailSequences_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < itemGiveDetailSequences_ItemCount; ++i) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            itemGiveDetailSequences.addElement(Item);
        }
		remark = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");
		// Reports bytes consumed from offset, for example 4 to 90 gives 86, so a caller can
		// advance to whatever follows.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
