/*
 * Serializes a flat record of eleven strings describing the client side of a login, from game
 * version through machine id and a reserved slot, to and from streams and byte arrays. A 4-byte
 * identifier header precedes the strings unless the sub-message flag is set, and the loaders
 * compare it with nMsgID before reading any fields. The strings carry no tags, so their position
 * alone identifies them: GetLength, both Save methods and both Load methods list them in one fixed
 * order, which a reader elsewhere must also follow.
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

public class LoginClient implements IMessage
{
	/**
	 * Compared by both Load methods against the first int read, unless the sub-message flag is
	 * set.
	 */
	public static final int nMsgID = 58196010;
	
	/**
	 * Controls only the header: true omits the 4-byte identifier everywhere, so the sender and the
	 * receiver must set it the same way.
	 */
	private boolean bSubMessageFlag = false;

	/**
	 * The string fields below are public and written in declaration order; the serialized form
	 * depends on that sequence, not on these names.
	 */
	public String gameVersion;
	
	public String osVersion;
	
	public String countryCode;
	
	public String timeZone;
	
	public String telecom;
	
	public String marketCode;
	
	public String deviceModel;
	
	public String mac;
	
	public String udid;
	
	public String machineId;
	
	public String reserved;
	
	public int GetID()
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "LoginClient";
	}

	/**
	 * Adds up the header and each string length as the Serializer reports it, in the same order
	 * the writers use, so Save() can allocate an array of exactly the right size.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		
		nLength += Serializer.GetStringLength(gameVersion, "");
		nLength += Serializer.GetStringLength(osVersion, "");
		nLength += Serializer.GetStringLength(countryCode, "");
		nLength += Serializer.GetStringLength(timeZone, "");
		nLength += Serializer.GetStringLength(telecom, "");
		nLength += Serializer.GetStringLength(marketCode, "");
		nLength += Serializer.GetStringLength(deviceModel, "");
		nLength += Serializer.GetStringLength(mac, "");
		nLength += Serializer.GetStringLength(udid, "");
		nLength += Serializer.GetStringLength(machineId, "");
		// The reserved string is still counted, written and read like the others, so it takes up
		// space in the encoding.
		nLength += Serializer.GetStringLength(reserved, "");
	
		return nLength;
	}

	/**
	 * Writes directly through a DataOutputStream wrapper without closing it, leaving the caller's
	 * stream open for whatever follows.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveString(SaveStream, gameVersion, "");
		Serializer.SaveString(SaveStream, osVersion, "");
		Serializer.SaveString(SaveStream, countryCode, "");
		Serializer.SaveString(SaveStream, timeZone, "");
		Serializer.SaveString(SaveStream, telecom, "");
		Serializer.SaveString(SaveStream, marketCode, "");
		Serializer.SaveString(SaveStream, deviceModel, "");
		Serializer.SaveString(SaveStream, mac, "");
		Serializer.SaveString(SaveStream, udid, "");
		Serializer.SaveString(SaveStream, machineId, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}

	/**
	 * Builds the whole encoding in a single array; if GetLength and the writes below ever
	 * disagree, the ByteBuffer throws instead of returning a partly filled array.
	 */
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveString(SaveStream, gameVersion, "");
		Serializer.SaveString(SaveStream, osVersion, "");
		Serializer.SaveString(SaveStream, countryCode, "");
		Serializer.SaveString(SaveStream, timeZone, "");
		Serializer.SaveString(SaveStream, telecom, "");
		Serializer.SaveString(SaveStream, marketCode, "");
		Serializer.SaveString(SaveStream, deviceModel, "");
		Serializer.SaveString(SaveStream, mac, "");
		Serializer.SaveString(SaveStream, udid, "");
		Serializer.SaveString(SaveStream, machineId, "");
		Serializer.SaveString(SaveStream, reserved, "");
		return Stream;
	}

	/**
	 * Reads the header with readInt, which throws EOFException on a truncated stream, and then
	 * fills all eleven strings in save order.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if (LoginClient.nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		// Swapping any two of these reads would silently load one field's text into another,
		// because all eleven fields are strings of the same type.
		gameVersion = Serializer.LoadString(LoadStream, "");
		osVersion = Serializer.LoadString(LoadStream, "");
		countryCode = Serializer.LoadString(LoadStream, "");
		timeZone = Serializer.LoadString(LoadStream, "");
		telecom = Serializer.LoadString(LoadStream, "");
		marketCode = Serializer.LoadString(LoadStream, "");
		deviceModel = Serializer.LoadString(LoadStream, "");
		mac = Serializer.LoadString(LoadStream, "");
		udid = Serializer.LoadString(LoadStream, "");
		machineId = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");
	}

	/**
	 * Decodes from a given offset within a larger array and reports how far it read, so a caller
	 * can continue from offset plus the return value.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Checked before wrapping: negative offsets or offsets at or past the end are rejected,
		// and a zero-length array always fails.
		if ((offset >= Stream.length)||(offset<0))
			throw new XDRException("LoginClient.Load() - Invalid value of offset");

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if (LoginClient.nMsgID != nTempMsgID)
				throw new XDRException("LoginClient.Load() - Invalid message identifier");
		}

		gameVersion = Serializer.LoadString(LoadStream, "");
		osVersion = Serializer.LoadString(LoadStream, "");
		countryCode = Serializer.LoadString(LoadStream, "");
		timeZone = Serializer.LoadString(LoadStream, "");
		telecom = Serializer.LoadString(LoadStream, "");
		marketCode = Serializer.LoadString(LoadStream, "");
		deviceModel = Serializer.LoadString(LoadStream, "");
		mac = Serializer.LoadString(LoadStream, "");
		udid = Serializer.LoadString(LoadStream, "");
		machineId = Serializer.LoadString(LoadStream, "");
		reserved = Serializer.LoadString(LoadStream, "");

		// For instance, starting at 0 and ending at position 150 returns 150; starting at 20 and
		// ending at 150 returns 130.
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}
}
