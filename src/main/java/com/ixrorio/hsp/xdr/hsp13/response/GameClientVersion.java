/*
 * Converts a response record of three strings to and from stream and byte-array forms. GetLength,
 * both Save methods and both Load methods must keep the same field order. A 4-byte message
 * identifier leads the data unless the sub-message flag is set, and Load rejects input whose
 * leading identifier differs.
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

public class GameClientVersion implements IMessage
{
	public final static int nMsgID = 17663946;
	public int GetID()
	{
		return nMsgID;
	}
	public String GetName()
	{
		return "GameClientVersion";
	}
	public GameClientVersion()
	{
		// The three strings stay null until they are assigned or loaded.
		bSubMessageFlag = false;
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if (!bSubMessageFlag)
		{
			// The 4-byte identifier counts only for a standalone message; Save() sizes its array
			// from this total, so it must match what gets written.
			nLength += Serializer.GetIntLength(17663946);
		}
		nLength += Serializer.GetStringLength(gameVer, "");
		nLength += Serializer.GetStringLength(platformVer, "");
		nLength += Serializer.GetStringLength(reserved, "");
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(17663946);
		}
		Serializer.SaveString(SaveStream, gameVer, "");
		Serializer.SaveString(SaveStream, platformVer, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}
	
    public byte[] Save() throws IOException, XDRException{
            byte[] Stream = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if (!bSubMessageFlag)
            {
                    // ByteBuffer.wrap starts at position 0 in big-endian order, the same byte
                    // layout that writeInt gives in the stream form.
                    SaveStream.putInt(17663946);
            }
		Serializer.SaveString(SaveStream, gameVer, "");
		Serializer.SaveString(SaveStream, platformVer, "");
		Serializer.SaveString(SaveStream, reserved, "");
            return Stream;
    }	
    
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			// readInt throws EOFException if the stream ends within the first 4 bytes; a wrong
			// identifier throws before any field changes.
			if (17663946 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		gameVer = Serializer.LoadString(LoadStream, "");
		platformVer = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
	}
	
	 public int Load(byte [] Stream, int offset) throws IOException, XDRException {
		 
		 	// An offset equal to the array length is rejected as well, so a zero-length array can
		 	// never be loaded.
		 	if(offset >= Stream.length || offset < 0) throw new XDRException("GameClientVersion.Load() - Invalid value of offset");
		 
	        ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
	        LoadStream.position(offset);
	        	
            if (!bSubMessageFlag)
            {
                    int nTempMsgID = LoadStream.getInt();
                    if (17663946 != nTempMsgID)
                            throw new XDRException("GameClientVersion.Load() - Invalid message identifier");
            }
	        
	 		gameVer = Serializer.LoadString(LoadStream, "");
	 		platformVer = Serializer.LoadString(LoadStream, "");
	 		reserved = Serializer.LoadString(LoadStream, "");	 		
	        // The count of bytes read from offset onward, header included when the flag is clear.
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

	public String gameVer;
	public String platformVer;
	public String reserved;
	private boolean bSubMessageFlag;
}
