/*
 * Encodes and decodes a request made of a header, a member number and a list of phone-number
 * strings, to and from either a stream or a byte array. GetLength adds up the size of each part so
 * that Save() can allocate an array of exactly the right size. Save(OutputStream) writes the same
 * fields in the same order without sizing them first. Both Load forms read the fields back in that
 * order, refilling the existing header object and list. The private sub-message flag decides
 * whether a leading message ID int is written and checked, so the writer and the reader must set
 * it the same way.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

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

public class ReqSetWhiteListWithPhoneNo implements IMessage {

    /**
     * Written as the first int of the encoding unless the sub-message flag is set, and compared on
     * load so that bytes of another message type are rejected.
     */
    public static final int nMsgID = 107643498;

    public ReqHeader header;
    public long memberNo;
    /**
     * Raw Vector whose elements must all be non-null Strings, or GetLength and both Save forms
     * throw XDRException; both Load forms replace its contents.
     */
    public Vector phoneNoList;
    
    public ReqSetWhiteListWithPhoneNo() {
        
        header = new ReqHeader();
        phoneNoList = new Vector();
        
        bSubMessageFlag = false;
    }

    public int GetID() {
        return nMsgID;
    }

    public String GetName() {
        return "ReqSetWhiteListWithPhoneNo";
    }

    /**
     * Must count exactly the bytes Save() writes, because that method sizes its array from this
     * sum; the ID's int length is included only while the flag is clear.
     */
    public int GetLength() throws XDRException {
        int nLength = 0;
        if (!bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        nLength += Serializer.GetMessageLength(header);
        nLength += Serializer.GetLongLength(memberNo);
        // element count
        nLength += 4;
        for (int i = 0; i < phoneNoList.size(); i++) {
            Object obj = phoneNoList.elementAt(i);
            // A null element also fails this instanceof test and throws.
            if (! (obj instanceof String)) {
                throw new XDRException("ReqSetWhiteListWithPhoneNo.GetLength() - Invalid element type. Element type must be String.");
            }
            nLength += Serializer.GetStringLength(((String) obj), "");
        }

        return nLength;
    }

    /**
     * Element types are checked one by one while writing, so a bad element is found only after the
     * ID, header, member number, count and earlier strings are already on the stream.
     */
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (!bSubMessageFlag) {
            SaveStream.writeInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveInt(SaveStream, phoneNoList.size());
        for (int i = 0; i < phoneNoList.size(); i++) {
            Object obj = phoneNoList.elementAt(i);
            if (! (obj instanceof String)) {
                throw new XDRException("ReqSetWhiteListWithPhoneNo.GetLength() - Invalid element type. Element type must be String.");
            }
            Serializer.SaveString(SaveStream, ((String) obj), "");
        }
    }

    public byte[] Save() throws IOException, XDRException {
        // GetLength runs first, so a bad element throws here before any byte is written.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (!bSubMessageFlag) {
            SaveStream.putInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveInt(SaveStream, phoneNoList.size());
        for (int i = 0; i < phoneNoList.size(); i++) {
            Object obj = phoneNoList.elementAt(i);
            if (! (obj instanceof String)) {
                throw new XDRException("ReqSetWhiteListWithPhoneNo.GetLength() - Invalid element type. Element type must be String.");
            }
            Serializer.SaveString(SaveStream, ((String) obj), "");
        }

        return Stream;
    }

    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.readInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
        // Cleared before reading so that a reused object holds only the decoded items; if reading
        // fails partway, the fields read so far keep their new values.
        phoneNoList.clear();
        // A count of zero or below runs the loop no times and leaves the list empty.
        int   phoneNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < phoneNoList_ItemCount; i++) {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            phoneNoList.addElement(Item);
        }
    }

    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        // Rejects a negative offset or one at or past the end, for instance offset 8 on an 8-byte
        // array; the getInt below throws BufferUnderflowException if fewer than four bytes remain.
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException("ReqSetWhiteListWithPhoneNo.Load() - Invalid value of offset");
        }

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException("ReqSetWhiteListWithPhoneNo.Load() - Invalid message identifier");
            }
        }

        Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
        phoneNoList.clear();
        int   phoneNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < phoneNoList_ItemCount; i++) {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            phoneNoList.addElement(Item);
        }

        // Returns the number of bytes consumed, not the end position: starting at offset 10 and
        // stopping at position 58 gives 48, so a caller can step to whatever follows.
        return LoadStream.position() - offset;
    }

    public void SetSubMessageFlag(boolean bSubMessageFlag) {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag() {
        return bSubMessageFlag;
    }

    private boolean bSubMessageFlag;
}
