/*
 * Encodes and decodes a request holding a request header and a list of game numbers. The list is
 * written as an element count followed by one int per element, optionally preceded by the message
 * ID. GetLength, both Save methods and both Load methods follow this layout in the same order. The
 * list is a raw Vector, so GetLength and both Save methods check at run time that each element is
 * an Integer.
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
import java.nio.ByteBuffer;
import java.util.Vector;

public class ReqGetGameNotifyAddress implements IMessage {
    /**
     * Written before the header and verified on load unless the sub-message flag is set; any other
     * value throws XDRException.
     */
    public static final int nMsgID = 101672986;

    public ReqHeader header;
    /**
     * Raw Vector expected to hold only Integer elements; anything else makes sizing or saving
     * throw XDRException.
     */
    public Vector gameNoList;

    /**
     * When true, the ID is left out of sizing, writing and reading, so the encoding starts with
     * the header; both sides must agree.
     */
    private boolean bSubMessageFlag = false;

    /**
    * <code>ReqGetGameNotifyAddress</code> 默认构造函数. 
    */
    public ReqGetGameNotifyAddress() {
        this.header = new ReqHeader();
        this.gameNoList = new Vector();
	}

    public int GetID() {
        return nMsgID;
    }

    public String GetName() {
        return "ReqGetGameNotifyAddress";
    }

    /**
     * With the flag set and three elements, the total is the header length plus 4 plus three times
     * GetIntLength. Save() allocates exactly this many bytes.
     */
    public int GetLength() throws XDRException {
        int nLength = 0;
        if ( !this.bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }
        nLength += Serializer.GetMessageLength(this.header);

        // element count prefix
        nLength += 4;
        for (int i = 0; i < this.gameNoList.size(); i++) {
            Object obj = this.gameNoList.elementAt(i);
            // Checking the element type here makes Save() fail before it allocates or writes
            // anything.
            if ( !(obj instanceof Integer)) {
                throw new XDRException("ReqGetGameNotifyAddress.GetLength() - Invalid element type. Element type must be Integer.");
            }
            nLength += Serializer.GetIntLength(((Integer)obj).intValue());
        }

        return nLength;
    }

    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if ( !this.bSubMessageFlag) {
            SaveStream.writeInt(nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);

        // The count comes before the elements so Load knows how many ints to read.
        Serializer.SaveInt(SaveStream, gameNoList.size());
        for (int i = 0; i < this.gameNoList.size(); i++) {
            Object obj = this.gameNoList.elementAt(i);
            // A non-Integer at some index throws only after the count and earlier elements have
            // gone to the stream, so the output may be left partly written.
            if ( !(obj instanceof Integer)) {
                throw new XDRException("ReqGetGameNotifyAddress.GetLength() - Invalid element type. Element type must be Integer.");
            }
            Integer objData = (Integer) obj;
            Serializer.SaveInt(SaveStream, objData.intValue());
        }
    }

    public byte[] Save() throws IOException, XDRException {
        byte[] Stream = new byte[GetLength()];
        // The array is fixed at GetLength bytes, so the count and elements must match what
        // GetLength summed.
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if ( !this.bSubMessageFlag) {
            SaveStream.putInt(nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);

        Serializer.SaveInt(SaveStream, gameNoList.size());
        for (int i = 0; i < this.gameNoList.size(); i++) {
            Object obj = this.gameNoList.elementAt(i);
            if ( !(obj instanceof Integer)) {
                throw new XDRException("ReqGetGameNotifyAddress.GetLength() - Invalid element type. Element type must be Integer.");
            }
            Integer objData = (Integer) obj;
            Serializer.SaveInt(SaveStream, objData.intValue());
        }

        return Stream;
    }

    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);
        if ( !this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.readInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);

        // Cleared first so repeated loads replace the list rather than appending to it.
        this.gameNoList.clear();
        // A zero or negative count leaves the loop unrun and the list empty.
        int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < gameNoList_ItemCount; i++) {
            Integer item = new Integer(Serializer.LoadInt(LoadStream));
            this.gameNoList.addElement(item);
        }
    }

    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        // The start must be a valid index, so an empty array always throws.
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException("ReqGetGameNotifyAddress.Load() - Invalid value of offset");
        }

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);

        if ( !this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException("ReqGetGameNotifyAddress.Load() - Invalid message identifier");
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);

        this.gameNoList.clear();
        int gameNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < gameNoList_ItemCount; i++) {
            Integer item = new Integer(Serializer.LoadInt(LoadStream));
            this.gameNoList.addElement(item);
        }
        // The offset parameter is unchanged, so this is the byte count consumed, e.g. start 12
        // ending at 40 gives 28.
        return (LoadStream.position() - offset);
    }

    public void SetSubMessageFlag(boolean bSubMessageFlag) {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag() {
        return this.bSubMessageFlag;
    }
}
