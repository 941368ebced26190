/*
 * Turns a decoded JSON map from the Shop server into a PaymentHeader and a ResultData, using the
 * parsers of ResultData.
 */
package com.ixrorio.hsp.payment.core.model;

import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * The answer of the Shop server to prepare.nhn:
 * {"header":{"txId","status","code"},"result":{"message","appId","productName","price"}}
 */
public class PrepareResponse {
	private static final String TAG = "PrepareResponse";

	private PaymentHeader paymentHeader;
	private ResultData resultData;

	@SuppressWarnings("unchecked")
	public static PrepareResponse getPrepareResponse(Map<String, Object> map) {
		try {
			PrepareResponse response = new PrepareResponse();
			response.paymentHeader = ResultData.getHeader((Map<String, Object>) map.get("header"));
			response.resultData = ResultData.getResultData((Map<String, Object>) map.get("result"));
			return response;
		} catch (Exception e) {
			Log.e(TAG, "Fail to parse the prepare response.", e);
			return null;
		}
	}

	public PaymentHeader getPaymentHeader() {
		return paymentHeader;
	}

	public ResultData getResultData() {
		return resultData;
	}
}
