/*
 * Shows platform UI screens, described by HSPUiUri objects, inside one shared HSPUiActivity,
 * through a single eagerly created instance. launch checks its input and then launchView pushes
 * the uri onto ViewHistoryManager. If no activity exists yet, launchView clears the history and
 * starts one; otherwise it asks the MainViewContainer to show the uri on the UI thread. The
 * activity reports its lifecycle back through the package-private on* methods, which set and clear
 * the activity and container references. Activity and view state are guarded by the shared lock,
 * while the listener set uses its own monitor. closeCurrentView walks the history back to the
 * previous view and passes the closing view's result to it.
 */
package com.ixrorio.hsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.debug.DebugManager;
import com.ixrorio.hsp.util.Log;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 플랫폼 UI 실행을 관장하는 클래스
 */
public final class HSPUiLauncher {
    
    private static final String TAG = "HSPUiLauncher";
    
    /**
     * Monitor for the activity, container and history state; getLock hands it out so the activity
     * side can synchronize with the same object.
     */
    private static final Object lock = new Object[0]; 

    private static HSPUiLauncher mInstance = new HSPUiLauncher();
    
    /**
     * Set in onCreateActivity and cleared in handleDestroy; launchView treats null as the signal
     * to start a new activity.
     */
    private HSPUiActivity mHSPUiActivity;
    /**
     * Created with the activity and nulled in handleDestroy, so most users check it for null
     * before calling it.
     */
    private MainViewContainer mMainViewContainer;
    
    /**
     * Stays true from activity creation until the first resume, so that resume shows the current
     * history view once instead of forwarding onResume to the container.
     */
    private boolean isFirstContentView;
    
    /**
     * LinkedHashSet keeps listeners in registration order and stores a repeated listener only
     * once; it is guarded by its own monitor, not by lock.
     */
    private final Set<HSPUiEventListener> mUiEventListenerSet = new LinkedHashSet<HSPUiEventListener>();

    
    /**
     * {@link HSPUiLauncher} 클래스의 유일한 객체를 생성한다.
     */
    private HSPUiLauncher() {
    }
    
    /**
     * {@link HSPUiLauncher} 클래스의 유일한 객체를 얻는다.
     * 
     * @return {@link HSPUiLauncher} 클래스의 유일한 객체
     */
    public static HSPUiLauncher getInstance() {
        return mInstance;
    }
    
    /**
     * UIAction 에 의해 지정된 View를 보여준다.
     * 
     * @param uri - View의 고유한 action과 속성을 포함하고 있는 {@link HSPUiUri} 객체
     * @return launch 처리 결과
     */
    public HSPResult launch(HSPUiUri uri) {
    	Log.w(TAG, "launch() " + uri + " from " + DebugManager.getCallerTrace());
    	
    	HSPResult result;
    	 
        /*
         * Argument Check
         */
        if (uri == null) {
            Log.e(TAG, "HSPUiUri is null");
            // A null uri yields an error result and leaves history and UI untouched.
            result = HSPResult.getResult("UILAUNCHER", HSPResult.HSPResultCode.HSP_RESULT_CODE_ERROR, "HSPUiUri is null");
        }
        /*
         * HSPCore Initialized Check
         */
        else if (HSPCore.getInstance() == null) {
            Log.e(TAG, "HSPCore is not initialized");
            result = HSPResult.getResult("UILAUNCHER", HSPResult.HSPResultCode.HSP_RESULT_CODE_ERROR, "HSPCore is not initialized");
        }
		else {
		    // launchView returns nothing, so this success only means the request was accepted; the
		    // view appears later, after the activity starts or the UI thread runs.
		    launchView(uri);
		    result = HSPResult.getSuccessResult("UILAUNCHER");
		}
        
        return result;
    }

    private void launchView(final HSPUiUri uri) {
        
        // The history push and the activity check happen under one lock so a concurrent launch or
        // destroy cannot interleave between them.
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "launch() : " + uri);
        	
