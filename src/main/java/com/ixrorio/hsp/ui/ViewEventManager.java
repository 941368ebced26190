package com.ixrorio.hsp.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides CloseViewEventListener service.
 * <p>
 * All methods in this class are guaranteed to be thread-safe.
 *
 */
public final class ViewEventManager {

	public interface CloseViewEventListener {
		public void onCloseView(HSPUiUri uri);
	}

	private final static List<CloseViewEventListener> sCloseViewEventList;

	static {
		sCloseViewEventList = new ArrayList<CloseViewEventListener>();
	}
	
	/**
	 * Adds a CloseViewEventListener.
	 * @param event CloseViewEventListener
	 */
	public static void addCloseViewEventListener(final CloseViewEventListener event) {
		// Duplicates are allowed; remove drops one occurrence.
		synchronized (sCloseViewEventList) {
			sCloseViewEventList.add(event);
			
		}
	}
	
	/**
	 * Removes the CloseViewEventListener.
	 * @param event
	 */
	public static void removeCloseViewEventListener(final CloseViewEventListener event) {
		synchronized (sCloseViewEventList) {
			sCloseViewEventList.remove(event);
		}
	}
	
	static void notifyCloseViewEvent(final HSPUiUri uri) {
		synchronized (sCloseViewEventList) {
			CloseViewEventListener[] Listeners;
			
			Listeners = new CloseViewEventListener[sCloseViewEventList.size()];
			
			// Listeners are called while the list lock is held, so other threads block. Iterating
			// a snapshot array lets a listener add or remove listeners without
			// ConcurrentModificationException.
			for (CloseViewEventListener event : sCloseViewEventList.toArray(Listeners)) {
				event.onCloseView(uri);
			}
		}
	}
}
