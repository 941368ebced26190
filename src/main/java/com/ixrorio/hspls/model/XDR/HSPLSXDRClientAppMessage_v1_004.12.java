package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HSPLSXDRClientAppMessage_v1_004 {

	public static final class HSPLSXDROAuthData_v1_004 implements IMessage
	{	
		public int oauthVersion_;				//OAuth version		
		public String oauthVerifier_;			//OAuth verifier
		public String oauthConsumerKey_; 		//OAuth ConsumerKey
		public String oauthNonce_;				//OAuth Nonce
		public String oauthSignatureMethod_;	//OAuth Signature method
		public String oauthSignature_;			//OAuth signature
		public String oauthToken_;				//OAuth token
		public String oauthTimestamp_;			//OAuth timestamp
		public String oauthTokenSecret_;		//OAuth Token secret
		public String oauthConsumerKeySecret_;	//OAuth ConsumerKey secret
		public String oauthRefreshToken_;		//OAuth Refresh token
		public long oauthTokenExpireTime_;		//OAuth Token expire time	
		 
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			return nMsgID;
		} 
		
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDROAuthData_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
															
			nLength += Serializer.GetIntLength(oauthVersion_);	
			nLength += Serializer.GetStringLength(oauthVerifier_,"");
			nLength += Serializer.GetStringLength(oauthConsumerKey_,"");
			nLength += Serializer.GetStringLength(oauthNonce_,"");
			nLength += Serializer.GetStringLength(oauthSignatureMethod_,"");
			nLength += Serializer.GetStringLength(oauthSignature_,"");
			nLength += Serializer.GetStringLength(oauthToken_,"");
			nLength += Serializer.GetStringLength(oauthTimestamp_,"");
			nLength += Serializer.GetStringLength(oauthTokenSecret_,"");
			nLength += Serializer.GetStringLength(oauthConsumerKeySecret_,"");
			nLength += Serializer.GetStringLength(oauthRefreshToken_,"");																	
			nLength += Serializer.GetLongLength(oauthTokenExpireTime_);
									
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveInt(SaveStream, oauthVersion_);
			Serializer.SaveString(SaveStream, oauthVerifier_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKey_, "");
			Serializer.SaveString(SaveStream, oauthNonce_, "");
			Serializer.SaveString(SaveStream, oauthSignatureMethod_, "");
			Serializer.SaveString(SaveStream, oauthSignature_, "");
			Serializer.SaveString(SaveStream, oauthToken_, "");
			Serializer.SaveString(SaveStream, oauthTimestamp_, "");
			Serializer.SaveString(SaveStream, oauthTokenSecret_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKeySecret_, "");
			Serializer.SaveString(SaveStream, oauthRefreshToken_, "");
			Serializer.SaveLong(SaveStream, oauthTokenExpireTime_);
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, oauthVersion_);
			Serializer.SaveString(SaveStream, oauthVerifier_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKey_, "");
			Serializer.SaveString(SaveStream, oauthNonce_, "");
			Serializer.SaveString(SaveStream, oauthSignatureMethod_, "");
			Serializer.SaveString(SaveStream, oauthSignature_, "");
			Serializer.SaveString(SaveStream, oauthToken_, "");
			Serializer.SaveString(SaveStream, oauthTimestamp_, "");
			Serializer.SaveString(SaveStream, oauthTokenSecret_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKeySecret_, "");
			Serializer.SaveString(SaveStream, oauthRefreshToken_, "");
			Serializer.SaveLong(SaveStream, oauthTokenExpireTime_);
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			oauthVersion_ = Serializer.LoadInt(LoadStream);							
			oauthVerifier_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKey_ = Serializer.LoadString(LoadStream, "");
			oauthNonce_ = Serializer.LoadString(LoadStream, "");
			oauthSignatureMethod_ = Serializer.LoadString(LoadStream, "");
			oauthSignature_ = Serializer.LoadString(LoadStream, "");
			oauthToken_ = Serializer.LoadString(LoadStream, "");
			oauthTimestamp_ = Serializer.LoadString(LoadStream, "");
			oauthTokenSecret_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKeySecret_ = Serializer.LoadString(LoadStream, "");
			oauthRefreshToken_ = Serializer.LoadString(LoadStream, "");
			oauthTokenExpireTime_ = Serializer.LoadLong(LoadStream);			
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDROAuthData_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDROAuthData_v1_004.Load() - Invalid message identifier");

			}
			
			oauthVersion_ = Serializer.LoadInt(LoadStream);							
			oauthVerifier_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKey_ = Serializer.LoadString(LoadStream, "");
			oauthNonce_ = Serializer.LoadString(LoadStream, "");
			oauthSignatureMethod_ = Serializer.LoadString(LoadStream, "");
			oauthSignature_ = Serializer.LoadString(LoadStream, "");
			oauthToken_ = Serializer.LoadString(LoadStream, "");
			oauthTimestamp_ = Serializer.LoadString(LoadStream, "");
			oauthTokenSecret_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKeySecret_ = Serializer.LoadString(LoadStream, "");
			oauthRefreshToken_ = Serializer.LoadString(LoadStream, "");
			oauthTokenExpireTime_ = Serializer.LoadLong(LoadStream);		
			
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		static public final int nMsgID  		= 50293370;		
		private boolean bSubMessageFlag 		= false;
	}
	
	
	
	public static final class HSPLSXDRRegClientSessionKeyReq_v1_004 implements IMessage
	{
		public HSPLSXDRDataTypeAESKeyInfo_v1_003 clientSessonKey_ = new HSPLSXDRDataTypeAESKeyInfo_v1_003();;// client session key
		public String serviceDomain_;		// service domain
		public int serviceID_;				// service ID
		public String machineID_;			// company specific machine identifier, DOT: platform dependent
		public String mac_;					// mac address (dot: platform dependent)
		public String udid_;				// udid (dot: iOS)
		public int osType_;					// os type
		
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			return nMsgID;
		} 
		
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDRRegClientSessionKeyReq_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
			
			nLength += Serializer.GetMessageLength(clientSessonKey_);
			nLength += Serializer.GetStringLength(serviceDomain_,"");
			nLength += Serializer.GetIntLength(serviceID_);
			nLength += Serializer.GetStringLength(machineID_, "");
			nLength += Serializer.GetStringLength(mac_, "");
			nLength += Serializer.GetStringLength(udid_, "");
			nLength += Serializer.GetIntLength(osType_);	
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveMessage(SaveStream, clientSessonKey_);
			Serializer.SaveString(SaveStream, serviceDomain_, "");
			Serializer.SaveInt(SaveStream, serviceID_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveInt(SaveStream, osType_);
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveMessage(SaveStream, clientSessonKey_);
			Serializer.SaveString(SaveStream, serviceDomain_, "");
			Serializer.SaveInt(SaveStream, serviceID_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveInt(SaveStream, osType_);
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			Serializer.LoadMessage(LoadStream, clientSessonKey_);			
			serviceDomain_ = Serializer.LoadString(LoadStream, "");
			serviceID_ = Serializer.LoadInt(LoadStream);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDRRegClientSessionKeyReq_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRRegClientSessionKeyReq_v1_004.Load() - Invalid message identifier");

			}
			
			Serializer.LoadMessage(LoadStream, clientSessonKey_);			
			serviceDomain_ = Serializer.LoadString(LoadStream, "");
			serviceID_ = Serializer.LoadInt(LoadStream);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		static public final int nMsgID  		= 56295530;		
		private boolean bSubMessageFlag 		= false;
	}
	
	
	public static final class HSPLSXDRRegClientSessionKeyAns_v1_004 implements IMessage
	{
		public int retCode_;
		public String retString_;
		public String retURL_;
		public int copyPreventionTag_;
		public int logInTypeRecommandedByServer_;
		public int lastLoggedInIDPCode_;
		public String lastLoggedInIDPUserID_;
		public long defaultMemberNo_;
		public String defaultNickname_;
		public String defaultIDPUserID_;
		public long serverTime_;
		
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			return nMsgID;
		}  
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDRRegClientSessionKeyAns_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);				
			
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_,"");
			nLength += Serializer.GetStringLength(retURL_,"");
			nLength += Serializer.GetIntLength(copyPreventionTag_);																		
			nLength += Serializer.GetIntLength(logInTypeRecommandedByServer_);
			nLength += Serializer.GetIntLength(lastLoggedInIDPCode_);
			nLength += Serializer.GetStringLength(lastLoggedInIDPUserID_,"");			
			nLength += Serializer.GetLongLength(defaultMemberNo_);
			nLength += Serializer.GetStringLength(defaultNickname_,"");
			nLength += Serializer.GetStringLength(defaultIDPUserID_,"");														
			nLength += Serializer.GetLongLength(serverTime_);
									
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveInt(SaveStream, copyPreventionTag_);			
			Serializer.SaveInt(SaveStream, logInTypeRecommandedByServer_);
			Serializer.SaveInt(SaveStream, lastLoggedInIDPCode_);
			Serializer.SaveString(SaveStream, lastLoggedInIDPUserID_, "");
			Serializer.SaveLong(SaveStream, defaultMemberNo_);
			Serializer.SaveString(SaveStream, defaultNickname_, "");
			Serializer.SaveString(SaveStream, defaultIDPUserID_, "");
			Serializer.SaveLong(SaveStream, serverTime_);						
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveInt(SaveStream, copyPreventionTag_);			
			Serializer.SaveInt(SaveStream, logInTypeRecommandedByServer_);
			Serializer.SaveInt(SaveStream, lastLoggedInIDPCode_);
			Serializer.SaveString(SaveStream, lastLoggedInIDPUserID_, "");
			Serializer.SaveLong(SaveStream, defaultMemberNo_);
			Serializer.SaveString(SaveStream, defaultNickname_, "");
			Serializer.SaveString(SaveStream, defaultIDPUserID_, "");
			Serializer.SaveLong(SaveStream, serverTime_);
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			copyPreventionTag_ = Serializer.LoadInt(LoadStream);	
			logInTypeRecommandedByServer_ = Serializer.LoadInt(LoadStream);
			lastLoggedInIDPCode_ = Serializer.LoadInt(LoadStream);								
			lastLoggedInIDPUserID_ = Serializer.LoadString(LoadStream, "");
			defaultMemberNo_ = Serializer.LoadLong(LoadStream);
			defaultNickname_ = Serializer.LoadString(LoadStream, "");
			defaultIDPUserID_ = Serializer.LoadString(LoadStream, "");
			serverTime_ = Serializer.LoadLong(LoadStream);	
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDRRegClientSessionKeyAns_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRRegClientSessionKeyAns_v1_004.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			copyPreventionTag_ = Serializer.LoadInt(LoadStream);	
			logInTypeRecommandedByServer_ = Serializer.LoadInt(LoadStream);
			lastLoggedInIDPCode_ = Serializer.LoadInt(LoadStream);								
			lastLoggedInIDPUserID_ = Serializer.LoadString(LoadStream, "");
			defaultMemberNo_ = Serializer.LoadLong(LoadStream);
			defaultNickname_ = Serializer.LoadString(LoadStream, "");
			defaultIDPUserID_ = Serializer.LoadString(LoadStream, "");
			serverTime_ = Serializer.LoadLong(LoadStream);			
			
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		static public final int nMsgID  		= 54498202;		
		private boolean bSubMessageFlag 		= false;
	}

	public static final class HSPLSXDRResetDeviceAns_v1_004 implements IMessage
	{
		public int retCode_;
		public String retString_;
		public String retURL_;
		
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			return nMsgID;
		} 
		
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDRResetDeviceAns_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
															
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_,"");
			nLength += Serializer.GetStringLength(retURL_,"");						
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");							
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");			
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");						
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDRResetDeviceAns_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRResetDeviceAns_v1_004.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");						
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		static public final int nMsgID  		= 229684810;		
		private boolean bSubMessageFlag 		= false;							
	}
	
}
