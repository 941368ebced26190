/*
 * Stand-in for the SMS receiver of the T store in-app purchase library (IAPLib),
 * named in the AndroidManifest; it ignores every message.
 */
package com.feelingk.iap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
