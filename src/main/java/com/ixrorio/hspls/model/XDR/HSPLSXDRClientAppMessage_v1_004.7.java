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
	public final static class HSPLSXDRLogInByOAuthReq_v1_004 implements IMessage
	{
		public final static int nMsgID = 58079162;
		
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
		
		public HSPLSXDRLogInByOAuthReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			oAuthData_ = new HSPLSXDROAuthData_v1_004();
			biData_ = new HashMap();
		}
		
		private boolean bSubMessageFlag = false;
		
		@Override
		public int GetID()
		{
			return nMsgID;
		}
		
		@Override
		public String GetName()
		{
			return "HSPLSXDRLogInByOAuthReq_v1_004";
		}
		
		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			if( !bSubMessageFlag )	nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( sessionAuthData_ );
			nLength += Serializer.GetStringLength( machineID_, "" );
			nLength += Serializer.GetStringLength( mac_, "" );
			nLength += Serializer.GetStringLength( udid_, "" );
			nLength += Serializer.GetIntLength( oAuthProvider_ );
			nLength += Serializer.GetMessageLength( oAuthData_ );
			nLength += Serializer.GetStringLength( deviceOS_, "" );
			nLength += Serializer.GetStringLength( deviceModel_, "" );
			nLength += Serializer.GetStringLength( telecom_, "" );
			nLength += Serializer.GetIntLength( osType_ );
			// item count of biData_
			nLength += 4;

			Vector vecKeys_biData_ = new Vector( biData_.keySet() );

			for( int i=0;i < vecKeys_biData_.size();i++ )
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get( objKey );

				if( objKey instanceof String )
				{
					nLength += Serializer.GetStringLength( (String)objKey, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.GetLength() - Invalid key type. Key must be String." );
				}

				if( objValue instanceof String )
				{
					nLength += Serializer.GetStringLength( (String)objValue, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.GetLength() - Invalid value type. Value must be String." );
				}

			}

			return nLength;
		}
		
		@Override
		public void Save( OutputStream Stream ) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream( Stream );
			
			if( !bSubMessageFlag )	SaveStream.writeInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, oAuthProvider_ );
			Serializer.SaveMessage( SaveStream, oAuthData_ );
			Serializer.SaveString( SaveStream, deviceOS_, "" );
			Serializer.SaveString( SaveStream, deviceModel_, "" );
			Serializer.SaveString( SaveStream, telecom_, "" );
			Serializer.SaveInt( SaveStream, osType_ );

			Vector vecKeys_biData_ = new Vector( biData_.keySet() );
			Serializer.SaveInt( SaveStream, vecKeys_biData_.size() );

			for( int i=0;i < vecKeys_biData_.size();i++ )
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get( objKey );

				if( objKey instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objKey, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if( objValue instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objValue, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid value type. Value must be String." );
				}
			}
		}
		
		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[ GetLength() ];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if( !bSubMessageFlag )	SaveStream.putInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, oAuthProvider_ );
			Serializer.SaveMessage( SaveStream, oAuthData_ );
			Serializer.SaveString( SaveStream, deviceOS_, "" );
			Serializer.SaveString( SaveStream, deviceModel_, "" );
			Serializer.SaveString( SaveStream, telecom_, "" );
			Serializer.SaveInt( SaveStream, osType_ );


			Vector vecKeys_biData_ = new Vector( biData_.keySet() );
			Serializer.SaveInt( SaveStream, vecKeys_biData_.size() );

			for( int i=0;i < vecKeys_biData_.size();i++ )
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get( objKey );
				
				if( objKey instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objKey, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if( objValue instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objValue, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid value type. Value must be String." );
				}

			}

			return Stream;
		}
		
		@Override
		public void Load( InputStream Stream ) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream( Stream );
			
			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.readInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			oAuthProvider_ = Serializer.LoadInt( LoadStream );
			Serializer.LoadMessage( LoadStream, oAuthData_ );
			deviceOS_ = Serializer.LoadString( LoadStream, "" );
			deviceModel_ = Serializer.LoadString( LoadStream, "" );
			telecom_ = Serializer.LoadString( LoadStream, "" );
			osType_ = Serializer.LoadInt( LoadStream );


			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt( LoadStream );

			for( int i=0;i < biData__ItemCount;i++ )
			{
				String KeyItem = new String( Serializer.LoadString( LoadStream, "" ) );
				String ValueItem = new String( Serializer.LoadString( LoadStream, "" ) );
				biData_.put( KeyItem, ValueItem );
			}
		}
		
		@Override
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
			{
				throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Load() - Invalid value of offset" );
			}

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.getInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			oAuthProvider_ = Serializer.LoadInt( LoadStream );
			Serializer.LoadMessage( LoadStream, oAuthData_ );
			deviceOS_ = Serializer.LoadString( LoadStream, "" );
			deviceModel_ = Serializer.LoadString( LoadStream, "" );
			telecom_ = Serializer.LoadString( LoadStream, "" );
			osType_ = Serializer.LoadInt( LoadStream );

			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt( LoadStream );
			for( int i=0;i < biData__ItemCount;i++ )
			{
				String KeyItem = new String( Serializer.LoadString( LoadStream, "" ) );
				String ValueItem = new String( Serializer.LoadString( LoadStream, "" ) );
				biData_.put( KeyItem, ValueItem );
			}

			return LoadStream.position() - offset;
		}
		
		@Override
		public void SetSubMessageFlag( boolean bSubMessageFlag )
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		@Override
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}
	
	public final static class HSPLSXDRLogOutReq_v1_004 implements IMessage
	{
		public final static int nMsgID = 166997850;
		
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		
		public HSPLSXDRLogOutReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		}
		
		private boolean bSubMessageFlag = false;
		
		@Override
		public int GetID()
		{
			return nMsgID;
		}
		
		@Override
		public String GetName()
		{
			return "HSPLSXDRLogOutReq_v1_004";
		}
		
		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			if( !bSubMessageFlag )	nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( sessionAuthData_ );
			

			return nLength;
		}
		
		@Override
		public void Save( OutputStream Stream ) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream( Stream );
			
			if( !bSubMessageFlag )	SaveStream.writeInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			
		}
		
		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[ GetLength() ];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if( !bSubMessageFlag )	SaveStream.putInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			

			return Stream;
		}
		
		@Override
		public void Load( InputStream Stream ) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream( Stream );
			
			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.readInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			
		}
		
		@Override
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
			{
				throw new XDRException( "HSPLSXDRLogOutReq_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
			((Buffer) LoadStream).position(offset);

			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.getInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRLogOutReq_v1_004.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			

			return LoadStream.position() - offset;
		}
		
		@Override
		public void SetSubMessageFlag( boolean bSubMessageFlag )
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		@Override
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}
	
	public final static class HSPLSXDRLogOutAns_v1_004 implements IMessage
	{
		public final static int nMsgID = 139895290;
		
		public int retCode_;
		public String retString_;
		public String retURL_;
		public long defaultMemberNo_;
		public String defaultNickname_;
		public String defaultIDPUserID_;
		
		public HSPLSXDRLogOutAns_v1_004()
		{
		}
		
		private boolean bSubMessageFlag = false;
		
		@Override
		public int GetID()
		{
			return nMsgID;
		}
		
		@Override
		public String GetName()
		{
			return "HSPLSXDRLogOutAns_v1_004";
		}
		
		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			if( !bSubMessageFlag )	nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetIntLength( retCode_ );
			nLength += Serializer.GetStringLength( retString_, "" );
			nLength += Serializer.GetStringLength( retURL_, "" );
			nLength += Serializer.GetLongLength( defaultMemberNo_ );
			nLength += Serializer.GetStringLength( defaultNickname_, "" );
			nLength += Serializer.GetStringLength( defaultIDPUserID_, "" );
			

			return nLength;
		}
		
		@Override
		public void Save( OutputStream Stream ) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream( Stream );
			
			if( !bSubMessageFlag )	SaveStream.writeInt( nMsgID );

			Serializer.SaveInt( SaveStream, retCode_ );
			Serializer.SaveString( SaveStream, retString_, "" );
			Serializer.SaveString( SaveStream, retURL_, "" );
			Serializer.SaveLong( SaveStream, defaultMemberNo_ );
			Serializer.SaveString( SaveStream, defaultNickname_, "" );
			Serializer.SaveString( SaveStream, defaultIDPUserID_, "" );
			
		}
		
		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[ GetLength() ];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if( !bSubMessageFlag )	SaveStream.putInt( nMsgID );

			Serializer.SaveInt( SaveStream, retCode_ );
			Serializer.SaveString( SaveStream, retString_, "" );
			Serializer.SaveString( SaveStream, retURL_, "" );
			Serializer.SaveLong( SaveStream, defaultMemberNo_ );
			Serializer.SaveString( SaveStream, defaultNickname_, "" );
			Serializer.SaveString( SaveStream, defaultIDPUserID_, "" );
			
			return Stream;
		}
		
		@Override
		public void Load( InputStream Stream ) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream( Stream );
			
			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.readInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			retCode_ = Serializer.LoadInt( LoadStream );
			retString_ = Serializer.LoadString( LoadStream, "" );
			retURL_ = Serializer.LoadString( LoadStream, "" );
			defaultMemberNo_ = Serializer.LoadLong( LoadStream );
			defaultNickname_ = Serializer.LoadString( LoadStream, "" );
			defaultIDPUserID_ = Serializer.LoadString( LoadStream, "" );
			
		}
		
		@Override
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
			{
				throw new XDRException( "HSPLSXDRLogOutAns_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.getInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRLogOutAns_v1_004.Load() - Invalid message identifier" );
				}
			}

			retCode_ = Serializer.LoadInt( LoadStream );
			retString_ = Serializer.LoadString( LoadStream, "" );
			retURL_ = Serializer.LoadString( LoadStream, "" );
			defaultMemberNo_ = Serializer.LoadLong( LoadStream );
			defaultNickname_ = Serializer.LoadString( LoadStream, "" );
			defaultIDPUserID_ = Serializer.LoadString( LoadStream, "" );
			
			return LoadStream.position() - offset;
		}
		
		@Override
		public void SetSubMessageFlag( boolean bSubMessageFlag )
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		@Override
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}
	
}
