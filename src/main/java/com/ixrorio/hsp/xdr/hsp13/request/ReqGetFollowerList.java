/*
 * Holds a request for a member's follower list, paged by offset and count, and serializes it in
 * the order header, memberNo, offset, count, preceded by a message identifier unless the
 * sub-message flag is set. GetLength mirrors that order to size the array used by Save(), and both
 * Load methods consume it in the same sequence, so all five must change together. The flag is
 * shared state read by every serializing method.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ReqGetFollowerList implements XDR.IMessage {

    /**
     * Leads the encoded request when it stands alone, and is checked on load so a different
     * message type is rejected.
     */
    final static public int	nMsgID = 236971994;

    /**
     * Exists from construction so Load can populate it without allocation.
     */
    public ReqHeader	header		= new ReqHeader();
    public long	memberNo;
    public int	offset;
    public int	count;

    /**
     * Set to true when this request is embedded in another message, in which case no identifier is
     * counted, written or expected.
     */
    private boolean bSubMessageFlag = false;

    public int GetID() {
        return ReqGetFollowerList.nMsgID;
    }

    public String GetName() {
        return "ReqGetFollowerList";
    }

    /**
     * Sums header, memberNo, offset and count, plus the identifier only when standing alone,
     * matching Save byte for byte.
     */
    public int GetLength() throws XDRException {
        int nLength = 0;

        if (! bSubMessageFlag)
            nLength += Serializer.GetIntLength(ReqGetFollowerList.nMsgID);

        nLength += Serializer.GetMessageLength(header);
        nLength += Serializer.GetLongLength(memberNo);
        nLength += Serializer.GetIntLength(offset);
        nLength += Serializer.GetIntLength(count);

        return nLength;
    }

    /**
     * Leaves the caller's stream open and emits the same bytes as the array-returning Save.
     */
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (! bSubMessageFlag) {
            SaveStream.writeInt(ReqGetFollowerList.nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveInt(SaveStream, offset);
        Serializer.SaveInt(SaveStream, count);
    }

    public byte[] Save() throws IOException, XDRException {
        // Sized from GetLength so the returned array holds the whole request with no trailing
        // space.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (! bSubMessageFlag) {	// do not write message id on submessage
            SaveStream.putInt(ReqGetFollowerList.nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveInt(SaveStream, offset);
        Serializer.SaveInt(SaveStream, count);


        return (Stream);
    }

    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);

        // A mismatched identifier aborts before any field is overwritten.
        if (! bSubMessageFlag) {	// do not laod message identifier from submessage
            int nTempMsgID = LoadStream.readInt();
            if (ReqGetFollowerList.nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }

        Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
        offset = Serializer.LoadInt(LoadStream);
        count = Serializer.LoadInt(LoadStream);
    }

    /**
     * Returns how many bytes were read from the start position, so a loop over a packed array can
     * add it to the start to reach the next message. The start must be at least 0 and less than
     * the array length.
     */
    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        ByteBuffer LoadStream;

        if (offset >= Stream.length || offset < 0)
            throw new XDRException("ReqGetFollowerList.Load() - Invalid value of offset");

        LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);

        if (! bSubMessageFlag) {	// do not laod message identifier from submessage
            int nTempMsgID = LoadStream.getInt();
            if (ReqGetFollowerList.nMsgID != nTempMsgID)
                throw new XDRException("ReqGetFollowerList.Load() - Invalid message identifier");
        }

        Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
        // this is required here because the parameter offset shadows the field of the same name.
        this.offset = Serializer.LoadInt(LoadStream);
        count = Serializer.LoadInt(LoadStream);


        return (LoadStream.position() - offset);
    }

    public void SetSubMessageFlag(boolean bSubMessageFlag) {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag() {
        return bSubMessageFlag;
    }
};
