/*
 * Stand-in for com.nhncorp.mrs.MRSSocket of NHN's MRS messaging library (not to be had).
 * One TCP connection to the MFS; frame = int32 length + payload. A reader thread hands every
 * received frame to the callback handler on the callback executor.
 */
package com.nhncorp.mrs;

import com.nhncorp.mrs.address.Address;
import com.nhncorp.mrs.address.AddressUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Executor;

public class MRSSocket {
	private final Socket mSocket;
	private final DataOutputStream mOut;
	private final Executor mCallbackExecutor;
	private final Address mPeer;
	private volatile CallbackHandler mCallbackHandler;
	private volatile boolean mClosed;

	MRSSocket(Socket socket, Executor callbackExecutor, String name) throws IOException {
		mSocket = socket;
		mOut = new DataOutputStream(socket.getOutputStream());
		mCallbackExecutor = callbackExecutor;
		mPeer = AddressUtil.createAddress(String.valueOf(socket.getRemoteSocketAddress()));
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				read();
			}
		}, name);
		reader.setDaemon(true);
		reader.start();
	}

	public void setCallbackHandler(CallbackHandler handler) {
		mCallbackHandler = handler;
	}

	public void send(final Address destination, final byte[] message) {
		try {
			synchronized (mOut) {
				mOut.writeInt(message.length);
				mOut.write(message);
				mOut.flush();
			}
		} catch (IOException e) {
			mCallbackExecutor.execute(new Runnable() {
				@Override
				public void run() {
					CallbackHandler handler = mCallbackHandler;
					if (handler != null)
						handler.onDeliverFail(MRSSocket.this, destination, message);
				}
			});
		}
	}

	void close() {
		mClosed = true;
		try {
			mSocket.close();
		} catch (IOException ignored) {
		}
	}

	private void read() {
		try {
			DataInputStream in = new DataInputStream(mSocket.getInputStream());
			while (!mClosed) {
				final byte[] message = new byte[in.readInt()];
				in.readFully(message);
				mCallbackExecutor.execute(new Runnable() {
					@Override
					public void run() {
						CallbackHandler handler = mCallbackHandler;
						if (handler != null)
							handler.onReceived(MRSSocket.this, mPeer, null, message);
					}
				});
			}
		} catch (IOException e) {
			if (!mClosed) {
				close();
				mCallbackExecutor.execute(new Runnable() {
					@Override
					public void run() {
						CallbackHandler handler = mCallbackHandler;
						if (handler != null)
							handler.onError(MRSSocket.this, mPeer, new MRSError(MRSError.CONNECTION_LOST));
					}
				});
			}
		}
	}
}
