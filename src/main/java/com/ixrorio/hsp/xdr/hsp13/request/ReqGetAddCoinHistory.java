/*
 * Encodes and decodes a request holding a header, a target member number, a coin type code string,
 * a history type code, a sequence offset and a count. The fields go out and come back in one fixed
 * order after an optional message ID, and there are no element lists. So the message size varies
 * only with the header and the string. GetLength feeds the array form of Save, which must write
 * exactly what was counted.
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

public class ReqGetAddCoinHistory implements IMessage
{
	public final static int nMsgID = 220468730;
	public ReqHeader header = new ReqHeader();
	public long targetMemberNo;
	/**
	 * Besides the header, this is the only variable-size field, so it alone changes the length
	 * between two messages whose headers are the same size.
	 */
	public String coinTypeCode;
	public int historyTypeCode;
	/**
	 * Written as a long, and separate from the int offset that the array form of Load takes.
	 */
	public long seqOffset;
	public int count;

	private boolean bSubMessageFlag = false;

	@Override
	public int GetID() { return 220468730; }

	@Override
	public String GetName() { return "ReqGetAddCoinHistory"; }

	@Override
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(220468730);

		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(targetMemberNo);
		nLength += Serializer.GetStringLength(coinTypeCode, "");
		nLength += Serializer.GetIntLength(historyTypeCode);
		nLength += Serializer.GetLongLength(seqOffset);
		nLength += Serializer.GetIntLength(count);

		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(220468730);

		// The field order here must match GetLength and both Load methods exactly; swapping
		// historyTypeCode and seqOffset, for instance, would make a reader misread every later
		// field.
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, targetMemberNo);
		Serializer.SaveString(SaveStream, coinTypeCode, "");
		Serializer.SaveInt(SaveStream, historyTypeCode);
		Serializer.SaveLong(SaveStream, seqOffset);
		Serializer.SaveInt(SaveStream, count);
	}

	@Override
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(220468730);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, targetMemberNo);
		Serializer.SaveString(SaveStream, coinTypeCode, "");
		Serializer.SaveInt(SaveStream, historyTypeCode);
		Serializer.SaveLong(SaveStream, seqOffset);
		Serializer.SaveInt(SaveStream, count);
		
		return Stream;
	}

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			// The ID is checked before the header is read, so a stream holding some other message
			// fails at once with XDRException instead of filling the fields with its bytes.
			if(220468730 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		targetMemberNo = Serializer.LoadLong(LoadStream);
		coinTypeCode = Serializer.LoadString(LoadStream, "");
		historyTypeCode = Serializer.LoadInt(LoadStream);
		seqOffset = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);

	}
	
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// The offset must lie within the array, so even zero is accepted only when the array has
		// at least one byte.
		if( offset >= Stream.length || offset < 0 )
			throw new XDRException("ReqGetAddCoinHistory.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(220468730 != nTempMsgID)
				throw new XDRException("ReqGetAddCoinHistory.Load() - Invalid message identifier");
		}
		
		Serializer.LoadMessage(LoadStream, header);
		targetMemberNo = Serializer.LoadLong(LoadStream);
		coinTypeCode = Serializer.LoadString(LoadStream, "");
		historyTypeCode = Serializer.LoadInt(LoadStream);
		seqOffset = Serializer.LoadLong(LoadStream);
		count = Serializer.LoadInt(LoadStream);

		// Returns the bytes this message took from offset; for example, reading from 0 to position
		// 52 gives 52.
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
