/*
 * Converts a request holding a request header and one long member number to and from bytes. Both
 * Save methods write an optional message id, then the header, then the number, and both Load
 * methods read them back in that order; GetLength sizes the array for the byte-array Save from the
 * same fields.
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

public class ReqGetAchieveTotalList implements IMessage
{
    /**
     * Leading int of the encoding unless the sub-message flag is set; a Load that reads any other
     * value there throws XDRException.
     */
    public static final int nMsgID = 161266954;

    public ReqHeader header;
    public long memberNo;

    /**
     * Shared by all serialization methods: when true the id is left out of the length, the output
     * and the load check, so writer and reader must agree on it.
     */
    private boolean bSubMessageFlag;

    public ReqGetAchieveTotalList()
    {
        header = new ReqHeader();
        bSubMessageFlag = false;
    }

    public int GetID()
    {
        return nMsgID;
    }

    public String GetName()
    {
        return "ReqGetAchieveTotalList";
    }

    public int GetLength()
        throws XDRException
    {
        int nLength = 0;

        if (bSubMessageFlag == false)
        {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        // The total is the id length when the flag is false, plus the header length and one long
        // length; with the flag true only the last two remain.
        nLength += Serializer.GetMessageLength(header);
        nLength += Serializer.GetLongLength(memberNo);

        return nLength;
    }

    public void Save(OutputStream Stream)
        throws java.io.IOException, XDRException
    {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (bSubMessageFlag == false)
        {
            SaveStream.writeInt(nMsgID);
        }

        // Save data of header member element of ReqHeader.
        Serializer.SaveMessage(SaveStream,header);
        // Save data of memberNo member element of long.
        Serializer.SaveLong(SaveStream,memberNo);
    }

    public byte[] Save()
        throws java.io.IOException, XDRException
    {
        // Sized by GetLength, so a field written here but not counted there leaves the buffer
        // short.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (bSubMessageFlag == false)
        {
            SaveStream.putInt(nMsgID);
        }

        // Save data of header member element of ReqHeader.
        Serializer.SaveMessage(SaveStream,header);
        // Save data of memberNo member element of long.
        Serializer.SaveLong(SaveStream,memberNo);

        return Stream;
    }

    /**
     * Reads from the stream's current position and passes the existing header object to be filled
     * rather than creating a new one.
     */
    public void Load(InputStream Stream)
        throws IOException, XDRException
    {
        DataInputStream LoadStream = new DataInputStream(Stream);
        int nTempMsgID;

        if (bSubMessageFlag == false)
        {
            nTempMsgID = LoadStream.readInt();

            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        // Load data of header member element of ReqHeader.
        Serializer.LoadMessage(LoadStream,header);
        // Load data of memberNo member element of long.
        memberNo = Serializer.LoadLong(LoadStream);
    }

    public int Load(byte[] Stream, int offset)
        throws IOException, XDRException
    {
        // A negative offset, or one at or past the end of the array, is rejected before any byte
        // is read.
        if (offset >= Stream.length || offset < 0)
        {
            throw new XDRException("ReqGetAchieveTotalList.Load() - Invalid value of offset");
        }

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        int nTempMsgID;

        if (bSubMessageFlag == false)
        {
            nTempMsgID = LoadStream.getInt();

            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("ReqGetAchieveTotalList.Load() - Invalid message identifier");
            }
        }

        // Load data of header member element of ReqHeader.
        Serializer.LoadMessage(LoadStream,header);
        // Load data of memberNo member element of long.
        memberNo = Serializer.LoadLong(LoadStream);

        // Returns the bytes consumed from the offset, e.g. offset 4 and an end position of 24 give
        // 20.
        return LoadStream.position() - offset;
    }

    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return bSubMessageFlag;
    }

};
