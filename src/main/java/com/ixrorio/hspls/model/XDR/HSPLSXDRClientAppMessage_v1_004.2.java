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
	public static final class HSPLSXDRDeleteSessionReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 146723066;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		public HSPLSXDRDeleteSessionReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		}
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeleteSessionReq_v1_004"; }
		
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetMessageLength(sessionAuthData_);
			return nLength;
		}
		
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
		}
	
		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			
			return Stream;
		}
		
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
		}
		
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeleteSessionReq_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeleteSessionReq_v1_004.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			return LoadStream.position()-offset;
		}
				
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}
		
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRDeleteSessionAns_v1_004 implements IMessage
	{
		public static final int nMsgID = 258363274;
		public int retCode_;		
		public String retString_;
		public String retURL_;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeleteSessionAns_v1_004"; }
		
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			return nLength;
		}
		
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
		}
	
		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			
			return Stream;
		}
		
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
		}
		
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeleteSessionAns_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeleteSessionAns_v1_004.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			return LoadStream.position()-offset;
		}
				
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}
		
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRDeviceLogInReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 157143258;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		public String machineID_;
		public String mac_;
		public String udid_;
		public int osType_;
		public String deviceOS_;
		public String deviceModel_;
		public String telecom_;
		public HashMap biData_;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		public HSPLSXDRDeviceLogInReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			biData_ = new HashMap();
		}
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeviceLogInReq_v1_004"; }
		
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetMessageLength(sessionAuthData_);
			nLength += Serializer.GetStringLength(machineID_, "");
			nLength += Serializer.GetStringLength(mac_, "");
			nLength += Serializer.GetStringLength(udid_, "");
			nLength += Serializer.GetStringLength(deviceOS_, "");
			nLength += Serializer.GetStringLength(deviceModel_, "");
			nLength += Serializer.GetStringLength(telecom_, "");
			nLength += Serializer.GetIntLength(osType_);
			
			// item count of biData_
			nLength += 4;
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			for(int i=0; i<vecKeys_biData_.size(); i++)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);

				if(objKey instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.GetLength() - Invalid key type. Key must be String.");
				nLength += Serializer.GetStringLength((String)objKey, "");
				if(objValue instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.GetLength() - Invalid value type. Value must be String.");
				nLength += Serializer.GetStringLength((String)objValue, "");
			}
			
			return nLength;
		}
		
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			for(int i=0; i<vecKeys_biData_.size(); i++)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				
				if(objKey instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				Serializer.SaveString(SaveStream, (String)objKey, "");
				if(objValue instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				Serializer.SaveString(SaveStream, (String)objValue, "");
			}
		}
	
		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			for(int i=0; i<vecKeys_biData_.size(); i++)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				
				if(objKey instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				Serializer.SaveString(SaveStream, (String)objKey, "");
				if(objValue instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				Serializer.SaveString(SaveStream, (String)objValue, "");
			}
			
			return Stream;
		}
		
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i<biData__ItemCount; i++)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				biData_.put(KeyItem, ValueItem);
			}
		}
		
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i<biData__ItemCount; i++)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				biData_.put(KeyItem, ValueItem);
			}
			return LoadStream.position()-offset;
		}
				
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRDeviceLogInAns_v1_004 implements IMessage
	{
		public static final int nMsgID = 9710842;
		public int retCode_;
		public String retString_;
		public String retURL_;
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		public int isChangeDefaultMemberNo_;
		public String extra;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		public HSPLSXDRDeviceLogInAns_v1_004()
		{
			memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
		}
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeviceLogInAns_v1_004"; }
		
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetIntLength(isChangeDefaultMemberNo_);
			nLength += Serializer.GetStringLength(extra, "");
			return nLength;
		}
		
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveString(SaveStream, extra, "");
		}

		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveString(SaveStream, extra, "");
			
			return Stream;
		}
		
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			extra = Serializer.LoadString(LoadStream, "");
		}
		
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeviceLogInAns_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeviceLogInAns_v1_004.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			extra = Serializer.LoadString(LoadStream, "");
			return LoadStream.position()-offset;
		}
						
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}
		
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}
	
}
