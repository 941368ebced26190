/*
 * Stand-in for com.nhncorp.mrs.config.MRSConfig of NHN's MRS messaging library (not to be had).
 * Holds the MFS socket addresses the environment connects to, in the order given.
 */
package com.nhncorp.mrs.config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class MRSConfig {
	private final List<InetSocketAddress> mSocketAddresses = new ArrayList<InetSocketAddress>();

	public void addSocketAddress(InetSocketAddress address) {
		mSocketAddresses.add(address);
	}

	public List<InetSocketAddress> getSocketAddresses() {
		return mSocketAddresses;
	}
}
