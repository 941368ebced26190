/*
 * Shows a long, bottom-aligned toast built from the "hsp_auth_bridge_toast" layout, whose tagged
 * text view shows "hsp.auth.description.main" formatted with the member's nickname.
 */
package com.ixrorio.hsp.auth.login;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrorio.hsp.ui.ResourceUtil;

class BridgeToast {

	private BridgeToast() { }

	static void showToast(final Activity activity) {
		if( activity == null ) {
			return ;
		}
		final String nickname = HSPSilosService.getMemberNickname();
		// Shows no toast when either the activity or the nickname is null; the nickname is read on
		// the calling thread before the work is posted to the UI thread.
		if( nickname == null ) {
			return ;
		}
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				Toast toast = new Toast(activity);
				View toastView = ResourceUtil.getLayout("hsp_auth_bridge_toast");
				
				TextView textView = (TextView)toastView.findViewWithTag("hsp.auth.bridge.toast.description");
				textView.setText( ResourceUtil.getString("hsp.auth.description.main", nickname) );
				
				toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 13);
				toast.setView(toastView);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
			}
		});
	}
	
}
