/*
 * Integer result codes: zero for success, plain codes 1001 to 1007, and composite codes packed by
 * makeCode.
 */
package com.ixrorio.hsp.cgp.constant;

public class CGPErrorCode {
	public static final int CGP_SUCCESS = 0;

	public static final int CGP_ERR_CGP_SERVER_NOT_RESPOND	= 1001;
	public static final int CGP_ERR_PROMOTION_STATE			= 1002;
	public static final int CGP_ERR_PROMOTION_RESULT		= 1003;
	public static final int CGP_ERR_PROMOTION_INFO			= 1004;
	public static final int CGP_ERR_CHECK_PROMOTION_TIMEOUT	= 1005;
	public static final int CGP_ERR_CLIENT_DB				= 1006;
	public static final int CGP_ERR_FAIL_RESPONSE			= 1007;

	/**
	 * Computed once at class load with type 9 and reasons 1 to 6, giving 589825 to 589830.
	 */
	public static final int MHG_ERR_CGPLAUNCHINGFAILED = makeCode(9, 1);
	public static final int MHG_ERR_HSPLOGINREQUIRED = makeCode(9, 2);
	public static final int MHG_ERR_INVALIDGAMENO = makeCode(9, 3);
	public static final int MHG_ERR_INVALIDMEMBERNO = makeCode(9, 4);
	public static final int MHG_ERR_STATUSRECORDFAILED = makeCode(9, 5);
	public static final int MHG_ERR_INVALIDSTATUSREQUEST = makeCode(9, 6);

	/**
	 * Puts typeCode in the upper 16 bits and ORs in reasonCode, so makeCode(9, 3) is 589824 | 3 =
	 * 589827. A reasonCode outside 0 to 65535 overlaps the type bits.
	 */
	public static int makeCode(int typeCode, int reasonCode){
		return (typeCode << 16) | reasonCode;
	}
}
