/*
 * Holds one request for a member's followees, narrowed by a filter option and a sort option and
 * paged by offset and count, and converts it to and from a binary layout. Save writes an optional
 * leading message identifier, then header, memberNo, filterOption, sortOption, offset and count,
 * and both Load methods read them back in that same order. GetLength sums the same fields so the
 * array form of Save can size its buffer exactly. The sub-message flag is consulted by GetLength,
 * both Saves and both Loads, and it drops the identifier on both sides, so the writer and the
 * reader must set it alike.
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

public class ReqGetFolloweesInOption implements XDR.IMessage {

    /**
     * Written first unless the sub-message flag is set; both Load methods compare the incoming
     * value against it and reject any other.
     */
    final static public int	nMsgID = 107769706;

    /**
     * Created with the object so that Load can fill this existing header in place rather than
     * build a new one.
     */
    public ReqHeader	header		= new ReqHeader();
    public long	memberNo;
    public String	filterOption;
    public int	sortOption;
    public int	offset;
    public int	count;

    /**
     * False by default, so a newly built request writes and expects its identifier until
     * SetSubMessageFlag(true) is called.
     */
    private boolean bSubMessageFlag = false;

    public int GetID() {
        return ReqGetFolloweesInOption.nMsgID;
    }

    public String GetName() {
        return "ReqGetFolloweesInOption";
    }

    /**
     * Must list the same fields in the same way as Save; if it counted fewer bytes than Save
     * writes, the fixed array in Save() would fill up and ByteBuffer would throw.
     */
    public int GetLength() throws XDRException {
        int nLength = 0;

        if (! bSubMessageFlag)
            nLength += Serializer.GetIntLength(ReqGetFolloweesInOption.nMsgID);

        nLength += Serializer.GetMessageLength(header);
        nLength += Serializer.GetLongLength(memberNo);
        nLength += Serializer.GetStringLength(filterOption, "");
        nLength += Serializer.GetIntLength(sortOption);
        nLength += Serializer.GetIntLength(offset);
        nLength += Serializer.GetIntLength(count);

        return nLength;
    }

    /**
     * The wrapper is never closed, so the caller's stream stays open; the bytes match those
     * produced by Save() so either form can be read by either Load.
     */
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (! bSubMessageFlag) {
            SaveStream.writeInt(ReqGetFolloweesInOption.nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveString(SaveStream, filterOption, "");
        Serializer.SaveInt(SaveStream, sortOption);
        Serializer.SaveInt(SaveStream, offset);
        Serializer.SaveInt(SaveStream, count);
    }

    public byte[] Save() throws IOException, XDRException {
        // GetLength already reflects the sub-message flag, so the array ends exactly where count
        // ends.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (! bSubMessageFlag) {	// do not write message id on submessage
            SaveStream.putInt(ReqGetFolloweesInOption.nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveString(SaveStream, filterOption, "");
        Serializer.SaveInt(SaveStream, sortOption);
        Serializer.SaveInt(SaveStream, offset);
        Serializer.SaveInt(SaveStream, count);


        return (Stream);
    }

    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);

        // A wrong identifier throws before any field is assigned, so the object keeps its earlier
        // values.
        if (! bSubMessageFlag) {	// do not laod message identifier from submessage
            int nTempMsgID = LoadStream.readInt();
            if (ReqGetFolloweesInOption.nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }

        Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
        filterOption = Serializer.LoadString(LoadStream, "");
        sortOption = Serializer.LoadInt(LoadStream);
        offset = Serializer.LoadInt(LoadStream);
        count = Serializer.LoadInt(LoadStream);
    }

    /**
     * Reads from the given start and returns the number of bytes consumed; starting at 10 and
     * ending at position 46 returns 36, letting a caller step to the next message in the same
     * array. The start must lie from 0 to length minus 1, so an empty array is always rejected.
     */
    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        ByteBuffer LoadStream;

        if (offset >= Stream.length || offset < 0)
            throw new XDRException("ReqGetFolloweesInOption.Load() - Invalid value of offset");

        LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);

        if (! bSubMessageFlag) {	// do not laod message identifier from submessage
            int nTempMsgID = LoadStream.getInt();
            if (ReqGetFolloweesInOption.nMsgID != nTempMsgID)
                throw new XDRException("ReqGetFolloweesInOption.Load() - Invalid message identifier");
        }

        Serializer.LoadMessage(LoadStream, header);
        memberNo = Serializer.LoadLong(LoadStream);
        filterOption = Serializer.LoadString(LoadStream, "");
        sortOption = Serializer.LoadInt(LoadStream);
        // The parameter named offset hides the field, so the field is set through this, while the
        // return below still uses the starting position.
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
