/*
 * Converts a record of two strings, a boolean and a trailing string to and from stream and
 * byte-array forms. GetLength, both Save methods and both Load methods keep one field order. A
 * 4-byte message identifier comes first unless SetSubMessageFlag(true) is called, and Load checks
 * it before reading any field.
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

public class IdpInfo implements IMessage
{
	public final static int nMsgID = 91724554;
	public int GetID()
	{
		return nMsgID;
	}
	public String GetName()
	{
		return "IdpInfo";
	}
	public IdpInfo()
	{
		// expose starts false and the strings start null until assigned or loaded.
		bSubMessageFlag = false;
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(91724554);
		}
		nLength += Serializer.GetStringLength(idpCode, "");
		nLength += Serializer.GetStringLength(idpId, "");
		// The boolean is sized, written and read with the Boolean variants, and sits between idpId
		// and reserved in every form.
		nLength += Serializer.GetBooleanLength(expose);
		nLength += Serializer.GetStringLength(reserved, "");
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(91724554);
		}
		Serializer.SaveString(SaveStream, idpCode, "");
		Serializer.SaveString(SaveStream, idpId, "");
		Serializer.SaveBoolean(SaveStream, expose);
		Serializer.SaveString(SaveStream, reserved, "");
	}
	
    public byte[] Save() throws IOException, XDRException{
            // The array is exactly GetLength bytes, so a mismatch between the counted and written
            // fields throws BufferOverflowException.
            byte[] Stream = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if (!bSubMessageFlag)
            {
                    SaveStream.putInt(91724554);
            }
		Serializer.SaveString(SaveStream, idpCode, "");
		Serializer.SaveString(SaveStream, idpId, "");
		Serializer.SaveBoolean(SaveStream, expose);
		Serializer.SaveString(SaveStream, reserved, "");
            return Stream;
    }	
    
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			// A wrong identifier throws before any field changes; a stream ending within 4 bytes
			// makes readInt throw EOFException.
			if (91724554 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		idpCode = Serializer.LoadString(LoadStream, "");
		idpId = Serializer.LoadString(LoadStream, "");
		expose = Serializer.LoadBoolean(LoadStream);
		reserved = Serializer.LoadString(LoadStream, "");
	}
	
	 public int Load(byte [] Stream, int offset) throws IOException, XDRException {
		 
		 	// A negative offset, or one at or past the array end, throws before any reading.
		 	if(offset >= Stream.length || offset < 0) throw new XDRException("IdpInfo.Load() - Invalid value of offset");
		 
	        ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
	        LoadStream.position(offset);
	        	
            if (!bSubMessageFlag)
            {
                    int nTempMsgID = LoadStream.getInt();
                    if (91724554 != nTempMsgID)
                            throw new XDRException("IdpInfo.Load() - Invalid message identifier");
            }
	        
	 		idpCode = Serializer.LoadString(LoadStream, "");
	 		idpId = Serializer.LoadString(LoadStream, "");
	 		expose = Serializer.LoadBoolean(LoadStream);
	 		reserved = Serializer.LoadString(LoadStream, "");	 		
	        // Bytes consumed from offset: starting at 0 and ending at position 25 returns 25.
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

	public String idpCode;
	public String idpId;
	public boolean expose;
	public String reserved;
	private boolean bSubMessageFlag;
}
