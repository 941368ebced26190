/*
 * Encodes and decodes a request holding a header, a long member number and two lists of nested
 * messages; each list is written as an item count followed by its elements. GetLength and both
 * Save methods accept any IMessage in the lists and throw XDRException for any other element. Both
 * Load methods rebuild the first list from ExposePropertyOption objects and the second from
 * ExposeIdpOption objects. As with the other fields, the leading message ID is counted, written or
 * checked first only while the sub-message flag is clear.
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
import java.util.Vector;

public class ReqSetExposeOption implements IMessage {


	public static final int nMsgID = 95240730;

	public ReqHeader header;
	public long memberNo;
	/**
	 * These are raw Vectors, so their elements are typed only at run time. The instanceof checks
	 * enforce the type when saving, and the concrete classes created when loading fix it on the
	 * way back.
	 */
	public Vector exposePropList;
	public Vector exposeIdpList;

	private boolean bSubMessageFlag = false;


	public ReqSetExposeOption ()
	{
		this.header = new ReqHeader();
		// Both lists start empty, so a message saved without adding elements writes two zero
		// counts.
		this.exposePropList = new Vector();
		this.exposeIdpList = new Vector();
	}


	public int GetID ()
	{
		return ReqSetExposeOption.nMsgID;
	}


	public String GetName ()
	{
		return "ReqSetExposeOption";
	}


	public int GetLength () throws XDRException
	{		
		int nLength = 0; 

		if (!bSubMessageFlag)
			nLength +=  Serializer.GetIntLength(ReqSetExposeOption.nMsgID);

		nLength += Serializer.GetMessageLength(this.header);
		nLength += Serializer.GetLongLength(this.memberNo);

		// item count of exposePropList
		nLength += 4;

		for (int i = 0; i < this.exposePropList.size(); i++)
		{
			Object obj = this.exposePropList.elementAt(i);

			// Any element that is not an IMessage aborts the length calculation, so the array Save
			// also throws before it allocates anything.
			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetExposeOption.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

			nLength += Serializer.GetMessageLength((IMessage)obj);
		}

		// item count of exposeIdpList
		nLength += 4;

		for (int i = 0; i < this.exposeIdpList.size(); i++)
		{
			Object obj = this.exposeIdpList.elementAt(i);

			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetExposeOption.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

			nLength += Serializer.GetMessageLength((IMessage)obj);
		}

		return nLength;
	}


	public void Save (OutputStream Stream) throws IOException, XDRException
	{		
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!bSubMessageFlag)
			SaveStream.writeInt(ReqSetExposeOption.nMsgID);

		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		// The count comes before the elements so that Load knows how many to read. The element
		// check inside the loop runs after earlier elements are already written, so a bad element
		// leaves partial output on the stream.
		Serializer.SaveInt(SaveStream, this.exposePropList.size());

		for (int i = 0; i < this.exposePropList.size(); i++)
		{
			Object obj = this.exposePropList.elementAt(i);

			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetExposeOption.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}

		Serializer.SaveInt(SaveStream, this.exposeIdpList.size());

		for (int i = 0; i < this.exposeIdpList.size(); i++)
		{
			Object obj = this.exposeIdpList.elementAt(i);

			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetExposeOption.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}
	}


	public byte[] Save () throws IOException, XDRException
	{
		// The buffer is sized from GetLength, which also checks every element. A bad element
		// therefore fails here, before any byte is written.
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag)
			SaveStream.putInt(ReqSetExposeOption.nMsgID);
		
		Serializer.SaveMessage(SaveStream, this.header);
		Serializer.SaveLong(SaveStream, this.memberNo);

		Serializer.SaveInt(SaveStream, this.exposePropList.size());

		for (int i = 0; i < this.exposePropList.size(); i++)
		{
			Object obj = this.exposePropList.elementAt(i);

			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetExposeOption.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}

		Serializer.SaveInt(SaveStream, this.exposeIdpList.size());

		for (int i = 0; i < this.exposeIdpList.size(); i++)
		{
			Object obj = this.exposeIdpList.elementAt(i);

			if (!(obj instanceof IMessage))
				throw new XDRException("ReqSetExposeOption.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}

		return Stream;
	}


	public void Load (InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (ReqSetExposeOption.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		// Clearing first makes a reused instance replace the elements from a previous Load instead
		// of appending to them.
		this.exposePropList.clear();

		int exposePropList_ItemCount = Serializer.LoadInt(LoadStream);

		// A count of zero or a negative count skips the loop and leaves the list empty.
		for (int i = 0; i < exposePropList_ItemCount; i++)
		{
			// Every loaded element of this list is a new ExposePropertyOption, whatever IMessage
			// subtype was in the list when it was saved.
			ExposePropertyOption Item = new ExposePropertyOption();
			Serializer.LoadMessage(LoadStream, Item);
			this.exposePropList.addElement(Item);
		}

		this.exposeIdpList.clear();

		int exposeIdpList_ItemCount = Serializer.LoadInt(LoadStream);

		for (int i = 0; i < exposeIdpList_ItemCount; i++)
		{
			// Likewise, each element of the second list is loaded as a new ExposeIdpOption.
			ExposeIdpOption Item = new ExposeIdpOption();
			Serializer.LoadMessage(LoadStream, Item);
			this.exposeIdpList.addElement(Item);
		}
	}


	public int Load (byte[] Stream, int offset) throws IOException, XDRException
	{
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetExposeOption.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);

		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (ReqSetExposeOption.nMsgID != nTempMsgID)
				throw new XDRException("ReqSetExposeOption.Load() - Invalid message identifier");
		}

		Serializer.LoadMessage(LoadStream, this.header);
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.exposePropList.clear();

		int exposePropList_ItemCount = Serializer.LoadInt(LoadStream);

		for (int i = 0; i < exposePropList_ItemCount; i++)
		{
			ExposePropertyOption Item = new ExposePropertyOption();
			Serializer.LoadMessage(LoadStream, Item);
			this.exposePropList.addElement(Item);
		}

		this.exposeIdpList.clear();

		int exposeIdpList_ItemCount = Serializer.LoadInt(LoadStream);

		for (int i = 0; i < exposeIdpList_ItemCount; i++)
		{
			ExposeIdpOption Item = new ExposeIdpOption();
			Serializer.LoadMessage(LoadStream, Item);
			this.exposeIdpList.addElement(Item);
		}

		// Returns the bytes consumed, including both counts and all elements. For example, at
		// offset 0 with the ID, header, member number and two empty lists read, it equals the
		// position just after the second count.
		return LoadStream.position() - offset;
	}


	public void SetSubMessageFlag (boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}


	public boolean GetSubMessageFlag ()
	{
		return this.bSubMessageFlag;
	}
}
