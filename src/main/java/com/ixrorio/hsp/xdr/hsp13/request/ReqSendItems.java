/*
 * Encodes and decodes one request holding a header, a member number, a game number and two
 * strings, a remark followed by a request IP. All encoding methods share that field order behind
 * an optional message ID controlled by the sub-message flag. GetLength supplies the exact buffer
 * size for the byte-array Save, so a field changed in one method must be changed in the other
 * encoding methods as well.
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

public class ReqSendItems  implements IMessage   {

	//	Message ID
	public static final int nMsgID = 126474874;

    //    Request Header
    public ReqHeader header = new ReqHeader();

    //    Member No
    public long memberNo;

    //    Game No
    public int gameNo;

    //    Remark
    public String remark;

    //    Request IP
    public String requestIp;



	/**
	 * When true, the message ID prefix is left out of the length, both writes and both reads.
	 */
	private boolean bSubMessageFlag = false;


	public int GetID()   {
		return nMsgID;
	}
	
	public String	GetName()   {
		return "ReqSendItems";
	}
	
	/**
	 * Both string sizes come from Serializer, so the total varies with the remark and request IP
	 * contents.
	 */
	public int GetLength()   throws XDRException {
		int		nLength = 0;
		
		
		if(!bSubMessageFlag)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
	
		nLength += Serializer.GetMessageLength(this.header);

	    nLength += Serializer.GetLongLength(this.memberNo);

	    nLength += Serializer.GetIntLength(this.gameNo);

	    nLength += Serializer.GetStringLength(this.remark, "");

	    nLength += Serializer.GetStringLength(this.requestIp, "");



		return	nLength;
	}



	/**
	 * Nothing is flushed or closed here, so the caller still owns the stream.
	 */
	public void Save(OutputStream Stream)   throws IOException, XDRException {
		DataOutputStream	SaveStream = new DataOutputStream(Stream);
		
		
		if(!bSubMessageFlag)
		{
			SaveStream.writeInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveLong(SaveStream, this.memberNo);

	    Serializer.SaveInt(SaveStream, this.gameNo);

	    // The remark must precede the request IP here and in both Load forms; swapping them would
	    // load each string into the other field.
	    Serializer.SaveString(SaveStream, this.remark, "");

	    Serializer.SaveString(SaveStream, this.requestIp, "");
	}
	
	
	
	/**
	 * Writing beyond the GetLength() size would throw BufferOverflowException from the ByteBuffer.
	 */
	public byte[] Save()   throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];

		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);	
	
		if(!bSubMessageFlag)
		{
			SaveStream.putInt(nMsgID);
		}
	
		Serializer.SaveMessage(SaveStream, this.header);

	    Serializer.SaveLong(SaveStream, this.memberNo);

	    Serializer.SaveInt(SaveStream, this.gameNo);

	    Serializer.SaveString(SaveStream, this.remark, "");

	    Serializer.SaveString(SaveStream, this.requestIp, "");


		return	Stream;
	}
	



	/**
	 * A wrong ID throws before the header or any field is touched.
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
    
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.gameNo = Serializer.LoadInt(LoadStream);

		this.remark = Serializer.LoadString(LoadStream, "");

		this.requestIp = Serializer.LoadString(LoadStream, "");

	}
	
	
	
	/**
	 * Valid offsets run from 0 to length minus one; the return value is the number of bytes
	 * consumed from offset onward.
	 */
	public int	Load(byte[] Stream, int offset)   throws IOException, XDRException {
	
		if( (offset>=Stream.length)  ||  (offset < 0) )   {
			throw	new XDRException("ReqSendItems.Load() - Invalid value of offset");
		}
	
		ByteBuffer	LoadStream = ByteBuffer.wrap( Stream );
				
		LoadStream.position(offset);
		
		if(!bSubMessageFlag)
		{
			int		nTempMsgID = LoadStream.getInt();
		
			if( nMsgID != nTempMsgID )   {
				throw	new XDRException("ReqSendItems.Load() - Invalid message identifier");
			}
			
		}	
	
		Serializer.LoadMessage(LoadStream, this.header);
    
		this.memberNo = Serializer.LoadLong(LoadStream);

		this.gameNo = Serializer.LoadInt(LoadStream);

		this.remark = Serializer.LoadString(LoadStream, "");

		this.requestIp = Serializer.LoadString(LoadStream, "");


		return	LoadStream.position() - offset;
	}





	public void SetSubMessageFlag(boolean bFlag)   {
		bSubMessageFlag = bFlag;
	}
	
	
	
	public boolean GetSubMessageFlag()   {
		return	bSubMessageFlag;
	}

} // class ReqSendItems
