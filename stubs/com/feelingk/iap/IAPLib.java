/*
 * Stand-in for the T store in-app purchase library (IAPLib): only its client listener type.
 */
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPLib {
	public interface OnClientListener {
		Boolean onItemQueryComplete();

		void onItemPurchaseComplete();

		void onError(int errType, int errCode);

		void onDlgAutoPurchaseInfoCancel();

		void onDlgError();

		void onDlgPurchaseCancel();

		void onJoinDialogCancel();

		void onPurchaseDismiss();

		void onWholeQuery(ItemAuth[] itemAuthStates);

		void onItemAuthInfo(ItemAuthInfo itemAuthInfo);

		void onItemUseQuery(ItemUse itemUse);
	}
}
