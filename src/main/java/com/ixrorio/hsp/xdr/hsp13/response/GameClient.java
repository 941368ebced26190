/*
 * Encodes a game client record as a binary message: a nested GameInfo message, then an int, then
 * four strings. GetLength, both Save methods and both Load methods walk that same order, and
 * Save() sizes its array from GetLength. The bSubMessageFlag state decides, for every one of these
 * methods, whether a leading four-byte ID is present.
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

public class GameClient implements IMessage
{
    // --------------------------------------------------------------------------------
    // [public] Field
    // --------------------------------------------------------------------------------
    // [public] Constant
    public static final int  nMsgID = 47012378;    // Message ID

    // [public] Field
    public GameInfo info = new GameInfo(); // /* 게임관련 정보 명세 */
    public int osNo;                    // /* 기기 타입 정보 */
    public String bundleId;                // /* 기기 타입 구분자 */
    public String customUrl;            // /* 중계 웹 페이지로 연결 가능한 Custom URL*/
    public String statusCode;            // /* 링크 가용성 */
    public String reserved;                // /* 예약 영역 */

    // --------------------------------------------------------------------------------
    // [private] Field
    // --------------------------------------------------------------------------------
    private boolean   bSubMessageFlag = false; // Sub Message Flag

    // --------------------------------------------------------------------------------
    // [public] Method
    // --------------------------------------------------------------------------------
    public int GetID()
    {
        return nMsgID;
    }

    public String GetName()
    {
        return "GameClient";
    }

    /**
     * The total is the optional ID, plus the nested info message's length as Serializer reports
     * it, plus osNo and four strings. Save() depends on this total to size its array exactly.
     */
    public int GetLength() throws XDRException
    {
        int nLength = 0;

        // Calculate the length of Message ID
        if( false == bSubMessageFlag )
        {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        // Calculate the length of Message Fields
        nLength += Serializer.GetMessageLength(info);
        nLength += Serializer.GetIntLength(osNo);
        nLength += Serializer.GetStringLength(bundleId, "");
        nLength += Serializer.GetStringLength(customUrl, "");
        nLength += Serializer.GetStringLength(statusCode, "");
        nLength += Serializer.GetStringLength(reserved, "");

        return nLength;
    }

    /**
     * Writes the same layout as Save() but straight to the caller's stream, with no sizing pass.
     */
    public void Save(OutputStream Stream) throws IOException, XDRException
    {
        DataOutputStream SaveStream;

        SaveStream = new DataOutputStream(Stream);

        // Write Message ID
        if( false == bSubMessageFlag )
        {
            SaveStream.writeInt(nMsgID);
        }

        // Write Message Fields
        Serializer.SaveMessage(SaveStream, info);
        Serializer.SaveInt(SaveStream, osNo);
        Serializer.SaveString(SaveStream, bundleId, "");
        Serializer.SaveString(SaveStream, customUrl, "");
        Serializer.SaveString(SaveStream, statusCode, "");
        Serializer.SaveString(SaveStream, reserved, "");
    }

    public byte[] Save() throws IOException, XDRException
    {
        // Create byte array
        byte[] Stream = new byte[GetLength()];
        // wrap shares the array, so the bytes put here are exactly what Save() returns.
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        // Write Message ID
        if( false == bSubMessageFlag )
        {
            SaveStream.putInt(nMsgID);
        }

        // Write Message Fields
        Serializer.SaveMessage(SaveStream, info);
        Serializer.SaveInt(SaveStream, osNo);
        Serializer.SaveString(SaveStream, bundleId, "");
        Serializer.SaveString(SaveStream, customUrl, "");
        Serializer.SaveString(SaveStream, statusCode, "");
        Serializer.SaveString(SaveStream, reserved, "");

        return Stream;
    }

    /**
     * The ID check fails before any field changes. After that, the info field keeps pointing to
     * the same object, which Serializer.LoadMessage is handed to fill, and the remaining fields
     * are overwritten.
     */
    public void Load(InputStream Stream) throws IOException, XDRException
    {
        int nTempMsgID;
        DataInputStream LoadStream;

        LoadStream = new DataInputStream(Stream);

        // Read Message ID
        if( false == bSubMessageFlag )
        {
            nTempMsgID = LoadStream.readInt();
            if( nMsgID != nTempMsgID )
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        // Read Message Fields
        Serializer.LoadMessage(LoadStream, info);
        osNo = Serializer.LoadInt(LoadStream);
        bundleId = Serializer.LoadString(LoadStream, "");
        customUrl = Serializer.LoadString(LoadStream, "");
        statusCode = Serializer.LoadString(LoadStream, "");
        reserved = Serializer.LoadString(LoadStream, "");

    }

    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        int nTempMsgID;

        // Offsets must lie between 0 and length-1; for example, a 20-byte array rejects 20 and -1.
        if( offset >= Stream.length || 0 > offset )
        {
            throw new XDRException("GameClient.Load() - Invalid value of offset");
        }
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);

        // Read Message ID
        if( false == bSubMessageFlag )
        {
            nTempMsgID = LoadStream.getInt();
            if( nMsgID != nTempMsgID )
            {
                throw new XDRException("GameClient.Load() - Invalid message identifier");
            }
        }

        // Read Message Fields
        Serializer.LoadMessage(LoadStream, info);
        osNo = Serializer.LoadInt(LoadStream);
        bundleId = Serializer.LoadString(LoadStream, "");
        customUrl = Serializer.LoadString(LoadStream, "");
        statusCode = Serializer.LoadString(LoadStream, "");
        reserved = Serializer.LoadString(LoadStream, "");

        // Returns the bytes consumed from offset. For example, offset 4 ending at position 60
        // gives 56, which lets the caller step past this message.
        return LoadStream.position() - offset;
    }

    /**
     * Must match between writer and reader; when true, GetLength, Save and Load all skip the ID
     * alike.
     */
    public void SetSubMessageFlag(boolean bFlag)
    {
        bSubMessageFlag = bFlag;
    }

    public boolean GetSubMessageFlag( )
    {
        return bSubMessageFlag;
    }
}
