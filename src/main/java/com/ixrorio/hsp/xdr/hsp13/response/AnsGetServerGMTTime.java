/*
 * Converts a reply made of a response header and one string to and from a stream or a byte array.
 * Fields go in a fixed order: the message ID int, then the header, then the string. The ID is left
 * out when the sub-message flag is set. GetLength adds up the same fields that Save writes. Save()
 * sizes its array from that sum, so the length and save code must change together.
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

public class AnsGetServerGMTTime implements IMessage {
  /**
   * Written first as a big-endian int by both DataOutputStream and the default-order ByteBuffer,
   * so both save paths give the same leading bytes; Load rejects any other value.
   */
  public final static int nMsgID = 7595578;

  public AnsHeader header = new AnsHeader();
  public String serverGMTTime;

  /**
   * Starts false, so a new instance writes and expects the ID; the writer and the reader must hold
   * the same value or every later field is misread.
   */
  private boolean bSubMessageFlag = false;

  public AnsGetServerGMTTime() {
  }

  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "AnsGetServerGMTTime";
  }

  public int GetLength() throws XDRException {
    int nLength = 0;

    if (!bSubMessageFlag) {
      nLength += Serializer.GetIntLength(nMsgID);
    }

    nLength += Serializer.GetMessageLength(header);
    nLength += Serializer.GetStringLength(serverGMTTime, "");


    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    DataOutputStream SaveStream = new DataOutputStream(Stream);

    if (!bSubMessageFlag) {
      SaveStream.writeInt(nMsgID);
    }

    Serializer.SaveMessage(SaveStream, header);
    Serializer.SaveString(SaveStream, serverGMTTime, "");
    
  }

  public byte[] Save() throws IOException, XDRException {
    // The array is exactly this size, so if Save writes more than GetLength counts, ByteBuffer
    // throws BufferOverflowException, and if it writes less, the trailing bytes stay zero.
    int nLength = GetLength();
    byte Stream[] = new byte[nLength];
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    if (!bSubMessageFlag) {
      SaveStream.putInt(nMsgID);
    }

    Serializer.SaveMessage(SaveStream, header);
    Serializer.SaveString(SaveStream, serverGMTTime, "");

    return Stream;
  }

  public void Load(InputStream Stream) throws IOException, XDRException {
    DataInputStream LoadStream = new DataInputStream(Stream);

    if (!bSubMessageFlag) {
      int nTempMsgID = LoadStream.readInt();
      if (nMsgID != nTempMsgID) {
        throw new XDRException("CLoginReq.Load() - Invalid message identifier");
      }
    }

    Serializer.LoadMessage(LoadStream, header);
    serverGMTTime = Serializer.LoadString(LoadStream, "");
  }

  /**
   * Returns the bytes consumed; for example, a start at offset 10 that ends at position 42 returns
   * 32. An offset equal to the array length is rejected, so an empty array always fails.
   */
  public int Load(byte[] Stream, int offset) throws IOException, XDRException {
    if (offset >= Stream.length || offset < 0) {
      throw new XDRException("AnsGetServerGMTTime.Load() - Invalid value of offset");
    }
    ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
    LoadStream.position(offset);

    if (!bSubMessageFlag) {
      int nTempMsgID = LoadStream.getInt();
      if (nMsgID != nTempMsgID) {
        throw new XDRException("AnsGetServerGMTTime.Load() - Invalid message identifier");
      }
    }

    Serializer.LoadMessage(LoadStream, header);
    serverGMTTime = Serializer.LoadString(LoadStream, "");
    
    return LoadStream.position() - offset;
  }

  public void SetSubMessageFlag(boolean bflag) {
    bSubMessageFlag = bflag;
  }

  public boolean GetSubMessageFlag() {
    return bSubMessageFlag;
  }

}
