/*
 * Stand-in for com.nhncorp.mrs.address.AddressUtil of NHN's MRS messaging library (not to be had).
 */
package com.nhncorp.mrs.address;

public final class AddressUtil {
	private AddressUtil() {
	}

	public static Address createAddress(String address) {
		if (address == null)
			throw new IllegalArgumentException("address is null");
		return new Address(address);
	}
}
