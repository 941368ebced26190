/*
 * Decides whether the current launching state needs a blocking alert before login, and returns
 * whether login may go on. checkLncState reads the state and the loginable flag and asks isShowUi
 * whether anything must be shown. If so, it builds a non-cancelable dialog with getLncStateDialog,
 * shows it on the UI thread and blocks the calling thread on a MutexLock. Every button listener
 * releases that lock, and the "update now" buttons first clear mLoginable, which is the value
 * checkLncState returns. The lock and mLoginable are shared between the calling thread and the
 * UI-thread listeners.
 */
package com.ixrorio.hsp.auth.lnc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.MutexLock;
import com.ixrorio.hsp.util.TimestampUtil;

public final class LncStateManager {
	public final static String TAG = "LncStateManager";

	/**
	 * Taken by the thread in checkLncState and released from the dialog's button listeners, each
	 * of which calls unlock once.
	 */
	private final MutexLock lock = MutexLock.createLock();

	/**
	 * Result of the latest checkLncState call: seeded from LncInfoManager.isLoginable() and set to
	 * false by either "update now" button before it unlocks.
	 */
	private boolean mLoginable;
	
	/**
	 * Package-private, so instances are created only from this package.
	 */
	LncStateManager() {

	}

	/**
	 * Call this from a background thread: the dialog listeners run on the UI thread and are what
	 * release the lock. When no dialog is needed it returns LncInfoManager.isLoginable() without
	 * blocking.
	 */
	boolean checkLncState(final Activity activity) {
		Log.d(TAG, "showLncStateDialog: " + activity);
		
		HSPServiceProperties.HSPLaunchingState state = HSPCore.getInstance().getServiceProperties().getLaunchingState();
		
		// Read before deciding about the dialog, so both the no-dialog path and the dialog path
		// start from LncInfoManager's value.
		mLoginable = LncInfoManager.isLoginable();
				
		if(isShowUi(state)) {			
			final AlertDialog.Builder builder = getLncStateDialog(activity, state);
			if (builder != null) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Log.d(TAG, "lnc state alert show");
						builder.show();
					}
				});

				// blocks until a dialog button releases the lock
				lock.lock();
			}
		}

		return mLoginable;
	}
	
	/**
	 * Returns false for OK, the version-check setting for a failed client version, a once-per-date
	 * check for a newer version, and the maintenance setting for every other state, including
	 * inspection, blocked-device and unmatched states.
	 */
	private boolean isShowUi(HSPServiceProperties.HSPLaunchingState state) {
		
		if( state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_OK ) {
			return false;
		}
		if( state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL ) {
			return HSPCore.getInstance().getConfiguration().isShowUiVersionCheck();
		} 
		
		// Example: if the saved stamp equals the current date string, the result is false and no
		// dialog appears. If they differ, the stamp is rewritten and the result is true, so a
		// second call with the same date returns false.
		if( state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST ) {
			if( HSPCore.getInstance().getConfiguration().isShowUiVersionCheck() == true ) {
				String prevDate = TimestampUtil.loadLncVersionUpdateTimeStamp();
				String currentDate = CalendarUtil.getCurrentDateString8();
				Log.d(TAG, "VERSION UPDATE CHECK: prev="+prevDate+",current="+currentDate);
				// Also covers a missing saved stamp, since equals returns false for null and the
				// dialog is then shown.
				if( !currentDate.equals(prevDate) ) {
					TimestampUtil.saveLncVersionUpdateTimeStamp();
					return true;
				}
			}
			return false;
		}
		
		return HSPCore.getInstance().getConfiguration().isShowUiMaintenance();
	}

	/**
	 * Each branch sets the title, message and buttons for one group of states. The message is
	 * LncInfoManager's state message when it is non-null, otherwise a resource string keyed
	 * "hsp.lnc.status.alert." plus state.toString(). Every listener calls lock.unlock(), since
	 * that is what returns control to checkLncState.
	 */
	private AlertDialog.Builder getLncStateDialog(Activity activity, final HSPServiceProperties.HSPLaunchingState state) {
		Log.d(TAG, "getLncStateDialog: " + state);

		String stateMessage = LncInfoManager.getStateMessage();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if(state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL) {
			builder.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
			// Example: with no state message for GAME_INFO_FAIL, the key is
			// "hsp.lnc.status.alert." followed by that state's toString().
			builder.setMessage(stateMessage != null ? stateMessage : ResourceUtil.getString("hsp.lnc.status.alert." + state.toString())); 
			builder.setPositiveButton(ResourceUtil.getString("hsp.common.alert.positive.button"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							lock.unlock();
							dialog.dismiss();
						}
					});
			
		} else if (state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL ) {
			builder.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
			builder.setMessage(stateMessage != null ? stateMessage : ResourceUtil.getString("hsp.lnc.status.alert." + state.toString())); 
			builder.setPositiveButton(ResourceUtil.getString("hsp.lnc.status.alert.update.now"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Cleared before unlocking, because checkLncState returns as soon as
							// the lock is released and must then report login as not allowed. The
							// download URL then opens in the default viewer.
							mLoginable = false;
							lock.unlock();
							Uri uri = Uri.parse(LncInfoManager.getDownloadUrl());
							AppUtil.launchDefaultViewer(uri);
						}
					});
			
		} else if (state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST ) {
			builder.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
			builder.setMessage(stateMessage != null ? stateMessage : ResourceUtil.getString("hsp.lnc.status.alert." + state.toString())); 
			// "Later" releases the caller with mLoginable unchanged, so the earlier loginable
			// value is returned.
			builder.setPositiveButton(ResourceUtil.getString("hsp.lnc.status.alert.later"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							lock.unlock();
							dialog.dismiss();
						}
					});
			
			// Behaves like the update button of the failed-version dialog: clears mLoginable,
			// unlocks, then opens the download URL.
			builder.setNegativeButton(ResourceUtil.getString("hsp.lnc.status.alert.update.now"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							mLoginable = false;
							lock.unlock();
							Uri uri = Uri.parse(LncInfoManager.getDownloadUrl());
							AppUtil.launchDefaultViewer(uri);
						}
					});
		} else if(state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION
				|| state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION
				|| state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION
				) {
			builder.setTitle(ResourceUtil.getString("hsp.lnc.status.alert.guide.check"));
			// Only for platform inspection does the fallback key gain ".playable" or
			// ".not.playable", chosen by LncInfoManager.isPlayable(). The other two inspection
			// states use the plain key.
			builder.setMessage(stateMessage != null ? stateMessage : ResourceUtil.getString("hsp.lnc.status.alert." + state.toString() + ( (state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION) ? (LncInfoManager.isPlayable() ? ".playable" : ".not.playable") : "") )); 
			builder.setPositiveButton(ResourceUtil.getString("hsp.common.detail"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Unlocks first, then opens the maintenance info URL in the webview
							// screen with "_gnbShow" set to "false". mLoginable keeps the value
							// read earlier.
							lock.unlock();
							HSPUiUri uri = HSPUiFactory.getUiUri("webview");
							uri.setParameter("weburl", LncInfoManager.getMaintenanceInfoUrl());
							uri.setParameter("_gnbShow", "false");
							HSPUiLauncher.getInstance().launch(uri);
						}
					});
			
			builder.setNegativeButton(ResourceUtil.getString("hsp.common.close"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							lock.unlock();
							dialog.dismiss();
						}
					});
			
		} else if(state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_RESOURCE_UPDATE_FAIL) {
			builder.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
			builder.setMessage(stateMessage != null ? stateMessage : ResourceUtil.getString("hsp.lnc.status.alert." + state.toString())); 
			
			builder.setPositiveButton(ResourceUtil.getString("hsp.common.close"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							lock.unlock();
							dialog.dismiss();
						}
					});
		} else if (state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_BLOCKED_DEVICE
				|| state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE
				|| state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR ) {
			builder.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
			builder.setMessage(stateMessage != null ? stateMessage : ResourceUtil.getString("hsp.lnc.status.alert." + state.toString())); 
			builder.setPositiveButton(ResourceUtil.getString("hsp.common.alert.positive.button"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							lock.unlock();
							dialog.dismiss();
						}
					});
		} else if (state == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_SERVICE_CLOSED ) {
			builder.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
			builder.setMessage(stateMessage != null ? stateMessage : ResourceUtil.getString("hsp.lnc.status.alert." + state.toString())); 
			builder.setPositiveButton(ResourceUtil.getString("hsp.common.alert.positive.button"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							lock.unlock();
				    		 // Releases the caller, then ends the app's own process through its
				    		 // pid.
				    		 android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
		}else {
			// A state matched by no branch gets a message built from the "hsp.lnc.status.alert.99"
			// string plus state.toString(), and LncInfoManager's message is ignored.
			Log.e(TAG, "Unknown Launching State: " + state);
			builder.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
			builder.setMessage(ResourceUtil.getString("hsp.lnc.status.alert.99") + " : " + state.toString());
			
			builder.setPositiveButton(ResourceUtil.getString("hsp.common.alert.positive.button"), 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							lock.unlock();
							dialog.dismiss();
						}
					});
		}
		
		// With cancel disabled, the back key cannot close the dialog, so only a button press, and
		// with it an unlock, ends it; otherwise the caller would stay blocked.
		builder.setCancelable(false);

		return builder;
	}
}
