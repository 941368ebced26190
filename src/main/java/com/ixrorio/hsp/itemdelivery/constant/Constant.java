/*
 * Fixed settings for item delivery: a domain name, timeouts in milliseconds, a version string and
 * the BI event number.
 */
package com.ixrorio.hsp.itemdelivery.constant;

public class Constant {
	public static final String DOMAIN = "HSPItemDelivery";
	public static final int DEFAULT_TIMEOUT_MILLISEC = 10000;
	public static final long DEFAULT_MASHUP_TIMEOUT_MILLISEC = 15000;
	public static final String VERSION = "1.0.0";
	
	public static final int BI_EVENT_NO = 2;
}
