/*
 * Checks whether the running device and the app's own manifest meet the needs of a given payment
 * store. check matches the store id, then a per-store method fills a ManifestInfo with a minimum
 * SDK level and the required permissions, activities, receivers and services. checkAndroidManifest
 * then checks these in a fixed order (SDK, permissions, activities, receivers, services) and
 * returns false at the first failure. No state is shared between calls besides the TAG constant.
 */
package com.ixrorio.hsp.payment.core.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.ixrorio.hsp.payment.core.constant.StoreId;
import com.ixrorio.hsp.payment.core.model.ManifestInfo;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 결제 스토어 별로 사용하는 Manifest 구성요소 유효성을 검사해주는 클래스
 */
public class PaymentAndroidManifestValidator {
	
	private static final String TAG = "PaymentAndroidManifestValidator";
	
	/**
	 * 결제 스토어 별로 정의된 Manifest 구성요소 유효성을 검사한다.
	 */
	public static boolean check(Context context, String storeId) {
		// Stays false when storeId matches no branch, so an unrecognised store fails the check
		// instead of passing.
		boolean result = false;
		
		Log.d(TAG, "Started check : " + storeId);
		
		try {
			// Each comparison ignores case, and the first matching StoreId value decides which
			// check runs.
			if (storeId.equalsIgnoreCase(StoreId.T_STORE.getValue())) {
				result = checkTStore(context);
			} 
			else if (storeId.equalsIgnoreCase(StoreId.GOOGLE_CHECKOUT.getValue())) {
				result = checkGoogle(context);
			}
			else if (storeId.equalsIgnoreCase(StoreId.SAMSUNG_APPS.getValue())) {
				result = checkSamsungApps(context);
			}
			else if (storeId.equalsIgnoreCase(StoreId.OLLEH_MARKET.getValue())) {
				result = checkOllehMarket(context);
			}
			else if (storeId.equalsIgnoreCase(StoreId.OZ_STORE.getValue())) {
				result = checkLGU(context);
			}
			else if (storeId.equalsIgnoreCase(StoreId.TEST_STORE.getValue())) {
				// The test store passes without any manifest or device checks.
				result = true;
			}
		}
		catch (Exception e) {
			// Any exception is logged and reported as failure, including the NullPointerException
			// a null storeId raises at the first comparison.
			Log.e(TAG, "Exception : " + e.getLocalizedMessage());
			result = false;
		}
		
		return result;
	}
	
	/**
	 * T Store 결제에서 사용하는 Manifest 구성요소 유효성을 검사한다.
	 */
	private static boolean checkTStore(Context context) {
		
		/*
		 * Manifest 권한
		 */
		List<String> permissions = new ArrayList<String>();
		permissions.add(Manifest.permission.INTERNET);
		permissions.add(Manifest.permission.READ_PHONE_STATE);
		permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
		permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Given as a literal string rather than a Manifest constant, but it is checked the same
		// way as the others.
		permissions.add("android.permission.RECEIVE_SMS");
		
		/*
		 * Activities
		 */
		List<String> activities = new ArrayList<String>();
		// Full class names; checkAndroidManifest resolves each against the app's own package, so
		// both must be declared in this app's manifest.
		activities.add("com.ixrorio.hsp.payment.tstore.activity.TStoreIAPActivity");
		activities.add("com.feelingk.iap.PwdActivity");
		
		/*
		 * Receivers
		 */
		List<String> receivers = new ArrayList<String>();
		receivers.add("com.feelingk.iap.SmsReceiver");

		// Services are never set for this store; checkAndroidManifest skips any list whose getter
		// returns null.
		ManifestInfo manifestInfo = new ManifestInfo();
		manifestInfo.setStoreId(StoreId.T_STORE);
		// ECLAIR_MR1 is API level 7, so a device reporting SDK_INT 6 fails at the first step;
		// every store here uses the same minimum.
		manifestInfo.setMinSdkVersion(android.os.Build.VERSION_CODES.ECLAIR_MR1);
		manifestInfo.setPermissions(permissions);
		manifestInfo.setReceivers(receivers);
		manifestInfo.setActivities(activities);
		
		Log.d(TAG, manifestInfo.toString());

		return checkAndroidManifest(context, manifestInfo);
	}
	
