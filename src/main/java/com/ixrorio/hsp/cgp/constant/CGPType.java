/*
 * Enums that tie each constant to a fixed int code, read through getValue, for OS, event kind,
 * status and image kind.
 */
package com.ixrorio.hsp.cgp.constant;

public class CGPType {

	/**
	 * Codes start at 1, so getValue differs from ordinal().
	 */
	public static enum OSType {
		I_OS(1), ANDROID(2);
		OSType(int value) { this.value = value; } private int value;
		public int getValue() { return value; }
	}

	public static enum EventType {
		CROSS_GAME_PROMOTION(0),
		IN_GAME_EVENT_WEB_VIEW(1),
		IN_GAME_EVENT_BROWSER(2);
		
		
		EventType(int value) { this.value = value; } private int value;
		public int getValue() { return value; }
		
		/**
		 * Looks up by array position rather than stored value, which matches because the codes are
		 * 0, 1, 2 in declaration order. Input such as -1 or 3 returns CROSS_GAME_PROMOTION instead
		 * of throwing.
		 */
		public static EventType valueOf(int value) {
			EventType[] eventTypes = EventType.values();
			if( (value > -1) && (value < eventTypes.length) ) {
				return eventTypes[ value ];
			} else {
				return CROSS_GAME_PROMOTION;
			}
		}
	}

	/**
	 * Like OSType and ImageType, codes start at 1, so they are one above ordinal().
	 */
	public static enum CGPStatus {
		PROMOTION_REQEUSTED(1),
		REWARD_SUCCESS(2),
		COMPLETE(3);

		CGPStatus(int value) { this.value = value; } private int value;
		public int getValue() { return value; }
	}

	public static enum ImageType {
		BUTTON(1),
		BANNER(2);

		ImageType(int value) { this.value = value; } private int value;
		public int getValue() { return value; }
	}
}
