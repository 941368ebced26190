/*
 * Converts a response made of a header and a single integer count to and from bytes, through
 * either a stream or a byte array. The fields go out as the message ID (skipped while the
 * sub-message flag is set), the header and then count. GetLength adds the same fields, so Save()
 * can allocate an exact array, and the Load forms read them in that order.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class AnsGetRelationCount implements IMessage {
  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "AnsGetRelationCount";
  }

  public AnsHeader header = new AnsHeader();
  /**
   * The only payload after the header, written as the final integer.
   */
  public int count;
  public static final int nMsgID = 69758730;

  public AnsGetRelationCount() {
  }

  /**
   * When true, the message ID is left out of the length, the written bytes and the expected input;
   * false by default.
   */
  private boolean bSubMessageFlag = false;

  public int GetLength() throws XDRException {
    int nLength = 0;
    if (!this.bSubMessageFlag) {
      nLength += Serializer.GetIntLength(nMsgID);
    }
    nLength += Serializer.GetMessageLength(this.header);
    nLength += Serializer.GetIntLength(this.count);
    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    java.io.DataOutputStream SaveStream = new java.io.DataOutputStream(Stream);
    if (!this.bSubMessageFlag) {
      SaveStream.writeInt(nMsgID);
    }
    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveInt(SaveStream, this.count);
  }

  public byte[] Save() throws IOException, XDRException {
    // The array is exactly GetLength() bytes, so the header's reported length must match what
    // SaveMessage writes for it.
    byte[] Stream = new byte[GetLength()];
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
    if (!this.bSubMessageFlag) {
      SaveStream.putInt(nMsgID);
    }
    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveInt(SaveStream, this.count);
    return Stream;
  }

  public void Load(InputStream Stream) throws IOException, XDRException {
    java.io.DataInputStream LoadStream = new java.io.DataInputStream(Stream);
    if (!this.bSubMessageFlag) {
      int nTempMsgID = LoadStream.readInt();
      // A wrong ID throws before the header or count is read, leaving both fields unchanged.
      if (nMsgID != nTempMsgID)
        throw new XDRException(
            "CLoginReq.Load() - Invalid message identifier");
    }
    Serializer.LoadMessage(LoadStream, this.header);
    this.count = Serializer.LoadInt(LoadStream);
  }

  public int Load(byte[] Stream, int offset) throws IOException, XDRException {
    // The offset must be between 0 and length minus 1, so an empty array is always rejected.
    if ((offset < Stream.length) && (offset >= 0)) {
      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      LoadStream.position(offset);
      if (!this.bSubMessageFlag) {
        int nTempMsgID = LoadStream.getInt();
        if (nMsgID != nTempMsgID)
          throw new XDRException(
              "AnsGetRelationCount.Load() - Invalid message identifier");
      }
      Serializer.LoadMessage(LoadStream, this.header);
      this.count = Serializer.LoadInt(LoadStream);
      // Returns the bytes consumed; from offset 8 to a final position of 32 the result is 24.
      return LoadStream.position() - offset;
    } else {
      throw new XDRException(
          "AnsGetRelationCount.Load() - Invalid value of offset");
    }
  }

  public void SetSubMessageFlag(boolean bSubMessageFlag) {
    this.bSubMessageFlag = bSubMessageFlag;
  }

  public boolean GetSubMessageFlag() {
    return this.bSubMessageFlag;
  }
}
