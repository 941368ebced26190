/*
 * Serializes a transaction id, a member number, a game number and a requester string to and from a
 * positional binary form. A fixed ID comes first unless the sub-message flag is set. GetLength
 * totals the field sizes so the byte-array Save can allocate an exact buffer. Both Save overloads
 * and both Load overloads then walk long, long, int, string in that order. The load paths check
 * the ID before touching any field and throw XDRException on a mismatch.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 게임사가 종량제 아이템 지급 요청 및 해지 요청 시 인증에 사용하는 정보.
 * 
 **/

 
public class DeliveryHeader implements IMessage
{
    public static final int nMsgID = 66966586;

    @Override
    public int GetID()
    {
        return nMsgID;
    }
    
    @Override
    public String GetName()
    {
        return "DeliveryHeader";
    }
    
    /**
     * When true, the ID header is left out of the length, both saves and both loads. It defaults
     * to false for a standalone message.
     */
    private boolean bSubMessageFlag = false;

    /** 거래 id(tx id) **/
    public long deliveryTxId;
    /** HSP에서 발급 받은 게임 회원번호 **/
    public long memberNo;
    /** HSP 게임 서비스 번호 **/
    public int gameNo;
    /** 요청자 **/
    public String requester;
    
    public DeliveryHeader()
    {
    }

    @Override
    public int GetLength() throws XDRException
    {
        int nLength = 0;
        if(!bSubMessageFlag)
        {
            // Counted only when it will be written, so the total equals what Save() puts in its
            // array.
            nLength += Serializer.GetIntLength(GetID());
        }
        nLength += Serializer.GetLongLength(this.deliveryTxId);
        nLength += Serializer.GetLongLength(this.memberNo);
        nLength += Serializer.GetIntLength(this.gameNo);
        nLength += Serializer.GetStringLength(this.requester, "");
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
        // Two longs, an int and a string, in this order; GetLength and both loads assume the same
        // sequence.
        Serializer.SaveLong(SaveStream, this.deliveryTxId);
        Serializer.SaveLong(SaveStream, this.memberNo);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveString(SaveStream, this.requester, "");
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
        Serializer.SaveLong(SaveStream, this.deliveryTxId);
        Serializer.SaveLong(SaveStream, this.memberNo);
        Serializer.SaveInt(SaveStream, this.gameNo);
        Serializer.SaveString(SaveStream, this.requester, "");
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
            // A different ID means another message type, so loading stops before any field is
            // overwritten.
            if(GetID() != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        this.deliveryTxId = Serializer.LoadLong(LoadStream);
        this.memberNo = Serializer.LoadLong(LoadStream);
        this.gameNo = Serializer.LoadInt(LoadStream);
        this.requester = Serializer.LoadString(LoadStream, "");
    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        // Valid offsets are 0 to the array length minus one: for a 30-byte array, 30 or -1 throws.
        if (offset >= Stream.length || offset < 0)
        {
            throw new XDRException("DeliveryHeader.Load() - Invalid value of offset");
        }
        
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        
        ((Buffer) LoadStream).position(offset);

        // message id
        if(!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if(GetID() != nTempMsgID) {   
                throw new XDRException("DeliveryHeader.Load() - Invalid message identifier");
            }
        }
        this.deliveryTxId = Serializer.LoadLong(LoadStream);
        this.memberNo = Serializer.LoadLong(LoadStream);
        this.gameNo = Serializer.LoadInt(LoadStream);
        this.requester = Serializer.LoadString(LoadStream, "");
        // Bytes this message took; starting at offset 12 and ending at position 50 returns 38,
        // which the caller adds to offset to reach the next data.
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
