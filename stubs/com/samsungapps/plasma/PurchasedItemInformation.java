/*
 * Stand-in for the purchased item information of Samsung Apps in-app purchase library v1.
 * The Plasma stand-in never finishes a purchase as paid, so it never hands one out.
 */
package com.samsungapps.plasma;

import java.util.Date;

public class PurchasedItemInformation {
	private String mItemId;
	private String mItemName;
	private String mPaymentId;
	private Date mPurchaseDate;
	private String mCurrencyUnit;
	private double mItemPrice;

	public String getItemId() {
		return mItemId;
	}

	public String getItemName() {
		return mItemName;
	}

	public String getPaymentId() {
		return mPaymentId;
	}

	public Date getPurchaseDate() {
		return mPurchaseDate;
	}

	public String getCurrencyUnit() {
		return mCurrencyUnit;
	}

	public double getItemPrice() {
		return mItemPrice;
	}
}
