/*
 * A response message made of a header, a list of Mail sub-messages and an int total, serialized in
 * that order after an optional message ID. GetLength, both Save methods and both Load methods walk
 * the fields in the same sequence. The sub-message flag decides, on every path, whether the ID is
 * counted, written and checked.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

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

public class AnsGetGameMailList implements IMessage {

	public static final int nMsgID = 138532346;

	public AnsHeader header = new AnsHeader();
	/**
	 * Save accepts any IMessage element and throws XDRException for any other value or null, while
	 * Load always rebuilds the elements as Mail objects.
	 */
	public Vector mailList = new Vector(); //item - com.ixrorio.hsp.xdr.hsp13.response.Mail
	/**
	 * Written as its own int after the list; nothing ties it to mailList.size(), so the two can
	 * differ.
	 */
	public int totalCount;

	private boolean bSubMessageFlag = false;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "AnsGetGameMailList";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;

		if(!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);

		// Four bytes for the item count; each element then adds its own message length, so an
		// empty list adds only these 4 bytes.
		nLength += 4;
		for(int i = 0; i < mailList.size(); i++) {
			Object obj = mailList.elementAt(i);
			if(obj instanceof IMessage) {
				 nLength += Serializer.GetMessageLength((IMessage)obj);
			}
			else {
				throw new XDRException("AnsGetGameMailList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

		nLength += Serializer.GetIntLength(totalCount);

		return nLength;
	}

	/**
	 * An element that fails the type check throws after the ID, header and earlier mails have
	 * already gone to the stream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if(!bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, mailList.size());
		for(int i = 0; i < mailList.size(); i++) {
			Object obj = mailList.elementAt(i);
			if(obj instanceof IMessage) {
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else {
				throw new XDRException("AnsGetGameMailList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

		Serializer.SaveInt(SaveStream, totalCount);

	}

	/**
	 * The array size comes from GetLength, so each write below must match what was counted there.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if(!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, mailList.size());
		for(int i = 0; i < mailList.size(); i++) {
			Object obj = mailList.elementAt(i);
			if(obj instanceof IMessage) {
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else {
				throw new XDRException("AnsGetGameMailList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

		Serializer.SaveInt(SaveStream, totalCount);

		return Stream;
	}

	/**
	 * Clears mailList before reading so repeated loads do not pile up entries; totalCount is read
	 * last, after all the items.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		mailList.clear();
		int mailList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<mailList_ItemCount; i++) {
			Mail Item = new Mail();
			Serializer.LoadMessage(LoadStream, Item);
			mailList.addElement(Item);
		}

		totalCount = Serializer.LoadInt(LoadStream);
	}

	/**
	 * Throws for an offset outside the array and returns the number of bytes read from the offset
	 * onward.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if((offset >= Stream.length) || (offset < 0)) {
			throw new XDRException("AnsGetGameMailList.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("AnsGetGameMailList.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		mailList.clear();
		int mailList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<mailList_ItemCount; i++) {
			Mail Item = new Mail();
			Serializer.LoadMessage(LoadStream, Item);
			mailList.addElement(Item);
		}

		totalCount = Serializer.LoadInt(LoadStream);

		return LoadStream.position() - offset;
	}

	/**
	 * Must match the flag the writer used, or the reader misreads the first int as the ID or as
	 * header data.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean  GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}

}
