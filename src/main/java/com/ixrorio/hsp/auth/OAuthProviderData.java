/*
 * Defines a fixed set of OAuth provider constants, each with a lowercase name and a numeric code.
 * The constructor registers each constant in a shared map, so a provider can be looked up by name
 * or by code.
 */
package com.ixrorio.hsp.auth;

import java.util.HashMap;
import java.util.Map;

public final class OAuthProviderData {

	/**
	 * Declared before the constants so the map already exists when their constructors run and
	 * register into it; placing it below them would leave it null during class initialization.
	 */
	private final static Map<String, OAuthProviderData> sProviderMap = new HashMap<String, OAuthProviderData>();

	public final static OAuthProviderData TWITTER = new OAuthProviderData("twitter", 0);
	public final static OAuthProviderData MIXI = new OAuthProviderData("mixi", 1);
	public final static OAuthProviderData FACEBOOK = new OAuthProviderData("facebook", 2);
	public final static OAuthProviderData GOOGLE = new OAuthProviderData("google", 4);
	public final static OAuthProviderData IXRORIO = new OAuthProviderData("ixrorio", 5);
	public final static OAuthProviderData NAVER = new OAuthProviderData("naver", 6);
	public final static OAuthProviderData LINE = new OAuthProviderData("line", 7);

	private final String mName;
	private final int mCode;

	private OAuthProviderData(String name, int code) {
		// Names are stored in lowercase and the name lookup lowercases its argument, so lookup
		// ignores case: "Facebook" finds FACEBOOK.
		mName = name.toLowerCase();
		mCode = code;
		sProviderMap.put(mName, this);
	}

	public static OAuthProviderData getOAuthProvider(String name) {
		if (name == null) {
			return null;
		}

		synchronized (sProviderMap) {
			name = name.toLowerCase();
			OAuthProviderData providerData = sProviderMap.get(name);
			return providerData;
		}
	}

	/**
	 * Scans the map values in a loop; a code with no provider, such as 3, yields null.
	 */
	public static OAuthProviderData getOAuthProvider(int code) {
		synchronized (sProviderMap) {
			for (OAuthProviderData provider : sProviderMap.values()) {
				if (provider.getCode() == code) {
					return provider;
				}
			}
		}

		return null;
	}

	public String getName() {
		return mName;
	}

	public int getCode() {
		return mCode;
	}

}
