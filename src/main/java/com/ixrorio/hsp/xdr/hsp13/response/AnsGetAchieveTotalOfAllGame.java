/*
 * Serializes and parses one response message holding an answer header plus two int totals, a score
 * and a count. The layout is an optional message ID, then the header, then the score, then the
 * count. GetLength sizes the array that Save() fills, and the sub-message flag controls whether
 * the leading ID is written and checked. Each Load method reads the fields back in the write order
 * and overwrites the current values.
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

public class AnsGetAchieveTotalOfAllGame implements IMessage {

	private boolean bSubMessageFlag = false;
	public static final int nMsgID = 18757034;
	public int GetID() { return nMsgID; };

	public AnsHeader header = new AnsHeader();
	/**
	 * Written right after the header and read back in the same position, before the count.
	 */
	public int achievedTotalScore;
	public int achievedTotalCount;

	/**
	 * Must match the write order and content of both Save methods, since Save() allocates exactly
	 * this many bytes.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;
		if (!bSubMessageFlag)
			nLength += Serializer.GetIntLength( GetID() );
		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetIntLength( achievedTotalScore );
		nLength += Serializer.GetIntLength( achievedTotalCount );
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {

		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if (!bSubMessageFlag)
			SaveStream.writeInt( GetID() );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, achievedTotalScore );
		Serializer.SaveInt( SaveStream, achievedTotalCount );
	}
	/**
	 * Any gap between this output and GetLength would show as a BufferOverflowException or as
	 * trailing zero bytes in the returned array.
	 */
	public byte[] Save() throws IOException, XDRException{
		byte Stream[]= new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if (!bSubMessageFlag)
			SaveStream.putInt( GetID() );
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveInt( SaveStream, achievedTotalScore );
		Serializer.SaveInt( SaveStream, achievedTotalCount );
		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		int nTempMsgID;
		DataInputStream LoadStream = new DataInputStream(Stream);
		if (!bSubMessageFlag) {
			nTempMsgID = LoadStream.readInt();
			if (GetID() != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage( LoadStream, header );
		achievedTotalScore = Serializer.LoadInt( LoadStream );
		achievedTotalCount = Serializer.LoadInt( LoadStream );
	}

	/**
	 * Offset must be in 0 to length minus 1; returns the bytes consumed, which is the final buffer
	 * position minus the offset, so a caller can continue after this message.
	 */
	public int Load(byte[] Stream, int offset) throws IOException, XDRException{

		if(offset >= Stream.length || offset <0 )
			throw new XDRException("AnsGetAchieveTotalOfAllGame.Load() - Invalid value of offset");

		int nTempMsgID;
		ByteBuffer LoadStream= ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		if (!bSubMessageFlag) {
			nTempMsgID = LoadStream.getInt();
			if (GetID() != nTempMsgID)
				throw new XDRException("AnsGetAchieveTotalOfAllGame.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage( LoadStream, header );
		achievedTotalScore = Serializer.LoadInt( LoadStream );
		achievedTotalCount = Serializer.LoadInt( LoadStream );
		return LoadStream.position()-offset;
	}

	public void SetSubMessageFlag(boolean bTemp) { this.bSubMessageFlag = bTemp; };
	public boolean GetSubMessageFlag() { return bSubMessageFlag; };

	public String GetName() { return "AnsGetAchieveTotalOfAllGame"; };
}
