package com.ixrorio.hsp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrorio.hsp.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class provides access to a variety of resources for the application:
 * string, color, drawable ...
 */
public final class ResourceUtil {

	private static final String TAG = "ResourceUtil";
	
	/**
	 * Every static access to the fields below is serialized on this lock.
	 */
	private static final Object lock = new Object[0];
	
	private static Context sAppContext;
	private static Resources sResources;
	private static String sPackageName;
	private static LayoutInflater sLayoutInflater;
	private static Activity sActivity;
	
	private ResourceUtil() { }

	/**
	 * Initializes the ResourceUtil class. This method should be called before
	 * using any Util method.
	 * <p>
	 * Using context instead of a reference to an activity for example may eventually
	 * cause leaks (i.e in relatively rare occasions). Therefore, it is recommended to
	 * use the application context for regular use.
	 * 
	 * @param applicationContext the context of your application
	 */
	public static void initialize(Context applicationContext) {
		synchronized (lock) {
			// Only the first call initializes; later calls are ignored even with another context.
			// The application context is stored, not the argument.
			if (sAppContext == null) {
				sAppContext = applicationContext.getApplicationContext();
				sPackageName = sAppContext.getPackageName();
				sResources = sAppContext.getResources();
				sLayoutInflater = (LayoutInflater) LayoutInflater.from(sAppContext);
				
				UiThreadUtil.init();
			}
		}
	}
	
	static void setActivity(Activity activity) {
		synchronized (lock) {
			sActivity = activity;			
		}
	}
	
	static void removeActivity() {
		sActivity = null;
	}
	
	/**
	 * @return application context
	 */
	public static Context getContext() {
		synchronized (lock) {
			return sAppContext;
		}
	}
	
	/**
	 * @return Activity
	 */
	public static Activity getActivity() {
		synchronized (lock) {
			return sActivity;
		}
	}
	
	/**
	 * @param name
	 * @return string resource
	 */
	public static String getString(String name) {
		// Returns "" when the name does not resolve or before initialize. Returns "Not Defined
		// String" when the id exists but the lookup fails.
		synchronized (lock) {
			String result;
			int strid = getResourceId(name, "string");
			
			if (strid == 0) {
				result = "";
				
			} else {
				try { 
					result = sResources.getString(strid);
					
				} catch (Resources.NotFoundException ex) {
					Log.e(TAG, ex.toString(), ex);
					
					result = "Not Defined String";
				}
			}
			
			return result;
		}
	}
	
	/**
	 * @param name
	 * @param objects
	 * @return string resource
	 */
	public static String getString(String name, Object... objects) {
		synchronized (lock) {
			int strid = getResourceId(name, "string");
			String result;
			if (strid == 0) {
				result = "";
				
			} else {
				try {
					// The objects are format arguments for the string resource.
					result = sAppContext.getString(strid, objects);
					
				} catch (Resources.NotFoundException ex) {
					Log.e(TAG, ex.toString(), ex);
					
					result = "Not Defined String";
				}
			}
			
			return result;
		}
	}
	
	/**
	 * @param name
	 * @return view resource
	 */
	public static View getLayout(String name) {
		// Inflates with no parent, so the root's layout_ attributes from the XML are not applied.
		// Returns null when the name does not resolve.
		synchronized (lock) {
			View view = null;
			int layoutId = getResourceId(name, "layout");
				
			if (layoutId != 0) {
				view = sLayoutInflater.inflate(layoutId, null); 
			}
			
			return view;
		}
	}
	
	/**
	 * @param name
	 * @param root
	 * @param attachToRoot
	 * @return view resource
	 */
	public static View getLayout(String name, ViewGroup root, boolean attachToRoot) {
		synchronized (lock) {
			View view = null;
			int layoutId = getResourceId(name, "layout");
				
			if (layoutId == 0) {
				view = null;
				
			} else {
				view = sLayoutInflater.inflate(layoutId, root, attachToRoot); 
			}
			
			return view;
		}
	}
	
	/**
	 * @param name
	 * @return int
	 */
	public static int getColor(String name) {
		synchronized (lock) {
			int result;
			int colorid = getResourceId(name, "color");
			
			// Falls back to opaque white when the name does not resolve.
			if (colorid == 0) {
				result = 0xffffffff;
				
			} else {
				result = sResources.getColor(colorid);
			}
			
			return result;
		}
	}
	
	/**
	 * @param name
	 * @return drawable resource
	 */
	public static Drawable getDrawable(String name) {
		synchronized (lock) {
			Drawable drawable = null;
			int drawid = ResourceUtil.getResourceId(name, "drawable");
			
			if (drawid == 0) {
				drawable = null;
				
			} else {
				drawable = sResources.getDrawable(drawid);
			}
			
			return drawable;
		}
	}
	
	/**
	 * @param name
	 * @return xml resource
	 */
	public static XmlResourceParser getXml(String name) {
		synchronized (lock) {
			XmlResourceParser xml;
			int xmlId = ResourceUtil.getResourceId(name, "xml");
			
			if (xmlId == 0) {
				xml = null;
				
			} else {
				xml = sResources.getXml(xmlId);
			}
			
			return xml;
		}
	}
	
	/**
	 * @param filename
	 * @return InputStream
	 * @throws IOException
	 */
	public static InputStream openAsset(String filename) throws IOException {
		synchronized (lock) {
			// Returns null before initialize. Otherwise a missing asset throws IOException.
			if (sAppContext == null)
				return null;
			
			return sAppContext.getAssets().open(filename);
		}
	}
	
	/**
	 * @param name resoruce name
	 * @param defType resource type
	 * @return identifier of the desired resource.
	 */
	public static int getResourceId(String name, String defType) {
		synchronized (lock) {
			// Returns 0 before initialize, and getIdentifier also returns 0 for an unknown name,
			// so callers treat 0 as "not found".
			if (sResources == null)
				return 0;
			
			return sResources.getIdentifier(name, defType, sPackageName);
		}
	}
	
}
