/*
 * Parses the StoreGateway answer with the same ResultData helpers as PrepareResponse, so both fail
 * and fall back in the same ways.
 */
package com.ixrorio.hsp.payment.core.model;

import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * The answer of the StoreGateway server to addItem.nhn and checkTx.nhn:
 * {"header":{"txId","status","code"},"result":{"message"}}
 */
public class StoreGatewayResponse {
	private static final String TAG = "StoreGatewayResponse";

	private PaymentHeader paymentHeader;
	private ResultData resultData;

	@SuppressWarnings("unchecked")
	public static StoreGatewayResponse getStoreGatewayResponse(Map<String, Object> map) {
		try {
			StoreGatewayResponse response = new StoreGatewayResponse();
			response.paymentHeader = ResultData.getHeader((Map<String, Object>) map.get("header"));
			response.resultData = ResultData.getResultData((Map<String, Object>) map.get("result"));
			return response;
		} catch (Exception e) {
			Log.e(TAG, "Fail to parse the StoreGateway response.", e);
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
