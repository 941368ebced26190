/*
 * Encodes and decodes a response made of a header, a list of member numbers and a map from member
 * number to online-profile message. On the wire it is an optional message ID, the header, a count
 * followed by that many longs, and a count followed by pairs of a long key and an embedded
 * message. GetLength adds up exactly what both Save methods write, so the byte-array Save can
 * allocate its output in one step. Both Load methods rebuild the public list and map from that
 * layout, and every conversion method checks the sub-message flag to decide whether the ID comes
 * first.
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

public class AnsGetProfileOnline2List implements IMessage {

    /**
     * The first int of a standalone encoding; Load throws XDRException when the first int read
     * differs from it.
     */
    public final static int nMsgID    = 175477258;
    public AnsHeader header = new AnsHeader();
	/**
	 * Save and GetLength accept only Long elements and throw XDRException on anything else; Load
	 * refills it with Long values in stream order.
	 */
	public Vector memberNoList = new Vector();
	/**
	 * Keys must be Long and values IMessage for saving; Load stores ProfileOnline2 values. Pairs
	 * are written in HashMap iteration order, so no pair order is guaranteed.
	 */
	public HashMap profileMap = new HashMap();

    public int GetID() {
        return nMsgID;
    }
    
    public String GetName() {
        return "AnsGetProfileOnline2List";
    }

    /**
     * When set, the message ID is skipped in length, output and input alike, and the encoding
     * starts at the header.
     */
    private boolean bSubMessageFlag = false;

    public int GetLength() throws XDRException
    {
        int nLength = 0;
        if ( bSubMessageFlag == false )
            nLength += Serializer.GetIntLength(nMsgID);
        nLength += Serializer.GetMessageLength(header);
        // 4 bytes for the list count written by SaveInt; the map count gets the same fixed 4 bytes
        // further down.
        nLength += 4; // memberNoList.length

        for(int i=0; i<memberNoList.size(); i++) {
            Object Item = memberNoList.elementAt(i);
            if ( Item instanceof Long == false )
                throw new XDRException("AnsGetProfileOnline2List.GetLength() - Invalid element type. Element type must be Long.");
            nLength += Serializer.GetLongLength(((Long)Item).longValue());
        }
        nLength += 4; // profileMap.length

        // The snapshot order does not affect the sum, only which pair is visited first.
        Vector vecKeys_profileMap = new Vector(profileMap.keySet());

        for(int i=0; i<vecKeys_profileMap.size(); i++) {
            Object objKey = vecKeys_profileMap.elementAt(i);
            Object objValue = profileMap.get(objKey);

            if ( objKey instanceof Long == false )
                throw new XDRException("AnsGetProfileOnline2List.GetLength() - Invalid key type. Key must be Long.");
            if ( objValue instanceof IMessage == false )
                throw new XDRException("AnsGetProfileOnline2List.GetLength() - Invalid value type. Value must be IMessage.");

            nLength += Serializer.GetLongLength(((Long)objKey).longValue());
            nLength += Serializer.GetMessageLength((IMessage)objValue);
        }
        return nLength;
    }

    public void Save(OutputStream Stream) throws IOException, XDRException
    {
        // Each type check runs just before its write, so a wrong-typed element or key leaves a
        // partly written message in the stream when XDRException is thrown.
        DataOutputStream SaveStream = new DataOutputStream (Stream);
        if ( bSubMessageFlag == false )
            SaveStream.writeInt(nMsgID);
        Serializer.SaveMessage (SaveStream, header);
        Serializer.SaveInt(SaveStream, memberNoList.size());

        for(int i=0; i<memberNoList.size(); i++) {
            Object Item = memberNoList.elementAt(i);
            if ( Item instanceof Long == false )
                throw new XDRException("AnsGetProfileOnline2List.GetLength() - Invalid element type. Element type must be Long.");
            Serializer.SaveLong(SaveStream, ((Long)Item).longValue());
        }

        Vector vecKeys_profileMap = new Vector(profileMap.keySet());

        // The number of keys in the snapshot equals the number of pairs that follow.
        Serializer.SaveInt(SaveStream, vecKeys_profileMap.size());
        for(int i=0; i<vecKeys_profileMap.size(); i++) {
            Object objKey = vecKeys_profileMap.elementAt(i);
            Object objValue = profileMap.get(objKey);

            if ( objKey instanceof Long == false )
                throw new XDRException("AnsGetProfileOnline2List.Save() - Invalid key type. Key must be Long.");
            Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());

            if ( objValue instanceof IMessage == false )
                throw new XDRException("AnsGetProfileOnline2List.Save() - Invalid value type. Value must be IMessage.");
            Serializer.SaveMessage(SaveStream, (IMessage)objValue);
        }

    }

    public byte[] Save() throws IOException, XDRException
    {
        byte[] Stream = null;
        ByteBuffer SaveStream = null;

        // The size comes from GetLength, which also rejects bad types before any byte is written;
        // a write beyond this size raises BufferOverflowException, so GetLength and this method
        // must stay field-for-field in step.
        Stream = new byte[GetLength()];
        SaveStream =ByteBuffer.wrap(Stream);
        
        if ( bSubMessageFlag == false )
            SaveStream.putInt(nMsgID);
        Serializer.SaveMessage (SaveStream, header);
        Serializer.SaveInt(SaveStream, memberNoList.size());

        for(int i=0; i<memberNoList.size(); i++) {
            Object Item = memberNoList.elementAt(i);
            if ( Item instanceof Long == false )
                throw new XDRException("AnsGetProfileOnline2List.GetLength() - Invalid element type. Element type must be Long.");
            Serializer.SaveLong(SaveStream, ((Long)Item).longValue());
        }

        Vector vecKeys_profileMap = new Vector(profileMap.keySet());

        Serializer.SaveInt(SaveStream, vecKeys_profileMap.size());
        for(int i=0; i<vecKeys_profileMap.size(); i++) {
            Object objKey = vecKeys_profileMap.elementAt(i);
            Object objValue = profileMap.get(objKey);

            if ( objKey instanceof Long == false )
                throw new XDRException("AnsGetProfileOnline2List.Save() - Invalid key type. Key must be Long.");
            Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());

            if ( objValue instanceof IMessage == false )
                throw new XDRException("AnsGetProfileOnline2List.Save() - Invalid value type. Value must be IMessage.");
            Serializer.SaveMessage(SaveStream, (IMessage)objValue);
        }

        return Stream;
    }

    public void Load(InputStream Stream) throws IOException, XDRException
    {
        int nTempMsgID = 0;

        DataInputStream LoadStream = new DataInputStream (Stream);

        if ( bSubMessageFlag == false ) {
            nTempMsgID = LoadStream.readInt();
            if ( nMsgID != nTempMsgID )
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage (LoadStream, header);

        // Old contents are dropped before reading; an exception partway through leaves the list
        // and map only partly filled.
        memberNoList.clear();
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i=0; i< memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
            memberNoList.addElement(Item);
        }

        profileMap.clear();
        int profileMap_ItemCount = Serializer.LoadInt(LoadStream);
        // Each value becomes a fresh ProfileOnline2 filled by LoadMessage. With duplicate keys the
        // last pair wins, so for example a count of 3 with one key repeated yields 2 entries.
        for (int i = 0; i < profileMap_ItemCount; i++) {
            Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			ProfileOnline2 ValueItem = new ProfileOnline2();
            Serializer.LoadMessage (LoadStream, ValueItem);
            
            profileMap.put(KeyItem, ValueItem);
        }
    }

    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        int nTempMsgID = 0;
        ByteBuffer LoadStream;

        // The offset has to name a byte inside the array: with 12 bytes, offset 11 passes and
        // offset 12 throws, as does any negative offset.
        if ( offset >= Stream.length || offset < 0 )
            throw new XDRException("AnsGetProfileOnline2List.Load() - Invalid value of offset");

        LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        
        if ( bSubMessageFlag == false ) {
            nTempMsgID = LoadStream.getInt();
            if ( nMsgID != nTempMsgID )
                throw new XDRException("AnsGetProfileOnline2List.Load() - Invalid message identifier");
        }
        
        Serializer.LoadMessage (LoadStream, header);

        memberNoList.clear();
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i=0; i< memberNoList_ItemCount; i++) {
			Long Item = new Long(Serializer.LoadLong(LoadStream));
            memberNoList.addElement(Item);
        }


        profileMap.clear();
        int profileMap_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < profileMap_ItemCount; i++) {
            Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
			ProfileOnline2 ValueItem = new ProfileOnline2();
            Serializer.LoadMessage (LoadStream, ValueItem);
            
            profileMap.put(KeyItem, ValueItem);
        }

        // The bytes read from offset: starting at 4 and stopping at position 40 returns 36, which
        // a caller can add to its offset to reach the next message.
        return LoadStream.position() - offset;
    }

   /**
    * Saving and loading sides must use the same value: without the ID, the first four bytes of the
    * header would be checked as the message ID.
    */
   public void SetSubMessageFlag(boolean bFlag)
    {
        bSubMessageFlag = bFlag;
    }

   public boolean GetSubMessageFlag()
    {
        return bSubMessageFlag;
    }


}
