/*
 * Defines the client protocol's wire messages as nested classes that implement IMessage and turn
 * their public fields into bytes and back through Serializer. In each class GetLength sums the
 * field sizes, the Save overloads write the fields in one fixed order either to an OutputStream or
 * into a byte array sized by GetLength, and the Load overloads read them back in that same order
 * from a stream or from an array offset. Unless the sub-message flag is set, a 4-byte message ID
 * leads the data and Load rejects any mismatch. Nested messages go through Serializer's message
 * calls, so their field order affects every message that holds them.
 */
package com.ixrorio.hspls.model.XDR;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.HashMap;
import XDR.IMessage;
import XDR.XDRException;
import XDR.Translator.Serializer;

/**
 * The outer class only groups the message classes and has no state of its own. The raw Vector and
 * HashMap fields, and the Vectors built from map key sets, are what raise the unchecked warnings
 * silenced here.
 */
@SuppressWarnings({"unchecked"})
public class HSPLSXDRClientAppMessage_v1_004 {

    // Carries a session ID and a server signature held as a Vector of Byte. On the wire the long
    // comes first, then an int count, then one byte per element, and both Load overloads read them
    // back in that order.
    static public final class HSPLSXDRAuthData_v1_003 implements IMessage {
        /**
         * Written first by both Save overloads and compared by both Load overloads whenever this
         * object is not a sub-message; GetID also returns it.
         */
        static public final int nMsgID = 223314538;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRAuthData_v1_003"; }
        /**
         * Returns the exact size the byte-array Save will fill: the ID only when the flag is
         * clear, the long, a fixed 4 for the element count, and one Serializer byte length per
         * element. For three signature bytes with the flag clear the total is ID length plus long
         * length plus 4 plus three byte lengths.
         */
        public int GetLength() throws XDRException {
            int nLength = 0;
            if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID);
            nLength += Serializer.GetLongLength(sessionID_);
            // This 4 stands for the element count that Save writes with Serializer.SaveInt; the
            // byte-array Save sizes its buffer from this sum, so the two must agree.
            nLength += 4;
            for(int i = 0; i < serverSignature_.size(); i++) {
                Object obj = serverSignature_.elementAt(i);
                // A null or non-Byte element fails the instanceof test and throws. Because the
                // byte-array Save calls GetLength before writing, a bad vector is rejected there
                // before any byte is produced.
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRAuthData_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            }
            return nLength;
        }

        /**
         * Writes straight through a DataOutputStream wrapper that is neither flushed nor closed,
         * so the caller's stream stays open and owns any buffering. The field order here must
         * match GetLength and both Load overloads.
         */
        public void Save(OutputStream Stream) throws IOException, XDRException {
            DataOutputStream SaveStream = new DataOutputStream(Stream);
            // With the flag set no ID is written, so whoever reads these bytes must already know
            // which message follows and must load it with the flag set too.
            if(!bSubMessageFlag) SaveStream.writeInt(nMsgID);
            Serializer.SaveLong(SaveStream, sessionID_);
            // The count is the vector size at this moment and the loop writes exactly that many
            // bytes. An element of the wrong type stops the loop after the earlier bytes have
            // already reached the stream, leaving partial output behind.
            Serializer.SaveInt(SaveStream, serverSignature_.size());
            for(int i = 0; i < serverSignature_.size(); i++) {
                Object obj = serverSignature_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRAuthData_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            }
        }

