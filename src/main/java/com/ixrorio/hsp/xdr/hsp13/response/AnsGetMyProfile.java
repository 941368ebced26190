/*
 * Carries a reply made of a header, a nested profile message, a phone number string, a boolean and
 * a second string, and converts it to and from a byte layout through Serializer. Fields go in a
 * fixed order: the message id (unless the sub-message flag is set), header, profile, phoneNo,
 * allowedPhoneBook, ixrorioId. GetLength, both Save forms and both Load forms follow that order
 * and must change together. Save() allocates exactly GetLength() bytes, so a field missing from
 * GetLength would not fit.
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

public class AnsGetMyProfile implements IMessage
{	
	public static final int nMsgID = 102838874;
	public AnsHeader header;
	/**
	 * Loaded in place into this existing object rather than replaced.
	 */
	public Profile profile;
	/**
	 * The constructor does not set this field or the other string, so both start null and
	 * allowedPhoneBook starts false until they are assigned or loaded.
	 */
	public String phoneNo;
	public boolean allowedPhoneBook;
	public String ixrorioId;
	/**
	 * When true, the message id is left out of the length, the output and the input. Both sides
	 * must agree, or all fields shift by 4 bytes.
	 */
	private boolean bSubMessageFlag = false;
	
	public AnsGetMyProfile()
	{
		header= new AnsHeader();
		profile= new Profile();
	}
	
	public int GetID() 
	{
		return nMsgID;
	}
	
	public String GetName()
	{
		return "AnsGetMyProfile";
	}
	
	/**
	 * Adds the optional id, the header and profile message lengths, both string lengths and the
	 * boolean length, in the same order that Save writes them.
	 */
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if (!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetMessageLength(profile);
		nLength += Serializer.GetStringLength(phoneNo,"");
		nLength += Serializer.GetBooleanLength(allowedPhoneBook);
		nLength += Serializer.GetStringLength(ixrorioId,"");
		return nLength;
	}
	
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream= new DataOutputStream(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, profile);
		Serializer.SaveString(SaveStream, phoneNo,"");
		Serializer.SaveBoolean(SaveStream, allowedPhoneBook);
		Serializer.SaveString(SaveStream, ixrorioId,"");
	}
	
	public byte[] Save() throws IOException, XDRException
	{
		byte[] Stream= new byte[GetLength()];
		ByteBuffer SaveStream= ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveMessage(SaveStream, profile);
		Serializer.SaveString(SaveStream, phoneNo,"");
		Serializer.SaveBoolean(SaveStream, allowedPhoneBook);
		Serializer.SaveString(SaveStream, ixrorioId,"");
		return Stream;
	}
	
	/**
	 * Reads back in Save order. The header and profile are filled in place, while the two strings
	 * and the boolean are overwritten.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream= new DataInputStream(Stream);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID= LoadStream.readInt();
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, profile);
		phoneNo= Serializer.LoadString(LoadStream, "");
		allowedPhoneBook= Serializer.LoadBoolean(LoadStream);
		ixrorioId= Serializer.LoadString(LoadStream, "");
	}
	
	/**
	 * Rejects an offset below 0 or at or past the array end. It returns the final position minus
	 * the offset, which is the number of bytes this message took.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		if ((offset >= Stream.length) || (offset < 0))
		{
			throw new XDRException("AnsGetMyProfile.Load() - Invalid value of offset");
		}
		ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if (!bSubMessageFlag)
		{
			int nTempMsgID= LoadStream.getInt();
			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsGetMyProfile.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		Serializer.LoadMessage(LoadStream, profile);
		phoneNo= Serializer.LoadString(LoadStream, "");
		allowedPhoneBook= Serializer.LoadBoolean(LoadStream);
		ixrorioId= Serializer.LoadString(LoadStream, "");
		return LoadStream.position() - offset;
	}
	
	public void SetSubMessageFlag(boolean bSubMessageFlag)
	{
		this.bSubMessageFlag= bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
