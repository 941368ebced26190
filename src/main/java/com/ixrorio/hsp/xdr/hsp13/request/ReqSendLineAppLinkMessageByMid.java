/*
 * Holds one request that sends a link message from a sender member number to a list of MID
 * strings, and turns it into binary form and back. GetLength, both Save overloads and both Load
 * overloads all handle the same fields in the same order: an optional int message ID, the header,
 * the sender number, an int count followed by that many strings, then seven strings. Save() sizes
 * its array from GetLength, so the two must stay in step. The private sub-message flag removes the
 * leading ID from all five methods, so the writer and the reader must use the same setting.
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
 * 	LINE 애플리케이션으로 하이퍼 링크 메시지를 발송한다.<br>
 * 	고유아이디(MID)로 수신자를 지정한다.
 */
public class ReqSendLineAppLinkMessageByMid implements IMessage {

	/**
	 * GetID returns this value, but GetLength, Save and Load each repeat the same number as a
	 * literal, so changing the ID means changing every copy.
	 */
	public final static int nMsgID = 226024090;

	/**
	 *  메시지 공통 헤더
	 */
	public ReqHeader header = new ReqHeader();
	/**
	 *  발신자 회원번호
	 */
	public long senderMemberNo;
	/**
	 *  수신자 MID 목록
	 */
	public Vector receiverMidList = new Vector();
	/**
	 *  텍스트
	 */
	public String text;
	/**
	 *  미리보기 이미지 URL
	 */
	public String previewUrl;
	/**
	 *  서브 텍스트
	 */
	public String subText;
	/**
	 *  대체 텍스트
	 */
	public String altText;
	/**
	 *  링크 텍스트 설정
	 */
	public String linkText;
	/**
	 *  링크 (iOS) (iLinkUrl)
	 */
	public String iLinkUri;
	/**
	 *  링크 (android & kindle) (aLinkUrl)
	 */
	public String aLinkUri;

	/**
	 * It starts false, so a fresh instance counts, writes and checks its ID; set to true, it
	 * leaves the ID out of the length, the output and the input.
	 */
	private boolean bSubMessageFlag = false;


