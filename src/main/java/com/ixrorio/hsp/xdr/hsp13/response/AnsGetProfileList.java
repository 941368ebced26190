/*
 * Converts a profile-list response to and from a flat binary form and reads it back. The response
 * holds a header, a count-prefixed list of long member numbers, and a count-prefixed map from long
 * keys to profile messages. GetLength, both Save overloads and both Load overloads visit the
 * fields in the same order. The array form of Save sizes its buffer from GetLength, so the two
 * must agree byte for byte. Map entries are written in whatever order the HashMap's key set
 * yields, and Load rebuilds the map from key/value pairs. As in the sibling messages,
 * bSubMessageFlag decides whether the 4-byte identifier leads the data.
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

// Message ID : d4acd1a 
public class AnsGetProfileList implements IMessage
{
    /**
     * Compared against the first int read by Load when this is not a sub-message. A mismatch
     * throws XDRException.
     */
    public static final int nMsgID = 223005978 ;
    
    public AnsHeader header = new AnsHeader() ;
    /**
     * Elements must be Long. Each is written through SaveLong and restored as a Long by Load.
     */
    public Vector memberNoList = new Vector() ;
    /**
     * Keys must be Long and values IMessage when saving. Load always fills the map with Profile
     * values.
     */
    public HashMap profileMap = new HashMap() ;


    /**
     * True means the bytes are embedded in another message and carry no identifier.
     */
    private boolean bSubMessageFlag = false ; 


    public AnsGetProfileList()
    {
    }

    // @see IMessage
    public int GetID()
    {
        return nMsgID ;
    }

    // @see IMessage
    public String GetName()
    {
        return "AnsGetProfileList" ;
    }

    // @see IMessage
    public int GetLength() throws XDRException
    {
        int nLength = 0 ;

        // Length - Message Identifier
        if(false == bSubMessageFlag)
            nLength += Serializer.GetIntLength(nMsgID) ;

        // Length - Variable Fields
        nLength += Serializer.GetMessageLength(header) ;
        // The 4-byte entry count that precedes the member numbers on the wire.
        nLength += 4 ;
        for(int i = 0 ; i < memberNoList.size() ; ++i)
        {
			Object obj = memberNoList.elementAt(i) ;
			if(obj instanceof Long)
			{
	            nLength += Serializer.GetLongLength(((Long)obj).longValue()) ;
			}            
			else
			    throw new XDRException("AnsGetProfileList.GetLength() - Invalid element type. Element type must be Long.") ;
        }
        // The 4-byte entry count that precedes the map entries. For two entries, the section
        // totals 4 plus, for each entry, GetLongLength of its key plus GetMessageLength of its
        // value.
        nLength += 4 ;
        // Copies the keys into a Vector so they can be indexed. Each value is then fetched by key.
        Vector vecKeys_profileMap = new Vector(profileMap.keySet()) ;
        for(int i = 0 ; i < vecKeys_profileMap.size() ; ++i)
        {
            Object objKey = vecKeys_profileMap.elementAt(i) ;
            Object objValue = profileMap.get(objKey) ;
			// The key is checked before the value. A bad key therefore throws even if its value is
			// valid.
			if(objKey instanceof Long)
			{
                nLength += Serializer.GetLongLength(((Long)objKey).longValue()) ;
			}
			else
			    throw new XDRException("AnsGetProfileList.GetLength() - Invalid key type. Key must be Long.") ;
        
			if(objValue instanceof IMessage)
			{
            nLength += Serializer.GetMessageLength((IMessage)objValue) ;
			}
			else
			    throw new XDRException("AnsGetProfileList.GetLength() - Invalid value type. Value must be IMessage.") ;
        }

        return nLength ;
    }

    public void Save(OutputStream Stream) throws IOException , XDRException
    {
        DataOutputStream SaveStream = new DataOutputStream(Stream) ;

        // Save Message Identifier
        if(false == bSubMessageFlag)
            SaveStream.writeInt(nMsgID) ;

        // Save Variable Fields
        Serializer.SaveMessage(SaveStream,header) ;
        // Writes the count first so that Load knows how many longs follow.
        Serializer.SaveInt(SaveStream, memberNoList.size()) ;
        for(int i = 0 ; i < memberNoList.size() ; ++i)
        {
			Object obj = memberNoList.elementAt(i) ;
			if(obj instanceof Long)
			{
	            Serializer.SaveLong(SaveStream, ((Long)obj).longValue()) ;
			}            
			else
			    throw new XDRException("AnsGetProfileList.GetLength() - Invalid element type. Element type must be Long.") ;
        }
        // The key snapshot is taken once and used both for the count and for the entries, so the
        // two always agree within this call.
        Vector vecKeys_profileMap = new Vector(profileMap.keySet()) ;
        Serializer.SaveInt(SaveStream, vecKeys_profileMap.size()) ;
        for(int i = 0 ; i < vecKeys_profileMap.size() ; ++i)
        {
            Object objKey = vecKeys_profileMap.elementAt(i) ;
            Object objValue = profileMap.get(objKey) ;
			if(objKey instanceof Long)
			{
                Serializer.SaveLong(SaveStream, ((Long)objKey).longValue()) ;
			}
			else
			    throw new XDRException("AnsGetProfileList.Save() - Invalid key type. Key must be Long.") ;
        
			if(objValue instanceof IMessage)
			{
            Serializer.SaveMessage(SaveStream, (IMessage)objValue) ;
			}
			else
			    throw new XDRException("AnsGetProfileList.Save() - Invalid value type. Value must be IMessage.") ;
        }
    }

    // @see IMessage
    public byte[] Save() throws IOException , XDRException
    {
        // Sized by GetLength, which iterates the same map separately. The map must not change
        // between the two passes, or the buffer size and the bytes written will differ.
        byte[] Stream = new byte[GetLength()] ;

        // 바이트 배열을 생성한 후, ByteBuffer 로 감싼다.
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream) ;

        // Save Message Identifier
        if(false == bSubMessageFlag)
            SaveStream.putInt(nMsgID) ;

        // Save Variable Fields
        Serializer.SaveMessage(SaveStream,header) ;
        Serializer.SaveInt(SaveStream, memberNoList.size()) ;
        for(int i = 0 ; i < memberNoList.size() ; ++i)
        {
			Object obj = memberNoList.elementAt(i) ;
			if(obj instanceof Long)
			{
	            Serializer.SaveLong(SaveStream, ((Long)obj).longValue()) ;
			}            
			else
			    throw new XDRException("AnsGetProfileList.GetLength() - Invalid element type. Element type must be Long.") ;
        }
        Vector vecKeys_profileMap = new Vector(profileMap.keySet()) ;
        Serializer.SaveInt(SaveStream, vecKeys_profileMap.size()) ;
        for(int i = 0 ; i < vecKeys_profileMap.size() ; ++i)
        {
            Object objKey = vecKeys_profileMap.elementAt(i) ;
            Object objValue = profileMap.get(objKey) ;
			if(objKey instanceof Long)
			{
                Serializer.SaveLong(SaveStream, ((Long)objKey).longValue()) ;
			}
			else
			    throw new XDRException("AnsGetProfileList.Save() - Invalid key type. Key must be Long.") ;
        
			if(objValue instanceof IMessage)
			{
            Serializer.SaveMessage(SaveStream, (IMessage)objValue) ;
			}
			else
			    throw new XDRException("AnsGetProfileList.Save() - Invalid value type. Value must be IMessage.") ;
        }
        return Stream ;
    }

    // @see IMessage
    public void Load(InputStream Stream) throws IOException , XDRException
    {
        DataInputStream LoadStream = new DataInputStream(Stream) ;

        // Check if message identifier is valid or not.
        if(false == bSubMessageFlag)
        {
            // Skipped for sub-messages, whose data starts directly with the header.
            int nTempMsgID = LoadStream.readInt() ;
            if(nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier") ;
        }

        // Load Variable Fields.
        Serializer.LoadMessage(LoadStream,header);
        // Clears old contents so that a reused instance holds only the freshly loaded members.
        memberNoList.clear() ;
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < memberNoList_ItemCount ; ++i)
        {
            Long Item = new Long(Serializer.LoadLong(LoadStream)) ;
            memberNoList.addElement(Item);
        }
        // Emptied before refilling. A stored count of zero or less leaves the map empty.
        profileMap.clear() ;
        int profileMap_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < profileMap_ItemCount ; ++i)
        {
            Long KeyItem = new Long(Serializer.LoadLong(LoadStream)) ;
            Profile ValueItem = new Profile() ;
            Serializer.LoadMessage(LoadStream, ValueItem) ;
            // If the data repeats a key, the later put replaces the earlier value. The map can
            // then hold fewer entries than the count read.
            profileMap.put(KeyItem, ValueItem) ;
        }
    }


    // @see IMessage
    public int Load(byte[] Stream, int offset) throws IOException , XDRException
    {
        // Rejects a negative offset and any offset at or past the end of the array, including
        // every offset into an empty array.
        if(offset >= Stream.length || offset < 0)
            throw new XDRException("AnsGetProfileList.Load() - Invalid value of offset") ;
        
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream) ;
        LoadStream.position(offset) ;

        // Check if message identifier is valid or not.
        if(false == bSubMessageFlag)
        {
	        int nTempMsgID = LoadStream.getInt() ;
	        if(nMsgID != nTempMsgID)
	            throw new XDRException("AnsGetProfileList.Load() - Invalid message identifier") ;
        }

        // Load Variable Fields.
        Serializer.LoadMessage(LoadStream,header);
        memberNoList.clear() ;
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < memberNoList_ItemCount ; ++i)
        {
            Long Item = new Long(Serializer.LoadLong(LoadStream)) ;
            memberNoList.addElement(Item);
        }
        profileMap.clear() ;
        int profileMap_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < profileMap_ItemCount ; ++i)
        {
            Long KeyItem = new Long(Serializer.LoadLong(LoadStream)) ;
            Profile ValueItem = new Profile() ;
            Serializer.LoadMessage(LoadStream, ValueItem) ;
            profileMap.put(KeyItem, ValueItem) ;
        }
        // Returns the number of bytes consumed from offset. For example, starting at 4 and ending
        // at 54 returns 50.
        return LoadStream.position() - offset ;
    }

    // @see IMessage
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag = bSubMessageFlag ;
    }

    // @see IMessage
    public boolean GetSubMessageFlag()
    {
        return this.bSubMessageFlag ;
    }
}
