/*
 * Stand-in for the purchase ticket of Samsung Apps in-app purchase library v1.
 */
package com.samsungapps.plasma;

public class PurchaseTicket {
	private final String mPurchaseId;
	private final String mItemId;
	private final String mParam1;

	public PurchaseTicket(String purchaseId, String itemId, String param1) {
		mPurchaseId = purchaseId;
		mItemId = itemId;
		mParam1 = param1;
	}

	public String getPurchaseId() {
		return mPurchaseId;
	}

	public String getVerifyUrl() {
		return "";
	}

	public String getParam1() {
		return mParam1;
	}

	public String getParam2() {
		return "";
	}

	public String getParam3() {
		return "";
	}

	public String getItemId() {
		return mItemId;
	}
}
