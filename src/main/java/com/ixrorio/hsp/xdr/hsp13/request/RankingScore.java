/*
 * Carries a member number, an int factor, a double score and a trailing string through a stream or
 * a byte array. Every length, save and load method handles these fields in one fixed order after
 * an optional 4-byte message identifier. The byte array form is sized in advance by GetLength, so
 * the three field lists must stay in step.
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

public class RankingScore implements IMessage {

	public static final int nMsgID = 162675546;
	public int GetID() { return nMsgID; }
	public String GetName() { return "RankingScore"; }

	public long memberNo;
	public int rankingFactor;
	public double rankingScore;
	public String rankingExtra;

	private boolean bSubMessageFlag = false;

	public int GetLength() throws XDRException {
		// The sum of the identifier's size, when it is written, and each field's serialized size;
		// Save() relies on this total being exact.
		int nLength = 0;
		// 메세지 식별자 길이 체크
		if(!bSubMessageFlag)
			nLength += Serializer.GetIntLength(162675546);
		// 멤버 변수 길이 체크
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(rankingFactor);
		nLength += Serializer.GetDoubleLength(rankingScore);
		nLength += Serializer.GetStringLength( rankingExtra, "" );
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
    	DataOutputStream SaveStream = new DataOutputStream(Stream);
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.writeInt(162675546);
		// 멤버 변수 기록
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, rankingFactor);
		// The double sits between the int and the string; reordering these writes without making
		// the same change in both Load methods makes readers decode the wrong bytes.
		Serializer.SaveDouble(SaveStream, rankingScore);
		Serializer.SaveString(SaveStream, rankingExtra, "");
	}

	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[ GetLength() ];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
		// 메세지 식별자 기록
		if(!bSubMessageFlag)
			SaveStream.putInt(162675546);
		// 멤버 변수 기록
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, rankingFactor);
		Serializer.SaveDouble(SaveStream, rankingScore);
		Serializer.SaveString(SaveStream, rankingExtra, "");
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		// This form returns nothing, so a caller that needs to know how many bytes were read must
		// use the array form.
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.readInt();
			if( 162675546 != nTempMsgID )
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		memberNo = Serializer.LoadLong(LoadStream);
		rankingFactor = Serializer.LoadInt(LoadStream);
		rankingScore = Serializer.LoadDouble(LoadStream);
		rankingExtra = Serializer.LoadString( LoadStream, "" );
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// Negative offsets and offsets at or past the end are refused before wrapping; for an
		// empty array every offset fails.
		if( offset >= Stream.length || offset < 0)
			throw new XDRException("RankingScore.Load() - Invalid value of offset");
		
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
		LoadStream.position( offset );
		if(!bSubMessageFlag) {
			int nTempMsgID = LoadStream.getInt();
			if( 162675546 != nTempMsgID )
				throw new XDRException("RankingScore.Load() - Invalid message identifier");
		}
		// 멤버 변수 로딩
		memberNo = Serializer.LoadLong(LoadStream);
		rankingFactor = Serializer.LoadInt(LoadStream);
		rankingScore = Serializer.LoadDouble(LoadStream);
		rankingExtra = Serializer.LoadString( LoadStream, "" );
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {	this.bSubMessageFlag = bSubMessageFlag;	}
	public boolean GetSubMessageFlag() {	return bSubMessageFlag; }
}
