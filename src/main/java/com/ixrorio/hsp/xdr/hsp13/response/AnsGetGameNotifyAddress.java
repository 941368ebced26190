/*
 * Encodes and decodes an answer message carrying a header, a counted list of Integer game numbers
 * and a counted map from Integer keys to String values. GetLength sizes exactly what the array
 * form of Save writes. Both Save forms and both Load forms share one order: optional message ID,
 * header, list count and its ints, then map count and key/value pairs. Map entries are visited
 * through a Vector copy of the key set, so their byte order follows HashMap iteration rather than
 * insertion. The list and the map are stored independently; nothing here ties a map key to a list
 * entry.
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

public class AnsGetGameNotifyAddress implements IMessage
{
    public static final int nMsgID = 172181594;
    
    public AnsHeader header;
    public Vector gameNoList;
    /**
     * Keys must be Integer and values String; the types are checked only when the message is sized
     * or saved, not when entries are put.
     */
    public HashMap gameNotifyAddressMap;
    /**
     * When true, the leading message ID is left out of sizing, writing and reading; writer and
     * reader must agree.
     */
    private boolean bSubMessageFlag = false;

    public AnsGetGameNotifyAddress()
    {
        header = new AnsHeader();
        gameNoList = new Vector();
        gameNotifyAddressMap = new HashMap();
    }

    public int GetID()
    {
        return nMsgID;
    }

    public String GetName()
    {
        return "AnsGetGameNotifyAddress";
    }

    public int GetLength()
        throws XDRException
    {
        int nLength = 0;
        if(!bSubMessageFlag)
            nLength += Serializer.GetIntLength(nMsgID);
        nLength += Serializer.GetMessageLength(header);
        // Four bytes for the game number count written before the list.
        nLength += 4;
        for(int i = 0; i < gameNoList.size(); i++)
        {
            Object obj = gameNoList.elementAt(i);
            // Only Integer elements are accepted; null or any other type throws.
            if(obj instanceof Integer)
                nLength += Serializer.GetIntLength(((Integer)obj).intValue());
            else
                throw new XDRException("AnsGetGameNotifyAddress.GetLength() - Invalid element type. Element type must be Integer.");
        }

        // Four bytes for the map entry count, which Save writes before the pairs.
        nLength += 4;
        // Keys are copied into a Vector so they can be indexed; the total matches Save() as long
        // as the map is not changed in between, because every entry contributes whatever the
        // visiting order.
        Vector vecKeys_gameNotifyAddressMap = new Vector(gameNotifyAddressMap.keySet());
        for(int i = 0; i < vecKeys_gameNotifyAddressMap.size(); i++)
        {
            Object objKey = vecKeys_gameNotifyAddressMap.elementAt(i);
            Object objValue = gameNotifyAddressMap.get(objKey);
            // A null key also fails this test, since HashMap accepts one but instanceof rejects
            // it.
            if(!(objKey instanceof Integer))
                throw new XDRException("AnsGetGameNotifyAddress.GetLength() - Invalid key type. Key must be Integer.");
            nLength += Serializer.GetIntLength(((Integer)objKey).intValue());
            // A null value throws as well, so every key must map to an actual String.
            if(objValue instanceof String)
                nLength += Serializer.GetStringLength((String)objValue, "");
            else
                throw new XDRException("AnsGetGameNotifyAddress.GetLength() - Invalid value type. Value must be String.");
        }

        return nLength;
    }

    public void Save(OutputStream Stream)
        throws IOException, XDRException
    {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if(!bSubMessageFlag)
            SaveStream.writeInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveInt(SaveStream, gameNoList.size());
        for(int i = 0; i < gameNoList.size(); i++)
        {
            Object obj = gameNoList.elementAt(i);
            if(obj instanceof Integer)
                Serializer.SaveInt(SaveStream, ((Integer)obj).intValue());
            else
                throw new XDRException("AnsGetGameNotifyAddress.GetLength() - Invalid element type. Element type must be Integer.");
        }

        // The count is taken from the same key copy that the loop walks, keeping the written count
        // equal to the number of pairs that follow.
        Vector vecKeys_gameNotifyAddressMap = new Vector(gameNotifyAddressMap.keySet());
        Serializer.SaveInt(SaveStream, vecKeys_gameNotifyAddressMap.size());
        for(int i = 0; i < vecKeys_gameNotifyAddressMap.size(); i++)
        {
            Object objKey = vecKeys_gameNotifyAddressMap.elementAt(i);
            Object objValue = gameNotifyAddressMap.get(objKey);
            // Each pair is written key first, then value, the order in which Load reads them back.
            if(objKey instanceof Integer)
                Serializer.SaveInt(SaveStream, ((Integer)objKey).intValue());
            else
                throw new XDRException("AnsGetGameNotifyAddress.Save() - Invalid key type. Key must be Integer.");
            if(objValue instanceof String)
                Serializer.SaveString(SaveStream, (String)objValue, "");
            else
                throw new XDRException("AnsGetGameNotifyAddress.Save() - Invalid value type. Value must be String.");
        }

    }

    public byte[] Save()
        throws IOException, XDRException
    {
        // The array is exactly GetLength() bytes, so both sections below must be written exactly
        // as they were counted.
        byte Stream[] = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        if(!bSubMessageFlag)
            SaveStream.putInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveInt(SaveStream, gameNoList.size());
        for(int i = 0; i < gameNoList.size(); i++)
        {
            Object obj = gameNoList.elementAt(i);
            if(obj instanceof Integer)
                Serializer.SaveInt(SaveStream, ((Integer)obj).intValue());
            else
                throw new XDRException("AnsGetGameNotifyAddress.GetLength() - Invalid element type. Element type must be Integer.");
        }

        // HashMap iteration decides the pair order in the bytes, so two saves of equal maps may be
        // laid out differently while decoding to the same map.
        Vector vecKeys_gameNotifyAddressMap = new Vector(gameNotifyAddressMap.keySet());
        Serializer.SaveInt(SaveStream, vecKeys_gameNotifyAddressMap.size());
        for(int i = 0; i < vecKeys_gameNotifyAddressMap.size(); i++)
        {
            Object objKey = vecKeys_gameNotifyAddressMap.elementAt(i);
            Object objValue = gameNotifyAddressMap.get(objKey);
            if(objKey instanceof Integer)
                Serializer.SaveInt(SaveStream, ((Integer)objKey).intValue());
            else
                throw new XDRException("AnsGetGameNotifyAddress.Save() - Invalid key type. Key must be Integer.");
            if(objValue instanceof String)
                Serializer.SaveString(SaveStream, (String)objValue, "");
            else
                throw new XDRException("AnsGetGameNotifyAddress.Save() - Invalid value type. Value must be String.");
        }

        return Stream;
    }

    public void Load(InputStream Stream)
        throws IOException, XDRException
    {
        DataInputStream LoadStream = new DataInputStream(Stream);
        if(!bSubMessageFlag)
        {
            // The ID is compared before any field is decoded.
            int nTempMsgID = LoadStream.readInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        // Both collections are cleared before filling, so a reused instance holds only what this
        // stream carries.
        gameNoList.clear();
        int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for(int i = 0; i < gameNoList_ItemCount; i++)
        {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream));
            gameNoList.addElement(Item);
        }

        gameNotifyAddressMap.clear();
        int gameNotifyAddressMap_ItemCount = Serializer.LoadInt(LoadStream);
        for(int i = 0; i < gameNotifyAddressMap_ItemCount; i++)
        {
            // Keys are read as ints and values as strings, pair by pair; a repeated key overwrites
            // its earlier value, so the map can end up with fewer entries than the count read.
            Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));
            String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
            gameNotifyAddressMap.put(KeyItem, ValueItem);
        }

    }

    public int Load(byte Stream[], int offset)
        throws IOException, XDRException
    {
        // Only the starting offset is checked; how far the read goes depends on the counts in the
        // data.
        if(offset >= Stream.length || offset < 0)
            throw new XDRException("AnsGetGameNotifyAddress.Load() - Invalid value of offset");
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer)LoadStream).position(offset);
        if(!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("AnsGetGameNotifyAddress.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        gameNoList.clear();
        int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for(int i = 0; i < gameNoList_ItemCount; i++)
        {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream));
            gameNoList.addElement(Item);
        }

        gameNotifyAddressMap.clear();
        int gameNotifyAddressMap_ItemCount = Serializer.LoadInt(LoadStream);
        for(int i = 0; i < gameNotifyAddressMap_ItemCount; i++)
        {
            Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));
            String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
            gameNotifyAddressMap.put(KeyItem, ValueItem);
        }

        // Bytes consumed from offset, e.g. offset 4 and final position 64 gives 60, letting the
        // caller move on to what follows this message.
        return LoadStream.position() - offset;
    }

    public void SetSubMessageFlag(boolean bFlag)
    {
        bSubMessageFlag = bFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return bSubMessageFlag;
    }
}
