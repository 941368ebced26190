/*
 * Carries a reply made of a header, a list of member numbers and a map from member number to phone
 * number, and converts it to and from a byte layout through Serializer. The layout is the message
 * id (unless the sub-message flag is set), then the header, then a 4-byte element count with each
 * member number as a long, then a 4-byte entry count with each key long followed by its value
 * string. GetLength must agree byte for byte with both Save forms, because Save() sizes its array
 * from it, and both Load forms read the same order back. The list and the map are written and read
 * independently, and nothing ties a map key to a list element.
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

public class AnsGetMemberPhoneNoList implements IMessage
{	
	/**
	 * Written first and compared first on load, where a different value makes Load throw.
	 */
	public static final int nMsgID = 135063610;
	public AnsHeader header;
	/**
	 * Raw Vector: only Long elements can be serialized, and any other element, null included,
	 * fails the instanceof check and makes GetLength and Save throw.
	 */
	public Vector memberNoList;
	public HashMap phoneNoMap;			// << key : memberNo		value : phoneNo >>
	/**
	 * When true, the leading message id is left out of the length, out of both Save forms and out
	 * of both Load forms. Sender and receiver must use the same setting, or every later field is
	 * read 4 bytes off.
	 */
	private boolean bSubMessageFlag = false;
	
	public AnsGetMemberPhoneNoList()
	{
		header= new AnsHeader();
		memberNoList= new Vector();
		phoneNoMap= new HashMap();
	}
	
	public int GetID() 
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "AnsGetMemberPhoneNoList";
	}
	
	/**
	 * Adds the id (if counted), the header, two fixed 4-byte count prefixes, and the
	 * Serializer-reported size of each long and string. For example, an empty list and an empty
	 * map give the id length plus the header length plus 8.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		nLength += Serializer.GetMessageLength(header);
		nLength += 4; // element count

		for (int i = 0; i < memberNoList.size(); ++i)
		{
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long)
			{
				nLength += Serializer.GetLongLength(((Long)obj).longValue());
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		nLength += 4; // map entry count
		// Keys are copied into a Vector in HashMap iteration order, which is unspecified. The
		// total does not depend on that order, so it still matches Save even though Save copies
		// the keys again.
		Vector vecKeys = new Vector(phoneNoMap.keySet());
		for (int i = 0; i < vecKeys.size(); i++)
		{
			Object objKey = vecKeys.elementAt(i);
			Object objValue = phoneNoMap.get(objKey);
		
			if (objKey instanceof Long)
			{
				nLength += Serializer.GetLongLength(((Long)objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.GetLength() - Invalid key type. Key must be Long.");
			}
		
			if (objValue instanceof java.lang.String)
			{
				nLength += Serializer.GetStringLength((java.lang.String)objValue, "");
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.GetLength() - Invalid value type. Value must be String.");
			}
		}

		return nLength;
	}
	
	/**
	 * Writes straight to the caller's stream in the order GetLength counts. If a bad element type
	 * turns up partway, the bytes already written stay in the stream when the exception is thrown.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream= new DataOutputStream(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); ++i)
		{
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		// The count written here is the key set size, so Load reads exactly that many key and
		// value pairs back.
		Vector vecKeys = new Vector(phoneNoMap.keySet());
                  Serializer.SaveInt(SaveStream, vecKeys.size()); 
		for (int i = 0; i < vecKeys.size(); i++)
		{
			Object objKey = vecKeys.elementAt(i);
			Object objValue = phoneNoMap.get(objKey);
			
			if (objKey instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.Save() - Invalid key type. Key must be Long.");
			}
		
			if (objValue instanceof java.lang.String)
			{
				Serializer.SaveString(SaveStream, (java.lang.String)objValue, "");
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.Save() - Invalid value type. Value must be String.");
			}
		}
	}
	
	/**
	 * Allocates exactly GetLength() bytes, so a field added here without a matching addition to
	 * GetLength would not fit in the buffer. Bad element types are caught by GetLength before
	 * anything is written.
	 */
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream= new byte[GetLength()];
		ByteBuffer SaveStream= ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); ++i)
		{
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		Vector vecKeys = new Vector(phoneNoMap.keySet());
                  Serializer.SaveInt(SaveStream, vecKeys.size()); 
		for (int i = 0; i < vecKeys.size(); i++)
		{
			Object objKey = vecKeys.elementAt(i);
			Object objValue = phoneNoMap.get(objKey);
			
			if (objKey instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.Save() - Invalid key type. Key must be Long.");
			}
		
			if (objValue instanceof java.lang.String)
			{
				Serializer.SaveString(SaveStream, (java.lang.String)objValue, "");
			}
			else
			{
				throw new XDRException("AnsGetMemberPhoneNoList.Save() - Invalid value type. Value must be String.");
			}
		}
		return Stream;
	}
	
	/**
	 * Reads fields in the order Save writes them. The header is filled in place, and the list and
	 * map contents are replaced.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream= new DataInputStream(Stream);
		int ItemCount;
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID= LoadStream.readInt();
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		// Cleared first so that loading twice does not append to old data. A zero or negative
		// count skips the loop and leaves the list empty.
		memberNoList.clear();
		ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < ItemCount; ++i)
		{
			Long Item= new Long(Serializer.LoadLong(LoadStream)); 
			memberNoList.addElement(Item);
		}
		// Duplicate keys in the input overwrite earlier entries, so the map can end up with fewer
		// entries than the count that was read.
		phoneNoMap.clear();
		ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < ItemCount; i++)
		{
			Long KeyItem= new Long(Serializer.LoadLong(LoadStream)); 
			String ValueItem= new String(Serializer.LoadString(LoadStream, "")); 
			phoneNoMap.put(KeyItem, ValueItem);
		}
	}
	
	/**
	 * Rejects an offset below 0 or at or past the array end, then reads from that offset. It
	 * returns the bytes consumed: for example, starting at 10 and ending at position 58 returns
	 * 48, which is what a caller adds to the offset to reach the data that follows.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if ((offset >= Stream.length) || (offset < 0))
		{
			throw new XDRException("AnsGetMemberPhoneNoList.Load() - Invalid value of offset");
		}
		ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		int ItemCount;
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID= LoadStream.getInt();
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsGetMemberPhoneNoList.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		memberNoList.clear();
		ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < ItemCount; ++i)
		{
			Long Item= new Long(Serializer.LoadLong(LoadStream)); 
			memberNoList.addElement(Item);
		}
		phoneNoMap.clear();
		ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < ItemCount; i++)
		{
			Long KeyItem= new Long(Serializer.LoadLong(LoadStream)); 
			String ValueItem= new String(Serializer.LoadString(LoadStream, "")); 
			phoneNoMap.put(KeyItem, ValueItem);
		}
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag= bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
