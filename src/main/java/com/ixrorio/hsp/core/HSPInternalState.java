/*
 * Tracks the library's internal lifecycle state in static fields, and every static method is
 * synchronized on the class. The states are a fixed set of named singleton instances compared by
 * identity. setCurrentState records the previous value in sLastState and ignores repeated settings
 * of the same state. A separate lock flag marks an operation in progress: lock starts a 30-second
 * daemon timer, and if unlock is not called first, the timer forces the state to INVALID and
 * clears the lock. getHSPState maps the internal state and the lock flag onto the public HSPState.
 */
package com.ixrorio.hsp.core;

import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.debug.DebugManager;
import com.ixrorio.hsp.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Library 내부에서 사용하는 상태를 나타내는 클래스.
 */
public final class HSPInternalState {

    private static final String TAG = "HSPInternalState";

    /**
     * The constructor is private, so these eight instances are the only ones that exist, and ==
     * comparison between states is reliable.
     */
    public static final HSPInternalState HSP_STATE_INVALID;
    public static final HSPInternalState HSP_STATE_UNAVAILABLE;
    public static final HSPInternalState HSP_STATE_NOT_INITIALIZED;
    public static final HSPInternalState HSP_STATE_INITIALIZED;
    public static final HSPInternalState HSP_STATE_LNC_ONLINE;
    public static final HSPInternalState HSP_STATE_HSPLS_ONLINE;
    public static final HSPInternalState HSP_STATE_MASHUP_OFFLINE;
    public static final HSPInternalState HSP_STATE_MASHUP_ONLINE;

    private final String mName;

    /**
     * True between lock() and unlock() or timer expiry; while it is set, getHSPState reports
     * OFFLINE whatever the current state is.
     */
    private static boolean sLock;

    /**
     * 30 × 1000 ms = 30,000 ms, which is 30 seconds.
     */
    private static final long LOGIN_DELAY_TIME = 30 * 1000;
    private static Timer sLoginTimer;
    private static HSPInternalState sLastState;
    private static HSPInternalState sCurrentState;

    static {
        HSP_STATE_INVALID = new HSPInternalState("INVALID");
        HSP_STATE_UNAVAILABLE = new HSPInternalState("UNAVAILABLE");
        HSP_STATE_NOT_INITIALIZED = new HSPInternalState("NOT_INITIALIZED");
        HSP_STATE_INITIALIZED = new HSPInternalState("INITIALIZED");
        HSP_STATE_LNC_ONLINE = new HSPInternalState("LNC_ONLINE");
        HSP_STATE_HSPLS_ONLINE = new HSPInternalState("HSPLS_ONLINE");
        HSP_STATE_MASHUP_OFFLINE = new HSPInternalState("MASHUP_OFFLINE");
        HSP_STATE_MASHUP_ONLINE = new HSPInternalState("MASHUP_ONLINE");

        // Until initialize runs, both the last and the current state read as NOT_INITIALIZED.
        sLastState = HSP_STATE_NOT_INITIALIZED;
        sCurrentState = HSP_STATE_NOT_INITIALIZED;
    }

    private HSPInternalState(String name) {
        mName = name;
    }

    /**
     * Package-private, and called by HSPInitializer as its last step; it sets both states to
     * INITIALIZED and clears the lock.
     */
    static synchronized void initialize() {
        Log.d(TAG, "initialize");

        sLastState = HSP_STATE_INITIALIZED;
        sCurrentState = HSP_STATE_INITIALIZED;
        sLock = false;
    }

    /**
     * Example: with the lock held, even MASHUP_ONLINE maps to OFFLINE. Without the lock,
     * LNC_ONLINE, HSPLS_ONLINE, MASHUP_OFFLINE and INVALID all fall through to OFFLINE.
     */
    public static synchronized HSPState getHSPState() {
        if (sLock) {
            return HSPState.HSP_STATE_OFFLINE;
        } else if (sCurrentState == HSP_STATE_NOT_INITIALIZED ||
                sCurrentState == HSP_STATE_INITIALIZED) {
            return HSPState.HSP_STATE_INIT;
        } else if (sCurrentState == HSP_STATE_MASHUP_ONLINE) {
            return HSPState.HSP_STATE_ONLINE;
        } else if (sCurrentState == HSP_STATE_UNAVAILABLE) {
            return HSPState.HSP_STATE_UNAVAILABLE;
        } else {
            return HSPState.HSP_STATE_OFFLINE;
        }
    }

