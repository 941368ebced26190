/*
 * Handles push events on a static Handler. Callers take a Message from obtainMessage(), put a
 * Context in obj and the event extras in its data bundle, set what to one of the four codes and
 * pass it to sendMessage(); handleMessage then dispatches by code. A subscribe event saves the
 * device token in the default shared preferences and registers it. A notification event reads a
 * JSON payload and either hands it to the running app, or shows a toast or alert activity plus a
 * system notification. A keep-alive event restores saved launcher and app-name settings and asks
 * the broker for a keep-alive check with the saved token.
 */
package com.ixrorio.hsp.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class HSPPushHandler {
	/** Log tag string */
	private static final String TAG = "HSPPushHandler";
	
	/** Push handler message code */
	static final int PUSH_NOTIFICATION= 0;
	
	/** Push handler message code */
	static final int ON_SUBSCRIBE= 1;
	
	/** Push handler message code */
	static final int ON_UNSUBSCRIBE= 2;

	/** Push handler message code */
	static final int KEEP_ALIVE = 3;
		
	/**
	 * Extras keys shared with HSPPushActivity, which reads them back to build its dialog.
	 */
	static final String KEY_TITLE = "title";
	static final String KEY_MESSAGE = "message";
	static final String KEY_NOTIFICATION_ID = "notificationId";
	static final String KEY_FOREGROUND = "foreground";
	/**
	 * Preference key under which onSubscribe saves the device token and onKeepAlive reads it back.
	 */
	private static final String NNI_TARGET_ID = "NNI Target ID";

	/** Service id bundle key */
	private final static String SERVICE_ID = "serviceID";
	
	/** Push handler */
	private static final Handler sPushHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every case casts obj to Context, so each sender must put a Context there; KEEP_ALIVE
			// reads only the service id from the data bundle.
			switch (msg.what) {
			case PUSH_NOTIFICATION:
				onNotification((Context)msg.obj, msg.getData());
				break;
			case ON_SUBSCRIBE:
				onSubscribe((Context)msg.obj, msg.getData());
				break;
			case ON_UNSUBSCRIBE:
				onUnsubscribe((Context)msg.obj, msg.getData());
				break;
			case KEEP_ALIVE:
				onKeepAlive((Context)msg.obj,  msg.getData().getString(SERVICE_ID));
			default:
			break;
			}
		}
	};
	

	/**
	 * True only when a running process has this app's process name and foreground importance; the
	 * loop stops at the first match.
	 */
	private static boolean isForeground( final Context context) {
	    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

	    List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
	    Iterator<ActivityManager.RunningAppProcessInfo> processIterator = processList.iterator();
	    
		boolean bForeground = false;
		ApplicationInfo applicationContext = context.getApplicationInfo();
		while(processIterator.hasNext()) {
	        ActivityManager.RunningAppProcessInfo processInfo = processIterator.next();
	    	if(processInfo.processName.equals(applicationContext.processName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	    		bForeground = true;
	    		break;
	    	}
	    }
	    return bForeground;
	}
	
	private static boolean isScreenOn(final Context context) {
		PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		return powerManager.isScreenOn();
	}
		
	private static void onSubscribe(Context context, Bundle param) {
		String deviceToken = param.getString(
				NPushBroker.getInstance().getNPushIntentBundleKey("EXTRA_TARGET_ID"));			

		// The token is saved before registration so that onKeepAlive can later pass it to the
		// broker.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(NNI_TARGET_ID, deviceToken).commit();

		Log.i(TAG, "onSubscribe: " + deviceToken);
		HSPPushManager.getInstance().registerPushClient(deviceToken);
	}

	private static void onUnsubscribe(Context context, Bundle param)	{
		Log.i(TAG,  "onUnsubscribe");
	}

	private static void onNotification(Context context, Bundle param) {
		Log.i(TAG, "onNotification");
		SharedPreferences sp = context.getSharedPreferences("com.ixrorio.hsp", Context.MODE_PRIVATE);
		// Push display stays on unless the "usePush" flag in the "com.ixrorio.hsp" preferences has
		// been set to false.
		boolean usePush = sp.getBoolean("usePush", true);
		if(usePush == true) {
			String appName = HSPPushManager.getInstance().getAppName();
			if (StringUtil.isEmpty(appName)) {
				appName = AppUtil.getDefaultAppName(context);
			}
			String message = null;
			int badge = 0;
			// The id stays 0 for every push, so each new system notification cancels and replaces
			// the previous one, and the alert activity cancels that same id.
			int notificationId = 0;
			String strParam = param.getString(
					NPushBroker.getInstance().getNPushIntentBundleKey(
							"PARAM_MESSAGE"));		
	
			// A push without the message parameter shows nothing. The parameter must be JSON with
			// a "content" string and may have an integer "badge". For {"content":"Hi","badge":3},
			// message is "Hi" and badge is 3. Missing content throws JSONException, which the
			// catch below logs, so nothing is shown.
			if (null != strParam ) {
				try {
					JSONObject objParam = new JSONObject(strParam);				
					message = objParam.getString("content");
					if(objParam.has("badge")){
						badge  = objParam.getInt("badge");				
					}
	
					// With the app in the foreground and the screen on, the event goes only to the
					// app, and no toast, alert or system notification is made. Otherwise a lit
					// screen gets a centered toast and a dark screen gets the alert activity, and
					// both cases also post the system notification below.
					if(isForeground(context) && isScreenOn(context)) {
						// Notify event to foreground app if it's on screen
						HSPPushManager.getInstance().notifyPushNotificationEvent(notificationId, badge, message);
					} else {
						// Call alert activity
						final Bundle bundle = new Bundle();
						bundle.putString(KEY_TITLE, appName);
						bundle.putString(KEY_MESSAGE, message);
						bundle.putInt(KEY_NOTIFICATION_ID, notificationId);
						// Checked again at this point and carried to the alert, whose negative
						// button uses it to decide whether to send the task to the back.
						bundle.putBoolean(KEY_FOREGROUND, isForeground(context));

						if (isScreenOn(context)) {
							Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else {
							Intent pushIntent = HSPPushManager.getInstance().getDefaultAlertIntent(context);
							if ( pushIntent != null) {
								Log.i(TAG, "onNotification pushIntent is not null");
								pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
								pushIntent.putExtras(bundle);
								// FLAG_UPDATE_CURRENT replaces the extras of an earlier pending
								// intent with request code 0, so the alert shows this push's title
								// and message.
								PendingIntent pushPendingIntent = PendingIntent.getActivity(context, 0,pushIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
								try
								{
							        pushPendingIntent.send();
								}
								catch(Exception exError)
								{
									Log.e(TAG, exError.toString());
								}
							} else {
								Log.i(TAG, "onNotification pushIntent is null");
							}
						}
	
					// Notification 창을 띄워주기 위해서 알림 매니저 객체를 참조한다.
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					if(ResourceUtil.getContext() == null)
					{
						ResourceUtil.initialize(context);
					}
					
					// The app's own icon is used as the notification icon.
					int iconNum = context.getApplicationInfo().icon;
	
					// 알림 매니저를 통해 띄워줄 Notification 객체를 생성한다.
					Notification notification = new Notification(iconNum, appName, System.currentTimeMillis());
	
					// 알림창에서 클릭 시 동작시킬 Intent 객체를 생성한다. 
					Intent notificationIntent = HSPPushManager.getInstance().getLaunchIntentForPush(context);
					// Without a launch intent, no system notification is posted at all.
					if ( notificationIntent != null) {
						
						// 띄워줄 알림 창에 대한 추가 정보를 담는다. 클릭 시 action 처리를 위해..
						notificationIntent.putExtras(bundle);
						
						// 시스템에서 대기하고 있다가 notification 이 클릭되면, notificationIntent를 실행하도록 한다.
						PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						
						// 생성된 Notification 객체에 detail 정보를 설정한다.
						notification.setLatestEventInfo(context, appName, message, contentIntent);
						
						// The badge becomes the notification number. The vibrate array is a start
						// delay followed by on/off times: start at once, vibrate 100 ms, pause 200
						// ms, vibrate 200 ms. The LED is opaque green, 300 ms on and 1000 ms off,
						// and AUTO_CANCEL removes the notification when it is tapped.
						notification.defaults |= Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND;
					    notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "0");
					    
					    notification.number = badge;
					    long[] vibrate = new long[] {0, 100, 200, 200};
					    notification.vibrate = vibrate;
	
					    notification.ledARGB = 0xFF00FF00;
						notification.ledOnMS = 300;
						notification.ledOffMS = 1000;
						notification.flags |= Notification.FLAG_SHOW_LIGHTS|Notification.FLAG_AUTO_CANCEL;
	
	
						// 이전에 동일 아이디로 발생한 알림을 취소한다.
						notificationManager.cancel(notificationId); 
						
						// 알림 매니저를 통해 푸시 알림을 사용자에게 알린다.
						notificationManager.notify(notificationId, notification);
					}
					}
				} catch (Exception e) {
					// Logs JSON errors and any failure while showing the toast, alert or
					// notification; the log line below still runs.
					Log.e(TAG, e.toString());
				}
			}		
	
			Log.i(TAG, "Receive push ::" + appName + "::" + message + "::" + notificationId + "::" + isForeground(context));
		} else {
			Log.i(TAG, "Receive push but usePush :: " +usePush);
		}
	}
	
	/**
	 * The ServiceID argument is only logged; the keep-alive check uses the id saved in the
	 * "PushService" preferences.
	 */
	private static void onKeepAlive(final Context context, String ServiceID) {
		Log.i(TAG, "onKeepAlive: " + ServiceID);
		
		// initialize default launcher action setting
		HSPPushManager.getInstance().registerLauncher(context, "", false);
		
		// 저장된 푸시 서비스 설정을 스레드 풀에서 읽어 런처와 앱 이름을 등록하고 Keep Alive 를 요청한다.
		HSPThreadPoolManager.execute(new Runnable() {
			// The empty launcher action registered above gives a default setting at once, and this
			// task then replaces it with the saved action and app name off the handler thread. An
			// empty saved service id skips the check, and a token never saved by onSubscribe
			// reaches the broker as null.
			@Override
			public void run() {

				SharedPreferences sharedPref = context.getSharedPreferences("PushService", Context.MODE_PRIVATE);
				String ServiceID = sharedPref.getString("ServiceId", "");
				String LauncherAction = sharedPref.getString("LauncherAction", null);
				String AppName = sharedPref.getString("AppName", null);
				Log.i(TAG, "onKeepAlive ServiceID : " + ServiceID + " appName : " + AppName);

				HSPPushManager.getInstance().registerLauncher(context, LauncherAction, false);
				HSPPushManager.getInstance().setAppName(AppName);

				if (null != ServiceID && ServiceID.length() > 0) {
					
					final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
					final String targetID = sp.getString(NNI_TARGET_ID, null);
					
					NPushBroker.getInstance().requestCheckKeepAlive(context, ServiceID, targetID);
				
				}
			}
		});
	}

	/**
	 * Returns a Message tied to the shared handler, to be filled and passed to sendMessage().
	 */
	static Message obtainMessage() {
		return sPushHandler.obtainMessage();
	}

	/**
	 * Returns false when the handler's Looper is exiting and the message was not queued.
	 */
	static boolean sendMessage(Message msg) {
		return HSPPushHandler.sPushHandler.sendMessage(msg);
	}
}
