/*
 * Turns the digits of a phone number into an int scrambled by a bit shuffle that undoes itself,
 * and turns such an int back into a number string.
 */
package com.ixrorio.hsp.util;

/**
 * 난독화 관련 유틸리티 
 *
 */
public final class EncryptUtil
{
	private EncryptUtil()
	{
		
	}
	
	public static int maskPhoneNumber(String phone) {
		if (phone != null) {
			if (phone.startsWith("+82")) {
				phone = phone.replace("+82", "0");
			}
			int pn = 0;
			int length = phone.length();
			char c;
			for (int i = 0; i < length; i++) {
				c = phone.charAt(i);
				if ((c < '0') || (c > '9')) {
					continue;
				}
				pn = pn * 10 + c - '0';
			}
			return feistel(pn);
		}
		return 0;
	}

	public static String unmaskPhoneNumber(int phone) {
		long pn = feistel(phone);
		if (pn < 0L || (pn >= 410065408 && pn < 510065408)) {
			pn += (1L << 33);
		}
		return "0" + Long.toString(pn);
	}

	private static int feistel(int number) {
		// Reversing the bytes and then all the bits keeps the byte order but flips the bits inside
		// each byte, so 1 becomes 0x80. Applying it twice gives the input back.
		int tmp = Integer.reverseBytes(number);
		return Integer.reverse(tmp);
	}
}
