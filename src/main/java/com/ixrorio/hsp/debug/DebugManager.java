/*
 * Debug helpers. setDebugLevel maps HIGH, MIDDLE, LOW or NONE to an Android log level and applies
 * it to both SDK loggers. buildErrorInfo keeps a rolling list of formatted error lines, and
 * saveErrorInfo writes that list on the shared thread pool to a timestamped file in a Log folder
 * on external storage. getCallerTrace returns a short chain of caller frames for logging.
 */
package com.ixrorio.hsp.debug;

import android.os.Environment;
import android.util.Log;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.core.HSPThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @hide
 * @brief HSPSDK Debug Manager
 * @ingroup HSPSDK
 * @note Provide a MANAGER to DEBUG HSP
 */
public final class DebugManager {
	/** @hide*/		
	private static final String TAG = "DebugUtil";
	/** @hide*/		
	private static final ArrayList<String> errorLogList = new ArrayList<String>();
	private static int MAX_LIST_SIZE = 100;
	private static String logFileName;
	
	/**
	 * Case is ignored; any other value, null included, leaves the level unchanged.
	 */
	public static void setDebugLevel(String level) {
		Log.w(TAG, "HSP Set Debug Level: " + level);
		
		if ("HIGH".equalsIgnoreCase(level)) {
			setLoggingLevel(Log.VERBOSE);
		} else if ("MIDDLE".equalsIgnoreCase(level)) {
			setLoggingLevel(Log.DEBUG);
		} else if ("LOW".equalsIgnoreCase(level)) {
			setLoggingLevel(Log.ERROR);
		} else if ("NONE".equalsIgnoreCase(level)) {
			setLoggingLevel(Log.ASSERT);
		}
	}
	
	/** @hide*/
	public static void buildErrorInfo(String error_type , String error_text){
		// Example: type NET and text timeout give "[NET] timeout" followed by a newline.
		String error_str = "" + "[" + error_type + "] " + error_text + "\n";
		
		// Once the list holds 100 entries, the oldest is dropped before adding, so the size stays
		// at 100.
		if(errorLogList.size()>1 && errorLogList.size()>=MAX_LIST_SIZE){
			errorLogList.remove(0);
			errorLogList.add(error_str);
		}else{
			errorLogList.add(error_str);
		}
	}
	
	/** @hide*/
	public static void saveErrorInfo(){
		long now = System.currentTimeMillis();
		Date today= new Date(now);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
	    String strNow = format.format(today);
	    // The name combines game number, game ID and a timestamp to the second, and it is built on
	    // the calling thread before the task is queued.
	    logFileName = "errorLog_" + HSPCore.getInstance().getGameNo()+ "_" +HSPCore.getInstance().getGameID() + "_"+ strNow + ".txt";
		
		HSPThreadPoolManager.execute(new Runnable() {

			@Override
			public void run() {
				try {
					String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath(); 
					File logDir = new File(sdcard, "Log" ); 
					// The result of mkdirs is ignored; if the folder can't be made, opening the
					// file throws and the exception is logged at debug level.
					logDir.mkdirs(); 
					File logFile = new File(logDir,logFileName); 
					FileOutputStream fs = new FileOutputStream(logFile);
					ObjectOutputStream os = new ObjectOutputStream(fs);
					for(String errorLogStr:errorLogList){
						os.write(errorLogStr.getBytes());
					}
					os.close();
					
				} catch (Exception e) {
					com.ixrorio.hsp.util.Log.d(TAG, e.toString(), e);
				} 
		}});
		
	}
	
	private static void setLoggingLevel(int level) {
		com.ixrorio.hsp.util.Log.setLoggingLevel(level);
		com.ixrorio.hspls.util.Log.setLoggingLevel(level);
	}
	
	public static String getCallerTrace() { 
		StackTraceElement[] stackElements = new Throwable().getStackTrace(); 
		StringBuffer str = new StringBuffer();
		// Starting at 1 skips this method's own frame, and stopping before index 5 gives at most
		// four frames, each followed by " <- ".
		for(int i = 1; i < Math.min(stackElements.length, 5); ++i) { 
			str.append(stackElements[i].toString()); 
			str.append(" <- "); 
		} 
		return str.toString(); 
	}

}
