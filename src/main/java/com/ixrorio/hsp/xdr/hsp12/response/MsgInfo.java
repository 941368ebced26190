/*
 * Encodes and decodes a note record (its number, sender and receiver member numbers, content type,
 * body, send time and extra info) as a positional binary layout under the XDR IMessage contract.
 * Unless the sub-message flag is set, each encoding starts with the class's fixed ID, and both
 * load paths read it back and reject a mismatch. GetLength, the two Save overloads and the two
 * Load overloads each walk the same seven fields in the same order. The layout only round-trips
 * while all five stay in step. The byte-array Save sizes its buffer from GetLength before writing.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 쪽지 정보.
 * 
 **/

 
public class MsgInfo implements IMessage
{
    /**
     * Written first on the wire and compared on load, so changing it makes previously encoded data
     * fail the ID check.
     */
    public static final int nMsgID = 53663802;

    @Override
    public int GetID()
    {
        return nMsgID;
    }
    
    @Override
    public String GetName()
    {
        return "MsgInfo";
    }
    
    /**
     * When true, every length, save and load path skips the ID header. It defaults to false, so a
     * standalone instance carries its ID.
     */
    private boolean bSubMessageFlag = false;

    /** 쪽지 번호 **/
    public long messageNo;
    /** 쪽지 보낸이 회원번호 **/
    public long senderMemberNo;
    /** 쪽지 받는이 회원번호 **/
    public long receiverMemberNo;
    /** 쪽지 내용 형식 **/
    public int messageContentType;
    /** 쪽지 본문 **/
    public String messageContent;
    /** 쪽지 전송 시간 **/
    public String timestamp;
    /** 쪽지 부가 정보 **/
    public String relatedName;
    
    public MsgInfo()
    {
    }

    @Override
    public int GetLength() throws XDRException
    {
        int nLength = 0;
        // The ID counts toward the size only when it will be written, which keeps this total equal
        // to what Save() puts in its array.
        if(!bSubMessageFlag)
        {
            nLength += Serializer.GetIntLength(GetID());
        }
        nLength += Serializer.GetLongLength(this.messageNo);
        nLength += Serializer.GetLongLength(this.senderMemberNo);
        nLength += Serializer.GetLongLength(this.receiverMemberNo);
        nLength += Serializer.GetIntLength(this.messageContentType);
        nLength += Serializer.GetStringLength(this.messageContent, "");
        nLength += Serializer.GetStringLength(this.timestamp, "");
        nLength += Serializer.GetStringLength(this.relatedName, "");
        return nLength;
    }
        
    @Override
    public void Save(OutputStream Stream) throws IOException, XDRException
    {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        //  message id
        if(!bSubMessageFlag)
        {
            {
                SaveStream.writeInt(GetID());
            }
        }
        // Field order here is the wire order and must match GetLength and both Load methods.
        Serializer.SaveLong(SaveStream, this.messageNo);
        Serializer.SaveLong(SaveStream, this.senderMemberNo);
        Serializer.SaveLong(SaveStream, this.receiverMemberNo);
        Serializer.SaveInt(SaveStream, this.messageContentType);
        Serializer.SaveString(SaveStream, this.messageContent, "");
        Serializer.SaveString(SaveStream, this.timestamp, "");
        Serializer.SaveString(SaveStream, this.relatedName, "");
    }
    
    @Override
    public byte[] Save() throws IOException, XDRException
    {
        // The array is exactly GetLength() bytes, so a field written below but not counted there
        // overflows the ByteBuffer.
        byte[] Stream = new byte[this.GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        
        // message id
        if(!bSubMessageFlag)
        {
            SaveStream.putInt(GetID());
        }
        Serializer.SaveLong(SaveStream, this.messageNo);
        Serializer.SaveLong(SaveStream, this.senderMemberNo);
        Serializer.SaveLong(SaveStream, this.receiverMemberNo);
        Serializer.SaveInt(SaveStream, this.messageContentType);
        Serializer.SaveString(SaveStream, this.messageContent, "");
        Serializer.SaveString(SaveStream, this.timestamp, "");
        Serializer.SaveString(SaveStream, this.relatedName, "");
        return Stream;
    }

    @Override
    public void Load(InputStream Stream) throws IOException, XDRException
    {
        DataInputStream LoadStream = new DataInputStream(Stream);
        //  message id
        if(!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.readInt();
            // A mismatch means the stream holds a different message type, so loading stops before
            // any field is overwritten.
            if(GetID() != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        this.messageNo = Serializer.LoadLong(LoadStream);
        this.senderMemberNo = Serializer.LoadLong(LoadStream);
        this.receiverMemberNo = Serializer.LoadLong(LoadStream);
        this.messageContentType = Serializer.LoadInt(LoadStream);
        this.messageContent = Serializer.LoadString(LoadStream, "");
        this.timestamp = Serializer.LoadString(LoadStream, "");
        this.relatedName = Serializer.LoadString(LoadStream, "");
    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        // The start must fall inside the array: for a 20-byte array, offsets 0 through 19 pass and
        // 20 or -1 throws.
        if (offset >= Stream.length || offset < 0)
        {
            throw new XDRException("MsgInfo.Load() - Invalid value of offset");
        }
        
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        
        ((Buffer) LoadStream).position(offset);

        // message id
        if(!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if(GetID() != nTempMsgID) {   
                throw new XDRException("MsgInfo.Load() - Invalid message identifier");
            }
        }
        this.messageNo = Serializer.LoadLong(LoadStream);
        this.senderMemberNo = Serializer.LoadLong(LoadStream);
        this.receiverMemberNo = Serializer.LoadLong(LoadStream);
        this.messageContentType = Serializer.LoadInt(LoadStream);
        this.messageContent = Serializer.LoadString(LoadStream, "");
        this.timestamp = Serializer.LoadString(LoadStream, "");
        this.relatedName = Serializer.LoadString(LoadStream, "");
        // Bytes consumed by this message, which lets a caller step to whatever follows; starting
        // at offset 8 and ending at position 70 returns 62.
        return LoadStream.position() - offset;
    }
    
    @Override
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag = bSubMessageFlag;
    }
    
    @Override
    public boolean GetSubMessageFlag()
    {
        return bSubMessageFlag;
    }

}
