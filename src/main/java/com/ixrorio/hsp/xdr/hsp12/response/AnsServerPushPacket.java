/*
 * Carries a pushed packet: an AnsHeader, a source member number, a game number, a type and a
 * variable-length byte payload, serialized in the XDR message format. The payload is written as a
 * 4-byte element count followed by one Serializer byte per element. It is read back the same way
 * and replaces whatever the vector held. GetLength, both Save forms and both Load forms must keep
 * the same field order: id, header, sourceMemberNo, gameNo, type, count, bytes.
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
import java.util.Vector;

public class AnsServerPushPacket implements IMessage {
    /**
     * When true, this message's id is neither counted, written nor checked on load.
     */
    private boolean bSubMessageFlag = false;

    public static final int nMsgID = 0x0e0ed9fa;

    // 응답 헤더
    public AnsHeader header = new AnsHeader();

    public long sourceMemberNo;

    public int gameNo;

    public int type;

    /**
     * Payload bytes. Save writes the vector's current size as the count, and Load clears and
     * refills it.
     */
    public Vector<Byte> packet = new Vector <Byte> ();

    @Override
	public int GetID() {
        return nMsgID;
    }

    @Override
	public String GetName() {
        return "AnsServerPushPacket";
    }

    @Override
	public int GetLength() throws XDRException {
        int nLength = 0;

        if (!bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        nLength += Serializer.GetMessageLength(header);
        nLength += Serializer.GetLongLength(sourceMemberNo);
        nLength += Serializer.GetIntLength(gameNo);
        nLength += Serializer.GetIntLength(type);
        // 요소 개수 필드
        nLength += 4;
        // Every element must be a Byte, or GetLength throws XDRException. For a 3-byte payload,
        // the count field adds 4 and this loop adds three byte lengths.
        for (int i = 0; i < packet.size(); i++) {
            Object Item = packet.elementAt(i);
            if( Item instanceof Byte ) {
                nLength += Serializer.GetByteLength(((Byte)Item).byteValue());
            } else {
                throw new XDRException("AnsServerPushPacket.GetLength() - Invalid element type. Element type must be Byte.");
            }
        }
        return nLength;
    }

    @Override
	public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (!bSubMessageFlag) {
            SaveStream.writeInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream,header);
        Serializer.SaveLong(SaveStream,sourceMemberNo);
        Serializer.SaveInt(SaveStream,gameNo);
        Serializer.SaveInt(SaveStream,type);
        // The count goes before the bytes so that Load knows how many to read; like GetLength, it
        // uses packet.size().
        Serializer.SaveInt(SaveStream,packet.size());
        for (int i = 0; i < packet.size(); i++) {
            Object Item = packet.elementAt(i);
            if( Item instanceof Byte ) {
                Serializer.SaveByte(SaveStream,((Byte)Item).byteValue());
            } else {
                throw new XDRException("AnsServerPushPacket.GetLength() - Invalid element type. Element type must be Byte.");
            }
        }
    }

    @Override
	public byte[] Save() throws IOException, XDRException {
        // The vector must not change between sizing and writing; otherwise the writes no longer
        // fit the array.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (!bSubMessageFlag) {
            SaveStream.putInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream,header);
        Serializer.SaveLong(SaveStream,sourceMemberNo);
        Serializer.SaveInt(SaveStream,gameNo);
        Serializer.SaveInt(SaveStream,type);
        Serializer.SaveInt(SaveStream,packet.size());
        for (int i = 0; i < packet.size(); i++) {
            Object Item = packet.elementAt(i);
            if( Item instanceof Byte ) {
                Serializer.SaveByte(SaveStream,((Byte)Item).byteValue());
            } else {
                throw new XDRException("AnsServerPushPacket.GetLength() - Invalid element type. Element type must be Byte.");
            }
        }
        return Stream;
    }

    @Override
	public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.readInt();
            // A mismatched id throws before any field or the payload is changed.
            if( AnsServerPushPacket.nMsgID != nTempMsgID ) {
            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        // The header is loaded in place, before the scalar fields, matching the save order.
        Serializer.LoadMessage(LoadStream,header);
        sourceMemberNo = Serializer.LoadLong(LoadStream);
        gameNo = Serializer.LoadInt(LoadStream);
        type = Serializer.LoadInt(LoadStream);
        // Clearing first makes the loaded payload replace the previous one instead of being
        // appended to it.
        packet.clear();
        // The count read from the stream drives the loop. A count of 0 leaves the payload empty,
        // and a negative count skips the loop the same way.
        int packet_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < packet_ItemCount; i++) {
            Byte Item = new Byte(Serializer.LoadByte(LoadStream));
            packet.addElement(Item);
        }
    }

    @Override
	public int Load(byte[] Stream, int offset) throws IOException,XDRException {
        // An offset outside the array is rejected before any reading.
        if( offset >= Stream.length || offset < 0 ) {
            throw new XDRException("AnsServerPushPacket.Load() - Invalid value of offset");
        }

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if( AnsServerPushPacket.nMsgID != nTempMsgID ) {
            throw new XDRException("AnsServerPushPacket.Load() - Invalid message identifier");
            }
        }

        Serializer.LoadMessage(LoadStream,header);
        sourceMemberNo = Serializer.LoadLong(LoadStream);
        gameNo = Serializer.LoadInt(LoadStream);
        type = Serializer.LoadInt(LoadStream);
        packet.clear();
        // The count from the buffer decides how many single bytes are read next, as in the stream
        // form.
        int packet_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < packet_ItemCount; i++) {
            Byte Item = new Byte(Serializer.LoadByte(LoadStream));
            packet.addElement(Item);
        }
        // Returns the bytes consumed. With a 3-byte payload read on its own, that is 4 for the id,
        // plus the header, the long, the two ints, the count and the three bytes as Serializer
        // encodes them.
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
