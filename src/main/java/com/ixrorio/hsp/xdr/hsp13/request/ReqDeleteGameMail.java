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

public class ReqDeleteGameMail implements IMessage {
	
	public static final int nMsgID = 138090714;
	public ReqHeader  header;
	public String targetOption;
	/**
	 * Raw Vector of Long values only; a non-Long element makes the length calculation and both
	 * Save methods throw XDRException.
	 */
	public Vector mailNoList;
	private boolean bSubMessageFlag = false;


	public ReqDeleteGameMail() {
		header = new ReqHeader();
        // Created empty so that a fresh request encodes a zero count.
        mailNoList = new Vector();
	}

	public int GetID() {
		return nMsgID;
	}

	public String GetName() {
		return "ReqDeleteGameMail";
	}

	public int GetLength() throws XDRException {
		int nLength = 0;

		if (!(bSubMessageFlag))
			nLength += Serializer.GetIntLength(138090714);

		nLength += Serializer.GetMessageLength(header);
		nLength += Serializer.GetStringLength(targetOption, "");
        // Four bytes for the count prefix that the Save methods write with SaveInt before the
        // elements.
        nLength += 4;
        // With three mail numbers, the total is the ID and header lengths, the string length, 4,
        // and three long lengths.
        for (int i = 0; i < mailNoList.size(); i++) {
            Object obj = mailNoList.elementAt(i);
            if(!(obj instanceof Long)) {
                throw new XDRException("ReqDeleteGameMail.GetLength() - Invalid element type. Element type must be Long.");
            }
            nLength += Serializer.GetLongLength(((Long)obj).longValue());
        }

		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException {
		DataOutputStream SaveStream = new DataOutputStream(Stream);

		if (!(bSubMessageFlag))
			SaveStream.writeInt(nMsgID);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveString(SaveStream, targetOption, "");
        // The size is read once for the count and again in the loop, so the list must not change
        // between them or the count and the elements disagree.
        Serializer.SaveInt(SaveStream, mailNoList.size());
		for (int i = 0; i < mailNoList.size(); i++) {
		    Object obj = mailNoList.elementAt(i);
            if(!(obj instanceof Long)) {
                throw new XDRException("ReqDeleteGameMail.GetLength() - Invalid element type. Element type must be Long.");
            }
            Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
		}
	}

	public byte[] Save() throws IOException, XDRException {
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);

		if (!(bSubMessageFlag))
			SaveStream.putInt(nMsgID);

		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveString(SaveStream, targetOption, "");
        Serializer.SaveInt(SaveStream, mailNoList.size());
        for (int i = 0; i < mailNoList.size(); i++) {
            Object obj = mailNoList.elementAt(i);
            if(!(obj instanceof Long)) {
                throw new XDRException("ReqDeleteGameMail.GetLength() - Invalid element type. Element type must be Long.");
            }
            Serializer.SaveLong(SaveStream, ((Long)obj).longValue());
        }

		return Stream;
	}

	public void Load(InputStream Stream) throws IOException, XDRException {
		DataInputStream LoadStream = new DataInputStream(Stream);

		if (!(bSubMessageFlag)) {
			int nTempMsgID = LoadStream.readInt();

			if (138090714 != nTempMsgID) {
				throw new XDRException(
						"CLoginReq.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		targetOption = Serializer.LoadString(LoadStream, "");
        // Cleared before reading so that a reused object holds only the loaded numbers.
        mailNoList.clear();
        // The count comes from the data; zero or a negative value leaves the list empty.
        int mailNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < mailNoList_ItemCount; i++) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            mailNoList.addElement(Item);
        }
	}

	public int Load(byte[] Stream, int offset) throws IOException, XDRException {
		if ((offset >= Stream.length) || (offset < 0)) {
			throw new XDRException(
					"ReqDeleteGameMail.Load() - Invalid value of offset");
		}

		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);

		if (!(bSubMessageFlag)) {
			int nTempMsgID = LoadStream.getInt();

			if (138090714 != nTempMsgID) {
				throw new XDRException(
						"ReqDeleteGameMail.Load() - Invalid message identifier");
			}
		}

		Serializer.LoadMessage(LoadStream, header);
		targetOption = Serializer.LoadString(LoadStream, "");
        mailNoList.clear();
        int mailNoList_ItemCount = Serializer.LoadInt(LoadStream);
        for (int i = 0; i < mailNoList_ItemCount; i++) {
            Long Item = new Long(Serializer.LoadLong(LoadStream));
            mailNoList.addElement(Item);
        }

		// Bytes consumed from offset, covering the count and every long that was read.
		return LoadStream.position() - offset;
	}

	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}

	public boolean GetSubMessageFlag() {
		return this.bSubMessageFlag;
	}
}
