/*
 * Encrypts and decrypts UTF-8 text with AES/ECB/PKCS5Padding. The key is the first 16 bytes of the
 * SHA-256 hash of the seed. Ciphertext is passed around as lowercase hex: encrypt hex-encodes the
 * cipher output, and decrypt parses the hex back before decrypting.
 */
package com.ixrorio.hsp.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 128bit 암호화 (seed 문자열로 키를 만들고, 결과는 hex 문자열)
 * 같은 seed 와 평문은 항상 같은 암호문이 된다.
 */
public final class AES128 {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private AES128() {
	}

	public static String encrypt(String seed, String plain) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(seed));
		return toHex(cipher.doFinal(plain.getBytes("UTF-8")));
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(seed));
		return new String(cipher.doFinal(toBytes(encrypted)), "UTF-8");
	}

	private static SecretKeySpec getKey(String seed) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		// Taking 16 of the 32 hash bytes gives a 128-bit key.
		return new SecretKeySpec(hash, 0, 16, "AES");
	}

	private static String toHex(byte[] data) {
		StringBuilder builder = new StringBuilder(data.length * 2);
		for (byte b : data) {
			builder.append(String.format("%02x", b & 0xFF));
		}
		return builder.toString();
	}

	private static byte[] toBytes(String hex) {
		// Two hex digits make one byte, and an odd final digit is ignored: "0a1" has length 3, so
		// the array holds 1 byte, 0x0a.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}
}
