/*
 * Converts a response made of a header, a list of mail entries and a trailing total count to and
 * from binary form, through either a stream or a byte array. The layout is fixed: the message ID
 * (dropped while the sub-message flag is set), then the header, the element count, each element
 * and finally totalCount. GetLength adds up exactly these parts so that Save() can allocate its
 * array before writing. Both Load forms read the parts back in the same order.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

public class AnsGetReceivedGameMails4 implements IMessage {
  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "AnsGetReceivedGameMails4";
  }

  public AnsHeader header = new AnsHeader();
  /**
   * Save and GetLength accept any IMessage element and throw XDRException for anything else, while
   * both Load forms refill it only with new Mail objects.
   */
  public Vector mailList = new Vector();
  /**
   * Written after the list, so it is the last field of the encoding and is read back only once
   * every element has been loaded.
   */
  public int totalCount;
  public static final int nMsgID = 73847210;

  public AnsGetReceivedGameMails4() {
  }

  /**
   * When true, the leading message ID is left out of GetLength, both Save forms and both Load
   * forms; it starts out false.
   */
  private boolean bSubMessageFlag = false;

  public int GetLength() throws XDRException {
    int nLength = 0;
    if (!this.bSubMessageFlag) {
      nLength += Serializer.GetIntLength(nMsgID);
    }
    nLength += Serializer.GetMessageLength(this.header);
    // Four bytes for the element count that Save writes ahead of the elements, so an empty list
    // still costs these 4 bytes.
    nLength += 4;
    for (int i = 0; i < mailList.size(); i++) {
      Object obj = mailList.elementAt(i);
      if (obj instanceof IMessage) {
        nLength += Serializer.GetMessageLength((IMessage) obj);
      } else
        throw new XDRException(
            "AnsGetReceivedGameMails4.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
    }
    nLength += Serializer.GetIntLength(this.totalCount);
    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    java.io.DataOutputStream SaveStream = new java.io.DataOutputStream(Stream);
    if (!this.bSubMessageFlag) {
      SaveStream.writeInt(nMsgID);
    }
    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveInt(SaveStream, mailList.size());
    for (int i = 0; i < mailList.size(); i++) {
      Object obj = mailList.elementAt(i);
      if (obj instanceof IMessage) {
        Serializer.SaveMessage(SaveStream, (IMessage) obj);
      } else
        throw new XDRException(
            "AnsGetReceivedGameMails4.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
    }
    Serializer.SaveInt(SaveStream, this.totalCount);
  }

  public byte[] Save() throws IOException, XDRException {
    // The array is exactly GetLength() bytes, so each element's GetMessageLength must match what
    // SaveMessage writes for it, or the ByteBuffer runs out of room partway through.
    byte[] Stream = new byte[GetLength()];
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
    if (!this.bSubMessageFlag) {
      SaveStream.putInt(nMsgID);
    }
    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveInt(SaveStream, mailList.size());
    for (int i = 0; i < mailList.size(); i++) {
      Object obj = mailList.elementAt(i);
      if (obj instanceof IMessage) {
        Serializer.SaveMessage(SaveStream, (IMessage) obj);
      } else
        throw new XDRException(
            "AnsGetReceivedGameMails4.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
    }
    Serializer.SaveInt(SaveStream, this.totalCount);
    return Stream;
  }

  public void Load(InputStream Stream) throws IOException, XDRException {
    java.io.DataInputStream LoadStream = new java.io.DataInputStream(Stream);
    if (!this.bSubMessageFlag) {
      int nTempMsgID = LoadStream.readInt();
      // The ID is checked before the header is read, so a wrong ID throws before any field of this
      // object changes.
      if (nMsgID != nTempMsgID)
        throw new XDRException(
            "CLoginReq.Load() - Invalid message identifier");
    }
    Serializer.LoadMessage(LoadStream, this.header);
    // Clearing first makes a repeated Load replace the list rather than append to it.
    mailList.clear();
    // The count comes from the input, so zero or a negative value leaves the list empty because
    // the loop never runs.
    int mailList_ItemCount = Serializer.LoadInt(LoadStream);
    for (int i = 0; i < mailList_ItemCount; i++) {
      Mail Item = new Mail();
      Serializer.LoadMessage(LoadStream, Item);
      mailList.addElement(Item);
    }
    this.totalCount = Serializer.LoadInt(LoadStream);
  }

  public int Load(byte[] Stream, int offset) throws IOException, XDRException {
    // The offset must lie between 0 and length minus 1, so an empty array always throws here.
    if ((offset < Stream.length) && (offset >= 0)) {
      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      LoadStream.position(offset);
      if (!this.bSubMessageFlag) {
        int nTempMsgID = LoadStream.getInt();
        if (nMsgID != nTempMsgID)
          throw new XDRException(
              "AnsGetReceivedGameMails4.Load() - Invalid message identifier");
      }
      Serializer.LoadMessage(LoadStream, this.header);
      mailList.clear();
      int mailList_ItemCount = Serializer.LoadInt(LoadStream);
      for (int i = 0; i < mailList_ItemCount; i++) {
        Mail Item = new Mail();
        Serializer.LoadMessage(LoadStream, Item);
        mailList.addElement(Item);
      }
      this.totalCount = Serializer.LoadInt(LoadStream);
      // Returns the number of bytes consumed; for example, starting at offset 10 and ending at
      // position 58 gives 48, which tells a caller where the next data begins.
      return LoadStream.position() - offset;
    } else {
      throw new XDRException(
          "AnsGetReceivedGameMails4.Load() - Invalid value of offset");
    }
  }

  public void SetSubMessageFlag(boolean bSubMessageFlag) {
    this.bSubMessageFlag = bSubMessageFlag;
  }

  public boolean GetSubMessageFlag() {
    return this.bSubMessageFlag;
  }
}
