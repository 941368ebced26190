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

public class HSPLSXDRClientAppMessage_v1_004
{
	// 회원 정보 프로토콜
    public final static class HSPLSXDRMemberInfo_v1_003 implements IMessage
	{
	    public static final int nMsgID = 212968538;
	    
	    public long memberNo_ = 0;
	    public int IDPCode_ = 0;
	    public String deviceID_;
	    
	    public String IDPUserID_;
	    public long IDPUserNo_ = 0;
	    
	    public String nickName_;
	    public String name_;
	    public String sex_;
	    public int age_ = 0;
	    public String birth_;
	    
	    public String phoneNo_;
	    public String email_;
	    public String messengerID_;
	    
	    public String lastLoginTime_;
	    public long timeStamp_ = 0;
	    
	    public int oAuthProvider_ = 0;
	    public String oAuthUserID_;

	    // 추가 데이터 (키, 값 모두 String)
	    public HashMap additionalData_ = new HashMap();
	    
	    private boolean bSubMessageFlag = false;
		
	    // 메시지 식별자 획득
	    public int GetID()
	    {
	    	return nMsgID;
	    }

	    public String GetName()
	    {
	    	return "HSPLSXDRMemberInfo_v1_003";
	    }

	    // 스트림의 길이 획득
	    public int GetLength() throws XDRException
	    {
	        int nLength = 0;
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때, 기본적으로 길이에 추가하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	        	nLength += Serializer.GetIntLength(nMsgID);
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
	        
	        nLength += 4;	// HashMap의 사이즈 (int)
	        Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
	        for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				Object objKey = (Object) vecKeys_additionalData_.elementAt(i);
				Object objValue = (Object) additionalData_.get(objKey);
				if (objKey instanceof String) {
					nLength += Serializer.GetStringLength((String) objKey, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.GetLength() - Invalid key type. Key must be String.");
				}

				if (objValue instanceof String) {
					nLength += Serializer.GetStringLength((String) objValue, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.GetLength() - Invalid value type. Value must be String.");
				}
			}
	        
	        return nLength;  
	    }

	    // 스트림 저장
	    public void Save(OutputStream Stream) throws IOException, XDRException {
	    	DataOutputStream SaveStream = new DataOutputStream(Stream);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때, 기본적으로 길이에 추가하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	        	SaveStream.writeInt(nMsgID);
	        }
	        
	        Serializer.SaveLong(SaveStream, memberNo_);
	        Serializer.SaveInt(SaveStream, IDPCode_);
	        Serializer.SaveString(SaveStream, deviceID_, "");

	        Serializer.SaveString(SaveStream, IDPUserID_, "");
	        Serializer.SaveLong(SaveStream, IDPUserNo_);
	        
	        Serializer.SaveString(SaveStream, nickName_, "");
	        Serializer.SaveString(SaveStream, name_, "");
	        Serializer.SaveString(SaveStream, sex_, "");
	        Serializer.SaveInt(SaveStream, age_);
	        Serializer.SaveString(SaveStream, birth_, "");
	        
	        Serializer.SaveString(SaveStream, phoneNo_, "");
	        Serializer.SaveString(SaveStream, email_, "");
	        Serializer.SaveString(SaveStream, messengerID_, "");
	        
	        Serializer.SaveString(SaveStream, lastLoginTime_, "");
	        Serializer.SaveLong(SaveStream, timeStamp_);
	        
	        Serializer.SaveInt(SaveStream, oAuthProvider_);
	        Serializer.SaveString(SaveStream, oAuthUserID_, "");
	      
	        Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
	        Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
	        for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				Object objKey = (Object) vecKeys_additionalData_.elementAt(i);
				Object objValue = (Object) additionalData_.get(objKey);
				if (objKey instanceof String) {
					Serializer.SaveString(SaveStream, (String) objKey, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid key type. Key must be String.");
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid value type. Value must be String.");
				}
			}
	    }

	    // 바이트 배열로 저장
	    public byte[] Save() throws IOException, XDRException {
	    	byte[] Stream = new byte[GetLength()];
	    	ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때, 기본적으로 길이에 추가하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	        	SaveStream.putInt(nMsgID);
	        }
	        
