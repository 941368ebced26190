/*
 * Holds a request made of a header, a game number and a counted list of nested messages, and turns
 * it into bytes and back. GetLength, both Save methods and both Load methods walk the same field
 * order: an optional message ID, the header, gameNo, the element count, then each element as a
 * message. Every list element must be an IMessage when sizing or saving. Loading rebuilds the list
 * as PresenceExtraInput objects. The shared bSubMessageFlag decides whether the ID leads the
 * bytes.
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
import java.nio.ByteBuffer;
import java.util.Vector;

public class ReqSetPresenceExtraList implements IMessage
{
	/**
	 * Written first unless the sub-message flag is set; Load rejects any other leading value with
	 * XDRException.
	 */
	public static final int nMsgID = 158580858;

	public ReqSetPresenceExtraList()	{}

	public ReqHeader header = new ReqHeader();

	/**
	 * Game No 
	 */
	public int gameNo;
	
	/**
	 * list of PresenceExtraInput 
	 */
	public Vector presenceExtraInputList = new Vector();
	
	@Override
	public int GetID() {	return nMsgID;	}
	@Override
	public String GetName()	{ return "ReqSetPresenceExtraList"; }
	/**
	 * Sums the header, gameNo, the count slot and each element's own encoded length; any element
	 * that is not an IMessage throws XDRException before a size is returned.
	 */
	@Override
	public int GetLength() throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		   nLength += Serializer.GetMessageLength(header);
		   nLength += Serializer.GetIntLength(gameNo);
		   nLength += 4; // length of the array
		for (int i = 0; i < presenceExtraInputList.size(); ++i) {
			Object obj = presenceExtraInputList.elementAt(i);
			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetPresenceExtraList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			IMessage Item = (IMessage)obj;		
			nLength += Serializer.GetMessageLength(Item);
		}
		return nLength;
	}

	/**
	 * The count goes ahead of the elements so Load knows how many to read. A bad element found
	 * partway through throws after the earlier bytes have already reached the stream.
	 */
	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		   Serializer.SaveInt(SaveStream, gameNo);
		   Serializer.SaveInt(SaveStream, presenceExtraInputList.size());
		for (int i = 0; i < presenceExtraInputList.size(); ++i) {
			Object obj = presenceExtraInputList.elementAt(i);
			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetPresenceExtraList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			IMessage Item = (IMessage)obj;
			Serializer.SaveMessage(SaveStream, Item);
		}
	}

	/**
	 * GetLength runs first and type-checks every element, so a bad element throws here before
	 * anything is written.
	 */
	@Override
	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()]; // Properly dimension a byte array
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		   Serializer.SaveInt(SaveStream, gameNo);
		   Serializer.SaveInt(SaveStream, presenceExtraInputList.size());
		for (int i = 0; i < presenceExtraInputList.size(); ++i) {
			Object obj = presenceExtraInputList.elementAt(i);
			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetPresenceExtraList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			IMessage Item = (IMessage)obj;
			Serializer.SaveMessage(SaveStream, Item);
		}
		return Stream;
	}

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		// The header must be read first, because it comes directly after the optional ID in every
		// save path.
		Serializer.LoadMessage(LoadStream, header);
		   gameNo = Serializer.LoadInt(LoadStream);
		// Cleared so a reused object holds only the items just read, not the earlier ones too.
		presenceExtraInputList.clear();
		// A count of zero or a negative count skips the loop and leaves the list empty.
		int presenceExtraInputList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < presenceExtraInputList_ItemCount; ++i) {
			// Every element loads as PresenceExtraInput, whatever IMessage type was saved, so only
			// that type round-trips unchanged.
			PresenceExtraInput Item = new PresenceExtraInput();
			Serializer.LoadMessage(LoadStream, Item);
			presenceExtraInputList.addElement(Item);
		}
	}

	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Offset must lie inside the array; an empty array is always rejected.
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetPresenceExtraList.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqSetPresenceExtraList.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		   gameNo = Serializer.LoadInt(LoadStream);
		presenceExtraInputList.clear();
		int presenceExtraInputList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < presenceExtraInputList_ItemCount; ++i) {
			PresenceExtraInput Item = new PresenceExtraInput();
			Serializer.LoadMessage(LoadStream, Item);
			presenceExtraInputList.addElement(Item);
		}
		// Bytes consumed from offset, which lets a caller find where the next message starts.
		return LoadStream.position() - offset;
	}

	/**
	 * When true, no message ID is counted, written or expected.
	 */
	private boolean bSubMessageFlag = false;
	@Override
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	@Override
	public boolean GetSubMessageFlag() {	return bSubMessageFlag;	}
}
