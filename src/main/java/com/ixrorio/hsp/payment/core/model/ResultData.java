package com.ixrorio.hsp.payment.core.model;

import java.util.Map;

/**
 * The "result" part of a Shop or StoreGateway server answer.
 */
public class ResultData {
	private String message;
	private String appId;
	private String productName;
	private String price;

	public String getMessage() {
		return message;
	}

	public String getAppId() {
		return appId;
	}

	public String getProductName() {
		return productName;
	}

	public String getPrice() {
		return price;
	}

	static ResultData getResultData(Map<String, Object> map) {
		ResultData resultData = new ResultData();
		if (map != null) {
			resultData.message = toString(map.get("message"));
			resultData.appId = toString(map.get("appId"));
			resultData.productName = toString(map.get("productName"));
			resultData.price = toString(map.get("price"));
		}
		return resultData;
	}

	/**
	 * Reads the "header" part of a server answer: txId, status and code.
	 */
	static PaymentHeader getHeader(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		PaymentHeader header = new PaymentHeader();
		header.setStatus(toString(map.get("status")));
		if (map.get("txId") instanceof Number) {
			header.setTxId(((Number) map.get("txId")).longValue());
		}
		// a code given as text is read as its number; an answer without a code fails (not paid)
		header.setCode(Integer.parseInt(String.valueOf(map.get("code"))));
		return header;
	}

	private static String toString(Object value) {
		return value == null ? null : String.valueOf(value);
	}

	@Override
	public String toString() {
		return "ResultData [message=" + message + ", appId=" + appId + ", productName=" + productName + ", price="
				+ price + "]";
	}
}
