/*
 * Serializes and parses a request made of a header, a requester member number, a list of member
 * numbers and a real-time flag. The fields always go in one order: optional message ID, header,
 * requester number, element count, each member number, then the flag. GetLength sums that sequence
 * so Save() can size its array. Save(OutputStream) writes the same sequence to a stream, and both
 * Load methods read it back in that order into the public fields. The private sub-message flag is
 * shared by all five methods: when it is set, the leading ID is not counted, written or read, so
 * writer and reader must set it alike.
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

public class ReqGetProfileList2 implements IMessage {

	public ReqHeader header;
	public long requesterMemberNo;
	/**
	 * Raw Vector that must hold only Long elements; any other type, such as an Integer, makes
	 * GetLength and both Save methods throw XDRException.
	 */
	public Vector memberNoList;
	public boolean realTime;

	/*
	 * Message identifier
	 */
	public static final int nMsgID = 227880874;

	/**
	 * When true, the message ID is left out of the length, the output and the input; it is false
	 * after construction.
	 */
	private boolean bSubMessageFlag;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetProfileList2";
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
			nLength += Serializer.GetIntLength(227880874);

		// Add length of header (MsgInclude)
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(requesterMemberNo);
		// This is length of array. memberNoList

		nLength += 4;
		// The 4 added above reserves room for the element count that Save writes ahead of the
		// list; with three members the list part is that plus three long lengths.
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long) {
				nLength += Serializer.GetLongLength(((Long) obj).longValue());
			} else {
				throw new XDRException(
						"ReqGetProfileList2.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		nLength += Serializer.GetBooleanLength(realTime);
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
			SaveStream.writeInt(227880874);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, requesterMemberNo);
		// This is array memberNoList

		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long) {
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			} else {
				throw new XDRException(
						"ReqGetProfileList2.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		Serializer.SaveBoolean(SaveStream, realTime);
	}

	/*
	 * 
	 * Save (ByteBuffer)
	 * 
	 * @exception IOException, XDRException
	 */
	public byte[] Save() throws IOException, XDRException {

		// The array is sized from GetLength, so every field written below must be counted there in
		// the same order, or ByteBuffer throws BufferOverflowException. A non-Long element already
		// fails inside GetLength, before the array is allocated.
		byte[] Stream = new byte[GetLength()];
		// ByteBuffer.wrap is big-endian by default, so the ID written here has the same byte order
		// as DataOutputStream.writeInt in the stream form.
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(227880874);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, requesterMemberNo);
		// This is array memberNoList

		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long) {
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			} else {
				throw new XDRException(
						"ReqGetProfileList2.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		Serializer.SaveBoolean(SaveStream, realTime);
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

		// The ID is read and compared only for a top-level message; a mismatch throws before any
		// field is changed.
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (227880874 != nTempMsgID) {
				throw new XDRException(
						"CLoginReq.Load() - Invalid message identifier");
			}
		}

		// The header object is filled in place rather than replaced, so it must already exist,
		// which the constructor ensures.
		Serializer.LoadMessage(LoadStream, header);
		requesterMemberNo = Serializer.LoadLong(LoadStream);
		// This is array memberNoList

		memberNoList.clear();
		// The list is cleared just above so that a reused instance drops earlier members; a count
		// of zero or less leaves it empty because the loop body never runs.
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);

		for (int i = 0; i < memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

		realTime = Serializer.LoadBoolean(LoadStream);
	}

	/*
	 * 
	 * Load (ByteBuffer)
	 * 
	 * @exception IOException, XDRException
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// The offset must lie from 0 to length minus 1, so an empty array is always rejected here.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException(
					"ReqGetProfileList2.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

		((Buffer) LoadStream).position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (227880874 != nTempMsgID) {
				throw new XDRException(
						"ReqGetProfileList2.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		requesterMemberNo = Serializer.LoadLong(LoadStream);
		// This is array memberNoList

		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);

		for (int i = 0; i < memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

		realTime = Serializer.LoadBoolean(LoadStream);
		// Returns the bytes consumed: with offset 10 and the buffer ending at position 50, the
		// result is 40, so the caller can continue reading at 50.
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
	 * Creates an empty header and an empty list so Save and Load can be called at once, with the
	 * message ID included by default.
	 */
	public ReqGetProfileList2() {
		header = new ReqHeader();
		memberNoList = new Vector();

		bSubMessageFlag = false;

	}
}
