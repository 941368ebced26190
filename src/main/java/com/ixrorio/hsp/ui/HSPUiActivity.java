/*
 * Hosts the HSP UI screen and passes each lifecycle event to the shared HSPUiLauncher singleton,
 * with every step guarded by one static lock. onCreate registers the activity with the launcher,
 * or finishes it at once through requestDestroy when the launcher has no current view. onResume
 * either resumes the launcher directly or, when online and not on the first run, shows a progress
 * dialog and logs in again before resuming. mState records the lifecycle, which isShow reports and
 * onActivityResult uses to choose between delivering a result now and deferring it to the
 * launcher's next onShow. requestDestroy detaches the launcher and calls finish() from a pool
 * thread.
 */
package com.ixrorio.hsp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.util.AndroidVersionUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.MutexLock;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * HSP UI화면을 보여주기 위한 Activity
 */
public final class HSPUiActivity extends Activity {
    private static final String TAG = "HSPUiActivity";
    
    /**
     * Activity의 상태값
     */
    private static enum ActivityState {
        INIT,
        CREATED,
        RESUMED,
        PAUSED,
        REQUEST_DESTROY,
        DESTROYED
    }
    
    /**
     * Static, so every instance of this activity shares it with the login callback, the
     * error-dialog listener and the pool task started by requestDestroy. It is also handed to
     * MutexLock.createLock for the login lock.
     */
    private static final Object lock = new Object[0];

    /**
     * Keys written in onSaveInstanceState and read back in onCreate to restore the two flags
     * below.
     */
    private static final String BUNDLE_KEY_FIRST_EXECUTE = "FirstExecute";
    private static final String BUNDLE_KEY_ONLINE = "Online";
    
    private ActivityState mState = ActivityState.INIT;
    /**
     * True until the first resume while online. That resume skips the re-login, and every later
     * online resume goes through login.
     */
    private boolean mIsFirstExecute;
    /**
     * Set in onCreate from the bundle or from the core's state at creation. The shown code never
     * updates it afterwards.
     */
    private boolean mIsOnline;
    
    /**
     * Cleared by disableBackButton. While it is false, onBackPressed does nothing at all, not even
     * the default finish.
     */
    private boolean mBackButtonEnabled = true;
    /**
     * Starts at 0, so the first onConfigurationChanged that reports a non-zero orientation is
     * always forwarded.
     */
    private int mOrientation;
    
    /**
     * Set to null by onDestroy and requestDestroy. Each callback checks it, so events that arrive
     * after teardown are ignored.
     */
    private HSPUiLauncher mUiLauncher;
    
    /**
     * Non-null only while a re-login started by onResume is in flight. The login callback clears
     * it.
     */
    private MutexLock mLoginLock;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Log.d(TAG, "onCreate()");
        
