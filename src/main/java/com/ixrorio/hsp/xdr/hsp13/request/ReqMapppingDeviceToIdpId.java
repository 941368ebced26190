/*
 * Encodes and decodes a request that holds only a common request header, either through a
 * DataOutputStream/DataInputStream or through a ByteBuffer over a byte array. While the
 * sub-message flag is false, each path writes or expects the int message ID before the header, so
 * reader and writer must agree on the flag. Save() fills an array of exactly GetLength bytes, and
 * Load(byte[], int) returns how many bytes it read so a caller can advance its offset.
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

public class ReqMapppingDeviceToIdpId implements IMessage
{
  /**
   * The same value is also written as a literal in GetLength, both Save methods and both Load
   * methods, so changing the ID means changing every one of them.
   */
  public static final int nMsgID = 69160586;
  public ReqHeader header;

  public ReqMapppingDeviceToIdpId()
  {
    this.header = new ReqHeader();

    this.bSubMessageFlag = false;
  }

  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "ReqMapppingDeviceToIdpId";
  }

  public int GetLength()
    throws XDRException
  {
    int nLength = 0;

    if (!this.bSubMessageFlag)
      nLength += Serializer.GetIntLength(69160586);

    nLength += Serializer.GetMessageLength(this.header);

    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    DataOutputStream SaveStream = new DataOutputStream(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.writeInt(69160586);
    }

    Serializer.SaveMessage(SaveStream, this.header);
  }

  public byte[] Save()
    throws IOException, XDRException
  {
    byte[] Stream = new byte[GetLength()];
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.putInt(69160586);
    }

    Serializer.SaveMessage(SaveStream, this.header);

    return Stream;
  }

  public void Load(InputStream Stream)
    throws IOException, XDRException
  {
    int nTempMsgID = 0;
    DataInputStream LoadStream = new DataInputStream(Stream);

    if (!this.bSubMessageFlag) {
      nTempMsgID = LoadStream.readInt();

      if (69160586 != nTempMsgID) {
        throw new XDRException("CLoginReq.Load() - Invalid message identifier");
      }

    }

    Serializer.LoadMessage(LoadStream, this.header);
  }

  public int Load(byte[] Stream, int offset)
    throws IOException, XDRException
  {
    // Offset must lie in [0, length); an offset equal to the length is rejected too, so an empty
    // array always throws here.
    if ((offset >= Stream.length) || (offset < 0))
    {
      throw new XDRException(
        "ReqMapppingDeviceToIdpId.Load() - Invalid value of offset");
    }

    ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

    ((Buffer) LoadStream).position(offset);

    if (!this.bSubMessageFlag) {
      int nTempMsgID = LoadStream.getInt();

      if (69160586 != nTempMsgID) {
        throw new XDRException(
          "ReqMapppingDeviceToIdpId.Load() - Invalid message identifier");
      }

    }

    Serializer.LoadMessage(LoadStream, this.header);

    // Bytes consumed, e.g. offset 10 with the header ending at position 46 returns 36.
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
