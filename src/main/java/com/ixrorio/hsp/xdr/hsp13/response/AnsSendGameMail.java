/*
 * Serializes and parses a response consisting of an AnsHeader followed by a Mail, optionally
 * preceded by the int message identifier. Both Save overloads and both Load overloads handle the
 * parts in the same fixed order, header then mail. GetLength adds up the same parts so that Save()
 * can allocate an array of exactly that size. bSubMessageFlag, false by default, decides whether
 * the identifier is written and checked; a mismatch on load raises XDRException.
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

/**
* AnsSendGameMail
*/
public class AnsSendGameMail implements IMessage
{
	public static final int nMsgID = 153024474;
	public AnsHeader header;
	public Mail mail;

	public AnsSendGameMail()
	{
		header = new AnsHeader();
		// Both parts are created up front, so Load can fill them in place and GetLength never
		// meets null on a fresh object.
		mail = new Mail();
	}

	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsSendGameMail";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(153024474);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetMessageLength(mail);
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if(!bSubMessageFlag)
			SaveStream.writeInt(153024474);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, mail);
	}

	public byte[] Save() throws IOException, XDRException
	{
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if(!bSubMessageFlag)
			SaveStream.putInt(153024474);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, mail);
		return Stream;
	}

	/**
	 * Reads the identifier only when this is not a sub-message, then the header and mail in the
	 * order Save wrote them; swapping that order would misparse the stream.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();
			if(153024474 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, mail);
	}

	/**
	 * Returns the bytes consumed from offset so a caller can step to the next message; an offset
	 * outside 0..length-1 throws before anything is read.
	 */
	public int Load(byte Stream[], int offset) throws IOException, XDRException
	{
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("AnsSendGameMail.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if(!bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();
			if(153024474 != nTempMsgID)
				throw new XDRException("AnsSendGameMail.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, mail);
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
