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

	public static final class HSPLSXDRIDPAutoLogInAns_v1_004 implements IMessage
	{
		public final static int nMsgID = 255619690;

		public HSPLSXDRIDPAutoLogInAns_v1_004()
		{
			memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
			nextAutoLogInAuthData_ = new Vector();
		}

		public int GetID()
		{
			return nMsgID;
		}

		public String GetName()
		{
			return "HSPLSXDRIDPAutoLogInAns_v1_004";
		}

		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// Calculate message length
			if (!bSubMessageFlag)
			{
				nLength += Serializer.GetIntLength(nMsgID);
			}
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetLongLength(nextAutoLogInAuthDataID_);
			nLength += 4; // nextAutoLogInAuthData__ItemCount

			for (int i = 0; i < nextAutoLogInAuthData_.size(); ++i)
			{
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}
			nLength += Serializer.GetStringLength(extra, "");
			return nLength;
		}

		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.writeInt(nMsgID);
			}
			// Save message members
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);

			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			for (int i = 0; i < nextAutoLogInAuthData_.size(); ++i)
			{
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			
			Serializer.SaveString(SaveStream, extra, "");
			
		}

		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.putInt(nMsgID);
			}
			// Save message members
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);

			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			for (int i = 0; i < nextAutoLogInAuthData_.size(); ++i)
			{
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			Serializer.SaveString(SaveStream, extra, "");

			return Stream;
		}

		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"CLoginReq.Load() - Invalid message identifier");
				}
			}
			// Read message members
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);

			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < nextAutoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				nextAutoLogInAuthData_.addElement(new Byte(Item));
			}
			extra = Serializer.LoadString(LoadStream, "");
		}

		public int Load(byte[] Stream, int offset) throws IOException,
				XDRException
		{
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException(
						"HSPLSXDRIDPAutoLogInAns_v1_004.Load() - Invalid value of offset");
			}
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.Load() - Invalid message identifier");
				}
			}
			// Read message members
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);

			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < nextAutoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				nextAutoLogInAuthData_.addElement(new Byte(Item));
			}
			extra = Serializer.LoadString(LoadStream, "");

			return LoadStream.position() - offset;
		}

		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}

		public int retCode_;
		public String retString_;
		public String retURL_;
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		public long nextAutoLogInAuthDataID_;
		public Vector nextAutoLogInAuthData_;
		public String extra;

		

		private boolean bSubMessageFlag = false;

	}; // HSPLSXDRIDPAutoLogInAns_v1_004

	public static final class HSPLSXDRIDPAutoLogInReq_v1_004 implements IMessage
	{
		public final static int nMsgID = 99597114;

		public HSPLSXDRIDPAutoLogInReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			biData_ = new HashMap();
			autoLogInAuthData_ = new Vector();
		}

		public int GetID()
		{
			return nMsgID;
		}

		public String GetName()
		{
			return "HSPLSXDRIDPAutoLogInReq_v1_004";
		}

		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// Calculate message length
			if (!bSubMessageFlag)
			{
				nLength += Serializer.GetIntLength(nMsgID);
			}
			nLength += Serializer.GetMessageLength(sessionAuthData_);
			nLength += Serializer.GetStringLength(machineID_, "");
			nLength += Serializer.GetStringLength(mac_, "");
			nLength += Serializer.GetStringLength(udid_, "");
			nLength += Serializer.GetStringLength(deviceOS_, "");
			nLength += Serializer.GetStringLength(deviceModel_, "");
			nLength += Serializer.GetStringLength(telecom_, "");
			nLength += Serializer.GetIntLength(osType_);
			
			nLength += 4; // biData__ItemCount
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			for (int i = 0; i < vecKeys_biData_.size(); ++i)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				if (objKey instanceof String)
				{
					nLength += Serializer.GetStringLength((String)objKey,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid key type. Key must be String.");
				}
				if (objValue instanceof String)
				{
					nLength += Serializer.GetStringLength((String)objValue,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid value type. Value must be String.");
				}
			}
			
			nLength += Serializer.GetLongLength(autoLogInAuthDataID_);

			nLength += 4; // autoLogInAuthData__ItemCount
			for (int i = 0; i < autoLogInAuthData_.size(); ++i)
			{
				Object obj = autoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					nLength += Serializer.GetByteLength(((Byte)obj)
							.byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			return nLength;
		}

		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.writeInt(nMsgID);
			}
			// Save message members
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
			for (int i = 0; i < vecKeys_biData_.size(); ++i)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				if (objKey instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objKey, "");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				}
				if (objValue instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objValue,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				}
			}
			
			Serializer.SaveLong(SaveStream, autoLogInAuthDataID_);

			Serializer.SaveInt(SaveStream, autoLogInAuthData_.size());
			for (int i = 0; i < autoLogInAuthData_.size(); ++i)
			{
				Object obj = autoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}
		}

		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.putInt(nMsgID);
			}
			// Save message members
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
			for (int i = 0; i < vecKeys_biData_.size(); ++i)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				if (objKey instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objKey, "");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				}
				if (objValue instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objValue,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				}
			}

			Serializer.SaveLong(SaveStream, autoLogInAuthDataID_);

			Serializer.SaveInt(SaveStream, autoLogInAuthData_.size());
			for (int i = 0; i < autoLogInAuthData_.size(); ++i)
			{
				Object obj = autoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			return Stream;
		}

		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"CLoginReq.Load() - Invalid message identifier");
				}
			}
			// Read message members
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");;
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			
			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for (int i = 0; i < biData__ItemCount; ++i)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				biData_.put(KeyItem, ValueItem);
			}
			autoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);

			autoLogInAuthData_.clear();
			int autoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < autoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				autoLogInAuthData_.addElement(new Byte(Item));
			}
		}

		public int Load(byte[] Stream, int offset) throws IOException,
				XDRException
		{
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException(
						"HSPLSXDRIDPAutoLogInReq_v1_004.Load() - Invalid value of offset");
			}
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Load() - Invalid message identifier");
				}
			}
			// Read message members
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
			for (int i = 0; i < biData__ItemCount; ++i)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				biData_.put(KeyItem, ValueItem);
			}

			autoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			
			autoLogInAuthData_.clear();
			int autoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < autoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				autoLogInAuthData_.addElement(new Byte(Item));
			}

			return LoadStream.position() - offset;
		}

		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}

		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		public String machineID_;
		public String mac_;
		public String udid_;
		public String deviceOS_;
		public String deviceModel_;
		public String telecom_;
		public int osType_;
		public HashMap biData_;
		public long autoLogInAuthDataID_;
		public Vector autoLogInAuthData_;

		private boolean bSubMessageFlag = false;
	}; // HSPLSXDRIDPAutoLogInReq_v1_004
}
