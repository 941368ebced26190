/*
 * Serializes and parses a response holding an AnsHeader and a count-prefixed list of long values,
 * optionally preceded by the int message identifier. The layout is identifier, header, element
 * count, then each long in Vector order. GetLength computes that size for Save(), and the Load
 * overloads clear the list and refill it with Long objects. Every element must be a Long, or
 * saving throws XDRException. bSubMessageFlag, false by default, decides whether the identifier
 * appears, so the writer and the reader must use the same setting.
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

/**
* AnsSendGameMails
*/
public class AnsSendGameMails implements IMessage
{
	public static final int nMsgID = 38967722;
	public AnsHeader header;
	public Vector deletedMemberNoList;

	public AnsSendGameMails()
	{
		header = new AnsHeader();
		deletedMemberNoList = new Vector();
	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsSendGameMails";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(38967722);
		nLength += Serializer.GetMessageLength(header);
		// The 4 covers the element count, and each Long then adds GetLongLength; for example,
		// three elements give 4 plus three long lengths after the header.
		nLength += 4;
		for(int i = 0; i < deletedMemberNoList.size(); i++)
		{
			Object obj = deletedMemberNoList.elementAt(i);
			// Any element that is not a Long, including null, fails here, which also stops Save()
			// before any byte is written.
			if(!(obj instanceof Long))
				throw new XDRException("AnsSendGameMails.GetLength() - Invalid element type. Element type must be Long.");
			nLength += Serializer.GetLongLength(((Long)obj).longValue());
		}

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(38967722);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, deletedMemberNoList.size());
		// Types are checked inside this loop after the header and count have been written, so a
		// bad element leaves a partial message on the stream.
		for(int i = 0; i < deletedMemberNoList.size(); i++)
		{
			Object obj = deletedMemberNoList.elementAt(i);
			if(!(obj instanceof Long))
				throw new XDRException("AnsSendGameMails.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		}
	
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(38967722);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, deletedMemberNoList.size());
		for(int i = 0; i < deletedMemberNoList.size(); i++)
		{
			Object obj = deletedMemberNoList.elementAt(i);
			if(!(obj instanceof Long))
				throw new XDRException("AnsSendGameMails.GetLength() - Invalid element type. Element type must be Long.");
			Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		}
	
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(38967722 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		// Cleared before reading so a reused object holds only the loaded values; a count of zero
		// yields an empty list.
		deletedMemberNoList.clear();
		int deletedMemberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < deletedMemberNoList_ItemCount; i++)
		{
			// Wraps each long that is read in a Long, so the list holds the same element type that
			// Save requires.
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			deletedMemberNoList.addElement(Item);
		}
	
	}

	public int Load(byte Stream[], int offset) throws IOException, XDRException
	{
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("AnsSendGameMails.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(38967722 != nTempMsgID)
				throw new XDRException("AnsSendGameMails.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		deletedMemberNoList.clear();
		int deletedMemberNoList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < deletedMemberNoList_ItemCount; i++)
		{
			Long Item = new Long(Serializer.LoadLong(LoadStream));
			deletedMemberNoList.addElement(Item);
		}
	
		// Returns the bytes consumed from offset; for example, offset 12 and a final position of
		// 60 returns 48.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean _bSubMessageFlag)
	{
		bSubMessageFlag = _bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}

	private boolean bSubMessageFlag;
}
