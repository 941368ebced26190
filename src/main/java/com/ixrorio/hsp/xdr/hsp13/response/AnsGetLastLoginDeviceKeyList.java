/*
 * Encodes and decodes an answer message holding a header, a list of long numbers and a
 * long-to-string map, in that order on the wire. GetLength must count exactly what the two Save
 * methods write, since the byte-array Save sizes its buffer from it, and both Load methods read
 * the same sequence back into the fields, replacing their contents. The map is written as a count
 * followed by key-value pairs, with the keys taken from a snapshot of the key set. A per-instance
 * flag decides whether the leading message ID is written and expected, and it applies to every
 * path.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.nio.ByteBuffer;
import java.util.Vector;

public class AnsGetLastLoginDeviceKeyList implements IMessage
{
    /**
     * Leading int of the encoding unless the sub-message flag is set; Load throws if the value it
     * reads differs.
     */
    public static final int nMsgID = 267166090;

    public AnsHeader header = new AnsHeader();
    /**
     * Elements must be Long; any other type, including a null element, makes GetLength and Save
     * throw.
     */
    public Vector memberNoList = new Vector();
    /**
     * Keys must be Long and values must be String; a null value fails the instanceof check and
     * throws, since get returns null for it.
     */
    public java.util.HashMap deviceKeyMap = new java.util.HashMap();
    private boolean bSubMessageFlag = false;

    public int GetID()
    {
        return nMsgID;
    }

    public String GetName()
    {
        return "AnsGetLastLoginDeviceKeyList";
    }

    /**
     * Sums the ID length, the header length, a 4-byte count plus each element's long length, then
     * another 4-byte count plus each key's long length and each value's string length. With the
     * flag off, no members and one map entry, that is ID + header + 4 + 4 + one long + one string.
     */
    public int GetLength() throws XDRException
    {
        int i;
        int nLength = 0;
    
        if (!bSubMessageFlag)
        {
            nLength += Serializer.GetIntLength(nMsgID);
        }
    
        nLength += Serializer.GetMessageLength(header);
        // item count of memberNoList
        nLength += 4;
    
        for (i = 0; i < memberNoList.size(); i++)
        {
            Object obj = memberNoList.elementAt(i);
            if (false == (obj instanceof java.lang.Long))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.GetLength() - Invalid element type. Element type must be Long.");

            nLength += Serializer.GetLongLength(((java.lang.Long)obj).longValue());
        }
    
        // entry count of deviceKeyMap
        nLength += 4;
    
        // Copying the keys into a Vector gives an indexable snapshot; HashMap iteration order is
        // not insertion order, so entries can appear on the wire in a different order from the one
        // in which they were put.
        Vector vecKeys_deviceKeyMap = new Vector(deviceKeyMap.keySet());
        for (i = 0; i < vecKeys_deviceKeyMap.size(); i++)
        {
            Object objKey = vecKeys_deviceKeyMap.elementAt(i);
            Object objValue = deviceKeyMap.get(objKey);

            if (false == (objKey instanceof java.lang.Long))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.GetLength() - Invalid key type. Key must be Long.");
            nLength += Serializer.GetLongLength(((java.lang.Long)objKey).longValue());

            if (false == (objValue instanceof java.lang.String))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.GetLength() - Invalid value type. Value must be String.");
            nLength += Serializer.GetStringLength((java.lang.String)objValue, "");
        }
    
        return nLength;
    }

    /**
     * Writes the fields in the order GetLength counts them; a failed type check throws after the
     * earlier fields have reached the stream.
     */
    public void Save(java.io.OutputStream Stream) throws java.io.IOException, XDRException
    {
        int i;

        java.io.DataOutputStream SaveStream = new java.io.DataOutputStream(Stream);
        
        if (!bSubMessageFlag)
        {
            SaveStream.writeInt(nMsgID);
        }
        
        Serializer.SaveMessage(SaveStream, header);
        
        Serializer.SaveInt(SaveStream, memberNoList.size());
        
        for (i = 0; i < memberNoList.size(); i++)
        {
            Object obj = memberNoList.elementAt(i);
            if (false == (obj instanceof java.lang.Long))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.GetLength() - Invalid element type. Element type must be Long.");

            Serializer.SaveLong(SaveStream, ((java.lang.Long)obj).longValue());
        }
        
        // The map count comes from the same snapshot the loop walks, so the count and the pairs
        // written always match.
        Vector vecKeys_deviceKeyMap = new Vector(deviceKeyMap.keySet());
        Serializer.SaveInt(SaveStream, vecKeys_deviceKeyMap.size());
        for (i = 0; i < vecKeys_deviceKeyMap.size(); i++)
        {
            Object objKey = vecKeys_deviceKeyMap.elementAt(i);
            Object objValue = deviceKeyMap.get(objKey);

            if (false == (objKey instanceof java.lang.Long))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.Save() - Invalid key type. Key must be Long.");
            Serializer.SaveLong(SaveStream, ((java.lang.Long)objKey).longValue());

            if (false == (objValue instanceof java.lang.String))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.Save() - Invalid value type. Value must be String.");
            Serializer.SaveString(SaveStream, (java.lang.String)objValue, "");
        }
        
    }

    /**
     * Allocates exactly GetLength bytes and fills them big-endian through a ByteBuffer. GetLength
     * and this method each take their own key snapshot, so the map must not change between the two
     * calls, or the buffer size and the written pairs may not agree.
     */
    public byte[] Save() throws java.io.IOException, XDRException
    {
        byte[] Stream = new byte[GetLength()];
        int i;

        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        
        if (!bSubMessageFlag)
        {
            SaveStream.putInt(nMsgID);
        }
        
        Serializer.SaveMessage(SaveStream, header);
        
        Serializer.SaveInt(SaveStream, memberNoList.size());
        
        for (i = 0; i < memberNoList.size(); i++)
        {
            Object obj = memberNoList.elementAt(i);
            if (false == (obj instanceof java.lang.Long))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.GetLength() - Invalid element type. Element type must be Long.");

            Serializer.SaveLong(SaveStream, ((java.lang.Long)obj).longValue());
        }
        
        Vector vecKeys_deviceKeyMap = new Vector(deviceKeyMap.keySet());
        Serializer.SaveInt(SaveStream, vecKeys_deviceKeyMap.size());
        for (i = 0; i < vecKeys_deviceKeyMap.size(); i++)
        {
            Object objKey = vecKeys_deviceKeyMap.elementAt(i);
            Object objValue = deviceKeyMap.get(objKey);

            if (false == (objKey instanceof java.lang.Long))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.Save() - Invalid key type. Key must be Long.");
            Serializer.SaveLong(SaveStream, ((java.lang.Long)objKey).longValue());

            if (false == (objValue instanceof java.lang.String))
                throw new XDRException("AnsGetLastLoginDeviceKeyList.Save() - Invalid value type. Value must be String.");
            Serializer.SaveString(SaveStream, (java.lang.String)objValue, "");
        }
        
        return Stream;
    }

    /**
     * Reads in write order, replacing the header, the list and the map; if a key repeats in the
     * stream, put keeps the later value, so the map can end up with fewer entries than the count
     * read.
     */
    public void Load(java.io.InputStream Stream) throws java.io.IOException, XDRException
    {
        java.io.DataInputStream LoadStream = new java.io.DataInputStream(Stream);
        int memberNoList_ItemCount;
        int deviceKeyMap_ItemCount;
        
        if (!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.readInt();
            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        
        Serializer.LoadMessage(LoadStream, header);
        
        memberNoList.clear();
        memberNoList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < memberNoList_ItemCount; i++)
        {
        	java.lang.Long Item = new java.lang.Long(Serializer.LoadLong(LoadStream));
        	memberNoList.addElement(Item);
        }
        
        // Clearing first means entries left from an earlier decode never survive into this one.
        deviceKeyMap.clear();
        deviceKeyMap_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < deviceKeyMap_ItemCount; i++)
        {
        	java.lang.Long KeyItem = new java.lang.Long(Serializer.LoadLong(LoadStream));
        	java.lang.String ValueItem = new java.lang.String(Serializer.LoadString(LoadStream, ""));
        	deviceKeyMap.put(KeyItem, ValueItem);
        }
        
    }

    /**
     * Performs the same decode as the stream form but returns the bytes consumed, position minus
     * offset, so the caller can advance to what follows; the offset must be at least 0 and below
     * the array length.
     */
    public int Load(byte[] Stream, int offset)  throws java.io.IOException, XDRException
    {
        int memberNoList_ItemCount;
        int deviceKeyMap_ItemCount;
        
        if (offset >= Stream.length || offset < 0)
            throw new XDRException("AnsGetLastLoginDeviceKeyList.Load() - Invalid value of offset");

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);
    
        if (!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("AnsGetLastLoginDeviceKeyList.Load() - Invalid message identifier");
            }
        }
        
        Serializer.LoadMessage(LoadStream, header);
        
        memberNoList.clear();
        memberNoList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < memberNoList_ItemCount; i++)
        {
        	java.lang.Long Item = new java.lang.Long(Serializer.LoadLong(LoadStream));
        	memberNoList.addElement(Item);
        }
        
        deviceKeyMap.clear();
        deviceKeyMap_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < deviceKeyMap_ItemCount; i++)
        {
        	java.lang.Long KeyItem = new java.lang.Long(Serializer.LoadLong(LoadStream));
        	java.lang.String ValueItem = new java.lang.String(Serializer.LoadString(LoadStream, ""));
        	deviceKeyMap.put(KeyItem, ValueItem);
        }
        
    	return LoadStream.position()-offset;
    }

    /**
     * Set this before Save or Load so that the encoding and decoding sides agree on whether the ID
     * is present.
     */
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return bSubMessageFlag;
    }

    public AnsGetLastLoginDeviceKeyList()
    {
    }
}
