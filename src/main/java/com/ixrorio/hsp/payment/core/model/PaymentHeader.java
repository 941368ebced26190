/*
 * Holds the fields that identify a payment transaction and its latest status, one getter and
 * setter each, with no validation. PaymentDBManager writes every field to a table row and rebuilds
 * headers from rows, and ResultData fills status, txId and code from server answers. clone gives a
 * shallow copy that shares the String and apiType references of the original.
 */
package com.ixrorio.hsp.payment.core.model;

import com.ixrorio.hsp.payment.core.constant.ClientApiType;

/**
 * The header of a payment transaction; it goes out as the header parameters of every payment request.
 */
public class PaymentHeader implements Cloneable {
	private long clientTxNo;
	/**
	 * Defaults to 0, which updateClientStatusByClientTxNo in PaymentDBManager treats as a row not
	 * yet given a server txId.
	 */
	private long txId;
	private long memberNo;
	private long receiverMemberNo;
	private int gameNo;
	private String productId;
	private String storeId;
	private String status;
	private int code;
	private long currentTime;
	private long requestTime;
	private int eventNo;
	private String requester;
	/**
	 * Unlike the other reference fields, this starts as "unknown" rather than null, so a header
	 * that never had it set stores that text in the database.
	 */
	private String phoneOperator = "unknown";
	private ClientApiType apiType;

	public long getClientTxNo() {
		return clientTxNo;
	}

	public void setClientTxNo(long clientTxNo) {
		this.clientTxNo = clientTxNo;
	}

	public long getTxId() {
		return txId;
	}

	public void setTxId(long txId) {
		this.txId = txId;
	}

	public long getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(long memberNo) {
		this.memberNo = memberNo;
	}

	public long getReceiverMemberNo() {
		return receiverMemberNo;
	}

	public void setReceiverMemberNo(long receiverMemberNo) {
		this.receiverMemberNo = receiverMemberNo;
	}

	public int getGameNo() {
		return gameNo;
	}

	public void setGameNo(int gameNo) {
		this.gameNo = gameNo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public int getEventNo() {
		return eventNo;
	}

	public void setEventNo(int eventNo) {
		this.eventNo = eventNo;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getPhoneOperator() {
		return phoneOperator;
	}

	public void setPhoneOperator(String phoneOperator) {
		this.phoneOperator = phoneOperator;
	}

	public ClientApiType getApiType() {
		return apiType;
	}

	public void setApiType(ClientApiType apiType) {
		this.apiType = apiType;
	}

	@Override
	public PaymentHeader clone() throws CloneNotSupportedException {
		return (PaymentHeader) super.clone();
	}

	@Override
	public String toString() {
		return "PaymentHeader [clientTxNo=" + clientTxNo + ", txId=" + txId + ", memberNo=" + memberNo
				+ ", receiverMemberNo=" + receiverMemberNo + ", gameNo=" + gameNo + ", productId=" + productId
				+ ", storeId=" + storeId + ", status=" + status + ", code=" + code + ", currentTime=" + currentTime
				+ ", requestTime=" + requestTime + ", eventNo=" + eventNo + ", requester=" + requester
				+ ", phoneOperator=" + phoneOperator + ", apiType=" + apiType + "]";
	}
}
