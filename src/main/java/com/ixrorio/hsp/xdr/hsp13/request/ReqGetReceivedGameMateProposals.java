/*
 * Encodes and decodes a request for the game-mate proposals a member has received, identified by a
 * game number and a member number. Serialization writes an optional message ID, then the header,
 * gameNo and memberNo in that order. Loading reads them back in the same order, and both Load
 * overloads check the ID first unless the sub-message flag is set. GetLength mirrors the same
 * steps so that the array form of Save can allocate exactly once.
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

public class ReqGetReceivedGameMateProposals implements IMessage
{
	/**
	 * Always serialized first after the optional ID; replacing it with null is not guarded
	 * anywhere in this class.
	 */
	public ReqHeader header = new ReqHeader();
	/** 게임번호
	*/
	public int gameNo;
	/** 회원번호
	*/
	public long memberNo;

	public ReqGetReceivedGameMateProposals() {}

	/**
	 * Shared by every length, save and load path; flipping it between Save and Load on the same
	 * bytes would misread the first four bytes as header data or expect an ID that is absent.
	 */
	private boolean bSubMessageFlag = false;
	public final static int nMsgID = 112991482;

	public int GetID()
	{
		return 112991482;
	}
	public String GetName()
	{
		return "ReqGetReceivedGameMateProposals";
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(112991482);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(memberNo);
		return nLength;
	}
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	       if(!bSubMessageFlag)
			SaveStream.writeInt(112991482);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, memberNo);
	}
	public byte[] Save() throws IOException, XDRException
	{
		// Allocating from GetLength ties the output size to the same flag and field list that the
		// puts below follow.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	       if(!bSubMessageFlag)
			SaveStream.putInt(112991482);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, memberNo);
		return Stream;
	}
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(112991482 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// An offset equal to the array length counts as out of range, so an empty tail is rejected
		// rather than read.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqGetReceivedGameMateProposals.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(112991482 != nTempMsgID)
				throw new XDRException("ReqGetReceivedGameMateProposals.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		// Subtracting the start offset gives the bytes this message used, independent of where it
		// sat in the array.
		return LoadStream.position() - offset;
	}
 	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return this.bSubMessageFlag;
	}
}
