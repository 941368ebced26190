/*
 * Holds a reply made of a header, a list of member numbers and a map from member number to
 * ProfileOnline, and converts it to and from a fixed binary layout. The layout is an optional int
 * message id, then the header, then an int count followed by that many longs, then an int count
 * followed by that many long-key/ProfileOnline pairs. Load reads this layout from a stream, or
 * from a byte array at an offset. Save writes it to a stream, or into a new array sized by
 * GetLength, so GetLength and both Save methods must walk the fields in the same order. The
 * sub-message flag turns the id prefix on or off in every path, so the reader and the writer must
 * agree on it.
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

public class AnsGetProfileOnlineList implements IMessage
{

	/**
	 * Written as the first int of the message unless the sub-message flag is set; Load rejects
	 * input whose first int differs from this value.
	 */
	public static final int nMsgID = 154638890;

	public AnsHeader header = new AnsHeader();

	/**
	 * Raw Vector; every element must be a Long, otherwise GetLength and both Save methods throw
	 * XDRException.
	 */
	public Vector memberNoList = new Vector();

	/**
	 * Keys must be Long and values IMessage (Load fills it with ProfileOnline). HashMap iteration
	 * order decides the order in which pairs are written, so it need not match the order in which
	 * they were read.
	 */
	public HashMap profileMap = new HashMap();

	/**
	 * When true, the leading id int is neither read, written nor counted in the length; set it
	 * before calling Load or Save.
	 */
	private boolean bSubMessageFlag = false;

	public AnsGetProfileOnlineList()
	{

	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsGetProfileOnlineList";
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			// DataInputStream reads big-endian, matching the default byte order of the ByteBuffer
			// used by the array overload, so both Load paths accept the same bytes.
			int nTempMsgID = LoadStream.readInt();

			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, header);
		int memberNoList_ItemCount;
		Long Item;
		// Clearing first means a reused instance holds only the newly read items; a count of zero
		// or less leaves the list empty.
		memberNoList.clear();
		memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < memberNoList_ItemCount; i++)
		{
			Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

		int profileMap_ItemCount;
		Long KeyItem;
		ProfileOnline ValueItem;

		// If the input repeats a key, put overwrites the earlier value, so the map can end with
		// fewer entries than the count that was read.
		profileMap.clear();
		profileMap_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < profileMap_ItemCount; i++)
		{
			KeyItem = new Long(Serializer.LoadLong(LoadStream));
			ValueItem = new ProfileOnline();
			Serializer.LoadMessage(LoadStream, ValueItem);
			profileMap.put(KeyItem, ValueItem);
		}

	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// The offset must index inside the array, so an empty array is always rejected.
		if(offset >= Stream.length || offset < 0)	throw new XDRException("AnsGetProfileOnlineList.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);		


		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
				throw new XDRException("AnsGetProfileOnlineList.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, header);
		int memberNoList_ItemCount;
		Long Item;
		memberNoList.clear();
		memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < memberNoList_ItemCount; i++)
		{
			Item = new Long(Serializer.LoadLong(LoadStream));
			memberNoList.addElement(Item);
		}

		int profileMap_ItemCount;
		Long KeyItem;
		ProfileOnline ValueItem;

		profileMap.clear();
		profileMap_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < profileMap_ItemCount; i++)
		{
			KeyItem = new Long(Serializer.LoadLong(LoadStream));
			ValueItem = new ProfileOnline();
			Serializer.LoadMessage(LoadStream, ValueItem);
			profileMap.put(KeyItem, ValueItem);
		}

		// Returns the number of bytes consumed, e.g. starting at offset 10 and ending at position
		// 58 gives 48, so a caller can step on to whatever follows in the array.
		return LoadStream.position() - offset;
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetMessageLength(header);
		// Starts at 4 to reserve the int item count that is written before the elements.
		int memberNoList_count = 4;
		for (int i = 0; i < memberNoList.size(); i++)
		{
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long)
			{
				memberNoList_count += Serializer.GetLongLength(((Long) obj).longValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
		nLength += memberNoList_count;
		int profileMap_count = 4;
		// Keys are copied into a Vector so they can be walked by index; each value is then looked
		// up in the map by its key.
		Vector vecKeys_profileMap = new Vector(profileMap.keySet());
		for (int i = 0; i < vecKeys_profileMap.size(); i++)
		{
			Object objKey = vecKeys_profileMap.elementAt(i);
			Object objValue = profileMap.get(objKey);

			if (objKey instanceof Long)
			{
				profileMap_count += Serializer.GetLongLength(((Long) objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.GetLength() - Invalid key type. Key must be Long.");
			}

			if (objValue instanceof IMessage)
			{
				profileMap_count += Serializer.GetMessageLength((IMessage) objValue);
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.GetLength() - Invalid value type. Value must be IMessage.");
			}
		}
		nLength += profileMap_count;

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		// Elements before an invalid one are already written when the exception is thrown, so the
		// stream is left holding a partial message.
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); i++)
		{
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		Vector vecKeys_profileMap = new Vector(profileMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_profileMap.size());
		for (int i = 0; i < vecKeys_profileMap.size(); i++)
		{
			Object objKey = vecKeys_profileMap.elementAt(i);
			Object objValue = profileMap.get(objKey);

			if (objKey instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long) objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.Save() - Invalid key type. Key must be Long.");
			}

			if (objValue instanceof IMessage)
			{
				Serializer.SaveMessage(SaveStream, ((IMessage) objValue));
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.Save() - Invalid value type. Value must be IMessage.");
			}
		}

	}

	public byte[] Save() throws IOException, XDRException
	{
		// GetLength runs first and throws on a wrong element, key or value type before the array
		// is allocated. The array must be exactly as long as what the code below writes, since
		// ByteBuffer throws BufferOverflowException when a write goes past the end.
		byte[] Stream = new byte[GetLength()];
		
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (false == bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, memberNoList.size());
		for (int i = 0; i < memberNoList.size(); i++)
		{
			Object obj = memberNoList.elementAt(i);
			if (obj instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		Vector vecKeys_profileMap = new Vector(profileMap.keySet());
		Serializer.SaveInt(SaveStream, vecKeys_profileMap.size());
		for (int i = 0; i < vecKeys_profileMap.size(); i++)
		{
			Object objKey = vecKeys_profileMap.elementAt(i);
			Object objValue = profileMap.get(objKey);

			if (objKey instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ((Long) objKey).longValue());
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.Save() - Invalid key type. Key must be Long.");
			}

			if (objValue instanceof IMessage)
			{
				Serializer.SaveMessage(SaveStream, ((IMessage) objValue));
			}
			else
			{
				throw new XDRException("AnsGetProfileOnlineList.Save() - Invalid value type. Value must be IMessage.");
			}
		}

		return Stream;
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
