/*
 * Answers device queries through the shared context from ResourceUtil: the line-1 phone number
 * from the telephony service, whether external storage is mounted, and whether the media store
 * lists any external images.
 */
package com.ixrorio.hsp.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.ixrorio.hsp.ui.ResourceUtil;

/**
 * 장치 정보 관련 유틸리티
 *
 */
public final class DeviceInfoUtil
{
	private static final String TAG = "DeviceInfoUtil";
	
	/**
     * 휴대폰 번호를 문자열로 반환 
     */
	public static String getPhoneNumber() {
		String phoneNumber;
		// Any exception from the context or the telephony lookup is logged and turned into a null
		// return.
		try {
			TelephonyManager telManager = (TelephonyManager)ResourceUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = telManager.getLine1Number();
		} catch (Exception e) {
			Log.e(TAG, "getPhoneNumber Error ", e);
			phoneNumber = null;
		}
		return phoneNumber;
	}
	
	public static boolean isSdcardUsable() {
		return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
	}

    /**
     * 이미지가 존재하는지 확인
     */
    public static boolean hasImages() {
        boolean result = false;
        Cursor cursor = queryAllImagesOnMediaStore();
        // A null cursor from the resolver counts as no images; a non-null cursor is closed in
        // finally even if getCount throws.
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0) {
                    result = true;
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    private static Cursor queryAllImagesOnMediaStore() {
        Context context = ResourceUtil.getContext();
        ContentResolver cr = context.getContentResolver();
        return cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
    }
}
