/*
 * Encodes and decodes one answer message made of a header, a list of nested messages and a list of
 * strings, in a fixed field order. GetLength walks the fields in the same order the two Save
 * methods write them, and the byte-array Save sizes its buffer from GetLength, so the three must
 * stay in step. Both Load methods read that same order back, replacing the list contents, and
 * check the leading message ID unless the sub-message flag is set. The flag is per-instance state
 * shared by all encode and decode paths, so the writer and the reader must agree on it.
 */
package com.ixrorio.hsp.xdr.hsp13.response;

import XDR.IMessage;
import XDR.Translator.Serializer;
import XDR.XDRException;

import java.nio.ByteBuffer;
import java.util.Vector;

public class AnsGetIdpIdOnWhiteList implements IMessage
{
    /**
     * Written as the first int of the encoding and compared on load; a mismatch makes Load throw.
     */
    public static final int nMsgID = 179383994;

    public AnsHeader header = new AnsHeader();
    /**
     * Save and GetLength accept any IMessage element, but both Load methods refill this list with
     * Profile instances only.
     */
    public Vector profileList = new Vector();
    public java.util.Vector idpIdList = new java.util.Vector();
    /**
     * When true, the leading message ID is neither counted, written nor read; everything after it
     * stays the same.
     */
    private boolean bSubMessageFlag = false;

    public int GetID()
    {
        return nMsgID;
    }

    public String GetName()
    {
        return "AnsGetIdpIdOnWhiteList";
    }

