package com.ixrorio.hspls.util;

import java.math.BigInteger;
import java.util.Vector;

/**
 * byte 배열 변환 유틸리티 (정수는 big-endian, XDR 과 같다)
 * 
 */
public final class ByteUtil {

	private ByteUtil() {
	}

	public static BigInteger hexString2BigInteger(String hex) {
		return new BigInteger(hex, 16);
	}

	/**
	 * data 를 chunkSize 크기로 나눈다. (마지막 조각은 더 짧을 수 있다)
	 */
	public static byte[][] split(byte[] data, int chunkSize) {
		int count = (data.length + chunkSize - 1) / chunkSize;
		byte[][] chunks = new byte[count][];
		for (int i = 0; i < count; i++) {
			int offset = i * chunkSize;
			int length = Math.min(chunkSize, data.length - offset);
			chunks[i] = new byte[length];
			System.arraycopy(data, offset, chunks[i], 0, length);
		}
		return chunks;
	}

	public static byte[] join(byte[][] chunks) {
		int length = 0;
		for (byte[] chunk : chunks) {
			length += chunk.length;
		}
		byte[] data = new byte[length];
		int offset = 0;
		for (byte[] chunk : chunks) {
			System.arraycopy(chunk, 0, data, offset, chunk.length);
			offset += chunk.length;
		}
		return data;
	}

	/**
	 * Byte 의 Vector 를 byte 배열로 바꾼다. (null 이면 빈 배열)
	 */
	public static byte[] toByte(Vector vector) {
		if (vector == null) {
			return new byte[0];
		}
		byte[] data = new byte[vector.size()];
		for (int i = 0; i < data.length; i++) {
			data[i] = ((Byte) vector.elementAt(i)).byteValue();
		}
		return data;
	}

	public static Vector toVector(byte[] data) {
		Vector<Byte> vector = new Vector<Byte>(data.length);
		for (byte b : data) {
			vector.add(Byte.valueOf(b));
		}
		return vector;
	}

	/**
	 * int 를 4 byte (big-endian) 로 바꾼다.
	 */
	public static byte[] toByteArray(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	/**
	 * 앞 4 byte (big-endian) 를 int 로 바꾼다.
	 */
	public static int toInt(byte[] data) {
		return ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
	}

	public static String toHexString(byte[] data) {
		StringBuilder builder = new StringBuilder(data.length * 2);
		for (byte b : data) {
			builder.append(String.format("%02x", b & 0xFF));
		}
		return builder.toString();
	}

	/**
	 * 문자열을 radix 진법의 2자리씩 끊어 byte 배열로 바꾼다. (toHexString 의 역)
	 */
	public static byte[] toBytes(String str, int radix) {
		byte[] data = new byte[str.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), radix);
		}
		return data;
	}
}
