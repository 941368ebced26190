/*
 * Runs device checks for rooting and for cheating apps, each gated by launching-server settings
 * from LncInfoManager, and shows an alert on the UI thread when play should be blocked. detect
 * tries rooting first and checks for cheating only when rooting did not block play. The cheat
 * checker is initialized lazily on the first check by loading its pattern data through the
 * launching server, and each detected app is reported through HSPBIPService. The static checker
 * instances and the initialized flag are shared state, and the methods that touch them are
 * synchronized on the class.
 */
package com.ixrorio.hsp.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.auth.lnc.HSPLaunchingService;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.server.HSPBIPService;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;
import com.nhncorp.mobilesec.litmus.CheckGameCheatClass;
import com.nhncorp.mobilesec.litmus.CheckRootClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LitmusService {

	private final static String TAG = "LitmusService";

	/**
	 * Checker objects are created once at class load and reused by every call.
	 */
	private static CheckGameCheatClass sCheckGameCheat = new CheckGameCheatClass();
	private static CheckRootClass sCheckRoot = new CheckRootClass();

	/**
	 * Set only after initCheating succeeds; while it is false, each checkCheating call retries
	 * initialization.
	 */
	private static boolean mIsLitmusInitialized = false;

	/**
	 * Returns true when play should be blocked: the device is rooted and rooted play is not
	 * allowed, or else a cheat is found and hacked play is not allowed. The alert is shown
	 * asynchronously, so this returns before the user sees it.
	 */
	public static boolean detect(Activity activity) {
		boolean result = false;
		Log.d(TAG, "Detect Start");
		if (detectRooting(activity)) {
			Log.d(TAG, "Detect Rooting");
			result = true;
		} else if (detectCheating(activity)) {
			Log.d(TAG, "Detect Cheating");
			result = true;
		} else {
			Log.d(TAG, "No Detect");
		}
		return result;
	}

	/**
	 * rooting을 확인한다.
	 */
	private synchronized static boolean detectRooting(final Activity activity) {
		Log.i(TAG, "detectRooting()");

		// Rooting is checked only when detection is enabled; a rooted device on which rooted play
		// is allowed returns false with no alert.
		if (LncInfoManager.useRootingDetection() && checkRooting()) {
			if (LncInfoManager.isPlayableOnRootedPhone() == false) {
				String title = ResourceUtil.getString("hsp.common.alert.title");
				String message = ResourceUtil.getString("hsp.lnc.status.alert.find.rooting");
				String buttonName = ResourceUtil.getString("hsp.common.close");

				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				// The user can leave this alert only through the close button, which just
				// dismisses it.
				builder.setCancelable(false);

				// The builder is prepared on the calling thread but shown through runOnUiThread,
				// so this method can be called from a background thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						builder.show();
					}
				});
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	private synchronized static boolean detectCheating(final Activity activity) {
		Log.i(TAG, "detectCheating()");

		// Because of short-circuit order, checkCheating, with its initialization and reporting,
		// runs only when hacking detection is on, and the playable flag is read only after a
		// detection.
		if (LncInfoManager.useHackingDetection() && checkCheating() && LncInfoManager.isPlayableOnHackedPhone() == false) {
			String title = ResourceUtil.getString("hsp.common.alert.title");
			String message = ResourceUtil.getString("hsp.lnc.status.alert.find.cheating");
			String buttonName = ResourceUtil.getString("hsp.common.close");

			// Unlike the rooting alert, this one is not set uncancelable, so the back key can also
			// dismiss it.
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builder.show();
				}
			});
			return true;
		} else {
			return false;
		}
	}

	/**
	 * rooting유무를 확인한다.
	 */
	public synchronized static boolean checkRooting() {
		boolean result = false;
		try {
			// Any exception from the root checker is logged and treated as not rooted.
			result = sCheckRoot.CheckRoot();
			Log.i(TAG, "checkRooting: " + result);
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		}
		return result;
	}

	/**
	 * 해킹유무를 확인한다.
	 */
	public synchronized static boolean checkCheating() {
		boolean result = false;
		try {
			if (mIsLitmusInitialized == false) {
				if (!initCheating()) {
					// A failed initialization reports no cheating and leaves the flag unset, so
					// the next call tries again.
					return false;
				}

				mIsLitmusInitialized = true;
			}

			Bundle cheatings = sCheckGameCheat.CheckGameCheat();
			Log.i(TAG, "checkCheating: " + cheatings);
			// Any non-null bundle counts as a detection; an error while reporting its entries is
			// logged and does not change the true result.
			if (cheatings != null) {
				result = true;
				try {
					// 탐지된 application의 이름 List
					List<String> applicationList = (List<String>) cheatings.get("AppName");

					// 탐지된 application의 pkg List
					List<String> pkgList = (List<String>) cheatings.get("PackageName");

					// 탐지된 application의 md5 List
					List<String> md5List = (List<String>) cheatings.get("MD5");

					// The three lists are read in parallel by one index, so the i-th app name
					// pairs with the i-th MD5 and package. Each app becomes one "litmus" report
					// carrying the current time, the locale, the checker version and the pattern
					// version.
					int index = 0;
					for (String name : applicationList) {
						Map<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("ocr_dt", CalendarUtil.getCurrentDateTimeString14());
						paramMap.put("md5", md5List.get(index));
						paramMap.put("app", name);
						paramMap.put("nat_cd", HSPCore.getInstance().getConfiguration().getLocale());
						paramMap.put("litmus_ver", Integer.toString(sCheckRoot.getVersion()));
						paramMap.put("pat_ver", LncInfoManager.getLitmusVersion());
						paramMap.put("pkg", pkgList.get(index));

						HSPBIPService.requestGameMetaInfo("litmus", paramMap, null);
						index++;
					}

				} catch (Exception e) {
					Log.e(TAG, e.toString(), e);
				}

			}
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		}
		return result;
	}

	/**
	 * 해킹라이브러를 초기화한다.
	 */
	private synchronized static boolean initCheating() {

		boolean result = false;

		// Uses cached launching info if it exists and otherwise forces a fetch, because both the
		// pattern version and the launching address come from it.
		if (LncInfoManager.isExistLaunchingInfo() || HSPLaunchingService.getLaunchingInfoMap(true)) {
			String litmusVersion = LncInfoManager.getLitmusVersion();
			if (litmusVersion != null) {
				String address = HSPCore.getInstance().getConfiguration().getAddressLaunching();
				// The pattern update URL is the launching address followed by a getUserData query
				// for the LITMUS group and the pattern version.
				String updateUrl = address + "getUserData?groupId=LITMUS&dataId=" + litmusVersion;
				Log.v(TAG, "detectCheating> updateUrl: " + updateUrl);

				int initResult = sCheckGameCheat.init(ResourceUtil.getContext(), updateUrl);
				if (initResult == 2) {
					Log.d(TAG, "CheckGameCheatClass.init: pattern update success");
				} else if (initResult == 1) {
					Log.i(TAG, "CheckGameCheatClass.init: pattern update failed but load success");
				} else if (initResult == 0) {
					// 패턴파일 업데이트 실패와 패턴파일 로드 실패 이다.
					Log.e(TAG, "CheckGameCheatClass.init: pattern update & load failed");
				} else {
					Log.e(TAG, "CheckGameCheatClass.init: invalid result: " + initResult);
				}
				// According to the logs above, 2 and 1 both mean the patterns loaded, so any
				// positive result counts as success; 0 and negative results fail.
				if (initResult > 0) {
					result = true;
				}
			} else {
				Log.e(TAG, "Lnc Litmus Version is not setting");
			}
		}
		return result;
	}
}
