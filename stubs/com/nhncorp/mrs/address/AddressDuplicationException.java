/*
 * Stand-in for com.nhncorp.mrs.address.AddressDuplicationException of NHN's MRS messaging library (not to be had).
 */
package com.nhncorp.mrs.address;

public class AddressDuplicationException extends Exception {
	public AddressDuplicationException(String message) {
		super(message);
	}
}
