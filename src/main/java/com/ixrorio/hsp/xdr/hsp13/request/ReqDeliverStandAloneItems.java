/*
 * Round-trips a request that delivers items for one member and game: a header, memberNo, gameNo, a
 * reason code, a list of request key strings, a remark and a source IP. The list sits in the
 * middle of the layout as an int count followed by each string. The fields after it, remark and
 * requestIp, are read only after the loop consumes every element. GetLength, both Save methods and
 * both Load methods follow this order, and the message ID leads unless the sub-message flag is
 * set.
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

public class ReqDeliverStandAloneItems implements IMessage {
	
	public static final int nMsgID = 220198330;

	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public int gameNo;
	public String requestReasonCode;
	/**
	 * Raw Vector expected to hold only String values; a null or other element makes GetLength and
	 * both saves throw XDRException.
	 */
	public Vector requestKeyList/*<String>*/ = new Vector();
	public String remark;
	public String requestIp;
	private boolean bSubMessageFlag = false;
	
	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqDeliverStandAloneItems"; }
	
	public int GetLength() throws XDRException
	{
		int nLength = 0;
	
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(220198330);
		}
		
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetStringLength(requestReasonCode, "");
		// item count
		nLength += 4;
	
		// Each key adds its own GetStringLength; with no keys the list still contributes the 4
		// count bytes.
		for (int i=0; i<requestKeyList.size(); i++)
		{
			Object obj = requestKeyList.elementAt(i);
			if (!(obj instanceof String))
				throw new XDRException("ReqDeliverStandAloneItems.GetLength() - Invalid element type. Element type must be String.");
			nLength += Serializer.GetStringLength((String)obj, "");
		} 
	
		nLength += Serializer.GetStringLength(remark, "");
		nLength += Serializer.GetStringLength(requestIp, "");
	
		return nLength;
	} 
	
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(220198330);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, requestReasonCode, "");
		// The count is written before the keys because Load uses it to know where the list ends
		// and remark begins.
		Serializer.SaveInt(SaveStream, requestKeyList.size());
	
		for (int i=0; i<requestKeyList.size(); i++)
		{
			Object obj = requestKeyList.elementAt(i);
			// Keys before a bad element are already on the stream when this throws.
			if (!(obj instanceof String))
				throw new XDRException("ReqDeliverStandAloneItems.GetLength() - Invalid element type. Element type must be String.");
			Serializer.SaveString(SaveStream, (String)obj, "");
		} 
	
		Serializer.SaveString(SaveStream, remark, "");
		Serializer.SaveString(SaveStream, requestIp, "");
	}
	
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream;
		// GetLength validates every key before allocating, so a bad element fails here with
		// nothing written.
		Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(220198330);
		}
	
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, requestReasonCode, "");
		Serializer.SaveInt(SaveStream, requestKeyList.size());
	
		for (int i=0; i<requestKeyList.size(); i++)
		{
			Object obj = requestKeyList.elementAt(i);
			if (!(obj instanceof String))
				throw new XDRException("ReqDeliverStandAloneItems.GetLength() - Invalid element type. Element type must be String.");
			Serializer.SaveString(SaveStream, (String)obj, "");
		}
	
		Serializer.SaveString(SaveStream, remark, "");
		Serializer.SaveString(SaveStream, requestIp, "");
	
		return Stream;
	}
	
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
	
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
	
			if (220198330 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
	
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		requestReasonCode = Serializer.LoadString(LoadStream, "");
		// Cleared first so loading into a reused instance does not append to keys from an earlier
		// load.
		requestKeyList.clear();
		// A count of zero skips the loop and goes straight to remark.
		int nTempRequestKeyListItemCount = Serializer.LoadInt(LoadStream);
	
		for(int i = 0; i < nTempRequestKeyListItemCount; i++)
		{
			String Item;
			Item = new String(Serializer.LoadString(LoadStream, ""));
			requestKeyList.addElement(Item);
		}
	
		remark = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");
	}
	
	/**
	 * Returns the bytes consumed, ID and list included: from offset 8 to a final position of 120
	 * it returns 112.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		ByteBuffer 			LoadStream;
		int					nTempMsgID;
	
		// Offsets below zero, or at or past the array end, throw before any byte is read.
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqDeliverStandAloneItems.Load() - Invalid value of offset");
	
		// The Buffer cast on the following call binds position to Buffer.position(int), which
		// every Java runtime provides.
		LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
	
		if (!bSubMessageFlag)
		{
			nTempMsgID = LoadStream.getInt();
	
			if (220198330 != nTempMsgID)
				throw new XDRException("ReqDeliverStandAloneItems.Load() - Invalid message identifier");
		}
	
		Serializer.LoadMessage(LoadStream, header);
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		requestReasonCode = Serializer.LoadString(LoadStream, "");
		requestKeyList.clear();
		int nTempRequestKeyListItemCount = Serializer.LoadInt(LoadStream);
	
		for(int i = 0; i < nTempRequestKeyListItemCount; i++)
		{
			String Item;
			Item = new String(Serializer.LoadString(LoadStream, ""));
			requestKeyList.addElement(Item);
		}
	
		remark = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");
	
		// number of bytes consumed
		return LoadStream.position() - offset;
	}
	
	/**
	 * Must match the writer's setting; a mismatch misaligns every field by the 4 ID bytes.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; }
	public boolean GetSubMessageFlag() { return bSubMessageFlag; }
};