	/**
	 * Google Checkout 결제에서 사용하는 Manifest 구성요소 유효성을 검사한다.
	 */
	private static boolean checkGoogle(Context context) {
		
		/*
		 * Manifest 권한
		 */
		List<String> permissions = new ArrayList<String>();
		// Google Checkout needs only the billing permission, one receiver and one service, and no
		// activities.
		permissions.add("com.android.vending.BILLING");

		/*
		 * Receivers
		 */
		List<String> receivers = new ArrayList<String>();
		receivers.add("com.ixrorio.hsp.payment.googlecheckout.receiver.BillingReceiver");
		
		/*
		 * Services
		 */
		List<String> services = new ArrayList<String>();
		services.add("com.ixrorio.hsp.payment.googlecheckout.service.BillingService");

		ManifestInfo manifestInfo = new ManifestInfo();
		manifestInfo.setStoreId(StoreId.GOOGLE_CHECKOUT);
		manifestInfo.setMinSdkVersion(android.os.Build.VERSION_CODES.ECLAIR_MR1);
		manifestInfo.setPermissions(permissions);
		manifestInfo.setReceivers(receivers);
		manifestInfo.setServices(services);
		
		Log.d(TAG, manifestInfo.toString());

		return checkAndroidManifest(context, manifestInfo);	
	}
	
	/**
	 * Samsung Apps 결제에서 사용하는 Manifest 구성요소 유효성을 검사한다.
	 */
	private static boolean checkSamsungApps(Context context) {
		
		/*
		 * Manifest 권한
		 */
		List<String> permissions = new ArrayList<String>();
		permissions.add(Manifest.permission.INTERNET);
		permissions.add(Manifest.permission.READ_PHONE_STATE);
		permissions.add(Manifest.permission.GET_ACCOUNTS);
		permissions.add(Manifest.permission.SEND_SMS);

		// Samsung Apps sets only permissions, so only the SDK and permission steps can fail for
		// this store.
		ManifestInfo manifestInfo = new ManifestInfo();
		manifestInfo.setStoreId(StoreId.SAMSUNG_APPS);
		manifestInfo.setMinSdkVersion(android.os.Build.VERSION_CODES.ECLAIR_MR1);
		manifestInfo.setPermissions(permissions);
		
		Log.d(TAG, manifestInfo.toString());

		return checkAndroidManifest(context, manifestInfo);	
	}
	
	/**
	 * Olleh Market 결제에서 사용하는 Manifest 구성요소 유효성을 검사한다.
	 */
	private static boolean checkOllehMarket(Context context) {
		
		/*
		 * Manifest 권한
		 */
		List<String> permissions = new ArrayList<String>();
		permissions.add(Manifest.permission.INTERNET);
		permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		permissions.add(Manifest.permission.READ_PHONE_STATE);
		permissions.add(Manifest.permission.GET_TASKS);

		/*
		 * Services
		 */
		List<String> services = new ArrayList<String>();
		// A class outside this app's package, but it is still looked up under the app's own
		// package name.
		services.add("com.kt.olleh.inapp.TimerService");

		/*
		 * Activities
		 */
		List<String> activities = new ArrayList<String>();
		activities.add("com.ixrorio.hsp.payment.olleh.activity.OllehMarketIAPActivity");
		
		ManifestInfo manifestInfo = new ManifestInfo();
		manifestInfo.setStoreId(StoreId.OLLEH_MARKET);
		manifestInfo.setMinSdkVersion(android.os.Build.VERSION_CODES.ECLAIR_MR1);
		manifestInfo.setPermissions(permissions);
		manifestInfo.setActivities(activities);
		manifestInfo.setServices(services);
		
		Log.d(TAG, manifestInfo.toString());

		return checkAndroidManifest(context, manifestInfo);	
	}
	
	/**
	 * LGU 결제에서 사용하는 Manifest 구성요소 유효성을 검사한다.
	 */
	private static boolean checkLGU(Context context) {
		
		/*
		 * Manifest 권한
		 */
		List<String> permissions = new ArrayList<String>();
		permissions.add(Manifest.permission.INTERNET);
		permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
		permissions.add(Manifest.permission.READ_PHONE_STATE);
		permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
		permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

		/*
		 * Activities
		 */
		List<String> activities = new ArrayList<String>();
		// Both activities must be declared, including the library's lock screen activity.
		activities.add("com.ixrorio.hsp.payment.lgu.activity.OZStoreIAPActivity");
		activities.add("com.feelingk.lguiab.manager.gui.InAppLockActivity");
		
		ManifestInfo manifestInfo = new ManifestInfo();
		manifestInfo.setStoreId(StoreId.OZ_STORE);
		manifestInfo.setMinSdkVersion(android.os.Build.VERSION_CODES.ECLAIR_MR1);
		manifestInfo.setPermissions(permissions);
		manifestInfo.setActivities(activities);
		
		Log.d(TAG, manifestInfo.toString());

		return checkAndroidManifest(context, manifestInfo);	
	}

