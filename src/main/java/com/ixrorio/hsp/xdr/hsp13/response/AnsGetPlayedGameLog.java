/*
 * Carries a reply made of a response header, a list of int game numbers and a map from int keys to
 * nested messages, and turns it into bytes and back through the XDR Serializer. Every encode and
 * decode path uses the same field order: an optional 4-byte message identifier, then the header,
 * then the list as a count followed by its items, then the map as a count followed by key and
 * value pairs. The sub-message flag is consulted by all of these paths and decides whether the
 * identifier is written and expected, so sender and receiver must set it alike. Save() sizes its
 * array with GetLength() first, and both Load methods replace the list and map contents rather
 * than appending to them.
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
 * Callers fill the public fields directly before a save, and a load overwrites them in place,
 * reusing the existing header object.
 */
public class AnsGetPlayedGameLog implements IMessage {
    // Message identifier
    public static final int nMsgID = 13131866;

    // Attributes related to this message
    public AnsHeader header = new AnsHeader();

    /**
     * Holds only Integer elements; any other type, including null, makes GetLength and both Save
     * methods throw XDRException.
     */
    public Vector gameNoList = new Vector();

    /**
     * Keys must be Integer and values must implement IMessage to be saved, but both Load methods
     * always build PlayedGameLog values, so a receiver reads every value with that layout.
     */
    public HashMap gameLogMap = new HashMap();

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
        return "AnsGetPlayedGameLog";
    }

    /**
     * @see IMessage#GetLength()
     */
    public int GetLength() throws XDRException {
        int nLength = 0;
        // A top-level message counts its identifier; as a sub-message it is left out, matching the
        // skipped write in both Save methods and the skipped check in both Load methods.
        if (false == bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        // attribute [header]
        nLength += Serializer.GetMessageLength(this.header);

        // attribute [gameNoList]
        nLength += 4; // For storing item count. (4 bytes)
        // Each element is sized on its own, so a list of three Integers adds the 4-byte count plus
        // three GetIntLength results.
        for (int i = 0; i < this.gameNoList.size(); ++i) {
            Object obj = this.gameNoList.elementAt(i);
            if (obj instanceof Integer) {
                nLength += Serializer.GetIntLength(((Integer) obj).intValue());
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.GetLength() - Invalid element type. Element type must be Integer.");
            }
        }

        // attribute [gameLogMap]
        nLength += 4; // For storing item count. (4 bytes)
        // Keys are copied into a Vector only so they can be walked by index; the total does not
        // depend on their order.
        Vector vecKeys_gameLogMap = new Vector(this.gameLogMap.keySet());
        for (int i = 0; i < vecKeys_gameLogMap.size(); ++i) {
            Object objKey = vecKeys_gameLogMap.elementAt(i);
            Object objValue = this.gameLogMap.get(objKey);
            // A non-Integer or null key stops the sizing with XDRException, as does a value that
            // is not an IMessage.
            if (objKey instanceof Integer) {
                nLength += Serializer.GetIntLength(((Integer) objKey)
                        .intValue());
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.GetLength() - Invalid key type. Key must be Integer.");
            }
            if (objValue instanceof IMessage) {
                nLength += Serializer.GetMessageLength((IMessage) objValue);
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.GetLength() - Invalid value type. Value must be IMessage.");
            }
        }
        // With an empty list and an empty map, the result is the header length plus the identifier
        // length (when counted) plus 8 bytes for the two counts.
        return nLength;
    }

    /**
     * @see IMessage#Save(OutputStream)
     */
    public void Save(OutputStream Stream) throws IOException, XDRException {
        // A new DataOutputStream wraps the caller's stream on each call and is not closed here, so
        // the caller keeps ownership of the underlying stream.
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        // DataOutputStream.writeInt emits the identifier as 4 big-endian bytes.
        if (false == bSubMessageFlag) {
            // Save message identifier first.
            SaveStream.writeInt(nMsgID);
        }

        // attribute [header]
        Serializer.SaveMessage(SaveStream, this.header);
        // attribute [gameNoList]
        Serializer.SaveInt(SaveStream, this.gameNoList.size());
        // Bytes go out before each type check, so a bad element throws after part of the message
        // is already in the stream.
        for (int i = 0; i < this.gameNoList.size(); ++i) {
            Object obj = this.gameNoList.elementAt(i);
            if (obj instanceof Integer) {
                Serializer.SaveInt(SaveStream, ((Integer) obj).intValue());
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.GetLength() - Invalid element type. Element type must be Integer.");
            }
        }
        // attribute [gameLogMap]
        Vector vecKeys_gameLogMap = new Vector(this.gameLogMap.keySet());
        // The count comes from the key snapshot, so it equals the number of pairs the loop below
        // writes.
        Serializer.SaveInt(SaveStream, vecKeys_gameLogMap.size());
        // Pairs follow HashMap iteration order, which is not sorted by key; Load does not depend
        // on that order because it rebuilds a map.
        for (int i = 0; i < vecKeys_gameLogMap.size(); ++i) {
            Object objKey = vecKeys_gameLogMap.elementAt(i);
            Object objValue = this.gameLogMap.get(objKey);
            if (objKey instanceof Integer) {
                Serializer.SaveInt(SaveStream, ((Integer) objKey).intValue());
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.Save() - Invalid key type. Key must be Integer.");
            }
            if (objValue instanceof IMessage) {
                Serializer.SaveMessage(SaveStream, (IMessage) objValue);
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.Save() - Invalid value type. Value must be IMessage.");
            }
        }
    }

    /**
     * @see IMessage#Save()
     */
    public byte[] Save() throws IOException, XDRException {
        // GetLength runs the same type checks first, so invalid data throws here before any byte
        // is placed in the array.
        byte[] Stream = new byte[this.GetLength()];
        // ByteBuffer.wrap gives a big-endian buffer, so the identifier has the same byte order as
        // in the stream-based Save.
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (false == bSubMessageFlag) {
            // Save message identifier first.
            SaveStream.putInt(nMsgID);
        }

        // attribute [header]
        Serializer.SaveMessage(SaveStream, this.header);
        // attribute [gameNoList]
        Serializer.SaveInt(SaveStream, this.gameNoList.size());
        for (int i = 0; i < this.gameNoList.size(); ++i) {
            Object obj = this.gameNoList.elementAt(i);
            if (obj instanceof Integer) {
                Serializer.SaveInt(SaveStream, ((Integer) obj).intValue());
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.GetLength() - Invalid element type. Element type must be Integer.");
            }
        }
        // attribute [gameLogMap]
        Vector vecKeys_gameLogMap = new Vector(this.gameLogMap.keySet());
        Serializer.SaveInt(SaveStream, vecKeys_gameLogMap.size());
        for (int i = 0; i < vecKeys_gameLogMap.size(); ++i) {
            Object objKey = vecKeys_gameLogMap.elementAt(i);
            Object objValue = this.gameLogMap.get(objKey);
            if (objKey instanceof Integer) {
                Serializer.SaveInt(SaveStream, ((Integer) objKey).intValue());
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.Save() - Invalid key type. Key must be Integer.");
            }
            if (objValue instanceof IMessage) {
                Serializer.SaveMessage(SaveStream, (IMessage) objValue);
            } else {
                throw new XDRException(
                        "AnsGetPlayedGameLog.Save() - Invalid value type. Value must be IMessage.");
            }
        }
        // The wrapped array itself is returned; its length already equals the computed size.
        return Stream;
    }

    /**
     * @see IMessage#Load(InputStream)
     */
    public void Load(InputStream Stream) throws IOException, XDRException {
        // Reading starts at the stream's current position; if the stream ends early,
        // DataInputStream.readInt throws EOFException.
        DataInputStream LoadStream = new DataInputStream(Stream);

        if (false == bSubMessageFlag) {
            // Read out message identifer first.
            int nTempMsgID = LoadStream.readInt();
            // On a mismatch the load stops before any field is touched, so the object keeps its
            // previous contents.
            if (nMsgID != nTempMsgID) {
                throw new XDRException(
                        "CLoginReq.Load() - Invalid message identifier");
            }
        }

        // attribute [header]
        Serializer.LoadMessage(LoadStream, this.header);
        // attribute [gameNoList]
        this.gameNoList.clear();
        // The list is cleared first so a reused object holds only the loaded items; a count of
        // zero or less leaves it empty.
        int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < gameNoList_ItemCount; ++i) {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream));
            this.gameNoList.addElement(Item);
        }
        // attribute [gameLogMap]
        this.gameLogMap.clear();
        int gameLogMap_ItemCount = Serializer.LoadInt(LoadStream);
        // If the data repeats a key, the later pair replaces the earlier one, so the map can end
        // up with fewer entries than the count read.
        for (int i = 0; i < gameLogMap_ItemCount; ++i) {
            Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));
            PlayedGameLog ValueItem = new PlayedGameLog();
            Serializer.LoadMessage(LoadStream, ValueItem);
            this.gameLogMap.put(KeyItem, ValueItem);
        }
    }

    /**
     * @see IMessage#Load(byte[],int)
     */
    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        // Offsets from 0 to length minus 1 are accepted; for a 10-byte array, offset 9 passes and
        // offset 10 throws.
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException(
                    "AnsGetPlayedGameLog.Load() - Invalid value of offset");
        }
        // The buffer spans the whole array and reading begins at offset, so bytes after this
        // message are left for the caller.
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);

        if (false == bSubMessageFlag) {
            // Read out message identifer first.
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException(
                        "AnsGetPlayedGameLog.Load() - Invalid message identifier");
            }
        }

        // attribute [header]
        Serializer.LoadMessage(LoadStream, this.header);
        // attribute [gameNoList]
        this.gameNoList.clear();
        int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < gameNoList_ItemCount; ++i) {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream));
            this.gameNoList.addElement(Item);
        }
        // attribute [gameLogMap]
        this.gameLogMap.clear();
        int gameLogMap_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < gameLogMap_ItemCount; ++i) {
            Integer KeyItem = new Integer(Serializer.LoadInt(LoadStream));
            PlayedGameLog ValueItem = new PlayedGameLog();
            Serializer.LoadMessage(LoadStream, ValueItem);
            this.gameLogMap.put(KeyItem, ValueItem);
        }
        // Returns the number of bytes consumed, not the end position; a read that starts at offset
        // 6 and ends at position 30 returns 24.
        return LoadStream.position() - offset;
    }

    /**
     * @see IMessage#SetSubMessageFlag(boolean)
     */
    public void SetSubMessageFlag(boolean bSubMessageFlag) {
        // Set this before calling GetLength, Save or Load, since each of them reads the flag.
        this.bSubMessageFlag = bSubMessageFlag;
    }

    /**
     * @see IMessage#GetSubMessageFlag()
     */
    public boolean GetSubMessageFlag() {
        return bSubMessageFlag;
    }
}
