/*
 * Encodes and decodes a response holding a response header, a counted list of Long member numbers,
 * and a counted set of entries that map a Long to a String. GetLength, both Save methods and both
 * Load methods handle the fields in the same order, so a layout change must be made in all five.
 * Types in the raw collections are checked only while sizing or writing, and a mismatch raises
 * XDRException. The sub-message flag decides whether a leading message ID precedes everything
 * else.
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
import java.util.HashMap;
import java.util.Vector;

/**
 * 사진 이미지 URL 리스트를 요청한 응답 메시지
 *
 */
public class AnsGetPhotoUrlList implements IMessage
{
   public static final int nMsgID = 71462874;

   public AnsHeader header;
   /**
    * Raw Vector. Every element must be a Long by the time the message is sized or saved.
    */
   public Vector memberNoList;
   /**
    * Raw HashMap. Keys must be Long and values non-null Strings.
    */
   public HashMap photoUrlMap;

   private boolean bSubMessageFlag;

   public AnsGetPhotoUrlList() 
   {
     this.header = new AnsHeader();
     this.memberNoList = new Vector();
     this.photoUrlMap = new HashMap();

     this.bSubMessageFlag = false;

   }


   public int GetID()
   {
     return nMsgID;
   }

   public String GetName()
   {
     return "AnsGetPhotoUrlList";
   }

   public int GetLength()
     throws XDRException
   {
     int nLength = 0;
     if (!this.bSubMessageFlag)
     {
       nLength += Serializer.GetIntLength(71462874);
     }
     nLength += Serializer.GetMessageLength(this.header);
     // Reserves a fixed 4 bytes for the list count, so an empty list still costs 4 bytes.
     nLength += 4;
     for (int i = 0; i < this.memberNoList.size(); i++)
     {
       Object obj = this.memberNoList.elementAt(i);
       if ( !(obj instanceof Long) )
       {
         throw new XDRException("AnsGetPhotoUrlList.GetLength() - Invalid element type. Element type must be Long.");
       }
       nLength += Serializer.GetLongLength(((Long)obj).longValue());
     }
     // Another fixed 4 bytes, for the map entry count.
     nLength += 4;
     // Snapshotting the keys lets one Vector drive both the lookup and the loop bound.
     Vector vecKeys_photoUrlMap = new Vector(this.photoUrlMap.keySet());
     for (int j = 0; j < vecKeys_photoUrlMap.size(); j++)
     {
       Object objKey = vecKeys_photoUrlMap.elementAt(j);
       Object objValue = this.photoUrlMap.get(objKey);

       if ( !(objKey instanceof Long) )
       {
         throw new XDRException("AnsGetPhotoUrlList.GetLength() - Invalid key type. Key must be Long.");
       }
       nLength += Serializer.GetLongLength(((Long)objKey).longValue());

       // Null values fail here too, because instanceof rejects null.
       if ( !(objValue instanceof String) )
       {
         throw new XDRException("AnsGetPhotoUrlList.GetLength() - Invalid value type. Value must be String.");
       }
       nLength += Serializer.GetStringLength((String)objValue, "");
     }
     return nLength;
   }

