/*
 * Serializes and parses a response holding an AnsHeader and a count-prefixed list of profiles,
 * optionally preceded by the int message identifier. On the wire the header comes first, then the
 * element count, then each element in Vector order. Saving accepts any IMessage element and throws
 * XDRException on any other type. Loading clears the list and rebuilds it from fresh Profile
 * objects. bSubMessageFlag, false by default, controls whether the identifier is written and
 * expected, so both sides must set it the same way.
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
* AnsSearchNickname
*/
public class AnsSearchNickname implements IMessage
{
	public static final int nMsgID = 46711098;
	public AnsHeader header;
	public Vector profileList;

	public AnsSearchNickname()
	{
		header = new AnsHeader();
		profileList = new Vector();
	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsSearchNickname";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(46711098);
		nLength += Serializer.GetMessageLength(header);
		// Adds 4 bytes for the element count that Save writes with SaveInt ahead of the elements;
		// an empty list still costs these 4 bytes.
		nLength += 4;
		for(int i = 0; i < profileList.size(); i++)
		{
			Object obj = profileList.elementAt(i);
			// Checks each element's type here as well, so Save() fails before writing anything
			// when the list holds a value that is not an IMessage.
			if(!(obj instanceof IMessage))
				throw new XDRException("AnsSearchNickname.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			nLength += Serializer.GetMessageLength((IMessage)obj);
		}

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(46711098);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, profileList.size());
		// The header and count are already on the stream before this loop checks types, so a bad
		// element leaves a partial message written.
		for(int i = 0; i < profileList.size(); i++)
		{
			Object obj = profileList.elementAt(i);
			if(!(obj instanceof IMessage))
				throw new XDRException("AnsSearchNickname.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(46711098);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, profileList.size());
		for(int i = 0; i < profileList.size(); i++)
		{
			Object obj = profileList.elementAt(i);
			if(!(obj instanceof IMessage))
				throw new XDRException("AnsSearchNickname.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(46711098 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		// Clearing first means that loading into a reused object replaces the list rather than
		// appending to it; a count of zero leaves the list empty.
		profileList.clear();
		int profileList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < profileList_ItemCount; i++)
		{
			// Creates a new Profile for each element, so list entries never share state.
			Profile Item = new Profile();
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}

	}

	public int Load(byte Stream[], int offset) throws IOException, XDRException
	{
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("AnsSearchNickname.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(46711098 != nTempMsgID)
				throw new XDRException("AnsSearchNickname.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		profileList.clear();
		int profileList_ItemCount = Serializer.LoadInt(LoadStream);
		for(int i = 0; i < profileList_ItemCount; i++)
		{
			Profile Item = new Profile();
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}

		// Returns the bytes consumed from offset; for example, offset 0 and a final position of 52
		// gives 52, which lets a caller continue parsing right after this message.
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
