package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * Client application XDR message types, each with its own binary serialization,
 * deserialization and sub-message flag handling.
 */
public class HSPLSXDRClientAppMessage_v1_004  {

	
	///////////////////////////////////////////////////////////////////////////////////////
	// HSPLSXDRMapppingDeviceToIdpIdReq_v1_004
	
	final static public class HSPLSXDRMapppingDeviceToIdpIdReq_v1_004 implements IMessage {
		final static public int nMsgID = 253612890;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		public String machineID_;
		public String mac_;
		public String udid_;
				
		public int IDPCode_;
		public String IDPUserID_;
		public String IDPUserNo_;
		public String IDPTicket_;
		
		public HSPLSXDRMapppingDeviceToIdpIdReq_v1_004( ) {
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			
			bSubMessageFlag = false;
		}
		
		public int GetID( ) {
			return nMsgID;
		}
		
		public String GetName( ) {
			return "HSPLSXDRMapppingDeviceToIdpIdReq_v1_004";
		}
		
		/**
		 * Returns the packet size of IMessage object.
		 * 
		 * @exception XDRException if invalid operation happens
		 * @return int The packet size of IMessage object
		 */
		public int GetLength( ) throws XDRException {
			int										nLength		= 0;

			if ( bSubMessageFlag == false ) {	
				nLength += Serializer.GetIntLength( nMsgID );
			}
	    	nLength += Serializer.GetMessageLength( sessionAuthData_ );
	        nLength += Serializer.GetStringLength( machineID_, "" );
	        nLength += Serializer.GetStringLength( mac_, "" );
	        nLength += Serializer.GetStringLength( udid_, "" );
	        
	        nLength += Serializer.GetIntLength( IDPCode_ );
	        nLength += Serializer.GetStringLength( IDPUserID_, "" );
	        nLength += Serializer.GetStringLength( IDPUserNo_, "" );
	        nLength += Serializer.GetStringLength( IDPTicket_, "" );
	        
	        
			return nLength;
		}
		
		/**
		 * Saves this packet to an OutputStream.
		 * 
		 * @param Stream An OutputStream to which this message saved
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Save( OutputStream Stream ) throws IOException, XDRException {
			DataOutputStream						SaveStream	= new DataOutputStream( Stream );

			if ( bSubMessageFlag == false ) {
				SaveStream.writeInt( nMsgID );
			}
	    	Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, IDPCode_ );
			Serializer.SaveString( SaveStream, IDPUserID_, "" );
			Serializer.SaveString( SaveStream, IDPUserNo_, "" );
			Serializer.SaveString( SaveStream, IDPTicket_, "" );

		}

		/**
		 * Save this packet to a byte array.
		 * 
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return byte[] a byte array.
		 */
		public byte[] Save( ) throws IOException, XDRException {
			byte[]									Stream		= new byte[ GetLength( ) ];
			ByteBuffer 								SaveStream 	= ByteBuffer.wrap( Stream );
	
			if ( bSubMessageFlag == false ) {
				SaveStream.putInt( nMsgID );
			}
	    	Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, IDPCode_ );
			Serializer.SaveString( SaveStream, IDPUserID_, "" );
			Serializer.SaveString( SaveStream, IDPUserNo_, "" );
			Serializer.SaveString( SaveStream, IDPTicket_, "" );
	
			return Stream;	
		}
	
		/**
		 * Reads data from an InputStream which contains the bytes stream of this packet and
		 * loads it in the buffer of this object
		 * 
		 * @param Stream The stream on which this packet is loaded from
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Load( InputStream Stream ) throws IOException, XDRException {
			DataInputStream							LoadStream	= new DataInputStream( Stream );
	
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.readInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

	    	Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			IDPCode_ = Serializer.LoadInt( LoadStream );
			IDPUserID_ = Serializer.LoadString( LoadStream, "" );
			IDPUserNo_ = Serializer.LoadString( LoadStream, "" );
			IDPTicket_ = Serializer.LoadString( LoadStream, "" );

		}

		/**
		 * Reads data from an byte array which contains the bytes stream of this packet and
		 * loads it in the buffer of this object, start on the specified offset.
		 * 
		 * @param Stream	A byte array which contains a array of byte
		 * @param offset	A byte offset
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return int The number of bytes we read
		 */		
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException {
			if ( (offset >= Stream.length ) || (offset < 0 ) ) {
				throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdReq_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer 								LoadStream 	= ByteBuffer.wrap( Stream );
			((Buffer) LoadStream).position( offset );
			
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.getInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdReq_v1_004.Load() - Invalid message identifier" );
				}
			}
			
	    	Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			
			IDPCode_ = Serializer.LoadInt( LoadStream );
			IDPUserID_ = Serializer.LoadString( LoadStream, "" );
			IDPUserNo_ = Serializer.LoadString( LoadStream, "" );
			IDPTicket_ = Serializer.LoadString( LoadStream, "" );
			
