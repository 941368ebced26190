/*
 * Encodes and decodes one request holding a header, an OS number, a market code string, and an
 * offset/count pair. GetLength, both Save forms and both Load forms handle these in one fixed
 * order, with the 4-byte message ID first unless the sub-message flag is set. The flag must match
 * on the writing and reading sides, or the reader will misread the first four bytes.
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

public class ReqGetReleasedGameClient2List implements IMessage
{

	public ReqGetReleasedGameClient2List() {
		header = new ReqHeader();
	}

	/**
	 *  메시지 ID
	 */
	public static final int nMsgID = 211004842;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqGetReleasedGameClient2List";
	}

	public ReqHeader header;
	public int osNo;
	public String marketCode;
	public int offset;
	public int count;
	/**
	 * Set through SetSubMessageFlag when this message is nested in another. GetLength, Save and
	 * Load all read it.
	 */
	private boolean bSubMessageFlag = false;

	public int GetLength() throws XDRException {
		int nLength = 0;

		if (bSubMessageFlag == false)
		{
			nLength = nLength + Serializer.GetIntLength(nMsgID);
		}

		nLength = nLength + Serializer.GetMessageLength(header);
		nLength = nLength + Serializer.GetIntLength(osNo);
		nLength = nLength + Serializer.GetStringLength(marketCode, "");
		nLength = nLength + Serializer.GetIntLength(offset);
		nLength = nLength + Serializer.GetIntLength(count);

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (bSubMessageFlag == false)
		{
			// writeInt and ByteBuffer.putInt both use big-endian order, so the stream form and the
			// array form produce the same ID bytes.
			SaveStream.writeInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveString(SaveStream, marketCode, "");
		Serializer.SaveInt(SaveStream, offset);
		Serializer.SaveInt(SaveStream, count);
	}

	public byte[] Save() throws IOException, XDRException {
		// GetLength must count exactly what follows. Otherwise a put runs past the array, or
		// trailing zero bytes remain.
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (bSubMessageFlag == false)
		{
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, osNo);
		Serializer.SaveString(SaveStream, marketCode, "");
		Serializer.SaveInt(SaveStream, offset);
		Serializer.SaveInt(SaveStream, count);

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
		// Decoded with the same empty-string argument that GetStringLength and SaveString use.
		marketCode = Serializer.LoadString(LoadStream, "");
		offset = Serializer.LoadInt(LoadStream);
		count = Serializer.LoadInt(LoadStream);
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Rejects negative offsets and offsets at or beyond the end, for example offset 8 on an
		// 8-byte array.
		if (offset >= Stream.length || offset < 0) 
		{
			throw new XDRException("ReqGetReleasedGameClient2List.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();

			if (nMsgID != nTempMsgID)
			{
				throw new XDRException("ReqGetReleasedGameClient2List.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		osNo = Serializer.LoadInt(LoadStream);
		marketCode = Serializer.LoadString(LoadStream, "");
		// this. targets the field, because the bare name refers to the start offset parameter.
		this.offset = Serializer.LoadInt(LoadStream);
		count = Serializer.LoadInt(LoadStream);

		// Returns the bytes consumed since the start offset.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
