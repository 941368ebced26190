/*
 * Encodes and decodes an answer message made of a header, a list of nested friend messages and a
 * separate total count. On the wire the count comes after the list even though the field is
 * declared first, and GetLength, both Save methods and both Load methods follow that order: ID,
 * header, item count, items, total. Load fills the list with LineProfile instances, while Save
 * accepts any IMessage.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.nio.ByteBuffer;
import java.util.Vector;

public class AnsGetLineFriendList implements IMessage
{
    public static final int nMsgID = 205710906;

    public AnsHeader header = new AnsHeader();
    /**
     * Kept independent of friendList.size(); nothing here ties the two, and it is written as its
     * own int after the list.
     */
    public int totalFriendCount;
    public Vector friendList = new Vector();
    private boolean bSubMessageFlag = false;

    public int GetID()
    {
        return nMsgID;
    }

    public String GetName()
    {
        return "AnsGetLineFriendList";
    }

    /**
     * Adds the ID length, the header length, 4 for the item count, each friend's message length
     * and finally the total-count int; with the flag off and no friends, that is ID + header + 4 +
     * the int length.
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
        // item count of friendList
        nLength += 4;
    
        for (i = 0; i < friendList.size(); i++)
        {
            Object obj = friendList.elementAt(i);
            if (false == (obj instanceof IMessage))
                throw new XDRException("AnsGetLineFriendList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

            nLength += Serializer.GetMessageLength((IMessage)obj);
        }
    
        // Counted last to match its position after the list in both Save methods.
        nLength += Serializer.GetIntLength(totalFriendCount);
    
        return nLength;
    }

    /**
     * Streams the fields in GetLength order; an element of the wrong type throws after the earlier
     * fields have been written.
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
        
        Serializer.SaveInt(SaveStream, friendList.size());
        
        for (i = 0; i < friendList.size(); i++)
        {
            Object obj = friendList.elementAt(i);
            if (false == (obj instanceof IMessage))
                throw new XDRException("AnsGetLineFriendList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

            Serializer.SaveMessage(SaveStream, (IMessage)obj);
        }
        
        Serializer.SaveInt(SaveStream, totalFriendCount);
        
    }

    /**
     * Sizes the array from GetLength and writes big-endian through a ByteBuffer, matching the
     * stream form byte for byte.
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
        
        Serializer.SaveInt(SaveStream, friendList.size());
        
        for (i = 0; i < friendList.size(); i++)
        {
            Object obj = friendList.elementAt(i);
            if (false == (obj instanceof IMessage))
                throw new XDRException("AnsGetLineFriendList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

            Serializer.SaveMessage(SaveStream, (IMessage)obj);
        }
        
        Serializer.SaveInt(SaveStream, totalFriendCount);
        
        return Stream;
    }

    /**
     * Reads in write order and replaces the list; the total is read only after every friend entry,
     * so a short stream fails before totalFriendCount is updated.
     */
    public void Load(java.io.InputStream Stream) throws java.io.IOException, XDRException
    {
        java.io.DataInputStream LoadStream = new java.io.DataInputStream(Stream);
        int friendList_ItemCount;
        
        if (!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.readInt();
            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        
        Serializer.LoadMessage(LoadStream, header);
        
        friendList.clear();
        friendList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < friendList_ItemCount; i++)
        {
        	LineProfile Item = new LineProfile();
            Serializer.LoadMessage(LoadStream, Item);
            friendList.addElement(Item);
        }
        
        totalFriendCount
    	= Serializer.LoadInt(LoadStream);
        
    }

    /**
     * Returns position minus offset, the bytes this message occupied; an offset outside 0 to
     * length minus 1 throws before anything is read.
     */
    public int Load(byte[] Stream, int offset)  throws java.io.IOException, XDRException
    {
        int friendList_ItemCount;
        
        if (offset >= Stream.length || offset < 0)
            throw new XDRException("AnsGetLineFriendList.Load() - Invalid value of offset");

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);
    
        if (!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("AnsGetLineFriendList.Load() - Invalid message identifier");
            }
        }
        
        Serializer.LoadMessage(LoadStream, header);
        
        friendList.clear();
        friendList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < friendList_ItemCount; i++)
        {
        	LineProfile Item = new LineProfile();
            Serializer.LoadMessage(LoadStream, Item);
            friendList.addElement(Item);
        }
        
        totalFriendCount
    	= Serializer.LoadInt(LoadStream);
        
    	return LoadStream.position()-offset;
    }

    /**
     * Both ends must set the same value: when true, the ID is neither written nor expected.
     */
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return bSubMessageFlag;
    }

    public AnsGetLineFriendList()
    {
    }
}
