/*
 * Carries a reply made of a response header, a list of long member numbers and a map from long
 * keys to nested messages, and encodes or decodes it in a fixed binary layout through the XDR
 * Serializer. The layout is: an optional 4-byte identifier, the header, a 4-byte list count with
 * each Long, then a 4-byte map count with each Long key followed by its value message. The private
 * sub-message flag is read by every sizing, saving and loading path, so it must agree between the
 * side that writes and the side that reads. The byte-array Save relies on GetLength for its buffer
 * size, and both Load methods clear the collections before refilling them.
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

/**
 * Fields are public and are set directly by callers; a load writes into the same header instance
 * instead of replacing it.
 */
public class AnsGetPresenceDataList implements IMessage {
    // Message identifier
    public static final int nMsgID = 267375530;

    // Attributes related to this message
    public AnsHeader header = new AnsHeader();

    /**
     * Only Long elements are allowed; an Integer, any other type or a null element makes sizing
     * and saving throw XDRException.
     */
    public Vector memberNoList = new Vector();

    /**
     * Keys must be Long and values any IMessage when saving, yet both Load methods always decode
     * values as PresenceData, so the receiver expects that layout for each value.
     */
    public HashMap presenceDataMap = new HashMap();

    // Flag variable to identify whether this is sub-message or not
    private boolean bSubMessageFlag = false;

    /**
     * @see IMessage#GetID()
     */
    public int GetID() {
        return nMsgID;
    }

    /**
     * @see IMessage#GetName()
     */
    public String GetName() {
        return "AnsGetPresenceDataList";
    }

