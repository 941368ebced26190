/*
 * Holds a result code, an error key, an error message and a list of nested messages, and converts
 * them to and from a binary layout through the XDR Serializer. GetLength, both Save overloads and
 * both Load overloads walk the fields in the same order: optional message ID, result, errorKey,
 * errorMessage, element count, then each element. Any field that is added or moved must change in
 * all five together. The sub-message flag decides whether the leading ID is written and expected,
 * and the byte-array Save sizes its buffer from GetLength before writing.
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
import java.util.Vector;

public class ItemGiveDetailResult implements IMessage {
   public static final int nMsgID = 38104394;
   public int result;
   public String errorKey;
   public String errorMessage;
   /**
    * Raw Vector: Save and GetLength accept any IMessage element, but Load always refills it with
    * new ItemGiveDetailForRB instances, so other element types come back as that type after a
    * round trip through bytes.
    */
   public Vector itemGiveDetailForRBList = new Vector();
   /**
    * True when this message is nested inside another one and so carries no leading ID of its own;
    * the constructor starts it false.
    */
   private boolean bSubMessageFlag;

   public ItemGiveDetailResult() {
      this.bSubMessageFlag = false;
   }

   public int GetID() {
      return nMsgID;
   }

   public String GetName() {
      return "ItemGiveDetailResult";
   }

   public int GetLength() throws XDRException {
      int nLength = 0;
      if(!this.bSubMessageFlag) {
         nLength += Serializer.GetIntLength(38104394);
      }

      nLength += Serializer.GetIntLength(this.result);
      nLength += Serializer.GetStringLength(this.errorKey, "");
      nLength += Serializer.GetStringLength(this.errorMessage, "");
      // list element count
      nLength += 4;

      // Each element adds its own Serializer-computed length, so an empty list contributes only
      // the count added above; a non-IMessage element stops the sizing with an XDRException rather
      // than being skipped.
      for(int i = 0; i < this.itemGiveDetailForRBList.size(); ++i) {
         Object obj = this.itemGiveDetailForRBList.elementAt(i);
         if(!(obj instanceof IMessage)) {
            throw new XDRException("ItemGiveDetailResult.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
         }

         nLength += Serializer.GetMessageLength((IMessage)obj);
      }

      return nLength;
   }

   public void Save(OutputStream Stream) throws IOException, XDRException {
      DataOutputStream SaveStream = new DataOutputStream(Stream);
      if(!this.bSubMessageFlag) {
         SaveStream.writeInt(38104394);
      }

      Serializer.SaveInt(SaveStream, this.result);
      Serializer.SaveString(SaveStream, this.errorKey, "");
      Serializer.SaveString(SaveStream, this.errorMessage, "");
      // The count goes before the elements so Load knows how many to read back; an empty list
      // writes just a zero count.
      Serializer.SaveInt(SaveStream, this.itemGiveDetailForRBList.size());

      for(int i = 0; i < this.itemGiveDetailForRBList.size(); ++i) {
         Object obj = this.itemGiveDetailForRBList.elementAt(i);
         if(!(obj instanceof IMessage)) {
            throw new XDRException("ItemGiveDetailResult.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
         }

         Serializer.SaveMessage(SaveStream, (IMessage)obj);
      }

   }

   public byte[] Save() throws IOException, XDRException {
      // The array is exactly GetLength bytes, so GetLength must count every field written below,
      // or the writes run past the end of the array.
      byte[] Stream = new byte[this.GetLength()];
      ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
      if(!this.bSubMessageFlag) {
         SaveStream.putInt(38104394);
      }

      Serializer.SaveInt(SaveStream, this.result);
      Serializer.SaveString(SaveStream, this.errorKey, "");
      Serializer.SaveString(SaveStream, this.errorMessage, "");
      Serializer.SaveInt(SaveStream, this.itemGiveDetailForRBList.size());

      for(int i = 0; i < this.itemGiveDetailForRBList.size(); ++i) {
         Object obj = this.itemGiveDetailForRBList.elementAt(i);
         if(!(obj instanceof IMessage)) {
            throw new XDRException("ItemGiveDetailResult.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
         }

         Serializer.SaveMessage(SaveStream, (IMessage)obj);
      }

      // The whole wrapped array is returned, because the writes are meant to fill it exactly.
      return Stream;
   }

   public void Load(InputStream Stream) throws IOException, XDRException {
      DataInputStream LoadStream = new DataInputStream(Stream);
      // Only a top-level message carries the ID, and a mismatch stops loading before any field is
      // overwritten.
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.readInt();
         if(38104394 != nTempMsgID) {
            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
         }
      }

      this.result = Serializer.LoadInt(LoadStream);
      this.errorKey = Serializer.LoadString(LoadStream, "");
      this.errorMessage = Serializer.LoadString(LoadStream, "");
      // Clearing first keeps a reused instance from keeping elements of an earlier load; if a read
      // fails partway, the fields already read hold the new values.
      this.itemGiveDetailForRBList.clear();
      int itemGiveDetailForRBList_ItemCount = Serializer.LoadInt(LoadStream);

      for(int i = 0; i < itemGiveDetailForRBList_ItemCount; ++i) {
         ItemGiveDetailForRB Item = new ItemGiveDetailForRB();
         Serializer.LoadMessage(LoadStream, Item);
         this.itemGiveDetailForRBList.addElement(Item);
      }

   }

   public int Load(byte[] Stream, int offset) throws IOException, XDRException {
      // An offset equal to the array length is rejected too, so an empty array always throws.
      if(offset >= Stream.length || offset < 0) {
         throw new XDRException("ItemGiveDetailResult.Load() - Invalid value of offset");
      }

      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      ((Buffer) LoadStream).position(offset);
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.getInt();
         if(38104394 != nTempMsgID) {
            throw new XDRException("ItemGiveDetailResult.Load() - Invalid message identifier");
         }
      }

      this.result = Serializer.LoadInt(LoadStream);
      this.errorKey = Serializer.LoadString(LoadStream, "");
      this.errorMessage = Serializer.LoadString(LoadStream, "");
      this.itemGiveDetailForRBList.clear();
      int itemGiveDetailForRBList_ItemCount = Serializer.LoadInt(LoadStream);

      for(int i = 0; i < itemGiveDetailForRBList_ItemCount; ++i) {
         ItemGiveDetailForRB Item = new ItemGiveDetailForRB();
         Serializer.LoadMessage(LoadStream, Item);
         this.itemGiveDetailForRBList.addElement(Item);
      }

      // Returns the bytes consumed: for example, starting at offset 10 and ending at position 58
      // gives 48, which a caller adds to offset to reach the next message.
      return LoadStream.position() - offset;
   }

   /**
    * The writer and the reader must set this the same way, because it decides whether the first
    * four bytes are an ID or the result field.
    */
   public void SetSubMessageFlag(boolean bSubMessageFlag) {
      this.bSubMessageFlag = bSubMessageFlag;
   }

   public boolean GetSubMessageFlag() {
      return this.bSubMessageFlag;
   }
}
