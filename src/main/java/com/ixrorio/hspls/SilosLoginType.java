package com.ixrorio.hspls;

/**
 *
 * Defines login types supported by silos
 * 
 * 
 */
public final class SilosLoginType {

	// Welcome Page
	public static final int LOAD_WELCOME_PAGE		=	0x00;
	/**
	 * Plain int codes compared directly, so each value must stay distinct.
	 */
	public static final int DEVICE_LOGIN			=	0x01;
	public static final int IDP_MANUALLY_LOGIN		=	0x02;
	public static final int IDP_AUTO_LOGIN			=	0x03;

}
