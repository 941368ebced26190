/*
 * Encodes and decodes a request made of a header and one member number, written as an optional
 * message ID, then the header, then the long. Both Save forms and both Load forms follow that same
 * order. GetLength must agree with them, because the array form of Save is sized from it.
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

public class ReqGetAchieveTotalOfAllGame implements IMessage
{
	public final static int nMsgID = 232240618;
	public ReqHeader header = new ReqHeader();
	public long memberNo;

	/**
	 * When set, the leading message ID is left out of the length, the output and the input alike,
	 * so the sender and the receiver must use the same setting.
	 */
	private boolean bSubMessageFlag = false;

	@Override
	public int GetID() { return 232240618; }

	@Override
	public String GetName() { return "ReqGetAchieveTotalOfAllGame"; }

	@Override
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(232240618);

		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);

		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		// The leading ID is written with writeInt as four big-endian bytes, the same layout that
		// putInt gives the array form by default.
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(232240618);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
	}

	@Override
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(232240618);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		
		return Stream;
	}

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(232240618 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);

	}
	
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// The offset must lie inside the array, so an empty array always fails here.
		if( offset >= Stream.length || offset < 0 )
			throw new XDRException("ReqGetAchieveTotalOfAllGame.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(232240618 != nTempMsgID)
				throw new XDRException("ReqGetAchieveTotalOfAllGame.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);

		// Returns the bytes consumed from offset, which lets a caller continue reading after this
		// message.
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
