/*
 * Encrypts a payload with an RSA public key built from hex exponent and modulus strings: the
 * payload is cut into CHUNK_SIZE pieces, each piece is encrypted on its own with OAEP padding, and
 * the ciphertext blocks are joined in order.
 */
package com.ixrorio.hspls.util.security;

import com.ixrorio.hspls.util.ByteUtil;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RSACrypto {

	/**
	 * Each plaintext chunk must fit within the OAEP size limit of the key, which grows with the
	 * modulus length.
	 */
	private static final int CHUNK_SIZE = 80;

	/**
	 * RSA 키를 이용해서 데이터를 암호화하는 함수
	 *
	 * @param exponentInHex hex 형태의 exponent 정보
	 * @param modulusInHex hex 형태의 modulus 정보
	 * @param clearPayload 암호화할 정보
	 *
	 * @return 암호화된 정보
	 */
	public static byte[] encryptEx(String exponentInHex, String modulusInHex, byte[] clearPayload)
	        throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");

		BigInteger exponent = ByteUtil.hexString2BigInteger(exponentInHex);
		BigInteger modulus  = ByteUtil.hexString2BigInteger(modulusInHex);

		RSAPublicKeySpec spec = new RSAPublicKeySpec(modulus, exponent);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(spec);

		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		// Every ciphertext block is as long as the modulus, so with a 1024-bit key a 200-byte
		// payload split 80, 80, 40 yields 3 × 128 = 384 bytes.
		byte[][] chunks = ByteUtil.split(clearPayload, CHUNK_SIZE);
		byte[][] result = new byte[chunks.length][];
		int i = 0;
		for(byte[] chunk : chunks) {
			byte[] encryptedPayload = cipher.doFinal(chunk);
			result[i] = new byte[encryptedPayload.length];
			System.arraycopy(encryptedPayload, 0, result[i], 0, encryptedPayload.length);
			i++;
		}
		return ByteUtil.join(result);
	}

}
