/*
 * Holds one order of the Market's purchase information in public mutable fields filled by a single
 * constructor. purchaseState is a GooglePurchaseState, whose valueOf maps any index outside 0 to 2
 * to CANCELED.
 */
package com.ixrorio.hsp.payment.core.model;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant.GooglePurchaseState;

/**
 * An order of the Market's signed purchase information whose nonce was known.
 */
public class GoogleVerifiedPurchaseData {
	public GooglePurchaseState purchaseState;
	public String notificationId;
	public String productId;
	public String orderId;
	public long purchaseTime;
	public String developerPayload;
	public String packageName;

	public GoogleVerifiedPurchaseData(GooglePurchaseState purchaseState, String notificationId, String productId,
			String orderId, long purchaseTime, String developerPayload, String packageName) {
		this.purchaseState = purchaseState;
		this.notificationId = notificationId;
		this.productId = productId;
		this.orderId = orderId;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
		this.packageName = packageName;
	}
}
