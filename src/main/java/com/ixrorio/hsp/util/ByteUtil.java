/*
 * Reads big-endian integers from a byte array at an offset. getInt joins four bytes, and getLong
 * joins two such ints, masking the low one to keep its sign bits out.
 */
package com.ixrorio.hsp.util;

/**
 * byte 배열 관련 유틸리티 (big-endian)
 *
 */
public final class ByteUtil {

	private ByteUtil() {
	}

	public static int getInt(byte[] data, int offset) {
		return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
				| ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
	}

	public static long getLong(byte[] data, int offset) {
		return ((long) getInt(data, offset) << 32) | (getInt(data, offset + 4) & 0xFFFFFFFFL);
	}
}