			return LoadStream.position( ) - offset;
		}		
		
		/**
		 * Sets whether this message is nested in another message.
		 * The default value is false. 
		 * 
		 * @param bSubMessageFlag A boolean value defines this message is a sub-message
		 */
		public void SetSubMessageFlag( boolean bSubMessageFlag ) {
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		/**
		 * Returns a boolean value defines this message is a sub-message or top message.
		 * @return boolean	return a boolean value means sub-message flag
		 */
		public boolean GetSubMessageFlag( ) {
			return bSubMessageFlag;
		}		
		
		/** Cannot access directly. */
		private boolean 					bSubMessageFlag;
	}
	/////////////////////////////////////////////////////////////////////////////////////////
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// HSPLSXDRMapppingDeviceToIdpIdAns_v1_004
	
	final static public class HSPLSXDRMapppingDeviceToIdpIdAns_v1_004 implements IMessage {
		final static public int nMsgID = 262866906;

		public int					retCode_;
		public String 				retString_;
		public String 				retURL_;
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		public long							nextAutoLogInAuthDataID_;  	
		public Vector					nextAutoLogInAuthData_;		
		public String						extra;
		
		public HSPLSXDRMapppingDeviceToIdpIdAns_v1_004( ) {
			memberInfo_ = new HSPLSXDRMemberInfo_v1_004 ();
			nextAutoLogInAuthData_ = new Vector();
			
			bSubMessageFlag = false;
		}
		
		public int GetID( ) {
			return nMsgID;
		}
		
		public String GetName( ) {
			return "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004";
		}
		
		/**
		 * Returns the packet size of IMessage object.
		 * 
		 * @exception XDRException if invalid operation happens
		 * @return int The packet size of IMessage object
		 */
		public int GetLength( ) throws XDRException {
			int										nLength		= 0;
			Byte									Item;
			Object									obj;
			
			if ( bSubMessageFlag == false ) {	
				nLength += Serializer.GetIntLength( nMsgID );
			}
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetLongLength(nextAutoLogInAuthDataID_);	
			
			// element count of nextAutoLogInAuthData_
			nLength += 4;				
		    for ( int i = 0; i < nextAutoLogInAuthData_.size( ); i++ ) {
		    	obj = (Object) nextAutoLogInAuthData_.elementAt( i );
		    	if( obj instanceof Byte ) {
		    		Item = (Byte)obj;
		    		nLength += Serializer.GetByteLength( Item.byteValue( ) );
		    	}
		    	else {
		    		throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.GetLength() - Invalid element type. Element type must be Byte." );
		    	}
		    }
		    nLength += Serializer.GetStringLength(extra, "");
		
			return nLength;
		}
		
		/**
		 * Saves this packet to an OutputStream.
		 * 
		 * @param Stream An OutputStream to which this message saved
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Save( OutputStream Stream ) throws IOException, XDRException {
			DataOutputStream						SaveStream	= new DataOutputStream( Stream );
			Byte									Item;
			Object									obj;
			
			if ( bSubMessageFlag == false ) {
				SaveStream.writeInt( nMsgID );
			}
			
	        Serializer.SaveInt( SaveStream, retCode_ );
	        Serializer.SaveString( SaveStream, retString_, "" );
	        Serializer.SaveString( SaveStream, retURL_, "" );
	        Serializer.SaveMessage( SaveStream, memberInfo_ );
	        Serializer.SaveLong( SaveStream, nextAutoLogInAuthDataID_ );
	        
	        Serializer.SaveInt( SaveStream, nextAutoLogInAuthData_.size( ) );
	        for ( int i = 0; i < nextAutoLogInAuthData_.size( ); i++ ) {
	        	obj = (Object) nextAutoLogInAuthData_.elementAt( i );
	        	if( obj instanceof Byte ) {
		        	Item = (Byte)obj;
					Serializer.SaveByte( SaveStream, Item.byteValue( ) );
	        	}
	        	else {
		    		throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.GetLength() - Invalid element type. Element type must be Byte." );
	        	}
			}
			Serializer.SaveString( SaveStream, extra, "" );
		}

		/**
		 * Save this packet to a byte array.
		 * 
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return byte[] a byte array.
		 */
		public byte[] Save( ) throws IOException, XDRException {

			byte[]									Stream		= new byte[ GetLength( ) ];
			ByteBuffer 								SaveStream 	= ByteBuffer.wrap( Stream );
			Byte									Item;	
			Object									obj;
			
			if ( bSubMessageFlag == false ) {
				SaveStream.putInt( nMsgID );
			}
	
	    	Serializer.SaveInt( SaveStream, retCode_ );
	        Serializer.SaveString( SaveStream, retString_, "" );
	        Serializer.SaveString( SaveStream, retURL_, "" );
	        Serializer.SaveMessage( SaveStream, memberInfo_ );
	        Serializer.SaveLong( SaveStream, nextAutoLogInAuthDataID_ );
	        
	        Serializer.SaveInt( SaveStream, nextAutoLogInAuthData_.size( ) );
	        for ( int i = 0; i < nextAutoLogInAuthData_.size( ); i++ ) {
	        	obj = (Object) nextAutoLogInAuthData_.elementAt( i );
	        	if( obj instanceof Byte ) {
		        	Item = (Byte)obj;
		        	Serializer.SaveByte( SaveStream, Item.byteValue( ) );
	        	}
	        	else {
		    		throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.GetLength() - Invalid element type. Element type must be Byte." );
	        	}
			}
	        Serializer.SaveString( SaveStream, extra, "" );
	
			return Stream;	
		}
	
		/**
		 * Reads data from an InputStream which contains the bytes stream of this packet and
		 * loads it in the buffer of this object
		 * 
		 * @param Stream The stream on which this packet is loaded from
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Load( InputStream Stream ) throws IOException, XDRException {
			DataInputStream							LoadStream	= new DataInputStream( Stream );
			Byte									Item;
			int										nextAutoLogInAuthData__ItemCount;
			
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.readInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}
			
	        retCode_ = Serializer.LoadInt( LoadStream );
	        retString_ = Serializer.LoadString( LoadStream, "" );
	        retURL_ = Serializer.LoadString( LoadStream, "" );
	        Serializer.LoadMessage( LoadStream, memberInfo_ );
	        nextAutoLogInAuthDataID_ = Serializer.LoadLong( LoadStream );
	        
	        nextAutoLogInAuthData_.clear( );
            nextAutoLogInAuthData__ItemCount = Serializer.LoadInt( LoadStream );
            for ( int i = 0; i < nextAutoLogInAuthData__ItemCount; i++ ) {
                Item = new Byte( Serializer.LoadByte( LoadStream ) );
                nextAutoLogInAuthData_.addElement( Item );
            }
            
			extra = Serializer.LoadString( LoadStream, "" );
		}

		/**
		 * Reads data from an byte array which contains the bytes stream of this packet and
		 * loads it in the buffer of this object, start on the specified offset.
		 * 
		 * @param Stream	A byte array which contains a array of byte
		 * @param offset	A byte offset
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return int The number of bytes we read
		 */		
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException {
			if ( (offset >= Stream.length ) || (offset < 0 ) ) {
				throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer 								LoadStream 	= ByteBuffer.wrap( Stream );
			Byte									Item;
			int										nextAutoLogInAuthData__ItemCount;
			
			((Buffer) LoadStream).position( offset );
			
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.getInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.Load() - Invalid message identifier" );
				}
			}
			
			
	        retCode_ = Serializer.LoadInt( LoadStream );
	        retString_ = Serializer.LoadString( LoadStream, "" );
	        retURL_ = Serializer.LoadString( LoadStream, "" );
	        Serializer.LoadMessage( LoadStream, memberInfo_ );
	        nextAutoLogInAuthDataID_ = Serializer.LoadLong( LoadStream );
	        
	        nextAutoLogInAuthData_.clear( );
            nextAutoLogInAuthData__ItemCount = Serializer.LoadInt( LoadStream );
            for ( int i = 0; i < nextAutoLogInAuthData__ItemCount; i++ ) {
                Item = new Byte( Serializer.LoadByte( LoadStream ) );
                nextAutoLogInAuthData_.addElement( Item );
            }
            
			extra = Serializer.LoadString( LoadStream, "" );
						
			return LoadStream.position( ) - offset;
		}	
		
		/**
		 * Sets whether this message is nested in another message.
		 * The default value is false. 
		 * 
		 * @param bSubMessageFlag A boolean value defines this message is a sub-message
		 */
		public void SetSubMessageFlag( boolean bSubMessageFlag ) {
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		/**
		 * Returns a boolean value defines this message is a sub-message or top message.
		 * @return boolean	return a boolean value means sub-message flag
		 */
		public boolean GetSubMessageFlag( ) {
			return bSubMessageFlag;
		}	
		
		/** Cannot access directly. */
		private boolean 					bSubMessageFlag;		
	
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	
}
