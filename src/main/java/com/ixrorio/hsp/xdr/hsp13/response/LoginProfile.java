/*
 * Holds a member profile of eighteen fields (identifiers, identity-provider data, personal
 * details, login time, a timestamp, OAuth data and a reserved string) and serializes them through
 * the XDR Serializer. Longs, ints and strings are interleaved, and GetLength, both Save overloads
 * and both Load overloads must walk them in exactly the same order, because the layout has no
 * field tags and is decoded by position alone. The optional leading message ID is governed by the
 * sub-message flag. The byte-array Save allocates from GetLength first, so a mismatch between
 * sizing and writing shows up as writes running past the array.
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

public class LoginProfile implements IMessage {
   public static final int nMsgID = 193659514;
   public long memberNo;
   public String deviceId;
   public int idpCode;
   public String idpId;
   public long idpMemberNo;
   public String nickname;
   public String name;
   public String sex;
   public int age;
   public String birth;
   public String phoneNo;
   public String email;
   public String messengerId;
   public String lastLoginTime;
   public long timeStamp;
   public int oauthProvider;
   public String oauthUserId;
   public String reserved;
   /**
    * Defaults to false in the constructor; set it to true only when this profile is encoded inside
    * another message.
    */
   private boolean bSubMessageFlag;

   public LoginProfile() {
      this.bSubMessageFlag = false;
   }

   public int GetID() {
      return nMsgID;
   }

   public String GetName() {
      return "LoginProfile";
   }

   /**
    * Each field adds its Serializer length in the exact sequence that Save uses, mixing long, int
    * and string sizes.
    */
   public int GetLength() throws XDRException {
      int nLength = 0;
      if(!this.bSubMessageFlag) {
         nLength += Serializer.GetIntLength(193659514);
      }

      // memberNo comes first and idpMemberNo comes after idpCode and idpId; swapping two longs
      // would still parse but put the values in the wrong fields.
      nLength += Serializer.GetLongLength(this.memberNo);
      nLength += Serializer.GetStringLength(this.deviceId, "");
      nLength += Serializer.GetIntLength(this.idpCode);
      nLength += Serializer.GetStringLength(this.idpId, "");
      nLength += Serializer.GetLongLength(this.idpMemberNo);
      nLength += Serializer.GetStringLength(this.nickname, "");
      nLength += Serializer.GetStringLength(this.name, "");
      nLength += Serializer.GetStringLength(this.sex, "");
      nLength += Serializer.GetIntLength(this.age);
      nLength += Serializer.GetStringLength(this.birth, "");
      nLength += Serializer.GetStringLength(this.phoneNo, "");
      nLength += Serializer.GetStringLength(this.email, "");
      nLength += Serializer.GetStringLength(this.messengerId, "");
      nLength += Serializer.GetStringLength(this.lastLoginTime, "");
      nLength += Serializer.GetLongLength(this.timeStamp);
      nLength += Serializer.GetIntLength(this.oauthProvider);
      nLength += Serializer.GetStringLength(this.oauthUserId, "");
      nLength += Serializer.GetStringLength(this.reserved, "");
      return nLength;
   }

   public void Save(OutputStream Stream) throws IOException, XDRException {
      DataOutputStream SaveStream = new DataOutputStream(Stream);
      if(!this.bSubMessageFlag) {
         // A top-level message starts with the ID; a sub-message starts directly with memberNo.
         SaveStream.writeInt(193659514);
      }

      // Each save mirrors a GetLength term above and a load in both Load methods; keep all of them
      // aligned when the field list changes.
      Serializer.SaveLong(SaveStream, this.memberNo);
      Serializer.SaveString(SaveStream, this.deviceId, "");
      Serializer.SaveInt(SaveStream, this.idpCode);
      Serializer.SaveString(SaveStream, this.idpId, "");
      Serializer.SaveLong(SaveStream, this.idpMemberNo);
      Serializer.SaveString(SaveStream, this.nickname, "");
      Serializer.SaveString(SaveStream, this.name, "");
      Serializer.SaveString(SaveStream, this.sex, "");
      Serializer.SaveInt(SaveStream, this.age);
      Serializer.SaveString(SaveStream, this.birth, "");
      Serializer.SaveString(SaveStream, this.phoneNo, "");
      Serializer.SaveString(SaveStream, this.email, "");
      Serializer.SaveString(SaveStream, this.messengerId, "");
      Serializer.SaveString(SaveStream, this.lastLoginTime, "");
      // timeStamp is written as a long and oauthProvider as an int, so Load must use LoadLong and
      // LoadInt at these same positions.
      Serializer.SaveLong(SaveStream, this.timeStamp);
      Serializer.SaveInt(SaveStream, this.oauthProvider);
      Serializer.SaveString(SaveStream, this.oauthUserId, "");
      Serializer.SaveString(SaveStream, this.reserved, "");
   }

   public byte[] Save() throws IOException, XDRException {
      // Allocating from GetLength means every field below must already be counted there.
      byte[] Stream = new byte[this.GetLength()];
      ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
      if(!this.bSubMessageFlag) {
         // Written straight onto the ByteBuffer, like the stream overload's writeInt, before any
         // field.
         SaveStream.putInt(193659514);
      }

      Serializer.SaveLong(SaveStream, this.memberNo);
      Serializer.SaveString(SaveStream, this.deviceId, "");
      Serializer.SaveInt(SaveStream, this.idpCode);
      Serializer.SaveString(SaveStream, this.idpId, "");
      Serializer.SaveLong(SaveStream, this.idpMemberNo);
      Serializer.SaveString(SaveStream, this.nickname, "");
      Serializer.SaveString(SaveStream, this.name, "");
      Serializer.SaveString(SaveStream, this.sex, "");
      Serializer.SaveInt(SaveStream, this.age);
      Serializer.SaveString(SaveStream, this.birth, "");
      Serializer.SaveString(SaveStream, this.phoneNo, "");
      Serializer.SaveString(SaveStream, this.email, "");
      Serializer.SaveString(SaveStream, this.messengerId, "");
      Serializer.SaveString(SaveStream, this.lastLoginTime, "");
      Serializer.SaveLong(SaveStream, this.timeStamp);
      Serializer.SaveInt(SaveStream, this.oauthProvider);
      Serializer.SaveString(SaveStream, this.oauthUserId, "");
      Serializer.SaveString(SaveStream, this.reserved, "");
      return Stream;
   }

   public void Load(InputStream Stream) throws IOException, XDRException {
      DataInputStream LoadStream = new DataInputStream(Stream);
      // The ID check runs only for top-level messages; a wrong ID throws before memberNo is read.
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.readInt();
         if(193659514 != nTempMsgID) {
            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
         }
      }

      // Fields are assigned one by one as they are read, so a failure partway leaves the earlier
      // fields updated and the later ones unchanged.
      this.memberNo = Serializer.LoadLong(LoadStream);
      this.deviceId = Serializer.LoadString(LoadStream, "");
      this.idpCode = Serializer.LoadInt(LoadStream);
      this.idpId = Serializer.LoadString(LoadStream, "");
      this.idpMemberNo = Serializer.LoadLong(LoadStream);
      this.nickname = Serializer.LoadString(LoadStream, "");
      this.name = Serializer.LoadString(LoadStream, "");
      this.sex = Serializer.LoadString(LoadStream, "");
      this.age = Serializer.LoadInt(LoadStream);
      this.birth = Serializer.LoadString(LoadStream, "");
      this.phoneNo = Serializer.LoadString(LoadStream, "");
      this.email = Serializer.LoadString(LoadStream, "");
      this.messengerId = Serializer.LoadString(LoadStream, "");
      this.lastLoginTime = Serializer.LoadString(LoadStream, "");
      this.timeStamp = Serializer.LoadLong(LoadStream);
      this.oauthProvider = Serializer.LoadInt(LoadStream);
      this.oauthUserId = Serializer.LoadString(LoadStream, "");
      this.reserved = Serializer.LoadString(LoadStream, "");
   }

   public int Load(byte[] Stream, int offset) throws IOException, XDRException {
      // Any offset outside the array, including any offset into an empty array, fails before
      // reading begins.
      if(offset >= Stream.length || offset < 0) {
         throw new XDRException("LoginProfile.Load() - Invalid value of offset");
      }

      ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
      ((Buffer) LoadStream).position(offset);
      if(!this.bSubMessageFlag) {
         int nTempMsgID = LoadStream.getInt();
         if(193659514 != nTempMsgID) {
            throw new XDRException("LoginProfile.Load() - Invalid message identifier");
         }
      }

      this.memberNo = Serializer.LoadLong(LoadStream);
      this.deviceId = Serializer.LoadString(LoadStream, "");
      this.idpCode = Serializer.LoadInt(LoadStream);
      this.idpId = Serializer.LoadString(LoadStream, "");
      this.idpMemberNo = Serializer.LoadLong(LoadStream);
      this.nickname = Serializer.LoadString(LoadStream, "");
      this.name = Serializer.LoadString(LoadStream, "");
      this.sex = Serializer.LoadString(LoadStream, "");
      this.age = Serializer.LoadInt(LoadStream);
      this.birth = Serializer.LoadString(LoadStream, "");
      this.phoneNo = Serializer.LoadString(LoadStream, "");
      this.email = Serializer.LoadString(LoadStream, "");
      this.messengerId = Serializer.LoadString(LoadStream, "");
      this.lastLoginTime = Serializer.LoadString(LoadStream, "");
      this.timeStamp = Serializer.LoadLong(LoadStream);
      this.oauthProvider = Serializer.LoadInt(LoadStream);
      this.oauthUserId = Serializer.LoadString(LoadStream, "");
      this.reserved = Serializer.LoadString(LoadStream, "");
      // The return value is the number of bytes this profile took, which a caller adds to offset
      // to read the next item.
      return LoadStream.position() - offset;
   }

   /**
    * Changing this between Save and Load of the same bytes misaligns every field by the width of
    * the ID.
    */
   public void SetSubMessageFlag(boolean bSubMessageFlag) {
      this.bSubMessageFlag = bSubMessageFlag;
   }

   public boolean GetSubMessageFlag() {
      return this.bSubMessageFlag;
   }
}
