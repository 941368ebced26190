/*
 * Entry point that queues item delivery work on the shared thread pool. initialize registers an
 * after-login listener with HSPCore and marks the service ready, and requestItemDelivery and
 * finishItemDelivery then each wrap their arguments in a command and hand it to
 * HSPThreadPoolManager. Both return true once the command is handed off, not when any server
 * replies, and the callback is passed straight to the request command.
 */
package com.ixrorio.hsp.itemdelivery.core;

import android.content.Context;
import android.util.Log;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.command.FinishItemDeliveryCommand;
import com.ixrorio.hsp.itemdelivery.command.RequestItemDeliveryCommand;

import java.util.List;

public class ItemDeliveryService {
	
	private static final String TAG = "ItemDeliveryService";
	
	/**
	 * Static flag shared by all callers and set only by initialize, so calling either request
	 * method before initialize logs an error and returns false.
	 */
	private static boolean isInitialized = false;
	
	public static void initialize(Context context) {
		Log.d(TAG, "ItemDeliveryService initialize started.");
		
		// The registered listener only writes a debug log when login completes.
		HSPCore.getInstance().addAfterLoginListener(new HSPCore.HSPAfterLoginListener() {
			@Override
			public void onAfterLogin() {
				Log.d(TAG, "ItemDeliveryService onAfterLogin called.");
			}
		});
		
		Log.d(TAG, "ItemDeliveryService initialize ended.");
		isInitialized = true;
	}
	
	public boolean requestItemDelivery(HSPItemDelivery.RequestItemDeliveryCallback callback) {
		Log.d(TAG, "requestItemDelivery called.");
		boolean isSuccess = false;
		
		if (isInitialized == false) {
			Log.e(TAG, "ItemDeliveryService has not initialized yet.");
		} else {
			try {
				// A throw while building or queuing the command skips the assignment below, so the
				// method returns false.
				Runnable command = new RequestItemDeliveryCommand(callback);
				HSPThreadPoolManager.execute(command);
				isSuccess = true;
			} catch (Exception e) {
				
			}
		}
		
		return isSuccess;
	}
	
	public boolean finishItemDelivery(long txId, List<Long> successItemSeqList) {
		Log.d(TAG, "finishItemDelivery called.");
		boolean isSuccess = false;
		
		if (isInitialized == false) {
			Log.e(TAG, "ItemDeliveryService has not initialized yet.");
		} else {
			try {
				// As in requestItemDelivery, a throw here leaves isSuccess false.
				Runnable command = new FinishItemDeliveryCommand(txId, successItemSeqList);
				HSPThreadPoolManager.execute(command);
				isSuccess = true;
			} catch (Exception e) {
				
			}
		}
		
		return isSuccess;
	}
	
	private ItemDeliveryService() {
	}
	
	private static ItemDeliveryService instance = null;
	/**
	 * Lazily creates the instance on first call; it carries no state of its own, since the ready
	 * flag is static.
	 */
	public static ItemDeliveryService getInstance() {
		if (instance == null) {
			instance = new ItemDeliveryService();
		}
		return instance;
	}
}
