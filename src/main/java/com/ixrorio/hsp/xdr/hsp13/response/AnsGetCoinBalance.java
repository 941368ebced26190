/*
 * Encodes and decodes a reply holding an AnsHeader followed by three long balances, in the order
 * free, paid, total, to and from either a stream or a byte array. GetLength sizes the byte array
 * the array form of Save fills, and both Load methods read the same order back; the sub-message
 * flag decides whether a leading message ID is counted, written and checked.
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

public class AnsGetCoinBalance implements IMessage {
	/**
	 * Checked on load when the sub-message flag is off, so bytes of another message type are
	 * rejected.
	 */
	static public final int nMsgID = 220560106;
	public AnsHeader header;
	public long freeCoinBalance;
	public long paidCoinBalance;
	/**
	 * Stored and sent as its own field; nothing here derives it from the free and paid balances,
	 * so it keeps whatever value was set or loaded.
	 */
	public long totalCoinBalance;
	private boolean bSubMessageFlag;
	
	public AnsGetCoinBalance()  {
		header = new AnsHeader();
		
		bSubMessageFlag = false;
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "AnsGetCoinBalance";
	}	
	/**
	 * Sums the optional ID, the header and the three longs, mirroring the order of both Save
	 * methods.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (!bSubMessageFlag) {
			nLength += Serializer.GetIntLength(nMsgID);
		}

		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetLongLength(freeCoinBalance);
		nLength += Serializer.GetLongLength(paidCoinBalance);
		nLength += Serializer.GetLongLength(totalCoinBalance);
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (!bSubMessageFlag) {
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, freeCoinBalance);
		Serializer.SaveLong(SaveStream, paidCoinBalance);
		Serializer.SaveLong(SaveStream, totalCoinBalance);
	}

	/**
	 * The array is sized from GetLength, so any field added to the writes below must also be added
	 * there or the buffer overflows.
	 */
	public byte[] Save() throws IOException, XDRException {
		byte Stream[];
		Stream = new byte[GetLength()];
		ByteBuffer SaveStream;
		SaveStream = ByteBuffer.wrap(Stream);

		if (!bSubMessageFlag) {
			SaveStream.putInt(nMsgID);
		}

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveLong(SaveStream, freeCoinBalance);
		Serializer.SaveLong(SaveStream, paidCoinBalance);
		Serializer.SaveLong(SaveStream, totalCoinBalance);
		
		return Stream;
	}
	
	/**
	 * The ID is read and compared only when the sub-message flag is off; the balances are then
	 * read in the order they were saved.
	 */
	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!bSubMessageFlag) {
			int nTempMsgID;

			nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException(
					"CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		freeCoinBalance = Serializer.LoadLong(LoadStream);
		paidCoinBalance = Serializer.LoadLong(LoadStream);
		totalCoinBalance = Serializer.LoadLong(LoadStream);
	}

	/**
	 * Rejects an offset below 0 or at or past the array end, then reads from that position through
	 * a big-endian ByteBuffer, matching the array form of Save.
	 */
	public int Load(byte Stream[], int offset) throws IOException, XDRException {
		if ((offset >= Stream.length) || (offset < 0)) {
			throw new XDRException(
				"AnsGetCoinBalance.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!bSubMessageFlag) {
			int nTempMsgID;

			nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID) {
				throw new XDRException(
					"AnsGetCoinBalance.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		freeCoinBalance = Serializer.LoadLong(LoadStream);
		paidCoinBalance = Serializer.LoadLong(LoadStream);
		totalCoinBalance = Serializer.LoadLong(LoadStream);
		
		// Bytes consumed from the offset; for example, starting at 8 and ending at 60 returns 52.
		return LoadStream.position() - offset;
	}
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}	
}
