/*
 * Answers connectivity questions from the active network reported by ConnectivityManager, and
 * reads the operator name through DeviceInfoUtil.
 */
package com.ixrorio.hsp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hspls.util.DeviceInfoUtil;

/**
 * 네트워크 상태 정보
 *
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	/**
	 * 통신사 이름
	 */
	public static String getNetworkOperatorName() {
		return DeviceInfoUtil.getOperatorName(ResourceUtil.getContext());
	}

	public static boolean isWifiConnected() {
		NetworkInfo info = getActiveNetworkInfo();
		// Wi-Fi counts only when the active network is both connected and of TYPE_WIFI, so a
		// connected mobile network gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isNetworkConnected() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private static NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager conn = (ConnectivityManager) ResourceUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service yields null, which both checks treat as not connected.
		return (conn != null) ? conn.getActiveNetworkInfo() : null;
	}
}
