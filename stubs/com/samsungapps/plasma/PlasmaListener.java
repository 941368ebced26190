/*
 * Stand-in for the listener interface of Samsung Apps in-app purchase library v1.
 */
package com.samsungapps.plasma;

import java.util.ArrayList;

public interface PlasmaListener {
	void onItemInformationListReceived(int transactionId, int statusCode, ArrayList<ItemInformation> itemInformationList);

	void onPurchasedItemInformationListReceived(int transactionId, int statusCode,
			ArrayList<PurchasedItemInformation> purchasedItemInformationList);

	void onPurchaseItemInitialized(int transactionId, int statusCode, PurchaseTicket purchaseTicket);

	void onPurchaseItemFinished(int transactionId, int statusCode, PurchasedItemInformation purchasedItemInformation);
}
