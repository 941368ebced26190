/*
 * Keeps one shared MRS connection. initialize stores the server list, target address, callback
 * pool and a host id taken from a device id, then builds the environment and socket. syncCall
 * sends a packet and blocks until ResponseCallbackHandler, through SyncCallRequest, hands back the
 * reply with the same transaction id; asyncCall only sends. A sync timeout or a setup failure
 * tears the environment down, and the next call rebuilds it; reset also clears the initialized
 * flag.
 */
package com.ixrorio.hsp.mashup.connector;

import com.ixrorio.hsp.util.ByteUtil;
import com.ixrorio.hsp.util.Log;
import com.nhncorp.mrs.IllegalMRSObjectException;
import com.nhncorp.mrs.MRSEnvironment;
import com.nhncorp.mrs.MRSSocket;
import com.nhncorp.mrs.address.Address;
import com.nhncorp.mrs.address.AddressDuplicationException;
import com.nhncorp.mrs.address.AddressUtil;
import com.nhncorp.mrs.config.MRSConfig;

import java.net.InetSocketAddress;
import java.util.Arrays;

public class ConnectionManager {
	private static final String TAG = "ConnectionManager";
	private static final String MRS_NAME = "MRS4GER";
	private static final int THREAD_POOL_SIZE = 2;
	/**
	 * Offset of the transaction id in a request packet; replies carry it at offset 4, and the two
	 * must match for SyncCallRequest to pair them.
	 */
	private static final int INDEX_REQ_TRANSACTION_ID = 16;

	private static final ConnectionManager instance =  new ConnectionManager();

	private String[] mfsAddresses;
	private Address nomadMRSAddress;
	private CoreThreadPoolExecutor callbackExecutor;
	private ResponseCallbackHandler callbackHandler;
	private MRSEnvironment env;
	private MRSSocket socket;
	private boolean initialized;
	private int sequenceId;
	private final byte[] hostId = new byte[4];

	private ConnectionManager() {
	}

	public static ConnectionManager getInstance() {
		return instance;
	}

	public synchronized boolean initialize(final String[] mfsAddresses,
	                                       final String mrsAddress, final String udid) {
		// Once set, later calls return true and ignore their arguments. A failed environment build
		// returns false but keeps the flag, so createMRSEnvironment can retry.
		if (!this.initialized) {
			try {
				this.mfsAddresses = mfsAddresses;
				this.nomadMRSAddress = AddressUtil.createAddress(mrsAddress);
				this.callbackExecutor = new CoreThreadPoolExecutor(THREAD_POOL_SIZE);
				this.callbackHandler = new ResponseCallbackHandler();
				this.makeHostIdAndSequenceId(udid);
				this.initialized = true;
			} catch (Exception e) {
				Log.e(TAG, "initialization failed.", e);
				return false;
			}

			return createMRSEnvironment();

		}
		return true;
	}

	public synchronized boolean isInitialized() {
		return this.initialized;
	}

	public synchronized void reset() {
		destroyMRSEnvironment();
		this.initialized = false;
	}

	public synchronized boolean createMRSEnvironment() {
		if (this.env != null) {
			return true;
		}

		if (this.initialized) {
			try {
				MRSConfig mrsConfig = new MRSConfig();
				for (String item : this.mfsAddresses) {
					int colonIndex = item.indexOf(':');
					if (colonIndex > 0 && colonIndex < item.length() - 1) {
						String host = item.substring(0, colonIndex);
						int port = Integer.valueOf(item.substring(colonIndex + 1));
						mrsConfig.addSocketAddress(new InetSocketAddress(host, port));
					}
				}
				this.env = new MRSEnvironment(mrsConfig, MRS_NAME, this.callbackExecutor);
				this.env.setHostId(this.hostId);
				openSocket();
			} catch (Exception e) {
				Log.e(TAG, "createMRSEnvironment failed.", e);
				destroyMRSEnvironment();
				return false;
			}
		} else {
			Log.e(TAG, "ConnectionManager is not initialized");
			return false;
		}
		return true;
	}

	public synchronized void destroyMRSEnvironment() {
		if (this.env != null) {
			closeSocket();
			this.env.shutdownNow();
			this.env = null;
			Log.i(TAG, "MRSEnvironment is destroyed");
		}
	}

	public byte[] syncCall(byte[] message, long timeout) {
		byte[] response = null;

		synchronized (this) {

			if (this.env == null) {
				if (!createMRSEnvironment()) {
					return null;
				}
			}

			long requestTxId = ByteUtil.getLong(message, INDEX_REQ_TRANSACTION_ID);
			Log.i(TAG, "request packet transaction id = " + requestTxId);
			Log.i(TAG, "request packet length = " + message.length);
			// Registered before sending, so a reply that arrives right after send already finds
			// its entry.
			SyncCallRequest request = new SyncCallRequest(requestTxId);

			synchronized (this) {
				if (this.socket == null) {
					return null;
				}
				this.socket.send(this.nomadMRSAddress, message);
			}

			request.waitResponse(timeout);

			response = request.getResponseMessage();
			if (response != null) {
				Log.i(TAG, "response packet length = " + response.length);
			} else {
				// With no reply within the timeout, the environment is torn down so the next call
				// rebuilds it.
				destroyMRSEnvironment();
				Log.e(TAG, "Timeout is occured.");
			}
		}

		return response;
	}

	public synchronized void asyncCall(byte[] message) {
		if (this.env == null) {
			boolean created = createMRSEnvironment();
			if (!created) {
				return;
			}
		}

		// No reply is awaited here; one that arrives still reaches the mashup service hook through
		// ResponseCallbackHandler.
		this.socket.send(this.nomadMRSAddress, message);
	}

	/**
	 * HostID와 SeqId 를 만든다.
	 */
	private void makeHostIdAndSequenceId(String udid) {
		int intUdidValue = udid.hashCode();
		long longUdidValue = intUdidValue;
		if (intUdidValue <= 0) {
			longUdidValue = intUdidValue + 0x100000000L;
		}
		// The hash code's low 32 bits in big-endian order: 0x01020304 gives {1, 2, 3, 4}.
		this.hostId[0] = (byte) (longUdidValue >> 0x18);
		this.hostId[1] = (byte) (longUdidValue >> 0x10);
		this.hostId[2] = (byte) (longUdidValue >> 0x08);
		this.hostId[3] = (byte) (longUdidValue);

		// Remainder of the clock by 65536, used by openSocket as the socket id.
		this.sequenceId = (int) (System.nanoTime() % 65536);
		Log.i(TAG, "Host ID: " + Arrays.toString(this.hostId));
		Log.i(TAG, "Sequence ID: " + this.sequenceId);
	}

	private void openSocket() throws IllegalMRSObjectException,
			AddressDuplicationException {
		if (this.socket == null) {
			this.socket = this.env.createSocket(sequenceId);
			Log.i(TAG, "MRS Socket(seq#=)" + this.sequenceId + " is created.");
			// A null socket is turned into an exception so that createMRSEnvironment's catch
			// destroys the half-built environment.
			if (this.socket == null) {
				Log.e(TAG, "Can't initialize socket.");
				throw new IllegalMRSObjectException("Can't initialize socket.");
			}
			this.socket.setCallbackHandler(this.callbackHandler);
		}
	}

	private void closeSocket() {
		this.socket = null;
	}
}
