/*
 * Converts one request message to and from bytes, through a stream or a byte array. The layout is
 * an optional identifier, a header, a long, an int, a nested RankingKey, a boolean, then two ints.
 * GetLength, both Save overloads and both Load overloads depend on that shared order, and the
 * array Save sizes its buffer from GetLength. The private sub-message flag, checked in each of
 * them, controls whether the identifier leads the bytes.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReqGetRankingListByRankingKey2 implements IMessage
{
   	public static final int nMsgID = 0x0BA81CFA;
	public ReqHeader header = new ReqHeader();
	public long requesterMemberNo;
	public int gameNo;
	public RankingKey rankingKey = new RankingKey();
	/**
	 * Serialized between rankingKey and offset; moving it in one method without the others shifts
	 * every later field.
	 */
	public boolean past;
	/**
	 * Has the same name as the Load(byte[], int) parameter, so that method must write it as
	 * this.offset.
	 */
	public int offset;
	public int count;
	/**
	 * When true, the leading identifier is not counted, written or checked.
	 */
	private boolean bSubMessageFlag = false;
	
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "ReqGetRankingListByRankingKey2";
	}
		
	/**
	 * Must add fields in the same order Save writes them; the boolean's size comes from
	 * Serializer.GetBooleanLength.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if(!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(0x0BA81CFA);
		}

		nLength += Serializer.GetMessageLength(header);

		nLength += Serializer.GetLongLength(requesterMemberNo);

		nLength += Serializer.GetIntLength(gameNo);

		nLength += Serializer.GetMessageLength(rankingKey);

		nLength += Serializer.GetBooleanLength(past);

		nLength += Serializer.GetIntLength(offset);

		nLength += Serializer.GetIntLength(count);

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(!bSubMessageFlag)
		{
			SaveStream.writeInt(0x0BA81CFA);
		}

		Serializer.SaveMessage(SaveStream, header);
		
		Serializer.SaveLong(SaveStream, requesterMemberNo);
		
		Serializer.SaveInt(SaveStream, gameNo);
		
		Serializer.SaveMessage(SaveStream, rankingKey);;
		
		Serializer.SaveBoolean(SaveStream, past);
		
		Serializer.SaveInt(SaveStream, offset);
		
		Serializer.SaveInt(SaveStream, count);
	}

	/**
	 * Exactly GetLength() bytes are allocated; a field written here but not counted there causes a
	 * BufferOverflowException from ByteBuffer.
	 */
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(!bSubMessageFlag)
		{
			SaveStream.putInt(0x0BA81CFA);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveLong(SaveStream, requesterMemberNo);
		
		Serializer.SaveInt(SaveStream, gameNo);
		
		Serializer.SaveMessage(SaveStream, rankingKey);;
		
		Serializer.SaveBoolean(SaveStream, past);
		
		Serializer.SaveInt(SaveStream, offset);
		
		Serializer.SaveInt(SaveStream, count);

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		// The identifier check runs before any field is read, so a mismatch leaves this object
		// unchanged.
		if(!bSubMessageFlag)
		{
			// Check message identifier
			int nTempMsgID = LoadStream.readInt();
			if(0x0BA81CFA != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		requesterMemberNo = Serializer.LoadLong(LoadStream);

		gameNo = Serializer.LoadInt(LoadStream);

		Serializer.LoadMessage(LoadStream, rankingKey);;

		past = Serializer.LoadBoolean(LoadStream);

		offset = Serializer.LoadInt(LoadStream);

		count = Serializer.LoadInt(LoadStream);
	}

	/**
	 * The offset must be at least 0 and below Stream.length, otherwise XDRException. Returns the
	 * bytes read from that start.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if(offset < Stream.length && offset >= 0)
		{
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			
			((Buffer) LoadStream).position(offset);
			if(!bSubMessageFlag)
			{
				// Check message identifier
				int nTempMsgID = LoadStream.getInt();
				if(0x0BA81CFA != nTempMsgID)
				{
					throw new XDRException("ReqGetRankingListByRankingKey2.Load() - Invalid message identifier");
				}
			}

			Serializer.LoadMessage(LoadStream, header);

			requesterMemberNo = Serializer.LoadLong(LoadStream);

			gameNo = Serializer.LoadInt(LoadStream);

			Serializer.LoadMessage(LoadStream, rankingKey);;
	
			past = Serializer.LoadBoolean(LoadStream);
			this.offset = Serializer.LoadInt(LoadStream);
	
			count = Serializer.LoadInt(LoadStream);
			
	        // The parameter offset, not the loaded field, is subtracted: reading from 0 to
	        // position 45 returns 45.
	        return LoadStream.position() - offset;
		}
        else
        {
        	throw new XDRException("ReqGetRankingListByRankingKey2.Load() - Invalid value of offset");
        }
	}
	
	public void SetSubMessageFlag(boolean bFlag)
	{
		bSubMessageFlag = bFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
