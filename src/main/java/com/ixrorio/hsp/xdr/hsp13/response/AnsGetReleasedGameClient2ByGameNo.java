/*
 * Converts a response holding a header, a list of integer game numbers and a map from integer keys
 * to message values to and from a binary layout, and back again. The layout is an optional 4-byte
 * message ID, then the header, then a list count and each integer, then a map count and each
 * key/value pair. GetLength predicts the exact size that the byte-array Save fills. Both Save
 * overloads and both Load overloads walk the fields in that same order, so a layout change must be
 * made in all five. The shared sub-message flag decides whether the ID is present at all.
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
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Vector;

public class AnsGetReleasedGameClient2ByGameNo implements IMessage {
	/**
	 * Written first and checked first on load unless the sub-message flag is set; a different
	 * value makes Load throw XDRException.
	 */
	public static final int nMsgID = 142175082;
	
	public AnsHeader header;
	/**
	 * Raw Vector: GetLength and Save accept only Integer elements and throw XDRException on
	 * anything else; Load refills it with Integers.
	 */
	public Vector gameNoList;
	/**
	 * Saving needs Integer keys and IMessage values, but Load always puts GameClient2 values. If a
	 * stream repeats a key, the later entry replaces the earlier one, so the size can end up below
	 * the count that was read.
	 */
	public HashMap gameClientMap;
	
	/**
	 * Off by default; when on, the message ID is left out of the length, the written bytes and the
	 * bytes read.
	 */
	private boolean bSubMessageFlag;
	
	public AnsGetReleasedGameClient2ByGameNo()
	{
		bSubMessageFlag = false;
		
		header = new AnsHeader();
		gameNoList = new Vector();
		gameClientMap = new HashMap();
	}
	
	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "AnsGetReleasedGameClient2ByGameNo";
	}

	/**
	 * Must follow Save's field order and type checks exactly, because the byte-array Save sizes
	 * its buffer from this result.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (false == bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		nLength += Serializer.GetMessageLength(header);
		// element count prefix
		nLength += 4;
		for (int i = 0; i < gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if( (obj instanceof Integer) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}
			nLength += Serializer.GetIntLength((Integer)obj);
		}
		// entry count prefix
		nLength += 4;
		// Keys are copied into a Vector so entries can be visited by index; Save takes its own
		// copy, so the map must not change between the two calls or the predicted size stops
		// matching.
		Vector vecKeys_gameClientMap = new Vector(gameClientMap.keySet());
		for(int i=0; i<vecKeys_gameClientMap.size(); i++)
		{
			Object objKey = vecKeys_gameClientMap.elementAt(i);
			Object objValue = gameClientMap.get(objKey);
			if( (objKey instanceof Integer) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.GetLength() - Invalid key type. Key must be Integer.");
			}
			nLength += Serializer.GetIntLength((Integer)objKey);
			if( (objValue instanceof IMessage) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.GetLength() - Invalid value type. Value must be IMessage.");
			}
			nLength += Serializer.GetMessageLength((IMessage)objValue);
		}

		return nLength;
	}

	/**
	 * Writes through a DataOutputStream over the caller's stream; if a type check throws partway,
	 * the bytes before it are already written.
	 */
	public void Save( OutputStream Stream ) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (false == bSubMessageFlag)
		{
			// writeInt emits the ID as 4 big-endian bytes, the same order ByteBuffer uses by
			// default, so the ID bytes match the array overload.
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		
		// The count goes before the elements so Load knows how many integers to read.
		Serializer.SaveInt(SaveStream, gameNoList.size());
		for (int i = 0; i < gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if( (obj instanceof Integer) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}
			Serializer.SaveInt( SaveStream, (Integer)obj );
		}
		
		Vector vecKeys_gameClientMap = new Vector(gameClientMap.keySet());
		// The count comes from the same key snapshot the loop walks, so it always equals the
		// number of pairs written.
		Serializer.SaveInt(SaveStream, vecKeys_gameClientMap.size());
		for(int i=0; i<vecKeys_gameClientMap.size(); i++)
		{
			Object objKey = vecKeys_gameClientMap.elementAt(i);
			Object objValue = gameClientMap.get(objKey);
			if( (objKey instanceof Integer) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.Save() - Invalid key type. Key must be Integer.");
			}
			Serializer.SaveInt( SaveStream, (Integer)objKey );
			if( (objValue instanceof IMessage) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.Save() - Invalid value type. Value must be IMessage.");
			}
			Serializer.SaveMessage(SaveStream, (IMessage)objValue);
		}
	}
	
	/**
	 * Allocates exactly GetLength() bytes; if the lengths disagree, ByteBuffer throws
	 * BufferOverflowException on writing past the end, or bytes left unwritten stay zero.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (false == bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, gameNoList.size());
		for (int i = 0; i < gameNoList.size(); i++) {
			Object obj = gameNoList.elementAt(i);
			if( (obj instanceof Integer) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}
			Serializer.SaveInt( SaveStream, (Integer)obj );
		}

		Vector vecKeys_gameClientMap = new Vector(gameClientMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_gameClientMap.size());
		for(int i=0; i<vecKeys_gameClientMap.size(); i++)
		{
			Object objKey = vecKeys_gameClientMap.elementAt(i);
			Object objValue = gameClientMap.get(objKey);
			if( (objKey instanceof Integer) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.Save() - Invalid key type. Key must be Integer.");
			}
			Serializer.SaveInt( SaveStream, (Integer)objKey );
			if( (objValue instanceof IMessage) == false ){
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.Save() - Invalid value type. Value must be IMessage.");
			}
			Serializer.SaveMessage(SaveStream, (IMessage)objValue);
		}

		return Stream;
	}

	/**
	 * Reads fields in the order Save writes them; unlike the array overload, it returns nothing
	 * about how much was consumed.
	 */
	public void Load( InputStream Stream ) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();		
			if (nMsgID != nTempMsgID) 
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		// Clearing first means a reused instance holds only freshly read elements; a count of zero
		// or a negative count leaves the list empty. If a read fails midway, the fields keep
		// whatever was loaded so far.
		gameNoList.clear();
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < gameNoList_ItemCount; i++) {
			final Integer Item = new Integer( Serializer.LoadInt(LoadStream) );
			gameNoList.addElement( Item );
		}
		gameClientMap.clear();
		int gameClientMap_ItemCount = Serializer.LoadInt(LoadStream);
		for(int nIndex=0; nIndex<gameClientMap_ItemCount; nIndex++)
		{
			final Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));
			// Each value is built as a new GameClient2 and filled in place by LoadMessage.
			final GameClient2 ValueItem = new GameClient2();
			Serializer.LoadMessage(LoadStream, ValueItem);
			gameClientMap.put(KeyItem, ValueItem);
		}
	}

	/**
	 * Parses from offset, which must lie in [0, length), and returns the number of bytes consumed
	 * so a caller can continue after this message; for example, offset 16 with a final position of
	 * 80 returns 64.
	 */
	public int Load( byte[] Stream, int offset ) throws IOException, XDRException {
		if ( (offset >= Stream.length) || (offset < 0) ) 
		{
			throw new XDRException("AnsGetReleasedGameClient2ByGameNo.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();		
			if (nMsgID != nTempMsgID) 
			{
				throw new XDRException("AnsGetReleasedGameClient2ByGameNo.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNoList.clear();
		int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < gameNoList_ItemCount; i++) {
			final Integer Item = new Integer( Serializer.LoadInt(LoadStream) );
			gameNoList.addElement( Item );
		}
		gameClientMap.clear();
		int gameClientMap_ItemCount = Serializer.LoadInt(LoadStream);
		for(int nIndex=0; nIndex<gameClientMap_ItemCount; nIndex++)
		{
			final Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));
			final GameClient2 ValueItem = new GameClient2();
			Serializer.LoadMessage(LoadStream, ValueItem);
			gameClientMap.put(KeyItem, ValueItem);
		}

		return LoadStream.position() - offset;
	}

	/**
	 * Must be set before GetLength, Save or Load, and writer and reader must use the same value,
	 * or the reader misreads the first 4 bytes.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) {

		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}

}
