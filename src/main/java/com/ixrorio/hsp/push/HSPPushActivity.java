/*
 * Shows a push message as an alert dialog that can appear over the lock screen. On the first
 * onResume it disables the keyguard and takes a screen-waking wake lock; only a later onResume
 * shows the dialog built from the launching intent's extras. Once the dialog stage is reached,
 * onPause releases those locks, and if the alert is still open it also dismisses it and finishes
 * the activity; onDestroy releases anything still held. The positive button opens the app's launch
 * activity with the push extras, and the negative button just closes the alert.
 */
package com.ixrorio.hsp.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

/**
 * Activity for Push Alert.
 */
public final class HSPPushActivity extends Activity {
	private static final String TAG = "HSPPushActivity";

	private KeyguardManager.KeyguardLock mKeyguardLock;
	private PowerManager.WakeLock mWakeLock;
	/**
	 * False until the first onResume has taken the locks; it decides whether onResume takes them
	 * or shows the dialog.
	 */
	private boolean mIsFinishScreenOn = false;
	/**
	 * Set when the dialog is shown, so onPause releases the wake lock and keyguard lock only from
	 * then on.
	 */
	private boolean mLockScreenAtPause = false;
	/**
	 * Non-null only while the alert is open. onPause uses it to tell an interrupted alert, which
	 * it dismisses and finishes, from one already closed by a button.
	 */
	private AlertDialog mPushAlert;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		// Window management
		final Window window = getWindow();
		
		// Enable to show over keyguard(lockscreen) 
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	}

	public void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
	}

	public void onRestart() {
		super.onRestart();
		Log.i(TAG, "onRestart");
	}

	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		if(mIsFinishScreenOn == false)
		{
			KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
			mKeyguardLock = km.newKeyguardLock(TAG);
			mKeyguardLock.disableKeyguard();
			
			PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken, instead of only
			// keeping an already-lit screen on.
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
			mWakeLock.acquire();
			
			mIsFinishScreenOn = true;
		}
		else
		{
			mLockScreenAtPause = true;
			Bundle bundle = (Bundle)(getIntent().getExtras().clone());
			showDialog(bundle);
		}
		
	}

	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
		if(mLockScreenAtPause) {
			if (mWakeLock != null) {
				if(mWakeLock.isHeld()) {
					mWakeLock.release();
				}
			}
			if (mKeyguardLock != null) {
				mKeyguardLock.reenableKeyguard();
				mKeyguardLock = null;
			}
		}
		if (null != mPushAlert) {
			mPushAlert.dismiss();
			mPushAlert = null;
			finish();
		}
	}

	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
			mKeyguardLock = null;
		}
	}
	
	private void showDialog(final Bundle bundle)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(bundle.getString(HSPPushHandler.KEY_TITLE));

		builder.setMessage(bundle.getString(HSPPushHandler.KEY_MESSAGE));
		
		
		builder.setPositiveButton(ResourceUtil.getString("hsp.common.alert.positive.button"), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
				// Removes the system notification posted for this push, using the id carried in
				// the extras.
				mNotificationManager.cancel(bundle.getInt(HSPPushHandler.KEY_NOTIFICATION_ID));
						
				Intent intent = new Intent(getPackageManager().getLaunchIntentForPackage(getPackageName()));

				int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP;

				// CLEAR_TOP with SINGLE_TOP brings an existing launch activity to the front with
				// the push extras instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | flag);

				// add bundle data to intent, put extra data into intent.
				intent.putExtras(bundle);

				startActivity(intent);
				// Cleared before dismiss and finish so a following onPause does not dismiss and
				// finish a second time.
				mPushAlert = null;
				dialog.dismiss();
				finish();
			}			
		});
		
		builder.setNegativeButton(ResourceUtil.getString("hsp.common.alert.negative.button"), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				// A missing foreground flag counts as true, so the task is sent to the back only
				// when the push arrived while the app was not in the foreground.
				if(bundle.getBoolean(HSPPushHandler.KEY_FOREGROUND, true) == false)
					moveTaskToBack(true);
				mPushAlert = null;
				dialog.dismiss();
				finish();
			}
		});

		mPushAlert = builder.show();
	}

}
