/*
 * Encodes and decodes a response holding an answer header followed by a counted list of nested
 * messages. Saving accepts any IMessage in the list and writes each one through the serializer's
 * message routine. Loading rebuilds the list from Profile objects, one per count read. GetLength
 * sums the optional identifier, the header, a 4-byte count and each element's message length, and
 * Save() relies on that sum to size its array exactly.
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

public class AnsGetGameUserList implements IMessage 
{
	public static final int nMsgID = 215195066;
	
	public AnsGetGameUserList(){
	}
	
	public int		GetID()
	{
		return 215195066;
	}
	
	public String		GetName()
	{
		return "AnsGetGameUserList";
	}
	
	public AnsHeader header = new AnsHeader();
	/**
	 * Raw Vector whose elements must implement IMessage when sizing or saving. After a load it
	 * contains only Profile instances.
	 */
	public Vector profileList = new Vector();
	private boolean		bSubMessageFlag = false;
	
	public int GetLength() throws  XDRException 
	{
		int 	nLength = 0;
		
		if ( !bSubMessageFlag )
		{
			nLength += Serializer.GetIntLength(215195066);
			                         }
		
		nLength += Serializer.GetMessageLength(header);
		// Room for the element count. With three profiles, the list part is 4 plus the three
		// message lengths reported by the serializer.
		nLength += 4;
		for (int i = 0; i < profileList.size(); i++) {
			Object obj = profileList.elementAt(i);
			if (obj instanceof IMessage) {
				nLength += Serializer.GetMessageLength((IMessage)obj);
			} else {
				throw new XDRException("AnsGetGameUserList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		
		return nLength;
	}
	
	public void	Save(OutputStream Stream)  throws IOException , XDRException
	{
		DataOutputStream	SaveStream = new DataOutputStream(Stream);
		
		if ( !bSubMessageFlag )
		{
			// DataOutputStream writes the int big-endian, the same byte order as the default
			// ByteBuffer used by Save(), so both save forms start with identical bytes.
			SaveStream.writeInt(215195066);               
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, profileList.size());
		for (int i = 0; i < profileList.size(); i++) {
			Object obj = profileList.elementAt(i);
			if (obj instanceof IMessage) {
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			} else {
				throw new XDRException("AnsGetGameUserList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
	}	
	
	public byte[] Save()  throws IOException , XDRException
	{
		byte[] Stream = new byte[GetLength()];
		ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
		
		if ( !bSubMessageFlag )
		{
			SaveStream.putInt(215195066);  
		}
		
		Serializer.SaveMessage(SaveStream, header);
		Serializer.SaveInt(SaveStream, profileList.size());
		for (int i = 0; i < profileList.size(); i++) {
			Object obj = profileList.elementAt(i);
			if (obj instanceof IMessage) {
				Serializer.SaveMessage(SaveStream, (IMessage)obj);
			} else {
				throw new XDRException("AnsGetGameUserList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");
			}
		}
		
		return Stream;
	}
	
	public void	Load(InputStream	Stream) throws IOException , XDRException
	{
		DataInputStream	LoadStream = new DataInputStream(Stream);
		int	nTempMsgID;
		
		if ( !bSubMessageFlag )
		{
			nTempMsgID = LoadStream.readInt();
			if ( 215195066 != nTempMsgID )
			{
				throw new XDRException("CLoginReq.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		// Clearing first means a reused instance drops its old profiles. If a read fails partway,
		// the list keeps only the profiles loaded so far.
		profileList.clear();
		int profileList_ItemCount = Serializer.LoadInt(LoadStream);
		for ( int i=0; i < profileList_ItemCount; i++ )
		{
			// A fresh Profile is created for each item and filled in place by LoadMessage, so no
			// two list entries share an object.
			Profile Item = new  Profile();
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}
	}   
	
	public int Load(byte[] Stream, int offset)	throws IOException,  XDRException
	{
		if ( offset >= Stream.length || offset < 0 )
		{
			throw new XDRException("AnsGetGameUserList.Load() - Invalid value of offset");
		}
		
		ByteBuffer	LoadStream = ByteBuffer.wrap(Stream);
		int			nTempMsgID;
		
		LoadStream.position(offset);
		
		if ( !bSubMessageFlag )
		{
			nTempMsgID = LoadStream.getInt();
			if ( 215195066 != nTempMsgID )
			{
				throw new XDRException("AnsGetGameUserList.Load() - Invalid message identifier");
			}
		}
		
		Serializer.LoadMessage(LoadStream, header);
		profileList.clear();
		int profileList_ItemCount = Serializer.LoadInt(LoadStream);
		for ( int i=0; i < profileList_ItemCount; i++ )
		{
			Profile Item = new  Profile();
			Serializer.LoadMessage(LoadStream, Item);
			profileList.addElement(Item);
		}

		// The result is relative to the offset, so a caller parsing several messages from one
		// array can add it to the offset to find the next one.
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
}
