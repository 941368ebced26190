package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * HSPLSXDRClientAppMessage_v1_004 메시지 데이터
 */
public class HSPLSXDRClientAppMessage_v1_004 {
    
    /**
     * HSPLSXDREncryptedMessage_v1_003
     */
    public static final class HSPLSXDREncryptedMessage_v1_003 implements IMessage
    {
        public int type_;
        public Vector value_;
        
        public int GetID()
        {
            return HSPLSXDREncryptedMessage_v1_003.nMsgID;
        }
        
        public String GetName()
        {
            return "HSPLSXDREncryptedMessage_v1_003";
        }
        
        public static final int nMsgID = 29850618;
        
        public HSPLSXDREncryptedMessage_v1_003()
        {
            value_ = new Vector();
        }

        public int GetLength() throws XDRException
        {
            int nLength = 0;

            if(!bSubMessageFlag)
                nLength += Serializer.GetIntLength(HSPLSXDREncryptedMessage_v1_003.nMsgID);

            nLength += Serializer.GetIntLength(type_);   // type (int)

            nLength += 4;
            for(int i = 0; i < value_.size(); i++)
            {
                Object obj = value_.elementAt(i);
                if(!(obj instanceof Byte))
                    throw new XDRException("HSPLSXDREncryptedMessage_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            } // end for

            return nLength;
        }

        public void Save(OutputStream Stream) throws IOException, XDRException
        {
            DataOutputStream SaveStream = new DataOutputStream(Stream);

            if(!bSubMessageFlag)
                SaveStream.writeInt(HSPLSXDREncryptedMessage_v1_003.nMsgID);

            Serializer.SaveInt(SaveStream, type_);    // type (int)

            Serializer.SaveInt(SaveStream, value_.size());
            for(int i = 0; i < value_.size(); i++)
            {
                Object obj = value_.elementAt(i);
                if(!(obj instanceof Byte))
                    throw new XDRException("HSPLSXDREncryptedMessage_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            } // end for
        } // end Save

        public byte[] Save()  throws IOException, XDRException
        {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

            if(!bSubMessageFlag)
                SaveStream.putInt(HSPLSXDREncryptedMessage_v1_003.nMsgID);

            Serializer.SaveInt(SaveStream, type_);    // type (int)

            // value (Vector)
            Serializer.SaveInt(SaveStream, value_.size());
            for(int i = 0; i < value_.size(); i++)
            {
                Object obj = value_.elementAt(i);
                if(!(obj instanceof Byte))
                    throw new XDRException("HSPLSXDREncryptedMessage_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            } // end for

            return Stream;
        } // end Save

        public void Load(InputStream Stream) throws IOException, XDRException
        {
            DataInputStream LoadStream = new DataInputStream(Stream);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.readInt();
                if(HSPLSXDREncryptedMessage_v1_003.nMsgID != nTempMsgID)
                    throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }

            type_ = Serializer.LoadInt(LoadStream);   // type (int)

            value_.clear();
            int value__ItemCount = Serializer.LoadInt(LoadStream);
            if(value__ItemCount < 0)
                throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid item count");
            for(int i = 0; i < value__ItemCount; i++)
            {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                value_.addElement(Item);
            } // end for
        } // end Load

        public int Load(byte Stream[], int offset) throws IOException, XDRException
        {
            if(offset >= Stream.length || offset < 0)
                throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid value of offset");

            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            LoadStream.position(offset);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.getInt();
                if(HSPLSXDREncryptedMessage_v1_003.nMsgID != nTempMsgID)
                    throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid message identifier");
            }

            type_ = Serializer.LoadInt(LoadStream);   // type (int)

            value_.clear();
            int value__ItemCount = Serializer.LoadInt(LoadStream);
            if(value__ItemCount < 0 || value__ItemCount > LoadStream.remaining())
                throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid item count");
            for(int i = 0; i < value__ItemCount; i++)
            {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                value_.addElement(Item);
            } // end for

            return LoadStream.position() - offset;
        } // end Load

        /**
         * @param bSubMessageFlag_ The bSubMessageFlag_ to set.
         */
        public void SetSubMessageFlag(boolean bSubMessageFlag_) {
            this.bSubMessageFlag = bSubMessageFlag_;
        }
        /**
         * @return Returns the bSubMessageFlag.
         */
        public boolean GetSubMessageFlag() {
            return bSubMessageFlag;
        }
        private boolean bSubMessageFlag = false;
    }
    
    
    
    /**
     * HSPLSXDRExportByOAuthReq_v1_004
     */
    public static final class HSPLSXDRExportByOAuthReq_v1_004 implements IMessage
    {
        public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
        public int oAuthProvider_;
        public HSPLSXDROAuthData_v1_004 oAuthData_;

        public int GetID()
        {
            return HSPLSXDRExportByOAuthReq_v1_004.nMsgID;
        }
        
        public String GetName()
        {
            return "HSPLSXDRExportByOAuthReq_v1_004";
        }
        
        public static final int nMsgID = 11539754;
        
        public HSPLSXDRExportByOAuthReq_v1_004()
        {
            sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
            oAuthData_ = new HSPLSXDROAuthData_v1_004();
        }

        public int GetLength() throws XDRException
        {
            int nLength = 0;

            if(!bSubMessageFlag)
                nLength += Serializer.GetIntLength(HSPLSXDRExportByOAuthReq_v1_004.nMsgID);

            nLength += Serializer.GetMessageLength(sessionAuthData_);  // sessionAuthData (HSPLSXDRSessionAuthData_v1_003)
            nLength += Serializer.GetIntLength(oAuthProvider_);   // oAuthProvider (int)
            nLength += Serializer.GetMessageLength(oAuthData_);  // oAuthData (HSPLSXDROAuthData_v1_004)

            return nLength;
        }

        public void Save(OutputStream Stream) throws IOException, XDRException
        {
            DataOutputStream SaveStream = new DataOutputStream(Stream);

            if(!bSubMessageFlag)
                SaveStream.writeInt(HSPLSXDRExportByOAuthReq_v1_004.nMsgID);

            Serializer.SaveMessage(SaveStream, sessionAuthData_);  // sessionAuthData (HSPLSXDRSessionAuthData_v1_003)
            Serializer.SaveInt(SaveStream, oAuthProvider_);    // oAuthProvider (int)
            Serializer.SaveMessage(SaveStream, oAuthData_);  // oAuthData (HSPLSXDROAuthData_v1_004)
        } // end Save

        public byte[] Save()  throws IOException, XDRException
        {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

            if(!bSubMessageFlag)
                SaveStream.putInt(HSPLSXDRExportByOAuthReq_v1_004.nMsgID);

            Serializer.SaveMessage(SaveStream, sessionAuthData_);  // sessionAuthData (HSPLSXDRSessionAuthData_v1_003)
            Serializer.SaveInt(SaveStream, oAuthProvider_);    // oAuthProvider (int)
            Serializer.SaveMessage(SaveStream, oAuthData_);  // oAuthData (HSPLSXDROAuthData_v1_004)

            return Stream;
        } // end Save

        public void Load(InputStream Stream) throws IOException, XDRException
        {
            DataInputStream LoadStream = new DataInputStream(Stream);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.readInt();
                if(HSPLSXDRExportByOAuthReq_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }

            Serializer.LoadMessage(LoadStream, sessionAuthData_);  // sessionAuthData (HSPLSXDRSessionAuthData_v1_003)
            oAuthProvider_ = Serializer.LoadInt(LoadStream);   // oAuthProvider (int)
            Serializer.LoadMessage(LoadStream, oAuthData_);  // oAuthData (HSPLSXDROAuthData_v1_004)
        } // end Load

        public int Load(byte Stream[], int offset) throws IOException, XDRException
        {
            if(offset >= Stream.length || offset < 0)
                throw new XDRException("HSPLSXDRExportByOAuthReq_v1_004.Load() - Invalid value of offset");

            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            LoadStream.position(offset);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.getInt();
                if(HSPLSXDRExportByOAuthReq_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("HSPLSXDRExportByOAuthReq_v1_004.Load() - Invalid message identifier");
            }

            Serializer.LoadMessage(LoadStream, sessionAuthData_);  // sessionAuthData (HSPLSXDRSessionAuthData_v1_003)
            oAuthProvider_ = Serializer.LoadInt(LoadStream);   // oAuthProvider (int)
            Serializer.LoadMessage(LoadStream, oAuthData_);  // oAuthData (HSPLSXDROAuthData_v1_004)

            return LoadStream.position() - offset;
        } // end Load

        /**
         * @param bSubMessageFlag_ The bSubMessageFlag_ to set.
         */
        public void SetSubMessageFlag(boolean bSubMessageFlag_) {
            this.bSubMessageFlag = bSubMessageFlag_;
        }
        /**
         * @return Returns the bSubMessageFlag.
         */
        public boolean GetSubMessageFlag() {
            return bSubMessageFlag;
        }
        private boolean bSubMessageFlag = false;
    }

    
    /**
     * HSPLSXDRExportByOAuthAns_v1_004
     */
    public static final class HSPLSXDRExportByOAuthAns_v1_004 implements IMessage
    {
        public int retCode_;
        public String retString_;
        public HSPLSXDRMemberInfo_v1_004 memberInfo_;
        public String extra;

        public int GetID()
        {
            return HSPLSXDRExportByOAuthAns_v1_004.nMsgID;
        }
        
        public String GetName()
        {
            return "HSPLSXDRExportByOAuthAns_v1_004";
        }
        
        public static final int nMsgID = 226123322;
        
        public HSPLSXDRExportByOAuthAns_v1_004()
        {
            memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
        }

        public int GetLength() throws XDRException
        {
            int nLength = 0;

            if(!bSubMessageFlag)
                nLength += Serializer.GetIntLength(HSPLSXDRExportByOAuthAns_v1_004.nMsgID);

            nLength += Serializer.GetIntLength(retCode_);   // retCode (int)
            nLength += Serializer.GetStringLength(retString_, "");   // retString (String)
            nLength += Serializer.GetMessageLength(memberInfo_);  // memberInfo (HSPLSXDRMemberInfo_v1_004)
            nLength += Serializer.GetStringLength(extra, "");   // extra (String)

            return nLength;
        }

        public void Save(OutputStream Stream) throws IOException, XDRException
        {
            DataOutputStream SaveStream = new DataOutputStream(Stream);

            if(!bSubMessageFlag)
                SaveStream.writeInt(HSPLSXDRExportByOAuthAns_v1_004.nMsgID);

            Serializer.SaveInt(SaveStream, retCode_);    // retCode (int)
            Serializer.SaveString(SaveStream, retString_, "");    // retString (String)
            Serializer.SaveMessage(SaveStream, memberInfo_);  // memberInfo (HSPLSXDRMemberInfo_v1_004)
            Serializer.SaveString(SaveStream, extra, "");    // extra (String)
        } // end Save

        public byte[] Save()  throws IOException, XDRException
        {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

            if(!bSubMessageFlag)
                SaveStream.putInt(HSPLSXDRExportByOAuthAns_v1_004.nMsgID);

            Serializer.SaveInt(SaveStream, retCode_);    // retCode (int)
            Serializer.SaveString(SaveStream, retString_, "");    // retString (String)
            Serializer.SaveMessage(SaveStream, memberInfo_);  // memberInfo (HSPLSXDRMemberInfo_v1_004)
            Serializer.SaveString(SaveStream, extra, "");    // extra (String)

            return Stream;
        } // end Save

        public void Load(InputStream Stream) throws IOException, XDRException
        {
            DataInputStream LoadStream = new DataInputStream(Stream);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.readInt();
                if(HSPLSXDRExportByOAuthAns_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }

            retCode_ = Serializer.LoadInt(LoadStream);    // retCode (int)
            retString_ = Serializer.LoadString(LoadStream, "");    // retString (String)
            Serializer.LoadMessage(LoadStream, memberInfo_);  // memberInfo (HSPLSXDRMemberInfo_v1_004)
            extra = Serializer.LoadString(LoadStream, "");    // extra (String)
        } // end Load

        public int Load(byte Stream[], int offset) throws IOException, XDRException
        {
            if(offset >= Stream.length || offset < 0)
                throw new XDRException("HSPLSXDRExportByOAuthAns_v1_004.Load() - Invalid value of offset");

            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            LoadStream.position(offset);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.getInt();
                if(HSPLSXDRExportByOAuthAns_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("HSPLSXDRExportByOAuthAns_v1_004.Load() - Invalid message identifier");
            }

            retCode_ = Serializer.LoadInt(LoadStream);    // retCode (int)
            retString_ = Serializer.LoadString(LoadStream, "");    // retString (String)
            Serializer.LoadMessage(LoadStream, memberInfo_);  // memberInfo (HSPLSXDRMemberInfo_v1_004)
            extra = Serializer.LoadString(LoadStream, "");    // extra (String)

            return LoadStream.position() - offset;
        } // end Load

        /**
         * @param bSubMessageFlag_ The bSubMessageFlag_ to set.
         */
        public void SetSubMessageFlag(boolean bSubMessageFlag_) {
            this.bSubMessageFlag = bSubMessageFlag_;
        }
        /**
         * @return Returns the bSubMessageFlag.
         */
        public boolean GetSubMessageFlag() {
            return bSubMessageFlag;
        }
        private boolean bSubMessageFlag = false;
    }
    
    /**
     * HSPLSXDRGetServerPublicKeyReq_v1_004
     */
    public static final class HSPLSXDRGetServerPublicKeyReq_v1_004 implements IMessage
    {
        public int GetID()
        {
            return HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID;
        } // end GetID

        public String GetName()
        {
            return "HSPLSXDRGetServerPublicKeyReq_v1_004";
        } // end GetName

        public static final int nMsgID = 27006554;

        public int GetLength() throws XDRException
        {
            int nLength = 0;

            if(!bSubMessageFlag)
                nLength += Serializer.GetIntLength(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID);

            return nLength;
        } // end GetLength

        public void Save(OutputStream Stream) throws IOException, XDRException
        {
            DataOutputStream SaveStream = new DataOutputStream(Stream);

            if(!bSubMessageFlag)
                SaveStream.writeInt(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID);

        } // end Save

        public byte[] Save()  throws IOException, XDRException
        {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

            if(!bSubMessageFlag)
                SaveStream.putInt(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID);

            return Stream;
        } // end Save

        public void Load(InputStream Stream) throws IOException, XDRException
        {
            DataInputStream LoadStream = new DataInputStream(Stream);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.readInt();
                if(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }

        } // end Load

        public int Load(byte Stream[], int offset) throws IOException, XDRException
        {
            if(offset >= Stream.length || offset < 0)
                throw new XDRException("HSPLSXDRGetServerPublicKeyReq_v1_004.Load() - Invalid value of offset");

            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            LoadStream.position(offset);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.getInt();
                if(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("HSPLSXDRGetServerPublicKeyReq_v1_004.Load() - Invalid message identifier");
            }

            return LoadStream.position() - offset;
        } // end Load

        /**
         * @param bSubMessageFlag_ The bSubMessageFlag_ to set.
         */
        public void SetSubMessageFlag(boolean bSubMessageFlag_) {
            this.bSubMessageFlag = bSubMessageFlag_;
        }
        /**
         * @return Returns the bSubMessageFlag.
         */
        public boolean GetSubMessageFlag() {
            return bSubMessageFlag;
        }
        private boolean bSubMessageFlag = false;
    }
    
    
    /**
     * HSPLSXDRGetServerPublicKeyAns_v1_004
     */
    public static final class HSPLSXDRGetServerPublicKeyAns_v1_004 implements IMessage
    {
        public int GetID()
        {
            return HSPLSXDRGetServerPublicKeyAns_v1_004.nMsgID;
        } // end GetID

        public String GetName()
        {
            return "HSPLSXDRGetServerPublicKeyAns_v1_004";
        } // end GetName

        public static final int nMsgID = 144603946;
        public int retCode_;
        public String retString_;
        public String retURL_;
        public String rsa_n_;
        public String rsa_e_;

        public int GetLength() throws XDRException
        {
            int nLength = 0;

            if(!bSubMessageFlag)
                nLength += Serializer.GetIntLength(HSPLSXDRGetServerPublicKeyAns_v1_004.nMsgID);

            nLength += Serializer.GetIntLength(retCode_);   // retCode (int)
            nLength += Serializer.GetStringLength(retString_, "");   // retString (String)
            nLength += Serializer.GetStringLength(retURL_, "");   // retURL (String)
            nLength += Serializer.GetStringLength(rsa_n_, "");   // rsa_n (String)
            nLength += Serializer.GetStringLength(rsa_e_, "");   // rsa_e (String)

            return nLength;
        } // end GetLength

        public void Save(OutputStream Stream) throws IOException, XDRException
        {
            DataOutputStream SaveStream = new DataOutputStream(Stream);

            if(!bSubMessageFlag)
                SaveStream.writeInt(HSPLSXDRGetServerPublicKeyAns_v1_004.nMsgID);

            Serializer.SaveInt(SaveStream, retCode_);    // retCode (int)
            Serializer.SaveString(SaveStream, retString_, "");    // retString (String)
            Serializer.SaveString(SaveStream, retURL_, "");    // retURL (String)
            Serializer.SaveString(SaveStream, rsa_n_, "");    // rsa_n (String)
            Serializer.SaveString(SaveStream, rsa_e_, "");    // rsa_e (String)
        } // end Save

        public byte[] Save()  throws IOException, XDRException
        {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

            if(!bSubMessageFlag)
                SaveStream.putInt(HSPLSXDRGetServerPublicKeyAns_v1_004.nMsgID);

            Serializer.SaveInt(SaveStream, retCode_);    // retCode (int)
            Serializer.SaveString(SaveStream, retString_, "");    // retString (String)
            Serializer.SaveString(SaveStream, retURL_, "");    // retURL (String)
            Serializer.SaveString(SaveStream, rsa_n_, "");    // rsa_n (String)
            Serializer.SaveString(SaveStream, rsa_e_, "");    // rsa_e (String)

            return Stream;
        } // end Save

        public void Load(InputStream Stream) throws IOException, XDRException
        {
            DataInputStream LoadStream = new DataInputStream(Stream);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.readInt();
                if(HSPLSXDRGetServerPublicKeyAns_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }

            retCode_ = Serializer.LoadInt(LoadStream);    // retCode (int)
            retString_ = Serializer.LoadString(LoadStream, "");    // retString (String)
            retURL_ = Serializer.LoadString(LoadStream, "");    // retURL (String)
            rsa_n_ = Serializer.LoadString(LoadStream, "");    // rsa_n (String)
            rsa_e_ = Serializer.LoadString(LoadStream, "");    // rsa_e (String)
        } // end Load

        public int Load(byte[] Stream, int offset) throws IOException, XDRException
        {
            if(offset >= Stream.length || offset < 0)
                throw new XDRException("HSPLSXDRGetServerPublicKeyAns_v1_004.Load() - Invalid value of offset");

            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            LoadStream.position(offset);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.getInt();
                if(HSPLSXDRGetServerPublicKeyAns_v1_004.nMsgID != nTempMsgID)
                    throw new XDRException("HSPLSXDRGetServerPublicKeyAns_v1_004.Load() - Invalid message identifier");
            }

            retCode_ = Serializer.LoadInt(LoadStream);    // retCode (int)
            retString_ = Serializer.LoadString(LoadStream, "");    // retString (String)
            retURL_ = Serializer.LoadString(LoadStream, "");    // retURL (String)
            rsa_n_ = Serializer.LoadString(LoadStream, "");    // rsa_n (String)
            rsa_e_ = Serializer.LoadString(LoadStream, "");    // rsa_e (String)

            return LoadStream.position() - offset;
        } // end Load

        /**
         * @param bSubMessageFlag_ The bSubMessageFlag_ to set.
         */
        public void SetSubMessageFlag(boolean bSubMessageFlag_) {
            this.bSubMessageFlag = bSubMessageFlag_;
        }
        /**
         * @return Returns the bSubMessageFlag.
         */
        public boolean GetSubMessageFlag() {
            return bSubMessageFlag;
        }
        private boolean bSubMessageFlag = false;
    }
}
