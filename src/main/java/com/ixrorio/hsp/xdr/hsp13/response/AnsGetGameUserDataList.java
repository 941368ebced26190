/*
 * Encodes and decodes a response made of an answer header, a list of long member numbers and a map
 * from long keys to string values. On the wire the optional 4-byte identifier comes first, then
 * the header, then the list count and its longs, then the map count and its key/value pairs.
 * GetLength walks the same data to size the byte array that Save() fills. Both Load forms clear
 * the list and the map before refilling them, so earlier contents never survive a load. Elements
 * of the wrong type are rejected with XDRException rather than skipped.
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

public class AnsGetGameUserDataList implements IMessage 
{
	public static final int nMsgID = 151400138;
	
	public AnsGetGameUserDataList(){
	}
	
	public int		GetID()
	{
		return 151400138;
	}
	
	public String		GetName()
	{
		return "AnsGetGameUserDataList";
	}
	
	public AnsHeader header = new AnsHeader();
	/**
	 * Raw Vector: every element must be a Long, or sizing and saving throw XDRException.
	 */
	public Vector memberNoList = new Vector();
	/**
	 * Raw HashMap: keys must be Long and values String. The encoding follows the map's iteration
	 * order, so the order of pairs on the wire is not fixed.
	 */
	public HashMap gameUserDataMap = new HashMap();
	private boolean		bSubMessageFlag = false;
	
	public int GetLength() throws  XDRException 
	{
		int 	nLength = 0;
		
		if ( !bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength(151400138);
			                         }
		
		nLength += Serializer.GetMessageLength(header);
		// The fixed 4 bytes count the list size that Save writes with SaveInt before the elements.
		// For two members, the list part is 4 plus two long lengths.
		nLength += 4;
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long) {
				nLength += Serializer.GetLongLength(((Long)obj).longValue());
			} else {
				throw new XDRException("AnsGetGameUserDataList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
		nLength += 4;
		// Keys are copied into a Vector so the map can be walked by index. For sizing, the order
		// of the keys does not change the total.
		Vector vecKeys_gameUserDataMap = new Vector(gameUserDataMap.keySet());
		for (int i = 0; i < vecKeys_gameUserDataMap.size(); i++)
		{
			Object objKey = vecKeys_gameUserDataMap.elementAt(i);
			Object objValue = gameUserDataMap.get(objKey);
			if ( !(objKey instanceof Long) )
			{
				throw new XDRException("AnsGetGameUserDataList.GetLength() - Invalid key type. Key must be Long.");
			}
			nLength += Serializer.GetLongLength(((Long)objKey).longValue());
			if ( !(objValue instanceof String) )
			{
				throw new XDRException("AnsGetGameUserDataList.GetLength() - Invalid value type. Value must be String.");
			}
			nLength += Serializer.GetStringLength((String)objValue, "");
		}
		
		return nLength;
	}
	
	public void	Save(OutputStream Stream)  throws IOException , XDRException
	{
		DataOutputStream	SaveStream = new DataOutputStream(Stream);
		
		if ( !bSubMessageFlag )
		{
			SaveStream.writeInt(151400138);               
		}
		
		Serializer.SaveMessage(SaveStream, header);
		// If an element fails the type check after this point, the header and the count are
		// already in the stream and stay there when the exception is thrown.
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long) {
				Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
			} else {
				throw new XDRException("AnsGetGameUserDataList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
		Vector vecKeys_gameUserDataMap = new Vector(gameUserDataMap.keySet());
		// The count comes from the same key snapshot the loop walks, so the number written matches
		// the number of pairs that follow.
		Serializer.SaveInt(SaveStream, vecKeys_gameUserDataMap.size());
		for (int i = 0; i < vecKeys_gameUserDataMap.size(); i++)
		{
			Object objKey = vecKeys_gameUserDataMap.elementAt(i);
			Object objValue = gameUserDataMap.get(objKey);
			if ( objKey instanceof Long )
			{
				Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetGameUserDataList.Save() - Invalid key type. Key must be Long.");
			}
			if ( objValue instanceof String )
			{
				Serializer.SaveString(SaveStream, (String)objValue, "");
			}
			else
			{
				throw new XDRException("AnsGetGameUserDataList.Save() - Invalid value type. Value must be String.");
			}
		}
	}	
	
	public byte[] Save()  throws IOException , XDRException
	{
		// GetLength performs the same type checks as the loops below, so a wrongly typed element,
		// key or value fails there, before the array is allocated or filled.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if ( !bSubMessageFlag )
		{
			SaveStream.putInt(151400138);  
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); i++) {
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long) {
				Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
			} else {
				throw new XDRException("AnsGetGameUserDataList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
		Vector vecKeys_gameUserDataMap = new Vector(gameUserDataMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_gameUserDataMap.size());
		for (int i = 0; i < vecKeys_gameUserDataMap.size(); i++)
		{
			Object objKey = vecKeys_gameUserDataMap.elementAt(i);
			Object objValue = gameUserDataMap.get(objKey);
			if ( objKey instanceof Long )
			{
				Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetGameUserDataList.Save() - Invalid key type. Key must be Long.");
			}
			if ( objValue instanceof String )
			{
				Serializer.SaveString(SaveStream, (String)objValue, "");
			}
			else
			{
				throw new XDRException("AnsGetGameUserDataList.Save() - Invalid value type. Value must be String.");
			}
		}
		
		return Stream;
	}
	
	public void	Load(InputStream	Stream) throws IOException , XDRException
	{
		DataInputStream	LoadStream = new DataInputStream(Stream);
		int	nTempMsgID;
		
		if ( !bSubMessageFlag )
		{
			nTempMsgID = LoadStream.readInt();
			if ( 151400138 != nTempMsgID )
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		// A count of zero or less reads no items and leaves the list empty.
		for ( int i=0; i < memberNoList_ItemCount; i++ )
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
		gameUserDataMap.clear();
		int gameUserDataMap_ItemCount = Serializer.LoadInt(LoadStream);
		for ( int i=0; i < gameUserDataMap_ItemCount; i++ )
		{
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			// Each pair is read as a long key followed by a string value, matching Save. A
			// repeated key in the input replaces the earlier value, so the map can end up smaller
			// than the count.
			String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
			gameUserDataMap.put(KeyItem, ValueItem);
		}
	}   
	
	public int Load(byte[] Stream, int offset)	throws IOException,  XDRException
	{
		// An offset outside 0 to length minus one is refused before the buffer is positioned.
		if ( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException("AnsGetGameUserDataList.Load() - Invalid value of offset");
		}
		
		ByteBuffer	LoadStream = ByteBuffer.wrap(Stream);
		int			nTempMsgID;
		
		LoadStream.position(offset);
		
		if ( !bSubMessageFlag )
		{
			nTempMsgID = LoadStream.getInt();
			if ( 151400138 != nTempMsgID )
			{
				throw new XDRException("AnsGetGameUserDataList.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNoList.clear();
		int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for ( int i=0; i < memberNoList_ItemCount; i++ )
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}
		gameUserDataMap.clear();
		int gameUserDataMap_ItemCount = Serializer.LoadInt(LoadStream);
		for ( int i=0; i < gameUserDataMap_ItemCount; i++ )
		{
			Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
			gameUserDataMap.put(KeyItem, ValueItem);
		}

		// The result counts the identifier when present, the header, both counts and every item
		// read.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}	   
}
