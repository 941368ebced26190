/*
 * Encodes and decodes one response made of a header, a game number, the member's own ranking entry
 * and a counted list of ranking entries. GetLength, both Save overloads and both Load overloads
 * all handle the fields in one fixed order, so any field change has to be made in all five places.
 * A message id int leads the bytes unless the sub-message flag is set, in which case the id is
 * neither counted, written nor checked.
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

public class AnsGetFriendRankingListByRankingKey implements IMessage
{
    // Identifier specifying message type
    public static final int nMsgID = ( int )234794202;

    // Public data members
    public AnsHeader header = new AnsHeader( );
    /* int */
    public int gameNo;
    /**
     * Serialized after gameNo and before the list. Load passes this same instance to the
     * serializer rather than assigning a new one, so outside references to it keep pointing at the
     * loaded entry.
     */
    public RankingItem memberRanking = new RankingItem( );
    /* int (count) + RankingItem * rankingList_Count */
    public Vector rankingList = new Vector( );

    // Private data members
    private boolean bSubMessageFlag = false;

    public int GetID( )
    {
        return nMsgID;
    }

    public String GetName( )
    {
        return "AnsGetFriendRankingListByRankingKey";
    }

    /**
     * Sums the encoded size of each field in the order Save writes them. Save() sizes its byte
     * array from this result, so the two must agree field for field. With the flag set and an
     * empty list the total is header length + gameNo length + memberRanking length + 4.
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
        nLength += Serializer.GetMessageLength( memberRanking );
        // The fixed 4 stands for the element-count int that precedes the list. It is added even
        // when the list is empty, because the count is still written as zero.
        nLength += 4;

        // rankingList Data nLength Adding...
        for ( int i = 0; i < rankingList.size( ); i++ )
        {
            Object obj = ( Object )rankingList.elementAt( i );
            // Only IMessage elements have a size here. Any other object makes GetLength throw
            // XDRException, and so does any Save call that passes through it.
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

        // With the sub-message flag set the id is skipped. The reader must use the same flag, or
        // it reads the header from the wrong bytes.
        if ( true != bSubMessageFlag )
        {
            SaveStream.writeInt( nMsgID );
        }

        Serializer.SaveMessage( SaveStream, header );
        Serializer.SaveInt( SaveStream, gameNo );
        Serializer.SaveMessage( SaveStream, memberRanking );

        // Serialize rankingList
        Serializer.SaveInt( SaveStream, rankingList.size( ) );
        // The count is taken from size() before the loop runs. If a non-IMessage element throws,
        // the count and all earlier fields are already in the stream.
        for ( int i = 0; i < rankingList.size( ); i++ )
        {
            Object obj = ( Object )rankingList.elementAt( i );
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
        // The array is exactly GetLength bytes long, so every field written below must also have
        // been counted there.
        byte[] Stream = new byte[GetLength( )];

        ByteBuffer SaveStream = ByteBuffer.wrap( Stream );

        if ( true != bSubMessageFlag )
        {
            SaveStream.putInt( nMsgID );
        }

        Serializer.SaveMessage( SaveStream, header );
        Serializer.SaveInt( SaveStream, gameNo );
        Serializer.SaveMessage( SaveStream, memberRanking );

        // Serialize rankingList
        Serializer.SaveInt( SaveStream, rankingList.size( ) );
        for ( int i = 0; i < rankingList.size( ); i++ )
        {
            Object obj = ( Object )rankingList.elementAt( i );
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
     * Reads the fields back in the order Save writes them, starting with the id check unless the
     * sub-message flag is set.
     */
    public void Load( InputStream Stream ) throws IOException, XDRException
    {
        DataInputStream LoadStream = new DataInputStream( Stream );

        if ( true != bSubMessageFlag )
        {
            int nTempMsgID = LoadStream.readInt( );

            // A mismatch throws before the header is read, so all fields keep their previous
            // values.
            if ( nMsgID != nTempMsgID )
            {
                throw new XDRException( "CLoginReq.Load() - Invalid message identifier" );
            }
        }

        Serializer.LoadMessage( LoadStream, header );
        gameNo = Serializer.LoadInt( LoadStream );
        Serializer.LoadMessage( LoadStream, memberRanking );

        // Deserialize rankingList
        rankingList.clear( );
        // The list was cleared just above, so loading into a reused instance replaces the old
        // entries instead of appending to them. A count of zero or less leaves the list empty.
        int rankingList_ItemCount = Serializer.LoadInt( LoadStream );
        for ( int i = 0; i < rankingList_ItemCount; i++ )
        {
            // Each element is rebuilt as a RankingItem, whatever IMessage type was in the list
            // when it was saved.
            RankingItem Item = new RankingItem( );
            Serializer.LoadMessage( LoadStream, Item );
            rankingList.addElement( Item );
        }

    }

    /**
     * Decodes from the array starting at offset and returns the number of bytes consumed. For
     * offset 10 and decoding that ends at position 58, it returns 48.
     */
    public int Load( byte[] Stream, int offset ) throws IOException, XDRException
    {
        // Offsets that are negative, or at or past the end of the array, are rejected before any
        // read.
        if ( offset >= Stream.length || offset < 0 )
        {
            throw new XDRException( GetName( ) + ".Load() - Invalid value of offset" );
        }

        // The buffer wraps the whole array. The position call below goes through Buffer, so it
        // binds to Buffer.position, which also links on Java 8 runtimes when the code is built
        // with a newer JDK.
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
        Serializer.LoadMessage( LoadStream, memberRanking );

        // Deserialize rankingList
        rankingList.clear( );
        int rankingList_ItemCount = Serializer.LoadInt( LoadStream );
        for ( int i = 0; i < rankingList_ItemCount; i++ )
        {
            RankingItem Item = new RankingItem( );
            Serializer.LoadMessage( LoadStream, Item );
            rankingList.addElement( Item );
        }

        return LoadStream.position( ) - offset;
    }

    /**
     * Writer and reader must set this the same way, and it must be set before GetLength or Save,
     * because it changes both the length and the first bytes written.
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