	/**
	 * SDK 버전, 권한, Activity, Receiver, Service 순으로 Manifest 구성요소를 확인한다.
	 */
	private static boolean checkAndroidManifest(Context context, ManifestInfo manifestInfo) {

		// Unlike check, this method has no store dispatch; it only walks whatever ManifestInfo it
		// receives.
		Log.d(TAG, "Started checkAndroidManifest. StoreId : " + manifestInfo.getStoreId());
		try {
			
			/*
			 * 미니멈 스팩 확인
			 */
			Log.d(TAG,  "1. Check SDK Version");
			// Compares the device's platform level, not the app's declared targetSdkVersion,
			// against the store minimum.
			if (android.os.Build.VERSION.SDK_INT < manifestInfo.getMinSdkVersion()) {
				Log.e(TAG, "Need to use higher than SDK version " + manifestInfo.getMinSdkVersion());
				return false;
			}
			Log.d(TAG,  "   ** Check SDK Version : OK");
			
			/*
			 * 사용권한 확인
			 */
			Log.d(TAG,  "2. Check Permissions");
			List<String> permissions = manifestInfo.getPermissions();
			// A null list skips the step; an empty list also passes, since the loop never runs.
			if (permissions != null) {
				for (String permission : permissions) {
					Log.d(TAG,  "   * Check Permissions : " + permission);
					// checkCallingOrSelfPermission asks whether this app or its caller holds the
					// permission; any result other than PERMISSION_GRANTED, such as
					// PERMISSION_DENIED, stops the check at that permission.
					int result = context.checkCallingOrSelfPermission(permission);
					if (result != PackageManager.PERMISSION_GRANTED) {
						Log.e(TAG, "Not granted permission : " + permission);
						return false;
					}
				}
			}
			Log.d(TAG,  "   ** Check Permissions : OK");
			
			/*
			 * Activities 확인
			 */
			Log.d(TAG,  "3. Check Activities");
			// One PackageManager is fetched here and reused for the activity, receiver and service
			// lookups.
			PackageManager packageManager = context.getPackageManager();
			List<String> activities = manifestInfo.getActivities();
			if (activities != null) {
				for (String activity : activities) {
					Log.d(TAG,  "   * Check Activities : " + activity);
					try {
						// ComponentName(context, name) takes the package from context, so only
						// components declared in this app's manifest are found. The ActivityInfo
						// returned is discarded; only whether NameNotFoundException is thrown
						// matters.
						ComponentName componentName = new ComponentName(context, activity);
						packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
					} 
					catch (NameNotFoundException ne) {
						Log.e(TAG, "Not found Activity : " + activity);
						return false;
					}
				}
			}
			Log.d(TAG,  "   ** Check Activities : OK");

			/*
			 * Receivers 확인
			 */
			Log.d(TAG,  "4. Check Receivers");
			List<String> receivers = manifestInfo.getReceivers();
			if (receivers != null) {
				for (String receiver : receivers) {
					Log.d(TAG,  "   * Check Receivers : " + receiver);
					try {
						ComponentName componentName = new ComponentName(context, receiver);
						// Same lookup as for activities, using getReceiverInfo; a receiver missing
						// from the manifest makes the whole check false.
						packageManager.getReceiverInfo(componentName, PackageManager.GET_META_DATA);
					} 
					catch (NameNotFoundException ne) {
						Log.e(TAG, "Not found Receiver : " + receiver);
						return false;
					}
				}
			}
			Log.d(TAG,  "   ** Check Receivers : OK");
			
			/*
			 * Services 확인
			 */
			Log.d(TAG,  "5. Check Services");
			List<String> services = manifestInfo.getServices();
			if (services != null) {
				for (String service : services) {
					Log.d(TAG,  "   * Check Services : " + service);
					try {
						ComponentName componentName = new ComponentName(context, service);
						// Same lookup again with getServiceInfo; each service must be declared in
						// this app's manifest.
						packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
					} 
					catch (NameNotFoundException ne) {
						Log.e(TAG, "Not found Service : " + service);
						return false;
					}
				}
			}
			Log.d(TAG,  "   ** Check Services : OK");

			Log.d(TAG,  "Finished checkAndroidManifest. StoreId : " + manifestInfo.getStoreId());
			// Reaching here means every listed requirement passed.
			return true;
		}
		catch (Exception e) {
			// Any exception other than the per-component NameNotFoundException is logged with its
			// stack trace, and the check fails.
			Log.e(TAG, "checkAndroidManifest exception", e);
			try {
				return false;
			}
			catch (Exception ee) {}
		}
		
		return false;
	}
}
