/*
 * Encodes and decodes a request made of a header, a long member number, three strings (phoneNo,
 * telecom, cmail), an int osNo and a final string osVer. GetLength sums the Serializer size of
 * each field. Each Save writes an optional four-byte big-endian ID and then the fields in that
 * order. Each Load checks the ID against nMsgID and reads the fields back in the same order. The
 * sub-message flag controls whether the ID is present, and writer and reader must use the same
 * setting.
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

public class ReqSendCertNoSms implements IMessage
{
    public static final int nMsgID = 45320714;


	public ReqHeader header = new ReqHeader();
	public long memberNo;
	public String phoneNo;
	public String telecom;
	public String cmail;
	public int osNo;
	public String osVer;
	/**
	 * When true, the ID is skipped everywhere, and the encoding begins with the header.
	 */
	private boolean bSubMessageFlag = false;

	public ReqSendCertNoSms()
	{
	}


	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "ReqSendCertNoSms";
	}

	/**
	 * Four of the fields are strings, so the total changes with their contents. The byte-array
	 * Save calls this method at the moment it runs.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;

		if (bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);

		nLength += Serializer.GetLongLength(memberNo);

		nLength += Serializer.GetStringLength(phoneNo, "");

		nLength += Serializer.GetStringLength(telecom, "");

		nLength += Serializer.GetStringLength(cmail, "");

		nLength += Serializer.GetIntLength(osNo);

		nLength += Serializer.GetStringLength(osVer, "");

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveLong(SaveStream, memberNo);

		Serializer.SaveString(SaveStream, phoneNo, "");

		Serializer.SaveString(SaveStream, telecom, "");

		Serializer.SaveString(SaveStream, cmail, "");

		// osNo sits between cmail and osVer on the wire. Moving it in only one of the four paths
		// would shift every later field, and the strings would be read from the wrong bytes.
		Serializer.SaveInt(SaveStream, osNo);

		Serializer.SaveString(SaveStream, osVer, "");
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream;

		// Any mismatch between GetLength and the writes below leaves zero bytes at the end or runs
		// out of room.
		Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveLong(SaveStream, memberNo);

		Serializer.SaveString(SaveStream, phoneNo, "");

		Serializer.SaveString(SaveStream, telecom, "");

		Serializer.SaveString(SaveStream, cmail, "");

		Serializer.SaveInt(SaveStream, osNo);

		Serializer.SaveString(SaveStream, osVer, "");

		return Stream;
	}

	/**
	 * DataInputStream.readInt throws EOFException if the stream ends before four bytes. A wrong ID
	 * raises XDRException before any field is touched.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.readInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		memberNo = Serializer.LoadLong(LoadStream);

		phoneNo = Serializer.LoadString(LoadStream, "");

		telecom = Serializer.LoadString(LoadStream, "");

		cmail = Serializer.LoadString(LoadStream, "");

		osNo = Serializer.LoadInt(LoadStream);

		osVer = Serializer.LoadString(LoadStream, "");
	}

	/**
	 * The offset must lie inside the array. The result is the position after osVer minus offset.
	 * For example, starting at 0 and ending at 57 returns 57.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if ((offset >= Stream.length) || (offset < 0))
		{
			throw new XDRException("ReqSendCertNoSms.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqSendCertNoSms.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);

		memberNo = Serializer.LoadLong(LoadStream);

		phoneNo = Serializer.LoadString(LoadStream, "");

		telecom = Serializer.LoadString(LoadStream, "");

		cmail = Serializer.LoadString(LoadStream, "");

		osNo = Serializer.LoadInt(LoadStream);

		osVer = Serializer.LoadString(LoadStream, "");

		int temp = LoadStream.position();

		return (temp - offset);
	}

	public void SetSubMessageFlag(boolean bFlag)
	{
		bSubMessageFlag = bFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
