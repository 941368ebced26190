/*
 * Carries a key string and an iv string as an IMessage, writing and reading them as two positional
 * strings after an optional fixed ID header. The sub-message flag decides whether that ID is
 * counted, written and checked. GetLength, both Save overloads and both Load overloads must keep
 * key before iv for the layout to round-trip.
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
 * AesKey
 * 
 **/

 
public class AesKey implements IMessage
{
    public static final int nMsgID = 147715066;

    @Override
    public int GetID()
    {
        return nMsgID;
    }
    
    @Override
    public String GetName()
    {
        return "AesKey";
    }
    
    /**
     * Defaults to false, so a fresh instance writes and expects the ID unless a caller turns the
     * flag on first.
     */
    private boolean bSubMessageFlag = false;

    /**  key **/
    public String key;
    /**  iv **/
    public String iv;
    
    public AesKey()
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
        nLength += Serializer.GetStringLength(this.key, "");
        nLength += Serializer.GetStringLength(this.iv, "");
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
        // key is written before iv, and both load paths read them back in that order.
        Serializer.SaveString(SaveStream, this.key, "");
        Serializer.SaveString(SaveStream, this.iv, "");
    }
    
    @Override
    public byte[] Save() throws IOException, XDRException
    {
        // Sized from GetLength(); every write below must be counted there, or the ByteBuffer
        // overflows before iv is written.
        byte[] Stream = new byte[this.GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        
        // message id
        if(!bSubMessageFlag)
        {
            SaveStream.putInt(GetID());
        }
        Serializer.SaveString(SaveStream, this.key, "");
        Serializer.SaveString(SaveStream, this.iv, "");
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
            // The ID is checked before any string is read, so a stream of another type leaves key
            // and iv unchanged.
            if(GetID() != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        this.key = Serializer.LoadString(LoadStream, "");
        this.iv = Serializer.LoadString(LoadStream, "");
    }

    @Override
    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        // Valid offsets run from 0 to the array length minus one; for a 16-byte array, 16 or -1
        // throws.
        if (offset >= Stream.length || offset < 0)
        {
            throw new XDRException("AesKey.Load() - Invalid value of offset");
        }
        
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        
        ((Buffer) LoadStream).position(offset);

        // message id
        if(!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if(GetID() != nTempMsgID) {   
                throw new XDRException("AesKey.Load() - Invalid message identifier");
            }
        }
        this.key = Serializer.LoadString(LoadStream, "");
        this.iv = Serializer.LoadString(LoadStream, "");
        // Bytes this message took, from offset to the end of iv; a caller adds it to offset to
        // reach the next data.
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
