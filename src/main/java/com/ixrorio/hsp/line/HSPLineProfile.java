/*
 * Holds one LINE friend's profile, built by HSPLine from each friend entry in a successful
 * friend-list reply. The getters return null, or -1 for the member number, whenever the service
 * domain is not a LINE game. The photo field keeps a JSON string, and getPhotoUrl parses it again
 * on each call.
 */
package com.ixrorio.hsp.line;

import android.text.TextUtils;

import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.util.Log;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Line MID, display name, picture URL, member number 정보를 담은 클래스 <br>
 */
public final class HSPLineProfile {

	private static final String TAG = "HSPLineProfile";

	/**
	 * Keys for the full-size and thumbnail URLs inside the stored photo JSON object.
	 */
	private static final String PHOTO_URL_KEY = "pho";
	private static final String THUMBNAIL_PHOTO_URL_KEY = "thm";

	private final String mDisplayName;
	private final String mMid;
	private final String mPhotoUrl;
	private final long mMemberNo;

	HSPLineProfile(String displayName, String mid, String photoUrl, 
			long memberNo) {
		mDisplayName = displayName;
		mMid = mid;
		mPhotoUrl = photoUrl;
		mMemberNo = memberNo;
	}

	public String getDisplayName() {
		if (!HSPServiceDomain.isLineGame()) {
			Log.e(TAG, "Unsupported service domain : " + HSPServiceDomain.getServiceDomain());
			return null;
		}
		return mDisplayName;
	}

	public String getMid() {
		if (!HSPServiceDomain.isLineGame()) {
			Log.e(TAG, "Unsupported service domain : " + HSPServiceDomain.getServiceDomain());
			return null;
		}
		return mMid;
	}

	/**
	 * 사진 URL 정보가 JSON 문자열로 저장되어 있기 때문에 isThumbnail 파라미터로 원본/썸네일 URL을 선택한다.
	 */
	public String getPhotoUrl(boolean isThumbnail) {
		if (!HSPServiceDomain.isLineGame()) {
			Log.e(TAG, "Unsupported service domain : " + HSPServiceDomain.getServiceDomain());
			return null;
		}
		// An empty or null photo string returns null before any JSON parsing.
		if (TextUtils.isEmpty(mPhotoUrl)) {
			Log.i(TAG, "getPhotoUrl(" + isThumbnail + ") returns null(null data)");
			return null;
		}
		// JSONValue.parse yields a non-JSONObject, such as null, for text that is not a JSON
		// object, so that case falls through to the final null.
		Object json = JSONValue.parse(mPhotoUrl);
		if (json instanceof JSONObject) {
			String url = null;
			if (isThumbnail) {
				// A key missing from the object gives null here.
				url = (String) ((JSONObject)json).get(THUMBNAIL_PHOTO_URL_KEY);
			} else {
				url = (String) ((JSONObject)json).get(PHOTO_URL_KEY);				
			}
			Log.v(TAG, "getPhotoUrl(" + isThumbnail + ") returns " + url);
			return url;
		}
		Log.i(TAG, "getPhotoUrl(" + isThumbnail + ") returns null(invaid data)");
		return null;
	}

	public long getMemberNo() {
		if (!HSPServiceDomain.isLineGame()) {
			Log.e(TAG, "Unsupported service domain : " + HSPServiceDomain.getServiceDomain());
			return -1;
		}
		return mMemberNo;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HSPLineProfile [displayName=");
		builder.append(mDisplayName);
		builder.append(", MID=");
		builder.append(mMid);
		builder.append(", PhotoUrl=");
		// Name, MID and member number are printed from the raw fields, but the photo URLs go
		// through getPhotoUrl, so outside a LINE game domain they print as null.
		builder.append(getPhotoUrl(false));
		builder.append(", ThumbnailPhotoUrl=");
		builder.append(getPhotoUrl(true));
		builder.append(", MemberNo=");
		builder.append(mMemberNo);
		builder.append("]");
		return builder.toString();
	}

}
