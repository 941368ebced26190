/*
 * Schedules delayed suspends of the login service and lets callers cancel them or block them
 * altogether. One lock guards all the static state. startTimer adds a pending task,
 * cancelAllTimers and disableSuspend drop the pending tasks, and each task checks the enable flag
 * again when it fires.
 */
package com.ixrorio.hsp.auth.login;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.util.Log;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

final class SuspendManager {
    private static final String TAG = "SuspendManager";

    /**
     * Every method and task synchronizes on this object. Java monitors are reentrant, so
     * disableSuspend can call cancelAllTimers while it holds the lock.
     */
    private static final Object lock = new Object[0];
    private static final Set<SuspendTimerTask> sTimerTaskSet = new LinkedHashSet<SuspendTimerTask>();
    private static boolean sEnableSuspend = true;

    public static void startTimer() {
        synchronized (lock) {
            if (sEnableSuspend == false)
                return;

            // The configured delay is in seconds, so 30 gives 30000 ms. Each call creates its own
            // Timer and task, so several suspends can be pending at once.
            long delayMilliSeconds = HSPCore.getInstance().getConfiguration().getSuspendDelayTime() * 1000L;
            Log.d(TAG, "startTimer() : " + delayMilliSeconds);

            Timer timer = new Timer();
            SuspendTimerTask task = new SuspendTimerTask();

            timer.schedule(task, delayMilliSeconds);
            sTimerTaskSet.add(task);
        }
    }

    public static void cancelAllTimers() {
        synchronized (lock) {
            Log.d(TAG, "cancelAllTimers() : " + HSPInternalState.getCurrentState());
            Iterator<SuspendTimerTask> iter = sTimerTaskSet.iterator();

            while (iter.hasNext()) {
                TimerTask timerTask = iter.next();
                timerTask.cancel();
            }

            sTimerTaskSet.clear();
        }
    }

    public static void enableSuspend() {
        synchronized (lock) {
            Log.d(TAG, "enableSuspend()");
            sEnableSuspend = true;
        }
    }

    public static void disableSuspend() {
        synchronized (lock) {
            Log.d(TAG, "disableSuspend()");
            cancelAllTimers();
            sEnableSuspend = false;
        }
    }

    private static class SuspendTimerTask extends TimerTask {
        @Override
        public void run() {
            // A task that was already running when the timers were cancelled can still reach this
            // point, so the flag is checked again under the lock.
            synchronized (lock) {
                // ignore if suspend has been disabled.
                if (sEnableSuspend == false) {
                    Log.d(TAG, "SuspendTimerTask.run() : suspend is disabled");
                    return;
                }

                sTimerTaskSet.remove(this);

                // No suspend happens while the HSP UI is shown. The task has already removed
                // itself, so nothing retries it.
                if (HSPUiLauncher.getInstance().isShow()) {
                    Log.d(TAG, "SuspendTimerTask.run(): HSP UI is show");
                    return;
                }

                Log.d(TAG, "SuspendTimerTask.run() : " + HSPInternalState.getCurrentState());
                HSPLoginService.suspend();
            }
        }
    }
}
