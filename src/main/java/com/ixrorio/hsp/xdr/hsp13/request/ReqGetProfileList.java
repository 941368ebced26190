/*
 * Encodes and decodes a request made of a request header, a requester member number and a list of
 * long member numbers. GetLength sizes the message, both Save overloads write the header, the
 * requester number, then a count followed by one long per element, and both Load overloads read
 * that same sequence back. A shared sub-message flag controls whether a leading message identifier
 * is counted, written and checked, and it must match between the saving and loading instances.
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

public class ReqGetProfileList implements IMessage {
	public final static int         nMsgID = 254965178;
	public ReqHeader                header = new ReqHeader();
	public long                     requesterMemberNo;
	/**
	 * Raw Vector whose elements must each be a Long; any other type makes GetLength and Save throw
	 * XDRException.
	 */
	public Vector                   memberNoList = new Vector();

	public int GetID() {
		return 254965178;
	}
	public String GetName() {
		return "ReqGetProfileList";
	}
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (bSubMessageFlag == false) {
			nLength += Serializer.GetIntLength(254965178);
		}

// header
		nLength += Serializer.GetMessageLength(header);

// requesterMemberNo
		nLength += Serializer.GetLongLength(requesterMemberNo);

// memberNoList
		nLength += 4;
		// The fixed 4 counts the element-count prefix; each Long then adds its long length, so an
		// empty list costs only those 4 bytes.
		for (int i=0; i<memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof  Long) {
				nLength += Serializer.GetLongLength(((Long) obj).longValue());
			} else {
				throw new XDRException("ReqGetProfileList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
		
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.writeInt(254965178);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// requesterMemberNo
		Serializer.SaveLong(SaveStream, requesterMemberNo);

// memberNoList
		Serializer.SaveInt(SaveStream, memberNoList.size());
		// The identifier, header, requester number, count and earlier elements are already on the
		// stream when a bad element is found, so a failure leaves a partial message.
		for (int i=0; i<memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof  Long) {
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			} else {
				throw new XDRException("ReqGetProfileList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
	}
	public byte[] Save() throws IOException, XDRException {
		// GetLength checks every element before the array exists, so a bad element fails before
		// any write, and the array size must match exactly what follows.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.putInt(254965178);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// requesterMemberNo
		Serializer.SaveLong(SaveStream, requesterMemberNo);

// memberNoList
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i=0; i<memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof  Long) {
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			} else {
				throw new XDRException("ReqGetProfileList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.readInt();
			if (254965178 != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// requesterMemberNo
		requesterMemberNo = Serializer.LoadLong(LoadStream);

// memberNoList
		memberNoList.clear();
		// The list is cleared before reading so a reused instance does not accumulate entries; a
		// count of zero or below leaves it empty.
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i=0; i<memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Only the offset's range is checked; a short buffer surfaces later as a failure while
		// reading fields.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetProfileList.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.getInt();
			if (254965178 != nTempMsgID) {
				throw new XDRException("ReqGetProfileList.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// requesterMemberNo
		requesterMemberNo = Serializer.LoadLong(LoadStream);

// memberNoList
		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i=0; i<memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

		// Returns the bytes read from offset, not the absolute position; starting at offset 8 and
		// ending at 72 gives 64.
		return LoadStream.position() - offset;
	}

	/**
	 * Default false, so the identifier is written and required unless a caller turns the flag on
	 * for both sides.
	 */
	private boolean	bSubMessageFlag = false;
	public void		SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean	GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
