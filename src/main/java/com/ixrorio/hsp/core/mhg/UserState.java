/*
 * Holds the process-wide connection state of the user in a single mutable instance: a
 * ConnectState, an integer error code and an error detail text, each with a plain getter and
 * setter and no synchronization. toString formats all three for logging.
 */
package com.ixrorio.hsp.core.mhg;

/**
 * @hide
 */
public final class UserState {
	
	public static class ErrorCode {
		/**
		 * Negative codes for failures; a fresh instance starts with error code 0.
		 */
		public static final int STATUS_INVALID_DATA =  -2;
		public static final int STATUS_FAIL_TO_CONNECT =  -1;
	}
	
	public static enum ConnectState {
		NOT_INITIALIZED,
		ONLINE,
		SUSPENDED,
		OFFLINE,
		ONLINE_FIRST_LOGIN,	// 5
		NOMAD_FAIL,
		LAUNCHING_SERVER_FAIL,
		SILOS_FAIL,
		UNKNOWN_EXCEPTION	// 9
	}
	
	
	private static final UserState sInstance = new UserState();
	
	/**
	 * Starts as NOT_INITIALIZED until a caller sets it.
	 */
	private ConnectState connectState = ConnectState.NOT_INITIALIZED;
	private int errorCode = 0;
	private String errorDetail;

	private UserState() {
	}
	
	public static UserState getInstance() {
		return sInstance;
	}
	
	public ConnectState getConnectState() {
		return connectState;
	}
	
	public void setConnectState(ConnectState connectState) {
		this.connectState = connectState;
	}
	
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {
		return this.errorCode;
	}
	
	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}
	
	public String getErrorDetail() {
		return this.errorDetail;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// name() is called on connectState, so setting it to null would make toString throw.
		sb.append("{ connectState=").append(this.connectState.name());
		sb.append(", errorCode=").append(this.errorCode);
		sb.append(", errorDetail=").append(errorDetail).append(" }");

		return sb.toString();
	}
}
