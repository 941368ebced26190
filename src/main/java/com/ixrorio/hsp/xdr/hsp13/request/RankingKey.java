/*
 * Encodes and decodes an int factor and a single-byte period, preceded by a 4-byte message
 * identifier unless the sub-message flag is set. GetLength, the two Save forms and the two Load
 * forms must keep the same field order.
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

public class RankingKey implements IMessage {

	public static final int nMsgID = 131769338;
	public int GetID() { return nMsgID; }
	public String GetName() { return "RankingKey"; }

	public int rankingFactor;
	public byte rankingPeriod;

	private boolean bSubMessageFlag = false;

	public int GetLength() throws XDRException {
		int nLength = 0;
		// 메세지 식별자 길이 체크
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(131769338);
		// 멤버 변수 길이 체크
		nLength += Serializer.GetIntLength(rankingFactor);
		nLength += Serializer.GetByteLength(rankingPeriod);
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
    	DataOutputStream SaveStream = new DataOutputStream(Stream);
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.writeInt(131769338);
		// 멤버 변수 기록
		Serializer.SaveInt(SaveStream, rankingFactor);
		Serializer.SaveByte(SaveStream, rankingPeriod);
	}

	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[ GetLength() ];
		// A wrapped ByteBuffer writes big-endian by default, as DataOutputStream does, so the
		// stream form and the array form produce the same bytes.
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.putInt(131769338);
		// 멤버 변수 기록
		Serializer.SaveInt(SaveStream, rankingFactor);
		Serializer.SaveByte(SaveStream, rankingPeriod);
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			// A wrong identifier throws before any field is assigned, so the object keeps its
			// previous values.
			if( 131769338 != nTempMsgID )
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		rankingFactor = Serializer.LoadInt(LoadStream);
		rankingPeriod = Serializer.LoadByte(LoadStream);
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if( offset >= Stream.length || offset < 0)
			throw new XDRException("RankingKey.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		// Reading starts at offset rather than at zero, so a message packed after others in one
		// array can be decoded where it lies.
		LoadStream.position( offset );
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if( 131769338 != nTempMsgID )
				throw new XDRException("RankingKey.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		rankingFactor = Serializer.LoadInt(LoadStream);
		rankingPeriod = Serializer.LoadByte(LoadStream);
		// The returned count lets the caller move its offset on to the next message in the same
		// array.
		return LoadStream.position() - offset;
	}

	/**
	 * Set this before calling GetLength, Save or Load; a different setting between the Save and
	 * the Load of the same bytes shifts every field by four.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) {	this.bSubMessageFlag = bSubMessageFlag;	}
	public boolean GetSubMessageFlag() {	return bSubMessageFlag; }
}
