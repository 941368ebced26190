/*
 * Holds one response message as public fields and converts it to and from a binary layout. The
 * layout is a message ID header, then result, memberNo and gameNo, three count-prefixed lists, and
 * several ints and strings, always in one fixed order. GetLength sums the size of every field, and
 * Save writes the fields either to an OutputStream or into a byte array sized by GetLength. The
 * two Load methods read the fields back in the same order, replacing the current values. The
 * sub-message flag is shared by all of these paths: when it is set, the ID header is not counted,
 * written, read or checked.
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

/**
 * Callers fill the public fields and lists directly, then call GetLength, Save or Load. Any change
 * to field order or type must be made the same way in GetLength, both Save methods and both Load
 * methods, or sizes and offsets will disagree.
 */
public class ItemDeliveryResult implements IMessage
{
	/// Constant variables
	public static final int nMsgID = 0x0f928e0a;

	/// Member variables
	public int result;
	public long memberNo;
	public int gameNo;
	/**
	 * Raw Vector that GetLength and both Save methods accept only when every element is a Long; a
	 * null or any other element fails the instanceof check and throws XDRException. Both Load
	 * methods refill it with Long values.
	 */
	public Vector itemGiveDetailSequences = new Vector();
	/**
	 * Every element must be a String; a null element fails the instanceof check and throws in
	 * GetLength and Save.
	 */
	public Vector itemIdList = new Vector();
	public String errorKey;
	public String errorMessage;
	public int successItemCount;
	public int restItemCount;
	public String itemGiveMethod;
	public String requestReasonCode;
	/**
	 * Same rule as itemIdList: String elements only, and it is the last field in the layout.
	 */
	public Vector requestKeyList = new Vector();
	/**
	 * Defaults to false, so a standalone message carries its ID header. Set it to true before
	 * GetLength, Save or Load when this message's data has no ID of its own.
	 */
	private boolean bSubMessageFlag = false;

	/// Constructor
	public ItemDeliveryResult() { }

	/// Get the identifier of message
	public int GetID()
	{
		// The same constant is written as the header, and checked on load, when the sub-message
		// flag is false.
		return ItemDeliveryResult.nMsgID;
	}

	/// Get the name of message
	public String GetName()
	{
		return "ItemDeliveryResult";
	}

