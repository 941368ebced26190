/*
 * A response message that holds a header, a list of game numbers and a map from game number to
 * GameInfo, and converts them to and from bytes. GetLength adds up the size of each field. Save
 * writes the message ID, the header, the list count and its items, then the map count and its
 * key/value pairs, and both Load methods read them back in that same order. The sub-message flag
 * is read on every path and decides whether the leading message ID is written, counted and
 * checked, so the writer and the reader must set it the same way.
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
import java.util.HashMap;
import java.util.Vector;

public class AnsGetGameInfoListByGameNo implements IMessage {

	/**
	 * Written first when the sub-message flag is clear; Load throws XDRException when the first
	 * int it reads differs from this value.
	 */
	public static final int nMsgID = 56810474;

	public AnsHeader header = new AnsHeader();
	/**
	 * Any element that is not an Integer, null included, makes GetLength and both Save methods
	 * throw XDRException.
	 */
	public Vector gameNoList = new Vector(); //item - java.lang.Integer
	/**
	 * A null or non-Integer key, or a value that is not an IMessage, makes GetLength and Save
	 * throw; Load always builds the values as new GameInfo objects, and a key repeated in the
	 * input replaces the earlier pair.
	 */
	public HashMap gameInfoMap = new HashMap(); //key - java.lang.Integer, value - GameInfo

	/**
	 * When true, the message ID is left out of the length, the output and the input.
	 */
	private boolean bSubMessageFlag = false;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "AnsGetGameInfoListByGameNo";
	}

	/**
	 * Sizes are added in the same order that Save writes them, because Save() sizes its array from
	 * this total.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if(!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);

		// Four bytes for the element count that Save writes ahead of the items; an empty list
		// still costs these 4 bytes.
		nLength += 4;
		for(int i = 0; i < gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if(obj instanceof java.lang.Integer) {
				 nLength += Serializer.GetIntLength(((Integer) obj).intValue());
			}
			else {
				throw new XDRException("AnsGetGameInfoListByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}

		// Check if the item type is correct.
		Vector vecKeys_gameInfoMap = new Vector(gameInfoMap.keySet());
		// The keys are copied into a Vector so they can be walked by index; HashMap iteration
		// order is unspecified, so pairs may be written in any order, which Load accepts because
		// it rebuilds a map.
		nLength += 4;

		for(int i = 0; i < vecKeys_gameInfoMap.size(); i++) {
			Object objKey = vecKeys_gameInfoMap.elementAt(i);
			Object objValue = gameInfoMap.get(objKey);
			if(!(objKey instanceof java.lang.Integer)) {
				throw new XDRException("AnsGetGameInfoListByGameNo.GetLength() - Invalid key type. Key must be Integer.");
			}
			nLength += Serializer.GetIntLength(((Integer) objKey).intValue());

			if(!(objValue instanceof IMessage)) {
				throw new XDRException("AnsGetGameInfoListByGameNo.GetLength() - Invalid value type. Value must be IMessage.");
			}

			nLength += Serializer.GetMessageLength((IMessage)objValue);
		}

		return nLength;
	}

	/**
	 * Writes through a DataOutputStream that wraps the caller's stream and does not close it; an
	 * invalid element can throw after earlier fields have already been written, leaving partial
	 * output.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if(!bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, gameNoList.size());
		for(int i = 0; i < gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if(obj instanceof java.lang.Integer) {
				Serializer.SaveInt(SaveStream , ((Integer)obj).intValue());
			}
			else {
				throw new XDRException("AnsGetGameInfoListByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}

		// Check if the item type is correct.
		Vector vecKeys_gameInfoMap = new Vector(gameInfoMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_gameInfoMap.size());

		for(int i = 0; i < vecKeys_gameInfoMap.size(); i++) {
			Object objKey = vecKeys_gameInfoMap.elementAt(i);
			Object objValue = gameInfoMap.get(objKey);
			if(!(objKey instanceof java.lang.Integer)) {
				throw new XDRException("AnsGetGameInfoListByGameNo.Save() - Invalid key type. Key must be Integer.");
			}

			int nKeyValue = ((Integer) objKey).intValue();
			Serializer.SaveInt(SaveStream, nKeyValue);

			if(objValue instanceof IMessage) {
				Serializer.SaveMessage(SaveStream, (IMessage)objValue);
			}
			else {
				throw new XDRException("AnsGetGameInfoListByGameNo.Save() - Invalid value type. Value must be IMessage.");
			}
		}

	}

	/**
	 * The array is exactly GetLength() bytes, and ByteBuffer is big-endian by default like
	 * DataOutputStream, so this form must write exactly as many bytes as were counted or the
	 * buffer overflows.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if(!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, gameNoList.size());
		for(int i = 0; i < gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if(obj instanceof java.lang.Integer) {
				Serializer.SaveInt(SaveStream , ((Integer)obj).intValue());
			}
			else {
				throw new XDRException("AnsGetGameInfoListByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}
		}

		// Check if the item type is correct.
		Vector vecKeys_gameInfoMap = new Vector(gameInfoMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_gameInfoMap.size());
		for(int i = 0; i < vecKeys_gameInfoMap.size(); i++) {
			Object objKey = vecKeys_gameInfoMap.elementAt(i);
			Object objValue = gameInfoMap.get(objKey);
			if(!(objKey instanceof java.lang.Integer)) {
				throw new XDRException("AnsGetGameInfoListByGameNo.Save() - Invalid key type. Key must be Integer.");
			}

			int nKeyValue = ((Integer) objKey).intValue();
			Serializer.SaveInt(SaveStream, nKeyValue);

			if(objValue instanceof IMessage) {
				Serializer.SaveMessage(SaveStream, (IMessage)objValue);
			}
			else {
				throw new XDRException("AnsGetGameInfoListByGameNo.Save() - Invalid value type. Value must be IMessage.");
			}
		}
		return Stream;
	}

	/**
	 * Reads the fields in Save's order and clears the list and map first, so loading into a reused
	 * object replaces its contents instead of adding to them; a count of zero or less leaves the
	 * collection empty.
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

		gameNoList.clear();
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<gameNoList_ItemCount; i++) {
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));
			gameNoList.addElement(Item);
		}

		gameInfoMap.clear();
		int gameInfoMap_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<gameInfoMap_ItemCount; i++) {
			Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));

			GameInfo ValueItem = new GameInfo();
			Serializer.LoadMessage(LoadStream, ValueItem);

			gameInfoMap.put(KeyItem, ValueItem);
		}
	}

	/**
	 * The offset must lie in 0 to length minus 1, so an empty array always throws; the result is
	 * the number of bytes consumed, for example 24 when reading starts at offset 10 and ends at
	 * position 34.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if((offset >= Stream.length) || (offset < 0)) {
			throw new XDRException("AnsGetGameInfoListByGameNo.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID) {
				throw new XDRException("AnsGetGameInfoListByGameNo.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		gameNoList.clear();
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<gameNoList_ItemCount; i++) {
			Integer Item = new Integer(Serializer.LoadInt(LoadStream));
			gameNoList.addElement(Item);
		}

		gameInfoMap.clear();
		int gameInfoMap_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i=0; i<gameInfoMap_ItemCount; i++) {
			Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));

			GameInfo ValueItem = new GameInfo();
			Serializer.LoadMessage(LoadStream, ValueItem);

			gameInfoMap.put(KeyItem, ValueItem);
		}



		// Position minus offset is the size of this message alone, so a caller can move past it to
		// whatever follows in the array.
		return LoadStream.position() - offset;
	}

	/**
	 * Set this before GetLength, Save or Load, because each one reads it to decide on the ID
	 * prefix.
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
