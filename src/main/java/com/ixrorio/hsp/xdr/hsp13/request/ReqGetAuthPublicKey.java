/*
 * Encodes and decodes a request that carries only a header, optionally preceded by the message ID.
 * GetLength, both Save forms and both Load forms handle these same two parts in the same order,
 * and one shared sub-message flag governs all of them.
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

public class ReqGetAuthPublicKey implements IMessage
{
	public final static int nMsgID = 191752202;
	public ReqHeader header = new ReqHeader();

	/**
	 * When true, nothing but the header is sized, written or read.
	 */
	private boolean bSubMessageFlag = false;

	@Override
	public int GetID() { return 191752202; }

	@Override
	public String GetName() { return "ReqGetAuthPublicKey"; }

	@Override
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(191752202);

		nLength += Serializer.GetMessageLength(header);

		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(191752202);

		Serializer.SaveMessage(SaveStream, header);
	}

	@Override
	public byte[] Save() throws IOException, XDRException
	{
		// Sized from GetLength, which here counts just the ID and the header.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(191752202);

		Serializer.SaveMessage(SaveStream, header);
		
		return Stream;
	}

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			// Rejects a stream whose leading int is not this message's ID before the header is
			// touched.
			if(191752202 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);

	}
	
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// A negative offset, or one at or beyond the end, throws before any read.
		if( offset >= Stream.length || offset < 0 )
			throw new XDRException("ReqGetAuthPublicKey.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(191752202 != nTempMsgID)
				throw new XDRException("ReqGetAuthPublicKey.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);

		// Returns the bytes consumed since offset; with the flag set, this equals the header's
		// encoded size alone.
		return (int)(LoadStream.position()-offset);
	}
	
	// ------ Overaide Message Contents ------
	@Override
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{ this.bSubMessageFlag = bSubMessageFlag; }
	@Override
	public boolean GetSubMessageFlag()
	{ return this.bSubMessageFlag; }	
};
