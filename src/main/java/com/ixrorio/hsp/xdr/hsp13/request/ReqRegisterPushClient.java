/*
 * Converts a request to register a push client to and from bytes: a ReqHeader, memberNo, gameNo,
 * osNo, and two strings, deviceToken and deviceId. Each method walks the fields in that order,
 * preceded by a 4-byte identifier unless bSubMessageFlag is set. The two strings go through
 * Serializer with the same extra argument in GetLength, Save and Load, so a change to it must be
 * made in all three. Save() relies on GetLength to size its array, so the string lengths reported
 * there must match what SaveString writes.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ReqRegisterPushClient implements IMessage {

			static public final int nMsgID = (int)0x0D99B1CA;

			public ReqHeader header = new ReqHeader();
			/**
			 * Declared before gameNo here, and the wire order follows this declaration order,
			 * unlike the request types that put gameNo first.
			 */
			public long memberNo;
			public int gameNo;
			public int osNo;
			public String deviceToken;
			public String deviceId;
			/** Default constructor*/
			public ReqRegisterPushClient() {}

			public int GetID() {
			   return nMsgID;
			}
	
			public String GetName(){
			   return "ReqRegisterPushClient";
			}	
	
			public int GetLength() throws XDRException {
			   int	nLength = 0;

			   if (!bSubMessageFlag) {
				   nLength += Serializer.GetIntLength(nMsgID);
			   }
			   nLength += Serializer.GetMessageLength(header);
			   nLength += Serializer.GetLongLength(memberNo);
			   nLength += Serializer.GetIntLength(gameNo);
			   nLength += Serializer.GetIntLength(osNo);
			   // Each string's size comes from the serializer rather than a fixed width, so the
			   // total length depends on the current string values.
			   nLength += Serializer.GetStringLength(deviceToken, "");
			   nLength += Serializer.GetStringLength(deviceId, "");
			   
			   return nLength;
			}
			
			public void Save(OutputStream Stream) throws IOException, XDRException {
			   DataOutputStream SaveStream = new DataOutputStream(Stream);

			   if (!bSubMessageFlag) {
				   SaveStream.writeInt(nMsgID);		   
			   }
			   Serializer.SaveMessage(SaveStream, header);
			   Serializer.SaveLong(SaveStream, memberNo);
			   Serializer.SaveInt(SaveStream, gameNo);
			   Serializer.SaveInt(SaveStream, osNo);
			   // The strings are written after the fixed-width fields, so every numeric field sits
			   // at a position that does not depend on string content.
			   Serializer.SaveString(SaveStream, deviceToken, "");
			   Serializer.SaveString(SaveStream, deviceId, "");
			   
			   return;
			}

			public byte[] Save() throws IOException, XDRException {
			   // GetLength is evaluated once here, so the strings must not change between sizing
			   // and writing.
			   byte[] Stream = new byte[GetLength()];
			   ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			   if (!bSubMessageFlag) {
				   SaveStream.putInt(nMsgID);
			   }
			   Serializer.SaveMessage(SaveStream, header);
			   Serializer.SaveLong(SaveStream, memberNo);
			   Serializer.SaveInt(SaveStream, gameNo);
			   Serializer.SaveInt(SaveStream, osNo);
			   Serializer.SaveString(SaveStream, deviceToken, "");
			   Serializer.SaveString(SaveStream, deviceId, "");
			   
			   return Stream;
			}
			
			public void Load(InputStream Stream) throws IOException, XDRException {
			   DataInputStream LoadStream = new DataInputStream(Stream);

			   if (!bSubMessageFlag) {
				   // The identifier is read before any field, so a wrong message type is rejected
				   // before the header is touched.
				   int nTempMsgID = LoadStream.readInt();
				   if (nMsgID != nTempMsgID) {
				 	  throw new XDRException("CLoginReq.Load() - Invalid message identifier");
				   }			   
			   }
			   Serializer.LoadMessage(LoadStream, header);
			   memberNo = Serializer.LoadLong(LoadStream);
			   gameNo = Serializer.LoadInt(LoadStream);
			   osNo = Serializer.LoadInt(LoadStream);
			   // The two strings are read in the same order they are written; swapping these lines
			   // would silently exchange deviceToken and deviceId.
			   deviceToken = Serializer.LoadString(LoadStream, "");
			   deviceId = Serializer.LoadString(LoadStream, "");
			   
			   return;
			}

			public int Load(byte[] Stream, int nOffset) throws IOException, XDRException {
			   // Rejects a null-free but out-of-range offset; a null array throws
			   // NullPointerException when its length is read.
			   if ((nOffset >= Stream.length) || (nOffset < 0)) {
			      throw new XDRException("ReqRegisterPushClient.Load() - Invalid value of offset");
			   }
	

			   ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
	
			   LoadStream.position(nOffset);
		
			   if (!bSubMessageFlag) {
				   int nTempMsgID = LoadStream.getInt();
				   if (nMsgID != nTempMsgID) {
					  throw new XDRException("ReqRegisterPushClient.Load() - Invalid message identifier");
				   }
			   }
			   Serializer.LoadMessage(LoadStream, header);
			   memberNo = Serializer.LoadLong(LoadStream);
			   gameNo = Serializer.LoadInt(LoadStream);
			   osNo = Serializer.LoadInt(LoadStream);
			   deviceToken = Serializer.LoadString(LoadStream, "");
			   deviceId = Serializer.LoadString(LoadStream, "");
			   
			   // The consumed count includes the variable-length strings, so it differs between
			   // instances with different string values.
			   return LoadStream.position() - nOffset;
			}

			public void SetSubMessageFlag(boolean bSubMessageFlag){ this.bSubMessageFlag = bSubMessageFlag; }
			public boolean GetSubMessageFlag(){ return bSubMessageFlag; }

			private boolean bSubMessageFlag = false;
			
		}
