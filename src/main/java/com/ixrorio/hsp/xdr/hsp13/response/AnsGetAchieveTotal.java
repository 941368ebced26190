/*
 * Converts a response holding a header and two ints, a total score and a total count, to and from
 * bytes, through a stream or a byte array. Each path handles an optional identifier, then the
 * header, then the score, then the count. GetLength sums those parts so the array form of Save can
 * allocate an exact buffer. The sub-message flag, read by the length, save and load methods,
 * removes the identifier from all of them when set, so writer and reader must agree on it.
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

public class AnsGetAchieveTotal implements IMessage
{
    /**
     * Compared with the first int read on load, which throws on any other value.
     */
    public static final int nMsgID = 112229402;
    public AnsHeader header = new AnsHeader();
    /**
     * Written and read right after the header, before the count; swapping the order on only one
     * side would swap the two values on the other.
     */
    public int achievedTotalScore;
    public int achievedTotalCount;
    
    private boolean bSubMessageFlag= false;
    
    public int GetID()
    {
        return AnsGetAchieveTotal.nMsgID;
    }

    public String GetName()
    {
        return new String("AnsGetAchieveTotal");
    }

    public int GetLength() throws XDRException
    {
        int nLength= 0;

        if(bSubMessageFlag == false) 
            nLength += Serializer.GetIntLength(nMsgID);  // Identifier
        nLength += Serializer.GetMessageLength(header);
        // With the flag clear the total is the identifier length plus the header length plus two
        // int lengths; setting the flag drops only the identifier.
        nLength += Serializer.GetIntLength(achievedTotalScore);
        nLength += Serializer.GetIntLength(achievedTotalCount);
        return nLength;
    }

    public void Save(OutputStream Stream) throws IOException, XDRException
    {
        DataOutputStream SaveStream= new DataOutputStream(Stream);

        if(bSubMessageFlag == false) 
            SaveStream.writeInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveInt(SaveStream, achievedTotalScore);
        Serializer.SaveInt(SaveStream, achievedTotalCount);
    }

    public byte[] Save() throws IOException, XDRException
    {
        // The array is exactly GetLength bytes, so every write below must produce the sizes
        // GetLength counted or the ByteBuffer put throws.
        byte[] Stream= new byte[this.GetLength()];
        ByteBuffer SaveStream= ByteBuffer.wrap(Stream);

        if(bSubMessageFlag == false)    
            SaveStream.putInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveInt(SaveStream, achievedTotalScore);
        Serializer.SaveInt(SaveStream, achievedTotalCount);
        
        return Stream;
    }

    public void Load(InputStream Stream) throws IOException, XDRException
    {
        DataInputStream LoadStream= new DataInputStream(Stream);
        
        if(bSubMessageFlag == false)
        {
            // readInt throws EOFException if the stream ends before four bytes arrive.
            int nTempMsgID= LoadStream.readInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        // The ints are assigned straight from the input, so a failed read partway leaves the score
        // updated and the count from before.
        achievedTotalScore= Serializer.LoadInt(LoadStream);
        achievedTotalCount= Serializer.LoadInt(LoadStream);
    }

    public int Load(byte[] Stream, 
                    int offset) throws IOException, XDRException
    {
        // Only offsets from 0 to the array length minus one are accepted; a 16-byte array rejects
        // 16.
        if(offset >= Stream.length || offset < 0) 
            throw new XDRException("AnsGetAchieveTotal.Load() - Invalid value of offset");
        
        ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        if(bSubMessageFlag == false)    
        {
            int nTempMsgID= LoadStream.getInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("AnsGetAchieveTotal.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        achievedTotalScore= Serializer.LoadInt(LoadStream);
        achievedTotalCount= Serializer.LoadInt(LoadStream);
        
        // Gives the bytes read, so a caller can continue at offset plus this value.
        return (LoadStream.position() - offset);
    }
    
    /**
     * Must be set before calling GetLength, Save or Load.
     */
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag= bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return this.bSubMessageFlag;
    }
};
