/*
 * Converts a response made only of a header to and from bytes, with an optional leading message ID
 * controlled by the sub-message flag. The length, save and load methods each apply the same flag
 * test and the same order, ID then header. Output from either Save overload can therefore be read
 * by either Load overload when both sides hold the same flag.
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
import java.nio.ByteBuffer;

public class AnsSetRankingScoreList implements IMessage {

    public static final int nMsgID = 56325866;
    public AnsHeader header;
    

    /**
     * Private and false by default; only SetSubMessageFlag changes it, and every serialisation
     * method reads it afresh on each call.
     */
    private boolean bSubMessageFlag = false;
    public AnsSetRankingScoreList() {
        header = new AnsHeader();
    }

    public int GetID() { return nMsgID; }

    public String GetName() { return "AnsSetRankingScoreList"; }

    public int GetLength() throws XDRException {
        int nLength = 0;
        if (!bSubMessageFlag ) nLength += Serializer.GetIntLength ( nMsgID );
        nLength += Serializer.GetMessageLength ( header );
        return nLength;
    }

    /**
     * Each call wraps the caller's stream anew and keeps no state between calls, so Save can be
     * repeated on different streams.
     */
    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if (!bSubMessageFlag ) SaveStream.writeInt ( nMsgID );
        Serializer.SaveMessage ( SaveStream, header );
    }

    public byte[] Save() throws IOException,XDRException {
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        if (!bSubMessageFlag ) SaveStream.putInt ( nMsgID );
        Serializer.SaveMessage ( SaveStream, header );
        return Stream;
    }

    public void Load(InputStream Stream) throws IOException,XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);
        int nTempMsgID;
        if (!bSubMessageFlag ){
            nTempMsgID = LoadStream.readInt();
            // The stream overload has no offset to validate; its only check is the message ID.
            if ( nMsgID != nTempMsgID ) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage ( LoadStream, header );
    }

    public int Load(byte[] Stream, int offset) throws XDRException, IOException {
        // Both bounds are checked before wrapping: an offset of -1 or of Stream.length is rejected
        // with XDRException.
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException("AnsSetRankingScoreList.Load() - Invalid value of offset");
        }
        int nTempMsgID;
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);
        if (!bSubMessageFlag ) {
            nTempMsgID = LoadStream.getInt();
            if ( nMsgID != nTempMsgID ) { 
                throw new XDRException("AnsSetRankingScoreList.Load() - Invalid message identifier");
            }
        }
        Serializer.LoadMessage ( LoadStream, header );
        return LoadStream.position() - offset;
    }

    public void SetSubMessageFlag (boolean bSubMessageFlag){
        this.bSubMessageFlag = bSubMessageFlag;
    }
    public boolean GetSubMessageFlag (){
        return bSubMessageFlag;
    }
}
