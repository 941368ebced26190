/*
 * Encodes and decodes a response holding a header, a game number and a counted list of ranking
 * entries. The fields go in a fixed order: an optional message ID, the header, gameNo, the element
 * count, then each element. GetLength adds up the same fields that both Save overloads write, and
 * Save() sizes its array from that total, so the three must change together. Both Load overloads
 * read the fields back in the same order. They check the ID unless the sub-message flag is set,
 * and they rebuild the list as RankingItem objects.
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

public class AnsGetRankingListByMember2
	implements IMessage
{
	/**
	 * Written first on the wire and compared on load; a payload whose leading int differs is
	 * rejected.
	 */
	public static final int nMsgID = 99687482;
	 
	public AnsHeader header;
	
	public int gameNo;
	
	/**
	 * Raw Vector: saving accepts any IMessage element, but loading always fills it with
	 * RankingItem instances.
	 */
	public Vector rankingList;
	
	public AnsGetRankingListByMember2()
	{
		super();
		 
		header = new AnsHeader();
		
		// Starting empty lets GetLength and Save run without null checks; an empty list still
		// costs its count prefix.
		rankingList = new Vector();
	}

	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "AnsGetRankingListByMember2";
	}
	
	public int GetLength() 
		throws XDRException
	{
		int nLength = 0;
		
		// With the sub-message flag set the ID is neither written nor read, so it must not be
		// counted either.
		if ( !bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		
		nLength +=  Serializer.GetMessageLength(header);
		
		nLength += Serializer.GetIntLength(gameNo);
		
		// element count prefix of rankingList
		nLength += 4;
		// The first element that is not an IMessage stops the size computation with an
		// XDRException.
		for(int i = 0; i < rankingList.size(); i++){
			Object obj = rankingList.elementAt(i);
			if(obj instanceof IMessage){
				nLength += Serializer.GetMessageLength((IMessage)obj);
			}else{
				throw new XDRException("AnsGetRankingListByMember2.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		
		
		return nLength;
	}
	
	public void Save(OutputStream Stream)
		throws IOException,
			XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if ( !bSubMessageFlag )
		{
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		
		Serializer.SaveInt(SaveStream, gameNo);
		
		// The count precedes the elements so Load knows how many entries to read.
		Serializer.SaveInt(SaveStream, rankingList.size());
		for(int i = 0; i < rankingList.size(); i++){
			Object obj = rankingList.elementAt(i);
			if(obj instanceof IMessage){
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}else{
				throw new XDRException("AnsGetRankingListByMember2.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		
		
	}

	public byte[] Save()
		throws IOException,
			XDRException
	{
		// The array holds exactly GetLength() bytes, so if the writes below produce more than was
		// counted, the ByteBuffer puts run past the end and throw.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if ( !bSubMessageFlag )
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		
		Serializer.SaveInt(SaveStream, gameNo);
		
		Serializer.SaveInt(SaveStream, rankingList.size());
		for(int i = 0; i < rankingList.size(); i++){
			Object obj = rankingList.elementAt(i);
			if(obj instanceof IMessage){
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}else{
				throw new XDRException("AnsGetRankingListByMember2.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		
		
		return Stream;
	}
	
	public void Load(InputStream Stream)
		throws IOException,
			XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if ( !bSubMessageFlag )
		{
			// Reads four bytes big-endian, matching writeInt in the stream Save.
			int nTempMsgID = LoadStream.readInt();
			
			if ( nMsgID != nTempMsgID )
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}	
		}
		
		Serializer.LoadMessage(LoadStream, header);
		
		gameNo = Serializer.LoadInt(LoadStream);
		
		// Clearing first makes a reload into the same object replace the list instead of appending
		// to it.
		rankingList.clear();
		int rankingList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < rankingList_ItemCount; i++ ){
			RankingItem Item = new RankingItem();
			Serializer.LoadMessage(LoadStream, Item);
			rankingList.addElement(Item);
		}
		
		
	}
	
	public int Load(byte[] Stream, int offset)
		throws IOException,
			XDRException
	{
		// An offset equal to the length is also rejected, so an empty array always throws here.
		if ( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException("AnsGetRankingListByMember2.Load() - Invalid value of offset");
		}
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

		// Decoding starts at offset, so this message can be read from inside a larger buffer.
		LoadStream.position(offset);
		
		if ( !bSubMessageFlag )
		{
			int nTempMsgID = LoadStream.getInt();
			
			if ( nMsgID != nTempMsgID )
			{
				throw new XDRException("AnsGetRankingListByMember2.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		
		gameNo = Serializer.LoadInt(LoadStream);
		
		rankingList.clear();
		int rankingList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < rankingList_ItemCount; i++ ){
			RankingItem Item = new RankingItem();
			Serializer.LoadMessage(LoadStream, Item);
			rankingList.addElement(Item);
		}
		
		
		// Returns the bytes consumed: a start at offset 10 and an end at position 58 give 48,
		// which the caller can add to reach whatever follows.
		return LoadStream.position() - offset;
	}

	/**
	 * Initialized before any constructor body runs, even though it is declared last; false means
	 * the ID is framed.
	 */
	private boolean bSubMessageFlag = false;

	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
