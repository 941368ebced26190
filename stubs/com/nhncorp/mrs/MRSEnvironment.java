/*
 * Stand-in for com.nhncorp.mrs.MRSEnvironment of NHN's MRS messaging library (not to be had).
 * Opens plain TCP connections to the MFS addresses of the config; each MRSSocket carries frames of
 * int32 length + payload (one XDR message). Received frames are handed to the socket's callback
 * handler on the callback executor given here; shutdownNow closes the sockets but leaves that
 * executor running (its owner reuses it for the next environment).
 */
package com.nhncorp.mrs;

import com.nhncorp.mrs.address.AddressDuplicationException;
import com.nhncorp.mrs.config.MRSConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class MRSEnvironment {
	private static final int CONNECT_TIMEOUT = 5000;

	private final MRSConfig mConfig;
	private final String mName;
	private final ThreadPoolExecutor mCallbackExecutor;
	private final List<MRSSocket> mSockets = new ArrayList<MRSSocket>();
	private byte[] mHostId;
	private boolean mShutdown;

	public MRSEnvironment(MRSConfig config, String name, ThreadPoolExecutor callbackExecutor) {
		mConfig = config;
		mName = name;
		mCallbackExecutor = callbackExecutor;
	}

	public void setHostId(byte[] hostId) {
		mHostId = hostId;
	}

	/**
	 * Connects to the first reachable MFS address.
	 *
	 * @return the socket, or null when no address can be reached
	 */
	public synchronized MRSSocket createSocket(int sequenceId) throws IllegalMRSObjectException, AddressDuplicationException {
		if (mShutdown)
			throw new IllegalMRSObjectException(mName + " is shut down");
		for (InetSocketAddress address : mConfig.getSocketAddresses()) {
			Socket socket = new Socket();
			try {
				socket.connect(address, CONNECT_TIMEOUT);
				socket.setTcpNoDelay(true);
				MRSSocket mrsSocket = new MRSSocket(socket, mCallbackExecutor, mName + "-" + sequenceId);
				mSockets.add(mrsSocket);
				return mrsSocket;
			} catch (IOException e) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}

	public synchronized void shutdownNow() {
		mShutdown = true;
		for (MRSSocket socket : mSockets)
			socket.close();
		mSockets.clear();
	}
}
