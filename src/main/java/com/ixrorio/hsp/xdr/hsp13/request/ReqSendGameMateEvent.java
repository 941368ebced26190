/*
 * Encodes and decodes one fixed-shape request made of a header, a receiver member number, a game
 * number, an opponent member number and a one-byte event type. GetLength, both Save forms and both
 * Load forms walk these fields in that same order, optionally preceded by the message ID. The
 * byte-array Save sizes its buffer from GetLength, so the two must stay in step.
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

public class ReqSendGameMateEvent  implements IMessage   {

	//	Message ID
	public static final int nMsgID = 114790602;

    //    Request Header
    public ReqHeader header = new ReqHeader();

    //    Receiver Member No
    public long receiverMemberNo;

    //    Game No
    public int gameNo;

    //    Opponent Member No
    public long opponentMemberNo;

    //    GameMate Event Type
    public byte gameMateEventType;



	/**
	 * When true, the message ID is neither counted, written nor read, so writer and reader must
	 * use the same setting to stay aligned.
	 */
	private boolean bSubMessageFlag = false;


	public int GetID()   {
		return nMsgID;
	}
	
	public String	GetName()   {
		return "ReqSendGameMateEvent";
	}
	
	/**
	 * There are no lists or strings outside the header, so the result depends only on the header
	 * size and whether the ID is included.
	 */
	public int GetLength()   throws XDRException {
		int		nLength = 0;
		
		
		if(!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
	
		nLength += Serializer.GetMessageLength(this.header);

	    nLength += Serializer.GetLongLength(this.receiverMemberNo);

	    nLength += Serializer.GetIntLength(this.gameNo);

	    nLength += Serializer.GetLongLength(this.opponentMemberNo);

	    nLength += Serializer.GetByteLength(this.gameMateEventType);



		return	nLength;
	}



	/**
	 * Writes through a DataOutputStream that is not flushed or closed, leaving the caller's stream
	 * open.
	 */
	public void Save(OutputStream Stream)   throws IOException, XDRException {
		DataOutputStream	SaveStream = new DataOutputStream(Stream);
		
		
		if(!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveLong(SaveStream, this.receiverMemberNo);

	    Serializer.SaveInt(SaveStream, this.gameNo);

	    Serializer.SaveLong(SaveStream, this.opponentMemberNo);

	    Serializer.SaveByte(SaveStream, this.gameMateEventType);
	}
	
	
	
	/**
	 * The buffer is exactly GetLength() bytes and big-endian by default, so the result matches the
	 * bytes the stream form produces.
	 */
	public byte[] Save()   throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);	
	
		if(!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveLong(SaveStream, this.receiverMemberNo);

	    Serializer.SaveInt(SaveStream, this.gameNo);

	    Serializer.SaveLong(SaveStream, this.opponentMemberNo);

	    Serializer.SaveByte(SaveStream, this.gameMateEventType);


		return	Stream;
	}
	



	/**
	 * The ID is checked before the header, so a mismatch throws before any field changes.
	 */
	public void Load(InputStream Stream)   throws IOException, XDRException {
		DataInputStream	LoadStream = new DataInputStream(Stream);


		if(!bSubMessageFlag)
		{
			int		nTempMsgID = LoadStream.readInt();
		
			if( nMsgID != nTempMsgID )   {
				throw	new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
		}	
	
		Serializer.LoadMessage(LoadStream, this.header);
    
		this.receiverMemberNo = Serializer.LoadLong(LoadStream);

		this.gameNo = Serializer.LoadInt(LoadStream);

		this.opponentMemberNo = Serializer.LoadLong(LoadStream);

		this.gameMateEventType = Serializer.LoadByte(LoadStream);

	}
	
	
	
	/**
	 * An offset outside 0 to length minus one is rejected; the result is the count of bytes read,
	 * so offset plus the result is where a following message would start.
	 */
	public int	Load(byte[] Stream, int offset)   throws IOException, XDRException {
	
		if( (offset>=Stream.length)  ||  (offset < 0) )   {
			throw	new XDRException("ReqSendGameMateEvent.Load() - Invalid value of offset");
		}
	
		ByteBuffer	LoadStream = ByteBuffer.wrap( Stream );
				
		LoadStream.position(offset);
		
		if(!bSubMessageFlag)
		{
			int		nTempMsgID = LoadStream.getInt();
		
			if( nMsgID != nTempMsgID )   {
				throw	new XDRException("ReqSendGameMateEvent.Load() - Invalid message identifier");
			}
			
		}	
	
		Serializer.LoadMessage(LoadStream, this.header);
    
		this.receiverMemberNo = Serializer.LoadLong(LoadStream);

		this.gameNo = Serializer.LoadInt(LoadStream);

		this.opponentMemberNo = Serializer.LoadLong(LoadStream);

		// The event type is read as a single byte, the last field, matching its place in both Save
		// forms.
		this.gameMateEventType = Serializer.LoadByte(LoadStream);


		return	LoadStream.position() - offset;
	}





	public void SetSubMessageFlag(boolean bFlag)   {
		bSubMessageFlag = bFlag;
	}
	
	
	
	public boolean GetSubMessageFlag()   {
		return	bSubMessageFlag;
	}

} // class ReqSendGameMateEvent
