/*
 * Encodes and decodes a request carrying a header and a single long member number. Every length,
 * save and load method handles the optional int message ID first, present only while the
 * sub-message flag is false, then the header and then the long. DataOutputStream and a newly
 * wrapped ByteBuffer both write that ID big-endian, so both save paths begin with the same four ID
 * bytes.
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

public class ReqNotifySyncMemberInfo implements IMessage
{
  public static final int nMsgID = 220803834;
  public ReqHeader header;
  public long memberNo;

  public ReqNotifySyncMemberInfo()
  {
    this.header = new ReqHeader();

    this.bSubMessageFlag = false;
  }

  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "ReqNotifySyncMemberInfo";
  }

  public int GetLength()
    throws XDRException
  {
    int nLength = 0;

    if (!this.bSubMessageFlag)
      nLength += Serializer.GetIntLength(220803834);

    nLength += Serializer.GetMessageLength(this.header);
    nLength += Serializer.GetLongLength(this.memberNo);

    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    DataOutputStream SaveStream = new DataOutputStream(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.writeInt(220803834);
    }

    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveLong(SaveStream, this.memberNo);
  }

  public byte[] Save()
    throws IOException, XDRException
  {
    // The array is never resized, so GetLength must count every field saved below.
    byte[] Stream = new byte[GetLength()];
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.putInt(220803834);
    }

    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveLong(SaveStream, this.memberNo);

    return Stream;
  }

  public void Load(InputStream Stream)
    throws IOException, XDRException
  {
    int nTempMsgID = 0;
    DataInputStream LoadStream = new DataInputStream(Stream);

    // With the flag set, the first bytes are read directly as the header, so a message saved with
    // its ID would be misread.
    if (!this.bSubMessageFlag) {
      nTempMsgID = LoadStream.readInt();

      if (220803834 != nTempMsgID) {
        throw new XDRException("CLoginReq.Load() - Invalid message identifier");
      }

    }

    Serializer.LoadMessage(LoadStream, this.header);
    this.memberNo = Serializer.LoadLong(LoadStream);
  }

  public int Load(byte[] Stream, int offset)
    throws IOException, XDRException
  {
    // Offset must lie in [0, length); an empty array always throws.
    if ((offset >= Stream.length) || (offset < 0))
    {
      throw new XDRException(
        "ReqNotifySyncMemberInfo.Load() - Invalid value of offset");
    }

    ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

    ((Buffer) LoadStream).position(offset);

    if (!this.bSubMessageFlag) {
      int nTempMsgID = LoadStream.getInt();

      if (220803834 != nTempMsgID) {
        throw new XDRException(
          "ReqNotifySyncMemberInfo.Load() - Invalid message identifier");
      }

    }

    Serializer.LoadMessage(LoadStream, this.header);
    this.memberNo = Serializer.LoadLong(LoadStream);

    // Bytes consumed from offset, e.g. offset 12 with reading ending at 52 gives 40.
    return LoadStream.position() - offset;
  }

  /**
   * Set this before calling GetLength, Save or Load, since each reads the flag to decide whether
   * the ID is included.
   */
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
