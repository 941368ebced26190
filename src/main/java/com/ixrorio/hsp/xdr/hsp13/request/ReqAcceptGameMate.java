/*
 * Serializes a request made of a nested ReqHeader followed by a game number and two member
 * numbers, to a stream or to a byte array of exact size, and reads it back. The header comes first
 * in every method, and its size comes from Serializer.GetMessageLength, so GetLength depends on
 * the header's current contents. An optional 4-byte identifier comes before everything unless the
 * sub-message flag is set.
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

public class ReqAcceptGameMate implements IMessage {

	public static final int nMsgID = 14371754;
	public int GetID() { return nMsgID; }
	public String GetName() { return "ReqAcceptGameMate"; }

	/**
	 * Created at construction because both Load methods pass this existing instance to LoadMessage
	 * instead of assigning a new header.
	 */
	public ReqHeader header = new ReqHeader();
	public int gameNo;
	public long memberNo;
	public long opponent;

	private boolean bSubMessageFlag = false;

	public int GetLength() throws XDRException {
		int nLength = 0;
		// 메세지 식별자 길이 체크
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(14371754);
		// 멤버 변수 길이 체크
		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetLongLength(opponent);
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
    	DataOutputStream SaveStream = new DataOutputStream(Stream);
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.writeInt(14371754);
		// 멤버 변수 기록
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveLong(SaveStream, opponent);
	}

	public byte[] Save() throws IOException, XDRException {
		// GetLength is evaluated before any writing, so the header must not change between that
		// call and SaveMessage, or the array size no longer matches what is written.
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.putInt(14371754);
		// 멤버 변수 기록
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveLong(SaveStream, opponent);
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if( 14371754 != nTempMsgID )
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		Serializer.LoadMessage( LoadStream, header );
		// The header is read first, so a decoding failure inside it happens before gameNo,
		// memberNo or opponent are changed.
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		opponent = Serializer.LoadLong(LoadStream);
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if( offset >= Stream.length || offset < 0)
			throw new XDRException("ReqAcceptGameMate.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position( offset );
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if( 14371754 != nTempMsgID )
				throw new XDRException("ReqAcceptGameMate.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		Serializer.LoadMessage( LoadStream, header );
		gameNo = Serializer.LoadInt(LoadStream);
		memberNo = Serializer.LoadLong(LoadStream);
		opponent = Serializer.LoadLong(LoadStream);
		// For example, starting at offset 0 with the identifier present, the result is four, plus
		// the header's size, plus the sizes of the three fields.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {	this.bSubMessageFlag = bSubMessageFlag;	}
	public boolean GetSubMessageFlag() {	return bSubMessageFlag; }
}
