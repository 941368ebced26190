/*
 * Maps the orientation in an Activity's current configuration to a two-value enum, falling back to
 * LANDSCAPE for undefined orientations or on failure.
 */
package com.ixrorio.hsp.cgp.processor;

import android.app.Activity;
import android.content.res.Configuration;

import com.ixrorio.hsp.util.Log;

public class ScreenUtil {
	private static final String TAG = "ScreenUtil";
	
	public enum ScreenOrientationType {
		LANDSCAPE(1),
		PORTRAIT(2);
		
		/**
		 * Each constant carries a number, 1 for LANDSCAPE and 2 for PORTRAIT, which getValue
		 * returns.
		 */
		private int value = 0;

	    ScreenOrientationType(int value) {
	        this.value = value;
	    }

	    public int getValue() {
	        return this.value;
	    }

	    /**
	     * The lookup uses position in declaration order: 0 gives LANDSCAPE, 1 gives PORTRAIT, and
	     * any other number gives LANDSCAPE.
	     */
	    public static ScreenOrientationType valueOf(int value) {
	        ScreenOrientationType[] array = ScreenOrientationType.values();
	        // return ordinary.
	        if (value >= 0 && value < array.length) {
	            return array[value];
	        } else {
	            /*
	             * if value isn't ordinary,
	             * return default value.
	             */
	            return LANDSCAPE;
	        }
	    }
	}
	
	
	/**
	 * <pre>
	 * Returns orientation of the screen after confirming the orientation of the screen.
	 * </pre>
	 * @param activity
	 * @return ScreenOrientationType
	 */
	public static ScreenOrientationType getScreenOrientation(Activity activity) {
		// Returned when reading the configuration throws, for example on a null activity.
		ScreenOrientationType value = ScreenOrientationType.LANDSCAPE;
		try {
			int orientationType = activity.getResources().getConfiguration().orientation;
			Log.d(TAG, "화면 방향 : " + orientationType);
			
			if (orientationType == Configuration.ORIENTATION_PORTRAIT) {
				return ScreenOrientationType.PORTRAIT;
			} else if (orientationType == Configuration.ORIENTATION_LANDSCAPE) {
				return ScreenOrientationType.LANDSCAPE;
			} else {
				return ScreenOrientationType.LANDSCAPE;
			}
		} catch (Exception e)	{
			Log.e(TAG, "Failure to get Screen Orientation.");
		}
		return value;
	}

}