        synchronized (lock) {
            mUiLauncher = HSPUiLauncher.getInstance();
            
            // The launcher has no current view to show, which the log treats as a process restart.
            // The activity is finished without registering with the launcher, and mState stays
            // INIT.
            if (mUiLauncher.getCurrentView() == null) {
                Log.w(TAG, "Activity Process restart");
                requestDestroy();
            } else {
                // The handler is installed only when it is not already the default. Otherwise a
                // second onCreate would store this handler as its own previous handler, and a
                // crash would recurse forever.
                UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                if (previous != sUncaughtExceptionHandler) {
                    UncaughtExceptionHandlerImpl.sPrevious = previous;
                    Thread.setDefaultUncaughtExceptionHandler(sUncaughtExceptionHandler);
                }
                if (AndroidVersionUtil.isHoneyCombAndAbove()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                             WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                }
                
                // When restoring, a missing key falls back to the fresh-start value: first execute
                // is true, and online is read from the core's current state.
                if (savedInstanceState != null) {          
                    if (savedInstanceState.containsKey(BUNDLE_KEY_FIRST_EXECUTE)) {
                        mIsFirstExecute = savedInstanceState.getBoolean(BUNDLE_KEY_FIRST_EXECUTE);
                    } else {
                        mIsFirstExecute = true;
                    }
                    if (savedInstanceState.containsKey(BUNDLE_KEY_ONLINE)) {
                        mIsOnline = savedInstanceState.getBoolean(BUNDLE_KEY_ONLINE);
                    } else {
                        mIsOnline = HSPCore.getInstance().getState() == HSPState.HSP_STATE_ONLINE;
                    }
                } else {
                    mIsFirstExecute = true;
                    mIsOnline = HSPCore.getInstance().getState() == HSPState.HSP_STATE_ONLINE;
                }
                
                // The activity is registered with the launcher before mState becomes CREATED, so
                // isShow reports true only after the launcher knows the activity.
                mUiLauncher.onCreateActivity(this);
                
                mState = ActivityState.CREATED;
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        Log.d(TAG, "onResume()");
        
        synchronized (lock) {
            if (mUiLauncher != null) {
                // Offline, or HSPInternalState reports a lock: the launcher resumes with no login
                // attempt.
                if (mIsOnline == false || HSPInternalState.isLock()) {
                    mUiLauncher.onResumeActivity();
                    mState = ActivityState.RESUMED;
                } else if (mIsFirstExecute) {
                    mIsFirstExecute = false;
                    mUiLauncher.onResumeActivity();
                } else {
                    // Re-login path. A non-cancelable progress dialog is shown and mLoginLock is
                    // created before login starts. The callback closes the progress dialog, then
                    // resumes the launcher on success, or only after the user taps the error alert
                    // on failure.
                    if (mUiLauncher != null) {
                        DialogManager.showProgressDialog(false);
                        mLoginLock = MutexLock.createLock(lock);
                        HSPCore.getInstance().login(this, false, new HSPCore.HSPLoginCB() {
                            public void onLogin(HSPResult result, boolean first) {
                                Log.d(TAG, "HSPLoginCB: " + result);
                                DialogManager.closeProgressDialog();
                                
                                synchronized (lock) {
                                    // The login lock is released and cleared before the launcher
                                    // null check, so it is released even when the activity was
                                    // torn down while login ran.
                                    mLoginLock.unlock();
                                    mLoginLock = null;
                                    if (mUiLauncher == null) return;
                                    
                                    if (result.isSuccess()) {
                                        mUiLauncher.onResumeActivity();
                                        mState = ActivityState.RESUMED;
                                    } else {
                                        // On failure the launcher stays paused until the user taps
                                        // the error dialog's button. The listener checks the
                                        // launcher again because teardown may happen while the
                                        // alert is open.
                                        HSPResultUtil.showErrorAlertDialog(result,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        synchronized (lock) {
                                                            if (mUiLauncher != null) {
                                                                mUiLauncher.onResumeActivity();
                                                                mState = ActivityState.RESUMED;
                                                            }
                                                        }
                                                    }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        Log.d(TAG, "onPause()");
        
        synchronized (lock) {
            if (mUiLauncher != null) {
                mUiLauncher.onPauseActivity();
            }
            
            // The core is suspended only when the activity is leaving for a while, not finishing,
            // and the core is online.
            if (isFinishing() == false && HSPCore.getInstance().getState() == HSPState.HSP_STATE_ONLINE) {
                HSPCore.getInstance().suspend(null);
            }
            
            mState = ActivityState.PAUSED;
            
            DeviceController.hideKeyboard();
        }
    }
    
    /**
     * Activity의 상태가 유지되기 위해 파라미터를 저장한다.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState()");
        
        super.onSaveInstanceState(outState);
        
        // The two flags are written so that onCreate can restore them after the activity is
        // recreated.
        outState.putBoolean(BUNDLE_KEY_FIRST_EXECUTE, mIsFirstExecute);
        outState.putBoolean(BUNDLE_KEY_ONLINE, mIsOnline);
        synchronized (lock) {
            HSPUiLauncher.getInstance().onSaveInstanceState(outState);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        synchronized (lock) {
            HSPUiLauncher.getInstance().onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Activity 가 종료되는 시점이다.
     * 메모리 및 객체들의 사용을 해지한다.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        synchronized (lock) {
            Log.d(TAG, "onDestroy()");
            
            if (mUiLauncher != null) {
                mUiLauncher.onDestroyActivity();
                mUiLauncher = null;
            }
            
            mState = ActivityState.DESTROYED;
        }
        System.gc();
    }
    
    /**
     * BACK 버튼이 눌려졌을 때에 이전 화면을 보여준다.
     */
    @Override
    public void onBackPressed() {
        synchronized (lock) {
            Log.d(TAG, "onBackPressed()");
            
            // The launcher handles back navigation. super.onBackPressed is never called, so the
            // back key never finishes the activity by itself.
            if (mUiLauncher != null && mBackButtonEnabled) {
                mUiLauncher.onBackButtonPressed();
            }
        }
    }
    
    /**
     * 사용자와 상호 작용을 하는 경우에 불리는 메소드이다.
     */
    @Override
    public void onUserInteraction() {
        synchronized (lock) {
            if (mUiLauncher != null) mUiLauncher.onUserInteraction();
        }
    }
    
    /**
     * Device의 상태값이 변경된 경우에 불리는 메소드이다.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        synchronized (lock) {
            Log.d(TAG, "onConfigurationChanged()");
            
            // Only a real change of orientation is forwarded. Other configuration changes, or the
            // same orientation reported again, are ignored.
            if (mUiLauncher != null && mOrientation != newConfig.orientation) {
                mUiLauncher.updateOrientation(newConfig.orientation);
                mOrientation = newConfig.orientation;
            }
        }
    }
    
    /**
     * HSP Activity가 보여지고 있는 상태인지 확인한다.
     * 
     * @return HSP Activity가 보여지고 있는 상태인지 여부
     */
    boolean isShow() {
        synchronized (lock) {
            if (mState == ActivityState.CREATED || mState == ActivityState.RESUMED) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * Activity 종료를 요청한다.
     */
    void requestDestroy() {
        // Clearing the launcher first makes later callbacks no-ops right away. finish() runs on a
        // pool thread and, when a re-login is pending, calls lock() on its MutexLock before
        // finishing.
        synchronized (lock) {
            mUiLauncher = null;
            mState = ActivityState.REQUEST_DESTROY;
            HSPThreadPoolManager.execute(new Runnable() {
                public void run() {
                    synchronized (lock) {
                        if (mLoginLock != null) {
                            mLoginLock.lock();
                        }
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (lock) {
            Log.d(TAG, "onActivityResult: " + requestCode + ", " + resultCode + ", " + data);
            if (mState == ActivityState.RESUMED) {
                if (mUiLauncher != null) {
                    mUiLauncher.getMainViewContainer().notifyActivityResult(requestCode, resultCode, data);
                }
            } else if (mState == ActivityState.CREATED ||
                mState == ActivityState.PAUSED) {
                if (mUiLauncher != null) {
                
                    // The listener passes the result on the launcher's next onShow and then
                    // removes itself, so each deferred result is delivered at most once.
                    mUiLauncher.addUiEventListener(new HSPUiLauncher.HSPUiEventListener() {
                        @Override
                        public void onShow() {
                            if (mUiLauncher != null) {
                                mUiLauncher.getMainViewContainer().notifyActivityResult(requestCode, resultCode, data);
                                mUiLauncher.removeUiEventListener(this);
                            }
                        }
                        @Override
                        public void onHide() {}
                        @Override
                        public void onClose() {}
                        @Override
                        public void onRotate(int orientation) {}
                        @Override
                        public void onUserInteraction() {}
                    });
                }
            }
        }
    }

    void enableBackButton() {
        synchronized (lock) {
            mBackButtonEnabled = true;
        }
    }

    void disableBackButton() {
        synchronized (lock) {
            mBackButtonEnabled = false;
        }
    }

    /**
     * Only portrait and landscape are applied. Any other orientation value leaves the requested
     * orientation as it is.
     */
    void lockOrientation(int orientation) {
        synchronized (lock) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Returns the orientation choice to the system after lockOrientation.
     */
    void unlockOrientation() {
        synchronized (lock) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
    
    /**
     * Logs each uncaught exception, then hands it to the handler that was the default before this
     * one was installed, so the earlier crash handling still runs. sPrevious is volatile because
     * onCreate sets it while a crashing thread may read it.
     */
    private static class UncaughtExceptionHandlerImpl implements UncaughtExceptionHandler {
        private static volatile UncaughtExceptionHandler sPrevious;
        
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Log.e(TAG, "uncaughtException", ex);
            UncaughtExceptionHandler previous = sPrevious;
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
    private static final UncaughtExceptionHandler sUncaughtExceptionHandler = new UncaughtExceptionHandlerImpl();
}