    /**
     * Calling lock again while it is already held only logs a warning and restarts the timer, so
     * the 30-second deadline counts from the latest call.
     */
    public static synchronized void lock() {
        Log.d(TAG, "Lock from " + DebugManager.getCallerTrace());

        if (sLock) {
            Log.w(TAG, "State already locked");
        }

        startTimer();

        sLock = true;
    }

    public static synchronized void unlock() {
        Log.d(TAG, "Unlock");

        if (!sLock) {
            Log.w(TAG, "State already unlocked");
        }

        // The pending timer is cancelled so that a task scheduled earlier cannot force INVALID
        // after a successful unlock.
        cancelTimer();

        sLock = false;
    }

    public static synchronized void startTimer() {
        Log.d(TAG, "startTimer");
        cancelTimer();
        // The Timer is created as a daemon so it does not keep the process alive; each start
        // cancels the old Timer and creates a new one with its own thread.
        sLoginTimer = new Timer(true);
        sLoginTimer.schedule(new LoginLockTimerTask(), LOGIN_DELAY_TIME);
    }

    public static synchronized void cancelTimer() {
        Log.d(TAG, "cancelTimer");
        if (sLoginTimer != null) {
            sLoginTimer.cancel();
            sLoginTimer = null;
        }
    }

    public static synchronized boolean isLock() {
        Log.d(TAG, "isLock: " + sLock + " from " + DebugManager.getCallerTrace());
        return sLock;
    }

    public static synchronized HSPInternalState getCurrentState() {
        return sCurrentState;
    }

    /**
     * Both unlock and the state change happen under a single hold of the class monitor, so no
     * other synchronized caller sees one without the other.
     */
    public static synchronized void setCurrentStateWithUnlock(HSPInternalState state) {
        Log.d(TAG, "setCurrentStateWithUnlock: " + state + " from " + DebugManager.getCallerTrace());

        unlock();
        setCurrentState(state);
    }

    public static synchronized void setCurrentState(HSPInternalState state) {
        Log.d(TAG, "setCurrentState: " + state + " from " + DebugManager.getCallerTrace());

        // Identity comparison: setting the same state again logs a warning and leaves sLastState
        // unchanged.
        if (sCurrentState != state) {
            sLastState = sCurrentState;
            sCurrentState = state;

            Log.d(TAG, "HSP state changed: " + sLastState + " -> " + sCurrentState + " (" + sLock + ")");

        } else {
            Log.w(TAG, "HSP state aleady set: " + sCurrentState + " (" + sLock + ")");
        }
    }

    public static synchronized boolean isInitialized() {
        // True for any state except NOT_INITIALIZED, including INVALID and UNAVAILABLE.
        return sCurrentState != HSP_STATE_NOT_INITIALIZED;
    }

    public static synchronized boolean isOnline() {
        return sCurrentState == HSP_STATE_MASHUP_ONLINE;
    }

    public static synchronized boolean isSuspended() {
        return sCurrentState == HSP_STATE_MASHUP_OFFLINE;
    }

    @Override
    public String toString() {
        // The flag printed here is the shared global lock, not anything stored per instance.
        return mName + " (" + sLock + ")";
    }

    /**
     * Runs on the Timer thread. For example, if lock() is called at t=0 and unlock() has not been
     * called by t=30 s, the state becomes INVALID, the lock clears and getHSPState reports
     * OFFLINE.
     */
    private static class LoginLockTimerTask extends TimerTask {

        @Override
        public void run() {
            Log.e(TAG, "LoginLockTimerTask");

            HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_INVALID);
        }
    }

}