        /**
         * Builds the whole message in one array whose length comes from GetLength. If the writes
         * needed more room, ByteBuffer would throw a BufferOverflowException, and if they needed
         * less, the tail would stay zero, so GetLength and this method must list the same fields.
         */
        public byte[] Save() throws IOException, XDRException {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            // putInt writes the ID big-endian in 4 bytes, the same layout
            // DataOutputStream.writeInt uses in the stream overload, so both Save forms start with
            // identical ID bytes.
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

        /**
         * Reads the fields in the order Save wrote them. If the stream ends early, readInt throws
         * an EOFException for the ID, and any field read before a later failure keeps its new
         * value while the rest keep their old ones.
         */
        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            // The ID is read and checked only for a top-level message; a nested one starts
            // directly at sessionID_, so the reader's flag must match the writer's or every field
            // shifts by four bytes.
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
            sessionID_ = Serializer.LoadLong(LoadStream);
            // Clearing first means a reused object ends up holding only the bytes of the latest
            // load instead of appending them to an earlier signature.
            serverSignature_.clear();
            // The count is used as read. Zero or a negative value makes the loop below run no
            // times and leaves the vector empty; a large value keeps reading until the input runs
            // out.
            int serverSignature_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < serverSignature_ItemCount; i++) {
                // Each loaded byte is boxed into a Byte so the vector holds exactly the element
                // type that GetLength and Save accept.
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                serverSignature_.addElement(Item);
            }
        }

        /**
         * Reads from the array starting at offset and returns how many bytes it consumed, so a
         * caller can parse whatever follows at offset plus the result. Starting at 10 and ending
         * at position 30 returns 20.
         */
        public int Load(byte Stream[], int offset) throws IOException, XDRException {
            // The offset must point inside the array; an empty array therefore always fails here,
            // and so does an offset equal to the array length.
            if(offset >= Stream.length || offset < 0) {
                throw new XDRException("HSPLSXDRAuthData_v1_003.Load() - Invalid value of offset");
            }
            // ByteBuffer.wrap shares the caller's array without copying it and starts at position
            // 0, so the position is moved to offset next so that reading begins there.
            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            ((Buffer) LoadStream).position(offset);
            // getInt reads 4 bytes big-endian and throws a BufferUnderflowException when fewer
            // than 4 remain after offset.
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
            // The position now sits just past the last signature byte, so this difference is the
            // consumed length, not the array length.
            return LoadStream.position() - offset;
        }

        /**
         * Set this before Save or Load. It decides whether the ID is counted, written, read and
         * checked, and a writer and reader that disagree on it misalign every field by four bytes.
         */
        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        /**
         * Written and read as a long through Serializer; nothing in this class checks its value.
         */
        public long sessionID_;
        /**
         * Expected to hold only Byte objects; GetLength and both Save overloads throw XDRException
         * on any other element.
         */
        public Vector serverSignature_ = new Vector();
        /**
         * Defaults to false, so a fresh object writes and expects the leading ID.
         */
        private boolean bSubMessageFlag = false;
    };

    // A message with no fields: its whole encoding is the optional ID, so with the flag set it
    // encodes to nothing at all.
    static public final class HSPLSXDRCheckLogInStatusReq_v1_004 implements IMessage {
        static public final int nMsgID = 148671450;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRCheckLogInStatusReq_v1_004"; }
        /**
         * Returns the ID length when the flag is clear and 0 when it is set, since nothing else is
         * encoded.
         */
        public int GetLength() throws XDRException {
            int nLength = 0;
            if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID);
            return nLength;
        }

        /**
         * With the flag set this writes nothing to the stream; with it clear it writes only the
         * 4-byte ID.
         */
        public void Save(OutputStream Stream) throws IOException, XDRException {
            DataOutputStream SaveStream = new DataOutputStream(Stream);
            if(!bSubMessageFlag) SaveStream.writeInt(nMsgID);
        }

        /**
         * With the flag set GetLength is 0, so this returns an empty array.
         */
        public byte[] Save() throws IOException, XDRException {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
            if(!bSubMessageFlag) SaveStream.putInt(nMsgID);
            return Stream;
        }

        /**
         * Only consumes and checks the ID. With the flag set it reads nothing, which leaves the
         * stream where it was.
         */
        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        /**
         * Returns 4 for a top-level message, because getInt advances 4 bytes, and 0 for a nested
         * one. The offset check still requires offset to lie inside the array in both cases.
         */
        public int Load(byte Stream[], int offset) throws IOException, XDRException {
            if(offset >= Stream.length || offset < 0) {
                throw new XDRException("HSPLSXDRCheckLogInStatusReq_v1_004.Load() - Invalid value of offset");
            }
            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            ((Buffer) LoadStream).position(offset);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.getInt();
                // A mismatched ID means the bytes at offset belong to another message; nothing
                // else is consumed before the throw.
                if(nMsgID != nTempMsgID) throw new XDRException("HSPLSXDRCheckLogInStatusReq_v1_004.Load() - Invalid message identifier");
            }
            return LoadStream.position() - offset;
        }

        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        private boolean bSubMessageFlag = false;
    };

    // Response carrying a return code and string, a login status, two ints about login type and
    // last provider code, last-login and default member details, and a nested
    // HSPLSXDRMemberInfo_v1_004. The wire order is exactly the order of the GetLength lines.
    static public final class HSPLSXDRCheckLogInStatusAns_v1_004 implements IMessage {
        static public final int nMsgID = 107646842;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRCheckLogInStatusAns_v1_004"; }
        /**
         * Each field adds what Serializer reports for it; string sizes depend on the current
         * contents, so call this only after all fields are set.
         */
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
            // The nested member info is counted last, matching its last place in both Save
            // overloads and both Load overloads; its size depends on its own strings and map.
            nLength += Serializer.GetMessageLength(memberInfo_);
            return nLength;
        }

        /**
         * The field order here is the contract with the peer: moving a line in GetLength, either
         * Save or either Load without the others misaligns every later field.
         */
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

        /**
         * Fills an array sized by GetLength with the same sequence as the stream overload, ending
         * with the nested member info.
         */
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
            // The nested message goes in after the three default fields, so its bytes are the tail
            // of this buffer.
            Serializer.SaveMessage(SaveStream, memberInfo_);
            return Stream;
        }

        /**
         * Scalars and strings are replaced by assignment, while memberInfo_ is filled in place
         * through Serializer.LoadMessage, so the same nested object is reused across loads.
         */
        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                // A wrong ID throws before any field is touched, so the object keeps its previous
                // contents in that case.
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

        /**
         * Mirrors the stream overload over a ByteBuffer positioned at offset; the returned count
         * is the buffer position after memberInfo_ minus offset.
         */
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
            // For an offset of 0 on a buffer produced by the byte-array Save, this returns that
            // buffer's full length when all fields were read back.
            return LoadStream.position() - offset;
        }

        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        /**
         * Written and read as a plain int; this class attaches no meaning to its values.
         */
        public int retCode_;
        public String retString_;
        public int logInStatus_;
        public int logInTypeRecommandedByServer_;
        public int lastLoggedInIDPCode_;
        public String lastLoggedInIDPUserID_;
        public long defaultMemberNo_;
        public String defaultNickname_;
        public String defaultIDPUserID_;
        /**
         * Created with the object, so Load can fill it in place and it is non-null until a caller
         * replaces it.
         */
        public HSPLSXDRMemberInfo_v1_004 memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
        private boolean bSubMessageFlag = false;
    };

    // Holds two byte lists, key_ then iv_, each encoded as an int count followed by that many
    // bytes; key_ is always written and read completely before iv_.
    static public final class HSPLSXDRDataTypeAESKeyInfo_v1_003 implements IMessage {
        static public final int nMsgID = 87758410;
        public int GetID() { return nMsgID; } 
        public String GetName() { return "HSPLSXDRDataTypeAESKeyInfo_v1_003"; }
        /**
         * Counts two 4-byte count fields, one per list, plus a Serializer byte length per element.
         * With the flag clear, 2 key_ bytes and 3 iv_ bytes give ID length plus 4 plus two byte
         * lengths plus 4 plus three byte lengths.
         */
        public int GetLength() throws XDRException {
            int nLength = 0;
            if(!bSubMessageFlag) nLength += Serializer.GetIntLength(nMsgID);
            nLength += 4;
            for(int i = 0; i < key_.size(); i++) {
                Object obj = key_.elementAt(i);
                // Rejects a null or non-Byte entry in key_ before iv_ is even examined.
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            }
            // Second count field, for iv_, which follows all key_ bytes on the wire.
            nLength += 4;
            for(int i = 0; i < iv_.size(); i++) {
                Object obj = iv_.elementAt(i);
                if(!(obj instanceof Byte)) throw new XDRException("HSPLSXDRDataTypeAESKeyInfo_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            }
            return nLength;
        }

        /**
         * Writes key_ completely, count and bytes, before starting iv_. A bad element in iv_
         * throws after all of key_ has already reached the stream.
         */
        public void Save(OutputStream Stream) throws IOException, XDRException {
            DataOutputStream SaveStream = new DataOutputStream(Stream);
            if(!bSubMessageFlag) SaveStream.writeInt(nMsgID);
            // The count is taken from the vector size at write time, so it always equals the
            // number of bytes the loop writes unless an element throws.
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

        /**
         * Sized by GetLength, which already checks every element of both lists, so a type failure
         * stops the call before the array is filled and nothing is returned.
         */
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

        /**
         * Each list is cleared just before its count is read. If the stream ends while reading
         * iv_, key_ already holds the new bytes and iv_ is only partly filled.
         */
        public void Load(InputStream Stream) throws IOException, XDRException {
            DataInputStream LoadStream = new DataInputStream(Stream);
            if(!bSubMessageFlag) {
                int nTempMsgID = LoadStream.readInt();
                if(nMsgID != nTempMsgID) throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
            // Clearing prevents bytes from an earlier load from surviving in front of the new
            // ones.
            key_.clear();
            int key_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < key_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                key_.addElement(Item);
            }
            iv_.clear();
            // The iv_ count is read only after every key_ byte, so a wrong key_ count on the wire
            // shifts where this count is taken from.
            int iv_ItemCount = Serializer.LoadInt(LoadStream);
            for(int i = 0; i < iv_ItemCount; i++) {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                iv_.addElement(Item);
            }
        }

        /**
         * Same two-list read over the caller's array; the returned length covers the ID if read,
         * both counts and all bytes.
         */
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
            // Returns the bytes consumed from offset through the last iv_ byte.
            return LoadStream.position() - offset;
        }

        public void SetSubMessageFlag(boolean bSubMessageFlag) { this.bSubMessageFlag = bSubMessageFlag; };
        public boolean GetSubMessageFlag() { return bSubMessageFlag; }
        /**
         * Both vectors are created with the object and must contain only Byte elements for
         * GetLength and Save to succeed.
         */
        public Vector key_ = new Vector();
        public Vector iv_ = new Vector();
        private boolean bSubMessageFlag = false;
    };

	// Request whose body is a single nested HSPLSXDRSessionAuthData_v1_003; apart from the
	// optional ID, everything on the wire belongs to that nested message.
	public static final class HSPLSXDRDeleteSessionReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 146723066;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		/**
		 * The constructor creates the nested session data so it exists before Save or Load; Load
		 * fills that instance rather than allocating a new one.
		 */
		public HSPLSXDRDeleteSessionReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		}
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeleteSessionReq_v1_004"; }
		
		/**
		 * The size is the optional ID plus whatever Serializer.GetMessageLength reports for the
		 * nested session data.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetMessageLength(sessionAuthData_);
			return nLength;
		}
		
		/**
		 * Writes the ID, then hands the body to Serializer.SaveMessage; the stream wrapper is not
		 * flushed.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
		}
	
		/**
		 * Holds the full message in an array from GetLength, so the nested session data must not
		 * change between the two calls or the buffer would be too small or leave zero bytes at the
		 * end.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			
			return Stream;
		}
		
		/**
		 * Checks the ID when top-level, then loads the session data into the existing nested
		 * object.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
		}
		
		/**
		 * Returns the number of bytes taken from the array, counted from offset to the position
		 * after the nested message.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeleteSessionReq_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeleteSessionReq_v1_004.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			return LoadStream.position()-offset;
		}
				
		/**
		 * This sets only this object's own flag; the nested session data keeps a separate flag
		 * field of its own.
		 */
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}
		
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

	// Response with a return code, a return string and a URL string, in that wire order.
	public static final class HSPLSXDRDeleteSessionAns_v1_004 implements IMessage
	{
		public static final int nMsgID = 258363274;
		public int retCode_;		
		public String retString_;
		public String retURL_;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeleteSessionAns_v1_004"; }
		
		/**
		 * ID length when top-level, then the int length and two string lengths; the string sizes
		 * depend on their current contents, so compute this after setting the fields.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			return nLength;
		}
		
		/**
		 * Writes retCode_, retString_ and retURL_ exactly in GetLength's order.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
		}
	
		/**
		 * Allocates exactly GetLength bytes and fills them, so the returned array holds nothing
		 * past the last string.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			
			return Stream;
		}
		
		/**
		 * Overwrites all three fields from the stream. A wrong ID throws before any field is read,
		 * so the object then keeps its old values.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
		}
		
		/**
		 * Returns the bytes consumed from offset, which lets a caller step over this response
		 * inside a larger buffer.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeleteSessionAns_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeleteSessionAns_v1_004.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			return LoadStream.position()-offset;
		}
				
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}
		
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

	// Device login request: nested session data, six device strings, an OS type int and a
	// String-to-String map. On the wire the OS type comes after the six strings, not where it is
	// declared.
	public static final class HSPLSXDRDeviceLogInReq_v1_004 implements IMessage
	{
		public static final int nMsgID = 157143258;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		public String machineID_;
		public String mac_;
		public String udid_;
		public int osType_;
		public String deviceOS_;
		public String deviceModel_;
		public String telecom_;
		/**
		 * Keys and values must both be Strings. Any other type, including a null value, makes
		 * GetLength or Save throw XDRException.
		 */
		public HashMap biData_;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		/**
		 * Creates the nested session data and an empty map so Save and Load can use them at once.
		 */
		public HSPLSXDRDeviceLogInReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			biData_ = new HashMap();
		}
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeviceLogInReq_v1_004"; }
		
		/**
		 * GetLength, both Saves and both Loads keep one order: session data, machineID_, mac_,
		 * udid_, deviceOS_, deviceModel_, telecom_, osType_, then the map. A change in one place
		 * must be made in all five.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetMessageLength(sessionAuthData_);
			nLength += Serializer.GetStringLength(machineID_, "");
			nLength += Serializer.GetStringLength(mac_, "");
			nLength += Serializer.GetStringLength(udid_, "");
			nLength += Serializer.GetStringLength(deviceOS_, "");
			nLength += Serializer.GetStringLength(deviceModel_, "");
			nLength += Serializer.GetStringLength(telecom_, "");
			// osType_ is counted after telecom_ even though it is declared before deviceOS_; the
			// wire follows these lines, not the declarations.
			nLength += Serializer.GetIntLength(osType_);
			
			// item count of biData_
			nLength += 4;
			// The key set is copied into a Vector so entries can be visited by index. Save makes
			// its own copy, so the map must not change between GetLength and Save or the array
			// size will be wrong.
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			for(int i=0; i<vecKeys_biData_.size(); i++)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);

				// A null key or value fails the instanceof test and throws, since null is never an
				// instance of String.
				if(objKey instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.GetLength() - Invalid key type. Key must be String.");
				// Each pair adds a key length and a value length; a map of two pairs adds 4 for
				// the count plus four string lengths.
				nLength += Serializer.GetStringLength((String)objKey, "");
				if(objValue instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.GetLength() - Invalid value type. Value must be String.");
				nLength += Serializer.GetStringLength((String)objValue, "");
			}
			
			return nLength;
		}
		
		/**
		 * Writes the map as a count and then key, value pairs in the map's iteration order.
		 * HashMap gives no fixed order, so two saves of equal maps may order the pairs
		 * differently; Load rebuilds a map and does not depend on it.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			// The count comes from the copied key list and the loop writes exactly that many
			// pairs, so the count matches the pairs that follow unless an exception stops the
			// loop.
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			for(int i=0; i<vecKeys_biData_.size(); i++)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				
				if(objKey instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				Serializer.SaveString(SaveStream, (String)objKey, "");
				if(objValue instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				Serializer.SaveString(SaveStream, (String)objValue, "");
			}
		}
	
		/**
		 * Same layout as the stream Save, written into a GetLength-sized array; the map is walked
		 * again from a fresh key copy.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			for(int i=0; i<vecKeys_biData_.size(); i++)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				
				if(objKey instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				Serializer.SaveString(SaveStream, (String)objKey, "");
				if(objValue instanceof String == false)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				Serializer.SaveString(SaveStream, (String)objValue, "");
			}
			
			return Stream;
		}
		
		/**
		 * Reads the device fields in write order, then the map as a count followed by that many
		 * key, value string pairs.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			// Clearing before the loop keeps entries from an earlier load out of the result.
			biData_.clear();
			// A count of zero or less leaves the map empty; otherwise the loop reads two strings
			// per item.
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i<biData__ItemCount; i++)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				// A repeated key replaces the earlier value, so the map may end with fewer entries
				// than the count read.
				biData_.put(KeyItem, ValueItem);
			}
		}
		
		/**
		 * Array form of the same read; returns the bytes consumed from offset through the last map
		 * pair.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeviceLogInReq_v1_004.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i<biData__ItemCount; i++)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				biData_.put(KeyItem, ValueItem);
			}
			return LoadStream.position()-offset;
		}
				
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

	// Device login response: return code, return string, URL, nested member info, an int change
	// flag and an extra string.
	public static final class HSPLSXDRDeviceLogInAns_v1_004 implements IMessage
	{
		public static final int nMsgID = 9710842;
		public int retCode_;
		public String retString_;
		public String retURL_;
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		public int isChangeDefaultMemberNo_;
		public String extra;
		
		/** @exclude */
		private boolean bSubMessageFlag = false;
		/**
		 * Creates memberInfo_ so it can be filled in place by Load and written by Save.
		 */
		public HSPLSXDRDeviceLogInAns_v1_004()
		{
			memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
		}
		
		public int GetID() { return nMsgID; }
		
		public String GetName() { return "HSPLSXDRDeviceLogInAns_v1_004"; }
		
		/**
		 * Sums the optional ID, the scalar and string fields and the nested member info size;
		 * extra is counted last, matching its last place on the wire.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetIntLength(isChangeDefaultMemberNo_);
			nLength += Serializer.GetStringLength(extra, "");
			return nLength;
		}
		
		/**
		 * Writes the nested member info between retURL_ and isChangeDefaultMemberNo_; both Load
		 * overloads expect it at exactly that position.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveString(SaveStream, extra, "");
		}

		/**
		 * The array holds exactly the fields listed in GetLength, in the same order, with no spare
		 * bytes.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			int nLength = GetLength();
			byte[] Stream = new byte[nLength];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveString(SaveStream, extra, "");
			
			return Stream;
		}
		
		/**
		 * Reads the six parts in write order, filling memberInfo_ in place and replacing the other
		 * fields.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			extra = Serializer.LoadString(LoadStream, "");
		}
		
		/**
		 * Returns position minus offset once extra has been read.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRDeviceLogInAns_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRDeviceLogInAns_v1_004.Load() - Invalid message identifier");
			}
			
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			extra = Serializer.LoadString(LoadStream, "");
			return LoadStream.position()-offset;
		}
						
		public void SetSubMessageFlag(boolean bSubFlag)
		{
			bSubMessageFlag = bSubFlag;
		}
		
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

    
    /**
     * HSPLSXDREncryptedMessage_v1_003
     */
    public static final class HSPLSXDREncryptedMessage_v1_003 implements IMessage
    {
        /**
         * Carries a type int and a byte payload in value_; the payload goes on the wire as an int
         * count followed by that many bytes.
         */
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
        
        /**
         * Creates the payload vector so Save and Load can use it immediately.
         */
        public HSPLSXDREncryptedMessage_v1_003()
        {
            value_ = new Vector();
        }

        /**
         * Adds the ID when top-level, the type, a fixed 4 for the count and one byte length per
         * payload element, so a 100-byte payload adds 4 plus 100 byte lengths after the type.
         */
        public int GetLength() throws XDRException
        {
            int nLength = 0;

            if(!bSubMessageFlag)
                nLength += Serializer.GetIntLength(HSPLSXDREncryptedMessage_v1_003.nMsgID);

            nLength += Serializer.GetIntLength(type_);   // type (int)

            // This 4 must match the int count that both Save overloads write before the payload.
            nLength += 4;
            for(int i = 0; i < value_.size(); i++)
            {
                Object obj = value_.elementAt(i);
                // A null or non-Byte payload entry throws here, before the byte-array Save writes
                // anything.
                if(!(obj instanceof Byte))
                    throw new XDRException("HSPLSXDREncryptedMessage_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
            } // end for

            return nLength;
        }

        /**
         * Writes type_ before the payload. An element that is not a Byte stops the loop with
         * earlier bytes already in the stream.
         */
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

        /**
         * The buffer size comes from GetLength, which has already checked every payload element.
         */
        public byte[] Save()  throws IOException, XDRException
        {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

            if(!bSubMessageFlag)
                SaveStream.putInt(HSPLSXDREncryptedMessage_v1_003.nMsgID);

            Serializer.SaveInt(SaveStream, type_);    // type (int)

            // value (Vector)
            Serializer.SaveInt(SaveStream, value_.size());
            // Loops over the vector as it stands now; it must hold the same elements GetLength
            // counted.
            for(int i = 0; i < value_.size(); i++)
            {
                Object obj = value_.elementAt(i);
                if(!(obj instanceof Byte))
                    throw new XDRException("HSPLSXDREncryptedMessage_v1_003.GetLength() - Invalid element type. Element type must be Byte.");
                Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
            } // end for

            return Stream;
        } // end Save

        /**
         * Reads type_, then the payload. A negative count is rejected before the loop; any other
         * count is read byte by byte, so a stream that ends early fails inside the loop.
         */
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

            // Clearing before the count is read means a rejected count leaves the payload empty
            // rather than holding old bytes.
            value_.clear();
            int value__ItemCount = Serializer.LoadInt(LoadStream);
            // Save always writes a vector size here, which is never negative, so a negative count
            // means the input did not come from Save.
            if(value__ItemCount < 0)
                throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid item count");
            for(int i = 0; i < value__ItemCount; i++)
            {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                value_.addElement(Item);
            } // end for
        } // end Load

        /**
         * Array form of Load, with a stricter count check than the stream form.
         */
        public int Load(byte Stream[], int offset) throws IOException, XDRException
        {
            if(offset >= Stream.length || offset < 0)
                throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid value of offset");

            ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
            // Moves the read start to offset; only that effect of position matters, its return
            // value is unused.
            LoadStream.position(offset);

            if(!bSubMessageFlag)
            {
                int nTempMsgID = LoadStream.getInt();
                // A mismatched ID stops the read before type_ or the payload is touched.
                if(HSPLSXDREncryptedMessage_v1_003.nMsgID != nTempMsgID)
                    throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid message identifier");
            }

            type_ = Serializer.LoadInt(LoadStream);   // type (int)

            value_.clear();
            int value__ItemCount = Serializer.LoadInt(LoadStream);
            // The count is also compared with the bytes left after the type field, so a count
            // larger than the rest of the array is rejected before any element is read. With 5
            // bytes remaining, a count of 6 throws and a count of 5 is read.
            if(value__ItemCount < 0 || value__ItemCount > LoadStream.remaining())
                throw new XDRException("HSPLSXDREncryptedMessage_v1_003.Load() - Invalid item count");
            for(int i = 0; i < value__ItemCount; i++)
            {
                Byte Item = new Byte(Serializer.LoadByte(LoadStream));
                value_.addElement(Item);
            } // end for

            // Returns the bytes consumed, from offset through the last payload byte.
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
        /**
         * Defaults to false, so a new message carries its ID.
         */
        private boolean bSubMessageFlag = false;
    }
    
    
    
    /**
     * HSPLSXDRExportByOAuthReq_v1_004
     */
    public static final class HSPLSXDRExportByOAuthReq_v1_004 implements IMessage
    {
        /**
         * Body: nested session data, an int provider code and nested OAuth data, in that order on
         * the wire.
         */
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
        
        /**
         * Both nested messages are created up front so Load can fill them and Save can size and
         * write them.
         */
        public HSPLSXDRExportByOAuthReq_v1_004()
        {
            sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
            oAuthData_ = new HSPLSXDROAuthData_v1_004();
        }

        /**
         * The size is the optional ID plus two nested message sizes and one int; the OAuth data's
         * strings make up most of it.
         */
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

        /**
         * Writes the two nested messages on either side of the provider int; both Load overloads
         * read the same three parts in the same order.
         */
        public void Save(OutputStream Stream) throws IOException, XDRException
        {
            DataOutputStream SaveStream = new DataOutputStream(Stream);

            if(!bSubMessageFlag)
                SaveStream.writeInt(HSPLSXDRExportByOAuthReq_v1_004.nMsgID);

            Serializer.SaveMessage(SaveStream, sessionAuthData_);  // sessionAuthData (HSPLSXDRSessionAuthData_v1_003)
            Serializer.SaveInt(SaveStream, oAuthProvider_);    // oAuthProvider (int)
            Serializer.SaveMessage(SaveStream, oAuthData_);  // oAuthData (HSPLSXDROAuthData_v1_004)
        } // end Save

        /**
         * Builds the same bytes in a GetLength-sized array.
         */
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

        /**
         * Loads the nested session data, the provider int and the nested OAuth data into the
         * existing objects.
         */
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

        /**
         * Returns the bytes consumed from offset, including both nested messages.
         */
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
        /**
         * Response: return code, return string, nested member info, then extra.
         */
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
        
        /**
         * Creates memberInfo_ so it is not null on a fresh object.
         */
        public HSPLSXDRExportByOAuthAns_v1_004()
        {
            memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
        }

        /**
         * Adds the optional ID, then an int, a string, the nested message size and one more
         * string.
         */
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

        /**
         * Writes the four fields in their declared order, with the nested member info third.
         */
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

        /**
         * The array is sized by GetLength, so memberInfo_ must not change between that call and
         * the writes below.
         */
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

        /**
         * Reads back the four fields; memberInfo_ is refilled in place while the others are
         * replaced.
         */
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

        /**
         * Returns the count of bytes read after offset.
         */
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
        /**
         * Request with no body: only the optional ID goes on the wire, so with the sub-message
         * flag set it encodes to nothing.
         */
        public int GetID()
        {
            return HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID;
        } // end GetID

        public String GetName()
        {
            return "HSPLSXDRGetServerPublicKeyReq_v1_004";
        } // end GetName

        public static final int nMsgID = 27006554;

        /**
         * 0 when nested, otherwise the length of the ID alone.
         */
        public int GetLength() throws XDRException
        {
            int nLength = 0;

            if(!bSubMessageFlag)
                nLength += Serializer.GetIntLength(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID);

            return nLength;
        } // end GetLength

        /**
         * Writes only the ID, and nothing when the flag is set.
         */
        public void Save(OutputStream Stream) throws IOException, XDRException
        {
            DataOutputStream SaveStream = new DataOutputStream(Stream);

            if(!bSubMessageFlag)
                SaveStream.writeInt(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID);

        } // end Save

        /**
         * Returns an empty array when nested and a 4-byte array holding the ID otherwise.
         */
        public byte[] Save()  throws IOException, XDRException
        {
            byte Stream[] = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

            if(!bSubMessageFlag)
                SaveStream.putInt(HSPLSXDRGetServerPublicKeyReq_v1_004.nMsgID);

            return Stream;
        } // end Save

        /**
         * Only checks the ID; there are no fields to fill.
         */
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

        /**
         * Returns 4 for a top-level message and 0 for a nested one; offset must still lie inside
         * the array.
         */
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
        /**
         * Response with a return code, a return string, a URL and two further strings, rsa_n_ then
         * rsa_e_, written in that order.
         */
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

        /**
         * Five fields after the optional ID: one int and four strings, each sized by Serializer
         * from its current value.
         */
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

        /**
         * Writes the five fields in GetLength's order through an unflushed wrapper.
         */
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

        /**
         * Fills a GetLength-sized array with the same five fields.
         */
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

        /**
         * Assigns each field in write order; if the stream fails midway, earlier fields keep their
         * new values and later ones their old.
         */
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

        /**
         * Returns the bytes consumed from offset.
         */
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


	// Response with a return code, return string, URL, nested member info, a long ID, a byte list
	// and an extra string; the fields sit at the end of the class but are written in this order.
	public static final class HSPLSXDRIDPAutoLogInAns_v1_004 implements IMessage
	{
		public final static int nMsgID = 255619690;

		/**
		 * Creates the nested member info and the byte vector used by Save and Load.
		 */
		public HSPLSXDRIDPAutoLogInAns_v1_004()
		{
			memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
			nextAutoLogInAuthData_ = new Vector();
		}

		public int GetID()
		{
			return nMsgID;
		}

		public String GetName()
		{
			return "HSPLSXDRIDPAutoLogInAns_v1_004";
		}

		/**
		 * Adds the long before the byte list's 4-byte count, then the bytes and finally extra;
		 * with 8 list bytes that part is long length plus 4 plus eight byte lengths.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// Calculate message length
			if (!bSubMessageFlag)
			{
				nLength += Serializer.GetIntLength(nMsgID);
			}
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetLongLength(nextAutoLogInAuthDataID_);
			// This 4 matches the list count written by SaveInt in both Save overloads.
			nLength += 4; // nextAutoLogInAuthData__ItemCount

			for (int i = 0; i < nextAutoLogInAuthData_.size(); ++i)
			{
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				// Any element other than a Byte, including null, throws instead of being skipped.
				if (obj instanceof Byte)
				{
					nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}
			nLength += Serializer.GetStringLength(extra, "");
			return nLength;
		}

		/**
		 * Writes the long ID, then the list count and bytes, then extra; both Load overloads read
		 * them in that order.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.writeInt(nMsgID);
			}
			// Save message members
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);

			// The count is the current vector size, so it equals the bytes the loop writes unless
			// an element throws partway.
			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			for (int i = 0; i < nextAutoLogInAuthData_.size(); ++i)
			{
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			
			Serializer.SaveString(SaveStream, extra, "");
			
		}

		/**
		 * Fills a GetLength-sized array with the same sequence.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.putInt(nMsgID);
			}
			// Save message members
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);

			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			for (int i = 0; i < nextAutoLogInAuthData_.size(); ++i)
			{
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			Serializer.SaveString(SaveStream, extra, "");

			return Stream;
		}

		/**
		 * Reads all fields in write order; the byte list is cleared and refilled from its count,
		 * and extra comes after the last byte.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"CLoginReq.Load() - Invalid message identifier");
				}
			}
			// Read message members
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);

			// Cleared before reading so a reused response holds only this load's bytes.
			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < nextAutoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				// Each byte is boxed into a Byte so the vector matches what Save expects.
				nextAutoLogInAuthData_.addElement(new Byte(Item));
			}
			extra = Serializer.LoadString(LoadStream, "");
		}

		/**
		 * Returns the bytes consumed from offset through extra.
		 */
		public int Load(byte[] Stream, int offset) throws IOException,
				XDRException
		{
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException(
						"HSPLSXDRIDPAutoLogInAns_v1_004.Load() - Invalid value of offset");
			}
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInAns_v1_004.Load() - Invalid message identifier");
				}
			}
			// Read message members
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);

			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < nextAutoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				nextAutoLogInAuthData_.addElement(new Byte(Item));
			}
			extra = Serializer.LoadString(LoadStream, "");

			return LoadStream.position() - offset;
		}

		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}

		public int retCode_;
		public String retString_;
		public String retURL_;
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		public long nextAutoLogInAuthDataID_;
		/**
		 * Raw Vector expected to hold Byte objects only.
		 */
		public Vector nextAutoLogInAuthData_;
		public String extra;

		

		private boolean bSubMessageFlag = false;

	}; // HSPLSXDRIDPAutoLogInAns_v1_004

	// Auto-login request: nested session data, six device strings, an OS type, a String map, a
	// long ID and a byte list, in that wire order.
	public static final class HSPLSXDRIDPAutoLogInReq_v1_004 implements IMessage
	{
		public final static int nMsgID = 99597114;

		/**
		 * Creates the nested session data, the map and the byte vector so none is null before use.
		 */
		public HSPLSXDRIDPAutoLogInReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			biData_ = new HashMap();
			autoLogInAuthData_ = new Vector();
		}

		public int GetID()
		{
			return nMsgID;
		}

		public String GetName()
		{
			return "HSPLSXDRIDPAutoLogInReq_v1_004";
		}

		/**
		 * Two counted parts: the map count with its key and value lengths, then, after the long,
		 * the byte list count with one byte length per element.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// Calculate message length
			if (!bSubMessageFlag)
			{
				nLength += Serializer.GetIntLength(nMsgID);
			}
			nLength += Serializer.GetMessageLength(sessionAuthData_);
			nLength += Serializer.GetStringLength(machineID_, "");
			nLength += Serializer.GetStringLength(mac_, "");
			nLength += Serializer.GetStringLength(udid_, "");
			nLength += Serializer.GetStringLength(deviceOS_, "");
			nLength += Serializer.GetStringLength(deviceModel_, "");
			nLength += Serializer.GetStringLength(telecom_, "");
			nLength += Serializer.GetIntLength(osType_);
			
			// Reserves the map's item count ahead of the pairs.
			nLength += 4; // biData__ItemCount
			// Copies the keys into a Vector to walk them by index; Save copies them again, so the
			// map must stay unchanged between the calls.
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			for (int i = 0; i < vecKeys_biData_.size(); ++i)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				// A key that is not a String, or is null, throws before its value is examined.
				if (objKey instanceof String)
				{
					nLength += Serializer.GetStringLength((String)objKey,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid key type. Key must be String.");
				}
				if (objValue instanceof String)
				{
					nLength += Serializer.GetStringLength((String)objValue,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid value type. Value must be String.");
				}
			}
			
			// The long ID sits between the map and the byte list on the wire.
			nLength += Serializer.GetLongLength(autoLogInAuthDataID_);

			// Reserves the byte list's count; the loop below adds one byte length per element.
			nLength += 4; // autoLogInAuthData__ItemCount
			for (int i = 0; i < autoLogInAuthData_.size(); ++i)
			{
				Object obj = autoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					nLength += Serializer.GetByteLength(((Byte)obj)
							.byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			return nLength;
		}

		/**
		 * Writes the map pairs in the map's iteration order, then the long and the byte list.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.writeInt(nMsgID);
			}
			// Save message members
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			// The count and the pairs come from the same key copy, so they agree.
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			for (int i = 0; i < vecKeys_biData_.size(); ++i)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				if (objKey instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objKey, "");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				}
				if (objValue instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objValue,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				}
			}
			
			Serializer.SaveLong(SaveStream, autoLogInAuthDataID_);

			// Written from the current vector size, matching the number of bytes that follow.
			Serializer.SaveInt(SaveStream, autoLogInAuthData_.size());
			for (int i = 0; i < autoLogInAuthData_.size(); ++i)
			{
				Object obj = autoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}
		}

		/**
		 * Same sequence in an array sized by GetLength.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			// Save message identifier
			if (!bSubMessageFlag)
			{
				SaveStream.putInt(nMsgID);
			}
			// Save message members
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			for (int i = 0; i < vecKeys_biData_.size(); ++i)
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				if (objKey instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objKey, "");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
				}
				if (objValue instanceof String)
				{
					Serializer.SaveString(SaveStream, (String)objValue,
							"");
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
				}
			}

			Serializer.SaveLong(SaveStream, autoLogInAuthDataID_);

			Serializer.SaveInt(SaveStream, autoLogInAuthData_.size());
			for (int i = 0; i < autoLogInAuthData_.size(); ++i)
			{
				Object obj = autoLogInAuthData_.elementAt(i);
				if (obj instanceof Byte)
				{
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				}
				else
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				}
			}

			return Stream;
		}

		/**
		 * Reads in write order; both the map and the byte list are cleared before being refilled.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"CLoginReq.Load() - Invalid message identifier");
				}
			}
			// Read message members
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");;
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			
			// Clearing keeps entries from an earlier load out of the rebuilt map.
			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for (int i = 0; i < biData__ItemCount; ++i)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				// A duplicate key keeps only the last value read.
				biData_.put(KeyItem, ValueItem);
			}
			autoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);

			// Cleared so this load's bytes replace, rather than extend, the earlier list.
			autoLogInAuthData_.clear();
			int autoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < autoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				autoLogInAuthData_.addElement(new Byte(Item));
			}
		}

		/**
		 * Array form; returns the bytes consumed from offset through the last list byte.
		 */
		public int Load(byte[] Stream, int offset) throws IOException,
				XDRException
		{
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException(
						"HSPLSXDRIDPAutoLogInReq_v1_004.Load() - Invalid value of offset");
			}
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			// Read message identifier
			if (!bSubMessageFlag)
			{
				int nTempMsgID;
				nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
				{
					throw new XDRException(
							"HSPLSXDRIDPAutoLogInReq_v1_004.Load() - Invalid message identifier");
				}
			}
			// Read message members
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			
			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for (int i = 0; i < biData__ItemCount; ++i)
			{
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				biData_.put(KeyItem, ValueItem);
			}

			autoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			
			autoLogInAuthData_.clear();
			int autoLogInAuthData__ItemCount = Serializer
					.LoadInt(LoadStream);
			for (int i = 0; i < autoLogInAuthData__ItemCount; ++i)
			{
				byte Item = Serializer.LoadByte(LoadStream);
				autoLogInAuthData_.addElement(new Byte(Item));
			}

			return LoadStream.position() - offset;
		}

		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}

		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		public String machineID_;
		public String mac_;
		public String udid_;
		public String deviceOS_;
		public String deviceModel_;
		public String telecom_;
		public int osType_;
		/**
		 * Raw HashMap whose keys and values must all be Strings.
		 */
		public HashMap biData_;
		public long autoLogInAuthDataID_;
		/**
		 * Raw Vector expected to hold Byte objects only.
		 */
		public Vector autoLogInAuthData_;

		private boolean bSubMessageFlag = false;
	}; // HSPLSXDRIDPAutoLogInReq_v1_004


	// Login response: code, string, URL, nested member info, an int change flag, a long ID, a byte
	// list and extra.
	public static final class HSPLSXDRIDPLogInAns_v1_004 implements IMessage {
		public final static int nMsgID = 52314378;
		public int retCode_;
		public String retString_;
		public String retURL_;
		/**
		 * Initialized at declaration so Load can fill it in place.
		 */
		public HSPLSXDRMemberInfo_v1_004 memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
		public int isChangeDefaultMemberNo_;
		public long nextAutoLogInAuthDataID_;
		public Vector nextAutoLogInAuthData_ = new Vector();
		public String extra;

		private boolean bSubMessageFlag = false;
		public int GetID() {
			return nMsgID;
		}

		public String GetName() {
			return "HSPLSXDRIDPLogInAns_v1_004";
		}

		/**
		 * Sum of the optional ID, the code and two strings, the nested message, the int flag, the
		 * long, the 4-byte list count with its bytes, and extra.
		 */
		public int GetLength() throws XDRException {
			int nLength = 0;
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetIntLength(isChangeDefaultMemberNo_);
			nLength += Serializer.GetLongLength(nextAutoLogInAuthDataID_);
			// Reserves the list count that Save writes just before the bytes.
			nLength +=4;
			for (int i = 0; i < nextAutoLogInAuthData_.size(); i++) {
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (!(obj instanceof Byte)) 
					throw new XDRException("HSPLSXDRIDPLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				nLength += Serializer.GetByteLength(((Byte)obj).byteValue());

			}
			nLength += Serializer.GetStringLength(extra, "");
			return nLength;
		}

		/**
		 * Writes isChangeDefaultMemberNo_ before the long ID and the byte list; that order is what
		 * both Load overloads expect.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException {
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			if (!bSubMessageFlag)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);
			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			for (int i = 0; i < nextAutoLogInAuthData_.size(); i++) {
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (!(obj instanceof Byte)) 
					throw new XDRException("HSPLSXDRIDPLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());

			}
			Serializer.SaveString(SaveStream, extra, "");
		}

		/**
		 * Same writes into a GetLength-sized array.
		 */
		public byte[] Save() throws IOException, XDRException {
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			if (!bSubMessageFlag)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);
			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			for (int i = 0; i < nextAutoLogInAuthData_.size(); i++) {
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				if (!(obj instanceof Byte)) 
					throw new XDRException("HSPLSXDRIDPLogInAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());

			}
			Serializer.SaveString(SaveStream, extra, "");
			return Stream;
		}

		/**
		 * Reads in write order, clearing the byte list before its count.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException {
			DataInputStream LoadStream = new DataInputStream(Stream);
			if (!bSubMessageFlag) {
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			// Clearing first stops bytes from an earlier load from staying in front of the new
			// ones.
			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount = Serializer.LoadInt(LoadStream);
			for (int i = 0; i < nextAutoLogInAuthData__ItemCount; i++) {
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				nextAutoLogInAuthData_.addElement(Item);

			}
			extra = Serializer.LoadString(LoadStream, "");
		}

		/**
		 * Returns the bytes consumed from offset.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException {
			if (offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRIDPLogInAns_v1_004.Load() - Invalid value of offset");
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			if (!bSubMessageFlag) {
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID) 
					throw new XDRException("HSPLSXDRIDPLogInAns_v1_004.Load() - Invalid message identifier");
			}
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount = Serializer.LoadInt(LoadStream);
			for (int i = 0; i < nextAutoLogInAuthData__ItemCount; i++) {
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				nextAutoLogInAuthData_.addElement(Item);

			}
			extra = Serializer.LoadString(LoadStream, "");
			return LoadStream.position() - offset;
		}

		public void SetSubMessageFlag(boolean bSubMessageFlag) {
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag() {
			return bSubMessageFlag;
		}

	}

	// Login request: nested session data, six device strings, an OS type, a String map, then an
	// int code and three strings.
	public static final class HSPLSXDRIDPLogInReq_v1_004 implements IMessage {
		public final static int nMsgID = 30828330;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		public String machineID_;
		public String mac_;
		public String udid_;
		public String deviceOS_;
		public String deviceModel_;
		public String telecom_;
		public int osType_;
		/**
		 * Keys and values must all be Strings for GetLength and Save to succeed.
		 */
		public HashMap biData_ = new HashMap();
		public int IDPCode_;
		public String IDPUserID_;
		public String IDPUserNo_;
		public String IDPTicket_;

		private boolean bSubMessageFlag = false;
		public int GetID() {
			return nMsgID;
		}

		public String GetName() {
			return "HSPLSXDRIDPLogInReq_v1_004";
		}

		/**
		 * The map part is 4 for the count plus a length for each key and value; the four fields
		 * after it add an int and three string lengths.
		 */
		public int GetLength() throws XDRException {
			int nLength = 0;
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetMessageLength(sessionAuthData_);
			nLength += Serializer.GetStringLength(machineID_, "");
			nLength += Serializer.GetStringLength(mac_, "");
			nLength += Serializer.GetStringLength(udid_, "");
			nLength += Serializer.GetStringLength(deviceOS_, "");
			nLength += Serializer.GetStringLength(deviceModel_, "");
			nLength += Serializer.GetStringLength(telecom_, "");
			nLength += Serializer.GetIntLength(osType_);
			nLength += 4;
			// Keys are copied so the map can be walked by index; the map must not change before
			// Save copies them again.
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			for (int i = 0; i < vecKeys_biData_.size(); i++ ) {
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get(objKey);
				if (!(objKey instanceof String))
					throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.GetLength() - Invalid key type. Key must be String.");
				nLength += Serializer.GetStringLength((String)objKey, "");
				if (!(objValue instanceof String))
					throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.GetLength() - Invalid value type. Value must be String.");
				nLength += Serializer.GetStringLength((String)objValue, "");
			}
			nLength += Serializer.GetIntLength(IDPCode_);
			nLength += Serializer.GetStringLength(IDPUserID_, "");
			nLength += Serializer.GetStringLength(IDPUserNo_, "");
			nLength += Serializer.GetStringLength(IDPTicket_, "");
			return nLength;
		}

		/**
		 * Writes the device fields, then the map, then the four fields that follow it on the wire.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException {
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			if (!bSubMessageFlag)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			{
				Vector vecKeys_biData_ = new Vector(biData_.keySet());
				Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
				for (int i = 0; i < vecKeys_biData_.size(); i++ ) {
					Object objKey = vecKeys_biData_.elementAt(i);
					Object objValue = biData_.get(objKey);
					if (!(objKey instanceof String))
						throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
					Serializer.SaveString(SaveStream, (String)objKey, "");
					if (!(objValue instanceof String))
						throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
					Serializer.SaveString(SaveStream, (String)objValue, "");
				}
			}
			Serializer.SaveInt(SaveStream, IDPCode_);
			Serializer.SaveString(SaveStream, IDPUserID_, "");
			Serializer.SaveString(SaveStream, IDPUserNo_, "");
			Serializer.SaveString(SaveStream, IDPTicket_, "");
		}

		/**
		 * Same layout in a GetLength-sized array.
		 */
		public byte[] Save() throws IOException, XDRException {
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			if (!bSubMessageFlag)
				SaveStream.putInt(nMsgID);
			Serializer.SaveMessage(SaveStream, sessionAuthData_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveString(SaveStream, deviceOS_, "");
			Serializer.SaveString(SaveStream, deviceModel_, "");
			Serializer.SaveString(SaveStream, telecom_, "");
			Serializer.SaveInt(SaveStream, osType_);
			{
				Vector vecKeys_biData_ = new Vector(biData_.keySet());
				Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
				for (int i = 0; i < vecKeys_biData_.size(); i++ ) {
					Object objKey = vecKeys_biData_.elementAt(i);
					Object objValue = biData_.get(objKey);
					if (!(objKey instanceof String))
						throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.Save() - Invalid key type. Key must be String.");
					Serializer.SaveString(SaveStream, (String)objKey, "");
					if (!(objValue instanceof String))
						throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.Save() - Invalid value type. Value must be String.");
					Serializer.SaveString(SaveStream, (String)objValue, "");
				}
			}
			Serializer.SaveInt(SaveStream, IDPCode_);
			Serializer.SaveString(SaveStream, IDPUserID_, "");
			Serializer.SaveString(SaveStream, IDPUserNo_, "");
			Serializer.SaveString(SaveStream, IDPTicket_, "");
			return Stream;
		}

		/**
		 * Reads the device fields, then the map pairs, then the code and three strings.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException {
			DataInputStream LoadStream = new DataInputStream(Stream);
			if (!bSubMessageFlag) {
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			// Clearing before the count keeps old entries out of the rebuilt map.
			biData_.clear();
			{
				int biData__ItemCount = Serializer.LoadInt(LoadStream);
				for (int i = 0; i < biData__ItemCount; i++) {
					String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
					String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
					// A repeated key replaces the earlier value, so the map can hold fewer entries
					// than the count read.
					biData_.put(KeyItem, ValueItem);
				}
			}
			IDPCode_ = Serializer.LoadInt(LoadStream);
			IDPUserID_ = Serializer.LoadString(LoadStream, "");
			IDPUserNo_ = Serializer.LoadString(LoadStream, "");
			IDPTicket_ = Serializer.LoadString(LoadStream, "");
		}

		/**
		 * Returns the bytes consumed from offset.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException {
			if (offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.Load() - Invalid value of offset");
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			if (!bSubMessageFlag) {
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID) 
					throw new XDRException("HSPLSXDRIDPLogInReq_v1_004.Load() - Invalid message identifier");
			}
			Serializer.LoadMessage(LoadStream, sessionAuthData_);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			deviceOS_ = Serializer.LoadString(LoadStream, "");
			deviceModel_ = Serializer.LoadString(LoadStream, "");
			telecom_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			biData_.clear();
		{
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			for (int i = 0; i < biData__ItemCount; i++) {
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				biData_.put(KeyItem, ValueItem);
			}
		}
		IDPCode_ = Serializer.LoadInt(LoadStream);
		IDPUserID_ = Serializer.LoadString(LoadStream, "");
		IDPUserNo_ = Serializer.LoadString(LoadStream, "");
		IDPTicket_ = Serializer.LoadString(LoadStream, "");
			return LoadStream.position() - offset;
		}

		public void SetSubMessageFlag(boolean bSubMessageFlag) {
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag() {
			return bSubMessageFlag;
		}

	}

	// Response with a code, a string, nested member info, an int change flag and extra.
	public static final class HSPLSXDRImportByOAuthAns_v1_004 implements IMessage {
		public final static int nMsgID = 143771338;
		public int retCode_;
		public String retString_;
		/**
		 * Created at declaration so Load can fill it in place.
		 */
		public HSPLSXDRMemberInfo_v1_004 memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
		public int isChangeDefaultMemberNo_;
		public String extra;

		private boolean bSubMessageFlag = false;
		public int GetID() {
			return nMsgID;
		}

		public String GetName() {
			return "HSPLSXDRImportByOAuthAns_v1_004";
		}

		/**
		 * Five parts after the optional ID, with the nested member info third.
		 */
		public int GetLength() throws XDRException {
			int nLength = 0;
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetIntLength(isChangeDefaultMemberNo_);
			nLength += Serializer.GetStringLength(extra, "");
			return nLength;
		}

		/**
		 * Writes the same five parts in GetLength's order.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException {
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			if (!bSubMessageFlag)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveString(SaveStream, extra, "");
		}

		/**
		 * Fills a GetLength-sized array with the same five parts.
		 */
		public byte[] Save() throws IOException, XDRException {
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			if (!bSubMessageFlag)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveMessage(SaveStream, memberInfo_);
			Serializer.SaveInt(SaveStream, isChangeDefaultMemberNo_);
			Serializer.SaveString(SaveStream, extra, "");
			return Stream;
		}

		/**
		 * Reads them back in order, refilling memberInfo_.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException {
			DataInputStream LoadStream = new DataInputStream(Stream);
			if (!bSubMessageFlag) {
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			extra = Serializer.LoadString(LoadStream, "");
		}

		/**
		 * Returns the bytes consumed from offset.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException {
			if (offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRImportByOAuthAns_v1_004.Load() - Invalid value of offset");
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);
			if (!bSubMessageFlag) {
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID) 
					throw new XDRException("HSPLSXDRImportByOAuthAns_v1_004.Load() - Invalid message identifier");
			}
			retCode_ = Serializer.LoadInt(LoadStream);
			retString_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, memberInfo_);
			isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			extra = Serializer.LoadString(LoadStream, "");
			return LoadStream.position() - offset;
		}

		public void SetSubMessageFlag(boolean bSubMessageFlag) {
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag() {
			return bSubMessageFlag;
		}

	}

	/**
	 * reqImportByOAuth
	 *
	 */
	public static final class HSPLSXDRImportByOAuthReq_v1_004 implements IMessage
	{
		/**
		 * Request: nested session data, three device strings, a provider int, nested OAuth data,
		 * three more strings, an OS type and a String map, in that wire order.
		 */
		public static final int nMsgID = 44526442;
		
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		
		public String machineID_;
		
		public String mac_;
		
		public String udid_;
		
		public int oAuthProvider_;
		
		public HSPLSXDROAuthData_v1_004 oAuthData_;
		
		public String deviceOS_;
		
		public String deviceModel_;
		
		public String telecom_;
		
		public int osType_;
		
		/**
		 * Raw HashMap whose keys and values must all be Strings.
		 */
		public HashMap biData_;
		
		
		private boolean bSubMessageFlag = false;
		
		/**
		 * Constructor
		 */
		public HSPLSXDRImportByOAuthReq_v1_004()
		{
			// Make Instance
			this.sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			
			// Both nested messages and the map exist from construction, so none is null before
			// Save or Load.
			this.oAuthData_ = new HSPLSXDROAuthData_v1_004();
			
			this.biData_ = new HashMap();
		}
		
		/**
		 * Get Message ID
		 */
		public int GetID()
		{
			return HSPLSXDRImportByOAuthReq_v1_004.nMsgID;
		}
		
		/**
		 * Get Message Name
		 */
		public String GetName()
		{
			return "HSPLSXDRImportByOAuthReq_v1_004";
		}
		
		/**
		 * Get Length
		 */
		public int GetLength() throws XDRException
		{
			// The provider int and OAuth data sit between udid_ and deviceOS_, and the map comes
			// last; GetLength, both Saves and both Loads keep that order.
			int nLength = 0;
			
			// if this message is not sub-message, then add length of message ID field
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			
			// Calc length
			nLength += Serializer.GetMessageLength(this.sessionAuthData_);
			nLength += Serializer.GetStringLength(this.machineID_, "");
			nLength += Serializer.GetStringLength(this.mac_, "");
			nLength += Serializer.GetStringLength(this.udid_, "");
			nLength += Serializer.GetIntLength(this.oAuthProvider_);
			nLength += Serializer.GetMessageLength(this.oAuthData_);
			nLength += Serializer.GetStringLength(this.deviceOS_, "");
			nLength += Serializer.GetStringLength(this.deviceModel_, "");
			nLength += Serializer.GetStringLength(this.telecom_, "");
			nLength += Serializer.GetIntLength(this.osType_);
			// item count field
			nLength += 4;
			
			// Calc biData_
			Vector vecKeys_biData_ = new Vector(this.biData_.keySet());
			
			// Walks the copied keys by index; the map must not change before Save copies its keys
			// again, or the buffer size will be wrong.
			for(int i = 0; i < vecKeys_biData_.size(); i++)
			{
				// Key
				Object objKey = vecKeys_biData_.elementAt(i);
				
				// Value
				Object objValue = this.biData_.get(objKey);
				
				
				// A null key fails this test and throws, as does a null value below.
				if(objKey instanceof String)
					nLength += Serializer.GetStringLength((String)objKey, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.GetLength() - Invalid key type. Key must be String.");
				
				if(objValue instanceof String)
					nLength += Serializer.GetStringLength((String)objValue, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.GetLength() - Invalid value type. Value must be String.");
				
			}
			
			// return
			return nLength;
		}
		
		/**
		 * Save Binary to OutputStream
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			// Writes the fields in GetLength's order and the map as a count plus pairs in the
			// map's iteration order.
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			
			Serializer.SaveMessage(SaveStream, this.sessionAuthData_);
			Serializer.SaveString(SaveStream, this.machineID_, "");
			Serializer.SaveString(SaveStream, this.mac_, "");
			Serializer.SaveString(SaveStream, this.udid_, "");
			Serializer.SaveInt(SaveStream, this.oAuthProvider_);
			Serializer.SaveMessage(SaveStream, this.oAuthData_);
			Serializer.SaveString(SaveStream, this.deviceOS_, "");
			Serializer.SaveString(SaveStream, this.deviceModel_, "");
			Serializer.SaveString(SaveStream, this.telecom_, "");
			Serializer.SaveInt(SaveStream, this.osType_);
			
			// Save Vector count field
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			
			// The count comes from the same key copy the loop walks, so it matches the pairs
			// written.
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			
			// Save Vector Items
			for(int i = 0; i < vecKeys_biData_.size(); i++)
			{
				// Key
				Object objKey = vecKeys_biData_.elementAt(i);
				
				// Value
				Object objValue = this.biData_.get(objKey);
				
				// Save Key
				if(objKey instanceof String)
					Serializer.SaveString(SaveStream, (String)objKey, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
				
				// Save Value
				if(objValue instanceof String)
					Serializer.SaveString(SaveStream, (String)objValue, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
				
			}
		}
		
		/**
		 * Save Binary to Return value of byte[]
		 */
		public byte[] Save() throws IOException, XDRException
		{
			// Same layout in a GetLength-sized array.
			byte[] Stream = new byte[this.GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveMessage(SaveStream, this.sessionAuthData_);
			Serializer.SaveString(SaveStream, this.machineID_, "");
			Serializer.SaveString(SaveStream, this.mac_, "");
			Serializer.SaveString(SaveStream, this.udid_, "");
			Serializer.SaveInt(SaveStream, this.oAuthProvider_);
			Serializer.SaveMessage(SaveStream, this.oAuthData_);
			Serializer.SaveString(SaveStream, this.deviceOS_, "");
			Serializer.SaveString(SaveStream, this.deviceModel_, "");
			Serializer.SaveString(SaveStream, this.telecom_, "");
			Serializer.SaveInt(SaveStream, this.osType_);
			
			// Save Vector count field
			Vector vecKeys_biData_ = new Vector(biData_.keySet());
			
			Serializer.SaveInt(SaveStream, vecKeys_biData_.size());
			
			// Save Vector Items
			for(int i = 0; i < vecKeys_biData_.size(); i++)
			{
				// Key
				Object objKey = vecKeys_biData_.elementAt(i);
				
				// Value
				Object objValue = this.biData_.get(objKey);
				
				// Save Key
				if(objKey instanceof String)
					Serializer.SaveString(SaveStream, (String)objKey, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
				
				// Save Value
				if(objValue instanceof String)
					Serializer.SaveString(SaveStream, (String)objValue, "");
				else
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
				
			}
			
			return Stream;
		}
		
		/**
		 * Load Binary from InputStream
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			// Reads in write order, then clears and refills the map.
			DataInputStream LoadStream = new DataInputStream(Stream);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(HSPLSXDRImportByOAuthReq_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
				}
			}
			
			Serializer.LoadMessage(LoadStream, this.sessionAuthData_);
			this.machineID_ = Serializer.LoadString(LoadStream, "");
			this.mac_ = Serializer.LoadString(LoadStream, "");
			this.udid_ = Serializer.LoadString(LoadStream, "");
			this.oAuthProvider_ = Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream, this.oAuthData_);
			this.deviceOS_ = Serializer.LoadString(LoadStream, "");
			this.deviceModel_ = Serializer.LoadString(LoadStream, "");
			this.telecom_ = Serializer.LoadString(LoadStream, "");
			this.osType_ = Serializer.LoadInt(LoadStream);
			
			// Clear map, then load item count field
			this.biData_.clear();
			
			// A count of zero or less leaves the map empty.
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Map Items
			for(int i = 0; i < biData__ItemCount; i++)
			{
				// Key
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Value
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Add item into Hashmap
				this.biData_.put(KeyItem, ValueItem);
			}
		}
		
		/**
		 * Load Binary from byte[]
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			// Check size of stream
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Load() - Invalid value of offset");
			
			// Wraps the array without copying it; reads start at offset once the position is set.
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(HSPLSXDRImportByOAuthReq_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("HSPLSXDRImportByOAuthReq_v1_004.Load() - Invalid message identifier");
				}
			}
			
			Serializer.LoadMessage(LoadStream, this.sessionAuthData_);
			this.machineID_ = Serializer.LoadString(LoadStream, "");
			this.mac_ = Serializer.LoadString(LoadStream, "");
			this.udid_ = Serializer.LoadString(LoadStream, "");
			this.oAuthProvider_ = Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream, this.oAuthData_);
			this.deviceOS_ = Serializer.LoadString(LoadStream, "");
			this.deviceModel_ = Serializer.LoadString(LoadStream, "");
			this.telecom_ = Serializer.LoadString(LoadStream, "");
			this.osType_ = Serializer.LoadInt(LoadStream);
			
			// Clear map, then load item count field
			this.biData_.clear();
			
			int biData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Map Items
			for(int i = 0; i < biData__ItemCount; i++)
			{
				// Key
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Value
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				
				// Add item into Hashmap
				this.biData_.put(KeyItem, ValueItem);
			}
			
			// return readed bytes
			return LoadStream.position() - offset;
		}
		
		/**
		 * Set SubMessage Flag
		 */
		public void SetSubMessageFlag(boolean bSubMessage)
		{
			// Changes only this object's flag; the nested messages keep their own.
			this.bSubMessageFlag = bSubMessage;
		}
		
		/**
		 * Get SubMessage Flag
		 */
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
		
	}

	/**
	 * ansLogInByOAuth
	 *
	 */
	public static final class HSPLSXDRLogInByOAuthAns_v1_004 implements IMessage
	{
		/**
		 * Response: code, string, URL, nested member info, an int change flag, a long ID, a byte
		 * list and extra.
		 */
		public static final int nMsgID = 37783306;
		
		public int retCode_;
		
		public String retString_;
		
		public String retURL_;
		
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		
		public int isChangeDefaultMemberNo_;
		
		public long nextAutoLogInAuthDataID_;
		
		public Vector nextAutoLogInAuthData_;
		
		public String extra;
		
		
		private boolean bSubMessageFlag = false;
		
		/**
		 * Constructor
		 */
		public HSPLSXDRLogInByOAuthAns_v1_004()
		{
			// Make Instance
			this.memberInfo_ = new HSPLSXDRMemberInfo_v1_004();
			
			// The byte vector exists from construction, so Save works on a fresh object with an
			// empty list.
			this.nextAutoLogInAuthData_ = new Vector();
		}
		
		/**
		 * Get Message ID
		 */
		public int GetID()
		{
			return HSPLSXDRLogInByOAuthAns_v1_004.nMsgID;
		}
		
		/**
		 * Get Message Name
		 */
		public String GetName()
		{
			return "HSPLSXDRLogInByOAuthAns_v1_004";
		}
		
		/**
		 * Get Length
		 */
		public int GetLength() throws XDRException
		{
			// Same pattern as the other login responses: the optional ID, the scalar and string
			// fields, the nested message, the long, the 4-byte list count with its bytes, and
			// extra.
			int nLength = 0;
			
			// if this message is not sub-message, then add length of message ID field
			if(bSubMessageFlag == false)
				nLength += Serializer.GetIntLength(nMsgID);
			
			// Calc length
			nLength += Serializer.GetIntLength(this.retCode_);
			nLength += Serializer.GetStringLength(this.retString_, "");
			nLength += Serializer.GetStringLength(this.retURL_, "");
			nLength += Serializer.GetMessageLength(this.memberInfo_);
			nLength += Serializer.GetIntLength(this.isChangeDefaultMemberNo_);
			nLength += Serializer.GetLongLength(this.nextAutoLogInAuthDataID_);
			// item count field
			nLength += 4;
			
			// Calc nextAutoLogInAuthData_
			for(int i = 0; i < nextAutoLogInAuthData_.size(); i++)
			{
				// Each element must be a Byte; anything else, null included, throws.
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				
				if(obj instanceof Byte)
					nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
				else
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				
			}
			
			nLength += Serializer.GetStringLength(this.extra, "");
			
			// return
			return nLength;
		}
		
		/**
		 * Save Binary to OutputStream
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			// Writes the fields in GetLength's order; the list count is the current vector size.
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.writeInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, this.retCode_);
			Serializer.SaveString(SaveStream, this.retString_, "");
			Serializer.SaveString(SaveStream, this.retURL_, "");
			Serializer.SaveMessage(SaveStream, this.memberInfo_);
			Serializer.SaveInt(SaveStream, this.isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, this.nextAutoLogInAuthDataID_);
			
			// Save Vector count field
			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			
			// Save Vector Items
			for(int i = 0; i < nextAutoLogInAuthData_.size(); i++)
			{
				// Get vector item
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				
				// Save
				if(obj instanceof Byte)
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				else
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				
			}
			
			Serializer.SaveString(SaveStream, this.extra, "");
		}
		
		/**
		 * Save Binary to Return value of byte[]
		 */
		public byte[] Save() throws IOException, XDRException
		{
			// Same writes into a GetLength-sized array.
			byte[] Stream = new byte[this.GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
			
			if(bSubMessageFlag == false)
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, this.retCode_);
			Serializer.SaveString(SaveStream, this.retString_, "");
			Serializer.SaveString(SaveStream, this.retURL_, "");
			Serializer.SaveMessage(SaveStream, this.memberInfo_);
			Serializer.SaveInt(SaveStream, this.isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, this.nextAutoLogInAuthDataID_);
			
			// Save Vector count field
			Serializer.SaveInt(SaveStream, nextAutoLogInAuthData_.size());
			
			// Save Vector Items
			for(int i = 0; i < nextAutoLogInAuthData_.size(); i++)
			{
				// Get vector item
				Object obj = nextAutoLogInAuthData_.elementAt(i);
				
				// Save
				if(obj instanceof Byte)
					Serializer.SaveByte(SaveStream, ((Byte)obj).byteValue());
				else
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
				
			}
			
			Serializer.SaveString(SaveStream, this.extra, "");
			
			return Stream;
		}
		
		/**
		 * Load Binary from InputStream
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			// Reads in write order; the byte list is cleared before its count is read.
			DataInputStream LoadStream = new DataInputStream(Stream);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.readInt();
				if(HSPLSXDRLogInByOAuthAns_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
				}
			}
			
			this.retCode_ = Serializer.LoadInt(LoadStream);
			this.retString_ = Serializer.LoadString(LoadStream, "");
			this.retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, this.memberInfo_);
			this.isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			this.nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			
			// Clear vector, then load count field
			this.nextAutoLogInAuthData_.clear();
			
			// The count is used as read; zero or less leaves the list empty.
			int nextAutoLogInAuthData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Vector Items
			for(int i = 0; i < nextAutoLogInAuthData__ItemCount; i++)
			{
				// Load new element and add
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				
				this.nextAutoLogInAuthData_.addElement(Item);
			}
			
			this.extra = Serializer.LoadString(LoadStream, "");
		}
		
		/**
		 * Load Binary from byte[]
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			// Check size of stream
			if(offset >= Stream.length || offset < 0)
				throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.Load() - Invalid value of offset");
			
			// Array form of the load; reads begin at offset.
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			
			((Buffer) LoadStream).position(offset);
			
			if(bSubMessageFlag == false)
			{
				int nTempMsgID = LoadStream.getInt();
				if(HSPLSXDRLogInByOAuthAns_v1_004.nMsgID != nTempMsgID)
				{
					throw new XDRException("HSPLSXDRLogInByOAuthAns_v1_004.Load() - Invalid message identifier");
				}
			}
			
			this.retCode_ = Serializer.LoadInt(LoadStream);
			this.retString_ = Serializer.LoadString(LoadStream, "");
			this.retURL_ = Serializer.LoadString(LoadStream, "");
			Serializer.LoadMessage(LoadStream, this.memberInfo_);
			this.isChangeDefaultMemberNo_ = Serializer.LoadInt(LoadStream);
			this.nextAutoLogInAuthDataID_ = Serializer.LoadLong(LoadStream);
			
			// Clear vector, then load count field
			this.nextAutoLogInAuthData_.clear();
			
			int nextAutoLogInAuthData__ItemCount = Serializer.LoadInt(LoadStream);
			
			// Load Vector Items
			for(int i = 0; i < nextAutoLogInAuthData__ItemCount; i++)
			{
				// Load new element and add
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				
				this.nextAutoLogInAuthData_.addElement(Item);
			}
			
			this.extra = Serializer.LoadString(LoadStream, "");
			
			// return readed bytes
			return LoadStream.position() - offset;
		}
		
		/**
		 * Set SubMessage Flag
		 */
		public void SetSubMessageFlag(boolean bSubMessage)
		{
			this.bSubMessageFlag = bSubMessage;
		}
		
		/**
		 * Get SubMessage Flag
		 */
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
		
	}

	public final static class HSPLSXDRLogInByOAuthReq_v1_004 implements IMessage
	{
		/**
		 * Its wire layout matches HSPLSXDRImportByOAuthReq_v1_004 field for field, so only the
		 * leading ID tells the two apart when the flag is clear.
		 */
		public final static int nMsgID = 58079162;
		
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		public String machineID_;
		public String mac_;
		public String udid_;
		public int oAuthProvider_;
		public HSPLSXDROAuthData_v1_004 oAuthData_;
		public String deviceOS_;
		public String deviceModel_;
		public String telecom_;
		public int osType_;
		public HashMap biData_;
		
		/**
		 * Creates both nested messages and the map so none is null before use.
		 */
		public HSPLSXDRLogInByOAuthReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			oAuthData_ = new HSPLSXDROAuthData_v1_004();
			biData_ = new HashMap();
		}
		
		/**
		 * Declared after the constructor but set before its body runs, as every field initializer
		 * is.
		 */
		private boolean bSubMessageFlag = false;
		
		@Override
		public int GetID()
		{
			return nMsgID;
		}
		
		@Override
		public String GetName()
		{
			return "HSPLSXDRLogInByOAuthReq_v1_004";
		}
		
		/**
		 * Sums the optional ID, the device and OAuth fields, and the map as a count plus key and
		 * value lengths.
		 */
		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			if( !bSubMessageFlag )	nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( sessionAuthData_ );
			nLength += Serializer.GetStringLength( machineID_, "" );
			nLength += Serializer.GetStringLength( mac_, "" );
			nLength += Serializer.GetStringLength( udid_, "" );
			nLength += Serializer.GetIntLength( oAuthProvider_ );
			nLength += Serializer.GetMessageLength( oAuthData_ );
			nLength += Serializer.GetStringLength( deviceOS_, "" );
			nLength += Serializer.GetStringLength( deviceModel_, "" );
			nLength += Serializer.GetStringLength( telecom_, "" );
			nLength += Serializer.GetIntLength( osType_ );
			// item count of biData_
			nLength += 4;

			// Keys are copied so the map can be walked by index; the map must stay unchanged until
			// Save runs.
			Vector vecKeys_biData_ = new Vector( biData_.keySet() );

			for( int i=0;i < vecKeys_biData_.size();i++ )
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get( objKey );

				if( objKey instanceof String )
				{
					nLength += Serializer.GetStringLength( (String)objKey, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.GetLength() - Invalid key type. Key must be String." );
				}

				if( objValue instanceof String )
				{
					nLength += Serializer.GetStringLength( (String)objValue, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.GetLength() - Invalid value type. Value must be String." );
				}

			}

			return nLength;
		}
		
		/**
		 * Writes the fields in GetLength's order, then the map count and its pairs.
		 */
		@Override
		public void Save( OutputStream Stream ) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream( Stream );
			
			if( !bSubMessageFlag )	SaveStream.writeInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, oAuthProvider_ );
			Serializer.SaveMessage( SaveStream, oAuthData_ );
			Serializer.SaveString( SaveStream, deviceOS_, "" );
			Serializer.SaveString( SaveStream, deviceModel_, "" );
			Serializer.SaveString( SaveStream, telecom_, "" );
			Serializer.SaveInt( SaveStream, osType_ );

			Vector vecKeys_biData_ = new Vector( biData_.keySet() );
			Serializer.SaveInt( SaveStream, vecKeys_biData_.size() );

			for( int i=0;i < vecKeys_biData_.size();i++ )
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get( objKey );

				if( objKey instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objKey, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if( objValue instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objValue, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid value type. Value must be String." );
				}
			}
		}
		
		/**
		 * Same layout in a GetLength-sized array.
		 */
		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[ GetLength() ];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if( !bSubMessageFlag )	SaveStream.putInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, oAuthProvider_ );
			Serializer.SaveMessage( SaveStream, oAuthData_ );
			Serializer.SaveString( SaveStream, deviceOS_, "" );
			Serializer.SaveString( SaveStream, deviceModel_, "" );
			Serializer.SaveString( SaveStream, telecom_, "" );
			Serializer.SaveInt( SaveStream, osType_ );


			Vector vecKeys_biData_ = new Vector( biData_.keySet() );
			Serializer.SaveInt( SaveStream, vecKeys_biData_.size() );

			for( int i=0;i < vecKeys_biData_.size();i++ )
			{
				Object objKey = vecKeys_biData_.elementAt(i);
				Object objValue = biData_.get( objKey );
				
				if( objKey instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objKey, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if( objValue instanceof String )
				{
					Serializer.SaveString( SaveStream, (String)objValue, "" );
				}
				else
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Save() - Invalid value type. Value must be String." );
				}

			}

			return Stream;
		}
		
		/**
		 * Reads in write order, then clears and refills the map.
		 */
		@Override
		public void Load( InputStream Stream ) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream( Stream );
			
			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.readInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			oAuthProvider_ = Serializer.LoadInt( LoadStream );
			Serializer.LoadMessage( LoadStream, oAuthData_ );
			deviceOS_ = Serializer.LoadString( LoadStream, "" );
			deviceModel_ = Serializer.LoadString( LoadStream, "" );
			telecom_ = Serializer.LoadString( LoadStream, "" );
			osType_ = Serializer.LoadInt( LoadStream );


			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt( LoadStream );

			for( int i=0;i < biData__ItemCount;i++ )
			{
				String KeyItem = new String( Serializer.LoadString( LoadStream, "" ) );
				String ValueItem = new String( Serializer.LoadString( LoadStream, "" ) );
				// A repeated key keeps only the last value read.
				biData_.put( KeyItem, ValueItem );
			}
		}
		
		/**
		 * Returns the bytes consumed from offset.
		 */
		@Override
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
			{
				throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Load() - Invalid value of offset" );
			}

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.getInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRLogInByOAuthReq_v1_004.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			oAuthProvider_ = Serializer.LoadInt( LoadStream );
			Serializer.LoadMessage( LoadStream, oAuthData_ );
			deviceOS_ = Serializer.LoadString( LoadStream, "" );
			deviceModel_ = Serializer.LoadString( LoadStream, "" );
			telecom_ = Serializer.LoadString( LoadStream, "" );
			osType_ = Serializer.LoadInt( LoadStream );

			biData_.clear();
			int biData__ItemCount = Serializer.LoadInt( LoadStream );
			for( int i=0;i < biData__ItemCount;i++ )
			{
				String KeyItem = new String( Serializer.LoadString( LoadStream, "" ) );
				String ValueItem = new String( Serializer.LoadString( LoadStream, "" ) );
				biData_.put( KeyItem, ValueItem );
			}

			return LoadStream.position() - offset;
		}
		
		@Override
		public void SetSubMessageFlag( boolean bSubMessageFlag )
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		@Override
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}
	
	public final static class HSPLSXDRLogOutReq_v1_004 implements IMessage
	{
		/**
		 * Body is only the nested session data, so apart from the optional ID every byte belongs
		 * to it.
		 */
		public final static int nMsgID = 166997850;
		
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		
		/**
		 * Creates the nested session data so Load can fill it in place.
		 */
		public HSPLSXDRLogOutReq_v1_004()
		{
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		}
		
		private boolean bSubMessageFlag = false;
		
		@Override
		public int GetID()
		{
			return nMsgID;
		}
		
		@Override
		public String GetName()
		{
			return "HSPLSXDRLogOutReq_v1_004";
		}
		
		/**
		 * The optional ID plus the nested session data size.
		 */
		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			if( !bSubMessageFlag )	nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( sessionAuthData_ );
			

			return nLength;
		}
		
		/**
		 * Writes the ID and delegates the rest to Serializer.SaveMessage.
		 */
		@Override
		public void Save( OutputStream Stream ) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream( Stream );
			
			if( !bSubMessageFlag )	SaveStream.writeInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			
		}
		
		/**
		 * Builds the same bytes in a GetLength-sized array.
		 */
		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[ GetLength() ];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if( !bSubMessageFlag )	SaveStream.putInt( nMsgID );

			Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			

			return Stream;
		}
		
		/**
		 * Checks the ID, then fills the existing session data.
		 */
		@Override
		public void Load( InputStream Stream ) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream( Stream );
			
			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.readInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			
		}
		
		/**
		 * Returns the bytes consumed from offset.
		 */
		@Override
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
			{
				throw new XDRException( "HSPLSXDRLogOutReq_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
			((Buffer) LoadStream).position(offset);

			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.getInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRLogOutReq_v1_004.Load() - Invalid message identifier" );
				}
			}

			Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			

			return LoadStream.position() - offset;
		}
		
		@Override
		public void SetSubMessageFlag( boolean bSubMessageFlag )
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		@Override
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}
	
	public final static class HSPLSXDRLogOutAns_v1_004 implements IMessage
	{
		/**
		 * Response: code, string, URL, a long default member number and two default strings.
		 */
		public final static int nMsgID = 139895290;
		
		public int retCode_;
		public String retString_;
		public String retURL_;
		public long defaultMemberNo_;
		public String defaultNickname_;
		public String defaultIDPUserID_;
		
		/**
		 * The constructor does nothing; the int and long start at 0 and the strings at null.
		 */
		public HSPLSXDRLogOutAns_v1_004()
		{
		}
		
		private boolean bSubMessageFlag = false;
		
		@Override
		public int GetID()
		{
			return nMsgID;
		}
		
		@Override
		public String GetName()
		{
			return "HSPLSXDRLogOutAns_v1_004";
		}
		
		/**
		 * Six fields after the optional ID: an int, two strings, a long and two more strings.
		 */
		@Override
		public int GetLength() throws XDRException
		{
			int nLength = 0;
			
			if( !bSubMessageFlag )	nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetIntLength( retCode_ );
			nLength += Serializer.GetStringLength( retString_, "" );
			nLength += Serializer.GetStringLength( retURL_, "" );
			nLength += Serializer.GetLongLength( defaultMemberNo_ );
			nLength += Serializer.GetStringLength( defaultNickname_, "" );
			nLength += Serializer.GetStringLength( defaultIDPUserID_, "" );
			

			return nLength;
		}
		
		/**
		 * Writes the six fields in GetLength's order.
		 */
		@Override
		public void Save( OutputStream Stream ) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream( Stream );
			
			if( !bSubMessageFlag )	SaveStream.writeInt( nMsgID );

			Serializer.SaveInt( SaveStream, retCode_ );
			Serializer.SaveString( SaveStream, retString_, "" );
			Serializer.SaveString( SaveStream, retURL_, "" );
			Serializer.SaveLong( SaveStream, defaultMemberNo_ );
			Serializer.SaveString( SaveStream, defaultNickname_, "" );
			Serializer.SaveString( SaveStream, defaultIDPUserID_, "" );
			
		}
		
		/**
		 * Same writes into a GetLength-sized array.
		 */
		@Override
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream = new byte[ GetLength() ];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if( !bSubMessageFlag )	SaveStream.putInt( nMsgID );

			Serializer.SaveInt( SaveStream, retCode_ );
			Serializer.SaveString( SaveStream, retString_, "" );
			Serializer.SaveString( SaveStream, retURL_, "" );
			Serializer.SaveLong( SaveStream, defaultMemberNo_ );
			Serializer.SaveString( SaveStream, defaultNickname_, "" );
			Serializer.SaveString( SaveStream, defaultIDPUserID_, "" );
			
			return Stream;
		}
		
		/**
		 * Reads back all six fields in write order.
		 */
		@Override
		public void Load( InputStream Stream ) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream( Stream );
			
			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.readInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			retCode_ = Serializer.LoadInt( LoadStream );
			retString_ = Serializer.LoadString( LoadStream, "" );
			retURL_ = Serializer.LoadString( LoadStream, "" );
			defaultMemberNo_ = Serializer.LoadLong( LoadStream );
			defaultNickname_ = Serializer.LoadString( LoadStream, "" );
			defaultIDPUserID_ = Serializer.LoadString( LoadStream, "" );
			
		}
		
		/**
		 * Returns the bytes consumed from offset.
		 */
		@Override
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
			{
				throw new XDRException( "HSPLSXDRLogOutAns_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if( !bSubMessageFlag )
			{
				int nTempMsgID = LoadStream.getInt();

				if( nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRLogOutAns_v1_004.Load() - Invalid message identifier" );
				}
			}

			retCode_ = Serializer.LoadInt( LoadStream );
			retString_ = Serializer.LoadString( LoadStream, "" );
			retURL_ = Serializer.LoadString( LoadStream, "" );
			defaultMemberNo_ = Serializer.LoadLong( LoadStream );
			defaultNickname_ = Serializer.LoadString( LoadStream, "" );
			defaultIDPUserID_ = Serializer.LoadString( LoadStream, "" );
			
			return LoadStream.position() - offset;
		}
		
		@Override
		public void SetSubMessageFlag( boolean bSubMessageFlag )
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		@Override
		public boolean GetSubMessageFlag()
		{
			return bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRMappingByOAuthAns_v1_004 implements IMessage
	{
		/**
		 * Same field layout as HSPLSXDRLogInByOAuthAns_v1_004 and HSPLSXDRIDPLogInAns_v1_004, so
		 * only the leading ID tells them apart.
		 */
		public static final int nMsgID = 58849546; 
		private boolean		bSubMessageFlag=false;
		public int retCode_;			
		public String retString_;			
		public String retURL_;			
		/**
		 * Created at declaration so it can be filled in place by Load.
		 */
		public HSPLSXDRMemberInfo_v1_004 memberInfo_=new HSPLSXDRMemberInfo_v1_004();			
		public int isChangeDefaultMemberNo_;			
		public long nextAutoLogInAuthDataID_;			
		public Vector nextAutoLogInAuthData_=new Vector();			
		public String extra;			
		public int GetID() {	return nMsgID;	}
		public String GetName() {return "HSPLSXDRMappingByOAuthAns_v1_004";}
		/**
		 * Adds the optional ID, the code, two strings, the nested member info, the int flag, the
		 * long, the list count with its bytes, and extra.
		 */
		public int GetLength() throws XDRException 
		{
			int nLength=0;
			if(!bSubMessageFlag)
				nLength+=Serializer.GetIntLength(nMsgID);
			nLength+=Serializer.GetIntLength(retCode_);
			nLength+=Serializer.GetStringLength(retString_,"");
			nLength+=Serializer.GetStringLength(retURL_,"");
			nLength+=Serializer.GetMessageLength(memberInfo_);
			nLength+=Serializer.GetIntLength(isChangeDefaultMemberNo_);
			nLength+=Serializer.GetLongLength(nextAutoLogInAuthDataID_);
			nLength+=4/*Vector Size*/;
			for(int i=0;i<nextAutoLogInAuthData_.size();i++)
	        {
	        	Object obj=nextAutoLogInAuthData_.elementAt(i);
	        	// A non-Byte element throws rather than being counted.
	        	if(obj instanceof Byte)
	        	{
	        		Byte Item=(Byte)obj;
	        		nLength+=Serializer.GetByteLength(Item.byteValue());
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
	        }
			nLength+=Serializer.GetStringLength(extra,"");
			return nLength;
		}	
		/**
		 * Writes the fields in GetLength's order; the byte list goes between the long ID and
		 * extra.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream=new DataOutputStream(Stream);
			if(!bSubMessageFlag)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveInt(SaveStream,retCode_);
			Serializer.SaveString(SaveStream,retString_,"");
			Serializer.SaveString(SaveStream,retURL_,"");
			Serializer.SaveMessage(SaveStream,memberInfo_);
			Serializer.SaveInt(SaveStream,isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);
			Serializer.SaveInt(SaveStream,nextAutoLogInAuthData_.size());
			for(int i=0;i<nextAutoLogInAuthData_.size();i++)
	        {
	        	Object obj=nextAutoLogInAuthData_.elementAt(i);
	        	if(obj instanceof Byte)
	        	{
	        		Byte Item=(Byte)obj;
	        		Serializer.SaveByte(SaveStream,Item.byteValue());
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
	        }
			Serializer.SaveString(SaveStream,extra,"");
		}
		/**
		 * Same writes into a GetLength-sized array.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream=new byte[GetLength()];
			ByteBuffer SaveStream=ByteBuffer.wrap(Stream);
			if(!bSubMessageFlag)
				SaveStream.putInt(nMsgID);
			Serializer.SaveInt(SaveStream,retCode_);
			Serializer.SaveString(SaveStream,retString_,"");
			Serializer.SaveString(SaveStream,retURL_,"");
			Serializer.SaveMessage(SaveStream,memberInfo_);
			Serializer.SaveInt(SaveStream,isChangeDefaultMemberNo_);
			Serializer.SaveLong(SaveStream, nextAutoLogInAuthDataID_);
			Serializer.SaveInt(SaveStream,nextAutoLogInAuthData_.size());
			for(int i=0;i<nextAutoLogInAuthData_.size();i++)
	        {
	        	Object obj=nextAutoLogInAuthData_.elementAt(i);
	        	if(obj instanceof Byte)
	        	{
	        		Byte Item=(Byte)obj;
	        		Serializer.SaveByte(SaveStream,Item.byteValue());
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.GetLength() - Invalid element type. Element type must be Byte.");
	        }
			Serializer.SaveString(SaveStream,extra,"");
			return Stream;
		}	
		/**
		 * Reads in write order; the byte list is cleared before its count.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException 
		{
			DataInputStream LoadStream=new DataInputStream(Stream);
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.readInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			retCode_=Serializer.LoadInt(LoadStream);
			retString_=Serializer.LoadString(LoadStream,"");
			retURL_=Serializer.LoadString(LoadStream,"");
			Serializer.LoadMessage(LoadStream,memberInfo_);
			isChangeDefaultMemberNo_=Serializer.LoadInt(LoadStream);
			nextAutoLogInAuthDataID_=Serializer.LoadLong(LoadStream);
			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<nextAutoLogInAuthData__ItemCount;i++)
			{
				Byte Item=new Byte(Serializer.LoadByte(LoadStream));
				nextAutoLogInAuthData_.addElement(Item);
			}
			extra=Serializer.LoadString(LoadStream,"");
		}
		/**
		 * Array form of the load; returns the bytes consumed.
		 */
		public int Load(byte[] Stream,int offset) throws IOException, XDRException
		{
			if(offset>=Stream.length || offset<0)
				throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
			// Sets where reading starts; the returned value of position is not used.
			LoadStream.position(offset);
			
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.getInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("HSPLSXDRMappingByOAuthAns_v1_004.Load() - Invalid message identifier");
			}
			
			retCode_=Serializer.LoadInt(LoadStream);
			retString_=Serializer.LoadString(LoadStream,"");
			retURL_=Serializer.LoadString(LoadStream,"");
			Serializer.LoadMessage(LoadStream,memberInfo_);
			isChangeDefaultMemberNo_=Serializer.LoadInt(LoadStream);
			nextAutoLogInAuthDataID_=Serializer.LoadLong(LoadStream);
			nextAutoLogInAuthData_.clear();
			int nextAutoLogInAuthData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<nextAutoLogInAuthData__ItemCount;i++)
			{
				Byte Item=new Byte(Serializer.LoadByte(LoadStream));
				nextAutoLogInAuthData_.addElement(Item);
			}
			extra=Serializer.LoadString(LoadStream,"");
			return LoadStream.position()-offset;
		}
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag=bSubMessageFlag;
		}
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}
	
	
	public static final class HSPLSXDRMappingByOAuthReq_v1_004 implements IMessage
	{
		/**
		 * Same wire layout as HSPLSXDRImportByOAuthReq_v1_004 and HSPLSXDRLogInByOAuthReq_v1_004,
		 * so the ID is the only difference on the wire.
		 */
		public static final int nMsgID = 101947050; 
		private boolean		bSubMessageFlag=false;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_=new HSPLSXDRSessionAuthData_v1_003();			
		public String machineID_;			
		public String mac_;			
		public String udid_;			
		public int oAuthProvider_;			
		public HSPLSXDROAuthData_v1_004 oAuthData_=new HSPLSXDROAuthData_v1_004();			
		public String deviceOS_;			
		public String deviceModel_;			
		public String telecom_;			
		public int osType_;			
		/**
		 * Raw HashMap whose keys and values must all be Strings.
		 */
		public HashMap biData_=new HashMap();			
		public int GetID() {	return nMsgID;	}
		public String GetName() {return "HSPLSXDRMappingByOAuthReq_v1_004";}
		/**
		 * Sums the optional ID, the device and OAuth fields, and the map as a count plus key and
		 * value lengths.
		 */
		public int GetLength() throws XDRException 
		{
			int nLength=0;
			if(!bSubMessageFlag)
				nLength+=Serializer.GetIntLength(nMsgID);
			nLength+=Serializer.GetMessageLength(sessionAuthData_);
			nLength+=Serializer.GetStringLength(machineID_,"");
			nLength+=Serializer.GetStringLength(mac_,"");
			nLength+=Serializer.GetStringLength(udid_,"");
			nLength+=Serializer.GetIntLength(oAuthProvider_);
			nLength+=Serializer.GetMessageLength(oAuthData_);
			nLength+=Serializer.GetStringLength(deviceOS_,"");
			nLength+=Serializer.GetStringLength(deviceModel_,"");
			nLength+=Serializer.GetStringLength(telecom_,"");
			nLength+=Serializer.GetIntLength(osType_);
			nLength+=4/*Map Size*/;
			// The key copy lets the map be walked by index; it must not change before Save makes
			// its own copy.
			Vector vecKeys_biData_=new Vector(biData_.keySet());
			for(int i=0;i<vecKeys_biData_.size();i++)
	        {
	        	Object objKey=vecKeys_biData_.elementAt(i);
	        	Object objValue=biData_.get(objKey);
	        	if(objKey instanceof String)
	        	{	
	        		String KeyItem=(String)objKey;
					nLength+=Serializer.GetStringLength(KeyItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.GetLength() - Invalid key type. Key must be String.");
	        	if(objValue instanceof String)
	        	{	
	        		String ValueItem=(String)objValue;
					nLength+=Serializer.GetStringLength(ValueItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.GetLength() - Invalid value type. Value must be String.");
	        }
			return nLength;
		}	
		/**
		 * Writes the fields in GetLength's order, then the map count and pairs.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream=new DataOutputStream(Stream);
			if(!bSubMessageFlag)
				SaveStream.writeInt(nMsgID);
			Serializer.SaveMessage(SaveStream,sessionAuthData_);
			Serializer.SaveString(SaveStream,machineID_,"");
			Serializer.SaveString(SaveStream,mac_,"");
			Serializer.SaveString(SaveStream,udid_,"");
			Serializer.SaveInt(SaveStream,oAuthProvider_);
			Serializer.SaveMessage(SaveStream,oAuthData_);
			Serializer.SaveString(SaveStream,deviceOS_,"");
			Serializer.SaveString(SaveStream,deviceModel_,"");
			Serializer.SaveString(SaveStream,telecom_,"");
			Serializer.SaveInt(SaveStream,osType_);
			Vector vecKeys_biData_=new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream,vecKeys_biData_.size());
			for(int i=0;i<vecKeys_biData_.size();i++)
	        {
	        	Object objKey=vecKeys_biData_.elementAt(i);
	        	Object objValue=biData_.get(objKey);
	        	if(objKey instanceof String)
	        	{	
	        		String KeyItem=(String)objKey;
	        		Serializer.SaveString(SaveStream,KeyItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
	        	if(objValue instanceof String)
	        	{	
	        		String ValueItem=(String)objValue;
	        		Serializer.SaveString(SaveStream,ValueItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
	        }
		}
		/**
		 * Same layout in a GetLength-sized array.
		 */
		public byte[] Save() throws IOException, XDRException
		{
			byte[] Stream=new byte[GetLength()];
			ByteBuffer SaveStream=ByteBuffer.wrap(Stream);
			if(!bSubMessageFlag)
				SaveStream.putInt(nMsgID);
			Serializer.SaveMessage(SaveStream,sessionAuthData_);
			Serializer.SaveString(SaveStream,machineID_,"");
			Serializer.SaveString(SaveStream,mac_,"");
			Serializer.SaveString(SaveStream,udid_,"");
			Serializer.SaveInt(SaveStream,oAuthProvider_);
			Serializer.SaveMessage(SaveStream,oAuthData_);
			Serializer.SaveString(SaveStream,deviceOS_,"");
			Serializer.SaveString(SaveStream,deviceModel_,"");
			Serializer.SaveString(SaveStream,telecom_,"");
			Serializer.SaveInt(SaveStream,osType_);
			Vector vecKeys_biData_=new Vector(biData_.keySet());
			Serializer.SaveInt(SaveStream,vecKeys_biData_.size());
			for(int i=0;i<vecKeys_biData_.size();i++)
	        {
	        	Object objKey=vecKeys_biData_.elementAt(i);
	        	Object objValue=biData_.get(objKey);
	        	if(objKey instanceof String)
	        	{	
	        		String KeyItem=(String)objKey;
	        		Serializer.SaveString(SaveStream,KeyItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid key type. Key must be String.");
	        	if(objValue instanceof String)
	        	{	
	        		String ValueItem=(String)objValue;
	        		Serializer.SaveString(SaveStream,ValueItem,"");
	        	}
	        	else
	        		throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Save() - Invalid value type. Value must be String.");
	        }
			return Stream;
		}	
		/**
		 * Reads in write order, then clears and refills the map.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException 
		{
			DataInputStream LoadStream=new DataInputStream(Stream);
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.readInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream,sessionAuthData_);
			machineID_=Serializer.LoadString(LoadStream,"");
			mac_=Serializer.LoadString(LoadStream,"");
			udid_=Serializer.LoadString(LoadStream,"");
			oAuthProvider_=Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream,oAuthData_);
			deviceOS_=Serializer.LoadString(LoadStream,"");
			deviceModel_=Serializer.LoadString(LoadStream,"");
			telecom_=Serializer.LoadString(LoadStream,"");
			osType_=Serializer.LoadInt(LoadStream);
			biData_.clear();
			int biData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<biData__ItemCount;i++)
			{
				String KeyItem=new String(Serializer.LoadString(LoadStream,""));
				String ValueItem=new String(Serializer.LoadString(LoadStream,""));
				biData_.put(KeyItem,ValueItem);
			}
		}
		/**
		 * Returns the bytes consumed from offset.
		 */
		public int Load(byte[] Stream,int offset) throws IOException, XDRException
		{
			if(offset>=Stream.length || offset<0)
				throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Load() - Invalid value of offset");
			
			ByteBuffer LoadStream=ByteBuffer.wrap(Stream);
			LoadStream.position(offset);
			
			if(!bSubMessageFlag)
			{
				int nTempMsgID=LoadStream.getInt();
				if(nMsgID!=nTempMsgID)
					throw new XDRException("HSPLSXDRMappingByOAuthReq_v1_004.Load() - Invalid message identifier");
			}
			
			Serializer.LoadMessage(LoadStream,sessionAuthData_);
			machineID_=Serializer.LoadString(LoadStream,"");
			mac_=Serializer.LoadString(LoadStream,"");
			udid_=Serializer.LoadString(LoadStream,"");
			oAuthProvider_=Serializer.LoadInt(LoadStream);
			Serializer.LoadMessage(LoadStream,oAuthData_);
			deviceOS_=Serializer.LoadString(LoadStream,"");
			deviceModel_=Serializer.LoadString(LoadStream,"");
			telecom_=Serializer.LoadString(LoadStream,"");
			osType_=Serializer.LoadInt(LoadStream);
			biData_.clear();
			int biData__ItemCount=Serializer.LoadInt(LoadStream);
			for(int i=0;i<biData__ItemCount;i++)
			{
				String KeyItem=new String(Serializer.LoadString(LoadStream,""));
				String ValueItem=new String(Serializer.LoadString(LoadStream,""));
				biData_.put(KeyItem,ValueItem);
			}
			return LoadStream.position()-offset;
		}
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag=bSubMessageFlag;
		}
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}


	
	///////////////////////////////////////////////////////////////////////////////////////
	// HSPLSXDRMapppingDeviceToIdpIdReq_v1_004
	
	final static public class HSPLSXDRMapppingDeviceToIdpIdReq_v1_004 implements IMessage {
		/**
		 * Request: nested session data, three device strings, then an int code and three strings;
		 * there is no OS type and no map.
		 */
		final static public int nMsgID = 253612890;
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_;
		public String machineID_;
		public String mac_;
		public String udid_;
				
		public int IDPCode_;
		public String IDPUserID_;
		public String IDPUserNo_;
		public String IDPTicket_;
		
		/**
		 * Sets the flag explicitly because its field has no initializer; Java would give it false
		 * anyway.
		 */
		public HSPLSXDRMapppingDeviceToIdpIdReq_v1_004( ) {
			sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
			
			bSubMessageFlag = false;
		}
		
		public int GetID( ) {
			return nMsgID;
		}
		
		public String GetName( ) {
			return "HSPLSXDRMapppingDeviceToIdpIdReq_v1_004";
		}
		
		/**
		 * Returns the packet size of IMessage object.
		 * 
		 * @exception XDRException if invalid operation happens
		 * @return int The packet size of IMessage object
		 */
		public int GetLength( ) throws XDRException {
			// Eight parts after the optional ID: the nested session data, three strings, an int
			// and three more strings.
			int										nLength		= 0;

			if ( bSubMessageFlag == false ) {	
				nLength += Serializer.GetIntLength( nMsgID );
			}
	    	nLength += Serializer.GetMessageLength( sessionAuthData_ );
	        nLength += Serializer.GetStringLength( machineID_, "" );
	        nLength += Serializer.GetStringLength( mac_, "" );
	        nLength += Serializer.GetStringLength( udid_, "" );
	        
	        nLength += Serializer.GetIntLength( IDPCode_ );
	        nLength += Serializer.GetStringLength( IDPUserID_, "" );
	        nLength += Serializer.GetStringLength( IDPUserNo_, "" );
	        nLength += Serializer.GetStringLength( IDPTicket_, "" );
	        
	        
			return nLength;
		}
		
		/**
		 * Saves this packet to an OutputStream.
		 * 
		 * @param Stream An OutputStream to which this message saved
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Save( OutputStream Stream ) throws IOException, XDRException {
			// Writes the eight parts in GetLength's order through an unflushed wrapper.
			DataOutputStream						SaveStream	= new DataOutputStream( Stream );

			if ( bSubMessageFlag == false ) {
				SaveStream.writeInt( nMsgID );
			}
	    	Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, IDPCode_ );
			Serializer.SaveString( SaveStream, IDPUserID_, "" );
			Serializer.SaveString( SaveStream, IDPUserNo_, "" );
			Serializer.SaveString( SaveStream, IDPTicket_, "" );

		}

		/**
		 * Save this packet to a byte array.
		 * 
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return byte[] a byte array.
		 */
		public byte[] Save( ) throws IOException, XDRException {
			// Same bytes in a GetLength-sized array.
			byte[]									Stream		= new byte[ GetLength( ) ];
			ByteBuffer 								SaveStream 	= ByteBuffer.wrap( Stream );
	
			if ( bSubMessageFlag == false ) {
				SaveStream.putInt( nMsgID );
			}
	    	Serializer.SaveMessage( SaveStream, sessionAuthData_ );
			Serializer.SaveString( SaveStream, machineID_, "" );
			Serializer.SaveString( SaveStream, mac_, "" );
			Serializer.SaveString( SaveStream, udid_, "" );
			Serializer.SaveInt( SaveStream, IDPCode_ );
			Serializer.SaveString( SaveStream, IDPUserID_, "" );
			Serializer.SaveString( SaveStream, IDPUserNo_, "" );
			Serializer.SaveString( SaveStream, IDPTicket_, "" );
	
			return Stream;	
		}
	
		/**
		 * Reads data from an InputStream which contains the bytes stream of this packet and
		 * loads it in the buffer of this object
		 * 
		 * @param Stream The stream on which this packet is loaded from
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Load( InputStream Stream ) throws IOException, XDRException {
			// Reads the eight parts back, filling the session data in place.
			DataInputStream							LoadStream	= new DataInputStream( Stream );
	
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.readInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

	    	Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			IDPCode_ = Serializer.LoadInt( LoadStream );
			IDPUserID_ = Serializer.LoadString( LoadStream, "" );
			IDPUserNo_ = Serializer.LoadString( LoadStream, "" );
			IDPTicket_ = Serializer.LoadString( LoadStream, "" );

		}

		/**
		 * Reads data from an byte array which contains the bytes stream of this packet and
		 * loads it in the buffer of this object, start on the specified offset.
		 * 
		 * @param Stream	A byte array which contains a array of byte
		 * @param offset	A byte offset
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return int The number of bytes we read
		 */		
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException {
			// The offset must lie inside the array, so an empty array always fails.
			if ( (offset >= Stream.length ) || (offset < 0 ) ) {
				throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdReq_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer 								LoadStream 	= ByteBuffer.wrap( Stream );
			((Buffer) LoadStream).position( offset );
			
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.getInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdReq_v1_004.Load() - Invalid message identifier" );
				}
			}
			
	    	Serializer.LoadMessage( LoadStream, sessionAuthData_ );
			machineID_ = Serializer.LoadString( LoadStream, "" );
			mac_ = Serializer.LoadString( LoadStream, "" );
			udid_ = Serializer.LoadString( LoadStream, "" );
			
			IDPCode_ = Serializer.LoadInt( LoadStream );
			IDPUserID_ = Serializer.LoadString( LoadStream, "" );
			IDPUserNo_ = Serializer.LoadString( LoadStream, "" );
			IDPTicket_ = Serializer.LoadString( LoadStream, "" );
			
			// Position after IDPTicket_ minus offset is the number of bytes this message used.
			return LoadStream.position( ) - offset;
		}		
		
		/**
		 * Sets whether this message is nested in another message.
		 * The default value is false. 
		 * 
		 * @param bSubMessageFlag A boolean value defines this message is a sub-message
		 */
		public void SetSubMessageFlag( boolean bSubMessageFlag ) {
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		/**
		 * Returns a boolean value defines this message is a sub-message or top message.
		 * @return boolean	return a boolean value means sub-message flag
		 */
		public boolean GetSubMessageFlag( ) {
			return bSubMessageFlag;
		}		
		
		/** Cannot access directly. */
		private boolean 					bSubMessageFlag;
	}
	/////////////////////////////////////////////////////////////////////////////////////////
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// HSPLSXDRMapppingDeviceToIdpIdAns_v1_004
	
	final static public class HSPLSXDRMapppingDeviceToIdpIdAns_v1_004 implements IMessage {
		/**
		 * Response: code, string, URL, nested member info, a long ID, a byte list and extra; it
		 * has no int change flag between the member info and the long.
		 */
		final static public int nMsgID = 262866906;

		public int					retCode_;
		public String 				retString_;
		public String 				retURL_;
		public HSPLSXDRMemberInfo_v1_004 memberInfo_;
		public long							nextAutoLogInAuthDataID_;  	
		public Vector					nextAutoLogInAuthData_;		
		public String						extra;
		
		/**
		 * Creates the nested member info and the byte vector and sets the flag, which has no
		 * initializer.
		 */
		public HSPLSXDRMapppingDeviceToIdpIdAns_v1_004( ) {
			memberInfo_ = new HSPLSXDRMemberInfo_v1_004 ();
			nextAutoLogInAuthData_ = new Vector();
			
			bSubMessageFlag = false;
		}
		
		public int GetID( ) {
			return nMsgID;
		}
		
		public String GetName( ) {
			return "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004";
		}
		
		/**
		 * Returns the packet size of IMessage object.
		 * 
		 * @exception XDRException if invalid operation happens
		 * @return int The packet size of IMessage object
		 */
		public int GetLength( ) throws XDRException {
			// Sums the optional ID, the code, two strings, the member info, the long, 4 for the
			// list count, one byte length per element and extra.
			int										nLength		= 0;
			Byte									Item;
			Object									obj;
			
			if ( bSubMessageFlag == false ) {	
				nLength += Serializer.GetIntLength( nMsgID );
			}
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_, "");
			nLength += Serializer.GetStringLength(retURL_, "");
			nLength += Serializer.GetMessageLength(memberInfo_);
			nLength += Serializer.GetLongLength(nextAutoLogInAuthDataID_);	
			
			// element count of nextAutoLogInAuthData_
			nLength += 4;				
		    // Each element must be a Byte; a null or other type throws.
		    for ( int i = 0; i < nextAutoLogInAuthData_.size( ); i++ ) {
		    	obj = (Object) nextAutoLogInAuthData_.elementAt( i );
		    	if( obj instanceof Byte ) {
		    		Item = (Byte)obj;
		    		nLength += Serializer.GetByteLength( Item.byteValue( ) );
		    	}
		    	else {
		    		throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.GetLength() - Invalid element type. Element type must be Byte." );
		    	}
		    }
		    nLength += Serializer.GetStringLength(extra, "");
		
			return nLength;
		}
		
		/**
		 * Saves this packet to an OutputStream.
		 * 
		 * @param Stream An OutputStream to which this message saved
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Save( OutputStream Stream ) throws IOException, XDRException {
			// Writes the fields in GetLength's order; the count is the current vector size.
			DataOutputStream						SaveStream	= new DataOutputStream( Stream );
			Byte									Item;
			Object									obj;
			
			if ( bSubMessageFlag == false ) {
				SaveStream.writeInt( nMsgID );
			}
			
	        Serializer.SaveInt( SaveStream, retCode_ );
	        Serializer.SaveString( SaveStream, retString_, "" );
	        Serializer.SaveString( SaveStream, retURL_, "" );
	        Serializer.SaveMessage( SaveStream, memberInfo_ );
	        Serializer.SaveLong( SaveStream, nextAutoLogInAuthDataID_ );
	        
	        Serializer.SaveInt( SaveStream, nextAutoLogInAuthData_.size( ) );
	        for ( int i = 0; i < nextAutoLogInAuthData_.size( ); i++ ) {
	        	obj = (Object) nextAutoLogInAuthData_.elementAt( i );
	        	if( obj instanceof Byte ) {
		        	Item = (Byte)obj;
					Serializer.SaveByte( SaveStream, Item.byteValue( ) );
	        	}
	        	else {
		    		throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.GetLength() - Invalid element type. Element type must be Byte." );
	        	}
			}
			Serializer.SaveString( SaveStream, extra, "" );
		}

		/**
		 * Save this packet to a byte array.
		 * 
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return byte[] a byte array.
		 */
		public byte[] Save( ) throws IOException, XDRException {

			// Same writes into a GetLength-sized array.
			byte[]									Stream		= new byte[ GetLength( ) ];
			ByteBuffer 								SaveStream 	= ByteBuffer.wrap( Stream );
			Byte									Item;	
			Object									obj;
			
			if ( bSubMessageFlag == false ) {
				SaveStream.putInt( nMsgID );
			}
	
	    	Serializer.SaveInt( SaveStream, retCode_ );
	        Serializer.SaveString( SaveStream, retString_, "" );
	        Serializer.SaveString( SaveStream, retURL_, "" );
	        Serializer.SaveMessage( SaveStream, memberInfo_ );
	        Serializer.SaveLong( SaveStream, nextAutoLogInAuthDataID_ );
	        
	        Serializer.SaveInt( SaveStream, nextAutoLogInAuthData_.size( ) );
	        for ( int i = 0; i < nextAutoLogInAuthData_.size( ); i++ ) {
	        	obj = (Object) nextAutoLogInAuthData_.elementAt( i );
	        	if( obj instanceof Byte ) {
		        	Item = (Byte)obj;
		        	Serializer.SaveByte( SaveStream, Item.byteValue( ) );
	        	}
	        	else {
		    		throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.GetLength() - Invalid element type. Element type must be Byte." );
	        	}
			}
	        Serializer.SaveString( SaveStream, extra, "" );
	
			return Stream;	
		}
	
		/**
		 * Reads data from an InputStream which contains the bytes stream of this packet and
		 * loads it in the buffer of this object
		 * 
		 * @param Stream The stream on which this packet is loaded from
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 */
		public void Load( InputStream Stream ) throws IOException, XDRException {
			// Reads in write order, clearing the byte list before its count.
			DataInputStream							LoadStream	= new DataInputStream( Stream );
			Byte									Item;
			int										nextAutoLogInAuthData__ItemCount;
			
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.readInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}
			
	        retCode_ = Serializer.LoadInt( LoadStream );
	        retString_ = Serializer.LoadString( LoadStream, "" );
	        retURL_ = Serializer.LoadString( LoadStream, "" );
	        Serializer.LoadMessage( LoadStream, memberInfo_ );
	        nextAutoLogInAuthDataID_ = Serializer.LoadLong( LoadStream );
	        
	        nextAutoLogInAuthData_.clear( );
            // Zero or a negative count leaves the list empty.
            nextAutoLogInAuthData__ItemCount = Serializer.LoadInt( LoadStream );
            for ( int i = 0; i < nextAutoLogInAuthData__ItemCount; i++ ) {
                Item = new Byte( Serializer.LoadByte( LoadStream ) );
                nextAutoLogInAuthData_.addElement( Item );
            }
            
			extra = Serializer.LoadString( LoadStream, "" );
		}

		/**
		 * Reads data from an byte array which contains the bytes stream of this packet and
		 * loads it in the buffer of this object, start on the specified offset.
		 * 
		 * @param Stream	A byte array which contains a array of byte
		 * @param offset	A byte offset
		 * @exception IOException if an I/O error happens
		 * @exception XDRException if invalid operation happens
		 * @return int The number of bytes we read
		 */		
		public int Load( byte[] Stream, int offset ) throws IOException, XDRException {
			// Array form; rejects an offset outside the array before reading.
			if ( (offset >= Stream.length ) || (offset < 0 ) ) {
				throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.Load() - Invalid value of offset" );
			}
			
			ByteBuffer 								LoadStream 	= ByteBuffer.wrap( Stream );
			Byte									Item;
			int										nextAutoLogInAuthData__ItemCount;
			
			((Buffer) LoadStream).position( offset );
			
			if ( bSubMessageFlag == false ) {
				int									nTempMsgID	= LoadStream.getInt( );
	
				if ( nMsgID != nTempMsgID ) {
					throw new XDRException( "HSPLSXDRMapppingDeviceToIdpIdAns_v1_004.Load() - Invalid message identifier" );
				}
			}
			
			
	        retCode_ = Serializer.LoadInt( LoadStream );
	        retString_ = Serializer.LoadString( LoadStream, "" );
	        retURL_ = Serializer.LoadString( LoadStream, "" );
	        Serializer.LoadMessage( LoadStream, memberInfo_ );
	        nextAutoLogInAuthDataID_ = Serializer.LoadLong( LoadStream );
	        
	        nextAutoLogInAuthData_.clear( );
            nextAutoLogInAuthData__ItemCount = Serializer.LoadInt( LoadStream );
            for ( int i = 0; i < nextAutoLogInAuthData__ItemCount; i++ ) {
                Item = new Byte( Serializer.LoadByte( LoadStream ) );
                nextAutoLogInAuthData_.addElement( Item );
            }
            
			extra = Serializer.LoadString( LoadStream, "" );
						
			// Returns the bytes consumed from offset through extra.
			return LoadStream.position( ) - offset;
		}	
		
		/**
		 * Sets whether this message is nested in another message.
		 * The default value is false. 
		 * 
		 * @param bSubMessageFlag A boolean value defines this message is a sub-message
		 */
		public void SetSubMessageFlag( boolean bSubMessageFlag ) {
			this.bSubMessageFlag = bSubMessageFlag;
		}
		
		/**
		 * Returns a boolean value defines this message is a sub-message or top message.
		 * @return boolean	return a boolean value means sub-message flag
		 */
		public boolean GetSubMessageFlag( ) {
			return bSubMessageFlag;
		}	
		
		/** Cannot access directly. */
		private boolean 					bSubMessageFlag;		
	
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////

	// 회원 정보 프로토콜
    public final static class HSPLSXDRMemberInfo_v1_003 implements IMessage
	{
	    /**
	     * Member record with numbers, provider fields, profile and contact strings, a last-login
	     * string and time stamp, OAuth fields and a String map, written in the order GetLength
	     * lists them.
	     */
	    public static final int nMsgID = 212968538;
	    
	    /**
	     * The numeric fields start at 0 explicitly; the strings start null.
	     */
	    public long memberNo_ = 0;
	    public int IDPCode_ = 0;
	    public String deviceID_;
	    
	    public String IDPUserID_;
	    public long IDPUserNo_ = 0;
	    
	    public String nickName_;
	    public String name_;
	    public String sex_;
	    public int age_ = 0;
	    public String birth_;
	    
	    public String phoneNo_;
	    public String email_;
	    public String messengerID_;
	    
	    public String lastLoginTime_;
	    public long timeStamp_ = 0;
	    
	    public int oAuthProvider_ = 0;
	    public String oAuthUserID_;

	    // 추가 데이터 (키, 값 모두 String)
	    public HashMap additionalData_ = new HashMap();
	    
	    private boolean bSubMessageFlag = false;
		
	    // 메시지 식별자 획득
	    public int GetID()
	    {
	    	// Returned in place of the ID in GetID; the same value leads the data when the flag is
	    	// clear.
	    	return nMsgID;
	    }

	    public String GetName()
	    {
	    	return "HSPLSXDRMemberInfo_v1_003";
	    }

	    // 스트림의 길이 획득
	    public int GetLength() throws XDRException
	    {
	        // Adds the optional ID, then each field's Serializer length, then 4 plus key and value
	        // lengths for the map.
	        int nLength = 0;
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때, 기본적으로 길이에 추가하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	        	nLength += Serializer.GetIntLength(nMsgID);
	        }
	        
	        nLength += Serializer.GetLongLength(memberNo_);
	        nLength += Serializer.GetIntLength(IDPCode_);
	        nLength += Serializer.GetStringLength(deviceID_, "");

	        nLength += Serializer.GetStringLength(IDPUserID_, "");
	        nLength += Serializer.GetLongLength(IDPUserNo_);
	        
	        nLength += Serializer.GetStringLength(nickName_, "");
	        nLength += Serializer.GetStringLength(name_, "");
	        nLength += Serializer.GetStringLength(sex_, "");
	        nLength += Serializer.GetIntLength(age_);
	        nLength += Serializer.GetStringLength(birth_, "");
	        
	        nLength += Serializer.GetStringLength(phoneNo_, "");
	        nLength += Serializer.GetStringLength(email_, "");
	        nLength += Serializer.GetStringLength(messengerID_, "");
	        
	        nLength += Serializer.GetStringLength(lastLoginTime_, "");
	        nLength += Serializer.GetLongLength(timeStamp_);
	       
	        nLength += Serializer.GetIntLength(oAuthProvider_);
	        nLength += Serializer.GetStringLength(oAuthUserID_, "");
	        
	        nLength += 4;	// HashMap의 사이즈 (int)
	        // The key copy lets the map be walked by index; Save copies again, so the map must not
	        // change in between.
	        Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
	        for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				Object objKey = (Object) vecKeys_additionalData_.elementAt(i);
				Object objValue = (Object) additionalData_.get(objKey);
				// Keys and values must be Strings; null or any other type throws.
				if (objKey instanceof String) {
					nLength += Serializer.GetStringLength((String) objKey, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.GetLength() - Invalid key type. Key must be String.");
				}

				if (objValue instanceof String) {
					nLength += Serializer.GetStringLength((String) objValue, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.GetLength() - Invalid value type. Value must be String.");
				}
			}
	        
	        return nLength;  
	    }

	    // 스트림 저장
	    public void Save(OutputStream Stream) throws IOException, XDRException {
	    	// Writes the fields in the same order GetLength counted them, then the map count and
	    	// pairs.
	    	DataOutputStream SaveStream = new DataOutputStream(Stream);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때, 기본적으로 길이에 추가하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	        	SaveStream.writeInt(nMsgID);
	        }
	        
	        Serializer.SaveLong(SaveStream, memberNo_);
	        Serializer.SaveInt(SaveStream, IDPCode_);
	        Serializer.SaveString(SaveStream, deviceID_, "");

	        Serializer.SaveString(SaveStream, IDPUserID_, "");
	        Serializer.SaveLong(SaveStream, IDPUserNo_);
	        
	        Serializer.SaveString(SaveStream, nickName_, "");
	        Serializer.SaveString(SaveStream, name_, "");
	        Serializer.SaveString(SaveStream, sex_, "");
	        Serializer.SaveInt(SaveStream, age_);
	        Serializer.SaveString(SaveStream, birth_, "");
	        
	        Serializer.SaveString(SaveStream, phoneNo_, "");
	        Serializer.SaveString(SaveStream, email_, "");
	        Serializer.SaveString(SaveStream, messengerID_, "");
	        
	        Serializer.SaveString(SaveStream, lastLoginTime_, "");
	        Serializer.SaveLong(SaveStream, timeStamp_);
	        
	        Serializer.SaveInt(SaveStream, oAuthProvider_);
	        Serializer.SaveString(SaveStream, oAuthUserID_, "");
	      
	        Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
	        // The count and the pairs come from one key copy, so they agree.
	        Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
	        for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				Object objKey = (Object) vecKeys_additionalData_.elementAt(i);
				Object objValue = (Object) additionalData_.get(objKey);
				if (objKey instanceof String) {
					Serializer.SaveString(SaveStream, (String) objKey, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid key type. Key must be String.");
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid value type. Value must be String.");
				}
			}
	    }

	    // 바이트 배열로 저장
	    public byte[] Save() throws IOException, XDRException {
	    	// Same layout in a GetLength-sized array.
	    	byte[] Stream = new byte[GetLength()];
	    	ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때, 기본적으로 길이에 추가하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	        	SaveStream.putInt(nMsgID);
	        }
	        
	        Serializer.SaveLong(SaveStream, memberNo_);
	        Serializer.SaveInt(SaveStream, IDPCode_);
	        Serializer.SaveString(SaveStream, deviceID_, "");

	        Serializer.SaveString(SaveStream, IDPUserID_, "");
	        Serializer.SaveLong(SaveStream, IDPUserNo_);
	        
	        Serializer.SaveString(SaveStream, nickName_, "");
	        Serializer.SaveString(SaveStream, name_, "");
	        Serializer.SaveString(SaveStream, sex_, "");
	        Serializer.SaveInt(SaveStream, age_);
	        Serializer.SaveString(SaveStream, birth_, "");
	        
	        Serializer.SaveString(SaveStream, phoneNo_, "");
	        Serializer.SaveString(SaveStream, email_, "");
	        Serializer.SaveString(SaveStream, messengerID_, "");
	        
	        Serializer.SaveString(SaveStream, lastLoginTime_, "");
	        Serializer.SaveLong(SaveStream, timeStamp_);
	        
	        Serializer.SaveInt(SaveStream, oAuthProvider_);
	        Serializer.SaveString(SaveStream, oAuthUserID_, "");
	      
	        Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
	        Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
	        for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				Object objKey = (Object) vecKeys_additionalData_.elementAt(i);
				Object objValue = (Object) additionalData_.get(objKey);
				if (objKey instanceof String) {
					Serializer.SaveString(SaveStream, (String) objKey, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid key type. Key must be String.");
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				}
				else {
					throw new XDRException("HSPLSXDRMemberInfo_v1_003.Save() - Invalid value type. Value must be String.");
				}
			}
	        
	        return Stream;
	    }

	    // 스트림으로부터 복원
	    public void Load(InputStream Stream) throws IOException, XDRException {
	    	// Reads the fields in write order, then clears and rebuilds the map.
	    	DataInputStream LoadStream = new DataInputStream(Stream);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때는 체크하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	            int nTempMsgID = LoadStream.readInt();
	            if(nMsgID != nTempMsgID)
	            {
	                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
	            }
	        }
	        
	        memberNo_ = Serializer.LoadLong(LoadStream);
	        IDPCode_ = Serializer.LoadInt(LoadStream);
	        deviceID_ = Serializer.LoadString(LoadStream, "");

	        IDPUserID_ = Serializer.LoadString(LoadStream, "");
	        IDPUserNo_ = Serializer.LoadLong(LoadStream);
	        
	        nickName_ = Serializer.LoadString(LoadStream, "");
	        name_ = Serializer.LoadString(LoadStream, "");
	        sex_ = Serializer.LoadString(LoadStream, "");
	        age_ = Serializer.LoadInt(LoadStream);
	        birth_ = Serializer.LoadString(LoadStream, "");
	        
	        phoneNo_ = Serializer.LoadString(LoadStream, "");
	        email_ = Serializer.LoadString(LoadStream, "");
	        messengerID_ = Serializer.LoadString(LoadStream, "");
	        
	        lastLoginTime_ = Serializer.LoadString(LoadStream, "");
	        timeStamp_ = Serializer.LoadLong(LoadStream);
	        
	        oAuthProvider_ = Serializer.LoadInt(LoadStream);
	        oAuthUserID_ = Serializer.LoadString(LoadStream, "");

	        // Clearing keeps entries from an earlier load out of the map.
	        additionalData_.clear();
	        int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
	        for (int i = 0; i < additionalData__ItemCount; i++) {
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				// A repeated key keeps only the last value read.
				additionalData_.put(KeyItem, ValueItem);
			}
	    }

	    // 버퍼로부터 복원
	    public int Load(byte[] Stream, int offset) throws IOException, XDRException {        
	        // Rejects an offset outside the array before reading.
	        if (offset >= Stream.length || offset < 0) {
				throw new XDRException("HSPLSXDRMemberInfo_v1_003.Load() - Invalid value of offset");
			}
	        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
	        ((Buffer) LoadStream).position(offset);
	        
	        // 메시지 식별자는 메시지만 NoCopy일 때는 체크하지 않는다.
	        if(false == bSubMessageFlag)
	        {
	            int nTempMsgID = LoadStream.getInt();
	            if(nMsgID != nTempMsgID)
	            {
	                throw new XDRException("HSPLSXDRMemberInfo_v1_003.Load() - Invalid message identifier");
	            }
	        }
	        
	        memberNo_ = Serializer.LoadLong(LoadStream);
	        IDPCode_ = Serializer.LoadInt(LoadStream);
	        deviceID_ = Serializer.LoadString(LoadStream, "");

	        IDPUserID_ = Serializer.LoadString(LoadStream, "");
	        IDPUserNo_ = Serializer.LoadLong(LoadStream);
	        
	        nickName_ = Serializer.LoadString(LoadStream, "");
	        name_ = Serializer.LoadString(LoadStream, "");
	        sex_ = Serializer.LoadString(LoadStream, "");
	        age_ = Serializer.LoadInt(LoadStream);
	        birth_ = Serializer.LoadString(LoadStream, "");
	        
	        phoneNo_ = Serializer.LoadString(LoadStream, "");
	        email_ = Serializer.LoadString(LoadStream, "");
	        messengerID_ = Serializer.LoadString(LoadStream, "");
	        
	        lastLoginTime_ = Serializer.LoadString(LoadStream, "");
	        timeStamp_ = Serializer.LoadLong(LoadStream);
	        
	        oAuthProvider_ = Serializer.LoadInt(LoadStream);
	        oAuthUserID_ = Serializer.LoadString(LoadStream, "");

	        additionalData_.clear();
	        int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
	        for (int i = 0; i < additionalData__ItemCount; i++) {
				String KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				String ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				additionalData_.put(KeyItem, ValueItem);
			}

	        // Returns the bytes consumed from offset.
	        return LoadStream.position() - offset;
	    }

	    // 서브 메시지 NoCopy 플래그 설정
	    public void SetSubMessageFlag(boolean bFlag)
	    {
	    	bSubMessageFlag = bFlag;        
	    }
	    
	    // 서브 메시지 NoCopy 플래그 반환
	    public boolean GetSubMessageFlag()
	    {
	        return bSubMessageFlag;
	    }
	    
	};


	/**
	 * 유저 정보
	 *
	 */
	public final static class HSPLSXDRMemberInfo_v1_004 implements IMessage
	{
		/**
		 * Member record embedded by several login and mapping responses; next to
		 * HSPLSXDRMemberInfo_v1_003 it adds three strings after oAuthUserID_.
		 */
		public static final int nMsgID = 59395706;
		public long	memberNo_;							/// no.

		/**
		 * 플랫폼 코드
		 */
		public int IDPCode_;
		
		/**
		 * 플랫폼 사용자 아이디
		 */
		public String IDPUserID_;
		/**
		 * 플랫폼 사용자 번호
		 */
		public long IDPUserNo_;

		/**
		 * 별명
		 */
		public String nickName_;
		public String name_;							/// name
		public String sex_;								/// M/F/U (male, female, unknown)
		public int age_;								/// age
		public String birth_;							/// 생년월일
		public String phoneNo_;							/// phone no.
		public String email_;							/// email address
		public String messengerID_;						/// messenger id
		public String deviceID_;						/// 디바이스 ID
		public String lastLoginTime_;					/// 최신로그인시점
		public long timeStamp_;							/// timestamp
		public int oAuthProvider_;						/// oauth사업자
		public String oAuthUserID_;						/// oauth아이디
		public String oAuthUserNickName_;				/// oauth별명
		public String photoURL_;						/// 포토이미지코드
		public String thumbnailURL_;					/// 축소이미지코드
		public HashMap additionalData_;				/// additonal data

		private boolean bSubMessageFlag = false;

		public int GetID()
		{
			return HSPLSXDRMemberInfo_v1_004.nMsgID;
		}

		public String GetName()
		{
			// Builds a new String on each call; the content is the same every time.
			return(new String("HSPLSXDRMemberInfo_v1_004"));
		}

		/**
		 * Creates the map so Save and GetLength never meet a null one on a fresh object.
		 */
		public HSPLSXDRMemberInfo_v1_004()
		{
			additionalData_ = new HashMap();
		}

		/**
		 * deviceID_ is counted third, right after IDPCode_, although it is declared later; the
		 * wire follows these lines, not the declaration order.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				nLength += Serializer.GetIntLength(HSPLSXDRMemberInfo_v1_004.nMsgID);
			}

			nLength += Serializer.GetLongLength(memberNo_);
			nLength += Serializer.GetIntLength(IDPCode_);
			nLength += Serializer.GetStringLength(deviceID_, "");
			nLength += Serializer.GetStringLength(IDPUserID_, "");
			nLength += Serializer.GetLongLength(IDPUserNo_);
			nLength += Serializer.GetStringLength(nickName_, "");
			nLength += Serializer.GetStringLength(name_, "");
			nLength += Serializer.GetStringLength(sex_, "");
			nLength += Serializer.GetIntLength(age_);
			nLength += Serializer.GetStringLength(birth_, "");
			nLength += Serializer.GetStringLength(phoneNo_, "");
			nLength += Serializer.GetStringLength(email_, "");
			nLength += Serializer.GetStringLength(messengerID_, "");
			nLength += Serializer.GetStringLength(lastLoginTime_, "");
			nLength += Serializer.GetLongLength(timeStamp_);
			nLength += Serializer.GetIntLength(oAuthProvider_);
			nLength += Serializer.GetStringLength(oAuthUserID_, "");
			nLength += Serializer.GetStringLength(oAuthUserNickName_, "");
			nLength += Serializer.GetStringLength(photoURL_, "");
			nLength += Serializer.GetStringLength(thumbnailURL_, "");
			// addtional data item count
			nLength += 4;
			// additional data length += addata key length + addata value length
			Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
			// Walks the copied keys; the map must not change before Save copies them again.
			for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				// get Object
				Object objKey = vecKeys_additionalData_.elementAt(i);
				Object objValue = additionalData_.get(objKey);

				if (objKey instanceof String) {

					nLength += Serializer.GetStringLength((String) objKey, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.GetLength() - Invalid key type. Key must be String." );
				}

				if (objValue instanceof String) {
					nLength += Serializer.GetStringLength((String) objValue, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.GetLength() - Invalid value type. Value must be String." );
				}
			}
			return nLength;
		}


		/**
		 * Writes the fields in GetLength's order, deviceID_ third, then the map count and pairs.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);
			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.writeInt(HSPLSXDRMemberInfo_v1_004.nMsgID);
			}

			Serializer.SaveLong(SaveStream, memberNo_);		// no.
			Serializer.SaveInt(SaveStream, IDPCode_);
			Serializer.SaveString(SaveStream, deviceID_, "");
			Serializer.SaveString(SaveStream, IDPUserID_, "");
			Serializer.SaveLong(SaveStream, IDPUserNo_);
			Serializer.SaveString(SaveStream, nickName_, "");
			Serializer.SaveString(SaveStream, name_, "");							// name
			Serializer.SaveString(SaveStream, sex_, "");							// M/F/U (male, female, unknown)
			Serializer.SaveInt(SaveStream, age_);									// age
			Serializer.SaveString(SaveStream, birth_, "");						// 생년월일
			Serializer.SaveString(SaveStream, phoneNo_, "");						// phone no.
			Serializer.SaveString(SaveStream, email_, "");						// email address
			Serializer.SaveString(SaveStream, messengerID_, "");					// messenger id
			Serializer.SaveString(SaveStream, lastLoginTime_,"");			// 최신 로그인 시점
			Serializer.SaveLong(SaveStream, timeStamp_);							// timestamp
			Serializer.SaveInt(SaveStream, oAuthProvider_);						// oauth 사업자
			Serializer.SaveString(SaveStream, oAuthUserID_, "");					// oauth아이디
			Serializer.SaveString(SaveStream, oAuthUserNickName_, "");				// oauth핸들명
			Serializer.SaveString(SaveStream, photoURL_, "");						// 포토이미지 url
			Serializer.SaveString(SaveStream, thumbnailURL_, "");					// 썸네일 이미지 url

			//////////////////////////////////////////////////////////////////
			// for additional data
			/////////////////////////////////////////////////////////////////
			Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
			// The count and the pairs come from one key copy, so they agree.
			Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
			for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				// get Object
				Object objKey = vecKeys_additionalData_.elementAt(i);
				Object objValue = additionalData_.get(objKey);

				if (objKey instanceof String) {

					Serializer.SaveString(SaveStream, (String) objKey, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid value type. Value must be String." );
				}
			}

		}


		/**
		 * Same layout in a GetLength-sized array.
		 */
		public byte[] Save() throws IOException, XDRException
		{
		
			byte[] Stream = new byte[GetLength()];

			java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap(Stream);


			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.putInt(HSPLSXDRMemberInfo_v1_004.nMsgID);
			}

			Serializer.SaveLong(SaveStream, memberNo_);		// no.
			Serializer.SaveInt(SaveStream, IDPCode_);
			Serializer.SaveString(SaveStream, deviceID_, "");
			Serializer.SaveString(SaveStream, IDPUserID_, "");
			Serializer.SaveLong(SaveStream, IDPUserNo_);
			Serializer.SaveString(SaveStream, nickName_, "");
			Serializer.SaveString(SaveStream, name_, "");							// name
			Serializer.SaveString(SaveStream, sex_, "");							// M/F/U (male, female, unknown)
			Serializer.SaveInt(SaveStream, age_);									// age
			Serializer.SaveString(SaveStream, birth_, "");						// 생년월일
			Serializer.SaveString(SaveStream, phoneNo_, "");						// phone no.
			Serializer.SaveString(SaveStream, email_, "");						// email address
			Serializer.SaveString(SaveStream, messengerID_, "");					// messenger id
			Serializer.SaveString(SaveStream, lastLoginTime_,"");			// 최신 로그인 시점
			Serializer.SaveLong(SaveStream, timeStamp_);							// timestamp
			Serializer.SaveInt(SaveStream, oAuthProvider_);						// oauth 사업자
			Serializer.SaveString(SaveStream, oAuthUserID_, "");					// oauth아이디
			Serializer.SaveString(SaveStream, oAuthUserNickName_, "");				// oauth핸들명
			Serializer.SaveString(SaveStream, photoURL_, "");						// 포토이미지 url
			Serializer.SaveString(SaveStream, thumbnailURL_, "");					// 썸네일 이미지 url
			//////////////////////////////////////////////////////////////////
			// for additional data
			/////////////////////////////////////////////////////////////////
			Vector vecKeys_additionalData_ = new Vector(additionalData_.keySet());
			Serializer.SaveInt(SaveStream, vecKeys_additionalData_.size());
			for (int i = 0; i < vecKeys_additionalData_.size(); i++) {
				// get Object
				Object objKey = vecKeys_additionalData_.elementAt(i);
				Object objValue = additionalData_.get(objKey);

				if (objKey instanceof String) {

					Serializer.SaveString(SaveStream, (String) objKey, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid key type. Key must be String." );
				}

				if (objValue instanceof String) {
					Serializer.SaveString(SaveStream, (String) objValue, "");
				} else {
					// if someother type it is problem
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Save() - Invalid value type. Value must be String." );
				}
			}

			return Stream;
		}


		/**
		 * Reads the fields in write order, then clears and rebuilds the map.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);
			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.readInt();

				if( HSPLSXDRMemberInfo_v1_004.nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			memberNo_ = Serializer.LoadLong(LoadStream);							// no.
			IDPCode_ = Serializer.LoadInt(LoadStream);
			deviceID_ = Serializer.LoadString(LoadStream, "");
			IDPUserID_ = Serializer.LoadString(LoadStream, "");
			IDPUserNo_ = Serializer.LoadLong(LoadStream);
			nickName_ = Serializer.LoadString(LoadStream, "");
			name_ = Serializer.LoadString(LoadStream, "");
			sex_ = Serializer.LoadString(LoadStream, "");
			age_ = Serializer.LoadInt(LoadStream);
			birth_ = Serializer.LoadString(LoadStream, "");
			phoneNo_ = Serializer.LoadString(LoadStream, "");
			email_ = Serializer.LoadString(LoadStream, "");
			messengerID_ = Serializer.LoadString(LoadStream, "");
			lastLoginTime_ = Serializer.LoadString(LoadStream,"");
			timeStamp_ = Serializer.LoadLong(LoadStream);
			oAuthProvider_ = Serializer.LoadInt(LoadStream);
			oAuthUserID_ = Serializer.LoadString(LoadStream, "");
			oAuthUserNickName_ = Serializer.LoadString(LoadStream, "");
			photoURL_ = Serializer.LoadString(LoadStream, "");
			thumbnailURL_ = Serializer.LoadString(LoadStream, "");

			//////////////////////////////////////////////////////////////////
			// additional data
			/////////////////////////////////////////////////////////////////
			String KeyItem;
			String ValueItem;
			// Clearing keeps entries from an earlier load out of the map.
			additionalData_.clear();
			int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i < additionalData__ItemCount; i++)
			{
				KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				// A repeated key keeps only the last value read.
				additionalData_.put(KeyItem,ValueItem);
			}
		}


		/**
		 * Rejects an offset outside the array, then reads the same sequence as the stream
		 * overload.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
		
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException ("HSPLSXDRMemberInfo_v1_004.Load() - Invalid value of offset");
			}
			
			java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);

			((Buffer) LoadStream).position(offset);

			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.getInt();

				if( HSPLSXDRMemberInfo_v1_004.nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRMemberInfo_v1_004.Load() - Invalid message identifier" );
				}
			}

			memberNo_ = Serializer.LoadLong(LoadStream);							// no.
			IDPCode_ = Serializer.LoadInt(LoadStream);
			deviceID_ = Serializer.LoadString(LoadStream, "");
			IDPUserID_ = Serializer.LoadString(LoadStream, "");
			IDPUserNo_ = Serializer.LoadLong(LoadStream);
			
			nickName_ = Serializer.LoadString(LoadStream, "");
			name_ = Serializer.LoadString(LoadStream, "");
			sex_ = Serializer.LoadString(LoadStream, "");
			age_ = Serializer.LoadInt(LoadStream);
			birth_ = Serializer.LoadString(LoadStream, "");
			phoneNo_ = Serializer.LoadString(LoadStream, "");
			email_ = Serializer.LoadString(LoadStream, "");
			messengerID_ = Serializer.LoadString(LoadStream, "");
			lastLoginTime_ = Serializer.LoadString(LoadStream,"");
			timeStamp_ = Serializer.LoadLong(LoadStream);
			oAuthProvider_ = Serializer.LoadInt(LoadStream);
			oAuthUserID_ = Serializer.LoadString(LoadStream, "");
			oAuthUserNickName_ = Serializer.LoadString(LoadStream, "");
			photoURL_ = Serializer.LoadString(LoadStream, "");
			thumbnailURL_ = Serializer.LoadString(LoadStream, "");


			//////////////////////////////////////////////////////////////////
			// additional data
			/////////////////////////////////////////////////////////////////
			String KeyItem;
			String ValueItem;
			additionalData_.clear();
			int additionalData__ItemCount = Serializer.LoadInt(LoadStream);
			for(int i=0; i < additionalData__ItemCount; i++)
			{
				KeyItem = new String(Serializer.LoadString(LoadStream, ""));
				ValueItem = new String(Serializer.LoadString(LoadStream, ""));
				additionalData_.put(KeyItem,ValueItem);
			}
			// Returns the bytes consumed from offset.
			return (LoadStream.position() - offset);

		}

		public void SetSubMessageFlag( boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return(this.bSubMessageFlag);
		}
	}
	
	/**
	 * Message header
	 *
	 */
	public final static class HSPLSXDRMessageHeader_v1_003 implements IMessage
	{
		/**
		 * Header with a session ID, a transaction ID and an int flag_; apart from the optional ID
		 * its size never changes.
		 */
		public static final int nMsgID = 85629018;

		public long sessionID_;
		public long transactionID_;
		/**
		 * Unrelated to the sub-message flag; it is simply an int written after the two longs.
		 */
		public int flag_;	

		// 서브메세지플래그.(디폴트:펄스)
		private boolean bSubMessageFlag = false;

		public int GetID()
		{
			return HSPLSXDRMessageHeader_v1_003.nMsgID;
		}

		
		public String GetName()
		{
			return(new String("HSPLSXDRMessageHeader_v1_003"));
		}



		/**
		 * No strings or lists, so the size depends only on the flag: ID length plus two long
		 * lengths plus an int length.
		 */
		public int GetLength() throws XDRException
		{
			int nLength = 0;

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				nLength += Serializer.GetIntLength(HSPLSXDRMessageHeader_v1_003.nMsgID);
			}

			// Calculate size of Variable
			nLength += Serializer.GetLongLength(sessionID_);
			nLength += Serializer.GetLongLength(transactionID_);

			// Calculate size of Variable
			nLength += Serializer.GetIntLength(flag_);

			return nLength;
		}

		
		/**
		 * Writes the two longs and flag_ in that order.
		 */
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.writeInt(HSPLSXDRMessageHeader_v1_003.nMsgID);
			}

			// Save data corresponding to each type of variable
			Serializer.SaveLong(SaveStream, sessionID_);
			Serializer.SaveLong(SaveStream, transactionID_);
			Serializer.SaveInt(SaveStream, flag_);

		}

		/**
		 * Same writes into a GetLength-sized array.
		 */
		public byte[] Save() throws IOException, XDRException
		{
		
			byte[] Stream = new byte[GetLength()];
			
			java.nio.ByteBuffer SaveStream = java.nio.ByteBuffer.wrap(Stream);

			// If current message is not sub-message, save message identifier
			if( bSubMessageFlag == false )
			{
				SaveStream.putInt(HSPLSXDRMessageHeader_v1_003.nMsgID);
			}

			// Save data corresponding to each type of variable
			Serializer.SaveLong(SaveStream, sessionID_);
			Serializer.SaveLong(SaveStream, transactionID_);
			Serializer.SaveInt(SaveStream, flag_);
			return Stream;

		}


		/**
		 * Reads the three fields back in write order.
		 */
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			DataInputStream LoadStream = new DataInputStream(Stream);

			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.readInt();

				if( HSPLSXDRMessageHeader_v1_003.nMsgID != nTempMsgID )
				{
					throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
				}
			}

			// Load data corresponding to each type of variable
			sessionID_ = Serializer.LoadLong(LoadStream);
			transactionID_ = Serializer.LoadLong(LoadStream);
			flag_ = Serializer.LoadInt(LoadStream);

		}


		/**
		 * Returns the bytes consumed from offset.
		 */
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
		
			if (offset >= Stream.length || offset < 0)
			{
				throw new XDRException("HSPLSXDRMessageHeader_v1_003.Load() - Invalid value of offset");
			}
			
			java.nio.ByteBuffer LoadStream = java.nio.ByteBuffer.wrap(Stream);

			((Buffer) LoadStream).position(offset);

			// If current message is not sub-message, load message identifier
			if( bSubMessageFlag == false )
			{
				int nTempMsgID;

				nTempMsgID = LoadStream.getInt();

				if( HSPLSXDRMessageHeader_v1_003.nMsgID != nTempMsgID )
				{
					throw new XDRException( "HSPLSXDRMessageHeader_v1_003.Load() - Invalid message identifier" );
				}
			}

			// Load data corresponding to each type of variable
			sessionID_ = Serializer.LoadLong(LoadStream);
			transactionID_ = Serializer.LoadLong(LoadStream);
			flag_ = Serializer.LoadInt(LoadStream);
			return (LoadStream.position() - offset);
		}



		public void SetSubMessageFlag( boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		public boolean GetSubMessageFlag()
		{
			return(this.bSubMessageFlag);
		}



	}


	public static final class HSPLSXDROAuthData_v1_004 implements IMessage
	{	
		/**
		 * OAuth parameters: a version int, ten strings and a long expiry time, encoded in
		 * declaration order.
		 */
		public int oauthVersion_;				//OAuth version		
		public String oauthVerifier_;			//OAuth verifier
		public String oauthConsumerKey_; 		//OAuth ConsumerKey
		public String oauthNonce_;				//OAuth Nonce
		public String oauthSignatureMethod_;	//OAuth Signature method
		public String oauthSignature_;			//OAuth signature
		public String oauthToken_;				//OAuth token
		public String oauthTimestamp_;			//OAuth timestamp
		public String oauthTokenSecret_;		//OAuth Token secret
		public String oauthConsumerKeySecret_;	//OAuth ConsumerKey secret
		public String oauthRefreshToken_;		//OAuth Refresh token
		public long oauthTokenExpireTime_;		//OAuth Token expire time	
		 
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			// Returns the static ID declared at the end of the class.
			return nMsgID;
		} 
		
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDROAuthData_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			// Sizes follow the field declarations one for one: an int, ten strings, then a long.
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
															
			nLength += Serializer.GetIntLength(oauthVersion_);	
			nLength += Serializer.GetStringLength(oauthVerifier_,"");
			nLength += Serializer.GetStringLength(oauthConsumerKey_,"");
			nLength += Serializer.GetStringLength(oauthNonce_,"");
			nLength += Serializer.GetStringLength(oauthSignatureMethod_,"");
			nLength += Serializer.GetStringLength(oauthSignature_,"");
			nLength += Serializer.GetStringLength(oauthToken_,"");
			nLength += Serializer.GetStringLength(oauthTimestamp_,"");
			nLength += Serializer.GetStringLength(oauthTokenSecret_,"");
			nLength += Serializer.GetStringLength(oauthConsumerKeySecret_,"");
			nLength += Serializer.GetStringLength(oauthRefreshToken_,"");																	
			nLength += Serializer.GetLongLength(oauthTokenExpireTime_);
									
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			// Writes the twelve fields in GetLength's order through an unflushed wrapper.
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveInt(SaveStream, oauthVersion_);
			Serializer.SaveString(SaveStream, oauthVerifier_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKey_, "");
			Serializer.SaveString(SaveStream, oauthNonce_, "");
			Serializer.SaveString(SaveStream, oauthSignatureMethod_, "");
			Serializer.SaveString(SaveStream, oauthSignature_, "");
			Serializer.SaveString(SaveStream, oauthToken_, "");
			Serializer.SaveString(SaveStream, oauthTimestamp_, "");
			Serializer.SaveString(SaveStream, oauthTokenSecret_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKeySecret_, "");
			Serializer.SaveString(SaveStream, oauthRefreshToken_, "");
			Serializer.SaveLong(SaveStream, oauthTokenExpireTime_);
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			// Same writes into a GetLength-sized array.
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, oauthVersion_);
			Serializer.SaveString(SaveStream, oauthVerifier_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKey_, "");
			Serializer.SaveString(SaveStream, oauthNonce_, "");
			Serializer.SaveString(SaveStream, oauthSignatureMethod_, "");
			Serializer.SaveString(SaveStream, oauthSignature_, "");
			Serializer.SaveString(SaveStream, oauthToken_, "");
			Serializer.SaveString(SaveStream, oauthTimestamp_, "");
			Serializer.SaveString(SaveStream, oauthTokenSecret_, "");
			Serializer.SaveString(SaveStream, oauthConsumerKeySecret_, "");
			Serializer.SaveString(SaveStream, oauthRefreshToken_, "");
			Serializer.SaveLong(SaveStream, oauthTokenExpireTime_);
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			// Reads the twelve fields back in write order.
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			oauthVersion_ = Serializer.LoadInt(LoadStream);							
			oauthVerifier_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKey_ = Serializer.LoadString(LoadStream, "");
			oauthNonce_ = Serializer.LoadString(LoadStream, "");
			oauthSignatureMethod_ = Serializer.LoadString(LoadStream, "");
			oauthSignature_ = Serializer.LoadString(LoadStream, "");
			oauthToken_ = Serializer.LoadString(LoadStream, "");
			oauthTimestamp_ = Serializer.LoadString(LoadStream, "");
			oauthTokenSecret_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKeySecret_ = Serializer.LoadString(LoadStream, "");
			oauthRefreshToken_ = Serializer.LoadString(LoadStream, "");
			oauthTokenExpireTime_ = Serializer.LoadLong(LoadStream);			
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			// Rejects an offset outside the array, then reads from that offset.
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDROAuthData_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDROAuthData_v1_004.Load() - Invalid message identifier");

			}
			
			oauthVersion_ = Serializer.LoadInt(LoadStream);							
			oauthVerifier_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKey_ = Serializer.LoadString(LoadStream, "");
			oauthNonce_ = Serializer.LoadString(LoadStream, "");
			oauthSignatureMethod_ = Serializer.LoadString(LoadStream, "");
			oauthSignature_ = Serializer.LoadString(LoadStream, "");
			oauthToken_ = Serializer.LoadString(LoadStream, "");
			oauthTimestamp_ = Serializer.LoadString(LoadStream, "");
			oauthTokenSecret_ = Serializer.LoadString(LoadStream, "");
			oauthConsumerKeySecret_ = Serializer.LoadString(LoadStream, "");
			oauthRefreshToken_ = Serializer.LoadString(LoadStream, "");
			oauthTokenExpireTime_ = Serializer.LoadLong(LoadStream);		
			
			// Returns the bytes consumed from nOffset.
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		/**
		 * Declared at the end of the class; as a static constant it is set before any instance
		 * exists, so its position has no effect.
		 */
		static public final int nMsgID  		= 50293370;		
		private boolean bSubMessageFlag 		= false;
	}
	
	
	
	public static final class HSPLSXDRRegClientSessionKeyReq_v1_004 implements IMessage
	{
		/**
		 * Nested HSPLSXDRDataTypeAESKeyInfo_v1_003 written first; its two byte lists make up the
		 * front of the body.
		 */
		public HSPLSXDRDataTypeAESKeyInfo_v1_003 clientSessonKey_ = new HSPLSXDRDataTypeAESKeyInfo_v1_003();;// client session key
		public String serviceDomain_;		// service domain
		public int serviceID_;				// service ID
		public String machineID_;			// company specific machine identifier, DOT: platform dependent
		public String mac_;					// mac address (dot: platform dependent)
		public String udid_;				// udid (dot: iOS)
		public int osType_;					// os type
		
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			// Returns the static ID declared at the end of the class.
			return nMsgID;
		} 
		
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDRRegClientSessionKeyReq_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			// Sums the optional ID, the nested key info, a string, an int, three strings and the
			// OS type.
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
			
			nLength += Serializer.GetMessageLength(clientSessonKey_);
			nLength += Serializer.GetStringLength(serviceDomain_,"");
			nLength += Serializer.GetIntLength(serviceID_);
			nLength += Serializer.GetStringLength(machineID_, "");
			nLength += Serializer.GetStringLength(mac_, "");
			nLength += Serializer.GetStringLength(udid_, "");
			nLength += Serializer.GetIntLength(osType_);	
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			// Writes the nested key info first, then the service and device fields.
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveMessage(SaveStream, clientSessonKey_);
			Serializer.SaveString(SaveStream, serviceDomain_, "");
			Serializer.SaveInt(SaveStream, serviceID_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveInt(SaveStream, osType_);
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			// Same writes into a GetLength-sized array.
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveMessage(SaveStream, clientSessonKey_);
			Serializer.SaveString(SaveStream, serviceDomain_, "");
			Serializer.SaveInt(SaveStream, serviceID_);
			Serializer.SaveString(SaveStream, machineID_, "");
			Serializer.SaveString(SaveStream, mac_, "");
			Serializer.SaveString(SaveStream, udid_, "");
			Serializer.SaveInt(SaveStream, osType_);
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			// Reads the nested key info in place, then the other fields in write order.
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			Serializer.LoadMessage(LoadStream, clientSessonKey_);			
			serviceDomain_ = Serializer.LoadString(LoadStream, "");
			serviceID_ = Serializer.LoadInt(LoadStream);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			// Returns the bytes consumed from nOffset after reading all seven fields.
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDRRegClientSessionKeyReq_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRRegClientSessionKeyReq_v1_004.Load() - Invalid message identifier");

			}
			
			Serializer.LoadMessage(LoadStream, clientSessonKey_);			
			serviceDomain_ = Serializer.LoadString(LoadStream, "");
			serviceID_ = Serializer.LoadInt(LoadStream);
			machineID_ = Serializer.LoadString(LoadStream, "");
			mac_ = Serializer.LoadString(LoadStream, "");
			udid_ = Serializer.LoadString(LoadStream, "");
			osType_ = Serializer.LoadInt(LoadStream);
			
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		/**
		 * Static constant, so its place at the end of the class does not matter.
		 */
		static public final int nMsgID  		= 56295530;		
		private boolean bSubMessageFlag 		= false;
	}
	
	
	public static final class HSPLSXDRRegClientSessionKeyAns_v1_004 implements IMessage
	{
		/**
		 * Response: code, string, URL, copyPreventionTag_, two ints, a string, a long member
		 * number, two strings and a long server time.
		 */
		public int retCode_;
		public String retString_;
		public String retURL_;
		public int copyPreventionTag_;
		public int logInTypeRecommandedByServer_;
		public int lastLoggedInIDPCode_;
		public String lastLoggedInIDPUserID_;
		public long defaultMemberNo_;
		public String defaultNickname_;
		public String defaultIDPUserID_;
		public long serverTime_;
		
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			return nMsgID;
		}  
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDRRegClientSessionKeyAns_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			// Sums the optional ID and the eleven fields in wire order.
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);				
			
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_,"");
			nLength += Serializer.GetStringLength(retURL_,"");
			nLength += Serializer.GetIntLength(copyPreventionTag_);																		
			nLength += Serializer.GetIntLength(logInTypeRecommandedByServer_);
			nLength += Serializer.GetIntLength(lastLoggedInIDPCode_);
			nLength += Serializer.GetStringLength(lastLoggedInIDPUserID_,"");			
			nLength += Serializer.GetLongLength(defaultMemberNo_);
			nLength += Serializer.GetStringLength(defaultNickname_,"");
			nLength += Serializer.GetStringLength(defaultIDPUserID_,"");														
			nLength += Serializer.GetLongLength(serverTime_);
									
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			// Writes the eleven fields in GetLength's order.
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveInt(SaveStream, copyPreventionTag_);			
			Serializer.SaveInt(SaveStream, logInTypeRecommandedByServer_);
			Serializer.SaveInt(SaveStream, lastLoggedInIDPCode_);
			Serializer.SaveString(SaveStream, lastLoggedInIDPUserID_, "");
			Serializer.SaveLong(SaveStream, defaultMemberNo_);
			Serializer.SaveString(SaveStream, defaultNickname_, "");
			Serializer.SaveString(SaveStream, defaultIDPUserID_, "");
			Serializer.SaveLong(SaveStream, serverTime_);						
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			// Same writes into a GetLength-sized array.
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");
			Serializer.SaveInt(SaveStream, copyPreventionTag_);			
			Serializer.SaveInt(SaveStream, logInTypeRecommandedByServer_);
			Serializer.SaveInt(SaveStream, lastLoggedInIDPCode_);
			Serializer.SaveString(SaveStream, lastLoggedInIDPUserID_, "");
			Serializer.SaveLong(SaveStream, defaultMemberNo_);
			Serializer.SaveString(SaveStream, defaultNickname_, "");
			Serializer.SaveString(SaveStream, defaultIDPUserID_, "");
			Serializer.SaveLong(SaveStream, serverTime_);
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			// Reads the fields back in write order.
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			copyPreventionTag_ = Serializer.LoadInt(LoadStream);	
			logInTypeRecommandedByServer_ = Serializer.LoadInt(LoadStream);
			lastLoggedInIDPCode_ = Serializer.LoadInt(LoadStream);								
			lastLoggedInIDPUserID_ = Serializer.LoadString(LoadStream, "");
			defaultMemberNo_ = Serializer.LoadLong(LoadStream);
			defaultNickname_ = Serializer.LoadString(LoadStream, "");
			defaultIDPUserID_ = Serializer.LoadString(LoadStream, "");
			serverTime_ = Serializer.LoadLong(LoadStream);	
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			// Returns the bytes consumed from nOffset.
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDRRegClientSessionKeyAns_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRRegClientSessionKeyAns_v1_004.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");
			copyPreventionTag_ = Serializer.LoadInt(LoadStream);	
			logInTypeRecommandedByServer_ = Serializer.LoadInt(LoadStream);
			lastLoggedInIDPCode_ = Serializer.LoadInt(LoadStream);								
			lastLoggedInIDPUserID_ = Serializer.LoadString(LoadStream, "");
			defaultMemberNo_ = Serializer.LoadLong(LoadStream);
			defaultNickname_ = Serializer.LoadString(LoadStream, "");
			defaultIDPUserID_ = Serializer.LoadString(LoadStream, "");
			serverTime_ = Serializer.LoadLong(LoadStream);			
			
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		static public final int nMsgID  		= 54498202;		
		private boolean bSubMessageFlag 		= false;
	}

	public static final class HSPLSXDRResetDeviceAns_v1_004 implements IMessage
	{
		/**
		 * Response with a return code, a return string and a URL, in that order.
		 */
		public int retCode_;
		public String retString_;
		public String retURL_;
		
		//------------------------------------------------------------------------------				
		// Function: GetID
		// Arguments: none,
		// Returns: int - command ID, 
		// Description: Get message ID
		//------------------------------------------------------------------------------
		@Override
		public int GetID() 
		{	
			return nMsgID;
		} 
		
		//------------------------------------------------------------------------------				
		// Function: GetName
		// Arguments: none,
		// Returns: String - message name, 
		// Description: Get message name
		//------------------------------------------------------------------------------
		@Override
		public String GetName() 
		{
			return "HSPLSXDRResetDeviceAns_v1_004";
		}
		
		//------------------------------------------------------------------------------				
		// Function: GetLength
		// Arguments: none,
		// Returns: int - length of message , 
		// Description: get length of Message
		//------------------------------------------------------------------------------
		@Override
		public int GetLength() throws XDRException {
			
			// The optional ID plus an int and two strings.
			int nLength = 0;
			
			if (!bSubMessageFlag)
				nLength += Serializer.GetIntLength(nMsgID);
															
			nLength += Serializer.GetIntLength(retCode_);
			nLength += Serializer.GetStringLength(retString_,"");
			nLength += Serializer.GetStringLength(retURL_,"");						
						
			return nLength;
		}

		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: stOut - Output stream 
		// Returns: void,  
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public void Save(OutputStream stOut) throws IOException, XDRException {
			// Writes the three fields in GetLength's order.
			DataOutputStream SaveStream= new DataOutputStream(stOut);
			
			if (!bSubMessageFlag)			
				SaveStream.writeInt(nMsgID);

			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");							
		}
		
		//------------------------------------------------------------------------------				
		// Function: Save
		// Arguments: none 
		// Returns: byte[] - bytes array of save stream 
		// Description: save Save data
		//------------------------------------------------------------------------------
		@Override
		public byte[] Save() throws IOException, XDRException {
			// Same writes into a GetLength-sized array.
			byte bData[] = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(bData);

			if (!bSubMessageFlag)			
				SaveStream.putInt(nMsgID);
			
			Serializer.SaveInt(SaveStream, retCode_);
			Serializer.SaveString(SaveStream, retString_, "");
			Serializer.SaveString(SaveStream, retURL_, "");			
			
			return bData;
		}
		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: stIn - input stream 
		// Returns: void 
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public void Load(InputStream stIn) throws IOException, XDRException {
			// Reads the three fields back.
			DataInputStream LoadStream = new DataInputStream(stIn);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.readInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("CLoginReq.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");						
		}

		//------------------------------------------------------------------------------				
		// Function: Load
		// Arguments: byte[] - input bytes buffer 
		// Returns: int - stream length  
		// Description: load Load data
		//------------------------------------------------------------------------------		
		@Override
		public int Load(byte[] bData, int nOffset) throws IOException, XDRException {			
			// Returns the bytes consumed from nOffset.
			if (nOffset >= bData.length || nOffset < 0)
				throw new XDRException("HSPLSXDRResetDeviceAns_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(bData);
			((Buffer) LoadStream).position(nOffset);
			
			if (!bSubMessageFlag)
			{	
				int nTempMsgID = LoadStream.getInt();
				if (nMsgID != nTempMsgID)
					throw new XDRException("HSPLSXDRResetDeviceAns_v1_004.Load() - Invalid message identifier");

			}
			
			retCode_ = Serializer.LoadInt(LoadStream);							
			retString_ = Serializer.LoadString(LoadStream, "");
			retURL_ = Serializer.LoadString(LoadStream, "");						
			return LoadStream.position()-nOffset;
		}
		
		//------------------------------------------------------------------------------				
		// Function: SetSubMessageFlag(boolean bFlag)
		// Arguments: bFlag - sub message flag value ,
		// Returns: void,  
		// Description: set message flag
		//------------------------------------------------------------------------------
		@Override
		public void SetSubMessageFlag(boolean bFlag) { bSubMessageFlag = bFlag; }
		
		//------------------------------------------------------------------------------				
		// Function: GetSubMessageFlag()
		// Arguments: none,
		// Returns: boolean - sub message flag ,  
		// Description: get message flag
		//------------------------------------------------------------------------------
		@Override
		public boolean GetSubMessageFlag() { return bSubMessageFlag; }
				
		static public final int nMsgID  		= 229684810;		
		private boolean bSubMessageFlag 		= false;							
	}

	public static final class HSPLSXDRResetDeviceReq_v1_004 implements IMessage
	{
		/**
		 * Request: nested session data and three device strings; HSPLSXDRWithdrawAccountReq_v1_004
		 * has the same layout, so the ID is what separates them.
		 */
		public static final int nMsgID = 28899498;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRResetDeviceReq_v1_004"; }

		/**
		 * Created at declaration so Load can fill it in place.
		 */
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		public String machineID_;
		public String mac_;
		public String udid_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			// The optional ID plus the nested session data and three string lengths.
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( this.sessionAuthData_ );
			nLength += Serializer.GetStringLength( this.machineID_, "" );
			nLength += Serializer.GetStringLength( this.mac_, "" );
			nLength += Serializer.GetStringLength( this.udid_, "" );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			// Writes the nested session data, then the three strings.
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			// Same writes into a GetLength-sized array.
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			// Reads the session data in place and the three strings after it.
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			// Rejects an offset outside the array, then returns the bytes consumed after reading.
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRResetDeviceReq_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRResetDeviceReq_v1_004.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRWithdrawAccountReq_v1_004 implements IMessage
	{
		/**
		 * Request: nested session data and three device strings, with the same layout as
		 * HSPLSXDRResetDeviceReq_v1_004.
		 */
		public static final int nMsgID = 46015882;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRWithdrawAccountReq_v1_004"; }

		/**
		 * Created at declaration so Load can fill it in place.
		 */
		public HSPLSXDRSessionAuthData_v1_003 sessionAuthData_ = new HSPLSXDRSessionAuthData_v1_003();
		public String machineID_;
		public String mac_;
		public String udid_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			// The optional ID plus the nested session data and three string lengths.
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetMessageLength( this.sessionAuthData_ );
			nLength += Serializer.GetStringLength( this.machineID_, "" );
			nLength += Serializer.GetStringLength( this.mac_, "" );
			nLength += Serializer.GetStringLength( this.udid_, "" );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			// Writes the nested session data, then the three strings.
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			// Same writes into a GetLength-sized array.
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveMessage( SaveStream, this.sessionAuthData_ );
			Serializer.SaveString( SaveStream,  this.machineID_, "" );
			Serializer.SaveString( SaveStream,  this.mac_, "" );
			Serializer.SaveString( SaveStream,  this.udid_, "" );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			// Reads the session data in place and the three strings after it.
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			// Rejects an offset outside the array, then returns the bytes consumed after reading.
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRWithdrawAccountReq_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRWithdrawAccountReq_v1_004.Load() - Invalid message identifier");
			}

			Serializer.LoadMessage( LoadStream, this.sessionAuthData_ );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.mac_ = Serializer.LoadString( LoadStream, "" );
			this.udid_ = Serializer.LoadString( LoadStream, "" );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRSessionAuthData_v1_003 implements IMessage
	{
		/**
		 * Session data embedded in many requests: a sequence int, a timestamp long, a session ID
		 * long and copyPreventionTag_ int; fixed size apart from the optional ID.
		 */
		public static final int nMsgID = 23152074;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRSessionAuthData_v1_003"; }

		public int sequence_;
		public long timestamp_;
		public long sessionId_;
		public int copyPreventionTag_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			// With the flag clear this is ID length plus an int, two longs and an int; no field
			// changes the size.
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetIntLength(  this.sequence_ );
			nLength += Serializer.GetLongLength( this.timestamp_ );
			nLength += Serializer.GetLongLength( this.sessionId_ );
			nLength += Serializer.GetIntLength(  this.copyPreventionTag_ );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			// Writes the four fields in GetLength's order.
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveInt( SaveStream,  this.sequence_ );
			Serializer.SaveLong( SaveStream, this.timestamp_ );
			Serializer.SaveLong( SaveStream, this.sessionId_ );
			Serializer.SaveInt( SaveStream,  this.copyPreventionTag_ );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			// Same writes into a GetLength-sized array.
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveInt( SaveStream,  this.sequence_ );
			Serializer.SaveLong( SaveStream, this.timestamp_ );
			Serializer.SaveLong( SaveStream, this.sessionId_ );
			Serializer.SaveInt( SaveStream,  this.copyPreventionTag_ );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			// Reads the four fields back in write order.
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			this.sequence_ = Serializer.LoadInt( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.sessionId_ = Serializer.LoadLong( LoadStream );
			this.copyPreventionTag_ = Serializer.LoadInt( LoadStream );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRSessionAuthData_v1_003.Load() - Invalid value of offset");

			// Reads from offset and returns the bytes consumed.
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRSessionAuthData_v1_003.Load() - Invalid message identifier");
			}

			this.sequence_ = Serializer.LoadInt( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.sessionId_ = Serializer.LoadLong( LoadStream );
			this.copyPreventionTag_ = Serializer.LoadInt( LoadStream );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRServerSignInfo_v1_003 implements IMessage
	{
		/**
		 * Three longs, an int, a long, two strings and an int, written in the order declared.
		 */
		public static final int nMsgID = 247025290;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRServerSignInfo_v1_003"; }

		public long ID_;
		public long timestamp_;
		public long s_no_;
		public int IDProvider_;
		public long memberNo_;
		public String memberID_;
		public String machineID_;
		public int serviceID_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			// The optional ID plus the eight fields' lengths; only the two strings vary in size.
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetLongLength(   this.ID_ );
			nLength += Serializer.GetLongLength(   this.timestamp_ );
			nLength += Serializer.GetLongLength(   this.s_no_ );
			nLength += Serializer.GetIntLength(    this.IDProvider_ );
			nLength += Serializer.GetLongLength(   this.memberNo_ );
			nLength += Serializer.GetStringLength( this.memberID_, "" );
			nLength += Serializer.GetStringLength( this.machineID_, "" );
			nLength += Serializer.GetIntLength(    this.serviceID_ );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			// Writes the eight fields in GetLength's order.
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveLong( SaveStream,   this.ID_ );
			Serializer.SaveLong( SaveStream,   this.timestamp_ );
			Serializer.SaveLong( SaveStream,   this.s_no_ );
			Serializer.SaveInt( SaveStream,    this.IDProvider_ );
			Serializer.SaveLong( SaveStream,   this.memberNo_ );
			Serializer.SaveString( SaveStream, this.memberID_, "" );
			Serializer.SaveString( SaveStream, this.machineID_, "" );
			Serializer.SaveInt( SaveStream,    this.serviceID_ );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			// Same writes into a GetLength-sized array.
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveLong( SaveStream,   this.ID_ );
			Serializer.SaveLong( SaveStream,   this.timestamp_ );
			Serializer.SaveLong( SaveStream,   this.s_no_ );
			Serializer.SaveInt( SaveStream,    this.IDProvider_ );
			Serializer.SaveLong( SaveStream,   this.memberNo_ );
			Serializer.SaveString( SaveStream, this.memberID_, "" );
			Serializer.SaveString( SaveStream, this.machineID_, "" );
			Serializer.SaveInt( SaveStream,    this.serviceID_ );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			// Reads the eight fields back in write order.
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			this.ID_ = Serializer.LoadLong( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.s_no_ = Serializer.LoadLong( LoadStream );
			this.IDProvider_ = Serializer.LoadInt( LoadStream );
			this.memberNo_ = Serializer.LoadLong( LoadStream );
			this.memberID_ = Serializer.LoadString( LoadStream, "" );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.serviceID_ = Serializer.LoadInt( LoadStream );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRServerSignInfo_v1_003.Load() - Invalid value of offset");

			// Reads from offset and returns the bytes consumed.
			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRServerSignInfo_v1_003.Load() - Invalid message identifier");
			}

			this.ID_ = Serializer.LoadLong( LoadStream );
			this.timestamp_ = Serializer.LoadLong( LoadStream );
			this.s_no_ = Serializer.LoadLong( LoadStream );
			this.IDProvider_ = Serializer.LoadInt( LoadStream );
			this.memberNo_ = Serializer.LoadLong( LoadStream );
			this.memberID_ = Serializer.LoadString( LoadStream, "" );
			this.machineID_ = Serializer.LoadString( LoadStream, "" );
			this.serviceID_ = Serializer.LoadInt( LoadStream );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}

	public static final class HSPLSXDRWithdrawAccountAns_v1_004 implements IMessage
	{
		/**
		 * Response with the same three fields as HSPLSXDRResetDeviceAns_v1_004 and
		 * HSPLSXDRDeleteSessionAns_v1_004, so only the ID separates them.
		 */
		public static final int nMsgID = 81614490;

		@Override
		public int GetID() { return nMsgID; }
		@Override
		public String GetName() { return "HSPLSXDRWithdrawAccountAns_v1_004"; }

		public int retCode_;
		public String retString_;
		public String retURL_;

		private boolean bSubMessageFlag = false;

		@Override
		public int GetLength() throws XDRException
		{
			// The optional ID plus an int and two strings.
			int nLength = 0;

			if(!this.bSubMessageFlag)
				nLength += Serializer.GetIntLength( nMsgID );

			nLength += Serializer.GetIntLength( this.retCode_ );
			nLength += Serializer.GetStringLength( this.retString_, "" );
			nLength += Serializer.GetStringLength( this.retURL_, "" );

			return nLength;
		}

		@Override
		public void Save(OutputStream Stream) throws IOException, XDRException
		{
			// Writes the three fields in GetLength's order.
			DataOutputStream SaveStream = new DataOutputStream(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.writeInt( nMsgID );// 4

			Serializer.SaveInt( SaveStream,    this.retCode_ );
			Serializer.SaveString( SaveStream, this.retString_, "" );
			Serializer.SaveString( SaveStream, this.retURL_, "" );
		}

		@Override
		public byte[] Save() throws IOException, XDRException
		{
			// Same writes into a GetLength-sized array.
			byte[] Stream = new byte[GetLength()];
			ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

			if(!this.bSubMessageFlag)
				SaveStream.putInt(nMsgID);// 4

			Serializer.SaveInt( SaveStream,    this.retCode_ );
			Serializer.SaveString( SaveStream, this.retString_, "" );
			Serializer.SaveString( SaveStream, this.retURL_, "" );

			return Stream;
		}

		@Override
		public void Load(InputStream Stream) throws IOException, XDRException
		{
			// Reads the three fields back.
			DataInputStream LoadStream = new DataInputStream(Stream);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.readInt();
				if( nMsgID != nTempMsgID )
			    	throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}

			this.retCode_ = Serializer.LoadInt( LoadStream );
			this.retString_ = Serializer.LoadString( LoadStream, "" );
			this.retURL_ = Serializer.LoadString( LoadStream, "" );
		}

		@Override
		public int Load(byte[] Stream, int offset) throws IOException, XDRException
		{
			// Rejects an offset outside the array, then returns the bytes consumed.
			if( offset >= Stream.length || offset < 0 )
				throw new XDRException("HSPLSXDRWithdrawAccountAns_v1_004.Load() - Invalid value of offset");

			ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
			((Buffer) LoadStream).position(offset);

			if(!this.bSubMessageFlag)
			{
				int nTempMsgID = LoadStream.getInt();
				if( nMsgID != nTempMsgID )
				    throw new XDRException("HSPLSXDRWithdrawAccountAns_v1_004.Load() - Invalid message identifier");
			}

			this.retCode_ = Serializer.LoadInt( LoadStream );
			this.retString_ = Serializer.LoadString( LoadStream, "" );
			this.retURL_ = Serializer.LoadString( LoadStream, "" );

			return LoadStream.position() - offset;
		}

		@Override
		public void SetSubMessageFlag(boolean bSubMessageFlag)
		{
			this.bSubMessageFlag = bSubMessageFlag;
		}

		@Override
		public boolean GetSubMessageFlag()
		{
			return this.bSubMessageFlag;
		}
	}
}
