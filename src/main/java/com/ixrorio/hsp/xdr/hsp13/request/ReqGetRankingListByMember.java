/*
 * Converts one request message to and from bytes, either over a stream or through a byte array.
 * The message holds an identifier, a header, two longs, an int and a counted list of nested
 * messages. GetLength, both Save overloads and both Load overloads walk the fields in the same
 * fixed order, so that shared order defines the byte layout. Changing one method without the
 * others breaks round trips. The array-based Save sizes its buffer from GetLength before writing.
 * The bSubMessageFlag field, read by every one of these methods, decides whether the leading
 * identifier is counted, written and checked.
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
import java.util.Vector;

public class ReqGetRankingListByMember implements IMessage
{
   	/**
   	 * Written first unless the sub-message flag is set. The same literal is repeated in GetLength,
   	 * both Save methods and both Load methods, so changing it here alone puts them out of step.
   	 */
   	public static final int nMsgID = 0x0412302A;
	public ReqHeader header = new ReqHeader();
	public long requesterMemberNo;
	public long memberNo;
	public int gameNo;
	/**
	 * Raw Vector: GetLength and Save accept any IMessage element and throw XDRException on
	 * anything else, while both Load methods fill it only with RankingKey instances.
	 */
	public Vector rankingKeyList = new Vector();
	/**
	 * When true, the leading identifier is neither counted, written nor expected, so the bytes
	 * start directly with the header.
	 */
	private boolean bSubMessageFlag = false;
	
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "ReqGetRankingListByMember";
	}
		
	/**
	 * Sums each field's serialized size in the order Save writes them; the array-based Save uses
	 * this total as its exact buffer size.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if(!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(0x0412302A);
		}

		nLength += Serializer.GetMessageLength(header);

		nLength += Serializer.GetLongLength(requesterMemberNo);

		nLength += Serializer.GetLongLength(memberNo);

		nLength += Serializer.GetIntLength(gameNo);
        // item count prefix of rankingKeyList
        nLength += 4;
		int size = rankingKeyList.size();
		for(int i = 0; i < size; i++)
		{
			Object obj = rankingKeyList.elementAt(i);
			if(!(obj instanceof IMessage))
			{
				throw new XDRException("ReqGetRankingListByMember.GetLength() - Invalid element type. "+
												"Element type must be XDR.IMessage."
										 );
			}
			
			nLength += Serializer.GetMessageLength((IMessage)obj);
		}	

		return nLength;
	}

	/**
	 * If a non-IMessage element turns up, the exception comes after the identifier, fields, count
	 * and earlier elements have already gone to the stream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(!bSubMessageFlag)
		{
			SaveStream.writeInt(0x0412302A);
		}

		Serializer.SaveMessage(SaveStream, header);
		
		Serializer.SaveLong(SaveStream, requesterMemberNo);
		
		Serializer.SaveLong(SaveStream, memberNo);
		
		Serializer.SaveInt(SaveStream, gameNo);
		
      	// The count goes out before the elements so Load knows how many RankingKey entries to read
      	// back.
      	Serializer.SaveInt(SaveStream, rankingKeyList.size());
		for(int i = 0; i < rankingKeyList.size(); i++)
		{
			Object obj = rankingKeyList.elementAt(i);
			if(!(obj instanceof IMessage))
			{
				throw new XDRException("ReqGetRankingListByMember.GetLength() - Invalid element type. "+
												"Element type must be XDR.IMessage."
										 );
			}
			
			Serializer.SaveMessage(SaveStream,(IMessage)obj);
		}
	}

	/**
	 * The buffer is exactly GetLength() bytes, so a field written here but not counted there makes
	 * ByteBuffer throw BufferOverflowException. ByteBuffer is big-endian by default, which matches
	 * DataOutputStream.writeInt in the stream overload.
	 */
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if(!bSubMessageFlag)
		{
			SaveStream.putInt(0x0412302A);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveLong(SaveStream, requesterMemberNo);
		
		Serializer.SaveLong(SaveStream, memberNo);
		
		Serializer.SaveInt(SaveStream, gameNo);
		
      	Serializer.SaveInt(SaveStream, rankingKeyList.size());
		for(int i = 0; i < rankingKeyList.size(); i++)
		{
			Object obj = rankingKeyList.elementAt(i);
			if(!(obj instanceof IMessage))
			{
				throw new XDRException("ReqGetRankingListByMember.GetLength() - Invalid element type. "+
												"Element type must be XDR.IMessage."
										 );
			}
			
			Serializer.SaveMessage(SaveStream,(IMessage)obj);
		}

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		if(!bSubMessageFlag)
		{
			// Check message identifier
			int nTempMsgID = LoadStream.readInt();
			if(0x0412302A != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		requesterMemberNo = Serializer.LoadLong(LoadStream);

		memberNo = Serializer.LoadLong(LoadStream);

		gameNo = Serializer.LoadInt(LoadStream);

        // Cleared first so a reused object drops elements from an earlier load; a zero or negative
        // count leaves the list empty.
        rankingKeyList.clear();
        int rankingKeyList_ItemCount=Serializer.LoadInt(LoadStream);
        for(int i=0; i<rankingKeyList_ItemCount; i++)
        {
            RankingKey Item = new RankingKey();
            Serializer.LoadMessage(LoadStream, Item);
            rankingKeyList.addElement(Item);
		}
	}

	/**
	 * The offset must lie in 0 to Stream.length - 1, otherwise XDRException. Returns the bytes
	 * consumed: starting at 10 and ending at position 58 returns 48.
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
				if(0x0412302A != nTempMsgID)
				{
					throw new XDRException("ReqGetRankingListByMember.Load() - Invalid message identifier");
				}
			}

			Serializer.LoadMessage(LoadStream, header);

			requesterMemberNo = Serializer.LoadLong(LoadStream);

			memberNo = Serializer.LoadLong(LoadStream);
			
			gameNo = Serializer.LoadInt(LoadStream);
	
			rankingKeyList.clear();
	        int rankingKeyList_ItemCount=Serializer.LoadInt(LoadStream);
	        for(int i=0; i<rankingKeyList_ItemCount; i++)
	        {
	            RankingKey Item = new RankingKey();
	            Serializer.LoadMessage(LoadStream, Item);
	            rankingKeyList.addElement(Item);
			}
	        // The position is absolute within the wrapped array, so the start offset is subtracted
	        // to give only this message's size.
	        return LoadStream.position() - offset;
		}
        else
        {
        	throw new XDRException("ReqGetRankingListByMember.Load() - Invalid value of offset");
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
