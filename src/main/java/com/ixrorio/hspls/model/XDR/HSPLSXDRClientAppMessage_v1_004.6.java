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
	/**
	 * reqImportByOAuth
	 *
	 */
	public static final class HSPLSXDRImportByOAuthReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 44526442;
		
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		
		public String machineID_;
		
		public String mac_;
		
		public String udid_;
		
		public int oAuthProvider_;
		
		public HSPLSXDROAuthData_v1_004 oAuthData_;
		
		public String deviceOS_;
		
		public String deviceModel_;
		
		public String telecom_;
		
		public int osType_;
		
		public HashMap biData_;
		
		
		private boolean bSubMessageFlag = false;
		
		/**
		 * Constructor
		 */
		public HSPLSXDRImportByOAuthReq_v1_004()
		{
			// Make Instance
			this.sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			
			this.oAuthData_ = new HSPLSXDROAuthData_v1_004();
			
			this.biData_ = new HashMap();
		}
		
		/**
		 * Get Message ID
		 */
		public int GetID()
		{
			return HSPLSXDRImportByOAuthReq_v1_004.nMsgID;
		}
		
		/**
		 * Get Message Name
		 */
		public String GetName()
		{
			return "HSPLSXDRImportByOAuthReq_v1_004";
		}
		
		/**
		 * Get Length
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			// if this message is not sub-message, then add length of message ID field
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			
			// Calc length
			nLength += Serializer.GetMessageLength(this.sessionAuthData_);
			nLength += Serializer.GetStringLength(this.machineID_, "");
			nLength += Serializer.GetStringLength(this.mac_, "");
			nLength += Serializer.GetStringLength(this.udid_, "");
			nLength += Serializer.GetIntLength(this.oAuthProvider_);
			nLength += Serializer.GetMessageLength(this.oAuthData_);
			nLength += Serializer.GetStringLength(this.deviceOS_, "");
			nLength += Serializer.GetStringLength(this.deviceModel_, "");
			nLength += Serializer.GetStringLength(this.telecom_, "");
			nLength += Serializer.GetIntLength(this.osType_);
			// item count field
			nLength += 4;
			
			// Calc biData_
			Vector vecKeys_biData_ = new Vector(this.biData_.keySet());
			
			for(int i = 0; i < vecKeys_biData_.size(); i++)
			{
				// Key
				Object objKey = vecKeys_biData_.elementAt(i);
				
				// Value
				Object objValue = this.biData_.get(objKey);
				
				
				if(objKey instanceof String)
					nLength += Serializer.GetStringLength((String)objKey, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.GetLength() - Invalid key type. Key must be String.");
				
				if(objValue instanceof String)
					nLength += Serializer.GetStringLength((String)objValue, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.GetLength() - Invalid value type. Value must be String.");
				
			}
			
			// return
			return nLength;
		}
		
		/**
		 * Save Binary to OutputStream
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			
			Serializer.SaveMessage(SaveStream, this.sessionAuthData_);
			Serializer.SaveString(SaveStream, this.machineID_, "");
			Serializer.SaveString(SaveStream, this.mac_, "");
			Serializer.SaveString(SaveStream, this.udid_, "");
			Serializer.SaveInt(SaveStream, this.oAuthProvider_);
			Serializer.SaveMessage(SaveStream, this.oAuthData_);
			Serializer.SaveString(SaveStream, this.deviceOS_, "");
			Serializer.SaveString(SaveStream, this.deviceModel_, "");
			Serializer.SaveString(SaveStream, this.telecom_, "");
			Serializer.SaveInt(SaveStream, this.osType_);
			
			// Save Vector count field
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			
			// Save Vector Items
			for(int i = 0; i < vecKeys_biData_.size(); i++)
			{
				// Key
				Object objKey = vecKeys_biData_.elementAt(i);
				
				// Value
				Object objValue = this.biData_.get(objKey);
				
				// Save Key
				if(objKey instanceof String)
					Serializer.SaveString(SaveStream, (String)objKey, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
				
				// Save Value
				if(objValue instanceof String)
					Serializer.SaveString(SaveStream, (String)objValue, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
				
			}
		}
		
		/**
		 * Save Binary to Return value of byte[]
		 */
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[this.GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveMessage(SaveStream, this.sessionAuthData_);
			Serializer.SaveString(SaveStream, this.machineID_, "");
			Serializer.SaveString(SaveStream, this.mac_, "");
			Serializer.SaveString(SaveStream, this.udid_, "");
			Serializer.SaveInt(SaveStream, this.oAuthProvider_);
			Serializer.SaveMessage(SaveStream, this.oAuthData_);
			Serializer.SaveString(SaveStream, this.deviceOS_, "");
			Serializer.SaveString(SaveStream, this.deviceModel_, "");
			Serializer.SaveString(SaveStream, this.telecom_, "");
			Serializer.SaveInt(SaveStream, this.osType_);
			
			// Save Vector count field
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			
			// Save Vector Items
			for(int i = 0; i < vecKeys_biData_.size(); i++)
			{
				// Key
				Object objKey = vecKeys_biData_.elementAt(i);
				
				// Value
				Object objValue = this.biData_.get(objKey);
				
				// Save Key
				if(objKey instanceof String)
					Serializer.SaveString(SaveStream, (String)objKey, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
				
				// Save Value
				if(objValue instanceof String)
					Serializer.SaveString(SaveStream, (String)objValue, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
				
			}
			
			return Stream;
		}
		
		/**
		 * Load Binary from InputStream
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(HSPLSXDRImportByOAuthReq_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
				}
			}
			
			Serializer.LoadMessage(LoadStream, this.sessionAuthData_);
			this.machineID_ = Serializer.LoadString(LoadStream, "");
			this.mac_ = Serializer.LoadString(LoadStream, "");
			this.udid_ = Serializer.LoadString(LoadStream, "");
			this.oAuthProvider_ = Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream, this.oAuthData_);
			this.deviceOS_ = Serializer.LoadString(LoadStream, "");
			this.deviceModel_ = Serializer.LoadString(LoadStream, "");
			this.telecom_ = Serializer.LoadString(LoadStream, "");
			this.osType_ = Serializer.LoadInt(LoadStream);
			
			// Clear map, then load item count field
			this.biData_.clear();
			
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Map Items
			for(int i = 0; i < biData__ItemCount; i++)
			{
				// Key
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Value
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Add item into Hashmap
				this.biData_.put(KeyItem, ValueItem);
			}
		}
		
		/**
		 * Load Binary from byte[]
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			// Check size of stream
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(HSPLSXDRImportByOAuthReq_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Load() - Invalid message identifier");
				}
			}
			
			Serializer.LoadMessage(LoadStream, this.sessionAuthData_);
			this.machineID_ = Serializer.LoadString(LoadStream, "");
			this.mac_ = Serializer.LoadString(LoadStream, "");
			this.udid_ = Serializer.LoadString(LoadStream, "");
			this.oAuthProvider_ = Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream, this.oAuthData_);
			this.deviceOS_ = Serializer.LoadString(LoadStream, "");
			this.deviceModel_ = Serializer.LoadString(LoadStream, "");
			this.telecom_ = Serializer.LoadString(LoadStream, "");
			this.osType_ = Serializer.LoadInt(LoadStream);
			
			// Clear map, then load item count field
			this.biData_.clear();
			
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Map Items
			for(int i = 0; i < biData__ItemCount; i++)
			{
				// Key
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Value
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Add item into Hashmap
				this.biData_.put(KeyItem, ValueItem);
			}
			
			// return readed bytes
			return LoadStream.position() - offset;
		}
		
		/**
		 * Set SubMessage Flag
		 */
		public void SetSubMessageFlag(boolean bSubMessage)
		{
			this.bSubMessageFlag = bSubMessage;
		}
		
		/**
		 * Get SubMessage Flag
		 */
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
		
	}

	/**
	 * ansLogInByOAuth
	 *
	 */
	public static final class HSPLSXDRLogInByOAuthAns_v1_004 implements IMessage
	{
		public static final int nMsgID = 37783306;
		
		public int retCode_;
		
		public String retString_;
		
		public String retURL_;
		
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		
		public int isChangeDefaultMemberNo_;
		
		public long nextAutoLogInAuthDataID_;
		
		public Vector nextAutoLogInAuthData_;
		
		public String extra;
		
		
		private boolean bSubMessageFlag = false;
		
		/**
		 * Constructor
		 */
		public HSPLSXDRLogInByOAuthAns_v1_004()
		{
			// Make Instance
			this.memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
			
			this.nextAutoLogInAuthData_ = new Vector();
		}
		
		/**
		 * Get Message ID
		 */
		public int GetID()
		{
			return HSPLSXDRLogInByOAuthAns_v1_004.nMsgID;
		}
		
		/**
		 * Get Message Name
		 */
		public String GetName()
		{
			return "HSPLSXDRLogInByOAuthAns_v1_004";
		}
		
		/**
		 * Get Length
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			// if this message is not sub-message, then add length of message ID field
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			
			// Calc length
			nLength += Serializer.GetIntLength(this.retCode_);
			nLength += Serializer.GetStringLength(this.retString_, "");
			nLength += Serializer.GetStringLength(this.retURL_, "");
			nLength += Serializer.GetMessageLength(this.memberInfo_);
			nLength += Serializer.GetIntLength(this.isChangeDefaultMemberNo_);
			nLength += Serializer.GetLongLength(this.nextAutoLogInAuthDataID_);
			// item count field
			nLength += 4;
			
			// Calc nextAutoLogInAuthData_
			for(int i = 0; i < nextAutoLogInAuthData_.size(); i++)
			{
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				
				if(obj instanceof Byte)
					nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
				else
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				
			}
			
			nLength += Serializer.GetStringLength(this.extra, "");
			
			// return
			return nLength;
		}
		
		/**
		 * Save Binary to OutputStream
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, this.retCode_);
			Serializer.SaveString(SaveStream, this.retString_, "");
			Serializer.SaveString(SaveStream, this.retURL_, "");
			Serializer.SaveMessage(SaveStream, this.memberInfo_);
			Serializer.SaveInt(SaveStream, this.isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, this.nextAutoLogInAuthDataID_);
			
			// Save Vector count field
			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			
			// Save Vector Items
			for(int i = 0; i < nextAutoLogInAuthData_.size(); i++)
			{
				// Get vector item
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				
				// Save
				if(obj instanceof Byte)
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				else
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				
			}
			
			Serializer.SaveString(SaveStream, this.extra, "");
		}
		
		/**
		 * Save Binary to Return value of byte[]
		 */
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[this.GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, this.retCode_);
			Serializer.SaveString(SaveStream, this.retString_, "");
			Serializer.SaveString(SaveStream, this.retURL_, "");
			Serializer.SaveMessage(SaveStream, this.memberInfo_);
			Serializer.SaveInt(SaveStream, this.isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, this.nextAutoLogInAuthDataID_);
			
			// Save Vector count field
			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			
			// Save Vector Items
			for(int i = 0; i < nextAutoLogInAuthData_.size(); i++)
			{
				// Get vector item
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				
				// Save
				if(obj instanceof Byte)
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				else
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				
			}
			
			Serializer.SaveString(SaveStream, this.extra, "");
			
			return Stream;
		}
		
		/**
		 * Load Binary from InputStream
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(HSPLSXDRLogInByOAuthAns_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
				}
			}
			
			this.retCode_ = Serializer.LoadInt(LoadStream);
			this.retString_ = Serializer.LoadString(LoadStream, "");
			this.retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, this.memberInfo_);
			this.isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			this.nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			
			// Clear vector, then load count field
			this.nextAutoLogInAuthData_.clear();
			
			int nextAutoLogInAuthData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Vector Items
			for(int i = 0; i < nextAutoLogInAuthData__ItemCount; i++)
			{
				// Load new element and add
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				
				this.nextAutoLogInAuthData_.addElement(Item);
			}
			
			this.extra = Serializer.LoadString(LoadStream, "");
		}
		
		/**
		 * Load Binary from byte[]
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			// Check size of stream
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(HSPLSXDRLogInByOAuthAns_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.Load() - Invalid message identifier");
				}
			}
			
			this.retCode_ = Serializer.LoadInt(LoadStream);
			this.retString_ = Serializer.LoadString(LoadStream, "");
			this.retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, this.memberInfo_);
			this.isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			this.nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			
			// Clear vector, then load count field
			this.nextAutoLogInAuthData_.clear();
			
			int nextAutoLogInAuthData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Vector Items
			for(int i = 0; i < nextAutoLogInAuthData__ItemCount; i++)
			{
				// Load new element and add
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				
				this.nextAutoLogInAuthData_.addElement(Item);
			}
			
			this.extra = Serializer.LoadString(LoadStream, "");
			
			// return readed bytes
			return LoadStream.position() - offset;
		}
		
		/**
		 * Set SubMessage Flag
		 */
		public void SetSubMessageFlag(boolean bSubMessage)
		{
			this.bSubMessageFlag = bSubMessage;
		}
		
		/**
		 * Get SubMessage Flag
		 */
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
		
	}

}
