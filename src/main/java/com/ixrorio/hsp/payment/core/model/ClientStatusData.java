/*
 * Pairs a PaymentHeader with a free-text detail and a retry count; header and count are fixed at
 * construction while detail can be replaced. PaymentDBManager builds these from table rows and
 * writes them back field by field.
 */
package com.ixrorio.hsp.payment.core.model;

/**
 * A payment status as kept in the cache and in the STAT / RTRY tables.
 */
public class ClientStatusData {
	private final PaymentHeader header;
	private String detail;
	private final int retryCount;

	public ClientStatusData(PaymentHeader header, String detail, int retryCount) {
		this.header = header;
		this.detail = detail;
		this.retryCount = retryCount;
	}

	public PaymentHeader getHeader() {
		return header;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getRetryCount() {
		return retryCount;
	}

	@Override
	public String toString() {
		return "ClientStatusData [header=" + header + ", detail=" + detail + ", retryCount=" + retryCount + "]";
	}
}
