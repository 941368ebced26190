/*
 * Stand-in for the Android Market in-app billing service interface (IMarketBillingService.aidl,
 * billing API version 1), which is not to be had here. There is no Market on this machine: any
 * binder that is not a local IMarketBillingService is answered by a service that reports
 * RESULT_BILLING_UNAVAILABLE (3) to every request.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMarketBillingService extends IInterface {

	Bundle sendBillingRequest(Bundle bundle) throws RemoteException;

	public static abstract class Stub extends Binder implements IMarketBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
		private static final int RESULT_BILLING_UNAVAILABLE = 3;

		public static IMarketBillingService asInterface(IBinder obj) {
			if (obj != null) {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				if (iin instanceof IMarketBillingService) {
					return (IMarketBillingService) iin;
				}
			}
			return new IMarketBillingService() {
				@Override
				public Bundle sendBillingRequest(Bundle bundle) {
					Bundle response = new Bundle();
					response.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
					return response;
				}

				@Override
				public IBinder asBinder() {
					return null;
				}
			};
		}
	}
}
