package com.ixrorio.hspls.api;

import com.ixrorio.hspls.model.XDR.HSPLSXDRClientAppMessage_v1_004;
import XDR.IMessage;
import com.ixrorio.hspls.util.ByteUtil;
import com.ixrorio.hspls.util.Log;
import com.ixrorio.hspls.util.socket.SocketManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 
 * Abstraction of a java socket client 
 * 
 * 
 */
class SilosClient {
	private static final String TAG =  "SilosClient";

    private static final int SILOS_TIMEOUT = 5 * 1000;
    private static final int BUFFER_SIZE = 1024;
    
    /**
     * Filled once, in the static block, with each class nested in HSPLSXDRClientAppMessage_v1_004
     * keyed by its nMsgID. If two classes share an id, the later one replaces the earlier.
     */
    protected static final HashMap<Integer, Class> xdrClassMap = new HashMap<Integer, Class>();

    static {
        try {
            final Class<?>[] xdrClasses = HSPLSXDRClientAppMessage_v1_004.class.getClasses();
            for (Class<?> xdrClass : xdrClasses) {
                // Every nested class must have a public static int nMsgID. The first one that
                // fails throws out of the loop, and the classes after it are never registered.
                final int id = (Integer) xdrClass.getField("nMsgID").get(null);
                xdrClassMap.put(id, xdrClass);
                Log.i(TAG, id + " = " + xdrClass);
            }
        }
        catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    protected final SocketManager client;
	
    /**
     * Create a new Client instance
     * 
     * @param host the host to connect to
     * @param port the port to connect to
     */
	protected SilosClient(String host, int port){    	
    	Log.i(TAG, "Silos Server : " + host + ":" + port);
        client = new SocketManager(host, port, SILOS_TIMEOUT);
    }
    
	/**
         * Releases the underlying socket manager
         */
	protected void destroy() {
		client.destroy();
    }

    /**
     * Read an IMessage from the given socket
     *
     * @param socket
     * @return the read IMessage or null if it could not be read
     */
    protected IMessage readBuffer(Socket socket) {
        // read the start of the incoming message using a buffer (pushback-stream)
        ByteBuffer buf = ByteBuffer.allocateDirect(BUFFER_SIZE);
        PushbackInputStream pushBackInputStream = null;
        try {
            // The pushback capacity is the buffer's 1024 bytes, enough to return the 4-byte id.
            pushBackInputStream = new PushbackInputStream(socket.getInputStream(), buf.remaining());
        } catch (Exception e) {
            Log.i(TAG, "readBuffer cannot make pushBackInputStream", e);
        }
        if (pushBackInputStream == null) {
            return null;
        }
        return readBuffer(pushBackInputStream);
    }

    /**
     * Read an IMessage from the given InputStream
     *
     * @param pushBackInputStream
     * @return the read IMessage or null if it could not be read
     */
    private IMessage readBuffer(PushbackInputStream pushBackInputStream) {
        IMessage message = null;
        try {
            // The id is only peeked and then pushed back, so message.Load reads it again and
            // checks it against its own nMsgID. Messages read here must therefore have the
            // sub-message flag off.
            final int messageId = readMessageId(pushBackInputStream);
            Log.i(TAG, "Message ID : " + messageId);
            final Class xdrClass = xdrClassMap.get(messageId);
            if (xdrClass == null) {
                Log.i(TAG, "Illegal MessageId : " + messageId);
            } else {
                try {
                    // Requires a public no-argument constructor.
                    message = (IMessage) xdrClass.newInstance();
                } catch (NoClassDefFoundError e) {
                    Log.e(TAG, e.toString(), e);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, e.toString(), e);
                } catch (InstantiationException e) {
                    Log.e(TAG, e.toString(), e);
                }
                if ( message != null ) {
                    try {
                        message.Load(pushBackInputStream);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                        // On any load failure the caller gets null, and the bytes already consumed
                        // are not returned to the stream.
                        message = null;
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
        }
        return message;
    }

    /**
     * Reads the message id from the given InputStream
     *
     * @param pushBackInputStream
     * @return the read message id
     * @throws IOException
     */
    private int readMessageId(PushbackInputStream pushBackInputStream) throws IOException {
        // Stays -1 unless all 4 bytes were read. A stream that ends early makes readFully throw
        // EOFException, which reaches readBuffer and yields null.
        int messageId = -1;
        byte[] messageByte = new byte[4];
        // the body may arrive after the header: wait for all 4 bytes
        int readByte = -1;
        try {
            new DataInputStream(pushBackInputStream).readFully(messageByte);
            readByte = messageByte.length;
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, e.toString(), e);
        }
        if (readByte == messageByte.length) {
            messageId = ByteUtil.toInt(messageByte);
            // Puts the 4 bytes back in their original order, so the next read starts at the id.
            pushBackInputStream.unread(messageByte);
        }
        return messageId;
    }
}
