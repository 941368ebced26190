/*
 * Stores a long key with two strings, value and reserved, and serializes them in that order
 * through the XDR Serializer. The long is written first, so a reader that skips the optional ID
 * sees its eight bytes before either string. GetLength must stay in step with both Save overloads,
 * because the byte-array Save allocates exactly that many bytes. The sub-message flag, off by
 * default, controls whether the message ID leads the encoding.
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

public class LoginAutoInfoNext implements IMessage {
   public static final int nMsgID = 39720778;
   public long key;
   public String value;
   public String reserved;
   private boolean bSubMessageFlag;

   public LoginAutoInfoNext() {
      this.bSubMessageFlag = false;
   }

   public int GetID() {
      return nMsgID;
   }

   public String GetName() {
      return "LoginAutoInfoNext";
   }

   /**
    * The size includes the ID only for a top-level message; a nested one is that much shorter.
    */
   public int GetLength() throws XDRException {
      int nLength = 0;
      if(!this.bSubMessageFlag) {
         nLength += Serializer.GetIntLength(39720778);
      }

      nLength += Serializer.GetLongLength(this.key);
      nLength += Serializer.GetStringLength(this.value, "");
      nLength += Serializer.GetStringLength(this.reserved, "");
      return nLength;
   }

   public void Save(OutputStream Stream) throws IOException, XDRException {
      DataOutputStream SaveStream = new DataOutputStream(Stream);
      if(!this.bSubMessageFlag) {
         SaveStream.writeInt(39720778);
      }

      Serializer.SaveLong(SaveStream, this.key);
      Serializer.SaveString(SaveStream, this.value, "");
      Serializer.SaveString(SaveStream, this.reserved, "");
   }

   public byte[] Save() throws IOException, XDRException {
      // The writes below must fit exactly in GetLength bytes, so any new field needs both a length
      // term and a matching save.
      byte[] Stream = new byte[this.GetLength()];
      ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
      if(!this.bSubMessageFlag) {
         SaveStream.putInt(39720778);
      }

      Serializer.SaveLong(SaveStream, this.key);
      Serializer.SaveString(SaveStream, this.value, "");
      Serializer.SaveString(SaveStream, this.reserved, "");
      return Stream;
   }

   public void Load(InputStream Stream) throws IOException, XDRException {
      DataInputStream LoadStream = new DataInputStream(Stream);
      // Reads the ID only when this is not a sub-message, so embedded copies must have the flag
      // set before Load is called.
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.readInt();
         if(39720778 != nTempMsgID) {
            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
         }
      }

      this.key = Serializer.LoadLong(LoadStream);
      this.value = Serializer.LoadString(LoadStream, "");
      this.reserved = Serializer.LoadString(LoadStream, "");
   }

   public int Load(byte[] Stream, int offset) throws IOException, XDRException {
      // Rejects an offset at or past the end and any negative offset before wrapping the array.
      if(offset >= Stream.length || offset < 0) {
         throw new XDRException("LoginAutoInfoNext.Load() - Invalid value of offset");
      }

      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      ((Buffer) LoadStream).position(offset);
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.getInt();
         if(39720778 != nTempMsgID) {
            throw new XDRException("LoginAutoInfoNext.Load() - Invalid message identifier");
         }
      }

      // Fields are read in the order Save wrote them: key, value, reserved.
      this.key = Serializer.LoadLong(LoadStream);
      this.value = Serializer.LoadString(LoadStream, "");
      this.reserved = Serializer.LoadString(LoadStream, "");
      // Returns how many bytes this message took, counted from offset.
      return LoadStream.position() - offset;
   }

   public void SetSubMessageFlag(boolean bSubMessageFlag) {
      this.bSubMessageFlag = bSubMessageFlag;
   }

   public boolean GetSubMessageFlag() {
      return this.bSubMessageFlag;
   }
}
