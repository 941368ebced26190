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

/**
 * Wire layout, in order: message id (left out for a sub message), memberNo, gameNo, itemId,
 * itemName, itemStatusCode, sentMemberNo, giveQuantity, restQuantity, duplicateUseCode, validYmdt,
 * modifiedYmdt, registeredYmdt, itemGiveRequestSequence. GetLength, both Save methods and both
 * Load methods must keep this order.
 */
public class ItemGiveDetailForRB implements IMessage
{
	/// Constant variables
	public static final int nMsgID = 0x04cec0da;

	/// Member variables
	public long memberNo;
	public int gameNo;
	public String itemId;
	public String itemName;
	public String itemStatusCode;
	public long sentMemberNo;
	public int giveQuantity;
	public int restQuantity;
	public String duplicateUseCode;
	public String validYmdt;
	public String modifiedYmdt;
	public String registeredYmdt;
	public long itemGiveRequestSequence;
	/**
	 * When true, no message id is counted, written or read; this is the form used inside another
	 * message's data, and writer and reader must set it alike.
	 */
	private boolean bSubMessageFlag = false;

	/// Constructor
	public ItemGiveDetailForRB() { }

	/// Get the identifier of message
	public int GetID()
	{
		return ItemGiveDetailForRB.nMsgID;
	}

	/// Get the name of message
	public String GetName()
	{
		return "ItemGiveDetailForRB";
	}

