/*
 * Carries a reply made of a header and a list of nested messages, and converts it to and from a
 * byte layout through Serializer. The layout is the message id (unless the sub-message flag is
 * set), then the header, then a 4-byte count followed by each element written with
 * Serializer.SaveMessage. Save accepts any IMessage element, while both Load forms rebuild each
 * element as a new Profile, so a round trip yields Profile objects. GetLength must match Save
 * exactly, because Save() allocates its array from it.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

public class AnsGetMutualFollowers implements IMessage
{	
	public static final int nMsgID = 247099114;
	public AnsHeader header;
	/**
	 * Only IMessage elements can be serialized. Anything else, null included, makes GetLength and
	 * Save throw.
	 */
	public Vector profileList;
	/**
	 * When true, the message id is neither counted, written nor expected. Both sides must use the
	 * same setting, or the header is read 4 bytes off.
	 */
	private boolean bSubMessageFlag = false;
	
	public AnsGetMutualFollowers()
	{
		header= new AnsHeader();
		profileList= new Vector();
	}
	
	public int GetID() 
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "AnsGetMutualFollowers";
	}
	
	/**
	 * Counts the optional id, the header, a fixed 4-byte count and each element's own message
	 * length. An empty list gives the id length plus the header length plus 4.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		nLength += Serializer.GetMessageLength(header);
		nLength += 4; // element count

		for (int i = 0; i < profileList.size(); ++i)
		{
			Object obj = profileList.elementAt(i);
			if (obj instanceof IMessage)
			{
				nLength += Serializer.GetMessageLength((IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetMutualFollowers.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

		return nLength;
	}
	
	/**
	 * Writes directly to the stream. If an element fails the type check, the bytes written before
	 * it remain in the stream.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream= new DataOutputStream(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, profileList.size());
		for (int i = 0; i < profileList.size(); ++i)
		{
			Object obj = profileList.elementAt(i);
			if (obj instanceof IMessage)
			{
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetMutualFollowers.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

	}
	
	/**
	 * The array is exactly GetLength() bytes long, and an element of the wrong type makes
	 * GetLength throw before any allocation.
	 */
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream= new byte[GetLength()];
		ByteBuffer SaveStream= ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, profileList.size());
		for (int i = 0; i < profileList.size(); ++i)
		{
			Object obj = profileList.elementAt(i);
			if (obj instanceof IMessage)
			{
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			}
			else
			{
				throw new XDRException("AnsGetMutualFollowers.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}

		return Stream;
	}
	
	/**
	 * Reads in Save order, filling the existing header and replacing the list contents. A zero or
	 * negative count leaves the list empty.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream= new DataInputStream(Stream);
		int ItemCount;
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID= LoadStream.readInt();
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		profileList.clear();
		ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < ItemCount; ++i)
		{
			// A new Profile for each entry, so the loaded elements do not share state.
			Profile Item= new Profile(); 
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}
	}
	
	/**
	 * Accepts offsets from 0 up to the array length minus one. It returns the bytes consumed,
	 * which is the final buffer position minus the offset.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if ((offset >= Stream.length) || (offset < 0))
		{
			throw new XDRException("AnsGetMutualFollowers.Load() - Invalid value of offset");
		}
		ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		int ItemCount;
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID= LoadStream.getInt();
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsGetMutualFollowers.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		profileList.clear();
		ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < ItemCount; ++i)
		{
			Profile Item= new Profile(); 
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag= bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
