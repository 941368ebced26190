/*
 * Encodes one message holding a string code and a boolean, either onto an output stream or into a
 * byte array sized in advance, and decodes it back from a stream or from an array offset. Unless
 * the sub-message flag is set, each form begins with the 4-byte identifier nMsgID, which both
 * loaders compare before reading fields. GetLength, both Save methods and both Load methods must
 * visit the fields in the same order: string first, then boolean.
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

public class ExposeIdpOption implements IMessage
{
	/**
	 * Goes out as a big-endian int from both DataOutputStream.writeInt and the default-order
	 * ByteBuffer.putInt, so the two save paths produce the same header bytes.
	 */
	public static final int nMsgID = 140369690;
	
	/**
	 * When true, the identifier header is left out of length, save and load alike, so the writer
	 * and the reader must use the same setting.
	 */
	private boolean bSubMessageFlag = false;

	public String idpCode;
	
	public boolean expose;
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "ExposeIdpOption";
	}

	/**
	 * Save() allocates exactly this many bytes, so any field written there but not counted here
	 * makes the ByteBuffer overflow.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		
		nLength += Serializer.GetStringLength(idpCode, "");
		nLength += Serializer.GetBooleanLength(expose);
	
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveString(SaveStream, idpCode, "");
		Serializer.SaveBoolean(SaveStream, expose);
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveString(SaveStream, idpCode, "");
		Serializer.SaveBoolean(SaveStream, expose);
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		// The wrapper is not closed, so the caller's stream stays open; readInt throws
		// EOFException if fewer than 4 bytes remain.
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (ExposeIdpOption.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		idpCode = Serializer.LoadString(LoadStream, "");
		expose = Serializer.LoadBoolean(LoadStream);
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// An empty array always fails here, because any offset that is not negative is already at
		// or past its length.
		if ((offset >= Stream.length)||(offset<0))
			throw new XDRException("ExposeIdpOption.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (ExposeIdpOption.nMsgID != nTempMsgID)
				throw new XDRException("ExposeIdpOption.Load() - Invalid message identifier");
		}

		idpCode = Serializer.LoadString(LoadStream, "");
		expose = Serializer.LoadBoolean(LoadStream);

		// Reports the bytes consumed: starting at offset 10 and ending at position 27 gives 17,
		// which lets a caller step to whatever follows.
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}
}
