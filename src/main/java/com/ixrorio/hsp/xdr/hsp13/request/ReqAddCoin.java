/*
 * Converts a request to and from bytes, through a stream or a byte array of exact size. The
 * request holds a nested ReqHeader and nine fields: four longs, one int and four strings. All five
 * encode and decode methods use one field order after an optional 4-byte identifier, with checksum
 * last. This class only carries randomKey and checksum; it computes neither and checks neither.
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

public class ReqAddCoin implements IMessage {

	public static final int nMsgID = 69193498;
	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqAddCoin"; }

	public ReqHeader header = new ReqHeader();
	public long targetMemberNo;
	public String coinTypeCode;
	public String itemTypeCode;
	public long amount;
	public int reasonTypeCode;
	public long senderMemberNo;
	public String memo;
	public long randomKey;
	/**
	 * Copied unchanged by both Save and Load; nothing in this class derives it from the other
	 * fields.
	 */
	public String checksum;

	private boolean bSubMessageFlag = false;

	public int GetLength() throws XDRException {
		int nLength = 0;
		// 메세지 식별자 길이 체크
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(69193498);
		// 멤버 변수 길이 체크
		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength(targetMemberNo);
		// The string fields make the length depend on content, which is why Save() calls GetLength
		// at the moment of writing rather than using a fixed size.
		nLength += Serializer.GetStringLength( coinTypeCode, "" );
		nLength += Serializer.GetStringLength( itemTypeCode, "" );
		nLength += Serializer.GetLongLength(amount);
		nLength += Serializer.GetIntLength(reasonTypeCode);
		nLength += Serializer.GetLongLength(senderMemberNo);
		nLength += Serializer.GetStringLength( memo, "" );
		nLength += Serializer.GetLongLength(randomKey);
		nLength += Serializer.GetStringLength( checksum, "" );
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
    	DataOutputStream SaveStream = new DataOutputStream(Stream);
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.writeInt(69193498);
		// 멤버 변수 기록
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, targetMemberNo);
		Serializer.SaveString(SaveStream, coinTypeCode, "");
		Serializer.SaveString(SaveStream, itemTypeCode, "");
		// amount is a long and reasonTypeCode an int; changing either type here means changing the
		// matching GetLength and Load calls as well, or every later field is read at the wrong
		// offset.
		Serializer.SaveLong(SaveStream, amount);
		Serializer.SaveInt(SaveStream, reasonTypeCode);
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveString(SaveStream, memo, "");
		Serializer.SaveLong(SaveStream, randomKey);
		Serializer.SaveString(SaveStream, checksum, "");
	}

	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.putInt(69193498);
		// 멤버 변수 기록
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, targetMemberNo);
		Serializer.SaveString(SaveStream, coinTypeCode, "");
		Serializer.SaveString(SaveStream, itemTypeCode, "");
		Serializer.SaveLong(SaveStream, amount);
		Serializer.SaveInt(SaveStream, reasonTypeCode);
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveString(SaveStream, memo, "");
		Serializer.SaveLong(SaveStream, randomKey);
		Serializer.SaveString(SaveStream, checksum, "");
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag) {
			// readInt on a DataInputStream throws EOFException if fewer than four bytes remain,
			// before any field is assigned.
			int nTempMsgID = LoadStream.readInt();
			if( 69193498 != nTempMsgID )
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		Serializer.LoadMessage( LoadStream, header );
		// Fields are assigned one at a time as they are read, so a failure partway leaves the
		// earlier fields with new values and the later ones with their old values.
		targetMemberNo = Serializer.LoadLong(LoadStream);
		coinTypeCode = Serializer.LoadString( LoadStream, "" );
		itemTypeCode = Serializer.LoadString( LoadStream, "" );
		amount = Serializer.LoadLong(LoadStream);
		reasonTypeCode = Serializer.LoadInt(LoadStream);
		senderMemberNo = Serializer.LoadLong(LoadStream);
		memo = Serializer.LoadString( LoadStream, "" );
		randomKey = Serializer.LoadLong(LoadStream);
		checksum = Serializer.LoadString( LoadStream, "" );
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if( offset >= Stream.length || offset < 0)
			throw new XDRException("ReqAddCoin.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		// Setting the position after wrap leaves the whole array visible, so loading starts at
		// offset and may read up to the end of the array.
		LoadStream.position( offset );
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if( 69193498 != nTempMsgID )
				throw new XDRException("ReqAddCoin.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		Serializer.LoadMessage( LoadStream, header );
		targetMemberNo = Serializer.LoadLong(LoadStream);
		coinTypeCode = Serializer.LoadString( LoadStream, "" );
		itemTypeCode = Serializer.LoadString( LoadStream, "" );
		amount = Serializer.LoadLong(LoadStream);
		reasonTypeCode = Serializer.LoadInt(LoadStream);
		senderMemberNo = Serializer.LoadLong(LoadStream);
		memo = Serializer.LoadString( LoadStream, "" );
		randomKey = Serializer.LoadLong(LoadStream);
		checksum = Serializer.LoadString( LoadStream, "" );
		// The header's bytes are included in this count because the header is read from the same
		// buffer.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {	this.bSubMessageFlag = bSubMessageFlag;	}
	public boolean GetSubMessageFlag() {	return bSubMessageFlag; }
}
