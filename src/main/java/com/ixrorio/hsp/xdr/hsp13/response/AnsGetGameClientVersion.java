/*
 * Encodes and decodes a response carrying a header, a game number, an OS number and a counted list
 * of client-version entries. GetLength, both Save overloads and both Load overloads process these
 * fields in one shared order. A message id int is prepended and checked unless the sub-message
 * flag is set. Save() depends on GetLength for its buffer size, so the two have to agree exactly.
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

// 게임의 클라이언트 버전 정보를 얻어옴
public class AnsGetGameClientVersion implements IMessage
{
    // Identifier specifying message type
    public static final int nMsgID = ( int )225363722;

    // Public data members
    public AnsHeader header = new AnsHeader( );
    /* int */
    public int gameNo;
    /* int */
    public int osNo;
    /* int (count) + GameClientVersion * clientList_Count */
    public Vector clientList = new Vector( );

    // Private data members
    private boolean bSubMessageFlag = false;

    public int GetID( )
    {
        return nMsgID;
    }

    public String GetName( )
    {
        return "AnsGetGameClientVersion";
    }

    /**
     * Sums the id (when the flag is off), the header, gameNo, osNo, the list count and each
     * element's length. Example: with the flag set and no clients, the total is header length +
     * gameNo length + osNo length + 4.
     */
    public int GetLength( ) throws XDRException
    {
        int nLength = 0;

        if ( true != bSubMessageFlag )
        {
            nLength += Serializer.GetIntLength( nMsgID );
        }

        // Return total length of the message
        nLength += Serializer.GetMessageLength( header );
        nLength += Serializer.GetIntLength( gameNo );
        nLength += Serializer.GetIntLength( osNo );
        // This 4 is the count int that Save writes before the clients. It is counted even when
        // clientList is empty.
        nLength += 4;

        // clientList Data nLength Adding...
        for ( int i = 0; i < clientList.size( ); i++ )
        {
            Object obj = ( Object )clientList.elementAt( i );
            // Any element that is not an IMessage stops the length calculation with XDRException,
            // and with it Save().
            if ( obj instanceof IMessage )
            {
                nLength += Serializer.GetMessageLength( ( IMessage )obj );
            }
            else
            {
                throw new XDRException( GetName( ) + ".GetLength() - Invalid element type. Element type must be XDR.IMessage." );
            }
        }

        return nLength;
    }

    public void Save( OutputStream Stream ) throws IOException, XDRException
    {
        DataOutputStream SaveStream = new DataOutputStream( Stream );

        // The id is left out when the flag is set, matching GetLength and Load under the same
        // flag.
        if ( true != bSubMessageFlag )
        {
            SaveStream.writeInt( nMsgID );
        }

        Serializer.SaveMessage( SaveStream, header );
        Serializer.SaveInt( SaveStream, gameNo );
        Serializer.SaveInt( SaveStream, osNo );

        // Serialize clientList
        Serializer.SaveInt( SaveStream, clientList.size( ) );
        // A bad element throws only after the count and the earlier elements are already written,
        // so the output stream may hold a partial message.
        for ( int i = 0; i < clientList.size( ); i++ )
        {
            Object obj = ( Object )clientList.elementAt( i );
            if ( obj instanceof IMessage )
            {
                Serializer.SaveMessage( SaveStream, ( IMessage )obj );
            }
            else
            {
                throw new XDRException( GetName( ) + ".GetLength() - Invalid element type. Element type must be XDR.IMessage." );
            }
        }
    }

    public byte[] Save( ) throws IOException, XDRException
    {
        // The array is allocated at exactly GetLength bytes. Adding a written field without
        // counting it there would overflow the buffer.
        byte[] Stream = new byte[GetLength( )];

        ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

        if ( true != bSubMessageFlag )
        {
            SaveStream.putInt( nMsgID );
        }

        Serializer.SaveMessage( SaveStream, header );
        Serializer.SaveInt( SaveStream, gameNo );
        Serializer.SaveInt( SaveStream, osNo );

        // Serialize clientList
        Serializer.SaveInt( SaveStream, clientList.size( ) );
        for ( int i = 0; i < clientList.size( ); i++ )
        {
            Object obj = ( Object )clientList.elementAt( i );
            if ( obj instanceof IMessage )
            {
                Serializer.SaveMessage( SaveStream, ( IMessage )obj );
            }
            else
            {
                throw new XDRException( GetName( ) + ".GetLength() - Invalid element type. Element type must be XDR.IMessage." );
            }
        }

        return Stream;
    }

    /**
     * Reads the id check, header, gameNo, osNo, count and elements, in the same order Save writes
     * them.
     */
    public void Load( InputStream Stream ) throws IOException, XDRException
    {
        DataInputStream LoadStream = new DataInputStream( Stream );

        if ( true != bSubMessageFlag )
        {
            int nTempMsgID = LoadStream.readInt( );

            // A mismatched id throws before any field is read, so the previous values stay in
            // place.
            if ( nMsgID != nTempMsgID )
            {
                throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
            }
        }

        Serializer.LoadMessage( LoadStream, header );
        gameNo = Serializer.LoadInt( LoadStream );
        osNo = Serializer.LoadInt( LoadStream );

        // Deserialize clientList
        clientList.clear( );
        // clientList is cleared first, so a reused instance ends up with only the newly read
        // entries. A count of zero or less leaves it empty.
        int clientList_ItemCount = Serializer.LoadInt( LoadStream );
        for ( int i = 0; i < clientList_ItemCount; i++ )
        {
            // Elements always come back as GameClientVersion objects, whatever IMessage types were
            // saved.
            GameClientVersion Item = new GameClientVersion( );
            Serializer.LoadMessage( LoadStream, Item );
            clientList.addElement( Item );
        }

    }

    /**
     * Decodes from the array starting at offset and returns the bytes consumed. For offset 0 and
     * an end position of 40, it returns 40.
     */
    public int Load( byte[] Stream, int offset ) throws IOException, XDRException
    {
        // Rejects a negative offset, or one at or beyond the array length, before reading
        // anything.
        if ( offset >= Stream.length || offset < 0 )
        {
            throw new XDRException( GetName( ) + ".Load() - Invalid value of offset" );
        }

        // The position call below is made through Buffer so that it binds to Buffer.position,
        // which links on Java 8 as well as on newer runtimes.
        ByteBuffer LoadStream = ByteBuffer.wrap( Stream );
        ( ( Buffer )LoadStream ).position( offset );

        if ( true != bSubMessageFlag )
        {
            int nTempMsgID = LoadStream.getInt( );

            if ( nMsgID != nTempMsgID )
            {
                throw new XDRException( GetName( ) + ".Load() - Invalid message identifier" );
            }
        }

        Serializer.LoadMessage( LoadStream, header );
        gameNo = Serializer.LoadInt( LoadStream );
        osNo = Serializer.LoadInt( LoadStream );

        // Deserialize clientList
        clientList.clear( );
        int clientList_ItemCount = Serializer.LoadInt( LoadStream );
        for ( int i = 0; i < clientList_ItemCount; i++ )
        {
            GameClientVersion Item = new GameClientVersion( );
            Serializer.LoadMessage( LoadStream, Item );
            clientList.addElement( Item );
        }

        return LoadStream.position( ) - offset;
    }

    /**
     * Must match on both ends, because it decides whether a leading id is counted, written and
     * expected.
     */
    public void SetSubMessageFlag( boolean bFlag )
    {
        this.bSubMessageFlag = bFlag;
    }

    public boolean GetSubMessageFlag( )
    {
        return bSubMessageFlag;
    }
}
