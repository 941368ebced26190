/*
 * Holds a ranking-score request (header, member number, game number, ranking factor, score as a
 * double, and an extra string) and turns it into bytes and back. GetLength, both Save methods and
 * both Load methods visit these fields in one fixed order, after an optional message ID. Every
 * string call to Serializer passes the same second argument, so sizing, saving and loading stay
 * matched. The shared bSubMessageFlag decides whether the ID leads the bytes.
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

public class ReqSetRankingScore implements IMessage
{
	/**
	 * Leads the bytes unless the sub-message flag is set; Load throws XDRException when the value
	 * read differs.
	 */
	public static final int nMsgID = 179081658;

	public ReqSetRankingScore()	{}

	public ReqHeader header = new ReqHeader();

	/**
	 * Serialized right after the header and before gameNo.
	 */
	public long memberNo;

	/**
	 * Game No 
	 */
	public int gameNo;

	/**
	 * ranking Factor 
	 */
	public int rankingFactor;

	/**
	 * ranking Score 
	 */
	public double rankingScore;

	/**
	 * ranking Extra Data 
	 */
	public String rankingExtra;
	
	@Override
	public int GetID() {	return nMsgID;	}
	@Override
	public String GetName()	{ return "ReqSetRankingScore"; }
	/**
	 * The total depends on rankingExtra's contents, so it changes whenever that string changes;
	 * Save() calls this on each save rather than caching it.
	 */
	@Override
	public int GetLength() throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		   nLength += Serializer.GetMessageLength(header);
		   nLength += Serializer.GetLongLength(memberNo);
		   nLength += Serializer.GetIntLength(gameNo);
		   nLength += Serializer.GetIntLength(rankingFactor);
		   nLength += Serializer.GetDoubleLength(rankingScore);
		   // Must use the same second argument as the SaveString and LoadString calls, or the
		   // computed size and the written bytes can differ.
		   nLength += Serializer.GetStringLength(rankingExtra, "");
		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		   Serializer.SaveLong(SaveStream, memberNo);
		   Serializer.SaveInt(SaveStream, gameNo);
		   Serializer.SaveInt(SaveStream, rankingFactor);
		   Serializer.SaveDouble(SaveStream, rankingScore);
		   Serializer.SaveString(SaveStream, rankingExtra, "");
	}

	@Override
	public byte[] Save() throws IOException, XDRException {
		// Sized from the current fields; if the writes below go past this size, ByteBuffer throws
		// BufferOverflowException.
		byte[] Stream = new byte[GetLength()]; // Properly dimension a byte array
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		   Serializer.SaveLong(SaveStream, memberNo);
		   Serializer.SaveInt(SaveStream, gameNo);
		   Serializer.SaveInt(SaveStream, rankingFactor);
		   Serializer.SaveDouble(SaveStream, rankingScore);
		   Serializer.SaveString(SaveStream, rankingExtra, "");
		return Stream;
	}

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		// Fields are read in exactly the order Save writes them, and a swap here would misread
		// every later field.
		Serializer.LoadMessage(LoadStream, header);
		   memberNo = Serializer.LoadLong(LoadStream);
		   gameNo = Serializer.LoadInt(LoadStream);
		   rankingFactor = Serializer.LoadInt(LoadStream);
		   rankingScore = Serializer.LoadDouble(LoadStream);
		   rankingExtra = Serializer.LoadString(LoadStream, "");
	}

	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetRankingScore.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqSetRankingScore.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		   memberNo = Serializer.LoadLong(LoadStream);
		   gameNo = Serializer.LoadInt(LoadStream);
		   rankingFactor = Serializer.LoadInt(LoadStream);
		   rankingScore = Serializer.LoadDouble(LoadStream);
		   rankingExtra = Serializer.LoadString(LoadStream, "");
		return LoadStream.position() - offset;
	}

	/**
	 * When true, the ID is skipped in GetLength, Save and Load alike, so both ends must set it the
	 * same way.
	 */
	private boolean bSubMessageFlag = false;
	@Override
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	@Override
	public boolean GetSubMessageFlag() {	return bSubMessageFlag;	}
}
