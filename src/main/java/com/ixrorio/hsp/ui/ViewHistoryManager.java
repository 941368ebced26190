package com.ixrorio.hsp.ui;

import com.ixrorio.hsp.util.Log;

import java.util.Stack;

/**
 * ViewHistoryManager is used to maintain a stack of all views along with their parameters.
 */
class ViewHistoryManager {

	private static final String TAG = "ViewHistoryManager";
	private static final Object lock = new Object[0];
	
	/**
	 * The top of the stack is the current view.
	 */
	private static final Stack<HSPUiUri> sViewStack = new Stack<HSPUiUri>();

	private ViewHistoryManager() {
	}

	/**
	 * Pushes the HSPUiUri in the stack.
	 * 
	 * @param uri
	 */
	static void push(HSPUiUri uri) {
		synchronized (lock) {
			Log.v(TAG, "PUSH("+(sViewStack.size() + 1 )+"): " + uri);
			
			sViewStack.push(uri);
		}
	}
	
	/**
	 * removes the current view URI from the stack and returns it.
	 * 
	 * @return HSPUiUri
	 */
	static HSPUiUri pop() {
		synchronized (lock) {
			// Returns null on an empty stack instead of throwing EmptyStackException.
			if (sViewStack.isEmpty()) {
				Log.v(TAG, "POP() : empty stack");
				
				return null;
			}
			
			final HSPUiUri uri = sViewStack.pop();
			
			Log.v(TAG, "POP("+ sViewStack.size()+"): " + uri);
			
			return uri;
		}
	}
	
	/**
	 * @return HSPUiUri
	 */
	static HSPUiUri getCurrentView() {
		synchronized (lock) {
			Log.v(TAG, "getCurrentUri("+ sViewStack.size() + ")");
			
			if (sViewStack.size() == 0)
				return null;
			
			Log.v(TAG, "getCurrent("+ sViewStack.size() + "): " + sViewStack.peek());
			
			return sViewStack.peek();
		}
	}
	
	/**
	 * @return HSPUiUri
	 */
	static HSPUiUri getPreviousView() {
		synchronized (lock) {
			// Returns the entry just below the top. Example: for stack [A, B, C] with C on top, it
			// returns B. Returns null with fewer than two entries.
			if (sViewStack.size() <= 1) {
				return null;
			}
			
			return sViewStack.get(sViewStack.size() - 2);
		}
	}
	
	/**
     * @return true if the stack is empty.
     */
	static boolean isEmpty() {
		synchronized (lock) {
			return sViewStack.isEmpty();
		}
	}
	
	/**
     * @return {@code true} if the stack has only one element.
     */
	static boolean isFirstView() {
		synchronized (lock) {
			return sViewStack.size() == 1;
		}
	}
	
	/**
     * Clears the history views stack.
     */
	static void clearHistory() {
		synchronized (lock) {
			Log.v(TAG, "clearHistory: " + sViewStack.size());
			
			sViewStack.clear();
		}
	}
	
}
