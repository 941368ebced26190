/*
 * Converts one profile-detail response to and from a flat binary form built with the Serializer
 * helpers, and reads it back. The form holds a header, a nested profile, flags and strings, and
 * three lists, each prefixed with its count. GetLength, both Save overloads and both Load
 * overloads walk the fields in one fixed order, and that order is the wire layout. The array form
 * of Save calls GetLength first to size its buffer. The only state besides the public fields is
 * bSubMessageFlag: when set, the leading message identifier is neither counted, written nor
 * expected on read.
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

// Message ID : 9e9335a 
public class AnsGetProfileDetail2 implements IMessage
{
    /**
     * Written as a 4-byte int at the front of a top-level message and compared on load. A reader
     * given a different value throws XDRException, so changing it breaks reading of bytes produced
     * with the old value.
     */
    public static final int nMsgID = 166277978 ;
    
    /**
     * Nested messages are loaded in place into these existing objects rather than replaced, so
     * they must stay non-null for every save and load path.
     */
    public AnsHeader header = new AnsHeader() ;
    public Profile profile = new Profile() ;
    public boolean nicknameChanged ;
    public String todayWord ;
    public boolean exposeGender ;
    public String gender ;
    public boolean exposeAge ;
    public byte age ;
    public int adminGameNo ;
    public String phoneNo ;
    /**
     * On save, every element must be an IMessage or an XDRException is thrown. Load always refills
     * the list with IdpInfo objects, whatever types were saved.
     */
    public Vector idpInfoList = new Vector() ;
    /**
     * Same rule as idpInfoList, except that Load rebuilds the elements as PunishInfo objects.
     */
    public Vector punishInfoList = new Vector() ;
    /**
     * Elements must be Integer. Each is written as a plain int, and Load boxes each one back into
     * an Integer.
     */
    public Vector playedGameNoList = new Vector() ;
    public String gameUserData ;


    /**
     * False for a standalone message, which carries its 4-byte identifier. Set it to true when the
     * bytes sit inside another message and carry no identifier of their own.
     */
    private boolean bSubMessageFlag = false ; 


    public AnsGetProfileDetail2()
    {
    }

    // @see IMessage
    public int GetID()
    {
        return nMsgID ;
    }

    // @see IMessage
    public String GetName()
    {
        return "AnsGetProfileDetail2" ;
    }

    // @see IMessage
    public int GetLength() throws XDRException
    {
        // Must add up exactly what the array form of Save writes, field by field and in the same
        // order, because that method trusts this total for its buffer size.
        int nLength = 0 ;

        // Length - Message Identifier
        if(false == bSubMessageFlag)
            nLength += Serializer.GetIntLength(nMsgID) ;

        // Length - Variable Fields
        nLength += Serializer.GetMessageLength(header) ;
        nLength += Serializer.GetMessageLength(profile) ;
        nLength += Serializer.GetBooleanLength(nicknameChanged) ;
        nLength += Serializer.GetStringLength(todayWord, "") ;
        nLength += Serializer.GetBooleanLength(exposeGender) ;
        nLength += Serializer.GetStringLength(gender, "") ;
        nLength += Serializer.GetBooleanLength(exposeAge) ;
        nLength += Serializer.GetByteLength(age) ;
        nLength += Serializer.GetIntLength(adminGameNo) ;
        nLength += Serializer.GetStringLength(phoneNo, "") ;
        // Accounts for the 4-byte count that Save writes ahead of the list. An empty list still
        // costs these 4 bytes.
        nLength += 4 ;
        // Also checks element types, so a wrong element fails here before any buffer is allocated.
        for(int i = 0 ; i < idpInfoList.size() ; ++i)
        {
			Object obj = idpInfoList.elementAt(i) ;
			if(obj instanceof IMessage)
			{
	            nLength += Serializer.GetMessageLength((IMessage)obj) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be XDR.IMessage.") ;
        }
        nLength += 4 ;
        for(int i = 0 ; i < punishInfoList.size() ; ++i)
        {
			Object obj = punishInfoList.elementAt(i) ;
			if(obj instanceof IMessage)
			{
	            nLength += Serializer.GetMessageLength((IMessage)obj) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be XDR.IMessage.") ;
        }
        // With three played-game entries, this section totals 4 plus three GetIntLength results.
        nLength += 4 ;
        for(int i = 0 ; i < playedGameNoList.size() ; ++i)
        {
			Object obj = playedGameNoList.elementAt(i) ;
			if(obj instanceof Integer)
			{
	            nLength += Serializer.GetIntLength(((Integer)obj).intValue()) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be Integer.") ;
        }
        nLength += Serializer.GetStringLength(gameUserData, "") ;

        return nLength ;
    }

    /**
     * Streams the fields directly with no length pre-pass. If a list holds a wrong element type,
     * the bytes before it have already been written when the exception is thrown.
     */
    public void Save(OutputStream Stream) throws IOException , XDRException
    {
        DataOutputStream SaveStream = new DataOutputStream(Stream) ;

        // Save Message Identifier
        if(false == bSubMessageFlag)
            SaveStream.writeInt(nMsgID) ;

        // Save Variable Fields
        Serializer.SaveMessage(SaveStream,header) ;
        Serializer.SaveMessage(SaveStream,profile) ;
        Serializer.SaveBoolean(SaveStream,nicknameChanged) ;
        Serializer.SaveString(SaveStream,todayWord, "") ;
        Serializer.SaveBoolean(SaveStream,exposeGender) ;
        Serializer.SaveString(SaveStream,gender, "") ;
        Serializer.SaveBoolean(SaveStream,exposeAge) ;
        Serializer.SaveByte(SaveStream,age) ;
        Serializer.SaveInt(SaveStream,adminGameNo) ;
        Serializer.SaveString(SaveStream,phoneNo, "") ;
        // The count goes out before the elements, which is how Load knows how many elements to
        // read back.
        Serializer.SaveInt(SaveStream, idpInfoList.size()) ;
        for(int i = 0 ; i < idpInfoList.size() ; ++i)
        {
			Object obj = idpInfoList.elementAt(i) ;
			if(obj instanceof IMessage)
			{
	            Serializer.SaveMessage(SaveStream, (IMessage)obj) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be XDR.IMessage.") ;
        }
        Serializer.SaveInt(SaveStream, punishInfoList.size()) ;
        for(int i = 0 ; i < punishInfoList.size() ; ++i)
        {
			Object obj = punishInfoList.elementAt(i) ;
			if(obj instanceof IMessage)
			{
	            Serializer.SaveMessage(SaveStream, (IMessage)obj) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be XDR.IMessage.") ;
        }
        Serializer.SaveInt(SaveStream, playedGameNoList.size()) ;
        for(int i = 0 ; i < playedGameNoList.size() ; ++i)
        {
			Object obj = playedGameNoList.elementAt(i) ;
			if(obj instanceof Integer)
			{
	            Serializer.SaveInt(SaveStream, ((Integer)obj).intValue()) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be Integer.") ;
        }
        Serializer.SaveString(SaveStream,gameUserData, "") ;
    }

    // @see IMessage
    public byte[] Save() throws IOException , XDRException
    {
        // The buffer is exactly GetLength bytes. If Save writes more, the ByteBuffer throws
        // BufferOverflowException. If it writes less, the returned array ends in unused zero
        // bytes.
        byte[] Stream = new byte[GetLength()] ;

        // 바이트 배열을 생성한 후, ByteBuffer 로 감싼다.
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream) ;

        // Save Message Identifier
        if(false == bSubMessageFlag)
            SaveStream.putInt(nMsgID) ;

        // Save Variable Fields
        Serializer.SaveMessage(SaveStream,header) ;
        Serializer.SaveMessage(SaveStream,profile) ;
        Serializer.SaveBoolean(SaveStream,nicknameChanged) ;
        Serializer.SaveString(SaveStream,todayWord, "") ;
        Serializer.SaveBoolean(SaveStream,exposeGender) ;
        Serializer.SaveString(SaveStream,gender, "") ;
        Serializer.SaveBoolean(SaveStream,exposeAge) ;
        Serializer.SaveByte(SaveStream,age) ;
        Serializer.SaveInt(SaveStream,adminGameNo) ;
        Serializer.SaveString(SaveStream,phoneNo, "") ;
        Serializer.SaveInt(SaveStream, idpInfoList.size()) ;
        for(int i = 0 ; i < idpInfoList.size() ; ++i)
        {
			Object obj = idpInfoList.elementAt(i) ;
			if(obj instanceof IMessage)
			{
	            Serializer.SaveMessage(SaveStream, (IMessage)obj) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be XDR.IMessage.") ;
        }
        Serializer.SaveInt(SaveStream, punishInfoList.size()) ;
        for(int i = 0 ; i < punishInfoList.size() ; ++i)
        {
			Object obj = punishInfoList.elementAt(i) ;
			if(obj instanceof IMessage)
			{
	            Serializer.SaveMessage(SaveStream, (IMessage)obj) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be XDR.IMessage.") ;
        }
        Serializer.SaveInt(SaveStream, playedGameNoList.size()) ;
        for(int i = 0 ; i < playedGameNoList.size() ; ++i)
        {
			Object obj = playedGameNoList.elementAt(i) ;
			if(obj instanceof Integer)
			{
	            Serializer.SaveInt(SaveStream, ((Integer)obj).intValue()) ;
			}            
			else
			    throw new XDRException("AnsGetProfileDetail2.GetLength() - Invalid element type. Element type must be Integer.") ;
        }
        Serializer.SaveString(SaveStream,gameUserData, "") ;
        return Stream ;
    }

    // @see IMessage
    public void Load(InputStream Stream) throws IOException , XDRException
    {
        // Reads the fields in the order Save writes them. A stream that ends early surfaces as an
        // IOException from the underlying reads.
        DataInputStream LoadStream = new DataInputStream(Stream) ;

        // Check if message identifier is valid or not.
        if(false == bSubMessageFlag)
        {
            // Only runs for a top-level message. A sub-message starts directly with the header.
            int nTempMsgID = LoadStream.readInt() ;
            if(nMsgID != nTempMsgID)
                throw new XDRException("CLoginReq.Load() - Invalid message identifier") ;
        }

        // Load Variable Fields.
        Serializer.LoadMessage(LoadStream,header);
        Serializer.LoadMessage(LoadStream,profile);
        nicknameChanged = Serializer.LoadBoolean(LoadStream);
        todayWord = Serializer.LoadString(LoadStream, "") ;
        exposeGender = Serializer.LoadBoolean(LoadStream);
        gender = Serializer.LoadString(LoadStream, "") ;
        exposeAge = Serializer.LoadBoolean(LoadStream);
        age = Serializer.LoadByte(LoadStream);
        adminGameNo = Serializer.LoadInt(LoadStream);
        phoneNo = Serializer.LoadString(LoadStream, "") ;
        // Clearing first makes a reused instance end up with only the loaded items, not old items
        // plus new ones.
        idpInfoList.clear() ;
        int idpInfoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < idpInfoList_ItemCount ; ++i)
        {
            // A fresh object per element, so the list entries never share state.
            IdpInfo Item = new IdpInfo() ;
            Serializer.LoadMessage(LoadStream, Item) ;
            idpInfoList.addElement(Item);
        }
        punishInfoList.clear() ;
        int punishInfoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < punishInfoList_ItemCount ; ++i)
        {
            PunishInfo Item = new PunishInfo() ;
            Serializer.LoadMessage(LoadStream, Item) ;
            punishInfoList.addElement(Item);
        }
        playedGameNoList.clear() ;
        // A count of zero or less skips the loop and leaves the list empty.
        int playedGameNoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < playedGameNoList_ItemCount ; ++i)
        {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream)) ;
            playedGameNoList.addElement(Item);
        }
        gameUserData = Serializer.LoadString(LoadStream, "") ;
    }


    // @see IMessage
    public int Load(byte[] Stream, int offset) throws IOException , XDRException
    {
        // An offset equal to the array length is rejected, so an empty array always fails. For a
        // 100-byte array, offset 99 passes and offset 100 throws.
        if(offset >= Stream.length || offset < 0)
            throw new XDRException("AnsGetProfileDetail2.Load() - Invalid value of offset") ;
        
        // Wrapping shares the caller's array without copying. The position is moved to offset so
        // that reading starts there.
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream) ;
        LoadStream.position(offset) ;

        // Check if message identifier is valid or not.
        if(false == bSubMessageFlag)
        {
	        int nTempMsgID = LoadStream.getInt() ;
	        if(nMsgID != nTempMsgID)
	            throw new XDRException("AnsGetProfileDetail2.Load() - Invalid message identifier") ;
        }

        // Load Variable Fields.
        Serializer.LoadMessage(LoadStream,header);
        Serializer.LoadMessage(LoadStream,profile);
        nicknameChanged = Serializer.LoadBoolean(LoadStream);
        todayWord = Serializer.LoadString(LoadStream, "") ;
        exposeGender = Serializer.LoadBoolean(LoadStream);
        gender = Serializer.LoadString(LoadStream, "") ;
        exposeAge = Serializer.LoadBoolean(LoadStream);
        age = Serializer.LoadByte(LoadStream);
        adminGameNo = Serializer.LoadInt(LoadStream);
        phoneNo = Serializer.LoadString(LoadStream, "") ;
        idpInfoList.clear() ;
        int idpInfoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < idpInfoList_ItemCount ; ++i)
        {
            IdpInfo Item = new IdpInfo() ;
            Serializer.LoadMessage(LoadStream, Item) ;
            idpInfoList.addElement(Item);
        }
        punishInfoList.clear() ;
        int punishInfoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < punishInfoList_ItemCount ; ++i)
        {
            PunishInfo Item = new PunishInfo() ;
            Serializer.LoadMessage(LoadStream, Item) ;
            punishInfoList.addElement(Item);
        }
        playedGameNoList.clear() ;
        int playedGameNoList_ItemCount = Serializer.LoadInt(LoadStream) ;
        for(int i = 0 ; i < playedGameNoList_ItemCount ; ++i)
        {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream)) ;
            playedGameNoList.addElement(Item);
        }
        gameUserData = Serializer.LoadString(LoadStream, "") ;
        // Returns the bytes consumed, not the end position. For example, offset 8 and a final
        // position of 120 give 112, which lets a caller step to whatever follows this message.
        return LoadStream.position() - offset ;
    }

    // @see IMessage
    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        // Must be set the same way on the writer and the reader; otherwise the reader is off by
        // the 4 identifier bytes.
        this.bSubMessageFlag = bSubMessageFlag ;
    }

    // @see IMessage
    public boolean GetSubMessageFlag()
    {
        return this.bSubMessageFlag ;
    }
}
