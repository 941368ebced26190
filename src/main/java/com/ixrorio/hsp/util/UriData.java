package com.ixrorio.hsp.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * HSP를 실행하기 위한 URI 문자열을 Parse하여 URI의 세부모듈을 담고 있다.<br/>
 * Parse할 수 없는 String의 경우 null이 리턴된다. <br>
 */
public final class UriData {
	private static final String TAG = "UriData";
	
	private final Map<String, String> mParameter = new HashMap<String, String>();
	private URI mUri;
	
	/**
	 * Keys are stored lower-cased so lookups ignore case. When a key repeats, the last value wins.
	 */
	private UriData(String uriString) throws URISyntaxException {
		Log.v(TAG, "URI String = " + uriString);
		mUri = new URI(uriString);
		Log.v(TAG, "URI scheme: " + mUri.getScheme());
		Log.v(TAG, "URI action: " + mUri.getAuthority());
		
		try {
			List<NameValuePair> paramPair = URLEncodedUtils.parse(mUri, "UTF-8");
			Log.v(TAG, "URI param: " + paramPair);
			for (NameValuePair pair : paramPair) {
				mParameter.put(pair.getName().toLowerCase(), pair.getValue());
			}
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "URI String is not url encoded");
			int paramDelimIndex = uriString.indexOf("?");
			
			if (paramDelimIndex != -1) {
				String paramString = uriString.substring(paramDelimIndex + 1, uriString.length());
				int startIndex = 0;
				int delimIndex;
				// After the last "&" the loop runs once more to take the trailing item, e.g.
				// "a=1&b=2" gives "a=1", then "b=2".
				do {
					delimIndex = paramString.indexOf("&", startIndex);
					String paramItemString = null;
					if (delimIndex == -1) {
						paramItemString = paramString.substring(startIndex, paramString.length());
					} else {
						paramItemString = paramString.substring(startIndex, delimIndex);
						startIndex = delimIndex + 1;
					}
					setParameter(paramItemString);
				} while (delimIndex != -1);
			}
		}
		
	}
	
	/**
	 * Returns null for a null string or for any exception while parsing; the exception is only
	 * logged.
	 */
	public static UriData createUriData(String uriString) {
		UriData uriData = null;
		if (uriString != null) {
			try {
				uriData = new UriData(uriString);
			} catch (Exception ex) {
				Log.d(TAG, ex.toString(), ex);
			}
		}
		return uriData;
	}
	
	/**
	 * An item without "=" throws here, and createUriData then returns null.
	 */
	private void setParameter(String paramString) {
		int delimIndex = paramString.indexOf("=");
		String key = paramString.substring(0, delimIndex);
		String value = paramString.substring(delimIndex + 1, paramString.length());
		Log.v(TAG, "URI param: " + key + "=" + value);
		mParameter.put(key.toLowerCase(), value);
	}
	
	/**
	 * URI 스키마 이름 반환.
	 * @return URI 스키마 이름
	 */
	public String getScheme() {
		return mUri.getScheme().toUpperCase();
	}
	
	/**
	 * URI 액션 이름 반환.
	 * @return URI 액션 이름
	 */
	public String getAction() {
		return mUri.getAuthority();
	}
	
	/**
	 * URI 파라미터 값 반환.
	 * @param key URI 파라미터 키
	 * @return URI 파라미터 값
	 */
	public String getParameter(String key) {
		if (key == null) {
			return null;
		}
		return mParameter.get(key.toLowerCase());
	}

	/**
	 * URI 파라미터 값들을 반환
	 * @return URI 파라미터 값들
	 */
	public Map<String, String> getParameter() {
		// Returns the internal map itself, so changes made by a caller show up in later
		// getParameter(key) calls.
		return mParameter;
	}
	
	@Override
	public String toString() {
		return mUri + "?" + mParameter;
	}
}
