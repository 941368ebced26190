/*
 * Encodes and decodes a request carrying a header, a member number, a relation type byte and a
 * list of member numbers. GetLength sums the encoded size of every field, and the array-returning
 * Save allocates exactly that many bytes. GetLength and both Save overloads must therefore walk
 * the same fields in the same order that both Load overloads read them. The sub-message flag, used
 * by all five methods, decides whether a leading message ID int is counted, written and checked.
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

public class ReqAddInRelationList implements IMessage {
	public static final int nMsgID = 155525562;
	public long memberNo;
	public byte relationType;
	public ReqHeader header;
	/**
	 * Holds untyped elements: every element must be a Long or GetLength and both Save overloads
	 * throw XDRException, while both Load overloads fill it only with Long objects.
	 */
	public Vector	memberNoList;
	/**
	 * False after construction, so a new message carries its own ID prefix; sender and receiver
	 * must agree on it, or the reader misreads the fields by one int.
	 */
	private boolean bSubMessageFlag;

	public ReqAddInRelationList() {
		header = new ReqHeader();
		memberNoList = new Vector();
		bSubMessageFlag = false;
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqAddInRelationList";
	}

	/**
	 * Must stay in step with Save, because Save() sizes its array from this total and gets a
	 * BufferOverflowException if writing goes past it.
	 */
	public int GetLength()
		throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(155525562);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetByteLength(relationType);
		// The 4 counts the item-count int that Save writes through Serializer.SaveInt, so it must
		// match that encoding's size.
		nLength += 4; // vector for memberNoList
		 // Example: a list of two Longs adds the fixed 4 plus two GetLongLength terms, and an
		 // empty list adds only the 4.
		 for (int i = 0; i < memberNoList.size(); i++) {
	            Object obj = memberNoList.elementAt(i);
	            if (!(obj instanceof Long))
	                throw new XDRException(
	                        "ReqAddInRelationList.GetLength() - Invalid element type. Element type must be Long.");

	            nLength += Serializer.GetLongLength(((Long) obj).longValue());
	        }
		return nLength;
	}

	/**
	 * The DataOutputStream wrapper is never closed, so Stream stays open for the caller; a
	 * non-Long element throws after the header and earlier fields have already been written.
	 */
	public void Save(OutputStream Stream)
		throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(155525562);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveByte(SaveStream, relationType);
		 Serializer.SaveInt(SaveStream, memberNoList.size());
		  for (int i = 0; i < memberNoList.size(); i++) {
	            Object obj = memberNoList.elementAt(i);
	            if (!(obj instanceof Long))
	                throw new XDRException(
	                        "ReqAddInRelationList.GetLength() - Invalid element type. Element type must be Long.");

	            Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
	        }
	}

	public byte[] Save()
		throws IOException, XDRException {
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(155525562);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveByte(SaveStream, relationType);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); i++) {
            Object obj = memberNoList.elementAt(i);
            if (!(obj instanceof Long))
                throw new XDRException(
                        "ReqAddInRelationList.GetLength() - Invalid element type. Element type must be Long.");

            Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
        }
		return Stream;
	}

	public void Load(InputStream Stream)
		throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (155525562 != nTempMsgID)
				throw new XDRException(
					"CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		relationType=Serializer.LoadByte(LoadStream);
		// Clearing first keeps a reused object from appending to an earlier load; a count of zero
		// or below leaves the list empty because the loop never runs.
		memberNoList.clear();
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < memberNoList_ItemCount; ++i) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            memberNoList.addElement(Item);
        }

	}

	public int Load(byte Stream[], int offset)
		throws IOException, XDRException {
		// An offset equal to the array length is rejected too, so an empty array always throws
		// here.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException(
				"ReqAddInRelationList.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (155525562 != nTempMsgID)
				throw new XDRException(
					"ReqAddInRelationList.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		relationType=Serializer.LoadByte(LoadStream);
		memberNoList.clear();
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < memberNoList_ItemCount; ++i) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            memberNoList.addElement(Item);
        }
	
		// Returns the number of bytes consumed, not the end position: starting at offset 10 and
		// stopping at position 57 gives 47.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
