/*
 * Turns each push library broadcast into a Message for HSPPushHandler. The Message carries a kind
 * code chosen by comparing the intent action with the library's action names, the intent extras,
 * and the application context.
 */
package com.ixrorio.hsp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ixrorio.hsp.util.Log;

public final class HSPPushReceiver extends BroadcastReceiver {

    private static final String TAG = "HSPPushReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        Log.i(TAG, "onReceive : " + action);

        // Action names are looked up reflectively on each broadcast. If a lookup fails, it yields
        // "", which matches no real action, so that branch is skipped.
        Message msg = HSPPushHandler.obtainMessage();
        // The application context outlives this receiver, whose context is only valid during
        // onReceive.
        msg.obj = context.getApplicationContext();
        if (NPushBroker.getInstance().getNPushIntentBundleKey(
                NPushBroker.RESPONSE_SUBSCRIBE_INTENT).equals(action)) {
            msg.what = HSPPushHandler.ON_SUBSCRIBE; // subscribe result

        } else if (NPushBroker.getInstance().getNPushIntentBundleKey(
                NPushBroker.RESPONSE_UNSUBSCRIBE_INTENT).equals(action)) {
            msg.what = HSPPushHandler.ON_UNSUBSCRIBE; // unsubscribe result

        } else if (NPushBroker.getInstance().getNPushIntentBundleKey(
                NPushBroker.NOTIFICATION_RECEIVE_INTENT).equals(action)) {
            msg.what = HSPPushHandler.PUSH_NOTIFICATION; // push message received

        } else {
            msg.what = 3; // unknown action
        }

        // Extras may be null when the intent carries none.
        msg.setData(intent.getExtras());

        // msg.what 은 수신 결과 종류이고, data 는 intent.getExtras() 이다.
        HSPPushHandler.sendMessage(msg);
    }
}
