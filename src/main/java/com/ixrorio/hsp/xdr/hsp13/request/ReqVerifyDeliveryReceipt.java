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
import java.util.Vector;

public class ReqVerifyDeliveryReceipt implements IMessage {

    /**
     * First int of the encoding unless the sub-message flag is set; both Load forms throw
     * XDRException when the read value differs.
     */
    public static final int nMsgID = 22388186;

    public ReqHeader header;
    public DeliveryHeader deliveryHeader;
    /**
     * Raw Vector whose elements must all be non-null Long values; any other element makes
     * GetLength and both Save forms throw XDRException.
     */
    public Vector itemDeliverySequences;
    public String deliveryReceipt;
    
    public ReqVerifyDeliveryReceipt() {
        
        header = new ReqHeader();
        // Both header objects exist from construction, so the Save forms can serialize them before
        // a caller fills them in, and both Load forms write into them.
        deliveryHeader = new DeliveryHeader();
        itemDeliverySequences = new Vector();
        
        bSubMessageFlag = false;
    }

    public int GetID() {
        return nMsgID;
    }

    public String GetName() {
        return "ReqVerifyDeliveryReceipt";
    }

    public int GetLength() throws XDRException {
        int nLength = 0;
        if (!bSubMessageFlag) {
            nLength += Serializer.GetIntLength(nMsgID);
        }

        nLength += Serializer.GetMessageLength(header);
        // For two sequence numbers the total is ID + header + delivery header + 4 for the count +
        // two long lengths + the receipt string length.
        nLength += Serializer.GetMessageLength(deliveryHeader);
        // element count
        nLength += 4;
        for (int i = 0; i < itemDeliverySequences.size(); i++) {
            Object obj = itemDeliverySequences.elementAt(i);
            // Null fails instanceof too, so a null element throws rather than being encoded as
            // zero.
            if (! (obj instanceof Long)) {
                throw new XDRException("ReqVerifyDeliveryReceipt.GetLength() - Invalid element type. Element type must be Long.");
            }
            nLength += Serializer.GetLongLength(((Long) obj).longValue());
        }
        // The receipt string comes after the list, so its size is added only once every element is
        // counted.
        nLength += Serializer.GetStringLength(deliveryReceipt, "");

        return nLength;
    }

    public void Save(OutputStream Stream) throws IOException, XDRException {
        DataOutputStream SaveStream = new DataOutputStream(Stream);

        if (!bSubMessageFlag) {
            SaveStream.writeInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveMessage(SaveStream, deliveryHeader);
        // The count is written before the elements so Load knows how many longs to read; the
        // receipt string follows the last element.
        Serializer.SaveInt(SaveStream, itemDeliverySequences.size());
        for (int i = 0; i < itemDeliverySequences.size(); i++) {
            Object obj = itemDeliverySequences.elementAt(i);
            if (! (obj instanceof Long)) {
                throw new XDRException("ReqVerifyDeliveryReceipt.GetLength() - Invalid element type. Element type must be Long.");
            }
            Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
        }
        Serializer.SaveString(SaveStream, deliveryReceipt, "");
    }

    public byte[] Save() throws IOException, XDRException {
        // GetLength checks every element before the array is allocated, so a bad element throws
        // here with nothing written.
        byte[] Stream = new byte[GetLength()];
        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

        if (!bSubMessageFlag) {
            SaveStream.putInt(nMsgID);
        }

        Serializer.SaveMessage(SaveStream, header);
        Serializer.SaveMessage(SaveStream, deliveryHeader);
        Serializer.SaveInt(SaveStream, itemDeliverySequences.size());
        for (int i = 0; i < itemDeliverySequences.size(); i++) {
            Object obj = itemDeliverySequences.elementAt(i);
            if (! (obj instanceof Long)) {
                throw new XDRException("ReqVerifyDeliveryReceipt.GetLength() - Invalid element type. Element type must be Long.");
            }
            Serializer.SaveLong(SaveStream, ((Long) obj).longValue());
        }
        Serializer.SaveString(SaveStream, deliveryReceipt, "");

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
        Serializer.LoadMessage(LoadStream, deliveryHeader);
        // Clearing first stops a reused object from appending the new sequence numbers to old
        // ones.
        itemDeliverySequences.clear();
        // A zero or negative count yields an empty list, and reading moves straight on to the
        // receipt string.
        int   itemDeliverySequences_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < itemDeliverySequences_ItemCount; i++) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            itemDeliverySequences.addElement(Item);
        }
        // If reading fails before this point, the headers and list already hold new data while
        // deliveryReceipt keeps its previous value.
        deliveryReceipt = Serializer.LoadString(LoadStream, "");
    }

    public int Load(byte[] Stream, int offset) throws IOException, XDRException {
        // Only the start offset is checked here; running past the end during decoding is caught
        // later by the buffer reads.
        if (offset >= Stream.length || offset < 0) {
            throw new XDRException("ReqVerifyDeliveryReceipt.Load() - Invalid value of offset");
        }

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        ((Buffer) LoadStream).position(offset);

        if (!bSubMessageFlag) {
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID) {
                throw new XDRException("ReqVerifyDeliveryReceipt.Load() - Invalid message identifier");
            }
        }

        Serializer.LoadMessage(LoadStream, header);
        Serializer.LoadMessage(LoadStream, deliveryHeader);
        itemDeliverySequences.clear();
        int   itemDeliverySequences_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < itemDeliverySequences_ItemCount; i++) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            itemDeliverySequences.addElement(Item);
        }
        deliveryReceipt = Serializer.LoadString(LoadStream, "");

        // The difference from offset is the message's encoded size, for example 120 when decoding
        // runs from offset 30 to position 150.
        return LoadStream.position() - offset;
    }

    public void SetSubMessageFlag(boolean bSubMessageFlag) {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag() {
        return bSubMessageFlag;
    }

    private boolean bSubMessageFlag;
}
