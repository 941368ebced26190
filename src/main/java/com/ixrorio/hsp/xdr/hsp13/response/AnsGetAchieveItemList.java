/*
 * Converts a response holding a header and a list of achievement items to and from bytes, through
 * a stream or a byte array. The layout is an optional identifier, the header, an item count and
 * then each item. GetLength walks the list to total these parts so the array form of Save can
 * allocate an exact buffer. On load the list is cleared and refilled with newly created items. The
 * sub-message flag, read by the length, save and load methods, decides whether the identifier
 * appears at all.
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
import java.util.Vector;

public class AnsGetAchieveItemList implements IMessage
{
    public static final int nMsgID = 210697322;
    public AnsHeader header = new AnsHeader();
    /**
     * A raw Vector: GetLength and both Save forms accept any IMessage element and throw
     * XDRException for anything else, while both Load forms fill it only with AchieveItem objects.
     */
    public Vector achieveItemList = new Vector();
    
    private boolean bSubMessageFlag= false;
    
    public int GetID()
    {
        return AnsGetAchieveItemList.nMsgID;
    }

    public String GetName()
    {
        return new String("AnsGetAchieveItemList");

    }

    public int GetLength() throws XDRException
    {
        int nLength= 0;

        if(bSubMessageFlag == false)
            nLength += Serializer.GetIntLength(nMsgID); // Identifier
        nLength += Serializer.GetMessageLength(header);
        // A fixed four bytes is counted for the count prefix, so SaveInt must write exactly four
        // bytes for the array form of Save to fit. With the identifier and three items the total
        // is the identifier length plus the header length plus 4 plus the three item lengths.
        nLength += 4; // achieveItemList item count
        for(int i= 0; i < achieveItemList.size(); i++)
        {
            Object obj= achieveItemList.elementAt(i);
            // Without this check the cast below would throw ClassCastException; this turns that
            // case into an XDRException.
            if(!(obj instanceof IMessage))
                throw new XDRException("AnsGetAchieveItemList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
            nLength += Serializer.GetMessageLength((IMessage) obj);
        }
        
        return nLength;
    }

    public void Save(OutputStream Stream) throws IOException, XDRException
    {
        DataOutputStream SaveStream= new DataOutputStream(Stream);

        if(bSubMessageFlag == false)
            SaveStream.writeInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        // The count goes before the items so the reader knows how many to read; an empty list
        // writes only a zero count.
        Serializer.SaveInt(SaveStream, achieveItemList.size());
        for(int i= 0; i < achieveItemList.size(); i++)
        {
            Object obj= achieveItemList.elementAt(i);
            if(!(obj instanceof IMessage))
                throw new XDRException("AnsGetAchieveItemList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
            Serializer.SaveMessage(SaveStream, (IMessage) obj);
        }
    }

    public byte[] Save() throws IOException, XDRException
    {
        // GetLength already walks the list and throws on a non-IMessage element, so such an
        // element fails here before any byte is written.
        byte[] Stream= new byte[this.GetLength()];
        ByteBuffer SaveStream= ByteBuffer.wrap(Stream);

        if(bSubMessageFlag == false)
            SaveStream.putInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveInt(SaveStream, achieveItemList.size());
        for(int i= 0; i < achieveItemList.size(); i++)
        {
            Object obj= achieveItemList.elementAt(i);
            if(!(obj instanceof IMessage))
                throw new XDRException("AnsGetAchieveItemList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
            Serializer.SaveMessage(SaveStream, (IMessage) obj);
        }
        
        return Stream;
    }

    public void Load(InputStream Stream) throws IOException, XDRException
    {
        DataInputStream LoadStream= new DataInputStream(Stream);

        if(bSubMessageFlag == false)
        {
            int nTempMsgID= LoadStream.readInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        // Clearing first makes a reused instance hold only the items just read rather than
        // appending them to earlier contents.
        achieveItemList.clear();
        // A zero or negative count leaves the list empty, because the loop body never runs.
        int achieveItemList_ItemCount= Serializer.LoadInt(LoadStream);
        for(int i= 0; i < achieveItemList_ItemCount; i++)
        {
            // A new item for each entry, so each list element is a separate object.
            AchieveItem Item= new AchieveItem();
            Serializer.LoadMessage(LoadStream, Item);
            achieveItemList.addElement(Item);
        }
    }

    public int Load(byte[] Stream,
                    int offset) throws IOException, XDRException
    {
        // Rejects an offset that does not index an existing byte, such as 8 for an 8-byte array.
        if(offset >= Stream.length || offset < 0) 
            throw new XDRException("AnsGetAchieveItemList.Load() - Invalid value of offset");
        
        ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        if(bSubMessageFlag == false) 
        {
            int nTempMsgID= LoadStream.getInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("AnsGetAchieveItemList.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        achieveItemList.clear();
        int achieveItemList_ItemCount= Serializer.LoadInt(LoadStream);
        for(int i= 0; i < achieveItemList_ItemCount; i++)
        {
            AchieveItem Item= new AchieveItem();
            Serializer.LoadMessage(LoadStream, Item);
            achieveItemList.addElement(Item);
        }
        
        // The number of bytes consumed, including the identifier when the flag is clear.
        return (LoadStream.position() - offset);
    }
    
    /**
     * Must be set the same on the saving and the loading side, or the loader reads the first
     * header bytes as an identifier, or the reverse.
     */
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag= bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return this.bSubMessageFlag;
    }
};
