/*
 * Encodes and decodes a request carrying a header, three longs (mail number, sender and receiver
 * member numbers), an int content type and a string content. GetLength, both Save methods and both
 * Load methods process the fields in one fixed order: optional message ID, header, the three
 * longs, content type, content. The ID is written and checked only while the sub-message flag is
 * false, so the reading object's flag must match the one used when writing.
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

public class ReqModifyGameMail2 implements IMessage
{
  /**
   * Also written as a literal in GetLength, both Save methods and both Load methods; those
   * literals must stay equal to this constant.
   */
  public static final int nMsgID = 220844154;
  public ReqHeader header;
  public long mailNo;
  public long senderMemberNo;
  public long receiverMemberNo;
  public int contentType;
  public String content;

  public ReqModifyGameMail2()
  {
    this.header = new ReqHeader();

    this.bSubMessageFlag = false;
  }

  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "ReqModifyGameMail2";
  }

  public int GetLength()
    throws XDRException
  {
    int nLength = 0;

    if (!this.bSubMessageFlag)
      nLength += Serializer.GetIntLength(220844154);

    nLength += Serializer.GetMessageLength(this.header);
    // The three long lengths follow the save order; swapping sender and receiver here leaves the
    // total unchanged, but swapping them in only Save or only Load would exchange the two numbers
    // without any error.
    nLength += Serializer.GetLongLength(this.mailNo);
    nLength += Serializer.GetLongLength(this.senderMemberNo);
    nLength += Serializer.GetLongLength(this.receiverMemberNo);
    nLength += Serializer.GetIntLength(this.contentType);
    nLength += Serializer.GetStringLength(this.content, "");

    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    DataOutputStream SaveStream = new DataOutputStream(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.writeInt(220844154);
    }

    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveLong(SaveStream, this.mailNo);
    Serializer.SaveLong(SaveStream, this.senderMemberNo);
    Serializer.SaveLong(SaveStream, this.receiverMemberNo);
    Serializer.SaveInt(SaveStream, this.contentType);
    Serializer.SaveString(SaveStream, this.content, "");
  }

  public byte[] Save()
    throws IOException, XDRException
  {
    // The array is sized from GetLength and never grown, so any field saved here but not counted
    // there cannot fit in the ByteBuffer.
    byte[] Stream = new byte[GetLength()];
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    if (!this.bSubMessageFlag) {
      SaveStream.putInt(220844154);
    }

    Serializer.SaveMessage(SaveStream, this.header);
    Serializer.SaveLong(SaveStream, this.mailNo);
    Serializer.SaveLong(SaveStream, this.senderMemberNo);
    Serializer.SaveLong(SaveStream, this.receiverMemberNo);
    Serializer.SaveInt(SaveStream, this.contentType);
    Serializer.SaveString(SaveStream, this.content, "");

    return Stream;
  }

  public void Load(InputStream Stream)
    throws IOException, XDRException
  {
    int nTempMsgID = 0;
    DataInputStream LoadStream = new DataInputStream(Stream);

    if (!this.bSubMessageFlag) {
      nTempMsgID = LoadStream.readInt();

      if (220844154 != nTempMsgID) {
        throw new XDRException("CLoginReq.Load() - Invalid message identifier");
      }

    }

    // Fields are assigned as they are read, so a failure partway leaves earlier fields updated and
    // later ones unchanged.
    Serializer.LoadMessage(LoadStream, this.header);
    this.mailNo = Serializer.LoadLong(LoadStream);
    this.senderMemberNo = Serializer.LoadLong(LoadStream);
    this.receiverMemberNo = Serializer.LoadLong(LoadStream);
    this.contentType = Serializer.LoadInt(LoadStream);
    this.content = Serializer.LoadString(LoadStream, "");
  }

  public int Load(byte[] Stream, int offset)
    throws IOException, XDRException
  {
    // Offset must be in [0, length); an offset equal to the array length is rejected, so an empty
    // array throws.
    if ((offset >= Stream.length) || (offset < 0))
    {
      throw new XDRException(
        "ReqModifyGameMail2.Load() - Invalid value of offset");
    }

    ByteBuffer LoadStream = ByteBuffer.wrap(Stream);

    ((Buffer) LoadStream).position(offset);

    if (!this.bSubMessageFlag) {
      int nTempMsgID = LoadStream.getInt();

      if (220844154 != nTempMsgID) {
        throw new XDRException(
          "ReqModifyGameMail2.Load() - Invalid message identifier");
      }

    }

    Serializer.LoadMessage(LoadStream, this.header);
    this.mailNo = Serializer.LoadLong(LoadStream);
    this.senderMemberNo = Serializer.LoadLong(LoadStream);
    this.receiverMemberNo = Serializer.LoadLong(LoadStream);
    this.contentType = Serializer.LoadInt(LoadStream);
    this.content = Serializer.LoadString(LoadStream, "");

    // Count of bytes read from offset, e.g. offset 8 and final position 60 return 52, the point
    // where any following data begins.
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
