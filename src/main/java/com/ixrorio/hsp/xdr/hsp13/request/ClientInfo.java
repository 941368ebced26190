/*
 * Describes the game client (service, versions, region, time zone, carrier, market, model, a
 * nested DeviceInfo and a reserved string) and converts it to and from a positional binary form
 * under the IMessage contract. After an optional ID header come eight strings, then the DeviceInfo
 * handled through Serializer's message calls, then the reserved string. GetLength, both Save
 * overloads and both Load overloads walk this same order, so adding or moving a field means
 * changing all five together. The byte-array Save relies on GetLength, including the nested
 * message's length, to size its buffer exactly.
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
 * 클라이언트 정보.
 * 
 **/

 
public class ClientInfo implements IMessage
{
    public static final int nMsgID = 15825866;

    @Override
    public int GetID()
    {
        return nMsgID;
    }
    
    @Override
    public String GetName()
    {
        return "ClientInfo";
    }
    
    /**
     * Defaults to false, so a standalone ClientInfo writes and expects its own ID unless a caller
     * sets the flag.
     */
    private boolean bSubMessageFlag = false;

    /** 게임 서비스명 **/
    public String serviceDomain;
    /** 게임 버전 **/
    public String gameVersion;
    /** 게임 클라이언트 OS 버전 **/
    public String osVersion;
    /** 국가코드(국가번호) **/
    public String countryCode;
    /** 표준 시간대 **/
    public String timeZone;
    /** 게임 클라이언트 통신사 정보 **/
    public String telecom;
    /** 게임 클라이언트 마켓코드 **/
    public String marketCode;
    /** 게임 클라이언트 모델명 **/
    public String deviceModel;
    /**
     * Created with the object so the save and load paths have an instance by default. Load passes
     * this instance to Serializer instead of assigning a new one, so the field keeps the same
     * object.
     */
    public DeviceInfo deviceInfo = new DeviceInfo();
    /** 추가 정보 **/
    public String reserved;
    
    public ClientInfo()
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
        nLength += Serializer.GetStringLength(this.serviceDomain, "");
        nLength += Serializer.GetStringLength(this.gameVersion, "");
        nLength += Serializer.GetStringLength(this.osVersion, "");
        nLength += Serializer.GetStringLength(this.countryCode, "");
        nLength += Serializer.GetStringLength(this.timeZone, "");
        nLength += Serializer.GetStringLength(this.telecom, "");
        nLength += Serializer.GetStringLength(this.marketCode, "");
        nLength += Serializer.GetStringLength(this.deviceModel, "");
        // Counted through Serializer to match the SaveMessage calls in both Save overloads. Its
        // place between deviceModel and reserved is part of the layout.
        nLength += Serializer.GetMessageLength(this.deviceInfo);
        nLength += Serializer.GetStringLength(this.reserved, "");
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
        // Wire order starts here: the eight strings in declaration order, then the device, then
        // reserved.
        Serializer.SaveString(SaveStream, this.serviceDomain, "");
        Serializer.SaveString(SaveStream, this.gameVersion, "");
        Serializer.SaveString(SaveStream, this.osVersion, "");
        Serializer.SaveString(SaveStream, this.countryCode, "");
        Serializer.SaveString(SaveStream, this.timeZone, "");
        Serializer.SaveString(SaveStream, this.telecom, "");
        Serializer.SaveString(SaveStream, this.marketCode, "");
        Serializer.SaveString(SaveStream, this.deviceModel, "");
        Serializer.SaveMessage(SaveStream, this.deviceInfo);
        Serializer.SaveString(SaveStream, this.reserved, "");
    }
    
    @Override
    public byte[] Save() throws IOException, XDRException
    {
        // The array is exactly GetLength() bytes, so every write below, the nested device
        // included, must be counted there or the ByteBuffer overflows.
        byte[] Stream = new byte[this.GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        
        // message id
        if(!bSubMessageFlag)
        {
            SaveStream.putInt(GetID());
        }
        Serializer.SaveString(SaveStream, this.serviceDomain, "");
        Serializer.SaveString(SaveStream, this.gameVersion, "");
        Serializer.SaveString(SaveStream, this.osVersion, "");
        Serializer.SaveString(SaveStream, this.countryCode, "");
        Serializer.SaveString(SaveStream, this.timeZone, "");
        Serializer.SaveString(SaveStream, this.telecom, "");
        Serializer.SaveString(SaveStream, this.marketCode, "");
        Serializer.SaveString(SaveStream, this.deviceModel, "");
        Serializer.SaveMessage(SaveStream, this.deviceInfo);
        Serializer.SaveString(SaveStream, this.reserved, "");
        return Stream;
    }

    @Override
    public void Load(InputStream Stream) throws IOException, XDRException
    {
        DataInputStream LoadStream = new DataInputStream(Stream);
        //  message id
        if(!bSubMessageFlag)
        {
            // The ID is verified before any field is read, so a stream of another type leaves this
            // object unchanged.
            int nTempMsgID = LoadStream.readInt();
            if(GetID() != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        this.serviceDomain = Serializer.LoadString(LoadStream, "");
        this.gameVersion = Serializer.LoadString(LoadStream, "");
        this.osVersion = Serializer.LoadString(LoadStream, "");
        this.countryCode = Serializer.LoadString(LoadStream, "");
        this.timeZone = Serializer.LoadString(LoadStream, "");
        this.telecom = Serializer.LoadString(LoadStream, "");
        this.marketCode = Serializer.LoadString(LoadStream, "");
        this.deviceModel = Serializer.LoadString(LoadStream, "");
        // Fills this.deviceInfo in place. It sits between deviceModel and reserved, and reading it
        // out of order would shift every later string.
        Serializer.LoadMessage(LoadStream, this.deviceInfo);
        this.reserved = Serializer.LoadString(LoadStream, "");
    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        // The start must lie inside the array: for a 40-byte array, offsets 0 through 39 pass and
        // 40 or -1 throws.
        if (offset >= Stream.length || offset < 0)
        {
            throw new XDRException("ClientInfo.Load() - Invalid value of offset");
        }
        
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        
        ((Buffer) LoadStream).position(offset);

        // message id
        if(!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if(GetID() != nTempMsgID) {   
                throw new XDRException("ClientInfo.Load() - Invalid message identifier");
            }
        }
        this.serviceDomain = Serializer.LoadString(LoadStream, "");
        this.gameVersion = Serializer.LoadString(LoadStream, "");
        this.osVersion = Serializer.LoadString(LoadStream, "");
        this.countryCode = Serializer.LoadString(LoadStream, "");
        this.timeZone = Serializer.LoadString(LoadStream, "");
        this.telecom = Serializer.LoadString(LoadStream, "");
        this.marketCode = Serializer.LoadString(LoadStream, "");
        this.deviceModel = Serializer.LoadString(LoadStream, "");
        Serializer.LoadMessage(LoadStream, this.deviceInfo);
        this.reserved = Serializer.LoadString(LoadStream, "");
        // Bytes consumed, nested device included; starting at offset 4 and ending at position 120
        // returns 116, and the caller adds that to offset to continue.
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
