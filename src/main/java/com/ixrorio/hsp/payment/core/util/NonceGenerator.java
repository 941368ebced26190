package com.ixrorio.hsp.payment.core.util;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * Makes the nonces of the Market requests and remembers them, so that only
 * the purchase information answering our own requests is taken.
 */
public class NonceGenerator {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final HashSet<Long> sKnownNonces = new HashSet<Long>();

	public static synchronized long generateNonce() {
		long nonce = RANDOM.nextLong();
		sKnownNonces.add(nonce);
		return nonce;
	}

	public static synchronized void removeNonce(long nonce) {
		sKnownNonces.remove(nonce);
	}

	public static synchronized boolean isNonceKnown(long nonce) {
		return sKnownNonces.contains(nonce);
	}

	public static synchronized HashSet<Long> getKnownNonces() {
		return new HashSet<Long>(sKnownNonces);
	}
}