	/// Get the length of this message
	public int GetLength() throws XDRException
	{
		// Must equal the bytes Save writes, because Save() allocates exactly this many.
		int nLength = 0;

		/////////
		///////// Serialize overhead field
		/////////
		if (!bSubMessageFlag) nLength					+= Serializer.GetIntLength(ItemGiveDetailForRB.nMsgID);

		/////////
		///////// Fixed size field
		/////////

		nLength											+= Serializer.GetLongLength(this.memberNo);
		nLength											+= Serializer.GetIntLength(this.gameNo);

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.itemId, "")	+ 0;

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.itemName, "")	+ 0;

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.itemStatusCode, "")	+ 0;

		/////////
		///////// Fixed size field
		/////////

		nLength											+= Serializer.GetLongLength(this.sentMemberNo);
		nLength											+= Serializer.GetIntLength(this.giveQuantity);
		nLength											+= Serializer.GetIntLength(this.restQuantity);

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.duplicateUseCode, "")	+ 0;

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.validYmdt, "")	+ 0;

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.modifiedYmdt, "")	+ 0;

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.registeredYmdt, "")	+ 0;

		/////////
		///////// Fixed size field
		/////////

		nLength											+= Serializer.GetLongLength(this.itemGiveRequestSequence);

		return nLength;
	}

	/// Save the serialized data to a stream.
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		// There are no element checks here, so a write fails only through the stream or the
		// Serializer.
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		/////////
		///////// Serialize overhead field
		/////////
		if (!bSubMessageFlag) SaveStream.writeInt(ItemGiveDetailForRB.nMsgID);

		Serializer.SaveLong(SaveStream, this.memberNo);
		Serializer.SaveInt(SaveStream, this.gameNo);
		Serializer.SaveString(SaveStream, this.itemId, "");
		Serializer.SaveString(SaveStream, this.itemName, "");
		Serializer.SaveString(SaveStream, this.itemStatusCode, "");
		Serializer.SaveLong(SaveStream, this.sentMemberNo);
		Serializer.SaveInt(SaveStream, this.giveQuantity);
		Serializer.SaveInt(SaveStream, this.restQuantity);
		Serializer.SaveString(SaveStream, this.duplicateUseCode, "");
		Serializer.SaveString(SaveStream, this.validYmdt, "");
		Serializer.SaveString(SaveStream, this.modifiedYmdt, "");
		Serializer.SaveString(SaveStream, this.registeredYmdt, "");
		Serializer.SaveLong(SaveStream, this.itemGiveRequestSequence);
	}

	/// Save the serialized data as a byte array.
	public byte[] Save() throws IOException, XDRException
	{
		// The array is sized once from GetLength; a field added to Save but not to GetLength
		// overflows it.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		/////////
		///////// Serialize overhead field
		/////////
		if (!bSubMessageFlag) SaveStream.putInt(ItemGiveDetailForRB.nMsgID);

		Serializer.SaveLong(SaveStream, this.memberNo);
		Serializer.SaveInt(SaveStream, this.gameNo);
		Serializer.SaveString(SaveStream, this.itemId, "");
		Serializer.SaveString(SaveStream, this.itemName, "");
		Serializer.SaveString(SaveStream, this.itemStatusCode, "");
		Serializer.SaveLong(SaveStream, this.sentMemberNo);
		Serializer.SaveInt(SaveStream, this.giveQuantity);
		Serializer.SaveInt(SaveStream, this.restQuantity);
		Serializer.SaveString(SaveStream, this.duplicateUseCode, "");
		Serializer.SaveString(SaveStream, this.validYmdt, "");
		Serializer.SaveString(SaveStream, this.modifiedYmdt, "");
		Serializer.SaveString(SaveStream, this.registeredYmdt, "");
		Serializer.SaveLong(SaveStream, this.itemGiveRequestSequence);

		return Stream;
	}

	/// Load the serialized message from a stream
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		// A read that fails part way leaves the earlier members already replaced.
		DataInputStream LoadStream = new DataInputStream(Stream);
		int nTempMsgID = 0;

		/////////
		///////// Deserialize overhead field
		/////////

		if (!bSubMessageFlag) 
		{
			// A wrong id throws before any member changes.
			nTempMsgID									= LoadStream.readInt();
			if (ItemGiveDetailForRB.nMsgID != nTempMsgID)	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		/////////
		///////// Fixed size field
		/////////

		this.memberNo									= Serializer.LoadLong(LoadStream);
		this.gameNo										= Serializer.LoadInt(LoadStream);

		/////////
		///////// String size field
		/////////

		this.itemId										= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.itemName									= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.itemStatusCode								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Fixed size field
		/////////

		this.sentMemberNo								= Serializer.LoadLong(LoadStream);
		this.giveQuantity								= Serializer.LoadInt(LoadStream);
		this.restQuantity								= Serializer.LoadInt(LoadStream);

		/////////
		///////// String size field
		/////////

		this.duplicateUseCode							= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.validYmdt									= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.modifiedYmdt								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.registeredYmdt								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Fixed size field
		/////////

		this.itemGiveRequestSequence					= Serializer.LoadLong(LoadStream);

	}

	/// Load the serialized message from a byte array
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Negative offsets and offsets at or past the end are rejected before the array is
		// wrapped.
		if(offset >= Stream.length || offset < 0) throw new XDRException("ItemGiveDetailForRB.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		int nTempMsgID = 0;
		((Buffer) LoadStream).position(offset);

		/////////
		///////// Deserialize overhead field
		/////////

		if (!bSubMessageFlag) 
		{
			nTempMsgID									= LoadStream.getInt();
			if (ItemGiveDetailForRB.nMsgID != nTempMsgID)	throw new XDRException("ItemGiveDetailForRB.Load() - Invalid message identifier");
		}

		/////////
		///////// Fixed size field
		/////////

		this.memberNo									= Serializer.LoadLong(LoadStream);
		this.gameNo										= Serializer.LoadInt(LoadStream);

		/////////
		///////// String size field
		/////////

		this.itemId										= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.itemName									= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.itemStatusCode								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Fixed size field
		/////////

		this.sentMemberNo								= Serializer.LoadLong(LoadStream);
		this.giveQuantity								= Serializer.LoadInt(LoadStream);
		this.restQuantity								= Serializer.LoadInt(LoadStream);

		/////////
		///////// String size field
		/////////

		this.duplicateUseCode							= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.validYmdt									= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.modifiedYmdt								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.registeredYmdt								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Fixed size field
		/////////

		this.itemGiveRequestSequence					= Serializer.LoadLong(LoadStream);

		// Bytes consumed from offset, e.g. offset 0 and a final position of 120 gives 120; a
		// caller reading several of these in a row adds it to the offset.
		return LoadStream.position() - offset;
	}

	/// Set whether the message is sub message of other message data.
	public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; }
	/// Return whether the message is sub message of other message data.
	public boolean GetSubMessageFlag() { return this.bSubMessageFlag; }

}
