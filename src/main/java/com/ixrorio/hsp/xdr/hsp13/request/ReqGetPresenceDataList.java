/*
 * Encodes and decodes a request made of a request header and a list of long member numbers.
 * GetLength sizes the message, the two Save overloads write the header and then a count followed
 * by one long per element, and the two Load overloads read the same sequence back. A shared
 * sub-message flag controls whether a leading message identifier is included, and it must match
 * between the writer and the reader.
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

public class ReqGetPresenceDataList implements IMessage {
	public final static int         nMsgID = 231116378;
	public ReqHeader                header = new ReqHeader();
	/**
	 * Raw Vector whose elements must each be a Long; an Integer or any other type is rejected with
	 * XDRException.
	 */
	public Vector                   memberNoList = new Vector();

	public int GetID() {
		return 231116378;
	}
	public String GetName() {
		return "ReqGetPresenceDataList";
	}
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (bSubMessageFlag == false) {
			nLength += Serializer.GetIntLength(231116378);
		}

// header
		nLength += Serializer.GetMessageLength(header);

// memberNoList
		nLength += 4;
		// The fixed 4 is the count prefix; with three Long elements the total becomes identifier
		// length, header length, 4 and three long lengths.
		for (int i=0; i<memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof  Long) {
				nLength += Serializer.GetLongLength(((Long) obj).longValue());
			} else {
				throw new XDRException("ReqGetPresenceDataList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
		
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.writeInt(231116378);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// memberNoList
		Serializer.SaveInt(SaveStream, memberNoList.size());
		// A non-Long element is found only after the count and earlier elements have gone to the
		// stream, leaving a partial message behind.
		for (int i=0; i<memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof  Long) {
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			} else {
				throw new XDRException("ReqGetPresenceDataList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
	}
	public byte[] Save() throws IOException, XDRException {
		// Because GetLength validates every element before allocation, this overload writes
		// nothing when an element is bad, and the array holds exactly the predicted size.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false) {
			SaveStream.putInt(231116378);
		}

// header
		Serializer.SaveMessage(SaveStream, header);

// memberNoList
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i=0; i<memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof  Long) {
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			} else {
				throw new XDRException("ReqGetPresenceDataList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.readInt();
			if (231116378 != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// memberNoList
		memberNoList.clear();
		// Clearing before reading makes Load replace the list instead of appending; a negative or
		// zero count yields an empty list.
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i=0; i<memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Checks only that offset lies inside the array; whether enough bytes remain for the
		// identifier and fields is not checked before reading.
		if (offset >= Stream.length || offset < 0) {
			throw new XDRException("ReqGetPresenceDataList.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.getInt();
			if (231116378 != nTempMsgID) {
				throw new XDRException("ReqGetPresenceDataList.Load() - Invalid message identifier");
			}
		}

// header
		Serializer.LoadMessage(LoadStream, header);

// memberNoList
		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i=0; i<memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

		// Byte count consumed from offset, e.g. offset 0 and final position 36 returns 36.
		return LoadStream.position() - offset;
	}

	/**
	 * False by default, meaning the identifier is written on save and required on load.
	 */
	private boolean	bSubMessageFlag = false;
	public void		SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean	GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
