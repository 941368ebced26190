/*
 * Reads NPush update XML from one input stream in one of two modes. parseXmlUrl picks the
 * service.xml URL for an operator out of services_list.xml, and parse pulls the library URL, MD5
 * and update interval out of service.xml. Results come back through the getters, and failures set
 * an error message. Both modes consume the stream, so an instance serves one document.
 */
package jp.quatenex.android.npush.upgrade;

import android.util.Pair;
import android.util.Xml;

import java.io.InputStream;

import jp.quatenex.android.npush.common.Logger;

import org.xmlpull.v1.XmlPullParser;

/**
 * NPushライブラリ更新用XMLの解析.
 * <p>
 * services_list.xml : 通信事業者(mcc, mnc)ごとのservice.xmlのURL
 * <pre>
 * &lt;services&gt;
 *   &lt;service mcc="440" mnc="10" url="http://.../service.xml"/&gt;
 * &lt;/services&gt;
 * </pre>
 * service.xml : ライブラリのURL、MD5、更新間隔(時間)
 * <pre>
 * &lt;service&gt;
 *   &lt;library&gt;http://.../npush_classes.zip&lt;/library&gt;
 *   &lt;md5&gt;...&lt;/md5&gt;
 *   &lt;interval&gt;24&lt;/interval&gt;
 * &lt;/service&gt;
 * </pre>
 */
class NPushXmlUpdateParser {

	private final InputStream mInputStream;

	private String mXmlUrl;
	private String mMd5Checksum;
	private String mLibraryUrl;
	/**
	 * Kept when service.xml has no interval element.
	 */
	private int mUpgradeInterval = NPushUpgradeManager.DEFAULT_UPGRADE_INTERVAL_IN_HOUR;
	private String mErrorMessage;

	NPushXmlUpdateParser(InputStream inputStream) {
		mInputStream = inputStream;
	}

	/**
	 * services_list.xmlから通信事業者に合うservice.xmlのURLを探す.
	 */
	boolean parseXmlUrl(Pair<String, String> mccMnc) {
		// A null operator pair fails before the stream is read.
		if (mccMnc == null) {
			mErrorMessage = "no operator";
			return false;
		}
		try {
			XmlPullParser parser = newParser();
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				// Both attributes must match exactly: with mcc 440 and mnc 10, only a service
				// element carrying those two values is taken, and the first such element wins.
				if (type == XmlPullParser.START_TAG && "service".equals(parser.getName())
						&& mccMnc.first.equals(parser.getAttributeValue(null, "mcc"))
						&& mccMnc.second.equals(parser.getAttributeValue(null, "mnc"))) {
					mXmlUrl = parser.getAttributeValue(null, "url");
					// A matching element without url returns false and leaves the error message
					// unset.
					return mXmlUrl != null;
				}
			}
			mErrorMessage = "no service for " + mccMnc.first + "/" + mccMnc.second;
		} catch (Exception e) {
			Logger.e(e);
			mErrorMessage = String.valueOf(e);
		}
		return false;
	}

	/**
	 * service.xmlを解析する. ライブラリのURLとMD5があれば成功.
	 */
	boolean parse() {
		try {
			XmlPullParser parser = newParser();
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if ("library".equals(name)) {
					mLibraryUrl = parser.nextText().trim();
				} else if ("md5".equals(name)) {
					mMd5Checksum = parser.nextText().trim();
				} else if ("interval".equals(name)) {
					// A non-numeric interval throws and fails the whole parse, even when library
					// and md5 were already read.
					mUpgradeInterval = Integer.parseInt(parser.nextText().trim());
				}
			}
		} catch (Exception e) {
			Logger.e(e);
			mErrorMessage = String.valueOf(e);
			return false;
		}
		// library and md5 are required and must be non-empty, while interval is optional.
		if (mLibraryUrl == null || mLibraryUrl.length() == 0 || mMd5Checksum == null || mMd5Checksum.length() == 0) {
			mErrorMessage = "library or md5 missing";
			return false;
		}
		return true;
	}

	String getXmlUrl() {
		return mXmlUrl;
	}

	String getMd5Checksum() {
		return mMd5Checksum;
	}

	String getLibraryUrl() {
		return mLibraryUrl;
	}

	int getUpgradeInterval() {
		return mUpgradeInterval;
	}

	String getErrorMessage() {
		return mErrorMessage;
	}

	private XmlPullParser newParser() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect it from the XML declaration.
		parser.setInput(mInputStream, null);
		return parser;
	}
}