    /**
     * Returns the exact byte size the encoding will take: with empty lists and the flag off, that
     * is the ID length plus the header length plus 8 for the two item counts. An element of the
     * wrong type throws here, before the byte-array Save has written anything.
     */
    public int GetLength() throws XDRException
    {
        int i;
        int nLength = 0;
    
        if (!bSubMessageFlag)
        {
            nLength += Serializer.GetIntLength(nMsgID);
        }
    
        nLength += Serializer.GetMessageLength(header);
        // item count of profileList
        nLength += 4;
    
        for (i = 0; i < profileList.size(); i++)
        {
            Object obj = profileList.elementAt(i);
            if (false == (obj instanceof IMessage))
                throw new XDRException("AnsGetIdpIdOnWhiteList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

            nLength += Serializer.GetMessageLength((IMessage)obj);
        }
    
        // item count of idpIdList
        nLength += 4;
    
        for (i = 0; i < idpIdList.size(); i++)
        {
            Object obj = idpIdList.elementAt(i);
            if (false == (obj instanceof java.lang.String))
                throw new XDRException("AnsGetIdpIdOnWhiteList.GetLength() - Invalid element type. Element type must be String.");

            nLength += Serializer.GetStringLength((java.lang.String)obj, "");
        }
    
        return nLength;
    }

    /**
     * Streams the fields in GetLength order; a type check that fails partway through throws after
     * the ID, the header and the earlier elements have already gone to the stream.
     */
    public void Save(java.io.OutputStream Stream) throws java.io.IOException, XDRException
    {
        int i;

        java.io.DataOutputStream SaveStream = new java.io.DataOutputStream(Stream);
        
        if (!bSubMessageFlag)
        {
            SaveStream.writeInt(nMsgID);
        }
        
        Serializer.SaveMessage(SaveStream, header);
        
        // The count precedes the elements so that Load knows how many Profile messages to read.
        Serializer.SaveInt(SaveStream, profileList.size());
        
        for (i = 0; i < profileList.size(); i++)
        {
            Object obj = profileList.elementAt(i);
            if (false == (obj instanceof IMessage))
                throw new XDRException("AnsGetIdpIdOnWhiteList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

            Serializer.SaveMessage(SaveStream, (IMessage)obj);
        }
        
        Serializer.SaveInt(SaveStream, idpIdList.size());
        
        for (i = 0; i < idpIdList.size(); i++)
        {
            Object obj = idpIdList.elementAt(i);
            if (false == (obj instanceof java.lang.String))
                throw new XDRException("AnsGetIdpIdOnWhiteList.GetLength() - Invalid element type. Element type must be String.");

            Serializer.SaveString(SaveStream, (java.lang.String)obj, "");
        }
        
    }

    /**
     * Allocates exactly GetLength bytes and fills them through a ByteBuffer, which writes
     * big-endian like DataOutputStream, so both Save methods yield the same bytes. If GetLength
     * and the writes below ever disagree, the buffer overflows or is left with unused trailing
     * zero bytes.
     */
    public byte[] Save() throws java.io.IOException, XDRException
    {
        byte[] Stream = new byte[GetLength()];
        int i;

        ByteBuffer SaveStream = ByteBuffer.wrap(Stream);
        
        if (!bSubMessageFlag)
        {
            SaveStream.putInt(nMsgID);
        }
        
        Serializer.SaveMessage(SaveStream, header);
        
        Serializer.SaveInt(SaveStream, profileList.size());
        
        for (i = 0; i < profileList.size(); i++)
        {
            Object obj = profileList.elementAt(i);
            if (false == (obj instanceof IMessage))
                throw new XDRException("AnsGetIdpIdOnWhiteList.GetLength() - Invalid element type. Element type must be XDR.IMessage.");

            Serializer.SaveMessage(SaveStream, (IMessage)obj);
        }
        
        Serializer.SaveInt(SaveStream, idpIdList.size());
        
        for (i = 0; i < idpIdList.size(); i++)
        {
            Object obj = idpIdList.elementAt(i);
            if (false == (obj instanceof java.lang.String))
                throw new XDRException("AnsGetIdpIdOnWhiteList.GetLength() - Invalid element type. Element type must be String.");

            Serializer.SaveString(SaveStream, (java.lang.String)obj, "");
        }
        
        return Stream;
    }

    /**
     * Reads from the stream in write order and overwrites the header and both lists; if an
     * exception is thrown, the lists may hold only the items read so far.
     */
    public void Load(java.io.InputStream Stream) throws java.io.IOException, XDRException
    {
        java.io.DataInputStream LoadStream = new java.io.DataInputStream(Stream);
        int profileList_ItemCount;
        int idpIdList_ItemCount;
        
        if (!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.readInt();
            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("CLoginReq.Load() - Invalid message identifier");
            }
        }
        
        Serializer.LoadMessage(LoadStream, header);
        
        // Clearing first makes Load replace rather than append, so one instance can be reused for
        // several decodes.
        profileList.clear();
        profileList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < profileList_ItemCount; i++)
        {
        	Profile Item = new Profile();
            Serializer.LoadMessage(LoadStream, Item);
            profileList.addElement(Item);
        }
        
        idpIdList.clear();
        idpIdList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < idpIdList_ItemCount; i++)
        {
        	java.lang.String Item = new java.lang.String(Serializer.LoadString(LoadStream, ""));
        	idpIdList.addElement(Item);
        }
        
    }

    /**
     * Decodes from offset and returns the number of bytes consumed, so a caller can step to the
     * next message: a decode that starts at 10 and stops at position 58 returns 48. The offset
     * must lie within the array, so an empty array always throws.
     */
    public int Load(byte[] Stream, int offset)  throws java.io.IOException, XDRException
    {
        int profileList_ItemCount;
        int idpIdList_ItemCount;
        
        if (offset >= Stream.length || offset < 0)
            throw new XDRException("AnsGetIdpIdOnWhiteList.Load() - Invalid value of offset");

        ByteBuffer LoadStream = ByteBuffer.wrap(Stream);
        LoadStream.position(offset);
    
        if (!bSubMessageFlag)
        {
            int nTempMsgID = LoadStream.getInt();
            if (nMsgID != nTempMsgID)
            {
                throw new XDRException("AnsGetIdpIdOnWhiteList.Load() - Invalid message identifier");
            }
        }
        
        Serializer.LoadMessage(LoadStream, header);
        
        profileList.clear();
        profileList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < profileList_ItemCount; i++)
        {
        	Profile Item = new Profile();
            Serializer.LoadMessage(LoadStream, Item);
            profileList.addElement(Item);
        }
        
        idpIdList.clear();
        idpIdList_ItemCount
    	= Serializer.LoadInt(LoadStream);
        for (int i = 0; i < idpIdList_ItemCount; i++)
        {
        	java.lang.String Item = new java.lang.String(Serializer.LoadString(LoadStream, ""));
        	idpIdList.addElement(Item);
        }
        
    	return LoadStream.position()-offset;
    }

    public void SetSubMessageFlag(boolean bSubMessageFlag)
    {
        this.bSubMessageFlag = bSubMessageFlag;
    }

    public boolean GetSubMessageFlag()
    {
        return bSubMessageFlag;
    }

    public AnsGetIdpIdOnWhiteList()
    {
    }
}
