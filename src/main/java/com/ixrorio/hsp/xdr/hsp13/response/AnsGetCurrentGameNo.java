/*
 * Encodes and decodes a response that holds a header, a list of Long member numbers and a map from
 * Long keys to Integer values, using either a stream or a byte array. Every form keeps one order:
 * an optional int message ID, the header, a count and then each list element, and a count and then
 * each key/value pair. The byte-array Save sizes its buffer with GetLength, so GetLength, both
 * Save methods and both Load methods must walk the same fields in the same order. The sub-message
 * flag must be set before saving or loading, because it decides whether the ID is part of the
 * bytes.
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

public class AnsGetCurrentGameNo implements IMessage
{
	/**
	 * Written first, and checked first on load, unless the sub-message flag is set. A loaded ID
	 * with a different value makes Load throw.
	 */
	public static final int nMsgID = 30620922;

	public AnsHeader header;
	/**
	 * Raw Vector. GetLength and both Save methods throw XDRException on any element that is not a
	 * Long, and null counts as not a Long.
	 */
	public Vector memberNoList; //list of Long
	/**
	 * Raw HashMap. Saving throws if a key is not a Long or a value is not an Integer, so a null
	 * key or a null value also fails.
	 */
	public HashMap currentGameNoMap; // < key:Long , value:Integer  >;

	/**
	 * When true, the message ID is left out of GetLength, is not written by either Save, and is
	 * neither read nor checked by either Load. The bytes then start directly at the header.
	 */
	private boolean bSubMessageFlag;

	/**
	 * A fresh instance has an empty header, list and map, so it saves as the ID, the header and
	 * two zero counts.
	 */
	public AnsGetCurrentGameNo()
	{
		this.header = new AnsHeader();
		this.memberNoList = new Vector();
		this.currentGameNoMap = new HashMap();

		this.bSubMessageFlag = false;
	}

	public int GetID()
	{
		return this.nMsgID;
	}

	public String GetName()
	{
		return "AnsGetCurrentGameNo";
	}

	/**
	 * Example: not a sub-message, two list entries and one map entry give GetIntLength(ID) +
	 * header length + 4 + 2×GetLongLength + 4 + GetLongLength + GetIntLength.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if(bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(this.nMsgID);
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ memberNoList ] 
		// -> [ currentGameNoMap ] 
		// ------------------------------		
		nLength += Serializer.GetMessageLength(this.header); //[ AnsGetCurrentGameNo.header ] 
		// This fixed 4 covers the element count that Save writes with Serializer.SaveInt ahead of
		// the list items.
		nLength += 4; //[ AnsGetCurrentGameNo.memberNoList ] 
		for(int i = 0; i < memberNoList.size(); i++ )
		{
			//element type is [ memberNo : long ] 
			Object obj_memberNoList = memberNoList.elementAt(i);
			
			if( obj_memberNoList instanceof Long )
			{
				nLength += Serializer.GetLongLength( ((Long) obj_memberNoList).longValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.GetLength() - Invalid element type. Element type must be Long.");
			}

		}

	    nLength += 4; //[ AnsGetCurrentGameNo.currentGameNoMap ] 
       	// Keys are copied so they can be walked by index. HashMap key order is unspecified, but
       	// only the sum matters here.
       	Vector vecKeys_currentGameNoMap = new Vector(currentGameNoMap.keySet()); 
		for (int i = 0; i < vecKeys_currentGameNoMap.size(); i++) 
		{ 
			Object objKey = vecKeys_currentGameNoMap.elementAt(i); 
			Object objValue = currentGameNoMap.get(objKey); 

			if( objKey instanceof Long )
			{
				nLength += Serializer.GetLongLength( ((Long)objKey).longValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.GetLength() - Invalid key type. Key must be Long.");
			}

			if( objValue instanceof Integer )
			{				
				nLength += Serializer.GetIntLength( ((Integer)objValue).intValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.GetLength() - Invalid value type. Value must be Integer.");
			}
		} 

		return nLength;
	}
	
	/**
	 * If an element fails its type check, the bytes before it have already gone to the caller's
	 * stream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream((OutputStream) Stream);

		if(bSubMessageFlag == false)
		{
			// DataOutputStream writes the int big-endian, which matches the default byte order of
			// the ByteBuffer used by the array form.
			SaveStream.writeInt(this.nMsgID);
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ memberNoList ] 
		// -> [ currentGameNoMap ] 
		// ------------------------------
		Serializer.SaveMessage(SaveStream, this.header); //[ AnsGetCurrentGameNo.header ] 

		Serializer.SaveInt(SaveStream, this.memberNoList.size());
		for(int i = 0; i < this.memberNoList.size(); i++)
		{
			//element type is [ memberNo : long ] 
			Object obj_memberNoList = this.memberNoList.elementAt(i);
			
			if( obj_memberNoList instanceof Long )
			{
				Serializer.SaveLong(SaveStream, ((Long) obj_memberNoList).longValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.GetLength() - Invalid element type. Element type must be Long.");
			}

		}

       	// The pair count is taken from this same key snapshot, so the count and the number of
       	// pairs written below agree.
       	Vector vecKeys_currentGameNoMap = new Vector(currentGameNoMap.keySet()); 

		Serializer.SaveInt(SaveStream, vecKeys_currentGameNoMap.size()); 

		for (int i = 0; i < vecKeys_currentGameNoMap.size(); i++) 
		{ 
			Object objKey = vecKeys_currentGameNoMap.elementAt(i); 
			Object objValue = currentGameNoMap.get(objKey); 

			if( objKey instanceof Long )
			{
				Serializer.SaveLong(SaveStream, ((Long)objKey).longValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.Save() - Invalid key type. Key must be Long.");
			}

			if( objValue instanceof Integer )
			{
				Serializer.SaveInt(SaveStream, ((Integer)objValue).intValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.Save() - Invalid value type. Value must be Integer.");
			}
		} 

	}

	/**
	 * The array is exactly GetLength bytes. If the sizes Serializer reports differed from the
	 * bytes it writes, the array would end in unused zero bytes or the ByteBuffer would overflow.
	 */
	public byte [] Save() throws IOException, XDRException
	{

		int nLength = GetLength();
		byte [] Stream = new byte [nLength];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if(bSubMessageFlag == false)
		{
			SaveStream.putInt(this.nMsgID);
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ memberNoList ] 
		// -> [ currentGameNoMap ] 
		// ------------------------------
		Serializer.SaveMessage(SaveStream, this.header); //[ AnsGetCurrentGameNo.header ] 

		Serializer.SaveInt(SaveStream, this.memberNoList.size());
		for(int i = 0; i < this.memberNoList.size(); i++)
		{
			//element type is [ memberNo : long ] 
			Object obj_memberNoList = this.memberNoList.elementAt(i);
			
			if( obj_memberNoList instanceof Long )
			{
				Serializer.SaveLong(SaveStream, ((Long) obj_memberNoList).longValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.GetLength() - Invalid element type. Element type must be Long.");
			}

		}

       	Vector vecKeys_currentGameNoMap = new Vector(currentGameNoMap.keySet()); 

		Serializer.SaveInt(SaveStream, vecKeys_currentGameNoMap.size()); 

		for (int i = 0; i < vecKeys_currentGameNoMap.size(); i++) 
		{ 
			Object objKey = vecKeys_currentGameNoMap.elementAt(i); 
			Object objValue = currentGameNoMap.get(objKey); 

			if( objKey instanceof Long )
			{
				Serializer.SaveLong(SaveStream, ((Long)objKey).longValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.Save() - Invalid key type. Key must be Long.");
			}

			if( objValue instanceof Integer )
			{
				Serializer.SaveInt(SaveStream, ((Integer)objValue).intValue() )  ;
			}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.Save() - Invalid value type. Value must be Integer.");
			}
		} 

		return Stream;
	}

	/**
	 * Fills this object in place. The existing header is loaded over, and the list and map are
	 * cleared first, so a reused instance holds only the new data.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException	
	{
		DataInputStream LoadStream = new DataInputStream((InputStream)Stream);

		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.readInt();
			if(this.nMsgID == nTempMsgID) {
							}
			else
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ memberNoList ] 
		// -> [ currentGameNoMap ] 
		// ------------------------------
		Serializer.LoadMessage(LoadStream, this.header); //[ AnsGetCurrentGameNo.header ] 

		memberNoList.clear();
    	// A zero or negative count skips the loop and leaves the list empty.
    	int memberNoList_ItemCount = Serializer.LoadInt(LoadStream); 
    	for (int i = 0; i < memberNoList_ItemCount; i++) 
    	{ 
	    	//element type is [ memberNo : long ] 
	    	Long Item = new Long(Serializer.LoadLong(LoadStream));
	    	this.memberNoList.addElement(Item);

    	}

		currentGameNoMap.clear();
    	int currentGameNoMap_ItemCount = Serializer.LoadInt(LoadStream); 
		for (int i = 0; i < currentGameNoMap_ItemCount; i++) 
		{ 
			// Each pair is read key first, then value. A repeated key overwrites the earlier
			// entry. Example: a count of 2 with key 7 twice leaves one entry holding the second
			// value.
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream)); 
			Integer ValueItem = new Integer(Serializer.LoadInt(LoadStream)); 
			this.currentGameNoMap.put(KeyItem, ValueItem); 
		} 

	}

	/**
	 * Returns how many bytes the message took from offset, so the caller can step to what follows.
	 * Example: offset 10 with the message ending at position 42 returns 32.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// An offset at or past the end is rejected, so an empty array always throws. Offset 16 on
		// a 16-byte array throws even before any read.
		if(offset >= Stream.length || offset < 0)
		{
			throw new XDRException("AnsGetCurrentGameNo.Load() - Invalid value of offset");
		}

		// wrap reads the caller's array in place and big-endian, matching the stream form.
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();
			if(this.nMsgID == nTempMsgID) {
							}
			else
			{
				throw new XDRException("AnsGetCurrentGameNo.Load() - Invalid message identifier");
			}
		}

		// ------- fill the data -------
		// -> [ header ] 
		// -> [ memberNoList ] 
		// -> [ currentGameNoMap ] 
		// ------------------------------
		Serializer.LoadMessage(LoadStream, this.header); //[ AnsGetCurrentGameNo.header ] 

		memberNoList.clear();
    	int memberNoList_ItemCount = Serializer.LoadInt(LoadStream); 
    	for (int i = 0; i < memberNoList_ItemCount; i++) 
    	{ 
	    	//element type is [ memberNo : long ] 
	    	Long Item = new Long(Serializer.LoadLong(LoadStream));
	    	this.memberNoList.addElement(Item);

    	}

		currentGameNoMap.clear();
    	int currentGameNoMap_ItemCount = Serializer.LoadInt(LoadStream); 
		for (int i = 0; i < currentGameNoMap_ItemCount; i++) 
		{ 
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream)); 
			Integer ValueItem = new Integer(Serializer.LoadInt(LoadStream)); 
			this.currentGameNoMap.put(KeyItem, ValueItem); 
		} 

		// Position minus the start offset is the number of bytes consumed, including the ID when
		// it was read.
		return LoadStream.position() - offset;
	}

	/**
	 * The saving and loading sides must set this the same way. Otherwise the loader either reads
	 * the ID as header bytes or tries to read an ID that is not there.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}

};
