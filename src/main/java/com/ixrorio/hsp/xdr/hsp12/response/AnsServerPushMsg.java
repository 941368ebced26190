/*
 * Carries a server push message made of an AnsHeader followed by a MsgInfo body, serialized in the
 * XDR message format. Each length, save and load method first handles the optional 4-byte message
 * id. It then hands the header and then the body to Serializer's message routines, always in that
 * order. This object's sub-message flag governs only its own id.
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

public class AnsServerPushMsg implements IMessage {
    /**
     * When true, this message's id is neither counted, written nor checked on load.
     */
    private boolean bSubMessageFlag = false;

    public static final int nMsgID = 0x0d6e4e9a;

    // 응답 헤더
    public AnsHeader header = new AnsHeader();

    // 실제 데이터
    public MsgInfo info = new MsgInfo();

    @Override
	public int GetID() {
        return nMsgID;
    }

    @Override
	public String GetName() {
        return "AnsServerPushMsg";
    }

    @Override
	public int GetLength() throws XDRException {
        int nLength = 0;

        if (!bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        // Header and body lengths come from Serializer, in the same order as they are saved and
        // loaded.
        nLength += Serializer.GetMessageLength(header);
        nLength += Serializer.GetMessageLength(info);
        return nLength;
    }

    @Override
	public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (!bSubMessageFlag) {
            SaveStream.writeInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream,header);
        Serializer.SaveMessage(SaveStream,info);
    }

    @Override
	public byte[] Save() throws IOException, XDRException {
        // Sized from GetLength, so the array holds exactly the optional id, the header and the
        // body.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (!bSubMessageFlag) {
            SaveStream.putInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream,header);
        Serializer.SaveMessage(SaveStream,info);
        return Stream;
    }

    @Override
	public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.readInt();
            // A mismatched id throws before the header or body is read.
            if( AnsServerPushMsg.nMsgID != nTempMsgID ) {
            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        // Loading fills the existing header and info objects; the call cannot replace the
        // references themselves.
        Serializer.LoadMessage(LoadStream,header);
        Serializer.LoadMessage(LoadStream,info);
    }

    @Override
	public int Load(byte[] Stream, int offset) throws IOException,XDRException {
        // An offset outside the array is rejected before any reading.
        if( offset >= Stream.length || offset < 0 ) {
            throw new XDRException("AnsServerPushMsg.Load() - Invalid value of offset");
        }

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if( AnsServerPushMsg.nMsgID != nTempMsgID ) {
            throw new XDRException("AnsServerPushMsg.Load() - Invalid message identifier");
            }
        }

        Serializer.LoadMessage(LoadStream,header);
        Serializer.LoadMessage(LoadStream,info);
        // Returns the bytes consumed from the offset, covering the optional id, the header and the
        // body.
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
