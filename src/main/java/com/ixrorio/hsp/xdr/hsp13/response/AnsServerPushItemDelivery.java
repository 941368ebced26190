/*
 * Encodes and decodes a response made of a nested header and eight fields: a game number, three
 * 64-bit values, an item identifier string, a quantity, a reason code and a remark string. A
 * 4-byte message identifier precedes them unless the sub-message flag is set. GetLength, both Save
 * overloads and both Load overloads process all of them in one identical order. The byte-array
 * Save sizes its buffer from GetLength, so the five field lists must stay in step field for field.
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

public class AnsServerPushItemDelivery implements IMessage {

    public static final int nMsgID = 0x0e727e1a;
    public AnsHeader header = new AnsHeader();
    public int gameNo;
    public long senderMemberNo;
    public long receiverMemberNo;
    public long itemGiveDetailSequence;
    public String itemId;
    public int quantity;
    public int requestReasonCode;
    public String remark;

    /**
     * Controls only whether the identifier is counted, written and checked; the eight body fields
     * are handled the same way either way.
     */
    private boolean bSubMessageFlag = false;

    @Override
    public int GetID() {
        return nMsgID;

    }

    @Override
    public String GetName() {
        return "AnsServerPushItemDelivery"; //$NON-NLS-1$

    }

    @Override
    public int GetLength() throws XDRException {
        int nLength = 0;


        if (false == this.bSubMessageFlag) {
            nLength += Serializer.GetIntLength(AnsServerPushItemDelivery.nMsgID);
        }
        // The two strings make the total depend on field contents, so the result is valid only for
        // the values present at the time of the call.
        nLength += Serializer.GetMessageLength(this.header);
        nLength += Serializer.GetIntLength(this.gameNo);
        nLength += Serializer.GetLongLength(this.senderMemberNo);
        nLength += Serializer.GetLongLength(this.receiverMemberNo);
        nLength += Serializer.GetLongLength(this.itemGiveDetailSequence);
        nLength += Serializer.GetStringLength(this.itemId, "");
        nLength += Serializer.GetIntLength(this.quantity);
        nLength += Serializer.GetIntLength(this.requestReasonCode);
        nLength += Serializer.GetStringLength(this.remark, "");

        return nLength;
    }

    @Override
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if (false == this.bSubMessageFlag) {
            SaveStream.writeInt(AnsServerPushItemDelivery.nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveLong(SaveStream, this.senderMemberNo);
        Serializer.SaveLong(SaveStream, this.receiverMemberNo);
        Serializer.SaveLong(SaveStream, this.itemGiveDetailSequence);
        // Strings sit between fixed-size fields, so quantity and requestReasonCode have no fixed
        // offset and can only be reached by reading the fields in this exact order.
        Serializer.SaveString(SaveStream, this.itemId, "");
        Serializer.SaveInt(SaveStream, this.quantity);
        Serializer.SaveInt(SaveStream, this.requestReasonCode);
        Serializer.SaveString(SaveStream, this.remark, "");

    }

    @Override
    public byte[] Save() throws IOException, XDRException {
        // GetLength is evaluated once here, and the writes below read the fields again. If itemId
        // or remark changes in between, the output no longer matches the buffer size.
        byte[] Stream = new byte[this.GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (false == this.bSubMessageFlag) {
            SaveStream.putInt(AnsServerPushItemDelivery.nMsgID);
        }
        Serializer.SaveMessage(SaveStream, this.header);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveLong(SaveStream, this.senderMemberNo);
        Serializer.SaveLong(SaveStream, this.receiverMemberNo);
        Serializer.SaveLong(SaveStream, this.itemGiveDetailSequence);
        Serializer.SaveString(SaveStream, this.itemId, "");
        Serializer.SaveInt(SaveStream, this.quantity);
        Serializer.SaveInt(SaveStream, this.requestReasonCode);
        Serializer.SaveString(SaveStream, this.remark, "");

        return Stream;

    }

    @Override
    public void Load(InputStream Stream) throws IOException, XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);
        if (false == this.bSubMessageFlag) {
            // The identifier is checked before any field is touched, so a mismatched message
            // leaves this object unchanged.
            int nTempMsgID = LoadStream.readInt();
            if (AnsServerPushItemDelivery.nMsgID != nTempMsgID) {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier"); //$NON-NLS-1$
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);
        this.gameNo = Serializer.LoadInt(LoadStream);
        this.senderMemberNo = Serializer.LoadLong(LoadStream);
        this.receiverMemberNo = Serializer.LoadLong(LoadStream);
        this.itemGiveDetailSequence = Serializer.LoadLong(LoadStream);
        // From here on, values are assigned one by one. A failure while reading remark, for
        // example, leaves every earlier field already overwritten.
        this.itemId = Serializer.LoadString(LoadStream, "");
        this.quantity = Serializer.LoadInt(LoadStream);
        this.requestReasonCode = Serializer.LoadInt(LoadStream);
        this.remark = Serializer.LoadString(LoadStream, "");

    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        // Offsets are checked only against the array bounds. For a 50-byte array, offset 49 passes
        // even though far fewer bytes remain than the message needs; with the flag off, getInt
        // then throws BufferUnderflowException.
        if ((offset >= Stream.length) || (offset < 0)) {
            throw new XDRException("AnsServerPushItemDelivery.Load() - Invalid value of offset"); //$NON-NLS-1$
        }
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        if (false == this.bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if (AnsServerPushItemDelivery.nMsgID != nTempMsgID) {
                throw new XDRException("AnsServerPushItemDelivery.Load() - Invalid message identifier"); //$NON-NLS-1$
            }
        }
        Serializer.LoadMessage(LoadStream, this.header);
        this.gameNo = Serializer.LoadInt(LoadStream);
        this.senderMemberNo = Serializer.LoadLong(LoadStream);
        this.receiverMemberNo = Serializer.LoadLong(LoadStream);
        this.itemGiveDetailSequence = Serializer.LoadLong(LoadStream);
        this.itemId = Serializer.LoadString(LoadStream, "");
        this.quantity = Serializer.LoadInt(LoadStream);
        this.requestReasonCode = Serializer.LoadInt(LoadStream);
        this.remark = Serializer.LoadString(LoadStream, "");

        // Returns the span read: starting at offset 10 and ending at position 90 yields 80, so the
        // caller can continue reading at 90.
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
