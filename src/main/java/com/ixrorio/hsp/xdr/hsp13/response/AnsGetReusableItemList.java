/*
 * Encodes and decodes a response made of a header and a single item-give-detail result. A 4-byte
 * message identifier comes first unless the sub-message flag is set. Both Save methods and both
 * Load methods follow the same order: identifier, header, result.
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

public class AnsGetReusableItemList implements IMessage {
	public final static int nMsgID = 5769402;
	public AnsHeader header;
	public ItemGiveDetailResult itemGiveDetailResult;

	public  int GetID() {
		return nMsgID;
	}

	public  String GetName() {
		return "AnsGetReusableItemList";
	}

	public  AnsGetReusableItemList() {
		super();
		// Both parts are created here, so a fresh instance has objects to encode and to load into.
		header = new AnsHeader();
		itemGiveDetailResult = new ItemGiveDetailResult();
	}

	/**
	 * There is no count field: the length is the identifier, when present, plus the two
	 * sub-message lengths, and Save() allocates exactly that many bytes.
	 */
	public  int GetLength() throws XDRException {
		int nLength = 0;
	  if( !bSubMessageFlag )
		  nLength += Serializer.GetIntLength(nMsgID);
		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetMessageLength(itemGiveDetailResult);
		return nLength;
	}

	public  void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		if( !bSubMessageFlag )
			SaveStream.writeInt(nMsgID);
		Serializer.SaveMessage(SaveStream, (IMessage) header);
		Serializer.SaveMessage(SaveStream, (IMessage) itemGiveDetailResult);
	}

	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		if( !bSubMessageFlag )
			SaveStream.putInt(nMsgID);
		Serializer.SaveMessage(SaveStream, (IMessage) header);
		Serializer.SaveMessage(SaveStream, (IMessage) itemGiveDetailResult);
		return Stream;
	}

	/**
	 * Loads into the existing header and result objects rather than new ones.
	 * DataInputStream.readInt throws EOFException if the stream ends before the identifier.
	 */
	public  void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);
		if( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.readInt();
			if (nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, (IMessage) header );Serializer.LoadMessage(LoadStream, (IMessage) itemGiveDetailResult );
	}

	public  int Load(byte[] Stream, int offset) throws IOException, XDRException {
		// The offset must lie between 0 and length minus 1; the method returns the bytes read,
		// which is the final position minus the offset.
		if (offset >= Stream.length || offset < 0) throw new XDRException("AnsGetReusableItemList.Load() - Invalid value of offset");
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		if( !bSubMessageFlag ) {
			int nTempMsgID = LoadStream.getInt();
			if (nMsgID != nTempMsgID) throw new XDRException("AnsGetReusableItemList.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream, (IMessage) header );Serializer.LoadMessage(LoadStream, (IMessage) itemGiveDetailResult );
		return LoadStream.position() - offset;
	}

    /**
     * Controls whether the identifier is included in all four encode and decode methods; it is
     * false by default.
     */
    private boolean bSubMessageFlag;
	public void SetSubMessageFlag( boolean bFlag )
	{
		bSubMessageFlag =bFlag;
	}

	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}
}
