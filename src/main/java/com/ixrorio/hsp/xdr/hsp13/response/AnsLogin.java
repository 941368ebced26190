/*
 * Serializes and parses a login response: a nested AnsHeader, requested and suggested login types,
 * profile data, default-member and last-login details, a nested next-auto-login record and an
 * item-delivery string. A fixed message ID comes first unless the sub-message flag is set. Nested
 * messages go through Serializer's message helpers, while scalars and strings go through its typed
 * helpers. GetLength, both Save methods and both Load methods must list the fields in the same
 * order, which here follows the declaration order. The byte-array Save depends on GetLength for
 * its buffer size.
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

public class AnsLogin implements IMessage {
	
	public static final int nMsgID = 0xbecd5ba;
	
	public AnsHeader	header;
	public int			requestedLoginType;
	public int			suggestedlogInType;
	public String		lncInfo;
	public LoginProfile	profile;
	public boolean		firstLogin;
	public boolean		changedDefaultMemberNo;
	public String		defaultIdpId;
	public long			defaultMemberNo;
	public String		defaultNickname;
	public int			lastLoginIdpCode;
	public String		lastLoginIdpId;
	public LoginAutoInfoNext	nextAutoLogin;
	public String		itemDeliveryInfo;
	

	/**
	 * When true, the leading ID is neither counted, written nor expected, so both sides must agree
	 * on it.
	 */
	private boolean bSubMessageFlag = false;

	/**
	 * The three nested messages are created up front because the Load methods pass them to
	 * Serializer.LoadMessage and assign nothing back. Parsing therefore fills these existing
	 * instances in place.
	 */
	public AnsLogin(){
		header = new AnsHeader();
		
		profile = new LoginProfile();
		
		nextAutoLogin = new LoginAutoInfoNext();
		
	}
	
	public int GetID(){
		return nMsgID;
	}
	
	public String GetName(){
		return "AnsLogin";
	}
	
	/**
	 * Sums the optional ID, the three nested message lengths and each scalar or string field. It
	 * must match the byte-array Save field for field.
	 */
	public int GetLength() throws XDRException{
		int nLength = 0;
	
		if(!bSubMessageFlag){
			nLength += Serializer.GetIntLength(0xbecd5ba);
	 	}
		nLength += Serializer.GetMessageLength(header);
		
		nLength += Serializer.GetIntLength(requestedLoginType);
		
		nLength += Serializer.GetIntLength(suggestedlogInType);
		
		nLength += Serializer.GetStringLength(lncInfo,"");
		
		nLength += Serializer.GetMessageLength(profile);
		
		nLength += Serializer.GetBooleanLength(firstLogin);
		
		nLength += Serializer.GetBooleanLength(changedDefaultMemberNo);
		
		nLength += Serializer.GetStringLength(defaultIdpId,"");
		
		nLength += Serializer.GetLongLength(defaultMemberNo);
		
		nLength += Serializer.GetStringLength(defaultNickname,"");
		
		nLength += Serializer.GetIntLength(lastLoginIdpCode);
		
		nLength += Serializer.GetStringLength(lastLoginIdpId,"");
		
		nLength += Serializer.GetMessageLength(nextAutoLogin);
		
		nLength += Serializer.GetStringLength(itemDeliveryInfo,"");
		
	 	return nLength;
	}
	
	/**
	 * Writes fields in wire order straight to the wrapped stream. The order must match both Load
	 * methods.
	 */
	public void Save(OutputStream Stream) throws IOException,XDRException{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
	
		if(!bSubMessageFlag){
			SaveStream.writeInt(0xbecd5ba);
	 	}
	 	Serializer.SaveMessage(SaveStream,header);			 	
	 			
	 	Serializer.SaveInt(SaveStream, requestedLoginType);
	 			
	 	Serializer.SaveInt(SaveStream, suggestedlogInType);
	 			
		Serializer.SaveString(SaveStream, lncInfo,"");
	 	Serializer.SaveMessage(SaveStream,profile);			 	
	 			
	 	Serializer.SaveBoolean(SaveStream, firstLogin);
	 			
	 	Serializer.SaveBoolean(SaveStream, changedDefaultMemberNo);
	 			
		Serializer.SaveString(SaveStream, defaultIdpId,"");
	 			
	 	Serializer.SaveLong(SaveStream, defaultMemberNo);
	 			
		Serializer.SaveString(SaveStream, defaultNickname,"");
	 			
	 	Serializer.SaveInt(SaveStream, lastLoginIdpCode);
	 			
		Serializer.SaveString(SaveStream, lastLoginIdpId,"");
	 	Serializer.SaveMessage(SaveStream,nextAutoLogin);			 	
	 			
		Serializer.SaveString(SaveStream, itemDeliveryInfo,"");
	 	return;
	}
	
	public byte[] Save() throws IOException,XDRException{
		// The buffer is exactly GetLength bytes. If GetLength counts too little, a put throws
		// BufferOverflowException; if it counts too much, the array ends with unwritten zero
		// bytes.
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if(!bSubMessageFlag){
			SaveStream.putInt(0xbecd5ba);
	 	}
	 	
	 	Serializer.SaveMessage(SaveStream, header);
	 	
	 			
	 	Serializer.SaveInt(SaveStream, requestedLoginType);
	 			
	 	Serializer.SaveInt(SaveStream, suggestedlogInType);
	 			
		Serializer.SaveString(SaveStream, lncInfo,"");
	 	
	 	Serializer.SaveMessage(SaveStream, profile);
	 	
	 			
	 	Serializer.SaveBoolean(SaveStream, firstLogin);
	 			
	 	Serializer.SaveBoolean(SaveStream, changedDefaultMemberNo);
	 			
		Serializer.SaveString(SaveStream, defaultIdpId,"");
	 			
	 	Serializer.SaveLong(SaveStream, defaultMemberNo);
	 			
		Serializer.SaveString(SaveStream, defaultNickname,"");
	 			
	 	Serializer.SaveInt(SaveStream, lastLoginIdpCode);
	 			
		Serializer.SaveString(SaveStream, lastLoginIdpId,"");
	 	
	 	Serializer.SaveMessage(SaveStream, nextAutoLogin);
	 	
	 			
		Serializer.SaveString(SaveStream, itemDeliveryInfo,"");
	
	 	return Stream;
	}
	
	/**
	 * This variant cannot report how many bytes it consumed. Use the byte-array Load when messages
	 * are packed back to back.
	 */
	public void Load(InputStream Stream) throws IOException,XDRException{
		DataInputStream LoadStream = new DataInputStream(Stream);
	
		if(!bSubMessageFlag){
			// Only a message without the sub-message flag carries the ID. A mismatch throws before
			// any field is changed.
			int nTempMsgID = LoadStream.readInt();
			if(0xbecd5ba != nTempMsgID)
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
		}
		Serializer.LoadMessage(LoadStream,header);

		
		requestedLoginType = Serializer.LoadInt(LoadStream);

		
		suggestedlogInType = Serializer.LoadInt(LoadStream);

				
		lncInfo = Serializer.LoadString(LoadStream,"");

		Serializer.LoadMessage(LoadStream,profile);

		
		firstLogin = Serializer.LoadBoolean(LoadStream);

		
		changedDefaultMemberNo = Serializer.LoadBoolean(LoadStream);

				
		defaultIdpId = Serializer.LoadString(LoadStream,"");

		
		defaultMemberNo = Serializer.LoadLong(LoadStream);

				
		defaultNickname = Serializer.LoadString(LoadStream,"");

		
		lastLoginIdpCode = Serializer.LoadInt(LoadStream);

				
		lastLoginIdpId = Serializer.LoadString(LoadStream,"");

		Serializer.LoadMessage(LoadStream,nextAutoLogin);

				
		itemDeliveryInfo = Serializer.LoadString(LoadStream,"");

	 	return;
	}
	
	public int Load(byte[] Stream,int offset) throws IOException,XDRException{
		// Rejects negative offsets and offsets at or past the end; an empty array fails even at
		// offset 0.
		if( ( offset >= Stream.length ) || ( offset < 0 ) )
			throw new XDRException("AnsLogin.Load() - Invalid value of offset");
	
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		
		((Buffer) LoadStream).position(offset);
	
		if(!bSubMessageFlag){
			int nTempMsgID = LoadStream.getInt();
			if(0xbecd5ba != nTempMsgID)
				throw new XDRException("AnsLogin.Load() - Invalid message identifier");
		}

		// The header reads from the same ByteBuffer, so its bytes advance the shared position and
		// count toward the returned length.
		Serializer.LoadMessage(LoadStream,header);
		
		requestedLoginType = Serializer.LoadInt(LoadStream);
		
		suggestedlogInType = Serializer.LoadInt(LoadStream);
		
		
		lncInfo = Serializer.LoadString(LoadStream,"");

		Serializer.LoadMessage(LoadStream,profile);
		
		firstLogin = Serializer.LoadBoolean(LoadStream);
		
		changedDefaultMemberNo = Serializer.LoadBoolean(LoadStream);
		
		
		defaultIdpId = Serializer.LoadString(LoadStream,"");

		
		defaultMemberNo = Serializer.LoadLong(LoadStream);
		
		
		defaultNickname = Serializer.LoadString(LoadStream,"");

		
		lastLoginIdpCode = Serializer.LoadInt(LoadStream);
		
		
		lastLoginIdpId = Serializer.LoadString(LoadStream,"");

		Serializer.LoadMessage(LoadStream,nextAutoLogin);
		
		
		itemDeliveryInfo = Serializer.LoadString(LoadStream,"");

	 	// With the flag clear, the result is 4 bytes for the ID plus every byte the nested and
	 	// typed loaders consumed after offset.
	 	return (LoadStream.position() - offset);
	}
	
	/**
	 * Changes only this object's flag, not those of header, profile or nextAutoLogin.
	 */
	public void SetSubMessageFlag(boolean bSubMessageFlag){
		this.bSubMessageFlag = bSubMessageFlag;
	}
	
	public boolean GetSubMessageFlag(){
		return this.bSubMessageFlag;
	}

}