	        Serializer.SaveLong(SaveStream, memberNo_);
	        Serializer.SaveInt(SaveStream, IDPCode_);
	        Serializer.SaveString(SaveStream, deviceID_, "");

	        Serializer.SaveString(SaveStream, IDPUserID_, "");
	        Serializer.SaveLong(SaveStream, IDPUserNo_);
	        
	        Serializer.SaveString(SaveStream, nickName_, "");
	        Serializer.SaveString(SaveStream, name_, "");
	        Serializer.SaveString(SaveStream, sex_, "");
	        Serializer.SaveInt(SaveStream, age_);
	        Serializer.SaveString(SaveStream, birth_, "");
	        
	        Serializer.SaveString(SaveStream, phoneNo_, "");
	        Serializer.SaveString(SaveStream, email_, "");
	        Serializer.SaveString(SaveStream, messengerID_, "");
	        
	        Serializer.SaveString(SaveStream, lastLoginTime_, "");
	        Serializer.SaveLong(SaveStream, timeStamp_);
	        
	        Serializer.SaveInt(SaveStream, oAuthProvider_);
	        Serializer.SaveString(SaveStream, oAuthUserID_, "");
	      
	        Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
	        Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
	        for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				Object objKey = (Object) vecKeys_additionalData_.elementAt(i);
				Object objValue = (Object) additionalData_.get(objKey);
				if (objKey instanceof String) {
					Serializer.SaveString(SaveStream, (String) objKey, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid key type. Key must be String.");
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid value type. Value must be String.");
				}
			}
	        
	        return Stream;
	    }

	    // 스트림으로부터 복원
	    public void Load(InputStream Stream) throws IOException, XDRException {
	    	DataInputStream LoadStream = new DataInputStream(Stream);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때는 체크하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	            int nTempMsgID = LoadStream.readInt();
	            if(nMsgID != nTempMsgID)
	            {
	                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
	            }
	        }
	        
	        memberNo_ = Serializer.LoadLong(LoadStream);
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
	        
	        lastLoginTime_ = Serializer.LoadString(LoadStream, "");
	        timeStamp_ = Serializer.LoadLong(LoadStream);
	        
	        oAuthProvider_ = Serializer.LoadInt(LoadStream);
	        oAuthUserID_ = Serializer.LoadString(LoadStream, "");

	        additionalData_.clear();
	        int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
	        for (int i = 0; i < additionalData__ItemCount; i++) {
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				additionalData_.put(KeyItem, ValueItem);
			}
	    }

	    // 버퍼로부터 복원
	    public int Load(byte[] Stream, int offset) throws IOException, XDRException {        
	        if (offset >= Stream.length || offset < 0) {
				throw new XDRException("HSPLSXDRMemberInfo_v1_003.Load() - Invalid value of offset");
			}
	        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
	        ((Buffer) LoadStream).position(offset);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때는 체크하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	            int nTempMsgID = LoadStream.getInt();
	            if(nMsgID != nTempMsgID)
	            {
	                throw new XDRException("HSPLSXDRMemberInfo_v1_003.Load() - Invalid message identifier");
	            }
	        }
	        
	        memberNo_ = Serializer.LoadLong(LoadStream);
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
	        
	        lastLoginTime_ = Serializer.LoadString(LoadStream, "");
	        timeStamp_ = Serializer.LoadLong(LoadStream);
	        
	        oAuthProvider_ = Serializer.LoadInt(LoadStream);
	        oAuthUserID_ = Serializer.LoadString(LoadStream, "");

	        additionalData_.clear();
	        int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
	        for (int i = 0; i < additionalData__ItemCount; i++) {
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				additionalData_.put(KeyItem, ValueItem);
			}

	        return LoadStream.position() - offset;
	    }

	    // 서브 메시지 NoCopy 플래그 설정
	    public void SetSubMessageFlag(boolean bFlag)
	    {
	    	bSubMessageFlag = bFlag;        
	    }
	    
	    // 서브 메시지 NoCopy 플래그 반환
	    public boolean GetSubMessageFlag()
	    {
	        return bSubMessageFlag;
	    }
	    
	};
}
