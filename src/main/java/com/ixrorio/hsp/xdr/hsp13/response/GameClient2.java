/*
 * Converts a response record to and from bytes: a nested GameInfo message, then one int and five
 * strings. It supports an OutputStream, an InputStream or a byte array. GetLength, both Save
 * methods and both Load methods visit the fields in the same order, so a field added to one must
 * be added to all five at the same place. Unless SetSubMessageFlag(true) is called, a 4-byte
 * message identifier comes first, and Load checks it before reading any field.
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

public class GameClient2 implements IMessage 
{
	public final static int nMsgID = 104442938;
	public int GetID()
	{
		return nMsgID;
	}
	public String GetName()
	{
		return "GameClient2";
	}
	public GameClient2()
	{
		// Load hands info to Serializer.LoadMessage without assigning a result, so info must
		// already exist; creating it here lets a fresh instance be loaded at once. The int starts
		// at 0 and the strings at null.
		info = new GameInfo();
		bSubMessageFlag = false;
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		// Only a standalone message carries the identifier header; with the sub-message flag set
		// it is left out of the count.
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(104442938);
		}
		nLength += Serializer.GetMessageLength(info);
		nLength += Serializer.GetIntLength(osNo);
		nLength += Serializer.GetStringLength(bundleId, "");
		nLength += Serializer.GetStringLength(customUrl, "");
		nLength += Serializer.GetStringLength(statusCode, "");
		nLength += Serializer.GetStringLength(marketUrl, "");
		nLength += Serializer.GetStringLength(reserved, "");
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
		{
			// writeInt emits the identifier as 4 big-endian bytes; this literal must stay equal to
			// nMsgID, which GetID reports.
			SaveStream.writeInt(104442938);
		}
		Serializer.SaveMessage(SaveStream, info);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveString(SaveStream, bundleId, "");
		Serializer.SaveString(SaveStream, customUrl, "");
		Serializer.SaveString(SaveStream, statusCode, "");
		Serializer.SaveString(SaveStream, marketUrl, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}
	
    public byte[] Save() throws IOException, XDRException{
            // The array is sized from GetLength, so the writes below must total exactly that;
            // writing more throws BufferOverflowException.
            byte[] Stream = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if (!bSubMessageFlag)
            {
                    SaveStream.putInt(104442938);
            }
		Serializer.SaveMessage(SaveStream, info);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveString(SaveStream, bundleId, "");
		Serializer.SaveString(SaveStream, customUrl, "");
		Serializer.SaveString(SaveStream, statusCode, "");
		Serializer.SaveString(SaveStream, marketUrl, "");
		Serializer.SaveString(SaveStream, reserved, "");
            return Stream;
    }	
    
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (104442938 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, info);
		osNo = Serializer.LoadInt(LoadStream);
		bundleId = Serializer.LoadString(LoadStream, "");
		customUrl = Serializer.LoadString(LoadStream, "");
		statusCode = Serializer.LoadString(LoadStream, "");
		marketUrl = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
	}
	
	 public int Load(byte [] Stream, int offset) throws IOException, XDRException {
		 
		 	// Only offsets from 0 to Stream.length - 1 pass, so an empty array always throws; too
		 	// few bytes for the header make getInt throw BufferUnderflowException.
		 	if(offset >= Stream.length || offset < 0) throw new XDRException("GameClient2.Load() - Invalid value of offset");
		 
	        ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
	        LoadStream.position(offset);
	        	
            if (!bSubMessageFlag)
            {
                    int nTempMsgID = LoadStream.getInt();
                    if (104442938 != nTempMsgID)
                            throw new XDRException("GameClient2.Load() - Invalid message identifier");
            }
	        
	 		Serializer.LoadMessage(LoadStream, info);
	 		osNo = Serializer.LoadInt(LoadStream);
	 		bundleId = Serializer.LoadString(LoadStream, "");
	 		customUrl = Serializer.LoadString(LoadStream, "");
	 		statusCode = Serializer.LoadString(LoadStream, "");
	 		marketUrl = Serializer.LoadString(LoadStream, "");
	 		reserved = Serializer.LoadString(LoadStream, "");	 		
	        // Returns the bytes consumed, not the end position: starting at offset 8 and ending at
	        // position 60 gives 52, which the caller adds to offset to reach the next record.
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

	public GameInfo info;
	public int osNo;
	public String bundleId;
	public String customUrl;
	public String statusCode;
	public String marketUrl;
	public String reserved;
	private boolean bSubMessageFlag;
}
