/*
 * Holds a request that carries sender and receiver member numbers, a game number, a type, and a
 * list of single bytes kept as Byte objects in a Vector, and turns it into binary form and back.
 * GetLength, both Save overloads and both Load overloads handle the same order: an optional int
 * message ID, the header, two longs, two ints, an int count, then each byte on its own. Save()
 * allocates exactly GetLength bytes, so the two must agree. The private sub-message flag removes
 * the ID from all five methods, so the writer and the reader must agree on it.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * 	Packet 전송 정보
 */
public class ReqSendPacket implements IMessage {

	/**
	 * The other methods repeat this number as a literal, so keep every copy equal to it.
	 */
	public final static int nMsgID = 41270922;

	/**
	 *  메시지 공통 헤더
	 */
	public ReqHeader header = new ReqHeader();
	/**
	 *  발신자 회원번호
	 */
	public long senderMemberNo;
	/**
	 *  수신자 회원번호
	 */
	public long receiverMemberNo;
	/**
	 *  게임번호
	 */
	public int gameNo;
	/**
	 *  타입
	 */
	public int type;
	/**
	 *  client가 보낸 Packet
	 */
	public Vector packet = new Vector();

	/**
	 * It starts false, so a fresh instance writes its ID and expects it when loading.
	 */
	private boolean bSubMessageFlag = false;


	public ReqSendPacket()
	{

	}


	/**
	 * int형의 GetID인터페이스
	 * @return 메시지ID
	 */
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName() {
		return "ReqSendPacket";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if( bSubMessageFlag == false ){
			nLength += Serializer.GetIntLength(41270922);
		}
		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength(senderMemberNo);
		nLength += Serializer.GetLongLength(receiverMemberNo);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetIntLength(type);
		// The count prefix that SaveInt writes is counted as a fixed 4. Each element then adds its
		// own GetByteLength term, so three bytes give 4 plus three per-byte terms.
		nLength += 4; //packet item count
		for(int i=0; i<packet.size(); i++){
			Object obj = packet.elementAt(i);
			// Each element must be a Byte object; a null or any other type, such as an Integer,
			// fails instanceof and raises XDRException.
			if( !(obj instanceof Byte) ){
				throw new XDRException( "ReqSendPacket.GetLength() - Invalid element type. Element type must be Byte." );
			}
			nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
		}
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.writeInt( 41270922 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveInt(SaveStream, type);
		Serializer.SaveInt( SaveStream, packet.size() );
		// Items are checked one at a time while writing, so a bad element throws after the ID,
		// header, fixed fields, count and earlier bytes are already in the stream.
		for(int i=0; i<packet.size(); i++){
			Object obj = packet.elementAt(i);
			if( !(obj instanceof Byte) ){
				throw new XDRException( "ReqSendPacket.GetLength() - Invalid element type. Element type must be Byte." );
			}
			Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
		}
	}

	public byte[] Save() throws IOException, XDRException
	{
		// The array is exactly GetLength bytes long, so the fields and per-byte writes below must
		// follow GetLength's order and count.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.putInt( 41270922 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveInt(SaveStream, type);
		Serializer.SaveInt( SaveStream, packet.size() );
		for(int i=0; i<packet.size(); i++){
			Object obj = packet.elementAt(i);
			if( !(obj instanceof Byte) ){
				throw new XDRException( "ReqSendPacket.GetLength() - Invalid element type. Element type must be Byte." );
			}
			Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
		}
		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		int nTempMsgID;
		DataInputStream LoadStream = new DataInputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message
			nTempMsgID = LoadStream.readInt();
			// A wrong ID throws XDRException before any field or the list is touched.
			if(41270922 != nTempMsgID){
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		senderMemberNo = Serializer.LoadLong(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		type = Serializer.LoadInt(LoadStream);
		// Clearing makes each load replace the list rather than add to it; a count of zero or less
		// leaves it empty because the loop never runs.
		packet.clear();
		int packet_ItemCount = Serializer.LoadInt( LoadStream );
		for(int i=0; i<packet_ItemCount; i++){
			// Each byte is read separately and wrapped in a Byte object, matching the per-element
			// type check in GetLength and Save.
			Byte Item = new Byte( Serializer.LoadByte(LoadStream) );
			packet.addElement(Item);
		}

	}


	public int Load( byte[] Stream, int offset ) throws IOException, XDRException
	{
		int nTempMsgID;

		// The offset must point to a byte inside the array; an empty array rejects every offset.
		if( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException( "ReqSendPacket.Load() - Invalid value of offset" );
		}

		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );

		((Buffer) LoadStream).position( offset );

		if( bSubMessageFlag == false )
		{	//	Check if it's a sub-message
			nTempMsgID = LoadStream.getInt();
			if( 41270922 != nTempMsgID )
			{
				throw new XDRException( "ReqSendPacket.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		senderMemberNo = Serializer.LoadLong(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		type = Serializer.LoadInt(LoadStream);
		packet.clear();
		int packet_ItemCount = Serializer.LoadInt( LoadStream );
		for(int i=0; i<packet_ItemCount; i++){
			Byte Item = new Byte( Serializer.LoadByte(LoadStream) );
			packet.addElement(Item);
		}

		// Returns the bytes this message used, counted from offset. For example, with the flag
		// false, a start at 0 and an end at 53 returns 53.
		return LoadStream.position()-offset;
	}

	/**
	 * Set this before GetLength, Save or Load, because each one reads the flag when it is called.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}


}// end of class ReqSendPacket
