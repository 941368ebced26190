/*
 * Converts a game record to and from bytes: an int, two strings, a long and four more strings.
 * GameClient2 carries one as its info field and reads and writes it through Serializer.SaveMessage
 * and LoadMessage. GetLength, the two Save methods and the two Load methods must visit the fields
 * in the same order and with the same Serializer types. A 4-byte message identifier leads the data
 * unless the sub-message flag is set.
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

public class GameInfo implements IMessage 
{
	public final static int nMsgID = 28960538;
	public int GetID()
	{
		return nMsgID;
	}
	public String GetName()
	{
		return "GameInfo";
	}
	public GameInfo()
	{
		bSubMessageFlag = false;
	}
	public int GetLength() throws XDRException
	{
		int nLength = 0;
		if (!bSubMessageFlag)
		{
			// Only a standalone message counts the 4-byte identifier; with the flag set, an
			// enclosing message supplies the framing.
			nLength += Serializer.GetIntLength(28960538);
		}
		nLength += Serializer.GetIntLength(gameNo);
		nLength += Serializer.GetStringLength(gameName, "");
		nLength += Serializer.GetStringLength(gameId, "");
		// The single long field is sized, written and read with the Long variants, so changing its
		// type means changing five places.
		nLength += Serializer.GetLongLength(adminMemberNo);
		nLength += Serializer.GetStringLength(redirectionUrl, "");
		nLength += Serializer.GetStringLength(gameIconS, "");
		nLength += Serializer.GetStringLength(gameIconL, "");
		nLength += Serializer.GetStringLength(reserved, "");
		return nLength;
	}
	
	public void Save(OutputStream Stream) throws IOException, XDRException
	{
		DataOutputStream SaveStream = new DataOutputStream(Stream);
		// This if has no braces, so it guards only the identifier write; the field writes below
		// always run.
		if (!bSubMessageFlag)
			SaveStream.writeInt(28960538);
			
		Serializer.SaveInt(SaveStream, gameNo);
		Serializer.SaveString(SaveStream, gameName, "");
		Serializer.SaveString(SaveStream, gameId, "");
		Serializer.SaveLong(SaveStream, adminMemberNo);
		Serializer.SaveString(SaveStream, redirectionUrl, "");
		Serializer.SaveString(SaveStream, gameIconS, "");
		Serializer.SaveString(SaveStream, gameIconL, "");
		Serializer.SaveString(SaveStream, reserved, "");
	}
	
    public byte[] Save() throws IOException, XDRException{
            // The buffer is exactly GetLength bytes, so a field written here but not counted there
            // throws BufferOverflowException.
            byte[] Stream = new byte[GetLength()];
            ByteBuffer SaveStream = ByteBuffer.wrap( Stream );
            if (!bSubMessageFlag)
                    SaveStream.putInt(28960538);

    		Serializer.SaveInt(SaveStream, gameNo);
    		Serializer.SaveString(SaveStream, gameName, "");
    		Serializer.SaveString(SaveStream, gameId, "");
    		Serializer.SaveLong(SaveStream, adminMemberNo);
    		Serializer.SaveString(SaveStream, redirectionUrl, "");
    		Serializer.SaveString(SaveStream, gameIconS, "");
    		Serializer.SaveString(SaveStream, gameIconL, "");
    		Serializer.SaveString(SaveStream, reserved, "");
            return Stream;
    }	
    
	public void Load(InputStream Stream) throws IOException, XDRException
	{
		DataInputStream LoadStream = new DataInputStream(Stream);
            if (!bSubMessageFlag)
            {
                    int nTempMsgID = LoadStream.readInt();
                    // A mismatch throws before any field is assigned, so the object keeps its
                    // previous values.
                    if (28960538 != nTempMsgID)
                            throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
            		
    		gameNo = Serializer.LoadInt(LoadStream);
    		gameName = Serializer.LoadString(LoadStream, "");
    		gameId = Serializer.LoadString(LoadStream, "");
    		adminMemberNo = Serializer.LoadLong(LoadStream);
    		redirectionUrl = Serializer.LoadString(LoadStream, "");
    		gameIconS = Serializer.LoadString(LoadStream, "");
    		gameIconL = Serializer.LoadString(LoadStream, "");
    		reserved = Serializer.LoadString(LoadStream, "");
	}

	 public int Load(byte [] Stream, int offset) throws IOException, XDRException {
		 
		 	// The offset must lie inside the array; an offset equal to its length, or a negative
		 	// one, throws at once.
		 	if(offset >= Stream.length || offset < 0) throw new XDRException("GameInfo.Load() - Invalid value of offset");
		 
	        ByteBuffer LoadStream = ByteBuffer.wrap( Stream );   	
	        LoadStream.position(offset);
	        	
            if (!bSubMessageFlag)
            {
                    int nTempMsgID = LoadStream.getInt();
                    if (28960538 != nTempMsgID)
                            throw new XDRException("GameInfo.Load() - Invalid message identifier");
            }
	        	
    		gameNo = Serializer.LoadInt(LoadStream);
    		gameName = Serializer.LoadString(LoadStream, "");
    		gameId = Serializer.LoadString(LoadStream, "");
    		adminMemberNo = Serializer.LoadLong(LoadStream);
    		redirectionUrl = Serializer.LoadString(LoadStream, "");
    		gameIconS = Serializer.LoadString(LoadStream, "");
    		gameIconL = Serializer.LoadString(LoadStream, "");
    		reserved = Serializer.LoadString(LoadStream, "");
	        // Bytes consumed from offset: starting at 4 and ending at position 90 returns 86.
	        return LoadStream.position() - offset;
	 }
	public void SetSubMessageFlag(boolean bSubMessageFlag) {
		this.bSubMessageFlag = bSubMessageFlag;
	}
	public boolean GetSubMessageFlag()
	{
		return bSubMessageFlag;
	}

	public int gameNo;
	public String gameName;
	public String gameId;
	/**
	 * The only 64-bit field; every other number in this record is an int.
	 */
	public long adminMemberNo;
	public String redirectionUrl;
	public String gameIconS;
	public String gameIconL;
	public String reserved;
	private boolean bSubMessageFlag;
}
