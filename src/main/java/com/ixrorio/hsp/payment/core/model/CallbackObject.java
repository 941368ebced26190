/*
 * Carries the outcome of one payment API call: the transaction header, the response object, an
 * error code, an error message, an alert message for the user and any Throwable. Only the error
 * message can be replaced after construction.
 */
package com.ixrorio.hsp.payment.core.model;

/**
 * The result of a payment API, handed to CallbackManager.
 */
public class CallbackObject {
	private final PaymentHeader paymentHeader;
	private final Object response;
	private final int errorCode;
	/**
	 * The only non-final field, so that setErrorMessage can replace it.
	 */
	private String errorMessage;
	private final String alertMessage;
	private final Throwable throwable;

	public CallbackObject(PaymentHeader paymentHeader, Object response, int errorCode, String errorMessage,
			String alertMessage, Throwable throwable) {
		this.paymentHeader = paymentHeader;
		this.response = response;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.alertMessage = alertMessage;
		this.throwable = throwable;
	}

	public PaymentHeader getPaymentHeader() {
		return paymentHeader;
	}

	public Object getResponse() {
		return response;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	/**
	 * @return true when there is a message to show to the user
	 */
	public boolean isShowAlert() {
		// Example: null or "" gives false; any non-empty text gives true.
		return alertMessage != null && alertMessage.length() > 0;
	}

	public String getAlertMessage() {
		return alertMessage;
	}
}
