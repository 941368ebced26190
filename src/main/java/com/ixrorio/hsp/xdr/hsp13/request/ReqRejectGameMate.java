/*
 * Converts a request carrying a ReqHeader, an int gameNo and two longs, memberNo and opponent, to
 * and from bytes. Its field layout is identical to ReqProposeGameMate's, so only the leading
 * identifier tells the two apart on the wire. When bSubMessageFlag is set that identifier is
 * omitted and the encoded bytes of the two types cannot be distinguished. GetLength, the Save
 * overloads and the Load overloads must keep the same field order.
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

public class ReqRejectGameMate implements IMessage {

			/**
			 * Compared on load against the first four bytes; this value is what separates this
			 * request from ReqProposeGameMate when the identifier is present.
			 */
			static public final int nMsgID = (int)0x0F9EA1AA;

			public ReqHeader header = new ReqHeader();
			public int gameNo;
			public long memberNo;
			public long opponent;
			/** Default constructor*/
			public ReqRejectGameMate() {}

			public int GetID() {
			   return nMsgID;
			}
	
			public String GetName(){
			   return "ReqRejectGameMate";
			}	
	
			/**
			 * Must count the same fields in the same order as both Save overloads, because Save()
			 * sizes its array from this result.
			 */
			public int GetLength() throws XDRException {
			   int	nLength = 0;

			   if (!bSubMessageFlag) {
				   nLength += Serializer.GetIntLength(nMsgID);
			   }
			   nLength += Serializer.GetMessageLength(header);
			   nLength += Serializer.GetIntLength(gameNo);
			   nLength += Serializer.GetLongLength(memberNo);
			   nLength += Serializer.GetLongLength(opponent);
			   
			   return nLength;
			}
			
			public void Save(OutputStream Stream) throws IOException, XDRException {
			   DataOutputStream SaveStream = new DataOutputStream(Stream);

			   // The identifier is skipped when the flag is set, so the header starts at the very
			   // beginning of the output.
			   if (!bSubMessageFlag) {
				   SaveStream.writeInt(nMsgID);		   
			   }
			   Serializer.SaveMessage(SaveStream, header);
			   Serializer.SaveInt(SaveStream, gameNo);
			   Serializer.SaveLong(SaveStream, memberNo);
			   Serializer.SaveLong(SaveStream, opponent);
			   
			   return;
			}

			public byte[] Save() throws IOException, XDRException {
			   // Unlike the stream overload, this builds a fresh array each call and returns it,
			   // leaving no partial output on the caller's side.
			   byte[] Stream = new byte[GetLength()];
			   ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			   if (!bSubMessageFlag) {
				   SaveStream.putInt(nMsgID);
			   }
			   Serializer.SaveMessage(SaveStream, header);
			   Serializer.SaveInt(SaveStream, gameNo);
			   Serializer.SaveLong(SaveStream, memberNo);
			   Serializer.SaveLong(SaveStream, opponent);
			   
			   return Stream;
			}
			
			public void Load(InputStream Stream) throws IOException, XDRException {
			   DataInputStream LoadStream = new DataInputStream(Stream);

			   if (!bSubMessageFlag) {
				   // On a mismatch the four bytes are already consumed, and the exception leaves
				   // all fields unchanged.
				   int nTempMsgID = LoadStream.readInt();
				   if (nMsgID != nTempMsgID) {
				 	  throw new XDRException("CLoginReq.Load() - Invalid message identifier");
				   }			   
			   }
			   Serializer.LoadMessage(LoadStream, header);
			   // Fields are assigned as they are read, so an error partway leaves a mix of new and
			   // previous values.
			   gameNo = Serializer.LoadInt(LoadStream);
			   memberNo = Serializer.LoadLong(LoadStream);
			   opponent = Serializer.LoadLong(LoadStream);
			   
			   return;
			}

			public int Load(byte[] Stream, int nOffset) throws IOException, XDRException {
			   // An offset equal to the array length is rejected even though nothing could be read
			   // there anyway.
			   if ((nOffset >= Stream.length) || (nOffset < 0)) {
			      throw new XDRException("ReqRejectGameMate.Load() - Invalid value of offset");
			   }
	

			   ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
	
			   // Positioning at the offset lets this message be decoded from the middle of a
			   // larger array.
			   LoadStream.position(nOffset);
		
			   if (!bSubMessageFlag) {
				   int nTempMsgID = LoadStream.getInt();
				   if (nMsgID != nTempMsgID) {
					  throw new XDRException("ReqRejectGameMate.Load() - Invalid message identifier");
				   }
			   }
			   Serializer.LoadMessage(LoadStream, header);
			   gameNo = Serializer.LoadInt(LoadStream);
			   memberNo = Serializer.LoadLong(LoadStream);
			   opponent = Serializer.LoadLong(LoadStream);
			   
			   // Returns the number of bytes this message occupied starting at the offset, so a
			   // caller can advance to the next message.
			   return LoadStream.position() - nOffset;
			}

			public void SetSubMessageFlag(boolean bSubMessageFlag){ this.bSubMessageFlag = bSubMessageFlag; }
			public boolean GetSubMessageFlag(){ return bSubMessageFlag; }

			/**
			 * Defaults to false, so a new instance writes and requires the identifier.
			 */
			private boolean bSubMessageFlag = false;
			
		}
