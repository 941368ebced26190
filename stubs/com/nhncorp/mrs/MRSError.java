/*
 * Stand-in for com.nhncorp.mrs.MRSError of NHN's MRS messaging library (not to be had).
 */
package com.nhncorp.mrs;

public class MRSError {
	/** The connection to the MFS was lost (read or write failed). */
	public static final int CONNECTION_LOST = 1;

	private final int mErrorCode;

	public MRSError(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
