/*
 * Relative paths: four under /CGPServer/ and two .nhn pages, each starting with a slash, so a base
 * URL ending in a slash would double it.
 */
package com.ixrorio.hsp.cgp.constant;

public class ServerApi {
	// CGPServer
	public static final String CGP_REQUEST_PROMOTION_START						= "/CGPServer/ReqPromotionStart";
	public static final String CGP_REQUEST_SINGLE_GAME_REWARD_COMPLETED			= "/CGPServer/ReqSingleGameRewardCompleted";
	public static final String CGP_REQUEST_GET_CHECK_PROMOTION					= "/CGPServer/CheckPromotion";
	public static final String CGP_REPORT_BI									= "/CGPServer/ReportBI";

	// WebApi
	public static final String CGP_GET_PROMOTION_PAGE		= "/getPromotionPage.nhn";
	public static final String CGP_GET_COMPLETE_PAGE		= "/getCompletePage.nhn";
}
