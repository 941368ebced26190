/*
 * Carries a display name, mid, photo URL and member number, and moves them through the XDR
 * Serializer in that fixed order. GetLength, both Save overloads and both Load overloads must list
 * the fields identically, or bytes written by one side are read into the wrong fields. The
 * sub-message flag controls whether the message ID leads the encoding, which lets this profile be
 * embedded in a larger message without its own ID.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LineProfile implements IMessage {
   public static final int nMsgID = 39758522;
   public String displayName;
   public String mid;
   public String photoUrl;
   public long memberNo;
   /**
    * Starts false, so a fresh instance reads and writes the leading ID unless a caller turns this
    * on.
    */
   private boolean bSubMessageFlag;

   public LineProfile() {
      this.bSubMessageFlag = false;
   }

   public int GetID() {
      return nMsgID;
   }

   public String GetName() {
      return "LineProfile";
   }

   /**
    * Sums the same fields in the same order that Save writes them; the byte-array Save depends on
    * this total matching exactly.
    */
   public int GetLength() throws XDRException {
      int nLength = 0;
      if(!this.bSubMessageFlag) {
         nLength += Serializer.GetIntLength(39758522);
      }

      nLength += Serializer.GetStringLength(this.displayName, "");
      nLength += Serializer.GetStringLength(this.mid, "");
      nLength += Serializer.GetStringLength(this.photoUrl, "");
      nLength += Serializer.GetLongLength(this.memberNo);
      return nLength;
   }

   public void Save(OutputStream Stream) throws IOException, XDRException {
      DataOutputStream SaveStream = new DataOutputStream(Stream);
      if(!this.bSubMessageFlag) {
         // The ID written here is the same value as nMsgID, and Load checks for it.
         SaveStream.writeInt(39758522);
      }

      Serializer.SaveString(SaveStream, this.displayName, "");
      Serializer.SaveString(SaveStream, this.mid, "");
      Serializer.SaveString(SaveStream, this.photoUrl, "");
      Serializer.SaveLong(SaveStream, this.memberNo);
   }

   public byte[] Save() throws IOException, XDRException {
      // The buffer is sized from GetLength, so a field written here but not counted there would
      // not fit.
      byte[] Stream = new byte[this.GetLength()];
      ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
      if(!this.bSubMessageFlag) {
         SaveStream.putInt(39758522);
      }

      Serializer.SaveString(SaveStream, this.displayName, "");
      Serializer.SaveString(SaveStream, this.mid, "");
      Serializer.SaveString(SaveStream, this.photoUrl, "");
      Serializer.SaveLong(SaveStream, this.memberNo);
      return Stream;
   }

   public void Load(InputStream Stream) throws IOException, XDRException {
      DataInputStream LoadStream = new DataInputStream(Stream);
      // With the flag off the first int must match the ID, or loading stops before any field
      // changes.
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.readInt();
         if(39758522 != nTempMsgID) {
            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
         }
      }

      this.displayName = Serializer.LoadString(LoadStream, "");
      this.mid = Serializer.LoadString(LoadStream, "");
      this.photoUrl = Serializer.LoadString(LoadStream, "");
      this.memberNo = Serializer.LoadLong(LoadStream);
   }

   public int Load(byte[] Stream, int offset) throws IOException, XDRException {
      // Offsets past the end or below zero fail at once, and so does any offset into an empty
      // array.
      if(offset >= Stream.length || offset < 0) {
         throw new XDRException("LineProfile.Load() - Invalid value of offset");
      }

      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      ((Buffer) LoadStream).position(offset);
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.getInt();
         if(39758522 != nTempMsgID) {
            throw new XDRException("LineProfile.Load() - Invalid message identifier");
         }
      }

      this.displayName = Serializer.LoadString(LoadStream, "");
      this.mid = Serializer.LoadString(LoadStream, "");
      this.photoUrl = Serializer.LoadString(LoadStream, "");
      this.memberNo = Serializer.LoadLong(LoadStream);
      // The difference between the final position and offset is the encoded size, which a caller
      // can use to step to whatever follows in the array.
      return LoadStream.position() - offset;
   }

   public void SetSubMessageFlag(boolean bSubMessageFlag) {
      this.bSubMessageFlag = bSubMessageFlag;
   }

   public boolean GetSubMessageFlag() {
      return this.bSubMessageFlag;
   }
}
