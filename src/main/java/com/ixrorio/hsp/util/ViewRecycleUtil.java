/*
 * Walks a view tree depth-first and detaches what each view holds. It clears the background of
 * every view and the image drawable of each ImageView. For each WebView it stops loading, clears
 * caches and state, and then destroys it. Children are handled before the parent's image and
 * WebView steps, and the drawing cache is dropped last.
 */
package com.ixrorio.hsp.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Utilities for recycling of view resources
 */
public final class ViewRecycleUtil {
	
	private ViewRecycleUtil() {}
	
	/**
	 * 재귀적으로 View를 recycle
	 */
	public static void recursiveRecycle(View root) {
		// A null root ends the call, which also covers a null child returned by getChildAt.
		if (root == null) {
			return;
		}
		Drawable bgDrawable = root.getBackground();
		recycleDrawable(bgDrawable);
		root.setBackgroundDrawable(null);
		
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)root;
			int childCount = group.getChildCount();
			for (int i = 0 ; i < childCount ; i += 1) {
				View child = group.getChildAt(i);
				recursiveRecycle(child);
			}
		}
		
		if (root instanceof ImageView) {
			ImageView imageView = (ImageView)root;
			Drawable drawable = imageView.getDrawable();
			recycleDrawable(drawable);
			imageView.setImageDrawable(null);
		}
		
		if (root instanceof WebView) {
			WebView webView = (WebView) root;
			webView.stopLoading();
			webView.clearFormData();
			webView.clearCache(true);
			webView.clearHistory();
			webView.clearAnimation();
			webView.clearMatches();
			webView.clearSslPreferences();
			webView.clearView();
			webView.freeMemory();
			// destroy comes last, so a WebView passed through here must not be used again.
			webView.destroy();
		}
		root.destroyDrawingCache();
	}
	
	
	// Currently releases nothing; only checks the drawable type.
	private static void recycleDrawable(Drawable d) {
		boolean isBitmapDrawable = d instanceof BitmapDrawable;
	}
}