   public void Save(OutputStream Stream)
     throws IOException, XDRException
   {
      DataOutputStream SaveStream = new DataOutputStream(Stream);
      if (!this.bSubMessageFlag)
      {
         SaveStream.writeInt(71462874);
      }
      Serializer.SaveMessage(SaveStream, this.header);
      // The count precedes the elements so that the reader knows how many longs to expect.
      Serializer.SaveInt(SaveStream, this.memberNoList.size());
      for (int i = 0; i < this.memberNoList.size(); i++)
      {
        Object obj = this.memberNoList.elementAt(i);
        // When this throws, the earlier elements have already reached the stream, leaving a
        // truncated message there.
        if ( !(obj instanceof Long) )
        {
          throw new XDRException("AnsGetPhotoUrlList.GetLength() - Invalid element type. Element type must be Long.");
        }
        Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
      }
      Vector vecKeys_photoUrlMap = new Vector(this.photoUrlMap.keySet());
      // Taking the count from the same snapshot the loop uses keeps the written count equal to the
      // entries that follow.
      Serializer.SaveInt(SaveStream, vecKeys_photoUrlMap.size());
      for (int j = 0; j < vecKeys_photoUrlMap.size(); j++)
      {
        Object objKey = vecKeys_photoUrlMap.elementAt(j);
        Object objValue = this.photoUrlMap.get(objKey);

        if ( !(objKey instanceof Long) )
        {
          throw new XDRException("AnsGetPhotoUrlList.Save() - Invalid key type. Key must be Long.");
        }
        Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());

        if ( !(objValue instanceof String) )
        {
          throw new XDRException("AnsGetPhotoUrlList.Save() - Invalid value type. Value must be String.");
        }
        Serializer.SaveString(SaveStream, (String)objValue, "");
      }
   }

   public byte[] Save()
     throws IOException, XDRException
   {
      // GetLength repeats every type check before this array is allocated, so a bad element fails
      // here with nothing written.
      byte[] Stream = new byte[GetLength()];
      ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
      if (!this.bSubMessageFlag)
      {
         SaveStream.putInt(71462874);
      }

      Serializer.SaveMessage(SaveStream, this.header);
      Serializer.SaveInt(SaveStream, this.memberNoList.size());
      for (int i = 0; i < this.memberNoList.size(); i++)
      {
        Object obj = this.memberNoList.elementAt(i);
        if ( !(obj instanceof Long) )
        {
          throw new XDRException("AnsGetPhotoUrlList.GetLength() - Invalid element type. Element type must be Long.");
        }
        Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
      }
      Vector vecKeys_photoUrlMap = new Vector(this.photoUrlMap.keySet());
      Serializer.SaveInt(SaveStream, vecKeys_photoUrlMap.size());
      for (int j = 0; j < vecKeys_photoUrlMap.size(); j++)
      {
        Object objKey = vecKeys_photoUrlMap.elementAt(j);
        Object objValue = this.photoUrlMap.get(objKey);

        if ( !(objKey instanceof Long) )
        {
           throw new XDRException("AnsGetPhotoUrlList.Save() - Invalid key type. Key must be Long.");
        }
        Serializer.SaveLong(SaveStream, ((Long)objKey).longValue());

        if ( !(objValue instanceof String) )
        {
           throw new XDRException("AnsGetPhotoUrlList.Save() - Invalid value type. Value must be String.");
        }
        Serializer.SaveString(SaveStream, (String)objValue, "");
      }
     return Stream;
   }

   public void Load(InputStream Stream)
     throws IOException, XDRException
   {
     DataInputStream LoadStream = new DataInputStream(Stream);
     if (!this.bSubMessageFlag)
     {
       // With the flag false, the first int read must equal the message ID. A mismatch throws
       // before any field is touched.
       int nTempMsgID = LoadStream.readInt();
       if (71462874 != nTempMsgID)
       {
         throw new XDRException("CLoginReq.Load() - Invalid message identifier");
       }
     }
     Serializer.LoadMessage(LoadStream, this.header);
     // Clearing first makes a reused instance hold only what this call reads.
     this.memberNoList.clear();
     // A count of zero or below skips the loop, leaving the list empty.
     int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
     for (int i = 0; i < memberNoList_ItemCount; i++)
     {
       Long Item = new Long(Serializer.LoadLong(LoadStream));
       this.memberNoList.addElement(Item);
     }
     this.photoUrlMap.clear();
     int photoUrlMap_ItemCount = Serializer.LoadInt(LoadStream);
     for (int j = 0; j < photoUrlMap_ItemCount; j++)
     {
       Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
       String ValueItem = new String(Serializer.LoadString(LoadStream, ""));

       // A duplicate key replaces the earlier value, so the map may hold fewer entries than the
       // count read.
       this.photoUrlMap.put(KeyItem, ValueItem);
     }
   }

   public int Load(byte[] Stream, int offset)
     throws IOException, XDRException
   {
      // An offset of exactly the array length is refused, which makes an empty array always fail.
      if ((offset >= Stream.length) || (offset < 0))
      {
         throw new XDRException("AnsGetPhotoUrlList.Load() - Invalid value of offset");
      }
      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      LoadStream.position(offset);
      if (!this.bSubMessageFlag)
      {
         int nTempMsgID = LoadStream.getInt();
          if (71462874 != nTempMsgID)
          {
             throw new XDRException("AnsGetPhotoUrlList.Load() - Invalid message identifier");
          }
      }

       Serializer.LoadMessage(LoadStream, this.header);
       this.memberNoList.clear();
       int memberNoList_ItemCount = Serializer.LoadInt(LoadStream);
       for (int i = 0; i < memberNoList_ItemCount; i++)
       {
         Long Item = new Long(Serializer.LoadLong(LoadStream));
         this.memberNoList.addElement(Item);
       }
       this.photoUrlMap.clear();
       int photoUrlMap_ItemCount = Serializer.LoadInt(LoadStream);
       for (int j = 0; j < photoUrlMap_ItemCount; j++)
       {
         Long KeyItem = new Long(Serializer.LoadLong(LoadStream));
         String ValueItem = new String(Serializer.LoadString(LoadStream, ""));

         this.photoUrlMap.put(KeyItem, ValueItem);
       }

      // The value returned is the number of bytes read from offset, which lets a caller chain
      // several loads on one array.
      return LoadStream.position() - offset;
   }

   /**
    * Writer and reader need the same setting, since it adds or removes the four-byte ID at the
    * front.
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
