/*
 * Converts a response holding a header and a list of message values to and from a binary layout.
 * The layout is an optional 4-byte message ID, then the header, then an element count and each
 * element. GetLength predicts the size the byte-array Save fills. The Save and Load overloads
 * follow the same order, so a layout change must be made in all of them, and the sub-message flag
 * must agree on both sides.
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
import java.nio.ByteBuffer;
import java.util.Vector;

public class AnsGetReleasedGameClient2List implements IMessage {
	/**
	 * Checked on load unless the sub-message flag is set; a mismatch throws XDRException.
	 */
	public static final int nMsgID = 47028362;
	
	public AnsHeader header;
	/**
	 * Any IMessage can be saved, and anything else makes GetLength or Save throw; Load always
	 * fills the list with GameClient2 instances.
	 */
	public Vector gameClientList;
	
	private boolean bSubMessageFlag;
	
	public AnsGetReleasedGameClient2List()
	{
		bSubMessageFlag = false;
		
		header = new AnsHeader();
		gameClientList = new Vector();
	}
	
	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "AnsGetReleasedGameClient2List";
	}

	/**
	 * Must match Save field for field, because the byte-array Save trusts this value as its buffer
	 * size.
	 */
	public int GetLength() throws XDRException {
		int nLength = 0;

		if (false == bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		nLength += Serializer.GetMessageLength(header);
		// element count prefix
		nLength += 4;
		for (int i = 0; i < gameClientList.size(); i++) {
			Object obj = gameClientList.elementAt(i);
			if( (obj instanceof IMessage) == false ){
				throw new XDRException("AnsGetReleasedGameClient2List.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
			nLength += Serializer.GetMessageLength((IMessage)obj);
		}

		return nLength;
	}

	public void Save( OutputStream Stream ) throws IOException, XDRException
	{
		// If an element fails the type check, the ID, header and earlier elements have already
		// reached the stream.
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if (false == bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);
		
		// The count precedes the elements so Load knows how many to read.
		Serializer.SaveInt(SaveStream, gameClientList.size());
		for (int i = 0; i < gameClientList.size(); i++) {
			Object obj = gameClientList.elementAt(i);
			if( (obj instanceof IMessage) == false ){
				throw new XDRException("AnsGetReleasedGameClient2List.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}
	}
	
	public byte[] Save() throws IOException, XDRException {
		// Sized from GetLength; a mismatch surfaces as BufferOverflowException or as trailing zero
		// bytes.
		byte Stream[] = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if (false == bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
		
		Serializer.SaveMessage(SaveStream, header);

		Serializer.SaveInt(SaveStream, gameClientList.size());
		for (int i = 0; i < gameClientList.size(); i++) {
			Object obj = gameClientList.elementAt(i);
			if( (obj instanceof IMessage) == false ){
				throw new XDRException("AnsGetReleasedGameClient2List.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
			Serializer.SaveMessage(SaveStream, (IMessage)obj);
		}

		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.readInt();		
			if (nMsgID != nTempMsgID) 
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		// Cleared before reading so a reused instance does not mix old and new elements; a count
		// of zero or less leaves it empty.
		gameClientList.clear();
		int gameClientList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < gameClientList_ItemCount; i++) {
			// A new GameClient2 is created per element and filled in place.
			final GameClient2 Item = new GameClient2();
			Serializer.LoadMessage(LoadStream, Item);
			gameClientList.addElement( Item );
		}
	}

	/**
	 * The offset must lie in [0, length); the return value is the number of bytes consumed, for
	 * example offset 0 ending at position 52 returns 52.
	 */
	public int Load( byte[] Stream, int offset ) throws IOException, XDRException {
		if ( (offset >= Stream.length) || (offset < 0) ) 
		{
			throw new XDRException("AnsGetReleasedGameClient2List.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		LoadStream.position(offset);
		if (false == bSubMessageFlag)
		{
			int nTempMsgID = LoadStream.getInt();		
			if (nMsgID != nTempMsgID) 
			{
				throw new XDRException("AnsGetReleasedGameClient2List.Load() - Invalid message identifier");
			}
		}
		Serializer.LoadMessage(LoadStream, header);
		gameClientList.clear();
		int gameClientList_ItemCount = Serializer.LoadInt(LoadStream);
		for (int i = 0; i < gameClientList_ItemCount; i++) {
			final GameClient2 Item = new GameClient2();
			Serializer.LoadMessage(LoadStream, Item);
			gameClientList.addElement( Item );
		}

		return LoadStream.position() - offset;
	}

	/**
	 * Set this the same way on the writer and the reader before any other call, since it moves
	 * every later field by 4 bytes.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag) {

		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return bSubMessageFlag;
	}

}
