/*
 * Serializes and parses one response message that carries an answer header, a list of member
 * numbers and two maps from Long keys to Integer totals, one for scores and one for counts. The
 * wire layout is an optional message ID, the header, then each collection as an item count
 * followed by its items, keys and values interleaved for the maps. GetLength must agree with what
 * the two Save methods write, because Save() sizes its byte array from it. Both Load methods read
 * the same layout back and replace the current collection contents, and the sub-message flag
 * decides, for every method, whether the leading ID is present.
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

public class AnsGetAchieveTotalListOfAllGame implements IMessage {

	/**
	 * When true, the leading message ID is neither counted, written nor expected on load.
	 */
	private boolean bSubMessageFlag = false;
	/**
	 * Returned by GetID and written as the first int of a standalone message, then compared
	 * against the first int read on load.
	 */
	public static final int nMsgID = 9079050;
	public int GetID() { return nMsgID; };

	public AnsHeader header = new AnsHeader();
	/**
	 * Raw Vector whose elements must all be Long; GetLength and Save throw XDRException on any
	 * other element, including null.
	 */
	public Vector memberNoList = new Vector();
	/**
	 * Both maps need Long keys and Integer values; a null or other-typed value fails the
	 * instanceof check and throws XDRException.
	 */
	public HashMap achievedTotalScoreMap = new HashMap();
	public HashMap achievedTotalCountMap = new HashMap();

	/**
	 * Sums the encoded size of every field in the same order Save writes them, so Save() can
	 * allocate an exact buffer.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength( GetID() );

		nLength += Serializer.GetMessageLength( header );

		// Reserves space for the item count that Save writes before the list elements; the same
		// fixed 4 precedes each map below.
		nLength += 4;
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt( i );
			if( !(obj instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.GetLength() - Invalid element type. Element type must be Long.");
			nLength += Serializer.GetLongLength( ((Long)obj).longValue());
		}

		nLength += 4;
		// Keys are snapshotted into a Vector so each value can be fetched by index; HashMap gives
		// no defined key order, but length does not depend on it.
		Vector vecKeys_achievedTotalScoreMap = new Vector( achievedTotalScoreMap.keySet() );
		for (int i = 0; i < vecKeys_achievedTotalScoreMap.size(); i++) {
			Object objKey = vecKeys_achievedTotalScoreMap.elementAt( i );
			Object objValue = achievedTotalScoreMap.get( objKey );

			if( !(objKey instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.GetLength() - Invalid key type. Key must be Long." );
			nLength += Serializer.GetLongLength( ((Long)objKey).longValue());
			if( !(objValue instanceof Integer) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.GetLength() - Invalid value type. Value must be Integer." );
			nLength += Serializer.GetIntLength( ((Integer)objValue).intValue());
		}

		nLength += 4;
		Vector vecKeys_achievedTotalCountMap = new Vector( achievedTotalCountMap.keySet() );
		for (int i = 0; i < vecKeys_achievedTotalCountMap.size(); i++) {
			Object objKey = vecKeys_achievedTotalCountMap.elementAt( i );
			Object objValue = achievedTotalCountMap.get( objKey );

			if( !(objKey instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.GetLength() - Invalid key type. Key must be Long." );
			nLength += Serializer.GetLongLength( ((Long)objKey).longValue());
			if( !(objValue instanceof Integer) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.GetLength() - Invalid value type. Value must be Integer." );
			nLength += Serializer.GetIntLength( ((Integer)objValue).intValue());
		}

		return nLength;
	}

	/**
	 * Writes straight to the caller's stream, so a type check that fails midway leaves the fields
	 * already written on the stream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {

		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt( GetID() );

		Serializer.SaveMessage( SaveStream, header );

		// The count goes first so Load knows how many Long values to read.
		Serializer.SaveInt( SaveStream, memberNoList.size() );
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt( i );
			if( !(obj instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong( SaveStream, ((Long)obj).longValue());
		}

		// Count and pairs are written in this snapshot's order; Load rebuilds a HashMap, so the
		// pair order on the wire carries no meaning.
		Vector vecKeys_achievedTotalScoreMap = new Vector( achievedTotalScoreMap.keySet() );
		Serializer.SaveInt( SaveStream, vecKeys_achievedTotalScoreMap.size() );
		for (int i = 0; i < vecKeys_achievedTotalScoreMap.size(); i++) {
			Object objKey = vecKeys_achievedTotalScoreMap.elementAt( i );
			Object objValue = achievedTotalScoreMap.get( objKey );

			if( !(objKey instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid key type. Key must be Long." );
			Serializer.SaveLong( SaveStream, ((Long)objKey).longValue());
			if( !(objValue instanceof Integer) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid value type. Value must be Integer." );
			Serializer.SaveInt( SaveStream, ((Integer)objValue).intValue());
		}

		Vector vecKeys_achievedTotalCountMap = new Vector( achievedTotalCountMap.keySet() );
		Serializer.SaveInt( SaveStream, vecKeys_achievedTotalCountMap.size() );
		for (int i = 0; i < vecKeys_achievedTotalCountMap.size(); i++) {
			Object objKey = vecKeys_achievedTotalCountMap.elementAt( i );
			Object objValue = achievedTotalCountMap.get( objKey );

			if( !(objKey instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid key type. Key must be Long." );
			Serializer.SaveLong( SaveStream, ((Long)objKey).longValue());
			if( !(objValue instanceof Integer) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid value type. Value must be Integer." );
			Serializer.SaveInt( SaveStream, ((Integer)objValue).intValue());
		}
	}

	/**
	 * Same layout as Save(OutputStream), but into an array sized by GetLength; if the two ever
	 * disagreed, ByteBuffer would throw BufferOverflowException when writing past the end.
	 */
	public byte[] Save() throws IOException, XDRException{

		byte Stream[]= new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		// ByteBuffer.wrap defaults to big-endian, matching DataOutputStream.writeInt in the stream
		// version.
		if (!bSubMessageFlag)
			SaveStream.putInt( GetID() );

		Serializer.SaveMessage( SaveStream, header );

		Serializer.SaveInt( SaveStream, memberNoList.size() );
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt( i );
			if( !(obj instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong( SaveStream, ((Long)obj).longValue());
		}

		Vector vecKeys_achievedTotalScoreMap = new Vector( achievedTotalScoreMap.keySet() );
		Serializer.SaveInt( SaveStream, vecKeys_achievedTotalScoreMap.size() );
		for (int i = 0; i < vecKeys_achievedTotalScoreMap.size(); i++) {
			Object objKey = vecKeys_achievedTotalScoreMap.elementAt( i );
			Object objValue = achievedTotalScoreMap.get( objKey );

			if( !(objKey instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid key type. Key must be Long." );
			Serializer.SaveLong( SaveStream, ((Long)objKey).longValue());
			if( !(objValue instanceof Integer) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid value type. Value must be Integer." );
			Serializer.SaveInt( SaveStream, ((Integer)objValue).intValue());
		}

		Vector vecKeys_achievedTotalCountMap = new Vector( achievedTotalCountMap.keySet() );
		Serializer.SaveInt( SaveStream, vecKeys_achievedTotalCountMap.size() );
		for (int i = 0; i < vecKeys_achievedTotalCountMap.size(); i++) {
			Object objKey = vecKeys_achievedTotalCountMap.elementAt( i );
			Object objValue = achievedTotalCountMap.get( objKey );

			if( !(objKey instanceof Long) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid key type. Key must be Long." );
			Serializer.SaveLong( SaveStream, ((Long)objKey).longValue());
			if( !(objValue instanceof Integer) )
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Save() - Invalid value type. Value must be Integer." );
			Serializer.SaveInt( SaveStream, ((Integer)objValue).intValue());
		}
		return Stream;
	}

	/**
	 * Reads fields in the order Save wrote them; a short stream surfaces as an IOException from
	 * DataInputStream.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {

		int nTempMsgID;
		DataInputStream LoadStream = new DataInputStream(Stream);

		// A standalone message must start with this class's ID, otherwise loading stops before any
		// field is touched.
		if (!bSubMessageFlag) {
			nTempMsgID = LoadStream.readInt();
			if (GetID() != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage( LoadStream, header );

		// Cleared first so a reused object does not merge old entries with the loaded ones.
		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt( LoadStream );
		// A zero or negative count skips the loop and leaves the list empty.
		for (int i = 0; i < memberNoList_ItemCount; i++) {
			Long Item = null;
			Item = new Long(Serializer.LoadLong( LoadStream ));
			memberNoList.addElement( Item );
		}

		achievedTotalScoreMap.clear();
		int achievedTotalScoreMap_ItemCount = Serializer.LoadInt( LoadStream );
		for (int i = 0; i < achievedTotalScoreMap_ItemCount; i++) {
			Long KeyItem = null;
			Integer ValueItem = null;
			KeyItem = new Long(Serializer.LoadLong( LoadStream ));
			ValueItem = new Integer(Serializer.LoadInt( LoadStream ));
			// A key repeated on the wire overwrites the earlier value, so the map may end up
			// smaller than the count read.
			achievedTotalScoreMap.put( KeyItem, ValueItem );
		}

		achievedTotalCountMap.clear();
		int achievedTotalCountMap_ItemCount = Serializer.LoadInt( LoadStream );
		for (int i = 0; i < achievedTotalCountMap_ItemCount; i++) {
			Long KeyItem = null;
			Integer ValueItem = null;
			KeyItem = new Long(Serializer.LoadLong( LoadStream ));
			ValueItem = new Integer(Serializer.LoadInt( LoadStream ));
			achievedTotalCountMap.put( KeyItem, ValueItem );
		}

	}

	/**
	 * Parses from the given offset and returns how many bytes the message used, so a caller can
	 * step to whatever follows in the array.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException{

		// Offset must lie in 0 to length minus 1; an offset equal to the length is rejected even
		// though nothing could be read there anyway.
		if(offset >= Stream.length || offset <0 )
			throw new XDRException("AnsGetAchieveTotalListOfAllGame.Load() - Invalid value of offset");

		int nTempMsgID;

		ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		// Reading starts at the offset set just above, not at the start of the array.
		if (!bSubMessageFlag) {
			nTempMsgID = LoadStream.getInt();
			if (GetID() != nTempMsgID)
				throw new XDRException("AnsGetAchieveTotalListOfAllGame.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage( LoadStream, header );

		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt( LoadStream );
		for (int i = 0; i < memberNoList_ItemCount; i++) {
			Long Item = null;
			Item = new Long(Serializer.LoadLong( LoadStream ));
			memberNoList.addElement( Item );
		}

		achievedTotalScoreMap.clear();
		int achievedTotalScoreMap_ItemCount = Serializer.LoadInt( LoadStream );
		for (int i = 0; i < achievedTotalScoreMap_ItemCount; i++) {
			Long KeyItem = null;
			Integer ValueItem = null;
			KeyItem = new Long(Serializer.LoadLong( LoadStream ));
			ValueItem = new Integer(Serializer.LoadInt( LoadStream ));
			achievedTotalScoreMap.put( KeyItem, ValueItem );
		}

		achievedTotalCountMap.clear();
		int achievedTotalCountMap_ItemCount = Serializer.LoadInt( LoadStream );
		for (int i = 0; i < achievedTotalCountMap_ItemCount; i++) {
			Long KeyItem = null;
			Integer ValueItem = null;
			KeyItem = new Long(Serializer.LoadLong( LoadStream ));
			ValueItem = new Integer(Serializer.LoadInt( LoadStream ));
			achievedTotalCountMap.put( KeyItem, ValueItem );
		}
		// Bytes consumed, relying on every read above advancing the buffer position; for example,
		// an offset of 10 and a final position of 42 return 32.
		return LoadStream.position()-offset;
	}

	/**
	 * Must be set the same way on the writing and reading sides, since it changes the layout by
	 * the leading ID.
	 */
	public void SetSubMessageFlag(boolean bTemp) { this.bSubMessageFlag = bTemp; };
	public boolean GetSubMessageFlag() { return bSubMessageFlag; };

	public String GetName() { return "AnsGetAchieveTotalListOfAllGame"; };
}