    /**
     * @see IMessage#GetLength()
     */
    public int GetLength() throws XDRException {
        int nLength = 0;
        // The identifier counts toward the length only for a top-level message, mirroring whether
        // Save writes it and Load checks it.
        if (false == bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        // attribute [header]
        nLength += Serializer.GetMessageLength(this.header);

        // attribute [memberNoList]
        nLength += 4; // For storing item count. (4 bytes)
        // A list of two Longs adds the 4-byte count plus two GetLongLength results.
        for (int i = 0; i < this.memberNoList.size(); ++i) {
            Object obj = this.memberNoList.elementAt(i);
            if (obj instanceof Long) {
                nLength += Serializer.GetLongLength(((Long) obj).longValue());
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.GetLength() - Invalid element type. Element type must be Long.");
            }
        }

        // attribute [presenceDataMap]
        nLength += 4; // For storing item count. (4 bytes)
        // Keys are copied into a Vector only so they can be walked by index; the sum does not
        // depend on their order.
        Vector vecKeys_presenceDataMap = new Vector(this.presenceDataMap
                .keySet());
        for (int i = 0; i < vecKeys_presenceDataMap.size(); ++i) {
            Object objKey = vecKeys_presenceDataMap.elementAt(i);
            Object objValue = this.presenceDataMap.get(objKey);
            // A key that is not a Long, including null, or a value that is not an IMessage, ends
            // the sizing with XDRException.
            if (objKey instanceof Long) {
                nLength += Serializer
                        .GetLongLength(((Long) objKey).longValue());
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.GetLength() - Invalid key type. Key must be Long.");
            }
            if (objValue instanceof IMessage) {
                nLength += Serializer.GetMessageLength((IMessage) objValue);
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.GetLength() - Invalid value type. Value must be IMessage.");
            }
        }
        // With nothing in either collection, the result is the header length plus the identifier
        // length (when counted) plus 8 bytes for the two counts.
        return nLength;
    }

    /**
     * @see IMessage#Save(OutputStream)
     */
    public void Save(OutputStream Stream) throws IOException, XDRException {
        // The caller's stream is wrapped anew on each call and never closed here, so closing it
        // stays the caller's job.
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        // writeInt puts the identifier out as 4 big-endian bytes before anything else.
        if (false == bSubMessageFlag) {
            // Save message identifier first.
            SaveStream.writeInt(nMsgID);
        }

        // attribute [header]
        Serializer.SaveMessage(SaveStream, this.header);
        // attribute [memberNoList]
        Serializer.SaveInt(SaveStream, this.memberNoList.size());
        // Each element is checked only as it is written, so a bad element leaves a partial message
        // already written to the stream when the exception is thrown.
        for (int i = 0; i < this.memberNoList.size(); ++i) {
            Object obj = this.memberNoList.elementAt(i);
            if (obj instanceof Long) {
                Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.GetLength() - Invalid element type. Element type must be Long.");
            }
        }
        // attribute [presenceDataMap]
        Vector vecKeys_presenceDataMap = new Vector(this.presenceDataMap
                .keySet());
        // The count is taken from the key snapshot and so matches the number of key and value
        // pairs that follow.
        Serializer.SaveInt(SaveStream, vecKeys_presenceDataMap.size());
        // Pairs are written in HashMap iteration order, not key order; a reader rebuilds a map, so
        // the order carries no meaning.
        for (int i = 0; i < vecKeys_presenceDataMap.size(); ++i) {
            Object objKey = vecKeys_presenceDataMap.elementAt(i);
            Object objValue = this.presenceDataMap.get(objKey);
            if (objKey instanceof Long) {
                Serializer.SaveLong(SaveStream, ((Long) objKey).longValue());
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.Save() - Invalid key type. Key must be Long.");
            }
            if (objValue instanceof IMessage) {
                Serializer.SaveMessage(SaveStream, (IMessage) objValue);
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.Save() - Invalid value type. Value must be IMessage.");
            }
        }
    }

    /**
     * @see IMessage#Save()
     */
    public byte[] Save() throws IOException, XDRException {
        // Calling GetLength first also runs its type checks, so invalid contents throw before the
        // array is filled.
        byte[] Stream = new byte[this.GetLength()];
        // The wrapped buffer is big-endian by default, giving the same identifier bytes as the
        // DataOutputStream path.
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (false == bSubMessageFlag) {
            // Save message identifier first.
            SaveStream.putInt(nMsgID);
        }

        // attribute [header]
        Serializer.SaveMessage(SaveStream, this.header);
        // attribute [memberNoList]
        Serializer.SaveInt(SaveStream, this.memberNoList.size());
        for (int i = 0; i < this.memberNoList.size(); ++i) {
            Object obj = this.memberNoList.elementAt(i);
            if (obj instanceof Long) {
                Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.GetLength() - Invalid element type. Element type must be Long.");
            }
        }
        // attribute [presenceDataMap]
        Vector vecKeys_presenceDataMap = new Vector(this.presenceDataMap
                .keySet());
        Serializer.SaveInt(SaveStream, vecKeys_presenceDataMap.size());
        for (int i = 0; i < vecKeys_presenceDataMap.size(); ++i) {
            Object objKey = vecKeys_presenceDataMap.elementAt(i);
            Object objValue = this.presenceDataMap.get(objKey);
            if (objKey instanceof Long) {
                Serializer.SaveLong(SaveStream, ((Long) objKey).longValue());
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.Save() - Invalid key type. Key must be Long.");
            }
            if (objValue instanceof IMessage) {
                Serializer.SaveMessage(SaveStream, (IMessage) objValue);
            } else {
                throw new XDRException(
                        "AnsGetPresenceDataList.Save() - Invalid value type. Value must be IMessage.");
            }
        }
        // The backing array is returned as is; its length is the size GetLength computed.
        return Stream;
    }

    /**
     * @see IMessage#Load(InputStream)
     */
    public void Load(InputStream Stream) throws IOException, XDRException {
        // Bytes are read from the stream's current position; a stream that runs out mid-message
        // makes readInt throw EOFException.
        DataInputStream LoadStream = new DataInputStream(Stream);

        if (false == bSubMessageFlag) {
            // Read out message identifer first.
            int nTempMsgID = LoadStream.readInt();
            // A wrong identifier aborts the load before the header or collections change, leaving
            // the object as it was.
            if (nMsgID != nTempMsgID) {
                throw new XDRException(
                        "CLoginReq.Load() - Invalid message identifier");
            }
        }

        // attribute [header]
        Serializer.LoadMessage(LoadStream, this.header);
        // attribute [memberNoList]
        this.memberNoList.clear();
        // The list was cleared just before this, so a reused object keeps no old members; a count
        // of zero or a negative count loads nothing.
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < memberNoList_ItemCount; ++i) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            this.memberNoList.addElement(Item);
        }
        // attribute [presenceDataMap]
        this.presenceDataMap.clear();
        int presenceDataMap_ItemCount = Serializer.LoadInt(LoadStream);
        // A key that occurs twice in the data overwrites its earlier value, so the final map size
        // can be smaller than the count read.
        for (int i = 0; i < presenceDataMap_ItemCount; ++i) {
            Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
            // Every value is decoded into a freshly created PresenceData, whatever type was stored
            // when the message was saved.
            PresenceData ValueItem = new PresenceData();
            Serializer.LoadMessage(LoadStream, ValueItem);
            this.presenceDataMap.put(KeyItem, ValueItem);
        }
    }

    /**
     * @see IMessage#Load(byte[],int)
     */
    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        // Only offsets inside the array pass: with an 8-byte array, offsets 0 through 7 are
        // accepted and 8 or -1 throw.
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException(
                    "AnsGetPresenceDataList.Load() - Invalid value of offset");
        }
        // The whole array is wrapped and the position moved to offset, so any bytes after the
        // message stay unread.
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);

        if (false == bSubMessageFlag) {
            // Read out message identifer first.
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException(
                        "AnsGetPresenceDataList.Load() - Invalid message identifier");
            }
        }

        // attribute [header]
        Serializer.LoadMessage(LoadStream, this.header);
        // attribute [memberNoList]
        this.memberNoList.clear();
        int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < memberNoList_ItemCount; ++i) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            this.memberNoList.addElement(Item);
        }
        // attribute [presenceDataMap]
        this.presenceDataMap.clear();
        int presenceDataMap_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < presenceDataMap_ItemCount; ++i) {
            Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
            PresenceData ValueItem = new PresenceData();
            Serializer.LoadMessage(LoadStream, ValueItem);
            this.presenceDataMap.put(KeyItem, ValueItem);
        }
        // The return value is the length consumed: starting at offset 4 and stopping at position
        // 40 returns 36, and offset plus that value gives where the next data begins.
        return LoadStream.position() - offset;
    }

    /**
     * @see IMessage#SetSubMessageFlag(boolean)
     */
    public void SetSubMessageFlag(boolean bSubMessageFlag) {
        // All later GetLength, Save and Load calls read this value, so set it before any of them.
        this.bSubMessageFlag = bSubMessageFlag;
    }

    /**
     * @see IMessage#GetSubMessageFlag()
     */
    public boolean GetSubMessageFlag() {
        return bSubMessageFlag;
    }
}
