/*
 * Converts a response holding a header and a delivery response to and from bytes, through a stream
 * or a byte array. Each save and load handles an optional identifier, then the header, then the
 * delivery response. GetLength sums the same three parts, and the array form of Save relies on
 * that sum to size its buffer. The sub-message flag is read by the length, save and load methods,
 * and setting it removes the identifier from all of them.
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

/**
 * Response message carrying the result of finishing an item delivery.
 */
public class AnsFinishItemDelivery implements IMessage
{
    /**
     * Compared with the first int of the input on load; a mismatch throws and leaves both fields
     * unchanged.
     */
    public static final int nMsgID = 187424202;
    public AnsHeader header = new AnsHeader();
    public DeliveryResponse deliveryResponse = new DeliveryResponse();

    private boolean bSubMessageFlag= false;

    public int GetID()
    {
        return AnsFinishItemDelivery.nMsgID;
    }
    
    public String GetName()
    {
        return new String("AnsFinishItemDelivery");
    }
    
    public int GetLength() throws XDRException
    {
        int nLength= 0;

        if(bSubMessageFlag == false)
            nLength += Serializer.GetIntLength(nMsgID);  // Identifier
        nLength += Serializer.GetMessageLength(header);
        // With the flag clear the length is the identifier length plus the header length plus the
        // delivery response length.
        nLength += Serializer.GetMessageLength(deliveryResponse);
        return nLength;
    }

    public void Save(OutputStream Stream) throws IOException, XDRException
    {
        DataOutputStream SaveStream= new DataOutputStream(Stream);
        
        if(bSubMessageFlag == false)
            SaveStream.writeInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveMessage(SaveStream, deliveryResponse);
    }

    public byte[] Save() throws IOException, XDRException
    {
        // Allocates exactly GetLength bytes, so an inner message that writes more than it reports
        // makes the ByteBuffer put throw.
        byte[] Stream= new byte[this.GetLength()];
        ByteBuffer SaveStream= ByteBuffer.wrap(Stream);
        
        if(bSubMessageFlag == false)
            SaveStream.putInt(nMsgID);
        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveMessage(SaveStream, deliveryResponse);
        
        return Stream;
    }

    public void Load(InputStream Stream) throws IOException, XDRException
    {
        DataInputStream LoadStream= new DataInputStream(Stream);
        
        if(bSubMessageFlag == false)
        {
            int nTempMsgID= LoadStream.readInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        // The delivery response is read after the header, matching the save order; reading them in
        // the other order would misread both.
        Serializer.LoadMessage(LoadStream, deliveryResponse);
    }

    public int Load(byte[] Stream, 
                    int offset) throws IOException, XDRException
    {
        // An offset equal to the array length or below zero is rejected before wrapping, for
        // example 12 or -1 for a 12-byte array.
        if(offset >= Stream.length || offset < 0) 
            throw new XDRException("AnsFinishItemDelivery.Load() - Invalid value of offset");
        
        ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);
        if(bSubMessageFlag == false)
        {
            int nTempMsgID= LoadStream.getInt();
            if(nMsgID != nTempMsgID)
                throw new XDRException("AnsFinishItemDelivery.Load() - Invalid message identifier");
        }
        Serializer.LoadMessage(LoadStream, header);
        Serializer.LoadMessage(LoadStream, deliveryResponse);
        
        // The difference between the end position and the start offset is the number of bytes this
        // message took.
        return (LoadStream.position() - offset);
    }
     
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag= bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return this.bSubMessageFlag;
    }
};