        	if (mHSPUiActivity == null) {
        	    // Old history is dropped so the new uri is the only entry; the new activity's
        	    // first resume then shows it via getCurrentView.
        	    ViewHistoryManager.clearHistory();
        		ViewHistoryManager.push(uri);
        		launchActivity();
        	}
        	else if (mHSPUiActivity != null) {
        	    // Pushed before the runnable runs, so getCurrentView already reports this uri even
        	    // before it is on screen.
        	    ViewHistoryManager.push(uri);
    			/*
    			 * UI 작업을 UI Thread에서 수행
    			 */
        		UiThreadUtil.runOnUiThread(new Runnable() {
        			@Override
        			public void run() {
                    	// The lock is taken again on the UI thread because the activity may have
                    	// been destroyed in the meantime; the null check then skips showing the
                    	// view.
                    	synchronized (HSPUiLauncher.lock) {
                            if (mMainViewContainer == null) {
                                return;
                            }
                            boolean launched = mMainViewContainer.showContentView(uri);
                            if (launched) {
                                Log.d(TAG, "View is launched: " + uri);
                            }
                            else {
                                // If the container refuses the uri, the whole UI is closed instead
                                // of staying on the old view.
                                closeAllView();
                            }
                    	}
        			}
        		});
        	}
        	else {
                Log.e(TAG, "HSPUiActivity is not created");
        	}
        }
    }
    
    private void launchActivity() {
        Log.d(TAG, "launchActivity()");
        
        Context context = ResourceUtil.getContext();
        
        Intent intent = new Intent(context, HSPUiActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing HSPUiActivity instance; NEW_TASK allows
        // starting it from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        
        context.startActivity(intent);
    }
    
    /**
     * 현재 View를 얻는다.
     * 
     * @return 현재 View의 {@link HSPUiUri} 객체
     */
    public HSPUiUri getCurrentView() {
        synchronized (HSPUiLauncher.lock) {
            // Returns the top history entry, which may be a view that has been pushed but not yet
            // shown.
            return ViewHistoryManager.getCurrentView();
        }
    }
    
    /**
     * 현재의 View를 종료하고 이전의 View로 되돌아간다.
     */
    public void closeCurrentView() {
        synchronized (HSPUiLauncher.lock) {
            Log.d(TAG, "closeCurrentView() from " + DebugManager.getCallerTrace());

            // With no container this method does nothing, and the history is left as it is.
            if (mMainViewContainer != null) {
                /*
                 * 종료 진행중인 View의 결과를 얻는다.
                 */
                Map<String, String> result = mMainViewContainer.getContentView().getResult();
                /*
                 * 종료 처리하려는 View를 대기열에서 제거하고 이벤트를 발생시킨다.
                 */
                HSPUiUri returnView = ViewHistoryManager.pop();
                ViewEventManager.notifyCloseViewEvent(returnView);
                
                /*
                 * closeCurrentView() 메소드 호출 시점마다 결과를 이전 View에 전달한다.
                 */
                if (ViewHistoryManager.isEmpty() == false) {
                    /*
                     * History 가 false 인 View 는 History 에서 제거된 것으로 간주한다.
                     */
                    HSPUiUri nextView;
                    do {
                        // Entries whose HISTORY value is "false" (in any case) are skipped.
                        // Example: with history A, B(false), C, closing C pops C, then B, which is
                        // skipped, then A, which is relaunched. With history B(false), C, popping
                        // B empties the history and everything is closed.
                        nextView = ViewHistoryManager.pop();
                        if ("false".equalsIgnoreCase(nextView.getParameter(HSPUiUri.HSPUiUriParameterKey.HISTORY)) && ViewHistoryManager.isEmpty()) {
                            closeAllView();
                            return;
                        }
                    }
                    while ("false".equalsIgnoreCase(nextView.getParameter(HSPUiUri.HSPUiUriParameterKey.HISTORY)));
                    
                    /*
                     * 다음 View 의 실행 시 사전정보로 이전 View의 결과를 포함한다. 
                     */
                    nextView.setParameter(result);
                    // RETURN_VIEW tells the previous view which action just closed.
                    nextView.setParameter(InternalHSPUiUri.InternalHSPUiUriParameterKey.RETURN_VIEW, returnView.getAction());
                    
                    // nextView was popped above, so launch pushes it back; the nested synchronized
                    // block in launchView re-enters the lock this thread already holds.
                    launch(nextView);
                }
                else {
                    // No earlier view is left, so the whole UI closes.
                    closeAllView();
                }
            }
        }
    }
    
	/**
	 * 모든 View를 종료한다.
	 * 
	 * 실제 종료 처리는 UI Thread에서 수행된다.
	 */
	public void closeAllView() {
		/*
		 * UI 작업을 UI Thread에서 수행
		 */
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        // The work is posted to the UI thread, so this method returns before the activity
		        // is finished and the history is cleared.
		        synchronized (HSPUiLauncher.lock) {
		        	Log.d(TAG, "closeAllView() from " + DebugManager.getCallerTrace());
		        	
		           	if (mHSPUiActivity != null) {
			        	Log.d(TAG, "closeAllView(): finish activity");
			        	// handleDestroy runs right after requestDestroy, so references are cleared
			        	// and CLOSE is sent without waiting for the activity's own destroy
			        	// callback.
			        	mHSPUiActivity.requestDestroy();
			        	handleDestroy();
			        	ViewHistoryManager.clearHistory();
			        }
				}
			}
		});
	}
	
    /**
     * {@link HSPUiActivity}가 보여지고 있는지 확인한다.
     * 
     * @return 보여지고 있으면 true, 아니면 false
     */
    public boolean isShow() {
        synchronized (HSPUiLauncher.lock) {
            // Reports false when no activity exists.
            return (mHSPUiActivity == null) ? false : mHSPUiActivity.isShow();
        }
    }
    
    /**
     * {@link HSPUiActivity}가 종료중인지 확인한다.
     * 
     * @return 종료중이면 true, 아니면 false
     */
    boolean isFinishing() {
        synchronized (HSPUiLauncher.lock) {
            // A missing activity counts as finishing.
            return (mHSPUiActivity == null) ? true : mHSPUiActivity.isFinishing();
        }
    }
    
    /**
     * {@link HSPUiActivity}의 상태가 변함에 따라 발생하는 이벤트를 받기 위한 {@link HSPUiEventListener} 객체를 등록한다.
     * 
     * @param listener {@link HSPUiEventListener} 객체
     */
    public void addUiEventListener(HSPUiEventListener listener) {
    	
        synchronized (mUiEventListenerSet) {
            // A null listener is ignored.
            if (listener != null) {
            	Log.d(TAG, "addUiEventListener(): ");
                mUiEventListenerSet.add(listener);
            }
        }
    }

    /**
    * {@link HSPUiActivity}의 상태가 변함에 따라 발생하는 이벤트(@see addUiEventListener())를 받는 것을 해제하기 위해 {@link HSPUiEventListener} 객체를 등록해제한다.
     * 
     * @param listener {@link HSPUiEventListener} 객체
     */
    public void removeUiEventListener(HSPUiEventListener listener) {
    	
        synchronized (mUiEventListenerSet) {
            if (listener != null) {
            	Log.d(TAG, "removeUiEventListener(): ");
                mUiEventListenerSet.remove(listener);
            }
        }
    }
    
    /**
     * Calls the listener method matching status on every registered listener. Each listener's
     * Throwable is caught and logged, so one failing listener does not stop the others.
     * orientation is used only for ROTATE.
     */
    private void notifyUiEvent(UiEvent status, int orientation) {
        synchronized (mUiEventListenerSet) {
        	Log.v(TAG, "notifyUiEvent(): " + status);

        	/*
        	 * Concurrent Modification Exception 방어적처리:
        	 * 리스너 호출 중의 등록/해제에 대비해 복사본을 순회한다.
        	 */
        	Set<HSPUiEventListener> listeners = new LinkedHashSet<HSPUiEventListener>();
        	listeners.addAll(mUiEventListenerSet);
        	
            switch (status) {
                case SHOW:
                    for (HSPUiEventListener listener : listeners) {
                    	try {
							listener.onShow();
						} catch (Throwable tr) {
                        	Log.v(TAG, "HSPUiEventListener.onShow()", tr);
						} 
                    }
                    break;
                case HIDE:
                    for (HSPUiEventListener listener : listeners) {
                    	try {
							listener.onHide();
						} catch (Throwable tr) {
                        	Log.v(TAG, "HSPUiEventListener.onHide()", tr);
						}
                    }
                    break;
                case CLOSE:
                    for (HSPUiEventListener listener : listeners) {
                    	try {
							listener.onClose();
						} catch (Throwable tr) {
                        	Log.v(TAG, "HSPUiEventListener.onClose()", tr);
						}
                    }
                    break;
                case ROTATE:
                    for (HSPUiEventListener listener : listeners) {
                    	try {
							listener.onRotate(orientation);
						} catch (Throwable tr) {
                        	Log.v(TAG, "HSPUiEventListener.onRotate()", tr);
						}
                    }
                    break;
                case ON_USER_INTERACTION:
                    for (HSPUiEventListener listener : listeners) {
                    	try {
							listener.onUserInteraction();
						} catch (Throwable tr) {
                        	Log.v(TAG, "HSPUiEventListener.onUserInteraction()", tr);
						}
                    }
                    break;
            }
        }
    }
    
    void onCreateActivity(HSPUiActivity hspUiActivity) {
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "onCreateActivity():");

        	// Any earlier activity reference is replaced, and a fresh container is built for the
        	// new activity.
        	mHSPUiActivity = hspUiActivity;
        	
        	isFirstContentView = true;
            
        	ResourceUtil.setActivity(hspUiActivity);
            DeviceController.setActivity(hspUiActivity);
            
            mMainViewContainer = new MainViewContainer(hspUiActivity);
            mMainViewContainer.onCreate();
        }
    }
    
    void onResumeActivity() {
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "onResumeActivity()");

        	if (mMainViewContainer != null) {
				// The first resume after creation shows the current history entry; later resumes
				// only resume the container.
				if (isFirstContentView) {
					isFirstContentView = false;
	                boolean launched = mMainViewContainer.showContentView(getCurrentView());
	                if (launched == false) {
	                    // If the first view cannot be shown, the whole UI is closed.
	                    closeAllView();
	                }
	            }
	            else {
	                mMainViewContainer.onResume();
	            }
			}
        }
        
        // SHOW is sent on every resume, including the first, after the lock is released.
        notifyUiEvent(UiEvent.SHOW, 0);
    }
    
    void onPauseActivity() {
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "onPauseActivity()");

        	if (mMainViewContainer != null) {
                mMainViewContainer.onPause();
            }
        }
        
        // HIDE is sent after the lock is released.
        notifyUiEvent(UiEvent.HIDE, 0);
    }
    
    void onDestroyActivity() {
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "onDestroyActivity()");

        	// Clears the same state that closeAllView clears, here while the lock is held.
        	handleDestroy();
        }
    }
    
    void onSaveInstanceState(Bundle outState) {
        synchronized (HSPUiLauncher.lock) {
            if (mMainViewContainer != null) {
                mMainViewContainer.onSaveInstanceState(outState);
            }
        }
    }
    
    void onRestoreInstanceState(Bundle savedInstanceState) {
        synchronized (HSPUiLauncher.lock) {
            if (mMainViewContainer != null) {
                mMainViewContainer.onRestoreInstanceState(savedInstanceState);
            }
        }
    }
    
    /**
     * Callers hold lock. It closes the container, detaches the activity from ResourceUtil and
     * DeviceController, drops both references, sends a close-view event with null to mean all
     * views, and then notifies listeners with CLOSE.
     */
    private void handleDestroy() {
    	Log.d(TAG, "handleDestroy()");
        if (mMainViewContainer != null) {
            mMainViewContainer.onClose();
        }
        
        ResourceUtil.removeActivity();
        DeviceController.removeActivity();
        
        mHSPUiActivity = null;
        mMainViewContainer = null;
        // Only a request to the VM to collect the references dropped above.
        System.gc();
		
        /*
         * 전체 View 종료 시에도 close view 이벤트를 알린다.
         */
        ViewEventManager.notifyCloseViewEvent(null);
        
        notifyUiEvent(UiEvent.CLOSE, 0);
    }

    void onBackButtonPressed() {
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "onBackButtonPressed()");

        	// Back handling is delegated to whatever content view the container currently holds.
        	ContentViewContainer contentView = mMainViewContainer.getContentView();
            contentView.onBackButtonPressed();
        }
    }
    
    void onUserInteraction() {
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "onUserInteraction()");

            notifyUiEvent(UiEvent.ON_USER_INTERACTION, 0);
        }
    }
    
	void updateOrientation(int orientation) {
        synchronized (HSPUiLauncher.lock) {
        	Log.d(TAG, "updateOrientation(): " + orientation);

        	if (mMainViewContainer != null) {
        		// The container rotates first; listeners then receive the same orientation value
        		// once the lock is released.
        		mMainViewContainer.onRotate(orientation);
        	}
        }
        
        notifyUiEvent(UiEvent.ROTATE, orientation);
	}
	
	void startActivityForResult(Intent intent, int requestCode) {
        synchronized (HSPUiLauncher.lock) {
            // Without an activity the request is dropped silently.
            if (mHSPUiActivity != null) {
                mHSPUiActivity.startActivityForResult(intent, requestCode);
            }
        }
	}
	
    MainViewContainer getMainViewContainer() {
        synchronized (HSPUiLauncher.lock) {
            // The reference is returned under the lock, but the caller uses it afterwards without
            // the lock and may get null after a destroy.
            return mMainViewContainer;
        }
    }
    
    static Object getLock() {
        return lock;
    }
    
    /**
     * Chooses which HSPUiEventListener method notifyUiEvent calls.
     */
    private enum UiEvent {
        SHOW,
        HIDE,
        CLOSE,
        ROTATE,
        ON_USER_INTERACTION
    };
    
    /**
     * {@link HSPUiActivity}의 상태가 변화되는 시점을 받아볼 수 있는 Interface 
     * 
     * {@link HSPUiLauncher#addUiEventListener(HSPUiEventListener listener)}
     * {@link HSPUiLauncher#removeUiEventListener(HSPUiEventListener listener)}
     * 
     */
    public interface HSPUiEventListener {
        /**
         * {@link HSPUiActivity#onResume} 시점의 이벤트를 받는다.
         */
        void onShow();
        /**
         * {@link HSPUiActivity#onPause} 시점의 이벤트를 받는다.
         */
        void onHide();
        /**
         * {@link HSPUiActivity}가 종료되는 시점의 이벤트를 받는다.
         */
        void onClose();
        /**
         * 화면회전 시점의 이벤트를 받는다.
         * 
         * @param orientation 회전 각도
         */
        void onRotate(int orientation);
        /**
         * 사용자 상호작용 시점의 이벤트를 받는다.
         */
        void onUserInteraction();
    }
    
}
