/*
 * Delivery header extended with log fields: an event number, a code, a status text and two
 * timestamps, held as plain fields with getters and setters. The transaction id, member number and
 * game number come from inherited DeliveryHeader fields; of these, only the transaction id can be
 * set here.
 */
package com.ixrorio.hsp.itemdelivery.model;

import com.ixrorio.hsp.xdr.hsp13.request.DeliveryHeader;

public class DeliveryLogHeader extends DeliveryHeader {
	private int eventNo;
	private int code;
	/**
	 * Starts as an empty string rather than null, so getStatus returns text unless setStatus is
	 * given null.
	 */
	private String status = "";
	private long requestTime;
	private long currentTime;

	public long getTxId() {
		return deliveryTxId;
	}

	public void setTxId(long txId) {
		this.deliveryTxId = txId;
	}

	public long getMemberNo() {
		return memberNo;
	}

	public int getGameNo() {
		return gameNo;
	}

	public int getEventNo() {
		return eventNo;
	}

	public void setEventNo(int eventNo) {
		this.eventNo = eventNo;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
}
