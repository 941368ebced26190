/*
 * Holds a ranking reply made of a header, a game number, a default RankingInfo and a list of
 * RankingInfo entries, and reads and writes them in one fixed binary order. That order is an
 * optional int message id, then the header, the game number and the default ranking, then an int
 * count followed by that many RankingInfo messages. Both Load overloads read this order and both
 * Save overloads write it. GetLength sums the same fields so that Save() can size its array
 * exactly, and the sub-message flag drops the id in every path.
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
import java.util.Vector;

public class AnsGetRankingInfoList implements IMessage
{
	public static final int nMsgID = 124252474;

	public AnsHeader header = new AnsHeader();

	public int gameNo;

	/**
	 * Loaded in place rather than replaced, so Load refills this same object.
	 */
	public RankingInfo defaultRanking = new RankingInfo();

	/**
	 * Elements must implement IMessage, otherwise GetLength and Save throw; Load fills it only
	 * with RankingInfo objects.
	 */
	public Vector rankingInfoList = new Vector();

	/**
	 * When true, the id int is skipped in loading, saving and the length, so both sides must set
	 * it the same way.
	 */
	private boolean bSubMessageFlag = false;

	public AnsGetRankingInfoList()
	{

	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsGetRankingInfoList";
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();

			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, defaultRanking);
		int rankingInfoList_ItemCount;
		RankingInfo Item;
		// Cleared before reading so that old entries do not survive a reload; a count of zero or
		// less yields an empty list.
		rankingInfoList.clear();
		rankingInfoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < rankingInfoList_ItemCount; i++)
		{
			Item = new RankingInfo();
			Serializer.LoadMessage(LoadStream, Item);
			rankingInfoList.addElement(Item);
		}

	}
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Rejects an offset outside the array before wrapping it; reading then starts at the
		// offset, not at the array's start.
		if(offset >= Stream.length || offset < 0)	throw new XDRException("AnsGetRankingInfoList.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);		


		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
				throw new XDRException("AnsGetRankingInfoList.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, header);
		gameNo = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, defaultRanking);
		int rankingInfoList_ItemCount;
		RankingInfo Item;
		rankingInfoList.clear();
		rankingInfoList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < rankingInfoList_ItemCount; i++)
		{
			Item = new RankingInfo();
			Serializer.LoadMessage(LoadStream, Item);
			rankingInfoList.addElement(Item);
		}

		// Bytes consumed from the offset, which lets a caller find where the next data in the same
		// array begins.
		return LoadStream.position() - offset;
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetMessageLength(defaultRanking);
		// The 4 accounts for the int item count written before the list.
		int rankingInfoList_count = 4;
		for (int i = 0; i < rankingInfoList.size(); i++)
		{
			Object obj = rankingInfoList.elementAt(i);
			if (obj instanceof IMessage)
			{
				rankingInfoList_count += Serializer.GetMessageLength((IMessage) obj);
			}
			else
			{
				throw new XDRException("AnsGetRankingInfoList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		nLength += rankingInfoList_count;

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveMessage(SaveStream, defaultRanking);
		Serializer.SaveInt(SaveStream, rankingInfoList.size());
		for (int i = 0; i < rankingInfoList.size(); i++)
		{
			Object obj = rankingInfoList.elementAt(i);
			if (obj instanceof IMessage)
			{
				Serializer.SaveMessage(SaveStream, (IMessage) obj);
			}
			else
			{
				throw new XDRException("AnsGetRankingInfoList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

	}
	
	public byte[] Save() throws IOException, XDRException
	{
		// The array is sized from GetLength, which throws on a non-IMessage element before any
		// allocation; a length that does not match what is written below makes ByteBuffer throw
		// BufferOverflowException.
		byte[] Stream = new byte[GetLength()];
		
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (false == bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveMessage(SaveStream, defaultRanking);
		// The count written here must match the size GetLength saw; if the list changes in
		// between, the array has the wrong length.
		Serializer.SaveInt(SaveStream, rankingInfoList.size());
		for (int i = 0; i < rankingInfoList.size(); i++)
		{
			Object obj = rankingInfoList.elementAt(i);
			if (obj instanceof IMessage)
			{
				Serializer.SaveMessage(SaveStream, (IMessage) obj);
			}
			else
			{
				throw new XDRException("AnsGetRankingInfoList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

		return Stream;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
