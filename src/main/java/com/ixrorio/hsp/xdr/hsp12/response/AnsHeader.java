/*
 * Reads and writes a response header that holds a transaction id and a status code, in the XDR
 * message format shared by the other response messages. On its own the header is prefixed by its
 * 4-byte message id; with the sub-message flag set, the id is left out. GetLength, both Save forms
 * and both Load forms walk the fields in the same order (id, transactionId, status), so a change
 * to one must be made in all of them.
 */
package com.ixrorio.hsp.xdr.hsp12.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 응답 헤더
 *
 */
public class AnsHeader implements IMessage {
    /**
     * When true, the message id is neither counted, written nor expected on load.
     */
    private boolean bSubMessageFlag = false;

    public static final int nMsgID = 0x0bc4dd8a;

    public long transactionId;

    public int status;

    @Override
	public int GetID() {
        return nMsgID;
    }

    @Override
	public String GetName() {
        return "AnsHeader";
    }

    @Override
	public int GetLength() throws XDRException {
        // The id adds 4 bytes, as writeInt and putInt write 4. The two fields add whatever
        // Serializer reports for a long and an int.
        int nLength = 0;

        if (!bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        nLength += Serializer.GetLongLength(transactionId);
        nLength += Serializer.GetIntLength(status);
        return nLength;
    }

    @Override
	public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (!bSubMessageFlag) {
            SaveStream.writeInt(nMsgID);
        }

        Serializer.SaveLong(SaveStream,transactionId);
        Serializer.SaveInt(SaveStream,status);
    }

    @Override
	public byte[] Save() throws IOException, XDRException {
        // The array is sized by GetLength, so the writes below must match what it counts, or the
        // ByteBuffer overflows.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (!bSubMessageFlag) {
            SaveStream.putInt(nMsgID);
        }

        Serializer.SaveLong(SaveStream,transactionId);
        Serializer.SaveInt(SaveStream,status);
        return Stream;
    }

    @Override
	public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.readInt();
            // A mismatched id throws before transactionId or status is changed.
            if( AnsHeader.nMsgID != nTempMsgID ) {
            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        transactionId = Serializer.LoadLong(LoadStream);
        status = Serializer.LoadInt(LoadStream);
    }

    @Override
	public int Load(byte[] Stream, int offset) throws IOException,XDRException {
        // An offset outside the array is rejected before any reading.
        if( offset >= Stream.length || offset < 0 ) {
            throw new XDRException("AnsHeader.Load() - Invalid value of offset");
        }

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if( AnsHeader.nMsgID != nTempMsgID ) {
            throw new XDRException("AnsHeader.Load() - Invalid message identifier");
            }
        }

        transactionId = Serializer.LoadLong(LoadStream);
        status = Serializer.LoadInt(LoadStream);
        // Returns the bytes consumed, so a caller can move to the next message; starting at offset
        // 10 and ending at 26 returns 16.
        return LoadStream.position()-offset;
    }

    @Override
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    @Override
	public boolean GetSubMessageFlag() {
        return this.bSubMessageFlag;
    }

}
