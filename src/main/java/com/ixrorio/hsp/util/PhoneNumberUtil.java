package com.ixrorio.hsp.util;

/**
 * 휴대폰 번호 검사 (국내 형식, '-' 없는 숫자)
 *
 */
public final class PhoneNumberUtil {

	private static final String[] EXCHANGE_NUMBERS = { "010", "011", "016", "017", "018", "019" };

	private PhoneNumberUtil() {
	}

	/**
	 * 숫자로만 된 10~11자리 번호인지 검사한다.
	 */
	public static boolean checkPhoneNumberLength(String phoneNumber) {
		if (phoneNumber == null || phoneNumber.length() < 10 || phoneNumber.length() > 11) {
			return false;
		}
		for (int i = 0; i < phoneNumber.length(); i++) {
			if (Character.isDigit(phoneNumber.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 휴대폰 식별번호(010, 011, 016~019)로 시작하는지 검사한다.
	 */
	public static boolean checkExchangeNumber(String phoneNumber) {
		if (phoneNumber == null) {
			return false;
		}
		for (String exchange : EXCHANGE_NUMBERS) {
			if (phoneNumber.startsWith(exchange)) {
				return true;
			}
		}
		return false;
	}
}
