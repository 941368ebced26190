/*
 * Holds a request carrying sender and receiver member numbers, an int content type and a content
 * string, and turns it into binary form and back. GetLength, both Save overloads and both Load
 * overloads handle the same order: an optional int message ID, the header, two longs, an int, then
 * the string. Save() allocates exactly GetLength bytes. The private sub-message flag, set through
 * SetSubMessageFlag, removes the ID from all five methods, so both sides must use the same
 * setting.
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

/**
 * 	회원에게 메시지를 발송한다.
 */
public class ReqSendMsg implements IMessage {

	/**
	 * The same number is written as a literal in GetLength, Save and Load; keep every copy equal
	 * to this one.
	 */
	public final static int nMsgID = 34329642;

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
	 *  메시지구분
	 */
	public int messageContentType;
	/**
	 *  메시지 본문
	 */
	public String messageContent;

	/**
	 * It starts false, so a standalone instance writes its ID and expects it back when loading.
	 */
	private boolean bSubMessageFlag = false;


	public ReqSendMsg()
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
		return "ReqSendMsg";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if( bSubMessageFlag == false ){
			nLength += Serializer.GetIntLength(34329642);
		}
		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength(senderMemberNo);
		nLength += Serializer.GetLongLength(receiverMemberNo);
		nLength += Serializer.GetIntLength(messageContentType);
		nLength += Serializer.GetStringLength(messageContent, "");
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.writeInt( 34329642 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, messageContentType);
		Serializer.SaveString(SaveStream, messageContent, "");
	}

	public byte[] Save() throws IOException, XDRException
	{
		// The array is exactly GetLength bytes long, so any field added here needs a matching term
		// in GetLength in the same position.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.putInt( 34329642 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveLong(SaveStream, receiverMemberNo);
		Serializer.SaveInt(SaveStream, messageContentType);
		Serializer.SaveString(SaveStream, messageContent, "");
		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		int nTempMsgID;
		DataInputStream LoadStream = new DataInputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message
			nTempMsgID = LoadStream.readInt();
			// A different leading int ends loading with XDRException before the header or any
			// field is changed.
			if(34329642 != nTempMsgID){
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		senderMemberNo = Serializer.LoadLong(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		messageContentType = Serializer.LoadInt(LoadStream);
		messageContent = Serializer.LoadString(LoadStream, "");

	}


	public int Load( byte[] Stream, int offset ) throws IOException, XDRException
	{
		int nTempMsgID;

		// Both a negative offset and one at or past the end are rejected, so an empty array never
		// loads.
		if( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException( "ReqSendMsg.Load() - Invalid value of offset" );
		}

		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );

		((Buffer) LoadStream).position( offset );

		if( bSubMessageFlag == false )
		{	//	Check if it's a sub-message
			nTempMsgID = LoadStream.getInt();
			if( 34329642 != nTempMsgID )
			{
				throw new XDRException( "ReqSendMsg.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		senderMemberNo = Serializer.LoadLong(LoadStream);
		receiverMemberNo = Serializer.LoadLong(LoadStream);
		messageContentType = Serializer.LoadInt(LoadStream);
		messageContent = Serializer.LoadString(LoadStream, "");

		// The difference between the final position and the starting offset is the number of bytes
		// this message used; with the flag false, the 4-byte ID written by putInt is part of it.
		return LoadStream.position()-offset;
	}

	/**
	 * Set this before GetLength, Save or Load, because each one reads the flag at call time.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}


}// end of class ReqSendMsg
