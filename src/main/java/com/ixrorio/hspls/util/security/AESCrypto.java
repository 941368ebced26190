/*
 * Derives an AES-128 key and IV from seed bytes, then encrypts or decrypts whole buffers in CBC
 * mode with PKCS5 padding.
 */
package com.ixrorio.hspls.util.security;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES(128bit, CBC, PKCS5Padding) 세션 암호화
 * 키 = SHA-256(seed) 앞 16 byte, IV = MD5(키)
 */
public final class AESCrypto {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private AESCrypto() {
	}

	public static byte[] getRawKey(byte[] seed) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed);
		byte[] key = new byte[16];
		// Truncating the 32-byte SHA-256 digest to 16 bytes gives the 128-bit key length.
		System.arraycopy(hash, 0, key, 0, key.length);
		return key;
	}

	public static byte[] getRawIv(byte[] key) throws Exception {
		// MD5 output is 16 bytes, which matches the AES block size that CBC needs for its IV.
		return MessageDigest.getInstance("MD5").digest(key);
	}

	public static byte[] encrypt(byte[] key, byte[] iv, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		// Decrypting with a different key or IV usually fails the padding check and throws.
		return cipher.doFinal(data);
	}
}
