/*
 * Loads key and value theme items from the asset HSPUITheme.xml into one static map and serves
 * them by key. initialize reads the whole asset, stores the key and value attributes of each
 * "item" element, and logs instead of throwing on any failure. A missing asset is logged at info
 * level only. getUiThemeItem and the LineWelcomeViewTheme getters read the map each time they are
 * called, so a key returns null until initialize has stored it.
 */
package com.ixrorio.hsp.ui.view;

import android.content.Context;
import android.content.res.AssetManager;

import com.ixrorio.hsp.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * [책임]
 * <ul>
 *     <li>UI Theme를 관리한다.</li>
 *     <li>XML로 구성된 assets/HSPUITheme.xml의 UI Theme를 로딩하여 관리한다.</li>
 * </ul>
 */
final public class HSPUiTheme {
    /**
     * Private, so the class is only used through its static members.
     */
    private HSPUiTheme() {}
    
    private static final String TAG = "HSPUiTheme";
    
    /**
     * Theme 커스터마이징 항목을 담은 Map.
     */
    private final static Map<String, String> sUiThemeItemMap = new HashMap<String, String>();
    
    /**
     * LineWelcomeView Theme 객체를 반환한다.
     * @return LineWelcomeView Theme 객체
     */
    public static LineWelcomeViewTheme getLineWelcomeViewTheme() {
        // Each call makes a new holder. It keeps no state of its own, so every holder reads the
        // same shared map.
        return new LineWelcomeViewTheme();
    }
    
    /**
     * Theme 항목의 값을 반환한다.
     * @param key Theme 항목의 키
     * @return Theme 항목의 값
     */
    public static String getUiThemeItem(String key) {
        // Returns null for a key never loaded. When several items share a key, the value of the
        // last one parsed wins, because each put replaces the earlier entry.
        return sUiThemeItemMap.get(key);
    }
    
    /**
     * HSPUITheme.xml의 전체 커스터마이징 Theme 항목을 로딩해 온다.
     * @param context Context
     */
    synchronized public static void initialize(Context context) {
        // The map is not cleared first, so a second call adds to and overwrites what earlier calls
        // stored. If parsing stops partway, the items stored before the exception stay in the map.
        try {
            loadUiTheme(context);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }
    
    private static void loadUiTheme(Context context) throws Exception {
        InputStream istream = null;
        
        /**
         * 1.HSPUITheme.xml값 읽어오기
         */
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            
            // The asset is read into a byte buffer and decoded into a string before parsing, so
            // the parser works on an in-memory copy.
            istream = context.getAssets().open("HSPUITheme.xml", AssetManager.ACCESS_BUFFER);
            int size = istream.available();
            byte[] buffer = new byte[size];
            istream.read(buffer);
            String xml = new String(buffer);
    
            parser.setInput(new StringReader(xml));
            
            String strNode = null;
            // Walks parse events one by one until END_DOCUMENT. Only start tags are looked at;
            // text, end tags and other events fall to the default branch.
            for(int eventType = parser.getEventType();
                     eventType != XmlPullParser.END_DOCUMENT;
                      eventType = parser.next()) {
                switch (eventType) {

                    case XmlPullParser.START_TAG:

                        strNode = parser.getName();
                        // Matches "item" in any letter case and at any nesting depth. Other
                        // element names are skipped.
                        if(strNode.equalsIgnoreCase("item")) {
                            // getAttributeValue gives null for a missing attribute, and HashMap
                            // accepts a null key or value, so an item without key or value is
                            // still stored.
                            String key = parser.getAttributeValue(null, "key");
                            String value = parser.getAttributeValue(null, "value");
                            sUiThemeItemMap.put(key, value);
                        }
                        break;
                        
                    default:
                        break;
                    }
                }
        }
        catch (FileNotFoundException e) {
            // A missing asset is not an error here. The map stays as it was and initialize gets no
            // exception.
            Log.i(TAG, "HSPUITheme.xml file is not found.");
        }
        finally {
            // istream is still null when open failed, so there is nothing to close.
            if (istream != null) {
                try {
                    istream.close();
                } catch ( IOException e ) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }
    }
    
    /**
     * Fixed keys for the welcome view's images, colors and buttons. Each getter returns null when
     * that key is absent from the loaded theme.
     */
    public static class LineWelcomeViewTheme {
        private LineWelcomeViewTheme() {}

        public String getWelcomeViewBackgroundImagePort() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_BACKGROUND_IMAGE_PORT");
        }

        public String getWelcomeViewBackgroundImageLand() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_BACKGROUND_IMAGE_LAND");
        }

        public String getWelcomeViewBackgroundColorPort() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_BACKGROUND_COLOR_PORT");
        }

        public String getWelcomeViewBackgroundColorLand() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_BACKGROUND_COLOR_LAND");
        }

        public String getLineConnectButtonBackgroundImage() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_LINE_CONNECT_BUTTON_BACKGROUND_IMAGE");
        }

        public String getLineConnectButtonTextColor() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_LINE_CONNECT_BUTTON_TEXT_COLOR");
        }

        public String getLineConnectButtonTextShadowColor() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_LINE_CONNECT_BUTTON_TEXT_SHADOW_COLOR");
        }

        public String getGuestPlayButtonBackgroundImage() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_GUEST_PLAY_BUTTON_BACKGROUND_IMAGE");
        }

        public String getGuestPlayButtonTextColor() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_GUEST_PLAY_BUTTON_TEXT_COLOR");
        }

        public String getGuestPlayButtonTextShadowColor() {
            return HSPUiTheme.getUiThemeItem("LINE_WELCOME_VIEW_GUEST_PLAY_BUTTON_TEXT_SHADOW_COLOR");
        }
    }
}
