package com.ixrorio.hsp.auth.lnc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.MutexLock;
import com.ixrorio.hsp.util.SimpleJsonParser;

import java.util.List;
import java.util.Map;

/**
 * Lnc Notice 정보를 처리한다. 
 * Notice Dialog 를 발생하게 된다. 
 *
 */
final class LncNoticeManager {

	private static final String TAG = "LncNoticeManager";
	
	private static final String NOTICE_INFO_TITLE   = "noticeTitle";
	private static final String NOTICE_INFO_CONTENT = "noticeText";
	private static final String NOTICE_INFO_URL = "infoUrl";


	private final MutexLock lock = MutexLock.createLock();
	
    /**
     * LNC 공지사항을 확인한다.
     * 
     * @param activity
     *            LNC 공지 내용을 알리는 Alert Dialog를 출력하기 위해 Game Activity를 입력 받는다.
     */
	void showLncNoticeDialog(Activity activity) {
		if (activity != null) {
			Object notification = LncInfoManager.getLncNotices();
			Log.d(TAG, "showAlertDialog: " + notification);

			// The chain starts at index 0 and calls lock.unlock() once it passes the last notice.
			// The lock.lock() below runs after the first show request has been posted, so for an
			// empty list the unlock has already run before it.
			if (notification != null) {
				// The notices value is parsed as a JSON array of objects, each read by title, text
				// and optional URL, which must be strings.
				final List<Map<String, Object>> notificationList = SimpleJsonParser.json2MapList(notification.toString());

				// 가장 첫번째꺼 부터 뿌려줌...
				showAlertDialog(activity, notificationList, 0);
				// 에러가 아닌 이상 가장 마지막꺼 닫는동안 lock 걸어줌.
				lock.lock();
			}
		}
	}
	
	/**
	 * Show Alert Dialog to users. 
	 * 만일 path 에 따라 url 로 연결 되는 정보를 함께 준다. 
	 * @param activity
	 * @param notificationList
	 * @param currentNotificationIndex
	 */
	private void showAlertDialog(final Activity activity, final List<Map<String, Object>> notificationList, final int currentNotificationIndex) {
		
		// The recursion ends here: an index past the last notice releases the lock instead of
		// showing a dialog.
		if(notificationList.size() > currentNotificationIndex) {
			
			String noticeTitle = (String) notificationList.get(currentNotificationIndex).get(NOTICE_INFO_TITLE);
			String noticeContent = (String) notificationList.get(currentNotificationIndex).get(NOTICE_INFO_CONTENT);
            String alertClose = ResourceUtil.getString("hsp.common.close");
            String alertDetail = ResourceUtil.getString("hsp.common.detail");
            final String infoUrl = (String) notificationList.get(currentNotificationIndex).get(NOTICE_INFO_URL);

            Log.d(TAG, "Alert Detail :"+noticeTitle+":"+noticeContent+":"+alertClose+":"+alertDetail);
            
            
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(noticeTitle);
            builder.setMessage(noticeContent);


            builder.setNegativeButton(alertClose, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Only close or cancel advances to the next notice.
					showAlertDialog(activity, notificationList, currentNotificationIndex + 1);
				}
				
			});

            
            if (infoUrl != null) {
                builder.setPositiveButton(alertDetail, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
	                    // The same notice is shown again before the URL opens, so the user returns
	                    // to it, and the chain still needs a close or cancel to move on.
	                    showAlertDialog(activity, notificationList, currentNotificationIndex );
						Uri uri = Uri.parse(infoUrl);
						AppUtil.launchDefaultViewer(uri);
					}
                	
                });
            }
          
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
					showAlertDialog(activity, notificationList, currentNotificationIndex + 1);
					
				}
            });
            
			// The show is posted to the UI thread because this method is first entered from the
			// caller's thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builder.show();
				}
			});
			
		} else {
			//확인 자체를 Block 했으므로,,, 가장 마지막 lock 걸어 놓은 것을 풀어주면..
			lock.unlock();
		}
		
	}
	
}
