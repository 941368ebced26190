package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Vector;

public class HSPLSXDRClientAppMessage_v1_004 
{
	public static final class HSPLSXDRMappingByOAuthAns_v1_004 implements IMessage
	{
		public static final int nMsgID = 58849546; 
		private boolean		bSubMessageFlag=false;
		public int retCode_;			
		public String retString_;			
		public String retURL_;			
		public HSPLSXDRMemberInfo_v1_004 memberInfo_=new HSPLSXDRMemberInfo_v1_004();			
		public int isChangeDefaultMemberNo_;			
		public long nextAutoLogInAuthDataID_;			
		public Vector nextAutoLogInAuthData_=new Vector();			
		public String extra;			
		public int GetID() {	return nMsgID;	}
		public String GetName() {return "HSPLSXDRMappingByOAuthAns_v1_004";}
		public int GetLength() throws XDRException 
		{
			int nLength=0;
			if(!bSubMessageFlag)
				nLength+=Serializer.GetIntLength(nMsgID);
			nLength+=Serializer.GetIntLength(retCode_);
			nLength+=Serializer.GetStringLength(retString_,"");
			nLength+=Serializer.GetStringLength(retURL_,"");
			nLength+=Serializer.GetMessageLength(memberInfo_);
			nLength+=Serializer.GetIntLength(isChangeDefaultMemberNo_);
			nLength+=Serializer.GetLongLength(nextAutoLogInAuthDataID_);
			nLength+=4/*Vector Size*/;
			for(int i=0;i<nextAutoLogInAuthData_.size();i++)
	        {
	        	Object obj=nextAutoLogInAuthData_.elementAt(i);
	        	if(obj instanceof Byte)
	        	{
	        		Byte Item=(Byte)obj;
	        		nLength+=Serializer.GetByteLength(Item.byteValue());
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
	        }
			nLength+=Serializer.GetStringLength(extra,"");
			return nLength;
		}	
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream=new DataOutputStream(Stream);
			if(!bSubMessageFlag)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream,retCode_);
			Serializer.SaveString(SaveStream,retString_,"");
			Serializer.SaveString(SaveStream,retURL_,"");
			Serializer.SaveMessage(SaveStream,memberInfo_);
			Serializer.SaveInt(SaveStream,isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);
			Serializer.SaveInt(SaveStream,nextAutoLogInAuthData_.size());
			for(int i=0;i<nextAutoLogInAuthData_.size();i++)
	        {
	        	Object obj=nextAutoLogInAuthData_.elementAt(i);
	        	if(obj instanceof Byte)
	        	{
	        		Byte Item=(Byte)obj;
	        		Serializer.SaveByte(SaveStream,Item.byteValue());
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
	        }
			Serializer.SaveString(SaveStream,extra,"");
		}
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream=new byte[GetLength()];
			ByteBuffer SaveStream=ByteBuffer.wrap(Stream);
			if(!bSubMessageFlag)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream,retCode_);
			Serializer.SaveString(SaveStream,retString_,"");
			Serializer.SaveString(SaveStream,retURL_,"");
			Serializer.SaveMessage(SaveStream,memberInfo_);
			Serializer.SaveInt(SaveStream,isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);
			Serializer.SaveInt(SaveStream,nextAutoLogInAuthData_.size());
			for(int i=0;i<nextAutoLogInAuthData_.size();i++)
	        {
	        	Object obj=nextAutoLogInAuthData_.elementAt(i);
	        	if(obj instanceof Byte)
	        	{
	        		Byte Item=(Byte)obj;
	        		Serializer.SaveByte(SaveStream,Item.byteValue());
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
	        }
			Serializer.SaveString(SaveStream,extra,"");
			return Stream;
		}	
		public void Load(InputStream Stream) throws IOException, XDRException 
		{
			DataInputStream LoadStream=new DataInputStream(Stream);
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.readInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			retCode_=Serializer.LoadInt(LoadStream);
			retString_=Serializer.LoadString(LoadStream,"");
			retURL_=Serializer.LoadString(LoadStream,"");
			Serializer.LoadMessage(LoadStream,memberInfo_);
			isChangeDefaultMemberNo_=Serializer.LoadInt(LoadStream);
			nextAutoLogInAuthDataID_=Serializer.LoadLong(LoadStream);
			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<nextAutoLogInAuthData__ItemCount;i++)
			{
				Byte Item=new Byte(Serializer.LoadByte(LoadStream));
				nextAutoLogInAuthData_.addElement(Item);
			}
			extra=Serializer.LoadString(LoadStream,"");
		}
		public int Load(byte[] Stream,int offset) throws IOException, XDRException
		{
			if(offset>=Stream.length || offset<0)
				throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
			LoadStream.position(offset);
			
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.getInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.Load() - Invalid message identifier");
			}
			
			retCode_=Serializer.LoadInt(LoadStream);
			retString_=Serializer.LoadString(LoadStream,"");
			retURL_=Serializer.LoadString(LoadStream,"");
			Serializer.LoadMessage(LoadStream,memberInfo_);
			isChangeDefaultMemberNo_=Serializer.LoadInt(LoadStream);
			nextAutoLogInAuthDataID_=Serializer.LoadLong(LoadStream);
			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<nextAutoLogInAuthData__ItemCount;i++)
			{
				Byte Item=new Byte(Serializer.LoadByte(LoadStream));
				nextAutoLogInAuthData_.addElement(Item);
			}
			extra=Serializer.LoadString(LoadStream,"");
			return LoadStream.position()-offset;
		}
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag=bSubMessageFlag;
		}
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}
	
	
	public static final class HSPLSXDRMappingByOAuthReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 101947050; 
		private boolean		bSubMessageFlag=false;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_=new HSPLSXDRSessionAuthData_v1_003();			
		public String machineID_;			
		public String mac_;			
		public String udid_;			
		public int oAuthProvider_;			
		public HSPLSXDROAuthData_v1_004 oAuthData_=new HSPLSXDROAuthData_v1_004();			
		public String deviceOS_;			
		public String deviceModel_;			
		public String telecom_;			
		public int osType_;			
		public HashMap biData_=new HashMap();			
		public int GetID() {	return nMsgID;	}
		public String GetName() {return "HSPLSXDRMappingByOAuthReq_v1_004";}
		public int GetLength() throws XDRException 
		{
			int nLength=0;
			if(!bSubMessageFlag)
				nLength+=Serializer.GetIntLength(nMsgID);
			nLength+=Serializer.GetMessageLength(sessionAuthData_);
			nLength+=Serializer.GetStringLength(machineID_,"");
			nLength+=Serializer.GetStringLength(mac_,"");
			nLength+=Serializer.GetStringLength(udid_,"");
			nLength+=Serializer.GetIntLength(oAuthProvider_);
			nLength+=Serializer.GetMessageLength(oAuthData_);
			nLength+=Serializer.GetStringLength(deviceOS_,"");
			nLength+=Serializer.GetStringLength(deviceModel_,"");
			nLength+=Serializer.GetStringLength(telecom_,"");
			nLength+=Serializer.GetIntLength(osType_);
			nLength+=4/*Map Size*/;
			Vector vecKeys_biData_=new Vector(biData_.keySet());
			for(int i=0;i<vecKeys_biData_.size();i++)
	        {
	        	Object objKey=vecKeys_biData_.elementAt(i);
	        	Object objValue=biData_.get(objKey);
	        	if(objKey instanceof String)
	        	{	
	        		String KeyItem=(String)objKey;
					nLength+=Serializer.GetStringLength(KeyItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.GetLength() - Invalid key type. Key must be String.");
	        	if(objValue instanceof String)
	        	{	
	        		String ValueItem=(String)objValue;
					nLength+=Serializer.GetStringLength(ValueItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.GetLength() - Invalid value type. Value must be String.");
	        }
			return nLength;
		}	
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream=new DataOutputStream(Stream);
			if(!bSubMessageFlag)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveMessage(SaveStream,sessionAuthData_);
			Serializer.SaveString(SaveStream,machineID_,"");
			Serializer.SaveString(SaveStream,mac_,"");
			Serializer.SaveString(SaveStream,udid_,"");
			Serializer.SaveInt(SaveStream,oAuthProvider_);
			Serializer.SaveMessage(SaveStream,oAuthData_);
			Serializer.SaveString(SaveStream,deviceOS_,"");
			Serializer.SaveString(SaveStream,deviceModel_,"");
			Serializer.SaveString(SaveStream,telecom_,"");
			Serializer.SaveInt(SaveStream,osType_);
			Vector vecKeys_biData_=new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream,vecKeys_biData_.size());
			for(int i=0;i<vecKeys_biData_.size();i++)
	        {
	        	Object objKey=vecKeys_biData_.elementAt(i);
	        	Object objValue=biData_.get(objKey);
	        	if(objKey instanceof String)
	        	{	
	        		String KeyItem=(String)objKey;
	        		Serializer.SaveString(SaveStream,KeyItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
	        	if(objValue instanceof String)
	        	{	
	        		String ValueItem=(String)objValue;
	        		Serializer.SaveString(SaveStream,ValueItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
	        }
		}
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream=new byte[GetLength()];
			ByteBuffer SaveStream=ByteBuffer.wrap(Stream);
			if(!bSubMessageFlag)
				SaveStream.putInt(nMsgID);
			Serializer.SaveMessage(SaveStream,sessionAuthData_);
			Serializer.SaveString(SaveStream,machineID_,"");
			Serializer.SaveString(SaveStream,mac_,"");
			Serializer.SaveString(SaveStream,udid_,"");
			Serializer.SaveInt(SaveStream,oAuthProvider_);
			Serializer.SaveMessage(SaveStream,oAuthData_);
			Serializer.SaveString(SaveStream,deviceOS_,"");
			Serializer.SaveString(SaveStream,deviceModel_,"");
			Serializer.SaveString(SaveStream,telecom_,"");
			Serializer.SaveInt(SaveStream,osType_);
			Vector vecKeys_biData_=new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream,vecKeys_biData_.size());
			for(int i=0;i<vecKeys_biData_.size();i++)
	        {
	        	Object objKey=vecKeys_biData_.elementAt(i);
	        	Object objValue=biData_.get(objKey);
	        	if(objKey instanceof String)
	        	{	
	        		String KeyItem=(String)objKey;
	        		Serializer.SaveString(SaveStream,KeyItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
	        	if(objValue instanceof String)
	        	{	
	        		String ValueItem=(String)objValue;
	        		Serializer.SaveString(SaveStream,ValueItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
	        }
			return Stream;
		}	
		public void Load(InputStream Stream) throws IOException, XDRException 
		{
			DataInputStream LoadStream=new DataInputStream(Stream);
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.readInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream,sessionAuthData_);
			machineID_=Serializer.LoadString(LoadStream,"");
			mac_=Serializer.LoadString(LoadStream,"");
			udid_=Serializer.LoadString(LoadStream,"");
			oAuthProvider_=Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream,oAuthData_);
			deviceOS_=Serializer.LoadString(LoadStream,"");
			deviceModel_=Serializer.LoadString(LoadStream,"");
			telecom_=Serializer.LoadString(LoadStream,"");
			osType_=Serializer.LoadInt(LoadStream);
			biData_.clear();
			int biData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<biData__ItemCount;i++)
			{
				String KeyItem=new String(Serializer.LoadString(LoadStream,""));
				String ValueItem=new String(Serializer.LoadString(LoadStream,""));
				biData_.put(KeyItem,ValueItem);
			}
		}
		public int Load(byte[] Stream,int offset) throws IOException, XDRException
		{
			if(offset>=Stream.length || offset<0)
				throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
			LoadStream.position(offset);
			
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.getInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream,sessionAuthData_);
			machineID_=Serializer.LoadString(LoadStream,"");
			mac_=Serializer.LoadString(LoadStream,"");
			udid_=Serializer.LoadString(LoadStream,"");
			oAuthProvider_=Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream,oAuthData_);
			deviceOS_=Serializer.LoadString(LoadStream,"");
			deviceModel_=Serializer.LoadString(LoadStream,"");
			telecom_=Serializer.LoadString(LoadStream,"");
			osType_=Serializer.LoadInt(LoadStream);
			biData_.clear();
			int biData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<biData__ItemCount;i++)
			{
				String KeyItem=new String(Serializer.LoadString(LoadStream,""));
				String ValueItem=new String(Serializer.LoadString(LoadStream,""));
				biData_.put(KeyItem,ValueItem);
			}
			return LoadStream.position()-offset;
		}
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag=bSubMessageFlag;
		}
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}
	
}
