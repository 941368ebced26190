/*
 * Carries the result of an item delivery as a fixed-order binary message and converts it to and
 * from bytes. GetLength adds up the encoded size of every field, and Save() uses that total to
 * size its array. Both Save methods and both Load methods walk the same order: an optional message
 * ID, nine scalar fields, five counted lists, then two trailing strings. The bSubMessageFlag state
 * is shared by all of these methods and decides whether the leading ID is present, so whoever
 * writes and whoever reads must use the same setting. The five lists are raw Vectors whose element
 * types are checked only when sizing or writing, never when loading.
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
import java.util.Vector;

//====================================================================================================
// 전달 결과 문서
//====================================================================================================
public class DeliveryResponse implements IMessage
{
    // --------------------------------------------------------------------------------
    // [public] Field
    // --------------------------------------------------------------------------------
    // [public] Constant
    public static final int  nMsgID = 5277354;    // Message ID

    // [public] Field
    public long deliveryTxId;                    // /* 아이템 전달 트랜잭션 아이디 */
    public long memberNo;                        // /* 서비스 회원 번호 */
    public int gameNo;                            // /* 회원이 이용하고 있는 게임 번호 */
    public String requester;                    // /* 요청자 구분 정보 */
    public int eventNo;                            // /* 부여 이벤트 번호 */
    public String deliveryStatus;                // /* 아이템 전달 상태 */
    public int code;                            // /* 아이템 전달 시 오류 발생 경우 */
    public long currentTime;                    // /* 아이템이 전달된 시간 */
    public String message;                        // /* 아이템 전달 실패 시 사유 문자열 */
    /**
     * Raw Vector that must hold only Long values; any other element, including null, makes
     * GetLength and both Save methods throw XDRException. The five lists are counted and written
     * one after another, and nothing in this code checks that they have equal sizes.
     */
    public Vector itemDeliverySequences = new Vector(); // Long
    /**
     * Must hold only String elements; a null or non-String element fails with XDRException during
     * sizing and writing.
     */
    public Vector itemIds = new Vector(); // String
    /**
     * Must hold only Integer elements, each written with the same width as the scalar int fields.
     */
    public Vector itemQuantities = new Vector(); // Integer
    /**
     * String-only list, checked the same way as itemIds.
     */
    public Vector itemGiveReasonCodes = new Vector(); // String
    /**
     * String-only list; it is the last list written, and deliveryReceipt follows it directly.
     */
    public Vector itemGiveReasonKeys = new Vector(); // String
    public String deliveryReceipt;                // /* 전달 영수증 */
    public String compactJsonResult;            // /* 압축 JSON 결과 */

    // --------------------------------------------------------------------------------
    // [private] Field
    // --------------------------------------------------------------------------------
    private boolean   bSubMessageFlag = false; // Sub Message Flag

    // --------------------------------------------------------------------------------
    // [public] Method
    // --------------------------------------------------------------------------------
    public int GetID()
    {
        return nMsgID;
    }

    public String GetName()
    {
        return "DeliveryResponse";
    }

    /**
     * Adds up the encoded size in the same field order that Save writes. Save() allocates exactly
     * this many bytes, so a field added to or removed from Save must change here too, or the two
     * will disagree.
     */
    public int GetLength() throws XDRException
    {
        int nLength = 0;
        Object obj;

        // Calculate the length of Message ID
        if( false == bSubMessageFlag )
        {
            // The ID is counted only for a top-level message; with the sub-message flag set it is
            // left out, matching what Save writes and what Load expects.
            nLength += Serializer.GetIntLength(nMsgID);
        }

        // Calculate the length of Message Fields
        nLength += Serializer.GetLongLength(deliveryTxId);
        nLength += Serializer.GetLongLength(memberNo);
        nLength += Serializer.GetIntLength(gameNo);
        nLength += Serializer.GetStringLength(requester, "");
        nLength += Serializer.GetIntLength(eventNo);
        nLength += Serializer.GetStringLength(deliveryStatus, "");
        nLength += Serializer.GetIntLength(code);
        nLength += Serializer.GetLongLength(currentTime);
        nLength += Serializer.GetStringLength(message, "");
        // The literal 4 covers the int element count that Save writes ahead of each list, so an
        // empty list still costs 4 bytes. Example: three Integers in itemQuantities add 4 + 3 ×
        // GetIntLength of each value.
        nLength += 4;
        for( int i = 0; i < itemDeliverySequences.size(); i++ )
        {
            obj = itemDeliverySequences.elementAt(i);

            if( obj instanceof Long )
            {
                Long iObj = (Long)obj;
                nLength += Serializer.GetLongLength(iObj.longValue());
            }
            else
            {
                // A wrong-typed element is rejected here, so Save() throws before it allocates any
                // buffer.
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be Long.");
            }
        }
        // Same 4-byte count slot as above, this time for itemIds, followed by the encoded length
        // of each string.
        nLength += 4;
        for( int i = 0; i < itemIds.size(); i++ )
        {
            obj = itemIds.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                nLength += Serializer.GetStringLength(iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        nLength += 4;
        for( int i = 0; i < itemQuantities.size(); i++ )
        {
            obj = itemQuantities.elementAt(i);

            if( obj instanceof Integer )
            {
                Integer iObj = (Integer)obj;
                nLength += Serializer.GetIntLength(iObj.intValue());
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be Integer.");
            }
        }
        nLength += 4;
        for( int i = 0; i < itemGiveReasonCodes.size(); i++ )
        {
            obj = itemGiveReasonCodes.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                nLength += Serializer.GetStringLength(iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        nLength += 4;
        for( int i = 0; i < itemGiveReasonKeys.size(); i++ )
        {
            obj = itemGiveReasonKeys.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                nLength += Serializer.GetStringLength(iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        // The two trailing strings are counted after all five lists, in the order Save writes
        // them.
        nLength += Serializer.GetStringLength(deliveryReceipt, "");
        nLength += Serializer.GetStringLength(compactJsonResult, "");

        return nLength;
    }

    /**
     * Streams the message straight to the caller with no sizing pass. An XDRException from a
     * wrong-typed list element is thrown only after the earlier fields are already in the stream,
     * so the caller is left with a partial message.
     */
    public void Save(OutputStream Stream) throws IOException, XDRException
    {
        DataOutputStream SaveStream;
        Object obj;

        // DataOutputStream writes straight through to the caller's stream and is not flushed or
        // closed here; that is left to the caller.
        SaveStream = new DataOutputStream(Stream);

        // Write Message ID
        if( false == bSubMessageFlag )
        {
            // writeInt emits the ID as four big-endian bytes, the same byte order a freshly
            // wrapped ByteBuffer uses in Save().
            SaveStream.writeInt(nMsgID);
        }

        // Write Message Fields
        Serializer.SaveLong(SaveStream, deliveryTxId);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveInt(SaveStream, gameNo);
        Serializer.SaveString(SaveStream, requester, "");
        Serializer.SaveInt(SaveStream, eventNo);
        Serializer.SaveString(SaveStream, deliveryStatus, "");
        Serializer.SaveInt(SaveStream, code);
        Serializer.SaveLong(SaveStream, currentTime);
        Serializer.SaveString(SaveStream, message, "");
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemDeliverySequences.size());
        for( int i = 0; i < itemDeliverySequences.size(); i++ )
        {
            obj = itemDeliverySequences.elementAt(i);

            if( obj instanceof Long )
            {
                Long iObj = (Long)obj;
                Serializer.SaveLong(SaveStream, iObj.longValue());
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be Long.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemIds.size());
        for( int i = 0; i < itemIds.size(); i++ )
        {
            obj = itemIds.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                Serializer.SaveString(SaveStream, iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemQuantities.size());
        for( int i = 0; i < itemQuantities.size(); i++ )
        {
            obj = itemQuantities.elementAt(i);

            if( obj instanceof Integer )
            {
                Integer iObj = (Integer)obj;
                Serializer.SaveInt(SaveStream, iObj.intValue());
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be Integer.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemGiveReasonCodes.size());
        for( int i = 0; i < itemGiveReasonCodes.size(); i++ )
        {
            obj = itemGiveReasonCodes.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                Serializer.SaveString(SaveStream, iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemGiveReasonKeys.size());
        for( int i = 0; i < itemGiveReasonKeys.size(); i++ )
        {
            obj = itemGiveReasonKeys.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                Serializer.SaveString(SaveStream, iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        // The two trailing strings follow the fifth list, and Load reads them last in the same
        // order.
        Serializer.SaveString(SaveStream, deliveryReceipt, "");
        Serializer.SaveString(SaveStream, compactJsonResult, "");
    }

    /**
     * Builds the whole message in an array of exactly GetLength() bytes. The ByteBuffer writes
     * must fill it precisely, so this method and GetLength must list the same fields in the same
     * order.
     */
    public byte[] Save() throws IOException, XDRException
    {
        Object obj;

        // Create byte array
        byte[] Stream = new byte[GetLength()];
        // wrap shares the array, so every put through SaveStream lands in the Stream array that is
        // returned. The buffer starts at position 0.
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        // Write Message ID
        if( false == bSubMessageFlag )
        {
            // With the flag clear, the first four bytes are the ID; with it set, GetLength also
            // left those four bytes out, so the sizes still match.
            SaveStream.putInt(nMsgID);
        }

        // Write Message Fields
        Serializer.SaveLong(SaveStream, deliveryTxId);
        Serializer.SaveLong(SaveStream, memberNo);
        Serializer.SaveInt(SaveStream, gameNo);
        Serializer.SaveString(SaveStream, requester, "");
        Serializer.SaveInt(SaveStream, eventNo);
        Serializer.SaveString(SaveStream, deliveryStatus, "");
        Serializer.SaveInt(SaveStream, code);
        Serializer.SaveLong(SaveStream, currentTime);
        Serializer.SaveString(SaveStream, message, "");
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemDeliverySequences.size());
        for( int i = 0; i < itemDeliverySequences.size(); i++ )
        {
            obj = itemDeliverySequences.elementAt(i);

            if( obj instanceof Long )
            {
                Long iObj = (Long)obj;
                Serializer.SaveLong(SaveStream, iObj.longValue());
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be Long.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemIds.size());
        for( int i = 0; i < itemIds.size(); i++ )
        {
            obj = itemIds.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                Serializer.SaveString(SaveStream, iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemQuantities.size());
        for( int i = 0; i < itemQuantities.size(); i++ )
        {
            obj = itemQuantities.elementAt(i);

            if( obj instanceof Integer )
            {
                Integer iObj = (Integer)obj;
                Serializer.SaveInt(SaveStream, iObj.intValue());
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be Integer.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemGiveReasonCodes.size());
        for( int i = 0; i < itemGiveReasonCodes.size(); i++ )
        {
            obj = itemGiveReasonCodes.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                Serializer.SaveString(SaveStream, iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        // Write Array Item Count
        Serializer.SaveInt(SaveStream, itemGiveReasonKeys.size());
        for( int i = 0; i < itemGiveReasonKeys.size(); i++ )
        {
            obj = itemGiveReasonKeys.elementAt(i);

            if( obj instanceof String )
            {
                String iObj = (String)obj;
                Serializer.SaveString(SaveStream, iObj, "");
            }
            else
            {
                throw new XDRException("DeliveryResponse.GetLength() - Invalid element type. Element type must be String.");
            }
        }
        Serializer.SaveString(SaveStream, deliveryReceipt, "");
        Serializer.SaveString(SaveStream, compactJsonResult, "");

        // This is the array wrapped above, now filled by the puts; no copy is made.
        return Stream;
    }

    /**
     * Reads the fields in exactly the order Save writes them and overwrites every field of this
     * object. There is no length prefix, so the stream must already be positioned at the start of
     * this message.
     */
    public void Load(InputStream Stream) throws IOException, XDRException
    {
        int nTempMsgID;
        int Item_Count = 0;
        DataInputStream LoadStream;

        LoadStream = new DataInputStream(Stream);

        // Read Message ID
        if( false == bSubMessageFlag )
        {
            // readInt takes four big-endian bytes and throws EOFException if the stream ends
            // first.
            nTempMsgID = LoadStream.readInt();
            // A mismatched ID stops loading before any field of this object is changed.
            if( nMsgID != nTempMsgID )
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }

        // Read Message Fields
        deliveryTxId = Serializer.LoadLong(LoadStream);
        memberNo = Serializer.LoadLong(LoadStream);
        gameNo = Serializer.LoadInt(LoadStream);
        requester = Serializer.LoadString(LoadStream, "");
        eventNo = Serializer.LoadInt(LoadStream);
        deliveryStatus = Serializer.LoadString(LoadStream, "");
        code = Serializer.LoadInt(LoadStream);
        currentTime = Serializer.LoadLong(LoadStream);
        message = Serializer.LoadString(LoadStream, "");
        // Clearing first means a reused object holds only the loaded elements instead of adding
        // them to old ones.
        itemDeliverySequences.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            itemDeliverySequences.addElement(Item);
        }

        itemIds.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            itemIds.addElement(Item);
        }

        itemQuantities.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream));
            itemQuantities.addElement(Item);
        }

        itemGiveReasonCodes.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            itemGiveReasonCodes.addElement(Item);
        }

        itemGiveReasonKeys.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            itemGiveReasonKeys.addElement(Item);
        }
        // These two strings are read after the fifth list, matching the last two writes in Save.
        deliveryReceipt = Serializer.LoadString(LoadStream, "");
        compactJsonResult = Serializer.LoadString(LoadStream, "");

    }

    /**
     * Decodes the message starting at offset and returns how many bytes were consumed. A caller
     * can add the result to offset to reach whatever follows in the same array.
     */
    public int Load(byte[] Stream, int offset) throws IOException, XDRException
    {
        int nTempMsgID;
        int Item_Count = 0;

        // Valid offsets run from 0 to length-1. For example, a 10-byte array accepts 0 through 9
        // and rejects 10 or -1, so an empty array always fails here.
        if( offset >= Stream.length || 0 > offset )
        {
            throw new XDRException("DeliveryResponse.Load() - Invalid value of offset");
        }
        // Wrapping reads the caller's array in place. The limit is the end of the array, not the
        // end of this message.
        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);

        // Read Message ID
        if( false == bSubMessageFlag )
        {
            // getInt reads four big-endian bytes, and ByteBuffer throws BufferUnderflowException
            // if fewer than four remain.
            nTempMsgID = LoadStream.getInt();
            if( nMsgID != nTempMsgID )
            {
                throw new XDRException("DeliveryResponse.Load() - Invalid message identifier");
            }
        }

        // Read Message Fields
        deliveryTxId = Serializer.LoadLong(LoadStream);
        memberNo = Serializer.LoadLong(LoadStream);
        gameNo = Serializer.LoadInt(LoadStream);
        requester = Serializer.LoadString(LoadStream, "");
        eventNo = Serializer.LoadInt(LoadStream);
        deliveryStatus = Serializer.LoadString(LoadStream, "");
        code = Serializer.LoadInt(LoadStream);
        currentTime = Serializer.LoadLong(LoadStream);
        message = Serializer.LoadString(LoadStream, "");
        itemDeliverySequences.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            itemDeliverySequences.addElement(Item);
        }

        itemIds.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            itemIds.addElement(Item);
        }

        itemQuantities.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            Integer Item = new Integer(Serializer.LoadInt(LoadStream));
            itemQuantities.addElement(Item);
        }

        itemGiveReasonCodes.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            itemGiveReasonCodes.addElement(Item);
        }

        itemGiveReasonKeys.clear();
        // Read Array Item Count
        Item_Count = Serializer.LoadInt(LoadStream);
        for( int i = 0; i < Item_Count; i++ )
        {
            String Item = new String(Serializer.LoadString(LoadStream, ""));
            itemGiveReasonKeys.addElement(Item);
        }
        deliveryReceipt = Serializer.LoadString(LoadStream, "");
        compactJsonResult = Serializer.LoadString(LoadStream, "");

        // Example: with offset 16, the flag clear and the reads ending at position 140, this
        // returns 124, which counts the four ID bytes.
        return LoadStream.position() - offset;
    }

    /**
     * Setting this true drops the four-byte ID from GetLength, both Save methods and both Load
     * methods. The writer and reader must use the same setting, or the reader ends up four bytes
     * off.
     */
    public void SetSubMessageFlag(boolean bFlag)
    {
        bSubMessageFlag = bFlag;
    }

    public boolean GetSubMessageFlag( )
    {
        return bSubMessageFlag;
    }
}
