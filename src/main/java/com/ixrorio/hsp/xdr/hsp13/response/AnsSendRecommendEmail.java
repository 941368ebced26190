/*
 * Encodes and decodes a response that carries only a nested header, optionally preceded by a
 * 4-byte message identifier. GetLength, both Save overloads and both Load overloads walk the same
 * two parts in the same order. The byte-array Save sizes its buffer from GetLength, so a part
 * added to one method must be added to all of them. The sub-message flag decides whether the
 * identifier is present; when it is on, the enclosing message must already know this type.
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

public class AnsSendRecommendEmail implements IMessage {

    public static final int nMsgID = 0x0485397a;
    public AnsHeader header = new AnsHeader();

    /**
     * Off by default. Writer and reader must agree, because a reader with the flag off takes the
     * first four header bytes as the identifier and rejects the message.
     */
    private boolean bSubMessageFlag = false;

    @Override
    public int GetID() {
        return nMsgID;

    }

    @Override
    public String GetName() {
        return "AnsSendRecommendEmail"; //$NON-NLS-1$

    }

    @Override
    public int GetLength() throws XDRException {
        int nLength = 0;


        if (false == this.bSubMessageFlag) {
            nLength += Serializer.GetIntLength(AnsSendRecommendEmail.nMsgID);
        }
        nLength += Serializer.GetMessageLength(this.header);

        return nLength;
    }

    @Override
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if (false == this.bSubMessageFlag) {
            SaveStream.writeInt(AnsSendRecommendEmail.nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);

    }

    @Override
    public byte[] Save() throws IOException, XDRException {
        // The array is sized only from GetLength, so that count must cover every byte written
        // below or the ByteBuffer overflows. wrap is big-endian by default, matching
        // DataOutputStream, so both Save overloads lay out the identifier alike.
        byte[] Stream = new byte[this.GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (false == this.bSubMessageFlag) {
            SaveStream.putInt(AnsSendRecommendEmail.nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);

        return Stream;

    }

    @Override
    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);
        if (false == this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.readInt();
            if (AnsSendRecommendEmail.nMsgID != nTempMsgID) {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier"); //$NON-NLS-1$
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);

    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        if ((offset >= Stream.length) || (offset < 0)) {
            throw new XDRException("AnsSendRecommendEmail.Load() - Invalid value of offset"); //$NON-NLS-1$
        }
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        if (false == this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if (AnsSendRecommendEmail.nMsgID != nTempMsgID) {
                throw new XDRException("AnsSendRecommendEmail.Load() - Invalid message identifier"); //$NON-NLS-1$
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);

        // Returns the bytes consumed so a caller can step to the next message: a load starting at
        // offset 4 that ends at position 24 returns 20.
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
