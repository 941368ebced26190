package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Vector;

public class HSPLSXDRClientAppMessage_v1_004 {

	/**
	 * 유저 정보
	 *
	 */
	public final static class HSPLSXDRMemberInfo_v1_004 implements IMessage
	{
		public static final int nMsgID = 59395706;
		public long	memberNo_;							/// no.

		/**
		 * 플랫폼 코드
		 */
		public int IDPCode_;
		
		/**
		 * 플랫폼 사용자 아이디
		 */
		public String IDPUserID_;
		/**
		 * 플랫폼 사용자 번호
		 */
		public long IDPUserNo_;

		/**
		 * 별명
		 */
		public String nickName_;
		public String name_;							/// name
		public String sex_;								/// M/F/U (male, female, unknown)
		public int age_;								/// age
		public String birth_;							/// 생년월일
		public String phoneNo_;							/// phone no.
		public String email_;							/// email address
		public String messengerID_;						/// messenger id
		public String deviceID_;						/// 디바이스 ID
		public String lastLoginTime_;					/// 최신로그인시점
		public long timeStamp_;							/// timestamp
		public int oAuthProvider_;						/// oauth사업자
		public String oAuthUserID_;						/// oauth아이디
		public String oAuthUserNickName_;				/// oauth별명
		public String photoURL_;						/// 포토이미지코드
		public String thumbnailURL_;					/// 축소이미지코드
		public HashMap additionalData_;				/// additonal data

		private boolean bSubMessageFlag = false;

		public int GetID()
		{
			return HSPLSXDRMemberInfo_v1_004.nMsgID;
		}

		public String GetName()
		{
			return(new String("HSPLSXDRMemberInfo_v1_004"));
		}

		public HSPLSXDRMemberInfo_v1_004()
		{
			additionalData_ = new HashMap();
		}

		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				nLength += Serializer.GetIntLength(HSPLSXDRMemberInfo_v1_004.nMsgID);
			}

			nLength += Serializer.GetLongLength(memberNo_);
			nLength += Serializer.GetIntLength(IDPCode_);
			nLength += Serializer.GetStringLength(deviceID_, "");
			nLength += Serializer.GetStringLength(IDPUserID_, "");
			nLength += Serializer.GetLongLength(IDPUserNo_);
			nLength += Serializer.GetStringLength(nickName_, "");
			nLength += Serializer.GetStringLength(name_, "");
			nLength += Serializer.GetStringLength(sex_, "");
			nLength += Serializer.GetIntLength(age_);
			nLength += Serializer.GetStringLength(birth_, "");
			nLength += Serializer.GetStringLength(phoneNo_, "");
			nLength += Serializer.GetStringLength(email_, "");
			nLength += Serializer.GetStringLength(messengerID_, "");
			nLength += Serializer.GetStringLength(lastLoginTime_, "");
			nLength += Serializer.GetLongLength(timeStamp_);
			nLength += Serializer.GetIntLength(oAuthProvider_);
			nLength += Serializer.GetStringLength(oAuthUserID_, "");
			nLength += Serializer.GetStringLength(oAuthUserNickName_, "");
			nLength += Serializer.GetStringLength(photoURL_, "");
			nLength += Serializer.GetStringLength(thumbnailURL_, "");
			// addtional data item count
			nLength += 4;
			// additional data length += addata key length + addata value length
			Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
			for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				// get Object
				Object objKey = vecKeys_additionalData_.elementAt(i);
				Object objValue = additionalData_.get(objKey);

