/*
 * Turns a request carrying only a ReqHeader into bytes and back, prefixed by a fixed integer
 * identifier unless the sub-message flag is set. GetLength, the stream and array forms of Save,
 * and the stream and array forms of Load all follow the same identifier-then-header order. Load
 * fills the existing header object and rejects a mismatched identifier with XDRException before
 * reading anything else.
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

public class ReqLogInIDPAuto implements IMessage {
	public static final int nMsgID	= 200136202; // message identifier
	
	public ReqHeader			header = new ReqHeader();
	/**
	 * When this is true, the identifier is left out of the length, the output and the input. Both
	 * sides must use the same setting.
	 */
	private boolean				bSubMessageFlag = false;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqLogInIDPAuto";
	}
	
	public int GetLength() throws XDRException {
		int nLength = 0;
		
		/// Add message identifier region
		if(bSubMessageFlag == false)
			nLength += Serializer.GetIntLength(200136202);
		
		/// Add header
		nLength += Serializer.GetMessageLength(header);
		
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		/// Save message identifier
		if(bSubMessageFlag == false)
			SaveStream.writeInt(200136202);
		
		/// Save header
		Serializer.SaveMessage(SaveStream, header);
	}

	public byte[] Save() throws IOException, XDRException {
		byte data[] = new byte[GetLength()];
		// ByteBuffer and DataOutputStream both default to big-endian, so this overload writes the
		// same identifier bytes as the stream overload.
		ByteBuffer SaveStream = ByteBuffer.wrap(data);
		
		/// Save message identifier
		if(bSubMessageFlag == false)
			SaveStream.putInt(200136202);
		
		/// Save header
		Serializer.SaveMessage(SaveStream, header);
		
		return data;
	}
	
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		/// Load message identifier
		if(bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.readInt();
			if(200136202 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		/// Load header
		Serializer.LoadMessage(LoadStream, header);
	}

	/**
	 * Returns position minus offset. With offset 0 and the flag set, that is just the header size;
	 * with the flag clear, it is 4 more.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		/// Check offset
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqLogInIDPAuto.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		
		/// Load message identifier
		if(bSubMessageFlag == false) {
			// getInt throws BufferUnderflowException, not XDRException, if fewer than four bytes
			// remain after offset.
			int nTempMsgID	= LoadStream.getInt();
			if(200136202 != nTempMsgID)
				throw new XDRException("ReqLogInIDPAuto.Load() - Invalid message identifier");
		}
		
		/// Load header
		Serializer.LoadMessage(LoadStream, header);
		
		/// Return loaded bytes length
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}
}
