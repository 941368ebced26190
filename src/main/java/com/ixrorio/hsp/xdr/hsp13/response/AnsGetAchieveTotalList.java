/*
 * Converts a response holding a header and a list of achieved totals to and from bytes, through a
 * stream or a byte array. The layout is an optional identifier, then the header, an item count and
 * the items in list order. GetLength walks the list with the same type check as Save so the array
 * form of Save can allocate an exact buffer. Loading clears the list and refills it with newly
 * created totals. The sub-message flag is read by the length, save and load methods and, when set,
 * drops the identifier from all of them.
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

public class AnsGetAchieveTotalList implements IMessage
{
    /**
     * Written first when the sub-message flag is clear and checked against the first int on load.
     */
    public static final int nMsgID = 155029034;
    public AnsHeader header = new AnsHeader();
    /**
     * A raw Vector: saving needs every element to be an IMessage and throws XDRException at the
     * first one that is not, while loading only ever adds AchievedTotal objects.
     */
    public Vector achieveTotalList = new Vector();

    private boolean bSubMessageFlag= false;

    public int GetID()
    {
        return AnsGetAchieveTotalList.nMsgID;
    }

    public String GetName()
    {
        return new String("AnsGetAchieveTotalList");
    }

    public int GetLength() throws XDRException
    {
        int nLength= 0;

        if(bSubMessageFlag == false)
            nLength += Serializer.GetIntLength(nMsgID); // Identifier
        nLength += Serializer.GetMessageLength(header);
        // A fixed four bytes is counted for the count prefix, matching the int that SaveInt
        // writes. With the flag set and two items the length is the header length plus 4 plus both
        // item lengths.
        nLength += 4; // achieveTotalList item count
        for(int i= 0; i < achieveTotalList.size(); i++)
        {
            Object obj= achieveTotalList.elementAt(i);
            // Turns a wrongly typed element into an XDRException instead of the ClassCastException
            // the cast below would raise.
            if(!(obj instanceof IMessage))
                throw new XDRException("AnsGetAchieveTotalList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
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
        // The count is written before the items so a loader can size its loop; the loop bound is
        // read again from the list, so the count and the items written match unless the list
        // changes in between.
        Serializer.SaveInt(SaveStream, achieveTotalList.size());
        for(int i= 0; i < achieveTotalList.size(); i++)
        {
            Object obj= achieveTotalList.elementAt(i);
            if(!(obj instanceof IMessage))
                throw new XDRException("AnsGetAchieveTotalList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
            Serializer.SaveMessage(SaveStream, (IMessage) obj);
        }
    }

    public byte[] Save() throws IOException, XDRException
    {
        // GetLength runs the element check first, so a bad element throws before any bytes are put
        // into the buffer.
        byte[] Stream= new byte[this.GetLength()];
        ByteBuffer SaveStream= ByteBuffer.wrap(Stream);

        if(bSubMessageFlag == false)
            SaveStream.putInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveInt(SaveStream, achieveTotalList.size());
        for(int i= 0; i < achieveTotalList.size(); i++)
        {
            Object obj= achieveTotalList.elementAt(i);
            if(!(obj instanceof IMessage))
                throw new XDRException("AnsGetAchieveTotalList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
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
        // Without the clear, loading into a reused instance would append to the totals already in
        // the list.
        achieveTotalList.clear();
        // A zero or negative count gives an empty list, because the loop does not run.
        int achieveTotalList_ItemCount= Serializer.LoadInt(LoadStream);
        for(int i= 0; i < achieveTotalList_ItemCount; i++)
        {
            // Each entry is read into a newly created object, so no two list elements share state.
            AchievedTotal Item= new AchievedTotal();
            Serializer.LoadMessage(LoadStream, Item);
            achieveTotalList.addElement(Item);
        }
    }

    public int Load(byte[] Stream, 
                    int offset) throws IOException, XDRException
    {
        // Checks the start before any read: for a 6-byte array only offsets 0 to 5 pass, and a
        // too-short tail then fails in the ByteBuffer reads.
        if(offset >= Stream.length || offset < 0)
            throw new XDRException("AnsGetAchieveTotalList.Load() - Invalid value of offset");

        ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        if(bSubMessageFlag == false)
        {
            int nTempMsgID= LoadStream.getInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("AnsGetAchieveTotalList.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        achieveTotalList.clear();
        int achieveTotalList_ItemCount= Serializer.LoadInt(LoadStream);
        for(int i= 0; i < achieveTotalList_ItemCount; i++)
        {
            AchievedTotal Item= new AchievedTotal();
            Serializer.LoadMessage(LoadStream, Item);
            achieveTotalList.addElement(Item);
        }
        
        // Returns the bytes consumed from offset, including the identifier when the flag is clear.
        return (LoadStream.position() - offset);
    }

    /**
     * Changes the layout used by all later length, save and load calls, so both sides must set it
     * the same way.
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
