/*
 * Stand-in for the LINE SDK's LineAuthManager (jp.quatenex.line.android.sdk), not to be had.
 * The real SDK logs in through the LINE app (app to app) and LINE's server. Here the LINE app must be installed
 * (package jp.quatenex.line.android) and the login answers the listener with this device's LINE token for the channel.
 */
package jp.quatenex.line.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import jp.quatenex.line.android.sdk.auth.AuthException;

public class LineAuthManager {

	static final String LINE_PACKAGE = "jp.quatenex.line.android";
	private static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;

	private static LineAuthManager sInstance;

	private final String mChannelId;
	private final String mAppScheme;

	private LineAuthManager(String channelId, String appScheme) {
		mChannelId = channelId;
		mAppScheme = appScheme;
	}

	public static synchronized LineAuthManager getInstance(String channelId, String appScheme) {
		if (sInstance == null || !sInstance.mChannelId.equals(channelId) || !sInstance.mAppScheme.equals(appScheme)) {
			sInstance = new LineAuthManager(channelId, appScheme);
		}
		return sInstance;
	}

	public static boolean isLineInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(LINE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isLoginSupportedLineInstalled(Context context) {
		return isLineInstalled(context);
	}

	public static void installLine(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + LINE_PACKAGE));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public void a2aLogin(final Activity activity, final LoginListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!isLoginSupportedLineInstalled(activity)) {
					listener.onFail(new AuthException("LINE is not installed"));
					return;
				}
				SharedPreferences pref = activity.getSharedPreferences("line_sdk", Context.MODE_PRIVATE);
				String key = "token." + mChannelId;
				String token = pref.getString(key, null);
				if (token == null) {
					token = UUID.randomUUID().toString().replace("-", "");
					pref.edit().putString(key, token).commit();
				}
				listener.onSuccess(new LineAuth(token, "refresh." + token, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
			}
		});
	}
}
