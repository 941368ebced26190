/*
 * Holds a request made of a header, a member number and a certification number, and turns it into
 * bytes and back. GetLength, both Save methods and both Load methods walk the same field order: an
 * optional message ID, then header, then memberNo, then certificationNo. They all share
 * bSubMessageFlag, which decides whether the ID leads the bytes, so writer and reader must set it
 * the same way.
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

public class ReqSetPhoneNo implements IMessage
{
	/**
	 * Written first when the sub-message flag is clear, and compared on load, where any other
	 * value makes Load throw XDRException.
	 */
	public static final int nMsgID = 19813322;

	public ReqSetPhoneNo()	{}

	public ReqHeader header = new ReqHeader();

	public long memberNo;

	/**
	 * Entering the certification number 
	 */
	public int certificationNo;
	
	@Override
	public int GetID() {	return nMsgID;	}
	@Override
	public String GetName()	{ return "ReqSetPhoneNo"; }
	/**
	 * Adds up the encoded size one field at a time, in the order Save writes them; Save() sizes
	 * its array from this sum, so a field added here must also be added to both Save and both Load
	 * methods.
	 */
	@Override
	public int GetLength() throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetMessageLength(header);
		   nLength += Serializer.GetLongLength(memberNo);
		   nLength += Serializer.GetIntLength(certificationNo);
		return nLength;
	}

	@Override
	public void Save(OutputStream Stream) throws IOException, XDRException {
		// DataOutputStream and the ByteBuffer in Save() are both big-endian, so the two save paths
		// lay out the leading ID the same way.
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, certificationNo);
	}

	@Override
	public byte[] Save() throws IOException, XDRException {
		// If the writes below ever go past GetLength, ByteBuffer throws BufferOverflowException;
		// if they fall short, trailing zero bytes are returned.
		byte[] Stream = new byte[GetLength()]; // Properly dimension a byte array
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt(nMsgID);
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, certificationNo);
		return Stream;
	}

	@Override
	public void Load(InputStream Stream) throws IOException, XDRException	{
		DataInputStream LoadStream = new DataInputStream(Stream);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		   memberNo = Serializer.LoadLong(LoadStream);
		   certificationNo = Serializer.LoadInt(LoadStream);
	}

	/**
	 * Reads from offset onward and returns the bytes consumed, for example 28 when reading starts
	 * at 8 and ends at position 36; an offset outside 0 to length minus 1 throws, so an empty
	 * array is always rejected.
	 */
	@Override
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if (offset >= Stream.length || offset < 0)
			throw new XDRException("ReqSetPhoneNo.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if (!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID)
				throw new XDRException("ReqSetPhoneNo.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, header);
		   memberNo = Serializer.LoadLong(LoadStream);
		   certificationNo = Serializer.LoadInt(LoadStream);
		return LoadStream.position() - offset;
	}

	/**
	 * When true, the message ID is neither counted, written nor checked, and the bytes start
	 * directly with the header.
	 */
	private boolean bSubMessageFlag = false;
	@Override
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	@Override
	public boolean GetSubMessageFlag() {	return bSubMessageFlag;	}
}
