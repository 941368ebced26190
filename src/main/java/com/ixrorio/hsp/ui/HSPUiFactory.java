/*
 * Registers, removes and looks up custom UI screens in ViewListManager, always keyed by the action
 * in lower case, so "MyView" and "myview" refer to the same entry. Registration builds an HSPUiUri
 * from an action, a class name and parameters given as a map or a query-style string.
 * isPreviligedView decides from the action alone whether a screen is privileged.
 */
package com.ixrorio.hsp.ui;

import com.ixrorio.hsp.ui.view.ViewListManager;
import com.ixrorio.hsp.util.HSPLocaleUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.UriData;

import java.util.HashMap;
import java.util.Map;

/**
 * 사용자 UI를 등록하거나 해지, 조회할수 있는 클래스
 *
 */
public class HSPUiFactory {
    private static final String TAG = "HSPUiFactory";

    private HSPUiFactory() {}
    
    /**
     * 사용자 UI를 등록한다
     */
    public static HSPUiUri registerUiUri(String action, String className) {
        // With no parameters, the screen is registered with an empty map.
        Map<String, String> map = new HashMap<String, String>();
        return registerUiUri(action, className, map);
    }
    
    /**
     * 사용자 UI를 등록한다
     */
    public static HSPUiUri registerUiUri(String action, String className, String parameter) {
        Log.d(TAG, "registerUri(" + action + "=" + className + "[" + parameter + "])");
        if (action == null || className == null) return null;
        
        Map<String, String> map = null;
        
        if (parameter != null) {
            UriData uriData = UriData.createUriData("SCHEME://" + action + "?" + parameter);
            map = uriData.getParameter();
        } else {
            map = new HashMap<String, String>();
        }
        return registerUiUri(action, className, map);
    }
    
    /**
     * 사용자 UI를 등록한다
     */
    public static HSPUiUri registerUiUri(String action, String className, Map<String, String> parameter) {
        // A null action or class name registers nothing and returns null.
        if (action == null || className == null) return null;
        HSPUiUri uri = new HSPUiUri(action, className, parameter);
        ViewListManager.addView(action.toLowerCase(), uri);
        return uri;
    }

    /**
     * 사용자 UI를 해지한다.
     */
    public static void unregisterUiUri(String action) {
        if (action == null) return;
        ViewListManager.removeView(action.toLowerCase());
    }
    
    /**
     * 사용자 UI URI 정보를 가져온다.
     * 
     * @param action 사용자가 정의한 action
     * @return 사용자 UI URI
     */
    public static HSPUiUri getUiUri(String action) {
        if (action == null) return null;
        HSPUiUri view = ViewListManager.getView(action.toLowerCase());
        if (view == null) return null;
        
        // A new HSPUiUri built from the stored fields is returned rather than the registered
        // instance.
        return new HSPUiUri(view.getAction(), view.getClassName(), view.getParameters());
    }
    
    /**
     * Auth screens are privileged except auth.mapping. Supports screens are privileged, except
     * supports.cscenter, which is privileged only in the Japan locale. gameplus is privileged only
     * in the Japan locale, webview always is, and any other action is not. For example,
     * "Auth.Mapping" returns false because the comparison ignores case.
     */
    static boolean isPreviligedView(HSPUiUri uri) {
        Log.d(TAG, "isPreviligedView: " + uri);
        if (uri == null || uri.getAction() == null) {
            return false;
        }
        boolean result = false;
        String uriAction = uri.getAction();
        
        if (InternalHSPUiUri.isAuthView(uri)) {
            result = !(uriAction.equalsIgnoreCase("auth.mapping"));
        } else if (InternalHSPUiUri.isSupportsView(uri)) {
            if (uriAction.equalsIgnoreCase("supports.cscenter")) {
                result = HSPLocaleUtil.isJapan();
            } else {
                result = true;
            }
        } else if (uriAction.equalsIgnoreCase("gameplus")) {
            result = HSPLocaleUtil.isJapan();
        } else if (uriAction.equalsIgnoreCase("webview")) {
            result = true;
        }
        
        return result;
    }
}
