/*
 * Encodes and decodes three device identifier strings (machine id, MAC and UDID) as consecutive
 * strings behind an optional fixed ID under the IMessage contract. ClientInfo nests an instance
 * and hands it to Serializer's message calls. All five encoding methods keep the order machineId,
 * mac, udid. The sub-message flag switches the ID header on or off for all five of them together.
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
 * 디바이스 정보.
 * 
 **/

 
public class DeviceInfo implements IMessage
{
    /**
     * Written ahead of the fields and compared on load, so changing it makes previously encoded
     * data fail the ID check.
     */
    public static final int nMsgID = 100604010;

    @Override
    public int GetID()
    {
        return nMsgID;
    }
    
    @Override
    public String GetName()
    {
        return "DeviceInfo";
    }
    
    /**
     * Defaults to false, so a fresh instance writes and expects its ID unless a caller sets the
     * flag first.
     */
    private boolean bSubMessageFlag = false;

    /** 모바일 단말 기종 ID **/
    public String machineId;
    /** MAC address **/
    public String mac;
    /** UDID **/
    public String udid;
    
    public DeviceInfo()
    {
    }

    @Override
    public int GetLength() throws XDRException
    {
        int nLength = 0;
        if(!bSubMessageFlag)
        {
            nLength += Serializer.GetIntLength(GetID());
        }
        nLength += Serializer.GetStringLength(this.machineId, "");
        nLength += Serializer.GetStringLength(this.mac, "");
        nLength += Serializer.GetStringLength(this.udid, "");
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
        Serializer.SaveString(SaveStream, this.machineId, "");
        Serializer.SaveString(SaveStream, this.mac, "");
        Serializer.SaveString(SaveStream, this.udid, "");
    }
    
    @Override
    public byte[] Save() throws IOException, XDRException
    {
        // The array is exactly GetLength() bytes, so each string written below must also be
        // counted there or the ByteBuffer overflows.
        byte[] Stream = new byte[this.GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        
        // message id
        if(!bSubMessageFlag)
        {
            SaveStream.putInt(GetID());
        }
        Serializer.SaveString(SaveStream, this.machineId, "");
        Serializer.SaveString(SaveStream, this.mac, "");
        Serializer.SaveString(SaveStream, this.udid, "");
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
            // The ID is checked before any string is read, so a stream of another type leaves the
            // three fields unchanged.
            if(GetID() != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        this.machineId = Serializer.LoadString(LoadStream, "");
        this.mac = Serializer.LoadString(LoadStream, "");
        this.udid = Serializer.LoadString(LoadStream, "");
    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        // The start must lie inside the array: for a 24-byte array, offsets 0 through 23 pass and
        // 24 or -1 throws.
        if (offset >= Stream.length || offset < 0)
        {
            throw new XDRException("DeviceInfo.Load() - Invalid value of offset");
        }
        
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        
        ((Buffer) LoadStream).position(offset);

        // message id
        if(!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if(GetID() != nTempMsgID) {   
                throw new XDRException("DeviceInfo.Load() - Invalid message identifier");
            }
        }
        this.machineId = Serializer.LoadString(LoadStream, "");
        this.mac = Serializer.LoadString(LoadStream, "");
        this.udid = Serializer.LoadString(LoadStream, "");
        // Bytes consumed from offset to the end of udid; starting at 6 and ending at 48 returns
        // 42.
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
