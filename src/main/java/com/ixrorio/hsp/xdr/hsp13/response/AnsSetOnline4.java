/*
 * Holds a response of a header, a first-login flag and an item-delivery string, and converts it to
 * and from bytes with the fields in that fixed order. A leading message ID comes before them
 * unless the sub-message flag is set, in which case the ID is left out. Save writes to a stream,
 * or into a new array sized by GetLength. Load reads from a stream, or from an array at an offset
 * and reports how many bytes it consumed.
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

public class AnsSetOnline4 implements IMessage {

    public static final int nMsgID = 37721306;
    public AnsHeader header;
    public boolean  firstLogin;
    public String   itemDeliveryInfo;
    

    private boolean bSubMessageFlag = false;
    public AnsSetOnline4() {
        // Created here because every length, save and load call passes header to Serializer, and
        // none of them allocates one.
        header = new AnsHeader();
    }

    public int GetID() { return nMsgID; }

    public String GetName() { return "AnsSetOnline4"; }

    public int GetLength() throws XDRException {
        int nLength = 0;
        if (!bSubMessageFlag ) nLength += Serializer.GetIntLength ( nMsgID );
        nLength += Serializer.GetMessageLength ( header );
        nLength += Serializer.GetBooleanLength ( firstLogin );
        nLength += Serializer.GetStringLength ( itemDeliveryInfo,  "" );
        return nLength;
    }

    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);
        if (!bSubMessageFlag ) SaveStream.writeInt ( nMsgID );
        Serializer.SaveMessage ( SaveStream, header );
        Serializer.SaveBoolean ( SaveStream, firstLogin );
        Serializer.SaveString ( SaveStream, itemDeliveryInfo,  "" );
    }

    public byte[] Save() throws IOException,XDRException {
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        // putInt uses ByteBuffer's default big-endian order, which matches writeInt in the stream
        // overload, so both Save forms emit the same bytes for the ID.
        if (!bSubMessageFlag ) SaveStream.putInt ( nMsgID );
        Serializer.SaveMessage ( SaveStream, header );
        Serializer.SaveBoolean ( SaveStream, firstLogin );
        Serializer.SaveString ( SaveStream, itemDeliveryInfo,  "" );
        return Stream;
    }

    public void Load(InputStream Stream) throws IOException,XDRException {
        DataInputStream LoadStream = new DataInputStream(Stream);
        int nTempMsgID;
        if (!bSubMessageFlag ){
            nTempMsgID = LoadStream.readInt();
            // The check runs before the header or any field is read, so a wrong ID leaves the
            // object's earlier values untouched.
            if ( nMsgID != nTempMsgID ) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage ( LoadStream, header );
        firstLogin = Serializer.LoadBoolean ( LoadStream );
        itemDeliveryInfo = Serializer.LoadString ( LoadStream,  "" );
    }

    public int Load(byte[] Stream, int offset) throws XDRException, IOException {
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException("AnsSetOnline4.Load() - Invalid value of offset");
        }
        int nTempMsgID;
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);
        if (!bSubMessageFlag ) {
            nTempMsgID = LoadStream.getInt();
            if ( nMsgID != nTempMsgID ) { 
                throw new XDRException("AnsSetOnline4.Load() - Invalid message identifier");
            }
        }
        Serializer.LoadMessage ( LoadStream, header );
        firstLogin = Serializer.LoadBoolean ( LoadStream );
        itemDeliveryInfo = Serializer.LoadString ( LoadStream,  "" );
        // Returns the bytes consumed so a caller can step past this message; for example, a read
        // from offset 8 that ends at position 40 returns 32.
        return LoadStream.position() - offset;
    }

    public void SetSubMessageFlag (boolean bSubMessageFlag){
        this.bSubMessageFlag = bSubMessageFlag;
    }
    public boolean GetSubMessageFlag (){
        return bSubMessageFlag;
    }
}