	public ReqSendLineAppLinkMessageByMid()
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
		return "ReqSendLineAppLinkMessageByMid";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if( bSubMessageFlag == false ){
			nLength += Serializer.GetIntLength(226024090);
		}
		nLength += Serializer.GetMessageLength( header );
		nLength += Serializer.GetLongLength(senderMemberNo);
		// The count prefix that Save writes through SaveInt is counted here as a fixed 4 rather
		// than through Serializer.
		nLength += 4; //receiverMidList item count
		for(int i=0; i<receiverMidList.size(); i++){
			Object obj = receiverMidList.elementAt(i);
			// Every element must be a String; a null element fails instanceof too, so any
			// non-String item stops the sum with XDRException.
			if( !(obj instanceof String) ){
				throw new XDRException( "ReqSendLineAppLinkMessageByMid.GetLength() - Invalid element type. Element type must be String." );
			}
			nLength += Serializer.GetStringLength((String)obj, "");
		}
		nLength += Serializer.GetStringLength(text, "");
		nLength += Serializer.GetStringLength(previewUrl, "");
		nLength += Serializer.GetStringLength(subText, "");
		nLength += Serializer.GetStringLength(altText, "");
		nLength += Serializer.GetStringLength(linkText, "");
		nLength += Serializer.GetStringLength(iLinkUri, "");
		nLength += Serializer.GetStringLength(aLinkUri, "");
		return nLength;
	}

	/**
	 * Writes the same fields in the same order that GetLength counts and Load reads back; nothing
	 * here limits how many bytes go out.
	 */
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.writeInt( 226024090 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveInt( SaveStream, receiverMidList.size() );
		// Elements are checked while writing, so a bad item raises XDRException after the ID,
		// header, sender, count and earlier items have already gone to the stream.
		for(int i=0; i<receiverMidList.size(); i++){
			Object obj = receiverMidList.elementAt(i);
			if( !(obj instanceof String) ){
				throw new XDRException( "ReqSendLineAppLinkMessageByMid.GetLength() - Invalid element type. Element type must be String." );
			}
			Serializer.SaveString(SaveStream, (String)obj, "");
		}
		Serializer.SaveString(SaveStream, text, "");
		Serializer.SaveString(SaveStream, previewUrl, "");
		Serializer.SaveString(SaveStream, subText, "");
		Serializer.SaveString(SaveStream, altText, "");
		Serializer.SaveString(SaveStream, linkText, "");
		Serializer.SaveString(SaveStream, iLinkUri, "");
		Serializer.SaveString(SaveStream, aLinkUri, "");
	}

	public byte[] Save() throws IOException, XDRException
	{
		// The array holds exactly GetLength bytes, so the fields written below must match
		// GetLength in order and count, or the array is too small or keeps unused trailing bytes.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message or not.
			SaveStream.putInt( 226024090 );
		}
		Serializer.SaveMessage( SaveStream, header );
		Serializer.SaveLong(SaveStream, senderMemberNo);
		Serializer.SaveInt( SaveStream, receiverMidList.size() );
		for(int i=0; i<receiverMidList.size(); i++){
			Object obj = receiverMidList.elementAt(i);
			if( !(obj instanceof String)){
				throw new XDRException( "ReqSendLineAppLinkMessageByMid.GetLength() - Invalid element type. Element type must be String." );
			}
			Serializer.SaveString(SaveStream, (String)obj, "");
		}
		Serializer.SaveString(SaveStream, text, "");
		Serializer.SaveString(SaveStream, previewUrl, "");
		Serializer.SaveString(SaveStream, subText, "");
		Serializer.SaveString(SaveStream, altText, "");
		Serializer.SaveString(SaveStream, linkText, "");
		Serializer.SaveString(SaveStream, iLinkUri, "");
		Serializer.SaveString(SaveStream, aLinkUri, "");
		return Stream;
	}

	public void Load( InputStream Stream ) throws IOException, XDRException {
		int nTempMsgID;
		DataInputStream LoadStream = new DataInputStream( Stream );
		if( bSubMessageFlag == false ){
			//	Check if it's a sub-message
			nTempMsgID = LoadStream.readInt();
			// A wrong ID stops loading before any field is read, so the object keeps its earlier
			// values.
			if(226024090 != nTempMsgID){
				throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		senderMemberNo = Serializer.LoadLong(LoadStream);
		// Clearing first makes a load replace the list instead of appending to earlier items; a
		// count of zero or less leaves the list empty because the loop never runs.
		receiverMidList.clear();
		int receiverMidList_ItemCount = Serializer.LoadInt( LoadStream );
		for(int i=0; i<receiverMidList_ItemCount; i++){
			String Item = new String( Serializer.LoadString(LoadStream, "") );
			receiverMidList.addElement(Item);
		}
		text = Serializer.LoadString(LoadStream, "");
		previewUrl = Serializer.LoadString(LoadStream, "");
		subText = Serializer.LoadString(LoadStream, "");
		altText = Serializer.LoadString(LoadStream, "");
		linkText = Serializer.LoadString(LoadStream, "");
		iLinkUri = Serializer.LoadString(LoadStream, "");
		aLinkUri = Serializer.LoadString(LoadStream, "");

	}


	public int Load( byte[] Stream, int offset ) throws IOException, XDRException
	{
		int nTempMsgID;

		// The offset must point to a byte inside the array; an empty array rejects every offset,
		// since 0 already equals its length.
		if( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException( "ReqSendLineAppLinkMessageByMid.Load() - Invalid value of offset" );
		}

		// The buffer wraps the caller's array without copying it, and reading begins at offset
		// instead of 0.
		ByteBuffer LoadStream = ByteBuffer.wrap( Stream );

		((Buffer) LoadStream).position( offset );

		if( bSubMessageFlag == false )
		{	//	Check if it's a sub-message
			nTempMsgID = LoadStream.getInt();
			if( 226024090 != nTempMsgID )
			{
				throw new XDRException( "ReqSendLineAppLinkMessageByMid.Load() - Invalid message identifier" );
			}
		}

		Serializer.LoadMessage( LoadStream, header );
		senderMemberNo = Serializer.LoadLong(LoadStream);
		receiverMidList.clear();
		int receiverMidList_ItemCount = Serializer.LoadInt( LoadStream );
		for(int i=0; i<receiverMidList_ItemCount; i++){
			String Item = new String( Serializer.LoadString(LoadStream, "") );
			receiverMidList.addElement(Item);
		}
		text = Serializer.LoadString(LoadStream, "");
		previewUrl = Serializer.LoadString(LoadStream, "");
		subText = Serializer.LoadString(LoadStream, "");
		altText = Serializer.LoadString(LoadStream, "");
		linkText = Serializer.LoadString(LoadStream, "");
		iLinkUri = Serializer.LoadString(LoadStream, "");
		aLinkUri = Serializer.LoadString(LoadStream, "");

		// Returns the number of bytes consumed. For example, starting at offset 10 and ending at
		// position 74 returns 64, which the caller can add to the offset to reach the next data.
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


}// end of class ReqSendLineAppLinkMessageByMid
