/*
 * Holds a request naming a member number, a game number, a remark string and a requester IP
 * string, and turns it into binary form and back. GetLength, both Save overloads and both Load
 * overloads handle the same order: an optional int message ID, the header, a long, an int, then
 * two strings. Save() allocates exactly GetLength bytes. The private sub-message flag removes the
 * leading ID from all five methods, so the writer and the reader must agree on it.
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
 * 단일 아이템만 지급
 */
public class ReqSendOneItem implements IMessage {

	/**
	 * GetID returns this constant, while the other methods repeat it as a literal; changing the ID
	 * means updating every copy.
	 */
	public final static int nMsgID = 25007546;

	/**
	 *  메시지 공통 헤더
	 */
	public ReqHeader header = new ReqHeader();
	/**
	 *  회원번호
	 */
	public long memberNo;
	/**
	 *  게임번호
	 */
	public int gameNo;
	/**
	 *  아이템 번호, 아이템 이름 등
	 */
	public String remark;
	/**
	 *  요청자 IP
	 */
	public String requestIp;

	/**
	 * It starts false, so the ID is counted, written and checked unless a caller turns it on.
	 */
	private boolean bSubMessageFlag = false;


	public ReqSendOneItem()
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
		return "ReqSendOneItem";
	}

	public int GetLength() throws XDRException
	{
		// The total follows the same order as Save, and the ID term is included only when the flag
		// is false.
		int nLength = 0;
		if( bSubMessageFlag == false ){
			nLength += Serializer.GetIntLength(25007546);
		}
		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength(memberNo);
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetStringLength(remark, "");
		nLength += Serializer.GetStringLength(requestIp, "");
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.writeInt( 25007546 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, remark, "");
		Serializer.SaveString(SaveStream, requestIp, "");
	}

	public byte[] Save() throws IOException, XDRException
	{
		// The buffer size comes from GetLength, so the number and order of fields written here
		// must match that sum exactly.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.putInt( 25007546 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, memberNo);
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, remark, "");
		Serializer.SaveString(SaveStream, requestIp, "");
		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		int nTempMsgID;
		DataInputStream LoadStream = new DataInputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message
			nTempMsgID = LoadStream.readInt();
			// Any other leading int throws XDRException, and no field is overwritten.
			if(25007546 != nTempMsgID){
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		remark = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");

	}


	public int Load( byte[] Stream, int offset ) throws IOException, XDRException
	{
		int nTempMsgID;

		// Offsets below zero or at or past the array length are refused; an empty array is always
		// refused.
		if( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException( "ReqSendOneItem.Load() - Invalid value of offset" );
		}

		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );

		((Buffer) LoadStream).position( offset );

		if( bSubMessageFlag == false )
		{	//	Check if it's a sub-message
			nTempMsgID = LoadStream.getInt();
			if( 25007546 != nTempMsgID )
			{
				throw new XDRException( "ReqSendOneItem.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		memberNo = Serializer.LoadLong(LoadStream);
		gameNo = Serializer.LoadInt(LoadStream);
		remark = Serializer.LoadString(LoadStream, "");
		requestIp = Serializer.LoadString(LoadStream, "");

		// Returns the bytes read from offset; for example, starting at 0 and stopping at 40
		// returns 40, which points the caller at any data that follows.
		return LoadStream.position()-offset;
	}

	/**
	 * Each of GetLength, Save and Load reads the flag when it is called, so set it before any of
	 * them.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}


}// end of class ReqSendOneItem
