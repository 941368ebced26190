/*
 * Converts a response holding a nested header and three scalar fields (a game number, an opponent
 * value and an event-type byte) to and from bytes. A 4-byte message identifier comes first unless
 * the sub-message flag is set. Every method visits the identifier, header, int, long and byte in
 * the same order, so that sequence fixes the wire layout. The byte-array Save allocates exactly
 * GetLength bytes, so a field added or reordered in one method must be changed in all five.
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

public class AnsServerPushGameMateEvent implements IMessage {

    public static final int nMsgID = 0x0b133c8a;
    public AnsHeader header = new AnsHeader();
    public int gameNo;
    public long opponent;
    public byte gameMateEventType;

    /**
     * Set this on the instance before saving or loading. If it differs from the peer's setting,
     * every field is misaligned by the identifier's four bytes.
     */
    private boolean bSubMessageFlag = false;

    @Override
    public int GetID() {
        return nMsgID;

    }

    @Override
    public String GetName() {
        return "AnsServerPushGameMateEvent"; //$NON-NLS-1$

    }

    @Override
    public int GetLength() throws XDRException {
        int nLength = 0;


        if (false == this.bSubMessageFlag) {
            nLength += Serializer.GetIntLength(AnsServerPushGameMateEvent.nMsgID);
        }
        nLength += Serializer.GetMessageLength(this.header);
        // Each scalar is counted here in the order it is written. A field that is counted but not
        // written, or written but not counted, leaves the byte-array Save with a wrongly sized
        // buffer.
        nLength += Serializer.GetIntLength(this.gameNo);
        nLength += Serializer.GetLongLength(this.opponent);
        nLength += Serializer.GetByteLength(this.gameMateEventType);

        return nLength;
    }

    @Override
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if (false == this.bSubMessageFlag) {
            SaveStream.writeInt(AnsServerPushGameMateEvent.nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveLong(SaveStream, this.opponent);
        Serializer.SaveByte(SaveStream, this.gameMateEventType);

    }

    @Override
    public byte[] Save() throws IOException, XDRException {
        // The buffer is sized from GetLength alone, so that count must equal the bytes produced by
        // the identifier, header and three scalar writes.
        byte[] Stream = new byte[this.GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (false == this.bSubMessageFlag) {
            SaveStream.putInt(AnsServerPushGameMateEvent.nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveLong(SaveStream, this.opponent);
        Serializer.SaveByte(SaveStream, this.gameMateEventType);

        return Stream;

    }

    @Override
    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);
        if (false == this.bSubMessageFlag) {
            // The four bytes are consumed before the comparison, so after a mismatch the stream
            // already sits past them.
            int nTempMsgID = LoadStream.readInt();
            if (AnsServerPushGameMateEvent.nMsgID != nTempMsgID) {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier"); //$NON-NLS-1$
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);
        this.gameNo = Serializer.LoadInt(LoadStream);
        this.opponent = Serializer.LoadLong(LoadStream);
        // Fields are assigned as they are read. If a read fails partway, gameNo and opponent may
        // already hold new values while gameMateEventType keeps its old one.
        this.gameMateEventType = Serializer.LoadByte(LoadStream);

    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        if ((offset >= Stream.length) || (offset < 0)) {
            throw new XDRException("AnsServerPushGameMateEvent.Load() - Invalid value of offset"); //$NON-NLS-1$
        }
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        if (false == this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if (AnsServerPushGameMateEvent.nMsgID != nTempMsgID) {
                throw new XDRException("AnsServerPushGameMateEvent.Load() - Invalid message identifier"); //$NON-NLS-1$
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);
        this.gameNo = Serializer.LoadInt(LoadStream);
        this.opponent = Serializer.LoadLong(LoadStream);
        this.gameMateEventType = Serializer.LoadByte(LoadStream);

        // Returns the bytes consumed from offset: a start of 100 and an end of 140 give 40.
        return (LoadStream.position() - offset);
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
