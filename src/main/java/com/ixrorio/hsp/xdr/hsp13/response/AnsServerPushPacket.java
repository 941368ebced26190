/*
 * Defines a push message that carries a response header, sender and receiver profiles, a game
 * number, a type code and a variable-length list of bytes, and converts it to and from a binary
 * form. GetLength sizes the output. The two Save methods write the fields in a fixed order, and
 * the two Load methods read them back in that same order, so a new field has to go at the same
 * position in all five. Unless the sub-message flag is set, the message ID comes first on output
 * and is checked first on load. The byte list goes out as an element count followed by each byte.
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

public class AnsServerPushPacket implements IMessage{
	/**
	 * Written ahead of the fields when the sub-message flag is clear, and compared on load so that
	 * data holding another message type is rejected.
	 */
	public static final int nMsgID = 79495338;

	//AnsHeader
	public AnsHeader header = new AnsHeader();
	//Profile
	public Profile senderProfile = new Profile();	// Message sender

	//Profile
	public Profile receiverProfile = new Profile(); // Message receiver
	
	/** The game number */
	public int gameNo;
	/** The type of the push packet */
	public int type;

	//byte
	public Vector packet = new Vector();
	
	/**
	 * When true, the ID prefix is left out of the length, the output and the input, so the reader
	 * must already know the type. GetLength, Save and Load must all see the same setting, or the
	 * byte counts and field alignment will not match.
	 */
	private boolean bSubMessageFlag = false;
	
	public int GetID()
	{
		return nMsgID;
	}

	public String GetName()
	{
		return "AnsServerPushPacket";
	}

	public int GetLength() throws XDRException
	{
		int nLength = 0;
		
		if(bSubMessageFlag == false)
		{
			nLength += Serializer.GetIntLength(nMsgID);
		}
		
		nLength += Serializer.GetMessageLength(header);

		nLength += Serializer.GetMessageLength(senderProfile);

		nLength += Serializer.GetMessageLength(receiverProfile);

		//int
		nLength += Serializer.GetIntLength(gameNo);
		
		//int
		nLength += Serializer.GetIntLength(type);
		
		//Vector element count
		nLength += 4;
		// The four bytes added just above account for the element count that Save writes before
		// the elements. Each element then adds its own byte length, and any element that is not a
		// Byte stops the sizing with an exception.
		for(int i = 0; i < packet.size(); i++)
		{
			Object obj = packet.elementAt(i);
			if((obj instanceof Byte) != true)
			{
				throw new XDRException("AnsServerPushPacket.GetLength() - Invalid element type. Element type must be Byte.");
			}
			
			nLength += Serializer.GetByteLength(((Byte)obj).byteValue());
		}
		
		return nLength;
	}

	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		
		if(bSubMessageFlag == false)
		{
			SaveStream.writeInt(nMsgID);
		}
		
		//AnsHeader
		Serializer.SaveMessage(SaveStream,header);

		//Profile
		Serializer.SaveMessage(SaveStream,senderProfile);

		//Profile
		Serializer.SaveMessage(SaveStream,receiverProfile);

		//int
		Serializer.SaveInt(SaveStream,gameNo);	

		//int
		Serializer.SaveInt(SaveStream,type);	

		//byte
		{
			// The count goes out before the elements so that Load knows how many bytes to read
			// back. If an element is not a Byte, everything before it has already reached the
			// stream when the exception is thrown.
			Serializer.SaveInt(SaveStream,packet.size()); 	
			for(int i = 0; i < packet.size(); i++)
			{
				Object obj = packet.elementAt(i);
				if((obj instanceof Byte) != true)
				{
					throw new XDRException("AnsServerPushPacket.GetLength() - Invalid element type. Element type must be Byte.");
				}
				
				Serializer.SaveByte(SaveStream,((Byte)obj).byteValue());
			}
		}
	}

	// Save
	public byte[] Save() throws IOException, XDRException
	{
		// The array is sized by GetLength, so the writes that follow must fill exactly that many
		// bytes. Writing more makes the ByteBuffer throw BufferOverflowException, and writing
		// fewer leaves zero bytes at the end.
		byte[] Stream = new byte[GetLength()];
		
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
	
		if(bSubMessageFlag == false)
		{
			// ByteBuffer writes big-endian by default, which is the same byte order
			// DataOutputStream.writeInt uses, so both Save methods lay out the ID identically.
			SaveStream.putInt(nMsgID);
		}
		
		//AnsHeader
		Serializer.SaveMessage(SaveStream,header);

		//Profile
		Serializer.SaveMessage(SaveStream,senderProfile);

		//Profile
		Serializer.SaveMessage(SaveStream,receiverProfile);

		//int
		Serializer.SaveInt(SaveStream,gameNo);	

		//int
		Serializer.SaveInt(SaveStream,type);	

		//byte
		{
			Serializer.SaveInt(SaveStream,packet.size()); 	
			for(int i = 0; i < packet.size(); i++)
			{
				Object obj = packet.elementAt(i);
				if((obj instanceof Byte) != true)
				{
					throw new XDRException("AnsServerPushPacket.GetLength() - Invalid element type. Element type must be Byte.");
				}
				
				Serializer.SaveByte(SaveStream,((Byte)obj).byteValue());
			}
		}
		
		return Stream;
	}

	// Load
	public void Load(InputStream Stream) throws IOException, XDRException
	{		
		DataInputStream LoadStream = new DataInputStream(Stream);
		
		if(bSubMessageFlag == false)
		{
			// Reading and checking the ID first makes a stream holding some other message fail
			// before any field of this object is overwritten.
			int nTempMsgID = LoadStream.readInt();
			if(nMsgID != nTempMsgID)
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		// AnsHeader
		Serializer.LoadMessage(LoadStream,header);
		
		//Profile
		Serializer.LoadMessage(LoadStream,senderProfile);
		
		//Profile
		Serializer.LoadMessage(LoadStream,receiverProfile);

		//int
		this.gameNo = Serializer.LoadInt(LoadStream);

		//int
		this.type = Serializer.LoadInt(LoadStream);

		//byte
		{
			// Clearing first keeps a reused object from appending to bytes left by an earlier
			// load. A count of zero or below leaves the list empty.
			this.packet.clear();
			int packet_ItemCount = Serializer.LoadInt(LoadStream);
			for(int i = 0; i < packet_ItemCount; i++)
			{
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				this.packet.addElement(Item); 
			}
		}
	}

	// Load
	public int Load(byte[] Stream, int offset) throws IOException, XDRException
	{
		// Negative offsets are rejected, and so is any offset at or past the array length, so an
		// empty array always fails here.
		if(offset >= Stream.length || offset < 0)
		{
			throw new XDRException("AnsServerPushPacket.Load() - Invalid value of offset");
		}
		
		ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
		((Buffer) LoadStream).position(offset);
		
		if(bSubMessageFlag == false)
		{
			int nTempMsgID = LoadStream.getInt();
			if(nMsgID != nTempMsgID)
			{
				throw new XDRException("AnsServerPushPacket.Load() - Invalid message identifier");
			}
		}
		
		
		// AnsHeader
		Serializer.LoadMessage(LoadStream,header);
		
		//Profile
		Serializer.LoadMessage(LoadStream,senderProfile);
		
		//Profile
		Serializer.LoadMessage(LoadStream,receiverProfile);
		

		//int
		this.gameNo = Serializer.LoadInt(LoadStream);

		//int
		this.type = Serializer.LoadInt(LoadStream);
		
		//byte
		{
			this.packet.clear();
			int packet_ItemCount = Serializer.LoadInt(LoadStream);
			for(int i = 0; i < packet_ItemCount; i++)
			{
				Byte Item = new Byte(Serializer.LoadByte(LoadStream));
				this.packet.addElement(Item); 
			}
		}
		

		// Returns the number of bytes consumed, not the end position. Starting at offset 10 and
		// finishing at position 50 gives 40, which a caller can add to the offset to reach
		// whatever follows.
		return (LoadStream.position() - offset);
	}

	/**
	 * Set this before calling GetLength, Save or Load, because each of them checks the flag to
	 * decide whether the ID is present.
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
