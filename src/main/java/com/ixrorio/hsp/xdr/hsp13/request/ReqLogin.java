/*
 * Encodes and decodes a login request made of a header, an integer loginType and the nested
 * loginClient, loginAuto and loginIdp messages, framed by a fixed identifier unless the
 * sub-message flag is set. Each method walks these fields in the same fixed order: header,
 * loginType, loginClient, loginAuto, loginIdp. Reordering a field in one method but not the others
 * corrupts the encoding. All three nested parts are always written whatever loginType holds,
 * because nothing here branches on it.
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

public class ReqLogin implements IMessage {
	public static final int nMsgID	= 224762058; // message identifier
	
	public ReqHeader			header = new ReqHeader();
	/**
	 * Written and read as a plain integer between the header and loginClient. Its value is not
	 * checked here.
	 */
	public int					loginType;
	/**
	 * The nested parts are created at construction, so the fields start non-null. Load fills these
	 * same objects rather than replacing them.
	 */
	public ClientInfo			loginClient = new ClientInfo();
	public LoginAutoInfo		loginAuto = new LoginAutoInfo();
	public LoginIdp				loginIdp = new LoginIdp();
	private boolean				bSubMessageFlag = false;

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqLogin";
	}
	
	public int GetLength() throws XDRException {
		int nLength = 0;
		
		/// Add message identifier region
		if(bSubMessageFlag == false)
			nLength += Serializer.GetIntLength(224762058);
		
		/// Add header and fields
		nLength += Serializer.GetMessageLength(header);
		// The sum follows the write order. The array overload of Save allocates exactly this
		// total, so a field added to Save but not here overflows the buffer.
		nLength += Serializer.GetIntLength(loginType);
		nLength += Serializer.GetMessageLength(loginClient);
		nLength += Serializer.GetMessageLength(loginAuto);
		nLength += Serializer.GetMessageLength(loginIdp);
		
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		/// Save message identifier
		if(bSubMessageFlag == false)
			SaveStream.writeInt(224762058);
		
		/// Save header and fields
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, loginType);
		Serializer.SaveMessage(SaveStream, loginClient);
		Serializer.SaveMessage(SaveStream, loginAuto);
		Serializer.SaveMessage(SaveStream, loginIdp);
	}

	public byte[] Save() throws IOException, XDRException {
		byte data[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(data);
		
		/// Save message identifier
		if(bSubMessageFlag == false)
			SaveStream.putInt(224762058);
		
		/// Save header and fields
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, loginType);
		Serializer.SaveMessage(SaveStream, loginClient);
		Serializer.SaveMessage(SaveStream, loginAuto);
		Serializer.SaveMessage(SaveStream, loginIdp);
		
		return data;
	}
	
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		/// Load message identifier
		if(bSubMessageFlag == false) {
			int nTempMsgID = LoadStream.readInt();
			if(224762058 != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		
		/// Load header and fields
		Serializer.LoadMessage(LoadStream, header);
		// loginType is assigned from the return value, while the nested messages are filled
		// through the object passed in.
		loginType = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, loginClient);
		Serializer.LoadMessage(LoadStream, loginAuto);
		Serializer.LoadMessage(LoadStream, loginIdp);
	}

	/**
	 * Returns the bytes consumed from offset: the identifier (4 bytes) plus the header, loginType
	 * and the three nested parts. For example, offset 20 ending at position 120 returns 100.
	 * Offsets outside 0 to length minus one are rejected first.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		/// Check offset
		if(offset >= Stream.length || offset < 0)
			throw new XDRException("ReqLogin.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		
		/// Load message identifier
		if(bSubMessageFlag == false) {
			int nTempMsgID	= LoadStream.getInt();
			if(224762058 != nTempMsgID)
				throw new XDRException("ReqLogin.Load() - Invalid message identifier");
		}
		
		/// Load header and fields
		Serializer.LoadMessage(LoadStream, header);
		loginType = Serializer.LoadInt(LoadStream);
		Serializer.LoadMessage(LoadStream, loginClient);
		Serializer.LoadMessage(LoadStream, loginAuto);
		Serializer.LoadMessage(LoadStream, loginIdp);
		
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
