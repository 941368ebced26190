/*
 * Numeric result codes returned to the SILOS client: 0 and 1 mean success, small positive values
 * mark local errors, and the negative values mark further failures; there is also one default
 * error string.
 */
package com.ixrorio.hspls;

/**
 * includes constants for SILOS client
 */
public class SilosConstants {

	// SILOS Common Return Code
	public static final int ResultSuccess						= 0;
	public static final int ResultSuccessAndLogout				= 1;
	public static final int ErrorCommon 						= 9991;
	public static final int ErrorInvalidXdrOperation 			= 9997;
	public static final int ErrorConnectionFail 				= 9998;
	/**
	 * Shares 9998 with ErrorConnectionFail, so a switch cannot give these two separate case
	 * labels.
	 */
	public static final int ErrorInvalidIoOperation 			= 9998;
	public static final int ErrorTimeOut						= -2147434495;
	public static final int ErrorPunishedUser					= -2130706426;
	public static final int ErrorWithdrawnUser					= -2130706427;
	public static final int ErrorInvalidData					= -2130706298;
	public static final int ErrorOpenIdDoesNotTiedToSno		= -2130706280;
	public static final int ErrorSnoIsAlreadyExists			= -2130706329;
	public static final int ErrorThereIsAnotherPlayingHistory	= -2130706281;
	
	// SDK Error Return Code 
	public static final String ErrorCommonString = "Common Error";	
}
