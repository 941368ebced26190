package com.ixrorio.hsp.payment.core;

import android.app.Activity;

/**
 * The purchase of one store.
 */
public interface StoreAction {

	boolean purchase(Activity activity);

	boolean closePaymentService();
}
