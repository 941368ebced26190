package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HSPLSXDRClientAppMessage_v1_004
{
	public static final class HSPLSXDRResetDeviceReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 28899498;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRResetDeviceReq_v1_004"; }

		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		public String machineID_;
		public String mac_;
		public String udid_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( this.sessionAuthData_ );
			nLength += Serializer.GetStringLength( this.machineID_, "" );
			nLength += Serializer.GetStringLength( this.mac_, "" );
			nLength += Serializer.GetStringLength( this.udid_, "" );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRResetDeviceReq_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRResetDeviceReq_v1_004.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRWithdrawAccountReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 46015882;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRWithdrawAccountReq_v1_004"; }

		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		public String machineID_;
		public String mac_;
		public String udid_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( this.sessionAuthData_ );
			nLength += Serializer.GetStringLength( this.machineID_, "" );
			nLength += Serializer.GetStringLength( this.mac_, "" );
			nLength += Serializer.GetStringLength( this.udid_, "" );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRWithdrawAccountReq_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRWithdrawAccountReq_v1_004.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRSessionAuthData_v1_003 implements IMessage
	{
		public static final int nMsgID = 23152074;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRSessionAuthData_v1_003"; }

		public int sequence_;
		public long timestamp_;
		public long sessionId_;
		public int copyPreventionTag_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetIntLength(  this.sequence_ );
			nLength += Serializer.GetLongLength( this.timestamp_ );
			nLength += Serializer.GetLongLength( this.sessionId_ );
			nLength += Serializer.GetIntLength(  this.copyPreventionTag_ );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveInt( SaveStream,  this.sequence_ );
			Serializer.SaveLong( SaveStream, this.timestamp_ );
			Serializer.SaveLong( SaveStream, this.sessionId_ );
			Serializer.SaveInt( SaveStream,  this.copyPreventionTag_ );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveInt( SaveStream,  this.sequence_ );
			Serializer.SaveLong( SaveStream, this.timestamp_ );
			Serializer.SaveLong( SaveStream, this.sessionId_ );
			Serializer.SaveInt( SaveStream,  this.copyPreventionTag_ );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			this.sequence_ = Serializer.LoadInt( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.sessionId_ = Serializer.LoadLong( LoadStream );
			this.copyPreventionTag_ = Serializer.LoadInt( LoadStream );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRSessionAuthData_v1_003.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRSessionAuthData_v1_003.Load() - Invalid message identifier");
			}

			this.sequence_ = Serializer.LoadInt( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.sessionId_ = Serializer.LoadLong( LoadStream );
			this.copyPreventionTag_ = Serializer.LoadInt( LoadStream );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRServerSignInfo_v1_003 implements IMessage
	{
		public static final int nMsgID = 247025290;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRServerSignInfo_v1_003"; }

		public long ID_;
		public long timestamp_;
		public long s_no_;
		public int IDProvider_;
		public long memberNo_;
		public String memberID_;
		public String machineID_;
		public int serviceID_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetLongLength(   this.ID_ );
			nLength += Serializer.GetLongLength(   this.timestamp_ );
			nLength += Serializer.GetLongLength(   this.s_no_ );
			nLength += Serializer.GetIntLength(    this.IDProvider_ );
			nLength += Serializer.GetLongLength(   this.memberNo_ );
			nLength += Serializer.GetStringLength( this.memberID_, "" );
			nLength += Serializer.GetStringLength( this.machineID_, "" );
			nLength += Serializer.GetIntLength(    this.serviceID_ );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveLong( SaveStream,   this.ID_ );
			Serializer.SaveLong( SaveStream,   this.timestamp_ );
			Serializer.SaveLong( SaveStream,   this.s_no_ );
			Serializer.SaveInt( SaveStream,    this.IDProvider_ );
			Serializer.SaveLong( SaveStream,   this.memberNo_ );
			Serializer.SaveString( SaveStream, this.memberID_, "" );
			Serializer.SaveString( SaveStream, this.machineID_, "" );
			Serializer.SaveInt( SaveStream,    this.serviceID_ );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveLong( SaveStream,   this.ID_ );
			Serializer.SaveLong( SaveStream,   this.timestamp_ );
			Serializer.SaveLong( SaveStream,   this.s_no_ );
			Serializer.SaveInt( SaveStream,    this.IDProvider_ );
			Serializer.SaveLong( SaveStream,   this.memberNo_ );
			Serializer.SaveString( SaveStream, this.memberID_, "" );
			Serializer.SaveString( SaveStream, this.machineID_, "" );
			Serializer.SaveInt( SaveStream,    this.serviceID_ );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			this.ID_ = Serializer.LoadLong( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.s_no_ = Serializer.LoadLong( LoadStream );
			this.IDProvider_ = Serializer.LoadInt( LoadStream );
			this.memberNo_ = Serializer.LoadLong( LoadStream );
			this.memberID_ = Serializer.LoadString( LoadStream, "" );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.serviceID_ = Serializer.LoadInt( LoadStream );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRServerSignInfo_v1_003.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRServerSignInfo_v1_003.Load() - Invalid message identifier");
			}

			this.ID_ = Serializer.LoadLong( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.s_no_ = Serializer.LoadLong( LoadStream );
			this.IDProvider_ = Serializer.LoadInt( LoadStream );
			this.memberNo_ = Serializer.LoadLong( LoadStream );
			this.memberID_ = Serializer.LoadString( LoadStream, "" );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.serviceID_ = Serializer.LoadInt( LoadStream );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRWithdrawAccountAns_v1_004 implements IMessage
	{
		public static final int nMsgID = 81614490;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRWithdrawAccountAns_v1_004"; }

		public int retCode_;
		public String retString_;
		public String retURL_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetIntLength( this.retCode_ );
			nLength += Serializer.GetStringLength( this.retString_, "" );
			nLength += Serializer.GetStringLength( this.retURL_, "" );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveInt( SaveStream,    this.retCode_ );
			Serializer.SaveString( SaveStream, this.retString_, "" );
			Serializer.SaveString( SaveStream, this.retURL_, "" );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveInt( SaveStream,    this.retCode_ );
			Serializer.SaveString( SaveStream, this.retString_, "" );
			Serializer.SaveString( SaveStream, this.retURL_, "" );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			this.retCode_ = Serializer.LoadInt( LoadStream );
			this.retString_ = Serializer.LoadString( LoadStream, "" );
			this.retURL_ = Serializer.LoadString( LoadStream, "" );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRWithdrawAccountAns_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRWithdrawAccountAns_v1_004.Load() - Invalid message identifier");
			}

			this.retCode_ = Serializer.LoadInt( LoadStream );
			this.retString_ = Serializer.LoadString( LoadStream, "" );
			this.retURL_ = Serializer.LoadString( LoadStream, "" );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}
}
