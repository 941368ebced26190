/*
 * Translates a message made of an int code, a string id, a long member number, a ticket string and
 * a reserved string to and from binary form, over streams or byte arrays. A standalone message
 * begins with the 4-byte nMsgID, which the loaders verify; a sub-message omits it. Mixed field
 * types make the order critical: GetLength, Save and Load all follow the sequence int, string,
 * long, string, string.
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
import java.nio.ByteBuffer;

public class LoginIdp implements IMessage
{
	public static final int nMsgID = 170003034;
	
	/**
	 * When set, no identifier is written or expected, so this message's bytes can follow another
	 * message's fields directly.
	 */
	private boolean bSubMessageFlag = false;

	/**
	 * Here idpCode is an int, so it takes a fixed 4 bytes rather than the length of a string
	 * encoding.
	 */
	public int idpCode;
	public String idpId;
	
	public long idpMemberNo;
	public String idpTicket;
	
	public String reserved;
	
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "LoginIdp";
	}

	/**
	 * Counts the optional header, the int code, the id string, the long member number and the two
	 * remaining strings, which Save() then uses as its exact buffer size.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		
		nLength += Serializer.GetIntLength(idpCode);
		nLength += Serializer.GetStringLength(idpId, "");
		nLength += Serializer.GetLongLength(idpMemberNo);
		nLength += Serializer.GetStringLength(idpTicket, "");
		nLength += Serializer.GetStringLength(reserved, "");
	
		return nLength;
	}

	/**
	 * The wrapping DataOutputStream is left unclosed; the header and fields go straight to the
	 * caller's stream in the same order GetLength counts them.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveInt(SaveStream, idpCode);
		Serializer.SaveString(SaveStream, idpId, "");
		Serializer.SaveLong(SaveStream, idpMemberNo);
		Serializer.SaveString(SaveStream, idpTicket, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}

	public byte[] Save() throws IOException, XDRException
	{
		// An array sized by GetLength leaves no slack, so a write that is not counted there raises
		// a BufferOverflowException.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveInt(SaveStream, idpCode);
		Serializer.SaveString(SaveStream, idpId, "");
		Serializer.SaveLong(SaveStream, idpMemberNo);
		Serializer.SaveString(SaveStream, idpTicket, "");
		Serializer.SaveString(SaveStream, reserved, "");
		return Stream;
	}

	/**
	 * A wrong header raises an XDRException before any field changes; a failure later in the read
	 * can leave earlier fields already overwritten.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (LoginIdp.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		idpCode = Serializer.LoadInt(LoadStream);
		idpId = Serializer.LoadString(LoadStream, "");
		idpMemberNo = Serializer.LoadLong(LoadStream);
		idpTicket = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Rejects an offset below zero or at or past the end; a zero-length array can never pass
		// this check.
		if ((offset >= Stream.length)||(offset<0))
			throw new XDRException("LoginIdp.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (LoginIdp.nMsgID != nTempMsgID)
				throw new XDRException("LoginIdp.Load() - Invalid message identifier");
		}

		idpCode = Serializer.LoadInt(LoadStream);
		idpId = Serializer.LoadString(LoadStream, "");
		idpMemberNo = Serializer.LoadLong(LoadStream);
		idpTicket = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");

		// Returns the number of bytes read from the offset, e.g. an offset of 12 and a final
		// position of 60 give 48.
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}
}
