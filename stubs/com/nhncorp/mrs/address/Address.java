/*
 * Stand-in for com.nhncorp.mrs.address.Address of NHN's MRS messaging library (not to be had).
 * A logical MRS destination (e.g. the NOMAD address); this replacement only carries its name.
 */
package com.nhncorp.mrs.address;

public class Address {
	private final String mName;

	Address(String name) {
		mName = name;
	}

	@Override
	public String toString() {
		return mName;
	}
}
