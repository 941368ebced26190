package com.ixrorio.hsp.xdr.hsp13.response;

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

/**
 * Response holding a relation type and a list of profiles. Wire layout: the message ID unless sent
 * as a sub message, the header, relationType, an element count, then each profile in list order.
 */
public class AnsAddInRelationList implements IMessage
{
	/** Message ID */
	public static final int nMsgID = 139315578;
	
	/** Message Header */
	public AnsHeader header;
	/** 요청한 관계 타입 */
	public byte relationType;
	/** 프로필 리스트 */
	public Vector profileList;	// (Profile)
	
	// No translator section.
	
	// -----------------------------------------------------------------------
	// IMessage interface
	private boolean bSubMessageFlag = false;
	
	/**
	 #Constructor
	 */
	public AnsAddInRelationList()
	{
		header = new AnsHeader();
		// Starts empty, so an answer with no profiles encodes as a count of zero followed by
		// nothing.
		profileList = new Vector();
		// No translator section.
	}
	
	/**
	 #Return byte length of this message without calling save function.
	 #@return byte length of this message
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetByteLength(relationType);
		// The count that Serializer.SaveInt writes is sized here as a fixed four bytes.
		nLength += 4; // array length
		
		for (int i = 0; i < profileList.size(); i++)
		{
			Object obj = profileList.elementAt(i);
			
			// The type is checked while sizing too, so a bad element fails before Save() allocates
			// its array.
			if (!(obj instanceof IMessage))
			{
				throw new XDRException("AnsAddInRelationList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
			
			nLength += Serializer.GetMessageLength((IMessage) obj);
		}
		// No translator section
		
		return nLength;
	}
	
	/**
	 #Save message byte stream and return it.
	 #@returns message byte stream
	 */
	public byte[] Save() throws IOException, XDRException
	{
		byte Stream[] = new byte[GetLength()];
		
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveByte(SaveStream, relationType);
		
		// size() is read again here. The list must not change between GetLength and this loop, or
		// the written bytes no longer fit the array.
		Serializer.SaveInt(SaveStream, profileList.size());
		for (int i = 0; i < profileList.size(); i++)
		{
			Object obj = profileList.elementAt(i);
			
			if (!(obj instanceof IMessage))
			{
				throw new XDRException("AnsAddInRelationList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
			
			Serializer.SaveMessage(SaveStream, (IMessage) obj);
		}
		
		// No translator section
		
		return Stream;
	}
	
	/**
	 #Save message byte stream to OutputStream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveByte(SaveStream, relationType);
		
		// On this stream path, bytes already written stay in Stream if a later element fails the
		// type check.
		Serializer.SaveInt(SaveStream, profileList.size());
		for (int i = 0; i < profileList.size(); i++)
		{
			Object obj = profileList.elementAt(i);
			
			if (!(obj instanceof IMessage))
			{
				throw new XDRException("AnsAddInRelationList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
			
			Serializer.SaveMessage(SaveStream, (IMessage) obj);
		}
		
		// No translator section
	}
	
	/**
	 #Load message from byte stream.
	 #@param Stream - message byte stream for loading.
	 #@param nOffset - Offset of message byte stream.
	 #@return Loaded byte length.
	 */
	public int Load(byte[] Stream, int nOffset) throws IOException, XDRException
	{
		if (nOffset >= Stream.length || nOffset < 0)
		{
			throw new XDRException("AnsAddInRelationList.Load() - Invalid value of offset");
		}
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		
		((Buffer) LoadStream).position(nOffset);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsAddInRelationList.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		relationType = Serializer.LoadByte(LoadStream);
		
		// The list is cleared first, so loading into a reused object replaces the profiles instead
		// of appending to them.
		profileList.clear();
		// A count of zero or less skips the loop and leaves the list empty.
		int profileList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < profileList_ItemCount; i++)
		{
			// Every element loads as a Profile, whatever IMessage type was saved, so the saved
			// elements must use Profile's layout.
			Profile Item = new Profile();
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}
		
		// No translator section
		
		return LoadStream.position() - nOffset;
	}
	
	/**
	 #Load message from InputStream.
	 #@param Stream - InputStream for loading.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		relationType = Serializer.LoadByte(LoadStream);
		
		// Same as the byte-array path: clear, then read the count and that many profiles.
		profileList.clear();
		int profileList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < profileList_ItemCount; i++)
		{
			Profile Item = new Profile();
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}
		
		// No translator section
	}
	
	/**
	 #Sub message flag setter.<br>
	 	When set, the message is written and read without its own message identifier.
	 #
	 */
	public void SetSubMessageFlag(boolean bFlag)
	{
		// Must match on both sides, or the list and header are read four bytes off.
		bSubMessageFlag = bFlag;
	}
	
	/**
	 #Get flag of sub message.<br>
	 	When set, the message is written and read without its own message identifier.
	 #
	 */
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
	
	/**
	 #Message identifier getter
	 */
	public int GetID()
	{
		return nMsgID;
	}
	
	/**
	 #Message name getter
	 */
	public String GetName()
	{
		return "AnsAddInRelationList";
	}
	
}
