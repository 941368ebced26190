/*
 * Encodes and decodes a request made of a header followed by a list of long mail numbers held in a
 * raw Vector. On the wire the list is an int element count followed by each value, and the
 * optional message ID precedes the header only while the sub-message flag is false. GetLength and
 * both Save methods require every element to be a Long and throw XDRException otherwise, while
 * both Load methods replace the list contents with newly read Long values.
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
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

public class ReqModifyGameMailReceivedTime implements IMessage
{
  public static final int nMsgID = 240211162;
  public ReqHeader header;
  /**
   * Raw Vector: any object can be added, but only Long elements can be measured or saved.
   */
  public Vector mailNoList;

  public ReqModifyGameMailReceivedTime()
  {
    this.header = new ReqHeader();
    this.mailNoList = new Vector();

    this.bSubMessageFlag = false;
  }

  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "ReqModifyGameMailReceivedTime";
  }

  public int GetLength()
    throws XDRException
  {
    int nLength = 0;

    if (!this.bSubMessageFlag)
      nLength += Serializer.GetIntLength(240211162);

    // the extra 4 bytes hold the list's element count
    nLength += Serializer.GetMessageLength(this.header) + 4;

    // Each element adds one long length; an empty list adds only the 4-byte count, so the total is
    // then just the ID length plus the header length plus 4.
    for (int i = 0; i < this.mailNoList.size(); i++) {
      Object obj = this.mailNoList.elementAt(i);

      if (!(obj instanceof Long)) {
        throw new XDRException(
          "ReqModifyGameMailReceivedTime.GetLength() - Invalid element type. Element type must be Long.");
      }

      nLength += Serializer.GetLongLength(((Long)obj).longValue());
    }

    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    DataOutputStream SaveStream = new DataOutputStream(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.writeInt(240211162);
    }

    Serializer.SaveMessage(SaveStream, this.header);
    // The count is written before any element is type-checked, so a stream save that meets a
    // non-Long element throws after the ID, header, count and earlier elements have already gone
    // to the stream.
    Serializer.SaveInt(SaveStream, this.mailNoList.size());

    for (int i = 0; i < this.mailNoList.size(); i++) {
      Object obj = this.mailNoList.elementAt(i);

      if (!(obj instanceof Long)) {
        throw new XDRException(
          "ReqModifyGameMailReceivedTime.GetLength() - Invalid element type. Element type must be Long.");
      }

      Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
    }
  }

  public byte[] Save()
    throws IOException, XDRException
  {
    // GetLength runs first and rejects non-Long elements before anything is written into the
    // array.
    byte[] Stream = new byte[GetLength()];
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.putInt(240211162);
    }

    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveInt(SaveStream, this.mailNoList.size());

    for (int i = 0; i < this.mailNoList.size(); i++) {
      Object obj = this.mailNoList.elementAt(i);

      if (!(obj instanceof Long)) {
        throw new XDRException(
          "ReqModifyGameMailReceivedTime.GetLength() - Invalid element type. Element type must be Long.");
      }

      Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
    }

    return Stream;
  }

  public void Load(InputStream Stream)
    throws IOException, XDRException
  {
    int nTempMsgID = 0;
    DataInputStream LoadStream = new DataInputStream(Stream);

    if (!this.bSubMessageFlag) {
      nTempMsgID = LoadStream.readInt();

      if (240211162 != nTempMsgID) {
        throw new XDRException("CLoginReq.Load() - Invalid message identifier");
      }

    }

    Serializer.LoadMessage(LoadStream, this.header);

    // Clearing first makes a load replace rather than append to existing entries; a read count of
    // zero or less leaves the list empty.
    this.mailNoList.clear();

    int mailNoList_ItemCount = Serializer.LoadInt(LoadStream);

    for (int i = 0; i < mailNoList_ItemCount; i++) {
      Long Item = new Long(Serializer.LoadLong(LoadStream));
      this.mailNoList.addElement(Item);
    }
  }

  public int Load(byte[] Stream, int offset)
    throws IOException, XDRException
  {
    // Offset must be within [0, length), so an empty array always throws.
    if ((offset >= Stream.length) || (offset < 0))
    {
      throw new XDRException(
        "ReqModifyGameMailReceivedTime.Load() - Invalid value of offset");
    }

    ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

    ((Buffer) LoadStream).position(offset);

    if (!this.bSubMessageFlag) {
      int nTempMsgID = LoadStream.getInt();

      if (240211162 != nTempMsgID) {
        throw new XDRException(
          "ReqModifyGameMailReceivedTime.Load() - Invalid message identifier");
      }

    }

    Serializer.LoadMessage(LoadStream, this.header);

    this.mailNoList.clear();

    int mailNoList_ItemCount = Serializer.LoadInt(LoadStream);

    for (int i = 0; i < mailNoList_ItemCount; i++) {
      Long Item = new Long(Serializer.LoadLong(LoadStream));
      this.mailNoList.addElement(Item);
    }

    // Returns bytes consumed, e.g. from offset 16 with reading ending at position 88, returns 72.
    return LoadStream.position() - offset;
  }

  public void SetSubMessageFlag(boolean bSubMessageFlag)
  {
    this.bSubMessageFlag = bSubMessageFlag;
  }

  public boolean GetSubMessageFlag()
  {
    return this.bSubMessageFlag;
  }

  private boolean bSubMessageFlag;
}
