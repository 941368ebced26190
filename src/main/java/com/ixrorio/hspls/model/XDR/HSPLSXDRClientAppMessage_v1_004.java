package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

@SuppressWarnings({"unchecked"})
public class HSPLSXDRClientAppMessage_v1_004 {

    static public final class HSPLSXDRAuthData_v1_003 implements IMessage {
        static public final int nMsgID = 223314538;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRAuthData_v1_003"; }
        public int GetLength() throws XDRException {
            int nLength = 0;
            if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID);
            nLength += Serializer.GetLongLength(sessionID_);
            nLength += 4;
            for(int i = 0; i < serverSignature_.size(); i++) {
                Object obj = serverSignature_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRAuthData_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            }
            return nLength;
        }

        public void Save(OutputStream Stream) throws IOException, XDRException {
            DataOutputStream SaveStream = new DataOutputStream(Stream);
            if(!bSubMessageFlag) SaveStream.writeInt(nMsgID);
            Serializer.SaveLong(SaveStream, sessionID_);
            Serializer.SaveInt(SaveStream, serverSignature_.size());
            for(int i = 0; i < serverSignature_.size(); i++) {
                Object obj = serverSignature_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRAuthData_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            }
        }

        public byte[] Save() throws IOException, XDRException {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if(!bSubMessageFlag) SaveStream.putInt(nMsgID);
            Serializer.SaveLong(SaveStream, sessionID_);
            Serializer.SaveInt(SaveStream, serverSignature_.size());
            for(int i = 0; i < serverSignature_.size(); i++) {
                Object obj = serverSignature_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRAuthData_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            }
            return Stream;
        }

        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
            sessionID_ = Serializer.LoadLong(LoadStream);
            serverSignature_.clear();
            int serverSignature_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < serverSignature_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                serverSignature_.addElement(Item);
            }
        }

        public int Load(byte Stream[], int offset) throws IOException, XDRException {
            if(offset >= Stream.length || offset < 0) {
                throw new XDRException("HSPLSXDRAuthData_v1_003.Load() - Invalid value of offset");
            }
            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            ((Buffer) LoadStream).position(offset);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.getInt();
                if(nMsgID != nTempMsgID) throw new XDRException("HSPLSXDRAuthData_v1_003.Load() - Invalid message identifier");
            }
            sessionID_ = Serializer.LoadLong(LoadStream);
            serverSignature_.clear();
            int serverSignature_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < serverSignature_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                serverSignature_.addElement(Item);
            }
            return LoadStream.position() - offset;
        }

        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        public long sessionID_;
        public Vector serverSignature_ = new Vector();
        private boolean bSubMessageFlag = false;
    };

    static public final class HSPLSXDRCheckLogInStatusReq_v1_004 implements IMessage {
        static public final int nMsgID = 148671450;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRCheckLogInStatusReq_v1_004"; }
        public int GetLength() throws XDRException {
            int nLength = 0;
            if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID);
            return nLength;
        }

        public void Save(OutputStream Stream) throws IOException, XDRException {
            DataOutputStream SaveStream = new DataOutputStream(Stream);
            if(!bSubMessageFlag) SaveStream.writeInt(nMsgID);
        }

        public byte[] Save() throws IOException, XDRException {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if(!bSubMessageFlag) SaveStream.putInt(nMsgID);
            return Stream;
        }

        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        public int Load(byte Stream[], int offset) throws IOException, XDRException {
            if(offset >= Stream.length || offset < 0) {
                throw new XDRException("HSPLSXDRCheckLogInStatusReq_v1_004.Load() - Invalid value of offset");
            }
            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            ((Buffer) LoadStream).position(offset);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.getInt();
                if(nMsgID != nTempMsgID) throw new XDRException("HSPLSXDRCheckLogInStatusReq_v1_004.Load() - Invalid message identifier");
            }
            return LoadStream.position() - offset;
        }

        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        private boolean bSubMessageFlag = false;
    };

    static public final class HSPLSXDRCheckLogInStatusAns_v1_004 implements IMessage {
        static public final int nMsgID = 107646842;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRCheckLogInStatusAns_v1_004"; }
        public int GetLength() throws XDRException {
            int nLength = 0;
            if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID);
            nLength += Serializer.GetIntLength(retCode_);
            nLength += Serializer.GetStringLength(retString_, "");
            nLength += Serializer.GetIntLength(logInStatus_);
            nLength += Serializer.GetIntLength(logInTypeRecommandedByServer_);
            nLength += Serializer.GetIntLength(lastLoggedInIDPCode_);
            nLength += Serializer.GetStringLength(lastLoggedInIDPUserID_, "");
            nLength += Serializer.GetLongLength(defaultMemberNo_);
            nLength += Serializer.GetStringLength(defaultNickname_, "");
            nLength += Serializer.GetStringLength(defaultIDPUserID_, "");
            nLength += Serializer.GetMessageLength(memberInfo_);
            return nLength;
        }

        public void Save(OutputStream Stream) throws IOException, XDRException {
            DataOutputStream SaveStream = new DataOutputStream(Stream);
            if(!bSubMessageFlag) SaveStream.writeInt(nMsgID);
            Serializer.SaveInt(SaveStream, retCode_);
            Serializer.SaveString(SaveStream, retString_, "");
            Serializer.SaveInt(SaveStream, logInStatus_);
            Serializer.SaveInt(SaveStream, logInTypeRecommandedByServer_);
            Serializer.SaveInt(SaveStream, lastLoggedInIDPCode_);
            Serializer.SaveString(SaveStream, lastLoggedInIDPUserID_, "");
            Serializer.SaveLong(SaveStream, defaultMemberNo_);
            Serializer.SaveString(SaveStream, defaultNickname_, "");
            Serializer.SaveString(SaveStream, defaultIDPUserID_, "");
            Serializer.SaveMessage(SaveStream, memberInfo_);
        }

        public byte[] Save() throws IOException, XDRException {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if(!bSubMessageFlag) SaveStream.putInt(nMsgID);
            Serializer.SaveInt(SaveStream, retCode_);
            Serializer.SaveString(SaveStream, retString_, "");
            Serializer.SaveInt(SaveStream, logInStatus_);
            Serializer.SaveInt(SaveStream, logInTypeRecommandedByServer_);
            Serializer.SaveInt(SaveStream, lastLoggedInIDPCode_);
            Serializer.SaveString(SaveStream, lastLoggedInIDPUserID_, "");
            Serializer.SaveLong(SaveStream, defaultMemberNo_);
            Serializer.SaveString(SaveStream, defaultNickname_, "");
            Serializer.SaveString(SaveStream, defaultIDPUserID_, "");
            Serializer.SaveMessage(SaveStream, memberInfo_);
            return Stream;
        }

        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
            retCode_ = Serializer.LoadInt(LoadStream);
            retString_ = Serializer.LoadString(LoadStream, "");
            logInStatus_ = Serializer.LoadInt(LoadStream);
            logInTypeRecommandedByServer_ = Serializer.LoadInt(LoadStream);
            lastLoggedInIDPCode_ = Serializer.LoadInt(LoadStream);
            lastLoggedInIDPUserID_ = Serializer.LoadString(LoadStream, "");
            defaultMemberNo_ = Serializer.LoadLong(LoadStream);
            defaultNickname_ = Serializer.LoadString(LoadStream, "");
            defaultIDPUserID_ = Serializer.LoadString(LoadStream, "");
            Serializer.LoadMessage(LoadStream, memberInfo_);
        }

        public int Load(byte Stream[], int offset) throws IOException, XDRException {
            if(offset >= Stream.length || offset < 0) {
                throw new XDRException("HSPLSXDRCheckLogInStatusAns_v1_004.Load() - Invalid value of offset");
            }
            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            ((Buffer) LoadStream).position(offset);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.getInt();
                if(nMsgID != nTempMsgID) throw new XDRException("HSPLSXDRCheckLogInStatusAns_v1_004.Load() - Invalid message identifier");
            }
            retCode_ = Serializer.LoadInt(LoadStream);
            retString_ = Serializer.LoadString(LoadStream, "");
            logInStatus_ = Serializer.LoadInt(LoadStream);
            logInTypeRecommandedByServer_ = Serializer.LoadInt(LoadStream);
            lastLoggedInIDPCode_ = Serializer.LoadInt(LoadStream);
            lastLoggedInIDPUserID_ = Serializer.LoadString(LoadStream, "");
            defaultMemberNo_ = Serializer.LoadLong(LoadStream);
            defaultNickname_ = Serializer.LoadString(LoadStream, "");
            defaultIDPUserID_ = Serializer.LoadString(LoadStream, "");
            Serializer.LoadMessage(LoadStream, memberInfo_);
            return LoadStream.position() - offset;
        }

        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        public int retCode_;
        public String retString_;
        public int logInStatus_;
        public int logInTypeRecommandedByServer_;
        public int lastLoggedInIDPCode_;
        public String lastLoggedInIDPUserID_;
        public long defaultMemberNo_;
        public String defaultNickname_;
        public String defaultIDPUserID_;
        public HSPLSXDRMemberInfo_v1_004 memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
        private boolean bSubMessageFlag = false;
    };

    static public final class HSPLSXDRDataTypeAESKeyInfo_v1_003 implements IMessage {
        static public final int nMsgID = 87758410;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRDataTypeAESKeyInfo_v1_003"; }
        public int GetLength() throws XDRException {
            int nLength = 0;
            if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID);
            nLength += 4;
            for(int i = 0; i < key_.size(); i++) {
                Object obj = key_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            }
            nLength += 4;
            for(int i = 0; i < iv_.size(); i++) {
                Object obj = iv_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            }
            return nLength;
        }

        public void Save(OutputStream Stream) throws IOException, XDRException {
            DataOutputStream SaveStream = new DataOutputStream(Stream);
            if(!bSubMessageFlag) SaveStream.writeInt(nMsgID);
            Serializer.SaveInt(SaveStream, key_.size());
            for(int i = 0; i < key_.size(); i++) {
                Object obj = key_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            }
            Serializer.SaveInt(SaveStream, iv_.size());
            for(int i = 0; i < iv_.size(); i++) {
                Object obj = iv_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            }
        }

        public byte[] Save() throws IOException, XDRException {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if(!bSubMessageFlag) SaveStream.putInt(nMsgID);
            Serializer.SaveInt(SaveStream, key_.size());
            for(int i = 0; i < key_.size(); i++) {
                Object obj = key_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            }
            Serializer.SaveInt(SaveStream, iv_.size());
            for(int i = 0; i < iv_.size(); i++) {
                Object obj = iv_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            }
            return Stream;
        }

        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
            key_.clear();
            int key_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < key_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                key_.addElement(Item);
            }
            iv_.clear();
            int iv_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < iv_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                iv_.addElement(Item);
            }
        }

        public int Load(byte Stream[], int offset) throws IOException, XDRException {
            if(offset >= Stream.length || offset < 0) {
                throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.Load() - Invalid value of offset");
            }
            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            ((Buffer) LoadStream).position(offset);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.getInt();
                if(nMsgID != nTempMsgID) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.Load() - Invalid message identifier");
            }
            key_.clear();
            int key_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < key_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                key_.addElement(Item);
            }
            iv_.clear();
            int iv_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < iv_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                iv_.addElement(Item);
            }
            return LoadStream.position() - offset;
        }

        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        public Vector key_ = new Vector();
        public Vector iv_ = new Vector();
        private boolean bSubMessageFlag = false;
    };
}