	/// Get the length of this message
	public int GetLength() throws XDRException
	{
		// Must equal the byte count Save() writes, because Save() allocates exactly this many
		// bytes and ByteBuffer throws BufferOverflowException if writes run past the end.
		int nLength = 0;

		/////////
		///////// Serialize overhead field
		/////////
		if (!bSubMessageFlag) nLength					+= Serializer.GetIntLength(ItemDeliveryResult.nMsgID);

		/////////
		///////// Fixed size field
		/////////

		nLength											+= Serializer.GetIntLength(this.result);
		nLength											+= Serializer.GetLongLength(this.memberNo);
		nLength											+= Serializer.GetIntLength(this.gameNo);

		/////////
		///////// Vector size field
		/////////
		nLength											+= 4;

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			// The list's element count was just added as a fixed 4 bytes, while Save writes it
			// with Serializer.SaveInt. Each Long then adds GetLongLength, so two Longs add 4 plus
			// twice GetLongLength.
			for (int i = 0; i < itemGiveDetailSequences.size(); i++)
			{
				// Checking types here means a bad element makes Save() fail before any array is
				// allocated.
				obj										= (Object)itemGiveDetailSequences.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof Long)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be Long.");

				/////////
				///////// Fixed size field
				/////////

				nLength									+= Serializer.GetLongLength(((Long)obj).longValue());

			}
		}

		/////////
		///////// Vector size field
		/////////
		nLength											+= 4;

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			// Each String is measured with the same empty default that SaveString and LoadString
			// receive, so measured and written sizes line up.
			for (int i = 0; i < itemIdList.size(); i++)
			{
				obj										= (Object)itemIdList.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof String)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be String.");

				/////////
				///////// String size field
				/////////
				nLength									+= Serializer.GetStringLength(((String)(obj)), "")	+ 0;

			}
		}

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.errorKey, "")	+ 0;

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.errorMessage, "")	+ 0;

		/////////
		///////// Fixed size field
		/////////

		nLength											+= Serializer.GetIntLength(this.successItemCount);
		nLength											+= Serializer.GetIntLength(this.restItemCount);

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.itemGiveMethod, "")	+ 0;

		/////////
		///////// String size field
		/////////
		nLength											+= Serializer.GetStringLength(this.requestReasonCode, "")	+ 0;

		/////////
		///////// Vector size field
		/////////
		nLength											+= 4;

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			// Same count-plus-elements pattern for the last list; with all three lists empty,
			// their counts alone add 12 bytes.
			for (int i = 0; i < requestKeyList.size(); i++)
			{
				obj										= (Object)requestKeyList.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof String)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be String.");

				/////////
				///////// String size field
				/////////
				nLength									+= Serializer.GetStringLength(((String)(obj)), "")	+ 0;

			}
		}

		// The total includes the ID header only when the sub-message flag is false.
		return nLength;
	}

	/// Save the serialized data to a stream.
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		// Wraps the caller's stream and neither flushes nor closes it. writeInt writes the ID
		// big-endian, the same order ByteBuffer uses by default in the array-based Save.
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		/////////
		///////// Serialize overhead field
		/////////
		if (!bSubMessageFlag) SaveStream.writeInt(ItemDeliveryResult.nMsgID);

		Serializer.SaveInt(SaveStream, this.result);
		Serializer.SaveLong(SaveStream, this.memberNo);
		Serializer.SaveInt(SaveStream, this.gameNo);
		// Each list is written as its size followed by its elements, the layout both Load methods
		// expect when they read the count first.
		Serializer.SaveInt(SaveStream, this.itemGiveDetailSequences.size());

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			for (int i = 0; i < itemGiveDetailSequences.size(); i++)
			{
				// Fields before this list are already written when a wrong element type is found
				// here, so the stream holds a partial message after the exception.
				obj										= (Object)itemGiveDetailSequences.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof Long)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be Long.");

				/////////
				///////// Fixed size field
				/////////

				Serializer.SaveLong(SaveStream, ((Long)obj).longValue());

			}
		}

		/////////
		///////// Vector size field
		/////////
		Serializer.SaveInt(SaveStream, this.itemIdList.size());

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			for (int i = 0; i < itemIdList.size(); i++)
			{
				obj										= (Object)itemIdList.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof String)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be String.");

				/////////
				///////// String size field
				/////////
				Serializer.SaveString(SaveStream, (String)(obj), "");

			}
		}

		// The scalar fields after the second list are written in exactly the order GetLength
		// counts them and Load reads them.
		Serializer.SaveString(SaveStream, this.errorKey, "");
		Serializer.SaveString(SaveStream, this.errorMessage, "");
		Serializer.SaveInt(SaveStream, this.successItemCount);
		Serializer.SaveInt(SaveStream, this.restItemCount);
		Serializer.SaveString(SaveStream, this.itemGiveMethod, "");
		Serializer.SaveString(SaveStream, this.requestReasonCode, "");
		Serializer.SaveInt(SaveStream, this.requestKeyList.size());

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			for (int i = 0; i < requestKeyList.size(); i++)
			{
				obj										= (Object)requestKeyList.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof String)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be String.");

				/////////
				///////// String size field
				/////////
				Serializer.SaveString(SaveStream, (String)(obj), "");

			}
		}

	}

	/// Save the serialized data as a byte array.
	public byte[] Save() throws IOException, XDRException
	{
		// Sizing from GetLength first also validates every list element before anything is
		// written.
		byte[] Stream = new byte[GetLength()];
		// ByteBuffer.wrap writes straight into Stream, so the array returned below is filled by
		// the SaveInt, SaveLong and SaveString calls that follow.
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		/////////
		///////// Serialize overhead field
		/////////
		if (!bSubMessageFlag) SaveStream.putInt(ItemDeliveryResult.nMsgID);

		Serializer.SaveInt(SaveStream, this.result);
		Serializer.SaveLong(SaveStream, this.memberNo);
		Serializer.SaveInt(SaveStream, this.gameNo);
		Serializer.SaveInt(SaveStream, this.itemGiveDetailSequences.size());

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			for (int i = 0; i < itemGiveDetailSequences.size(); i++)
			{
				obj										= (Object)itemGiveDetailSequences.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof Long)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be Long.");

				/////////
				///////// Fixed size field
				/////////

				Serializer.SaveLong(SaveStream, ((Long)obj).longValue());

			}
		}

		/////////
		///////// Vector size field
		/////////
		Serializer.SaveInt(SaveStream, this.itemIdList.size());

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			for (int i = 0; i < itemIdList.size(); i++)
			{
				obj										= (Object)itemIdList.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof String)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be String.");

				/////////
				///////// String size field
				/////////
				Serializer.SaveString(SaveStream, (String)(obj), "");

			}
		}

		Serializer.SaveString(SaveStream, this.errorKey, "");
		Serializer.SaveString(SaveStream, this.errorMessage, "");
		Serializer.SaveInt(SaveStream, this.successItemCount);
		Serializer.SaveInt(SaveStream, this.restItemCount);
		Serializer.SaveString(SaveStream, this.itemGiveMethod, "");
		Serializer.SaveString(SaveStream, this.requestReasonCode, "");
		Serializer.SaveInt(SaveStream, this.requestKeyList.size());

		/////////
		///////// Vector field
		/////////
		{
			Object obj;
			for (int i = 0; i < requestKeyList.size(); i++)
			{
				obj										= (Object)requestKeyList.elementAt(i);

				/////////
				///////// Primitive type
				/////////

				if (false == (obj instanceof String)) throw new XDRException("ItemDeliveryResult.GetLength() - Invalid element type. Element type must be String.");

				/////////
				///////// String size field
				/////////
				Serializer.SaveString(SaveStream, (String)(obj), "");

			}
		}

		// The returned array's length is GetLength(), with or without the ID header depending on
		// the flag.
		return Stream;
	}

	/// Load the serialized message from a stream
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		// Reads from the caller's stream without closing it; readInt throws EOFException, an
		// IOException, if the stream ends before the header.
		DataInputStream LoadStream = new DataInputStream(Stream);
		int nTempMsgID = 0;

		/////////
		///////// Deserialize overhead field
		/////////

		if (!bSubMessageFlag) 
		{
			nTempMsgID									= LoadStream.readInt();
			// A mismatched header throws before any field changes, so the object keeps its earlier
			// values. Failures later in this method leave the fields partly replaced.
			if (ItemDeliveryResult.nMsgID != nTempMsgID)	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}

		/////////
		///////// Fixed size field
		/////////

		this.result										= Serializer.LoadInt(LoadStream);
		this.memberNo									= Serializer.LoadLong(LoadStream);
		this.gameNo										= Serializer.LoadInt(LoadStream);

		/////////
		///////// Vector field
		/////////
		itemGiveDetailSequences.clear();
		// The list is cleared just above so that Load replaces it rather than appending to
		// elements left from caller code or an earlier Load.
		Long Item;

		/////////
		///////// Vector size field
		/////////
		int	 itemGiveDetailSequences_ItemCount		= Serializer.LoadInt(LoadStream);

		/////////
		///////// Deserialize vector field
		/////////
		for (int i = 0; i < itemGiveDetailSequences_ItemCount; i++)
		{

			/////////
			///////// Fixed size field
			/////////

			Item									= new Long(Serializer.LoadLong(LoadStream));

			// The loop runs once per stored count, so a zero or negative count leaves the list
			// empty.
			itemGiveDetailSequences.addElement(Item);

		}

		/////////
		///////// Vector field
		/////////
		itemIdList.clear();
		String IdItem;

		/////////
		///////// Vector size field
		/////////
		int	 itemIdList_ItemCount					= Serializer.LoadInt(LoadStream);

		/////////
		///////// Deserialize vector field
		/////////
		for (int i = 0; i < itemIdList_ItemCount; i++)
		{

			/////////
			///////// String size field
			/////////
			IdItem									= new String(Serializer.LoadString(LoadStream, ""));

			itemIdList.addElement(IdItem);

		}

		/////////
		///////// String size field
		/////////

		this.errorKey									= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.errorMessage								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Fixed size field
		/////////

		this.successItemCount							= Serializer.LoadInt(LoadStream);
		this.restItemCount								= Serializer.LoadInt(LoadStream);

		/////////
		///////// String size field
		/////////

		this.itemGiveMethod								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.requestReasonCode							= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Vector field
		/////////
		requestKeyList.clear();
		// requestKeyList is read last, matching its position at the end of the saved layout.
		String KeyItem;

		/////////
		///////// Vector size field
		/////////
		int	 requestKeyList_ItemCount					= Serializer.LoadInt(LoadStream);

		/////////
		///////// Deserialize vector field
		/////////
		for (int i = 0; i < requestKeyList_ItemCount; i++)
		{

			/////////
			///////// String size field
			/////////
			KeyItem									= new String(Serializer.LoadString(LoadStream, ""));

			requestKeyList.addElement(KeyItem);

		}

	}

	/// Load the serialized message from a byte array
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Requires 0 <= offset < Stream.length, so an empty array always throws here.
		if(offset >= Stream.length || offset < 0) throw new XDRException("ItemDeliveryResult.Load() - Invalid value of offset");

		// Wraps the whole array and then moves the position to offset, so reads start there and
		// each relative get advances the position.
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		int nTempMsgID = 0;
		((Buffer) LoadStream).position(offset);

		/////////
		///////// Deserialize overhead field
		/////////

		if (!bSubMessageFlag) 
		{
			nTempMsgID									= LoadStream.getInt();
			// Unlike the stream version, a header read past the array end throws
			// BufferUnderflowException from getInt rather than an IOException.
			if (ItemDeliveryResult.nMsgID != nTempMsgID)	throw new XDRException("ItemDeliveryResult.Load() - Invalid message identifier");
		}

		/////////
		///////// Fixed size field
		/////////

		this.result										= Serializer.LoadInt(LoadStream);
		this.memberNo									= Serializer.LoadLong(LoadStream);
		this.gameNo										= Serializer.LoadInt(LoadStream);

		/////////
		///////// Vector field
		/////////
		itemGiveDetailSequences.clear();
		// Same clear-then-fill sequence as the stream Load, so earlier list contents are replaced.
		Long Item;

		/////////
		///////// Vector size field
		/////////
		int	 itemGiveDetailSequences_ItemCount		= Serializer.LoadInt(LoadStream);

		/////////
		///////// Deserialize vector field
		/////////
		for (int i = 0; i < itemGiveDetailSequences_ItemCount; i++)
		{

			/////////
			///////// Fixed size field
			/////////

			Item									= new Long(Serializer.LoadLong(LoadStream));

			itemGiveDetailSequences.addElement(Item);

		}

		/////////
		///////// Vector field
		/////////
		itemIdList.clear();
		String IdItem;

		/////////
		///////// Vector size field
		/////////
		int	 itemIdList_ItemCount					= Serializer.LoadInt(LoadStream);

		/////////
		///////// Deserialize vector field
		/////////
		for (int i = 0; i < itemIdList_ItemCount; i++)
		{

			/////////
			///////// String size field
			/////////
			IdItem									= new String(Serializer.LoadString(LoadStream, ""));

			itemIdList.addElement(IdItem);

		}

		/////////
		///////// String size field
		/////////

		this.errorKey									= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.errorMessage								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Fixed size field
		/////////

		this.successItemCount							= Serializer.LoadInt(LoadStream);
		this.restItemCount								= Serializer.LoadInt(LoadStream);

		/////////
		///////// String size field
		/////////

		this.itemGiveMethod								= Serializer.LoadString(LoadStream, "");

		/////////
		///////// String size field
		/////////

		this.requestReasonCode							= Serializer.LoadString(LoadStream, "");

		/////////
		///////// Vector field
		/////////
		requestKeyList.clear();
		String KeyItem;

		/////////
		///////// Vector size field
		/////////
		int	 requestKeyList_ItemCount					= Serializer.LoadInt(LoadStream);

		/////////
		///////// Deserialize vector field
		/////////
		for (int i = 0; i < requestKeyList_ItemCount; i++)
		{

			/////////
			///////// String size field
			/////////
			KeyItem									= new String(Serializer.LoadString(LoadStream, ""));

			requestKeyList.addElement(KeyItem);

		}

		// Returns the number of bytes consumed. For example, offset 10 and a final position of 70
		// give 60, letting a caller step to data that follows in the same array.
		return LoadStream.position() - offset;
	}

	/// Set whether the message is sub message of other message data.
	public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; }
	/// Return whether the message is sub message of other message data.
	public boolean GetSubMessageFlag() { return this.bSubMessageFlag; }

}
