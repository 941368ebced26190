/*
 * Holds two string values, rsa_n and rsa_e, both null until set, with no parsing or validation.
 */
package com.ixrorio.hspls.model;

public class RSAKeyInfo {

	private String rsa_n = null;
	private String rsa_e = null;

	public String getRsa_n() {
		return rsa_n;
	}

	public void setRsa_n(String rsa_n) {
		this.rsa_n = rsa_n;
	}

	public String getRsa_e() {
		return rsa_e;
	}

	public void setRsa_e(String rsa_e) {
		this.rsa_e = rsa_e;
	}

}
