/*
 * Encodes and decodes a reply made of an AnsHeader, a list of Long member numbers and two maps
 * from Long keys to Byte values, to and from either a stream or a byte array. GetLength computes
 * the size that the array form of Save fills, so both must walk the same fields in the same order:
 * the optional message ID, the header, the list with its count, then the forward map and the
 * backward map, each preceded by its entry count. The two Load methods read that order back and
 * clear each collection first. The sub-message flag is state shared by all of them and decides
 * whether the leading ID is present.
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

public class AnsGetBothRelationList implements IMessage {
	/**
	 * Written first when the sub-message flag is off, and compared on load so bytes from a
	 * different message type are rejected.
	 */
	static public final int nMsgID = 213339370;
	public AnsHeader header;
	/**
	 * Raw Vector whose elements must each be a Long; any other element makes GetLength and both
	 * Save methods throw XDRException.
	 */
	public Vector targetMemberNoList;
	/**
	 * Keys must be Long and values Byte; a null value fails the instanceof check and throws
	 * XDRException just as a wrong type does.
	 */
	public HashMap forwardRelationTypeMap;
	public HashMap backwardRelationTypeMap;
	/**
	 * False after construction; when true, the ID is left out of the length, is not written and is
	 * not expected on load, so the bytes start directly with the header.
	 */
	private boolean bSubMessageFlag;
	
	public AnsGetBothRelationList()  {
		header = new AnsHeader();
		targetMemberNoList = new Vector();
		forwardRelationTypeMap = new HashMap();
		backwardRelationTypeMap = new HashMap();
		
		bSubMessageFlag = false;
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "AnsGetBothRelationList";
	}	
	/**
	 * Adds up the size of every part in the order Save writes it, and also validates element
	 * types, so a bad element surfaces here before anything is written.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);

		// This fixed 4 stands for the element count written before the list, and it is added even
		// for an empty list; with the flag set and an empty list and maps, the total is the header
		// length plus 12.
		nLength += 4;
		for (int __iTargetMemberNoList = 0 ; __iTargetMemberNoList < targetMemberNoList.size() ; __iTargetMemberNoList++) {
			Object obj = targetMemberNoList.elementAt(__iTargetMemberNoList);
			if (!(obj instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.GetLength() - Invalid element type. Element type must be Long.");
			}
			nLength += Serializer.GetLongLength( ((Long) obj).longValue() );
		}
		
		nLength += 4;
		// The keys are copied into a Vector only so they can be walked by index; each value is
		// then fetched with get, and the order does not affect the total.
		Vector vecKeys_forwardRelationTypeMap = new Vector(forwardRelationTypeMap.keySet());
		for (int __iForwardRelationTypeMap = 0 ; __iForwardRelationTypeMap < vecKeys_forwardRelationTypeMap.size() ; __iForwardRelationTypeMap++) {
			Object objKey = vecKeys_forwardRelationTypeMap.elementAt(__iForwardRelationTypeMap);
			Object objValue = forwardRelationTypeMap.get(objKey);
			
			if (!(objKey instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.GetLength() - Invalid key type. Key must be Long.");
			}
			nLength += Serializer.GetLongLength( ((Long) objKey).longValue() );
			if (!(objValue instanceof Byte)) {
				throw new XDRException("AnsGetBothRelationList.GetLength() - Invalid value type. Value must be Byte.");
			}
			nLength += Serializer.GetByteLength( ((Byte) objValue).byteValue() );			
		}

		nLength += 4;
		Vector vecKeys_backwardRelationTypeMap = new Vector(backwardRelationTypeMap.keySet());
		for (int __iBackwardRelationTypeMap = 0 ; __iBackwardRelationTypeMap < vecKeys_backwardRelationTypeMap.size() ; __iBackwardRelationTypeMap++) {
			Object objKey = vecKeys_backwardRelationTypeMap.elementAt(__iBackwardRelationTypeMap);
			Object objValue = backwardRelationTypeMap.get(objKey);
			
			if (!(objKey instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.GetLength() - Invalid key type. Key must be Long.");
			}
			nLength += Serializer.GetLongLength( ((Long) objKey).longValue() );
			if (!(objValue instanceof Byte)) {
				throw new XDRException("AnsGetBothRelationList.GetLength() - Invalid value type. Value must be Byte.");
			}
			nLength += Serializer.GetByteLength( ((Byte) objValue).byteValue() );			
		}

		
		return nLength;
	}

	/**
	 * Writes through a DataOutputStream wrapper; the ID goes out with writeInt, which is
	 * big-endian, matching what the array form puts with ByteBuffer.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (!bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);

		// The count is written before the elements are checked, so a non-Long element throws after
		// part of the message has already reached the stream.
		Serializer.SaveInt(SaveStream, targetMemberNoList.size());
		for (int __iTargetMemberNoList = 0 ; __iTargetMemberNoList < targetMemberNoList.size() ; __iTargetMemberNoList++) {
			Object obj = targetMemberNoList.elementAt(__iTargetMemberNoList);
			if (!(obj instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.GetLength() - Invalid element type. Element type must be Long.");
			}
			Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
		}
		
		// Entries go out in the HashMap's key iteration order; Load puts them back into a HashMap,
		// so their order on the wire carries no meaning.
		Vector vecKeys_forwardRelationTypeMap = new Vector(forwardRelationTypeMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_forwardRelationTypeMap.size());
		for (int __iForwardRelationTypeMap = 0 ; __iForwardRelationTypeMap < vecKeys_forwardRelationTypeMap.size() ; __iForwardRelationTypeMap++) {
			Object objKey = vecKeys_forwardRelationTypeMap.elementAt(__iForwardRelationTypeMap);
			Object objValue = forwardRelationTypeMap.get(objKey);
			
			if (!(objKey instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid key type. Key must be Long.");
			}
			Serializer.SaveLong(SaveStream, ( (Long) objKey).longValue() );
			if (!(objValue instanceof Byte)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid value type. Value must be Byte.");
			}
			Serializer.SaveByte(SaveStream, ( (Byte) objValue).byteValue() );				
		}

		Vector vecKeys_backwardRelationTypeMap = new Vector(backwardRelationTypeMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_backwardRelationTypeMap.size());
		for (int __iBackwardRelationTypeMap = 0 ; __iBackwardRelationTypeMap < vecKeys_backwardRelationTypeMap.size() ; __iBackwardRelationTypeMap++) {
			Object objKey = vecKeys_backwardRelationTypeMap.elementAt(__iBackwardRelationTypeMap);
			Object objValue = backwardRelationTypeMap.get(objKey);
			
			if (!(objKey instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid key type. Key must be Long.");
			}
			Serializer.SaveLong(SaveStream, ( (Long) objKey).longValue() );
			if (!(objValue instanceof Byte)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid value type. Value must be Byte.");
			}
			Serializer.SaveByte(SaveStream, ( (Byte) objValue).byteValue() );				
		}
	}

	/**
	 * Allocates exactly GetLength bytes and fills them through a ByteBuffer, which is big-endian
	 * by default; if the fields written here stop matching GetLength, a put runs past the end and
	 * throws BufferOverflowException, or unused bytes stay zero.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte Stream[];
		// GetLength runs first, so a wrongly typed element throws XDRException before the buffer
		// is filled.
		Stream = new byte[GetLength()];
		ByteBuffer SaveStream;
		SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, targetMemberNoList.size());
		for (int __iTargetMemberNoList = 0 ; __iTargetMemberNoList < targetMemberNoList.size() ; __iTargetMemberNoList++) {
			Object obj = targetMemberNoList.elementAt(__iTargetMemberNoList);
			if (!(obj instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.GetLength() - Invalid element type. Element type must be Long.");
			}
			Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
		}
		
		Vector vecKeys_forwardRelationTypeMap = new Vector(forwardRelationTypeMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_forwardRelationTypeMap.size());
		for (int __iForwardRelationTypeMap = 0 ; __iForwardRelationTypeMap < vecKeys_forwardRelationTypeMap.size() ; __iForwardRelationTypeMap++) {
			Object objKey = vecKeys_forwardRelationTypeMap.elementAt(__iForwardRelationTypeMap);
			Object objValue = forwardRelationTypeMap.get(objKey);
			
			if (!(objKey instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid key type. Key must be Long.");
			}
			Serializer.SaveLong(SaveStream, ( (Long) objKey).longValue() );
			if (!(objValue instanceof Byte)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid value type. Value must be Byte.");
			}
			Serializer.SaveByte(SaveStream, ( (Byte) objValue).byteValue() );				
		}

		Vector vecKeys_backwardRelationTypeMap = new Vector(backwardRelationTypeMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_backwardRelationTypeMap.size());
		for (int __iBackwardRelationTypeMap = 0 ; __iBackwardRelationTypeMap < vecKeys_backwardRelationTypeMap.size() ; __iBackwardRelationTypeMap++) {
			Object objKey = vecKeys_backwardRelationTypeMap.elementAt(__iBackwardRelationTypeMap);
			Object objValue = backwardRelationTypeMap.get(objKey);
			
			if (!(objKey instanceof Long)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid key type. Key must be Long.");
			}
			Serializer.SaveLong(SaveStream, ( (Long) objKey).longValue() );
			if (!(objValue instanceof Byte)) {
				throw new XDRException("AnsGetBothRelationList.Save() - Invalid value type. Value must be Byte.");
			}
			Serializer.SaveByte(SaveStream, ( (Byte) objValue).byteValue() );				
		}
		
		
		return Stream;
	}

	/**
	 * Reads the fields in the order Save writes them; the ID is read and checked only when the
	 * sub-message flag is off, so both sides must agree on the flag.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag) {
			int nTempMsgID;

			nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException(
					"CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		// Clearing first makes a reused object hold only the loaded items rather than appending to
		// earlier ones; a count of zero or below leaves the list empty.
		targetMemberNoList.clear();
		for (int targetMemberNoList_ItemCount = Serializer.LoadInt(LoadStream) , __iTargetMemberNoList = 0 ; __iTargetMemberNoList < targetMemberNoList_ItemCount ; __iTargetMemberNoList++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			targetMemberNoList.addElement(Item);
		}
		
		forwardRelationTypeMap.clear();
		for (int forwardRelationTypeMap_ItemCount = Serializer.LoadInt(LoadStream) , __iForwardRelationTypeMap = 0 ; __iForwardRelationTypeMap < forwardRelationTypeMap_ItemCount ; __iForwardRelationTypeMap++) {
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			Byte ValueItem = new Byte(Serializer.LoadByte(LoadStream));
			// A key that appears twice in the input overwrites its earlier value, so the map can
			// end up with fewer entries than the count read.
			forwardRelationTypeMap.put(KeyItem, ValueItem);
		}
		
		backwardRelationTypeMap.clear();
		for (int backwardRelationTypeMap_ItemCount = Serializer.LoadInt(LoadStream) , __iBackwardRelationTypeMap = 0 ; __iBackwardRelationTypeMap < backwardRelationTypeMap_ItemCount ; __iBackwardRelationTypeMap++) {
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			Byte ValueItem = new Byte(Serializer.LoadByte(LoadStream));
			backwardRelationTypeMap.put(KeyItem, ValueItem);
		}		
	}

	/**
	 * The offset must lie in the range from 0 up to, but not including, the array length,
	 * otherwise XDRException is thrown; the position is set through a Buffer cast so the call
	 * binds to Buffer.position, which also exists on older runtimes.
	 */
	public int Load(byte Stream[], int offset) throws IOException, XDRException {
		if ((offset >= Stream.length) || (offset < 0)) {
			throw new XDRException(
				"AnsGetBothRelationList.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!bSubMessageFlag) {
			int nTempMsgID;

			nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException(
					"AnsGetBothRelationList.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		targetMemberNoList.clear();
		for (int targetMemberNoList_ItemCount = Serializer.LoadInt(LoadStream) , __iTargetMemberNoList = 0 ; __iTargetMemberNoList < targetMemberNoList_ItemCount ; __iTargetMemberNoList++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			targetMemberNoList.addElement(Item);
		}
		
		forwardRelationTypeMap.clear();
		for (int forwardRelationTypeMap_ItemCount = Serializer.LoadInt(LoadStream) , __iForwardRelationTypeMap = 0 ; __iForwardRelationTypeMap < forwardRelationTypeMap_ItemCount ; __iForwardRelationTypeMap++) {
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			Byte ValueItem = new Byte(Serializer.LoadByte(LoadStream));
			forwardRelationTypeMap.put(KeyItem, ValueItem);
		}
		
		backwardRelationTypeMap.clear();
		for (int backwardRelationTypeMap_ItemCount = Serializer.LoadInt(LoadStream) , __iBackwardRelationTypeMap = 0 ; __iBackwardRelationTypeMap < backwardRelationTypeMap_ItemCount ; __iBackwardRelationTypeMap++) {
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			Byte ValueItem = new Byte(Serializer.LoadByte(LoadStream));
			backwardRelationTypeMap.put(KeyItem, ValueItem);
		}
		
		// Returns how many bytes were consumed; for example, starting at offset 16 and ending at
		// position 56 gives 40, which a caller can add to find the next message.
		return LoadStream.position() - offset;
	}
	/**
	 * Must be set the same way on the saving and loading sides, since it changes whether the first
	 * four bytes are the message ID.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}	
}
