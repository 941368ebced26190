/*
 * Round-trips an item delivery request: a header, two member numbers, a game number, item identity
 * and quantity, then six strings describing the request's key, reason, source IP and manager.
 * GetLength, the two Save methods and the two Load methods list the fields in one fixed order,
 * which is the wire layout. Save() relies on GetLength for its array size, and Load(byte[], int)
 * reports how many bytes it consumed. The message ID leads unless the sub-message flag is set.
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

public class ReqDeliverItem implements IMessage {
	
	public static final int nMsgID = 65553018;

	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public long sentMemberNo;
	public int gameNo;
	public String itemId;
	public String itemName;
	public int quantity;
	public String duplicateUseCode;
	public String requestKey;
	public String requestReasonCode;
	public String requestReasonDetail;
	public String requestIp;
	public String managerEmployeeNumber;
	/**
	 * Set true when the message is written without its leading ID; both sides must agree, or every
	 * field is read 4 bytes off.
	 */
	private boolean bSubMessageFlag = false;
	
	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqDeliverItem"; }
	
	public int GetLength() throws XDRException
	{
		int nLength = 0;
	
		if (!bSubMessageFlag)
		{
			// The literal repeats nMsgID and must stay equal to it and to the literals in Save and
			// Load.
			nLength += Serializer.GetIntLength(65553018);
		}
		
		// Field order from here must match both Save methods and both Load methods: header,
		// memberNo, sentMemberNo, gameNo, itemId, itemName, quantity, then the six remaining
		// strings.
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetLongLength(sentMemberNo);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetStringLength(itemId, "");
		nLength += Serializer.GetStringLength(itemName, "");
		nLength += Serializer.GetIntLength(quantity);
		nLength += Serializer.GetStringLength(duplicateUseCode, "");
		nLength += Serializer.GetStringLength(requestKey, "");
		nLength += Serializer.GetStringLength(requestReasonCode, "");
		nLength += Serializer.GetStringLength(requestReasonDetail, "");
		nLength += Serializer.GetStringLength(requestIp, "");
		nLength += Serializer.GetStringLength(managerEmployeeNumber, "");
	
		return nLength;
	} 
	
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(65553018);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveLong(SaveStream, sentMemberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, itemId, "");
		Serializer.SaveString(SaveStream, itemName, "");
		Serializer.SaveInt(SaveStream, quantity);
		Serializer.SaveString(SaveStream, duplicateUseCode, "");
		Serializer.SaveString(SaveStream, requestKey, "");
		Serializer.SaveString(SaveStream, requestReasonCode, "");
		Serializer.SaveString(SaveStream, requestReasonDetail, "");
		Serializer.SaveString(SaveStream, requestIp, "");
		Serializer.SaveString(SaveStream, managerEmployeeNumber, "");
	}
	
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream;
		// The array holds exactly GetLength bytes. A field written here but not counted there
		// overflows the ByteBuffer, and one counted but not written leaves trailing zero bytes.
		Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if (!bSubMessageFlag)
		{
			// ByteBuffer is big-endian by default, as DataOutputStream.writeInt is, so both Save
			// forms emit the same ID bytes.
			SaveStream.putInt(65553018);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveLong(SaveStream, sentMemberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, itemId, "");
		Serializer.SaveString(SaveStream, itemName, "");
		Serializer.SaveInt(SaveStream, quantity);
		Serializer.SaveString(SaveStream, duplicateUseCode, "");
		Serializer.SaveString(SaveStream, requestKey, "");
		Serializer.SaveString(SaveStream, requestReasonCode, "");
		Serializer.SaveString(SaveStream, requestReasonDetail, "");
		Serializer.SaveString(SaveStream, requestIp, "");
		Serializer.SaveString(SaveStream, managerEmployeeNumber, "");
	
		return Stream;
	}
	
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			// The first 4 bytes must equal the message ID; a mismatch throws before any field
			// changes.
			int nTempMsgID = LoadStream.readInt();
	
			if (65553018 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
	
		// If a later read throws, fields assigned above keep their new values while the rest keep
		// their old ones.
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		sentMemberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		itemId = Serializer.LoadString(LoadStream, "");
		itemName = Serializer.LoadString(LoadStream, "");
		quantity = Serializer.LoadInt(LoadStream);
		duplicateUseCode = Serializer.LoadString(LoadStream, "");
		requestKey = Serializer.LoadString(LoadStream, "");
		requestReasonCode = Serializer.LoadString(LoadStream, "");
		requestReasonDetail = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");
		managerEmployeeNumber = Serializer.LoadString(LoadStream, "");
	}
	
	/**
	 * Returns the bytes consumed from offset: starting at 0 with the ID present and ending at
	 * position 200, it returns 200.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		ByteBuffer 			LoadStream;
		int					nTempMsgID;
	
		// An offset equal to the array length is rejected too, as is any offset into an empty
		// array.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqDeliverItem.Load() - Invalid value of offset");
	
		LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
	
		if (!bSubMessageFlag)
		{
			nTempMsgID = LoadStream.getInt();
	
			if (65553018 != nTempMsgID)
				throw new XDRException("ReqDeliverItem.Load() - Invalid message identifier");
		}
	
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		sentMemberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		itemId = Serializer.LoadString(LoadStream, "");
		itemName = Serializer.LoadString(LoadStream, "");
		quantity = Serializer.LoadInt(LoadStream);
		duplicateUseCode = Serializer.LoadString(LoadStream, "");
		requestKey = Serializer.LoadString(LoadStream, "");
		requestReasonCode = Serializer.LoadString(LoadStream, "");
		requestReasonDetail = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");
		managerEmployeeNumber = Serializer.LoadString(LoadStream, "");
	
		// number of bytes consumed
		return LoadStream.position() - offset;
	}
	
	/**
	 * Set this before calling GetLength, Save or Load, since each of them checks it.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; }
	public boolean GetSubMessageFlag() { return bSubMessageFlag; }
};
