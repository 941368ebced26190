/*
 * Converts a request holding a request header, a delivery header and a list of Long values to and
 * from bytes, in one field order shared by every method. GetLength sizes the array that the
 * byte-array Save fills, so both must list the same fields in the same order. Each Save writes an
 * optional message id, both headers, the element count and each element; each Load reads them back
 * in that order and replaces the list.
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

public class ReqFinishItemDelivery implements IMessage
{
	/**
	 * Written as the leading int unless the sub-message flag is set; both Load methods reject
	 * input whose leading int differs.
	 */
	public static final int nMsgID = 191471914;

	public ReqHeader header;
	public DeliveryHeader deliveryHeader;
	/**
	 * Raw vector; GetLength and both Save methods accept only Long elements and throw XDRException
	 * on any other type.
	 */
	public Vector itemDeliverySequences;

	/**
	 * When true, the message id is neither counted, written nor checked.
	 */
	private boolean bSubMessageFlag;

	public ReqFinishItemDelivery()
	{
		header = new ReqHeader();
		deliveryHeader = new DeliveryHeader();
		itemDeliverySequences = new Vector();
		bSubMessageFlag = false;
	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqFinishItemDelivery";
	}

	public int GetLength()
		throws XDRException
	{
		int nLength = 0;

		if (bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetMessageLength(deliveryHeader);
		// The fixed 4 covers the element count written ahead of the elements, so with three Long
		// elements the total is the id length, both header lengths, 4 and three long lengths.
		nLength += 4;

		for (int i = 0; i < itemDeliverySequences.size(); i++)
		{
			Object obj = itemDeliverySequences.elementAt(i);

			if (obj instanceof Long)
			{
				nLength += Serializer.GetLongLength( ( (Long) obj ).longValue());
			}
			else
			{
				throw new XDRException("ReqFinishItemDelivery.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		return nLength;
	}

	public void Save(OutputStream Stream)
		throws java.io.IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, deliveryHeader);
		Serializer.SaveInt(SaveStream, itemDeliverySequences.size());

		for (int i = 0; i < itemDeliverySequences.size(); i++ )
		{
			Object obj = itemDeliverySequences.elementAt(i);

			if (obj instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ( (Long) obj ).longValue());
			}
			else
			{
				// Bytes already written for earlier fields and elements stay in the stream when a
				// later element is rejected.
				throw new XDRException("ReqFinishItemDelivery.GetLength() - Invalid element type. Element type must be Long.");
			}
		}
	}

	public byte[] Save()
		throws java.io.IOException, XDRException
	{
		// The array is sized exactly by GetLength, so any field written here but not counted there
		// makes the buffer run out of room.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, deliveryHeader);
		Serializer.SaveInt(SaveStream, itemDeliverySequences.size());

		for (int i = 0; i < itemDeliverySequences.size(); i++ )
		{
			Object obj = itemDeliverySequences.elementAt(i);

			if (obj instanceof Long)
			{
				Serializer.SaveLong(SaveStream, ( (Long) obj ).longValue());
			}
			else
			{
				throw new XDRException("ReqFinishItemDelivery.GetLength() - Invalid element type. Element type must be Long.");
			}
		}

		return Stream;
	}

	public void Load(InputStream Stream)
		throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		int nTempMsgID;

		if (bSubMessageFlag == false)
		{
			nTempMsgID = LoadStream.readInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, deliveryHeader);

		// Cleared first so a reused instance does not keep elements from an earlier load; a count
		// of zero or less leaves the list empty.
		itemDeliverySequences.clear();
		int itemDeliverySequences_ItemCount = Serializer.LoadInt(LoadStream);
		Long Item;

		for (int i = 0; i < itemDeliverySequences_ItemCount; i++)
		{
			Item = new Long(Serializer.LoadLong(LoadStream));
			itemDeliverySequences.addElement(Item);
		}
	}

	public int Load(byte[] Stream, int offset)
		throws IOException, XDRException
	{
		// Rejects a negative offset, or one at or past the end of the array, before any byte is
		// read.
		if (offset >= Stream.length || offset < 0)
		{
			throw new XDRException("ReqFinishItemDelivery.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		int nTempMsgID;

		if (bSubMessageFlag == false)
		{
			nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqFinishItemDelivery.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, deliveryHeader);

		itemDeliverySequences.clear();
		int itemDeliverySequences_ItemCount = Serializer.LoadInt(LoadStream);
		Long Item;

		for (int i = 0; i < itemDeliverySequences_ItemCount; i++)
		{
			Item = new Long(Serializer.LoadLong(LoadStream));
			itemDeliverySequences.addElement(Item);
		}

		// Bytes consumed, e.g. offset 10 and a final position of 58 give 48.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}

};
