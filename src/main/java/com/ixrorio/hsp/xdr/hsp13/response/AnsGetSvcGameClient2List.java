/*
 * Converts a reply made of a response header and a counted list of game client entries to and from
 * a stream or a byte array. On the wire, an optional message ID int comes first, then the header,
 * then an int count, then each element written as a nested message. GetLength and both Save
 * overloads go through the list in the same way and apply the same IMessage check. Save() relies
 * on the computed length to allocate an exact-size array. Loading clears the list, reads the
 * count, and builds that many GameClient2 objects in order.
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
import java.util.Vector;

public class AnsGetSvcGameClient2List implements IMessage {
  public final static int nMsgID = 242486394;

  public AnsHeader header = new AnsHeader();
  /**
   * Saving accepts any IMessage element, but Load always rebuilds each entry as a new GameClient2,
   * whatever type was saved.
   */
  public Vector gameClientList = new Vector();

  /**
   * When set, the ID int is skipped in length, save and load alike, so a reader must use the same
   * setting as the writer.
   */
  private boolean bSubMessageFlag = false;

  public AnsGetSvcGameClient2List() {
  }

  public int GetID() {
    return nMsgID;
  }

  public String GetName() {
    return "AnsGetSvcGameClient2List";
  }

  public int GetLength() throws XDRException {
    int nLength = 0;

    if (!bSubMessageFlag) {
      nLength += Serializer.GetIntLength(nMsgID);
    }

    // default vector length
    nLength += Serializer.GetMessageLength(header);
    // Reserves room for the count int that Save writes through SaveInt; with an empty list this
    // count is the only list data.
    nLength += 4;

    // item vector length;
    for (int nIndex = 0; nIndex < gameClientList.size(); nIndex++) {
      Object obj = gameClientList.elementAt(nIndex);
      if (obj instanceof IMessage) {
        IMessage item = (IMessage) obj;
        nLength += Serializer.GetMessageLength(item);
      } else {
        // Because Save() calls this method first, a bad element stops Save() before any array is
        // allocated.
        throw new XDRException("AnsGetSvcGameClient2List.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
      }
    }

    return nLength;
  }

  public void Save(OutputStream Stream) throws IOException, XDRException {
    DataOutputStream SaveStream = new DataOutputStream(Stream);

    if (!bSubMessageFlag) {
      SaveStream.writeInt(nMsgID);
    }

    // default vector save
    Serializer.SaveMessage(SaveStream, header);
    Serializer.SaveInt(SaveStream, gameClientList.size());    

    // item vector save;
    for (int nIndex = 0; nIndex < gameClientList.size(); nIndex++) {
      Object obj = gameClientList.elementAt(nIndex);
      if (obj instanceof IMessage) {
        IMessage item = (IMessage) obj;
        Serializer.SaveMessage(SaveStream, item);
      } else {
        // The stream has already received the ID, header, count and earlier elements, so this
        // failure leaves a partial message on it.
        throw new XDRException("AnsGetSvcGameClient2List.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
      }
    }

  }

  public byte[] Save() throws IOException, XDRException {
    int nLength = GetLength();
    byte Stream[] = new byte[nLength];
    // The default big-endian order of the wrapped buffer matches DataOutputStream, so both Save
    // overloads give identical bytes.
    ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

    if (!bSubMessageFlag) {
      SaveStream.putInt(nMsgID);
    }

    // default vector save
    Serializer.SaveMessage(SaveStream, header);
    Serializer.SaveInt(SaveStream, gameClientList.size());    

    // item vector save;
    for (int nIndex = 0; nIndex < gameClientList.size(); nIndex++) {
      Object obj = gameClientList.elementAt(nIndex);
      if (obj instanceof IMessage) {
        IMessage item = (IMessage) obj;
        Serializer.SaveMessage(SaveStream, item);
      } else {
        throw new XDRException("AnsGetSvcGameClient2List.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
      }
    }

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

    // header load
    Serializer.LoadMessage(LoadStream, header);

    // item vector load
    gameClientList.clear();
    // A count of zero or below reads no elements and leaves the list empty.
    int gameClientList_ItemCount = Serializer.LoadInt(LoadStream);
    for (int i = 0; i < gameClientList_ItemCount; i++) {
      GameClient2 Item = new GameClient2();
      Serializer.LoadMessage(LoadStream, Item);
      gameClientList.addElement(Item);
    }

  }

  public int Load(byte[] Stream, int offset) throws IOException, XDRException {
    // Rejects negative offsets and any offset not below the array length, so an empty array can
    // never be loaded.
    if (offset >= Stream.length || offset < 0) {
      throw new XDRException("AnsGetSvcGameClient2List.Load() - Invalid value of offset");
    }
    ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
    LoadStream.position(offset);

    if (!bSubMessageFlag) {
      // Throws BufferUnderflowException when fewer than four bytes follow offset.
      int nTempMsgID = LoadStream.getInt();
      if (nMsgID != nTempMsgID) {
        throw new XDRException("AnsGetSvcGameClient2List.Load() - Invalid message identifier");
      }
    }

    // header load
    Serializer.LoadMessage(LoadStream, header);
    
    // item vector load
    gameClientList.clear();
    int gameClientList_ItemCount = Serializer.LoadInt(LoadStream);
    for (int i = 0; i < gameClientList_ItemCount; i++) {
      GameClient2 Item = new GameClient2();
      Serializer.LoadMessage(LoadStream, Item);
      gameClientList.addElement(Item);
    }
    
    // The result is the byte span this message took; for example, offset 4 with a final position
    // of 36 gives 32.
    return LoadStream.position() - offset;
  }

  public void SetSubMessageFlag(boolean bflag) {
    bSubMessageFlag = bflag;
  }

  public boolean GetSubMessageFlag() {
    return bSubMessageFlag;
  }
}
