/*
 * Stand-in for com.nhncorp.mrs.IllegalMRSObjectException of NHN's MRS messaging library (not to be had).
 */
package com.nhncorp.mrs;

public class IllegalMRSObjectException extends Exception {
	public IllegalMRSObjectException(String message) {
		super(message);
	}
}
