/*
 * Builds the main screen from a top bar, an optional GNB and a content area, keeping a landscape
 * and a portrait copy of the main layout. The constructor inflates both copies, creates the top
 * bar and GNB by reflection and attaches them to the copy for the current orientation.
 * showContentView swaps in a new content container, applies its URI parameters and then calls
 * onResume, which installs the current copy as the activity content. onRotate moves all pieces to
 * the other copy. Every method works under the lock from HSPUiLauncher, and the visibility and
 * title changes are posted through UiThreadUtil.
 */
package com.ixrorio.hsp.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixrorio.hsp.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class MainViewContainer extends BaseViewContainer {

	private static final String TAG = "MainViewContainer";
/**
 * Obtained from HSPUiLauncher rather than created here; every synchronized block in this class
 * uses this object, including those inside posted runnables.
 */
private static final Object lock = HSPUiLauncher.getLock();
	
	private final HSPUiActivity mActivity;
	
	/**
	 * Only the copy matching DeviceController's orientation holds the child views at a time, but
	 * visibility changes go to both copies so they still hold after a rotation.
	 */
	private final ViewContainer mLandscapeViewContainer;
	private final ViewContainer mPortraitViewContainer;
	private final TopBarViewContainer mTopBarViewContainer;
	private final GnbViewContainer mGnbViewContainer;
	/**
	 * Not final: it is replaced by showContentView and nulled by onClose, and it stays null until
	 * the first successful showContentView, so onResume, onRotate, onPause and updateContentView
	 * need a content view shown first.
	 */
	private ContentViewContainer mContentViewContainer;
	
	/**
	 * @param activity HSPUiActivity
	 */
	MainViewContainer(HSPUiActivity activity) {
		Log.d(TAG, "MainViewContainer()");
		
		mActivity = activity;
		// The ViewContainer constructor throws IllegalArgumentException when the layout name does
		// not resolve, which aborts construction.
		mLandscapeViewContainer = new ViewContainer("hsp_main_land");
		mPortraitViewContainer = new ViewContainer("hsp_main_port");
		
		// TopBar View
		final HSPUiUri topBarUri = HSPUiFactory.getUiUri("topbar");
		
		// createTopBarView rethrows any reflection failure as a RuntimeException, so a bad top bar
		// class stops the whole container from being built.
		mTopBarViewContainer = createTopBarView(topBarUri);
		// The top bar is attached only to the current orientation's copy; onRotate later moves it
		// to the other copy.
		getCurrentMainViewContainer().mTopBarView.addView(mTopBarViewContainer.getView());
		
		
		final HSPUiUri gnbUri = HSPUiFactory.getUiUri("gnb");
		// The current view URI is used here only to decide whether the GNB starts hidden.
		final HSPUiUri contentViewUri = HSPUiLauncher.getInstance().getCurrentView();
		
		if (gnbUri == null) {
			
			// GNB View is not defined
			Log.d(TAG, "GNB View is not defined");
			
			mGnbViewContainer = null;
			
			hideGnb();
		} else {
			
			// GNB View is defined
			Log.d(TAG, "GNB View is defined: " + gnbUri);
			
			mGnbViewContainer = createGnbView(gnbUri);
			getCurrentMainViewContainer().mGnbView.addView(mGnbViewContainer.getView());
			
			// Hidden when no current view exists or when its _gnbShow equals "false" in any letter
			// case; for example "_gnbShow=FALSE" hides it, while a missing or "true" value leaves
			// it visible.
			if (contentViewUri == null 
	           || "false".equalsIgnoreCase(contentViewUri.getParameter("_gnbShow"))) {
				hideGnb();
			}
		}
	}
	
	/**
	 * The copy is chosen when the call is made, so the result differs before and after a rotation.
	 */
	ViewGroup getMainView() {
		synchronized (lock) {
			return getCurrentMainViewContainer().mMainView;
		}
	}
	
	ContentViewContainer getContentView() {
		synchronized (lock) {
			
			return mContentViewContainer;			
		}
	}
	
	/*==========================================================*/
	/* Lifecycle											     */
	/*==========================================================*/
	@Override
	protected void onCreate() {
		synchronized (lock) {
			final HSPUiUri currentUri = ViewHistoryManager.getCurrentView();
			Log.d(TAG, "onCreate() : " + currentUri);
			
			mTopBarViewContainer.onCreate();
			
			if(mGnbViewContainer != null) {
				mGnbViewContainer.onCreate();
			}
			
		}
		
	}
	
	@Override
	protected void onResume() {
		synchronized (lock) {
			final HSPUiUri currentUri = ViewHistoryManager.getCurrentView();
			Log.d(TAG, "onResume() : " + currentUri);
			
			// Content resumes before the top bar and GNB.
			mContentViewContainer.handleResumeView();
			
			mTopBarViewContainer.onResume();
			if(mGnbViewContainer != null) {
				mGnbViewContainer.onResume();
			}
			
			ViewGroup layout = getMainView();
			// Replaces the activity content with the current orientation's copy, so after each
			// resume the activity shows the layout matching the device.
			mActivity.setContentView(layout);
			
		}
	}
	
	@Override
	protected void onRotate(int newConfig) {
		synchronized (lock) {
			// All children are first removed from both copies, because Android's addView rejects a
			// view that already has a parent; only then are the content, top bar and GNB added to
			// the current copy.
			Log.d(TAG, "onRotate() : " + newConfig);
			
			// clear
			clearAllView();
			
			// content
			getCurrentMainViewContainer().mContentView.addView(mContentViewContainer.getView());
			
			// top bar
			getCurrentMainViewContainer().mTopBarView.addView(mTopBarViewContainer.getView());
			
			// gnb
			if(mGnbViewContainer != null) {
				getCurrentMainViewContainer().mGnbView.addView(mGnbViewContainer.getView());
			}
			
			// main
			ViewGroup layout = getMainView();
			// Children get onRotate only after the new copy has been installed as the activity
			// content.
			mActivity.setContentView(layout);
		
			mContentViewContainer.onRotate(newConfig);
			
			mTopBarViewContainer.onRotate(newConfig);
			if(mGnbViewContainer != null) {
				mGnbViewContainer.onRotate(newConfig);
			}
		}
	}
	
	@Override
	protected void onPause() {
		synchronized (lock) {
			Log.d(TAG, "onPause()");
			
			mContentViewContainer.handlePauseView();
			
			mTopBarViewContainer.onPause();
			
			if(mGnbViewContainer != null) {
				mGnbViewContainer.onPause();
			}
		}
	}
	
	@Override
	protected void onClose() {
		synchronized (lock) {
			Log.d(TAG, "onDestroy()");
			
			// Top bar reset, dialog close and keyboard hiding happen before the content view is
			// closed.
			resetEnvironment();
			
			if (mContentViewContainer != null) {
				mContentViewContainer.handleCloseView();
				// Nulling stops onSaveInstanceState, onRestoreInstanceState and a later
				// showContentView from touching the closed container again.
				mContentViewContainer = null;
			}
			
			mTopBarViewContainer.onClose();
			
			if(mGnbViewContainer != null) {
				mGnbViewContainer.onClose();
			}
			
			// Removes the views from both copies so that none keeps a parent.
			clearAllView();
			
			System.gc();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		synchronized (lock) {
			Log.d(TAG, "onRestoreInstanceState()");

			// This is skipped when no content view exists, as after onClose.
			if (mContentViewContainer != null) {
				mContentViewContainer.onRestoreInstanceState(savedInstanceState);
			}
			
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		synchronized (lock) {
			Log.d(TAG, "onSaveInstanceState()");
			
			if (mContentViewContainer != null) {
				mContentViewContainer.onSaveInstanceState(outState);
			}
		}
	}
	
	/*==========================================================*/
	/* implements					 					        */
	/*==========================================================*/
	private void resetEnvironment() {
		Log.v(TAG, "resetEnvironment()");
		
		mTopBarViewContainer.resetView();
		
		DialogManager.closeDialog();
		
		DeviceController.hideKeyboard();
	}

	/**
	 * Each call sets every flag, so nothing carries over from the previous view. A value counts
	 * only if it matches in any letter case, and anything else, including an absent parameter,
	 * gives the default: bars shown, orientation unlocked and back button enabled.
	 */
	private void handleViewParameter(HSPUiUri uri) {
		Log.v(TAG, "handleViewParameter()");
		
		if("false".equalsIgnoreCase(uri.getParameter("_topbarShow"))) {
			hideTopBar();
		} else {
			showTopBar();
		}
		
		if("false".equalsIgnoreCase(uri.getParameter("_gnbShow"))) {
			hideGnb();
		} else {
			showGnb();
		}
		
		
		// For example "LANDSCAPE" locks landscape and "Portrait" locks portrait, while "auto" or a
		// missing value unlocks.
		String orientation = uri.getParameter("_orientation");
		if("landscape".equalsIgnoreCase(orientation)) {
			DeviceController.lockOrientation(Configuration.ORIENTATION_LANDSCAPE);
		} else if ("portrait".equalsIgnoreCase(orientation)) {
			DeviceController.lockOrientation(Configuration.ORIENTATION_PORTRAIT);
		} else {
			DeviceController.unlockOrientation();
		}
		
		if("false".equalsIgnoreCase(uri.getParameter("_backbutton"))) {
			DeviceController.disableBackButton();
		} else {
			DeviceController.enableBackButton();
		}
	}
	
	/**
	 * Builds the new container before touching the old one, so if creation fails the current view
	 * stays on screen; then the top ViewHistoryManager entry is popped and false is returned.
	 */
	boolean showContentView(HSPUiUri uri) {
		synchronized (lock) {
			Log.v(TAG, "showContentView(): " + uri);
			
			// The reset runs even when creation of the new view later fails.
			resetEnvironment();
			
			ContentViewContainer newContentView = createContentView(uri);
			
			if(newContentView != null) {
				if(mContentViewContainer != null) {
					mContentViewContainer.handleCloseView();
					mContentViewContainer = null;
				}
				
				// Both copies are emptied, not just the current one, so the old view is left in
				// neither layout.
				clearContentView();
				
				mContentViewContainer = newContentView;
				getCurrentMainViewContainer().mContentView.addView(mContentViewContainer.getView());
							
				// The show and hide calls made here are posted, so the visibility changes take
				// effect after this method returns.
				handleViewParameter(uri);
				
				// The order is handleCreateView, then onResume, which resumes every piece and
				// installs the layout as the activity content.
				newContentView.handleCreateView();
								
				onResume();
							
				return true;
			} else {
			
				ViewHistoryManager.pop();
				
			}
			
			return false;
		}
	}
	
	/**
	 * The runnable re-adds the content view later on the UI thread, choosing the copy by the
	 * orientation at run time.
	 */
	void updateContentView() {
		
		UiThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (lock) {
					Log.v(TAG, "updateContentView()");
					
					getCurrentMainViewContainer().mContentView.addView(mContentViewContainer.getView());
				}
			}
		});
	}
	
	/**
	 * It reads only the current copy; a hide or show that was just requested may not show here
	 * until its posted runnable has run.
	 */
	boolean isShowGnb() {
		synchronized (lock) {
			return getCurrentMainViewContainer().mGnbView.getVisibility() == View.VISIBLE;
		}
	}
	
	void hideGnb() {
		UiThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (lock) {
					Log.v(TAG, "hideGnb()");
					
					// 함수호출시 visibility 값을 조정하면 이 함수가 호출 될 때 
					// 현재 방향(orientation)에 상관없이 gnb 가 보이지 않게 처리 된다.   
					mLandscapeViewContainer.mGnbView.setVisibility(View.GONE);
					mPortraitViewContainer.mGnbView.setVisibility(View.GONE);
				}
				
			}
		});
	};
	
	/**
	 * When no GNB container exists this does nothing, so the GNB hidden by the constructor stays
	 * hidden.
	 */
	void showGnb() {
		UiThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (lock) {
					Log.v(TAG, "showGnb()");
					
					if(mGnbViewContainer != null) {
						mLandscapeViewContainer.mGnbView.setVisibility(View.VISIBLE);
						mPortraitViewContainer.mGnbView.setVisibility(View.VISIBLE);
					}
				}
				
			}
		});
	};
	
	boolean isShowTopBar() {
		synchronized (lock) {
			return getCurrentMainViewContainer().mTopBarView.getVisibility() == View.VISIBLE;
		}
	}
	
	void hideTopBar() {
		UiThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (lock) {
					Log.v(TAG, "hideTopBar()");
					
					// 함수호출시 visibility 값을 조정하면 이 함수가 호출 될 때 
					// 현재 방향(orientation)에 상관없이 top 이 보이지 않게 처리 된다.   
					mLandscapeViewContainer.mTopBarView.setVisibility(View.GONE);
					mPortraitViewContainer.mTopBarView.setVisibility(View.GONE);
				}
				
			}
		});
	}
	
	void showTopBar() {
		UiThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (lock) {
					Log.v(TAG, "showTopBar()");
					
					mLandscapeViewContainer.mTopBarView.setVisibility(View.VISIBLE);
					mPortraitViewContainer.mTopBarView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * Read synchronously while setTitle is posted, so calling getTitle right after setTitle can
	 * return the old title.
	 */
	String getTitle() {
		synchronized (lock) {
			return mTopBarViewContainer.getTitle();
		}
	}
	
	void setTitle(final String title) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (lock) {
					Log.v(TAG, "setTitle() : " + title);
					
					mTopBarViewContainer.setTitle(title);
				}
			}
		});
		
	}
	
	void setTopBarButtonView(final View topBarButtonView) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (lock) {
					Log.v(TAG, "setTopBarButtonView() : ");
					
					mTopBarViewContainer.setTopBarButtonView(topBarButtonView);
				}
			}
		});
	}
	
	/**
	 * The content view's onActivityResult runs while the lock is held, and a content view must
	 * have been shown.
	 */
	void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "notifyActivityResult: " + requestCode + ", " + resultCode + ", " + data);
        
		synchronized (lock) {
	        final ContentViewContainer contentView = getContentView();
	        contentView.onActivityResult(requestCode, resultCode, data);
		}
    }
	
	private void clearContentView() {
		Log.v(TAG, "clearContentView()");
		mLandscapeViewContainer.mContentView.removeAllViews();
		mPortraitViewContainer.mContentView.removeAllViews();
	}
	
	private void clearAllView() {
		Log.v(TAG, "clearAllView()");
		
		mLandscapeViewContainer.mTopBarView.removeAllViews();
		mLandscapeViewContainer.mGnbView.removeAllViews();
		mLandscapeViewContainer.mContentView.removeAllViews();

		mPortraitViewContainer.mTopBarView.removeAllViews();
		mPortraitViewContainer.mGnbView.removeAllViews();
		mPortraitViewContainer.mContentView.removeAllViews();
		
	}
	
	/**
	 * The class must have a no-argument declared constructor; any failure, including a wrong type
	 * on the cast, becomes a RuntimeException.
	 */
	private TopBarViewContainer createTopBarView(HSPUiUri topBarUri) {
		try {
			Class<?> topBarClass = Class.forName(topBarUri.getClassName());
			Constructor<?> cs = topBarClass.getDeclaredConstructor();
			
			return (TopBarViewContainer) cs.newInstance();
			
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
			
			throw new RuntimeException("Invaild TopBar Class: " + HSPUiFactory.getUiUri("topbar").getClassName(), ex);
		}
	}
	
	private GnbViewContainer createGnbView(HSPUiUri gnbUri) {
		try {
			Class<?> gnbClass = Class.forName(gnbUri.getClassName());
			Constructor<?> cs = gnbClass.getDeclaredConstructor();
			
			return (GnbViewContainer) cs.newInstance();
			
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
			
			throw new RuntimeException("Invaild Gnb Class: " + HSPUiFactory.getUiUri("gnb").getClassName(), ex);
			
		}
	}
	
	/**
	 * Content classes need a constructor taking an HSPUiUri. When it cannot be built this returns
	 * null instead of throwing, and for InvocationTargetException it logs the exception thrown
	 * inside that constructor.
	 */
	private ContentViewContainer createContentView(HSPUiUri uri) {
		ContentViewContainer contentViewContainer = null;
		
		try {
			Class<?> contentClass = Class.forName(uri.getClassName());
			Constructor<?> cs = contentClass.getDeclaredConstructor(HSPUiUri.class);
			contentViewContainer = (ContentViewContainer)cs.newInstance(uri);
			
		} catch(InvocationTargetException ex) {
			Log.e(TAG, "Exception occurred in Content View", ex.getCause());
			
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		} 
		
		return contentViewContainer;
	}
	
	/**
	 * Only ORIENTATION_LANDSCAPE picks the landscape copy; portrait and any other value pick the
	 * portrait copy.
	 */
	private ViewContainer getCurrentMainViewContainer() {
		final int orientation = DeviceController.getOrientation();
		
		return (orientation == Configuration.ORIENTATION_LANDSCAPE) ? mLandscapeViewContainer : mPortraitViewContainer; 
	}
	
	/**
	 * Holds one inflated main layout and the three slots found by tag; findViewWithTag returns
	 * null for a tag the layout lacks.
	 */
	private class ViewContainer {
		private ViewGroup mMainView;
		private ViewGroup mTopBarView;
		private ViewGroup mGnbView;
		private ViewGroup mContentView;
		
		ViewContainer(String layout) {
			mMainView = (ViewGroup) ResourceUtil.getLayout(layout);
				
			if (mMainView == null) {
				throw new IllegalArgumentException("layout: " + layout);
			}
			
			mTopBarView = (ViewGroup) mMainView.findViewWithTag("hsp.main.topbar");
			mGnbView = (ViewGroup) mMainView.findViewWithTag("hsp.main.gnb");
			mContentView = (ViewGroup) mMainView.findViewWithTag("hsp.main.content");
		}
	}
}