				if (objKey instanceof String) {

					nLength += Serializer.GetStringLength((String) objKey, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.GetLength() - Invalid key type. Key must be String." );
				}

				if (objValue instanceof String) {
					nLength += Serializer.GetStringLength((String) objValue, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.GetLength() - Invalid value type. Value must be String." );
				}
			}
			return nLength;
		}


		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.writeInt(HSPLSXDRMemberInfo_v1_004.nMsgID);
			}

			Serializer.SaveLong(SaveStream, memberNo_);		// no.
			Serializer.SaveInt(SaveStream, IDPCode_);
			Serializer.SaveString(SaveStream, deviceID_, "");
			Serializer.SaveString(SaveStream, IDPUserID_, "");
			Serializer.SaveLong(SaveStream, IDPUserNo_);
			Serializer.SaveString(SaveStream, nickName_, "");
			Serializer.SaveString(SaveStream, name_, "");							// name
			Serializer.SaveString(SaveStream, sex_, "");							// M/F/U (male, female, unknown)
			Serializer.SaveInt(SaveStream, age_);									// age
			Serializer.SaveString(SaveStream, birth_, "");						// 생년월일
			Serializer.SaveString(SaveStream, phoneNo_, "");						// phone no.
			Serializer.SaveString(SaveStream, email_, "");						// email address
			Serializer.SaveString(SaveStream, messengerID_, "");					// messenger id
			Serializer.SaveString(SaveStream, lastLoginTime_,"");			// 최신 로그인 시점
			Serializer.SaveLong(SaveStream, timeStamp_);							// timestamp
			Serializer.SaveInt(SaveStream, oAuthProvider_);						// oauth 사업자
			Serializer.SaveString(SaveStream, oAuthUserID_, "");					// oauth아이디
			Serializer.SaveString(SaveStream, oAuthUserNickName_, "");				// oauth핸들명
			Serializer.SaveString(SaveStream, photoURL_, "");						// 포토이미지 url
			Serializer.SaveString(SaveStream, thumbnailURL_, "");					// 썸네일 이미지 url

			//////////////////////////////////////////////////////////////////
			// for additional data
			/////////////////////////////////////////////////////////////////
			Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
			Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
			for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				// get Object
				Object objKey = vecKeys_additionalData_.elementAt(i);
				Object objValue = additionalData_.get(objKey);

				if (objKey instanceof String) {

					Serializer.SaveString(SaveStream, (String) objKey, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid value type. Value must be String." );
				}
			}

		}


		public byte[] Save() throws IOException, XDRException
		{
		
			byte[] Stream = new byte[GetLength()];

			java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap(Stream);


			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.putInt(HSPLSXDRMemberInfo_v1_004.nMsgID);
			}

			Serializer.SaveLong(SaveStream, memberNo_);		// no.
			Serializer.SaveInt(SaveStream, IDPCode_);
			Serializer.SaveString(SaveStream, deviceID_, "");
			Serializer.SaveString(SaveStream, IDPUserID_, "");
			Serializer.SaveLong(SaveStream, IDPUserNo_);
			Serializer.SaveString(SaveStream, nickName_, "");
			Serializer.SaveString(SaveStream, name_, "");							// name
			Serializer.SaveString(SaveStream, sex_, "");							// M/F/U (male, female, unknown)
			Serializer.SaveInt(SaveStream, age_);									// age
			Serializer.SaveString(SaveStream, birth_, "");						// 생년월일
			Serializer.SaveString(SaveStream, phoneNo_, "");						// phone no.
			Serializer.SaveString(SaveStream, email_, "");						// email address
			Serializer.SaveString(SaveStream, messengerID_, "");					// messenger id
			Serializer.SaveString(SaveStream, lastLoginTime_,"");			// 최신 로그인 시점
			Serializer.SaveLong(SaveStream, timeStamp_);							// timestamp
			Serializer.SaveInt(SaveStream, oAuthProvider_);						// oauth 사업자
			Serializer.SaveString(SaveStream, oAuthUserID_, "");					// oauth아이디
			Serializer.SaveString(SaveStream, oAuthUserNickName_, "");				// oauth핸들명
			Serializer.SaveString(SaveStream, photoURL_, "");						// 포토이미지 url
			Serializer.SaveString(SaveStream, thumbnailURL_, "");					// 썸네일 이미지 url
			//////////////////////////////////////////////////////////////////
			// for additional data
			/////////////////////////////////////////////////////////////////
			Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
			Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
			for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				// get Object
				Object objKey = vecKeys_additionalData_.elementAt(i);
				Object objValue = additionalData_.get(objKey);

				if (objKey instanceof String) {

					Serializer.SaveString(SaveStream, (String) objKey, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid value type. Value must be String." );
				}
			}

			return Stream;
		}


		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.readInt();

				if( HSPLSXDRMemberInfo_v1_004.nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			memberNo_ = Serializer.LoadLong(LoadStream);							// no.
			IDPCode_ = Serializer.LoadInt(LoadStream);
			deviceID_ = Serializer.LoadString(LoadStream, "");
			IDPUserID_ = Serializer.LoadString(LoadStream, "");
			IDPUserNo_ = Serializer.LoadLong(LoadStream);
			nickName_ = Serializer.LoadString(LoadStream, "");
			name_ = Serializer.LoadString(LoadStream, "");
			sex_ = Serializer.LoadString(LoadStream, "");
			age_ = Serializer.LoadInt(LoadStream);
			birth_ = Serializer.LoadString(LoadStream, "");
			phoneNo_ = Serializer.LoadString(LoadStream, "");
			email_ = Serializer.LoadString(LoadStream, "");
			messengerID_ = Serializer.LoadString(LoadStream, "");
			lastLoginTime_ = Serializer.LoadString(LoadStream,"");
			timeStamp_ = Serializer.LoadLong(LoadStream);
			oAuthProvider_ = Serializer.LoadInt(LoadStream);
			oAuthUserID_ = Serializer.LoadString(LoadStream, "");
			oAuthUserNickName_ = Serializer.LoadString(LoadStream, "");
			photoURL_ = Serializer.LoadString(LoadStream, "");
			thumbnailURL_ = Serializer.LoadString(LoadStream, "");

			//////////////////////////////////////////////////////////////////
			// additional data
			/////////////////////////////////////////////////////////////////
			String KeyItem;
			String ValueItem;
			additionalData_.clear();
			int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i < additionalData__ItemCount; i++)
			{
				KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				additionalData_.put(KeyItem,ValueItem);
			}
		}


		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
		
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException ("HSPLSXDRMemberInfo_v1_004.Load() - Invalid value of offset");
			}
			
			java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);

			((Buffer) LoadStream).position(offset);

			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.getInt();

				if( HSPLSXDRMemberInfo_v1_004.nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Load() - Invalid message identifier" );
				}
			}

			memberNo_ = Serializer.LoadLong(LoadStream);							// no.
			IDPCode_ = Serializer.LoadInt(LoadStream);
			deviceID_ = Serializer.LoadString(LoadStream, "");
			IDPUserID_ = Serializer.LoadString(LoadStream, "");
			IDPUserNo_ = Serializer.LoadLong(LoadStream);
			
			nickName_ = Serializer.LoadString(LoadStream, "");
			name_ = Serializer.LoadString(LoadStream, "");
			sex_ = Serializer.LoadString(LoadStream, "");
			age_ = Serializer.LoadInt(LoadStream);
			birth_ = Serializer.LoadString(LoadStream, "");
			phoneNo_ = Serializer.LoadString(LoadStream, "");
			email_ = Serializer.LoadString(LoadStream, "");
			messengerID_ = Serializer.LoadString(LoadStream, "");
			lastLoginTime_ = Serializer.LoadString(LoadStream,"");
			timeStamp_ = Serializer.LoadLong(LoadStream);
			oAuthProvider_ = Serializer.LoadInt(LoadStream);
			oAuthUserID_ = Serializer.LoadString(LoadStream, "");
			oAuthUserNickName_ = Serializer.LoadString(LoadStream, "");
			photoURL_ = Serializer.LoadString(LoadStream, "");
			thumbnailURL_ = Serializer.LoadString(LoadStream, "");


			//////////////////////////////////////////////////////////////////
			// additional data
			/////////////////////////////////////////////////////////////////
			String KeyItem;
			String ValueItem;
			additionalData_.clear();
			int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i < additionalData__ItemCount; i++)
			{
				KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				additionalData_.put(KeyItem,ValueItem);
			}
			return (LoadStream.position() - offset);

		}

		public void SetSubMessageFlag( boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return(this.bSubMessageFlag);
		}
	}
	
	/**
	 * Message header
	 *
	 */
	public final static class HSPLSXDRMessageHeader_v1_003 implements IMessage
	{
		public static final int nMsgID = 85629018;

		public long sessionID_;
		public long transactionID_;
		public int flag_;	

		// 서브메세지플래그.(디폴트:펄스)
		private boolean bSubMessageFlag = false;

		public int GetID()
		{
			return HSPLSXDRMessageHeader_v1_003.nMsgID;
		}

		
		public String GetName()
		{
			return(new String("HSPLSXDRMessageHeader_v1_003"));
		}



		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				nLength += Serializer.GetIntLength(HSPLSXDRMessageHeader_v1_003.nMsgID);
			}

			// Calculate size of Variable
			nLength += Serializer.GetLongLength(sessionID_);
			nLength += Serializer.GetLongLength(transactionID_);

			// Calculate size of Variable
			nLength += Serializer.GetIntLength(flag_);

			return nLength;
		}

		
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.writeInt(HSPLSXDRMessageHeader_v1_003.nMsgID);
			}

			// Save data corresponding to each type of variable
			Serializer.SaveLong(SaveStream, sessionID_);
			Serializer.SaveLong(SaveStream, transactionID_);
			Serializer.SaveInt(SaveStream, flag_);

		}

		public byte[] Save() throws IOException, XDRException
		{
		
			byte[] Stream = new byte[GetLength()];
			
			java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap(Stream);

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.putInt(HSPLSXDRMessageHeader_v1_003.nMsgID);
			}

			// Save data corresponding to each type of variable
			Serializer.SaveLong(SaveStream, sessionID_);
			Serializer.SaveLong(SaveStream, transactionID_);
			Serializer.SaveInt(SaveStream, flag_);
			return Stream;

		}


		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.readInt();

				if( HSPLSXDRMessageHeader_v1_003.nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			// Load data corresponding to each type of variable
			sessionID_ = Serializer.LoadLong(LoadStream);
			transactionID_ = Serializer.LoadLong(LoadStream);
			flag_ = Serializer.LoadInt(LoadStream);

		}


		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
		
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException("HSPLSXDRMessageHeader_v1_003.Load() - Invalid value of offset");
			}
			
			java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);

			((Buffer) LoadStream).position(offset);

			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.getInt();

				if( HSPLSXDRMessageHeader_v1_003.nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRMessageHeader_v1_003.Load() - Invalid message identifier" );
				}
			}

			// Load data corresponding to each type of variable
			sessionID_ = Serializer.LoadLong(LoadStream);
			transactionID_ = Serializer.LoadLong(LoadStream);
			flag_ = Serializer.LoadInt(LoadStream);
			return (LoadStream.position() - offset);
		}



		public void SetSubMessageFlag( boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return(this.bSubMessageFlag);
		}



	}
}
