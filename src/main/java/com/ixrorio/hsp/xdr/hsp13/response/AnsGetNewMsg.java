/*
 * Encodes and decodes a response made of a response header followed by one int count. GetLength
 * adds up the same fields, in the same order, that both Save methods write, and both Load methods
 * read them back in that order. The leading message ID is written and checked only while the
 * sub-message flag is false. Save() sizes its array from GetLength, so a field added to one must
 * be added to the other.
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
import java.nio.ByteBuffer;

/**
 * 안부 신규 메시지 요청에 대한 응답 메시지
 *
 */
public class AnsGetNewMsg implements IMessage
{
   /**
    * The methods below repeat this value as a literal, both when writing the first int and when
    * checking it on load, so every copy must stay equal.
    */
   public static final int nMsgID = 124241722;

   public AnsHeader header;
   public int msgCount;

   /**
    * When true, each method leaves out the leading message ID, from the size, the output and the
    * input alike. It starts false.
    */
   private boolean bSubMessageFlag;

   public AnsGetNewMsg() 
   {
     this.header = new AnsHeader();

     this.bSubMessageFlag = false;

   }


   public int GetID()
   {
     return nMsgID;
   }

   public String GetName()
   {
     return "AnsGetNewMsg";
   }

   public int GetLength()
     throws XDRException
   {
     // Counts the ID only when Save will write it, then the header and the count.
     int nLength = 0;
     if (!this.bSubMessageFlag)
     {
       nLength += Serializer.GetIntLength(124241722);
     }
     nLength += Serializer.GetMessageLength(this.header);
     nLength += Serializer.GetIntLength(this.msgCount);
     return nLength;
   }

   public void Save(OutputStream Stream)
     throws IOException, XDRException
   {
      DataOutputStream SaveStream = new DataOutputStream(Stream);
      if (!this.bSubMessageFlag)
      {
         SaveStream.writeInt(124241722);
      }
      Serializer.SaveMessage(SaveStream, this.header);
      Serializer.SaveInt(SaveStream, this.msgCount);
   }

   public byte[] Save()
     throws IOException, XDRException
   {
      // The array is exactly GetLength bytes long, so anything written here but not counted there
      // would not fit.
      byte[] Stream = new byte[GetLength()];
      ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
      if (!this.bSubMessageFlag)
      {
         SaveStream.putInt(124241722);
      }

      Serializer.SaveMessage(SaveStream, this.header);
      Serializer.SaveInt(SaveStream, this.msgCount);
     return Stream;
   }

   public void Load(InputStream Stream)
     throws IOException, XDRException
   {
     DataInputStream LoadStream = new DataInputStream(Stream);
     if (!this.bSubMessageFlag)
     {
       int nTempMsgID = LoadStream.readInt();
       // A mismatch throws before the header is read, so header and msgCount keep their earlier
       // values.
       if (124241722 != nTempMsgID)
       {
         throw new XDRException("CLoginReq.Load() - Invalid message identifier");
       }
     }
     Serializer.LoadMessage(LoadStream, this.header);
     this.msgCount = Serializer.LoadInt(LoadStream);
   }

   public int Load(byte[] Stream, int offset)
     throws IOException, XDRException
   {
      // An offset equal to the array length is rejected as well, so an empty array always fails
      // here.
      if ((offset >= Stream.length) || (offset < 0))
      {
         throw new XDRException("AnsGetNewMsg.Load() - Invalid value of offset");
      }
      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      LoadStream.position(offset);
      if (!this.bSubMessageFlag)
      {
         int nTempMsgID = LoadStream.getInt();
          if (124241722 != nTempMsgID)
          {
             throw new XDRException("AnsGetNewMsg.Load() - Invalid message identifier");
          }
      }

       Serializer.LoadMessage(LoadStream, this.header);
       this.msgCount = Serializer.LoadInt(LoadStream);

      // Gives the number of bytes consumed from offset, so a caller can resume parsing at offset
      // plus this value.
      return LoadStream.position() - offset;
   }

   /**
    * Set it to the same value on the writing and reading sides before any size, save or load call,
    * because it changes the byte layout.
    */
   public void SetSubMessageFlag(boolean bSubMessageFlag)
   {
      this.bSubMessageFlag = bSubMessageFlag;
   }

   public boolean GetSubMessageFlag()
   {
      return this.bSubMessageFlag;
   }
}
