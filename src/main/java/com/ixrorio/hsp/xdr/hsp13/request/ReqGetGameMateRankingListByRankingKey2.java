/*
 * Converts a request to and from bytes. The request holds a request header, a member number, a
 * game number, a nested ranking key, a past flag and an offset/count pair. GetLength computes the
 * encoded size, Save writes the fields to a stream or a sized array, and Load reads them back into
 * this object. Every method uses one field order after an optional message ID governed by the
 * sub-message flag. The past flag sits between rankingKey and offset, and moving it in one method
 * without the others would shift every later field.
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

public class ReqGetGameMateRankingListByRankingKey2 implements IMessage {
    /**
     * Leads the encoding and is verified on load unless the sub-message flag is set; any other
     * value makes Load throw XDRException.
     */
    public static final int nMsgID = 57920442;

    public ReqHeader header;
    public long memberNo;
    public int gameNo;
    public RankingKey rankingKey;
    /**
     * Encoded with the Serializer boolean routines, after rankingKey and before offset.
     */
    public boolean past;
    public int offset;
    public int count;

    /**
     * Set to true to drop the message ID from the length, the output and the input check, so the
     * bytes begin directly with the header. Both ends must agree.
     */
    private boolean bSubMessageFlag = false;

    /**
    * <code>ReqGetGameMateRankingListByRankingKey2</code> 默认构造函数. 
    */
    public ReqGetGameMateRankingListByRankingKey2() {
        this.header = new ReqHeader();
        // Both nested objects exist before any Load, since Load fills them rather than creating
        // them.
        this.rankingKey = new RankingKey();
	}

    public int GetID() {
        return nMsgID;
    }

    public String GetName() {
        return "ReqGetGameMateRankingListByRankingKey2";
    }

    /**
     * Must list the same parts as both Save methods, because Save() uses the total as the exact
     * array size.
     */
    public int GetLength() throws XDRException {
        int nLength = 0;
        if ( !this.bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }
        nLength += Serializer.GetMessageLength(this.header);
        nLength += Serializer.GetLongLength(this.memberNo);
        nLength += Serializer.GetIntLength(this.gameNo);
        nLength += Serializer.GetMessageLength(this.rankingKey);
        nLength += Serializer.GetBooleanLength(this.past);
        nLength += Serializer.GetIntLength(this.offset);
        nLength += Serializer.GetIntLength(this.count);
        return nLength;
    }

    /**
     * Through the DataOutputStream wrapper the ID goes out as four big-endian bytes, and the
     * fields follow in wire order.
     */
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if ( !this.bSubMessageFlag) {
            SaveStream.writeInt(nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);
        Serializer.SaveLong(SaveStream, this.memberNo);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveMessage(SaveStream, this.rankingKey);
        Serializer.SaveBoolean(SaveStream, this.past);
        Serializer.SaveInt(SaveStream, this.offset);
        Serializer.SaveInt(SaveStream, this.count);
    }

    public byte[] Save() throws IOException, XDRException {
        // The array is fixed at GetLength bytes; a write beyond it raises BufferOverflowException
        // from the ByteBuffer.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if ( !this.bSubMessageFlag) {
            SaveStream.putInt(nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);
        Serializer.SaveLong(SaveStream, this.memberNo);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveMessage(SaveStream, this.rankingKey);
        Serializer.SaveBoolean(SaveStream, this.past);
        Serializer.SaveInt(SaveStream, this.offset);
        Serializer.SaveInt(SaveStream, this.count);
        return Stream;
    }

    /**
     * Mirrors the save order. It overwrites the scalar fields and the past flag and loads header
     * and rankingKey in place, with no count of bytes read.
     */
    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);
        if ( !this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.readInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);
        this.memberNo = Serializer.LoadLong(LoadStream);
        this.gameNo = Serializer.LoadInt(LoadStream);
        Serializer.LoadMessage(LoadStream, this.rankingKey);
        this.past = Serializer.LoadBoolean(LoadStream);
        this.offset = Serializer.LoadInt(LoadStream);
        this.count = Serializer.LoadInt(LoadStream);
    }

    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        // Rejects any start outside 0 to length minus one, so a zero-length array is always
        // refused.
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException("ReqGetGameMateRankingListByRankingKey2.Load() - Invalid value of offset");
        }

        // The offset parameter is a byte position, not the offset field. The method returns
        // position minus this start, e.g. 0 to 45 gives 45.
        int nStartIndex = offset;
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);

        if ( !this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException("ReqGetGameMateRankingListByRankingKey2.Load() - Invalid message identifier");
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);
        this.memberNo = Serializer.LoadLong(LoadStream);
        this.gameNo = Serializer.LoadInt(LoadStream);
        Serializer.LoadMessage(LoadStream, this.rankingKey);
        this.past = Serializer.LoadBoolean(LoadStream);
        this.offset = Serializer.LoadInt(LoadStream);
        this.count = Serializer.LoadInt(LoadStream);
        return (LoadStream.position() - nStartIndex);
    }

    public void SetSubMessageFlag(boolean bSubMessageFlag) {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag() {
        return this.bSubMessageFlag;
    }
}
