/*
 * Encodes and decodes one request holding a header, an OS number, a market code string and a list
 * of game numbers. GetLength, both Save forms and both Load forms walk these in one fixed order,
 * with the 4-byte message ID first unless the sub-message flag is set. The list travels as an
 * element count followed by one int per element. Only Integer elements are accepted when sizing or
 * writing, and Load clears the list before refilling it.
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

public class ReqGetReleasedGameClient2ByGameNo implements IMessage
{

	public ReqGetReleasedGameClient2ByGameNo() {
		header = new ReqHeader();
		// The list is created here so that Load can clear and refill it. The raw Vector must hold
		// only Integer values.
		gameNoList = new Vector();
	}

	/**
	 *  메시지 ID
	 */
	public static final int nMsgID = 248402682;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetReleasedGameClient2ByGameNo";
	}

	public ReqHeader header;
	public int osNo;
	public String marketCode;
	public Vector gameNoList;
	private boolean bSubMessageFlag = false;

	public int GetLength() throws XDRException {
		int nLength = 0;

		if (bSubMessageFlag == false)
		{
			nLength = nLength + Serializer.GetIntLength(nMsgID);
		}

		nLength = nLength + Serializer.GetMessageLength(header);
		nLength = nLength + Serializer.GetIntLength(osNo);
		// SaveString and LoadString are passed the same empty-string argument, so all three calls
		// must agree.
		nLength = nLength + Serializer.GetStringLength(marketCode, "");
		// element count of gameNoList
		nLength += 4;
		// Each element adds its GetIntLength to the 4 counted for the prefix. With three game
		// numbers, the list part costs 4 plus three of those lengths.
		for (int i = 0; i < gameNoList.size(); i++)
		{
			Object obj = gameNoList.elementAt(i);
			// A non-Integer element fails here with an XDRException, before Save() allocates its
			// array.
			if (!(obj instanceof Integer))
			{
				throw new XDRException("ReqGetReleasedGameClient2ByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}
			nLength += Serializer.GetIntLength(((Integer)obj).intValue());
		}

		return nLength;
	}

	@SuppressWarnings("boxing")
	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveString(SaveStream, marketCode, "");
		// The count is written before the elements so that Load knows how many ints to read.
		Serializer.SaveInt(SaveStream, gameNoList.size());
		for (int i = 0; i < gameNoList.size(); i++)
		{
			Object obj = gameNoList.elementAt(i);

			if (!(obj instanceof Integer))
			{
				throw new XDRException("ReqGetReleasedGameClient2ByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}

			Serializer.SaveInt(SaveStream, ((Integer)obj).intValue());
		}
	}

	@SuppressWarnings("boxing")
	public byte[] Save() throws IOException, XDRException {
		// GetLength also checks element types, so a bad element throws before any byte is written
		// here. The stream form, by contrast, may already have written the ID, header and earlier
		// fields when it throws.
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveString(SaveStream, marketCode, "");
		Serializer.SaveInt(SaveStream, gameNoList.size());
		for (int i = 0; i < gameNoList.size(); i++)
		{
			Object obj = gameNoList.elementAt(i);

			if (!(obj instanceof Integer))
			{
				throw new XDRException("ReqGetReleasedGameClient2ByGameNo.GetLength() - Invalid element type. Element type must be Integer.");
			}

			Serializer.SaveInt(SaveStream, ((Integer)obj).intValue());
		}

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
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
		osNo = Serializer.LoadInt(LoadStream);
		marketCode = Serializer.LoadString(LoadStream, "");
		// The list is cleared first so that elements from a previous load are not kept alongside
		// the new ones.
		gameNoList.clear();
		int gameNoList_ItemCount;
		Integer Item;

		gameNoList_ItemCount = Serializer.LoadInt(LoadStream);

		// A count of zero or a negative count reads no elements, which leaves the list empty.
		for (int i = 0; i < gameNoList_ItemCount; i++)
		{
			Item = new Integer(Serializer.LoadInt(LoadStream));

			gameNoList.addElement(Item);
		}
	}

	@SuppressWarnings("boxing")
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Only offsets from 0 to length minus 1 are accepted. The ID read after this may still run
		// past the end, which getInt reports as BufferUnderflowException.
		if (offset >= Stream.length || offset < 0) 
		{
			throw new XDRException("ReqGetReleasedGameClient2ByGameNo.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqGetReleasedGameClient2ByGameNo.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		osNo = Serializer.LoadInt(LoadStream);
		marketCode = Serializer.LoadString(LoadStream, "");
		gameNoList.clear();
		int gameNoList_ItemCount;
		Integer Item;

		gameNoList_ItemCount = Serializer.LoadInt(LoadStream);

		for (int i = 0; i < gameNoList_ItemCount; i++)
		{
			Item = new Integer(Serializer.LoadInt(LoadStream));

			gameNoList.addElement(Item);
		}

		// Returns the bytes consumed from offset, including the ID when it was read.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
