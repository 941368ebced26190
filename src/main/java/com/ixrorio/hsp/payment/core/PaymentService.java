/*
 * The chosen store id lives in CacheManager: initialize writes it and getStoreAction reads it, so
 * initialize must run before any purchase. The two static flags record whether initialize has
 * finished and whether the AndroidManifest check passed. initialize also stores the confirm-popup
 * and gambling flags and registers an after-login listener. releaseStoreAction drops every store
 * singleton.
 */
package com.ixrorio.hsp.payment.core;

import android.content.Context;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.payment.core.constant.StoreId;
import com.ixrorio.hsp.payment.core.manager.CacheManager;
import com.ixrorio.hsp.payment.core.manager.RestoreTransactionManager;
import com.ixrorio.hsp.payment.core.util.PaymentAndroidManifestValidator;
import com.ixrorio.hsp.payment.googlecheckout.GooglePurchase;
import com.ixrorio.hsp.payment.samsung.SamsungAppsPurchase;
import com.ixrorio.hsp.payment.teststore.TestStorePurchase;
import com.ixrorio.hsp.payment.tstore.TStorePurchase;
import com.ixrorio.hsp.util.Log;

/**
 * Sets up the payment at SDK start: chooses the store, checks the AndroidManifest
 * for it and restores unfinished purchases after every login.
 * <p>
 * The store follows HSP_MARKET (KG/JG: Google, KS: T store, KT: Olleh market, KL: OZ store);
 * the configuration item HSP_PAYMENT_STORE (GOOGLE, TSTORE, SAMSUNG, TEST...) chooses it instead.
 * HSP_PAYMENT_USE_CONFIRM_POPUP and HSP_PAYMENT_GAMBLING ("true") set the options of the same names.
 * </p>
 */
public class PaymentService {

	private static final String TAG = "PaymentService";

	public static final String CONFIG_PAYMENT_STORE = "HSP_PAYMENT_STORE";
	public static final String CONFIG_USE_CONFIRM_POPUP = "HSP_PAYMENT_USE_CONFIRM_POPUP";
	public static final String CONFIG_GAMBLING = "HSP_PAYMENT_GAMBLING";

	/**
	 * Set only at the end of initialize, after the login listener is registered.
	 */
	private static boolean isInitialized = false;
	/**
	 * False until initialize runs the manifest check, and false afterwards if that check fails.
	 */
	private static boolean isSuccessCheckXml = false;

	public static void initialize(final Context context) {
		Log.d(TAG, "PaymentService initialize started.");

		HSPConfiguration configuration = HSPCore.getInstance().getConfiguration();
		String storeId = getStoreId(configuration);
		CacheManager.setStoreId(storeId);
		// equalsIgnoreCase is called on the constant, so a missing item gives false instead of
		// throwing.
		CacheManager.setUseConfirmPopup(HSPConfiguration.HSP_BOOLEAN_TRUE.equalsIgnoreCase(configuration.getConfigurationItem(CONFIG_USE_CONFIRM_POPUP)));
		CacheManager.setGambling(HSPConfiguration.HSP_BOOLEAN_TRUE.equalsIgnoreCase(configuration.getConfigurationItem(CONFIG_GAMBLING)));

		isSuccessCheckXml = PaymentAndroidManifestValidator.check(context, storeId);
		Log.d(TAG, "storeId : " + storeId + ", AndroidManifest check : " + isSuccessCheckXml);

		// The listener outlives this call, so it keeps the application context rather than the
		// caller's context, which could be an Activity.
		final Context appContext = context.getApplicationContext();
		// Restoring waits for each login rather than running now.
		HSPCore.getInstance().addAfterLoginListener(new HSPCore.HSPAfterLoginListener() {
			@Override
			public void onAfterLogin() {
				Log.d(TAG, "PaymentService onAfterLogin called.");
				RestoreTransactionManager.restoreTransaction(appContext);
			}
		});

		Log.d(TAG, "PaymentService initialize ended.");
		isInitialized = true;
	}

	public static boolean isInitialized() {
		return isInitialized;
	}

	public static boolean isSuccessCheckXml() {
		return isSuccessCheckXml;
	}

	private static String getStoreId(HSPConfiguration configuration) {
		// The configured value matches a StoreId if it equals, ignoring case, either that
		// StoreId's value or its constant name. An unknown value is logged and the market code
		// decides instead.
		String store = configuration.getConfigurationItem(CONFIG_PAYMENT_STORE);
		if (store != null) {
			for (StoreId storeId : StoreId.values()) {
				if (storeId.getValue().equalsIgnoreCase(store) || storeId.name().equalsIgnoreCase(store)) {
					return storeId.getValue();
				}
			}
			Log.e(TAG, "Unknown " + CONFIG_PAYMENT_STORE + " : " + store);
		}

		// Any market code other than the three checked, null included, falls back to Google.
		String market = configuration.getMarketCode();
		if (HSPConfiguration.HSP_MARKET_KS.equalsIgnoreCase(market)) {
			return StoreId.T_STORE.getValue();
		} else if (HSPConfiguration.HSP_MARKET_KT.equalsIgnoreCase(market)) {
			return StoreId.OLLEH_MARKET.getValue();
		} else if (HSPConfiguration.HSP_MARKET_KL.equalsIgnoreCase(market)) {
			return StoreId.OZ_STORE.getValue();
		}
		return StoreId.GOOGLE_CHECKOUT.getValue();
	}

	/**
	 * @return the store action of the current store, or null when the store has none
	 */
	public static StoreAction getStoreAction() {
		// Only four store ids have a purchase class. Olleh market and OZ store, which getStoreId
		// can choose, give null here, and HSPPayment.purchase then reports an unsupported store.
		String storeId = CacheManager.getStoreId();
		if (StoreId.GOOGLE_CHECKOUT.getValue().equals(storeId)) {
			return GooglePurchase.getInstance();
		} else if (StoreId.T_STORE.getValue().equals(storeId)) {
			return TStorePurchase.getInstance();
		} else if (StoreId.SAMSUNG_APPS.getValue().equals(storeId)) {
			return SamsungAppsPurchase.getInstance();
		} else if (StoreId.TEST_STORE.getValue().equals(storeId)) {
			return TestStorePurchase.getInstance();
		}
		return null;
	}

	/**
	 * Releases all four store singletons whatever the current store is.
	 * HSPPayment.closePaymentService calls this after resetting the payment state.
	 */
	public static void releaseStoreAction() {
		GooglePurchase.releaseInstance();
		TStorePurchase.releaseInstance();
		SamsungAppsPurchase.releaseInstance();
		TestStorePurchase.releaseInstance();
	}
}
