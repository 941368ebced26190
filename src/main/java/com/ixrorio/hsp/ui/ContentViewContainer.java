package com.ixrorio.hsp.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.ViewRecycleUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseViewContainer를 상속받아 Content View를 Wrapping하기 위한 기본 Class
 * <br/><em>ContentViewContainer의 이벤트는 onBackButtonPressed() 등의 Method를
 * 오버라이딩하여 처리한다.<br/>
 */
public abstract class ContentViewContainer extends BaseViewContainer {
	/**
	 * Log 출력용 TAG
	 */
	private static final String TAG = "ContentViewContainer";
	/**
	 * ViewContainer에 설정된 파라메터
	 */
	private final HSPUiUri mUiUri;
	/**
	 * ViewContainer로 실행된 View 바로 이전의 실행된 View에 관련된 HSPUiUri를 저장
	 */
	private final HSPUiUri mPreviousView;
	/**
	 * 이전 View로 전달할 결과값을 저장
	 */
	private final Map<String, String> mResult = new HashMap<String, String>();
	/**
	 * HSPUiUri의 returnView 파라메터 값을 저장
	 */
	private final String mReturnViewAction;

	/**
	 * Constructor
	 * <br/><em>HSPUiUri를 저장하고, returnView 파라메터를 꺼낸 후 HSPUiUri에서 제거한다.
	 *
	 * @param uri
	 *            View의 파라메터 정보
	 */
	protected ContentViewContainer(HSPUiUri uri) {
		this.mUiUri = uri;
		// Captured when the container is constructed, so this is whatever the history holds at
		// that moment, not when the view is shown.
		this.mPreviousView = ViewHistoryManager.getPreviousView();
		// Must be read before the next line overwrites the parameter with null. After that, the
		// value survives only in mReturnViewAction.
		this.mReturnViewAction = mUiUri.getParameter("returnView");
		mUiUri.setParameter("returnView", null);
	}

	/**
	 * ContentView 객체를 설정한다.
	 * <em>이미 View가 설정된 경우 MainViewContainer의 Content View를 갱신한다.
	 *
	 * @param view
	 *            Content 전환에 사용할 View 객체
	 */
	@Override
	protected final void setView(View view) {
		synchronized (lock) {
			Log.v(TAG, "setView()");
			// Only CLOSED is checked here. During REQUEST_CLOSE, super.setView ignores the view,
			// but the scroll bar style and updateContentView below still run.
			if (mState != ViewState.CLOSED) {
				// The view must not be null, because it is dereferenced here before anything else.
				view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				// The first call only stores the view. Later calls also refresh the main container
				// so that the replacement is shown.
				if (this.getView() != null) {
					super.setView(view);
					HSPUiLauncher.getInstance().getMainViewContainer().updateContentView();
				} else {
					super.setView(view);
				}
			}
		}
	}

	/**
	 * ContentViewContainer 파라메터 Child Class에서 사용할 수 있도록 Protected Method로 선언.
	 *
	 * @return HSPUiUri 정보
	 */
	protected final HSPUiUri getUiUri() {
		return mUiUri;
	}

	/**
	 * 이전 화면으로 전달할 데이터를 저장한다.
	 *
	 * @param key
	 *            데이터를 찾을수 있는 key 값
	 * @param result
	 *            key에 해당되는 결과 값
	 */
	protected final void addResult(String key, String result) {
		synchronized (lock) {
			Log.v(TAG, "addResult()");
			if (!isClosed()) {
				mResult.put(key, result);
			}
		}
	}

	/**
	 * ContentViewContainer에서 저장한 데이터를 가져온다.
	 *
	 * @return Map 데이터 정보
	 */
	final Map<String, String> getResult() {
		synchronized (lock) {
			// Returns the live map, not a copy, so the caller sees later addResult calls.
			return mResult;
		}
	}

	/**
	 * 현재 화면을 종료한다.
	 */
	protected final void closeView() {
		synchronized (lock) {
			Log.v(TAG, "closeView()");
			// Closing is allowed only from CREATED, RESUMED or PAUSED. closeAllView also accepts
			// NOT_INIT and INIT.
			if (isRunning()) {
				// The state is set before the launcher is asked to close, so a repeated call finds
				// isRunning false and does not close twice.
				setState(ViewState.REQUEST_CLOSE);
				HSPUiLauncher.getInstance().closeCurrentView();
			}
		}
	}

	/**
	 * 전체 화면을 종료한다.
	 */
	protected final void closeAllView() {
		synchronized (lock) {
			Log.v(TAG, "closeAllView()");
			if (!isClosed()) {
				// Marking REQUEST_CLOSE first makes a second closeAllView call a no-op.
				setState(ViewState.REQUEST_CLOSE);
				HSPUiLauncher.getInstance().closeAllView();
			}
		}
	}

	/**
	 * 초기화되지 않은 ViewContainer를 INIT 상태로 설정한다.
	 */
	final void handleInitView() {
		synchronized (lock) {
			Log.v(TAG, "handleInitView()");
			if (mState == ViewState.NOT_INIT) {
				setState(ViewState.INIT);
			}
		}
	}

	/**
	 * ViewContainer를 CREATED 상태로 설정하고 onCreate를 호출한다.
	 */
	final void handleCreateView() {
		synchronized (lock) {
			Log.v(TAG, "handleCreateView()");
			// A repeated call in the same state does nothing, and a closing or closed container
			// never returns to CREATED. The same rule holds for resume and pause below.
			if (mState != ViewState.CREATED) {
				if (!isClosed()) {
					setState(ViewState.CREATED);
					onCreate();
				}
			}
		}
	}

	/**
	 * ViewContainer를 RESUMED 상태로 설정하고 onResume을 호출한다.
	 */
	final void handleResumeView() {
		synchronized (lock) {
			Log.v(TAG, "handleResumeView()");
			if (mState != ViewState.RESUMED) {
				if (!isClosed()) {
					setState(ViewState.RESUMED);
					onResume();
				}
			}
		}
	}

	/**
	 * ViewContainer를 PAUSED 상태로 설정하고 onPause를 호출한다.
	 */
	final void handlePauseView() {
		synchronized (lock) {
			Log.v(TAG, "handlePauseView()");
			if (mState != ViewState.PAUSED) {
				if (!isClosed()) {
					setState(ViewState.PAUSED);
					onPause();
				}
			}
		}
	}

	/**
	 * 실행중인 Container를 종료하고 View 리소스를 해제한다.
	 */
	final void handleCloseView() {
		synchronized (lock) {
			Log.v(TAG, "handleCloseView()");
			if (mState != ViewState.CLOSED) {
				// Pausing first makes onPause run before onClose. It is skipped when the state is
				// already PAUSED or REQUEST_CLOSE, so after closeView no onPause is delivered.
				handlePauseView();
				onClose();
				// CLOSED is set before the view is recycled, so later setView and addResult calls
				// are ignored.
				setState(ViewState.CLOSED);
				HSPLoginService.enableSuspend();
				ViewRecycleUtil.recursiveRecycle(mView);
				System.gc();
			}
		}
	}

	/**
	 * 백키를 선택한것에 대한 처리를 한다.
	 * <br/><em>첫 화면인 경우 확인 Dialog를 띄운 후, 그 외의 경우 바로 해당 View를 종료한다.<br/>
	 */
	protected void onBackButtonPressed() {
		synchronized (lock) {
			Log.v(TAG, "onBackButtonPressed()");
			// On the first view, closing waits for the OK button. The click callback runs later,
			// outside this lock, and closeView takes the lock again. Cancel has no listener and
			// keeps the view open.
			if (ViewHistoryManager.isFirstView()) {
				DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.common.backtogame"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						closeView();
					}
				}, null);
			} else {
				closeView();
			}
		}
	}

	/**
	 * TopBar를 선택하는 경우에 대한 처리를 한다.
	 * <br/><em>사용자가 TopBar를 선택했을 때, Content View를 스크롤 최상위로 이동을 시킨다.<br/>
	 */
	protected void onTopBarPressed() {
		synchronized (lock) {
			Log.v(TAG, "onTopBarPressed()");

			if (mView instanceof ScrollView) {
				Log.v(TAG, "onTopBarPressed() 1");
				ScrollView sv = (ScrollView) mView;
				sv.scrollTo(0, 0);
			} else if (mView instanceof ListView) {
				Log.v(TAG, "onTopBarPressed() 2");
				ListView lv = (ListView) mView;
				lv.setSelection(1);
			} else if (mView instanceof ViewGroup) {
				Log.v(TAG, "onTopBarPressed() 3");
				ViewGroup ll = (ViewGroup) mView;
				int vcnt = ll.getChildCount();
				// Only direct children are searched. The first ScrollView or ListView found is
				// scrolled, and deeper descendants are not reached.
				for (int i = 0; i < vcnt; i++) {
					View cv = ll.getChildAt(i);
					if (cv instanceof ScrollView) {
						Log.v(TAG, "onTopBarPressed() 4");
						ScrollView sv = (ScrollView) cv;
						sv.scrollTo(0, 0);
						break;
					}
					if (cv instanceof ListView) {
						Log.v(TAG, "onTopBarPressed() 5");
						ListView lv = (ListView) cv;
						lv.setSelection(1);
						break;
					}
				}
			}
		}
	}

	/**
	 * 상단에 위치한 Gnb를 Hidden 시키는 Method
	 * <br/><em>View 가 실행되면서 Gnb를 Hidden해야할 경우 호출할 수 있다.<br/>
	 */
	protected final void hideGnb() {
		synchronized (lock) {
			Log.v(TAG, "hideGnb()");
			if (!isClosed()) {
				// The on-screen bar changes only while RESUMED. The parameter is always stored, so
				// the wanted state is kept in the uri even when the view is not in front.
				if (mState == ViewState.RESUMED) {
					HSPUiLauncher.getInstance().getMainViewContainer().hideGnb();
				}
				mUiUri.setParameter("_gnbShow", "false");
			}
		}
	}

	/**
	 * 상단에 위치한 Gnb를 Shown 시키는 Method
	 * <br/><em>View 가 실행되면서 Gnb를 Visible해야할 경우 호출할 수 있다.<br/>
	 */
	protected final void showGnb() {
		synchronized (lock) {
			Log.v(TAG, "showGnb()");
			if (!isClosed()) {
				// Same rule as hideGnb: the screen is updated only while RESUMED, but the
				// parameter is always stored.
				if (mState == ViewState.RESUMED) {
					HSPUiLauncher.getInstance().getMainViewContainer().showGnb();
				}
				mUiUri.setParameter("_gnbShow", "true");
			}
		}
	}

	/**
	 * Gnb가 Display 되고 있는지 여부 Method
	 * 
	 * @return Gnb 표시 여부, 종료된 경우 false
	 */
	protected final boolean isShowGnb() {
		synchronized (lock) {
			Log.v(TAG, "isShowGnb()");
			// Reads the main container's current state, not the _gnbShow parameter, so another
			// view's setting can be returned.
			return isClosed() ? false : HSPUiLauncher.getInstance().getMainViewContainer().isShowGnb();
		}
	}

	/**
	 * TopBar를 Hidden 시키는 Method
	 * <br/><em>View 가 실행되면서 TopBar를 Hidden해야할 경우 호출할 수 있다.<br/>
	 */
	protected final void hideTopBar() {
		synchronized (lock) {
			Log.v(TAG, "hideTopBar()");
			if (!isClosed()) {
				// The bar is touched only while RESUMED. The _topbarShow parameter is stored
				// either way.
				if (mState == ViewState.RESUMED) {
					HSPUiLauncher.getInstance().getMainViewContainer().hideTopBar();
				}
				mUiUri.setParameter("_topbarShow", "false");
			}
		}
	}

	/**
	 * TopBar를 Visible 시키는 Method
	 * <br/><em>View 가 실행되면서 TopBar를 Visible해야할 경우 호출할 수 있다.<br/>
	 */
	protected final void showTopBar() {
		synchronized (lock) {
			Log.v(TAG, "showTopBar()");
			if (!isClosed()) {
				if (mState == ViewState.RESUMED) {
					HSPUiLauncher.getInstance().getMainViewContainer().showTopBar();
				}
				mUiUri.setParameter("_topbarShow", "true");
			}
		}
	}

	/**
	 * TopBar가 Display 되고 있는지 여부 Method
	 * 
	 * @return TopBar 표시 여부, 종료된 경우 false
	 */
	protected final boolean isShowTopBar() {
		synchronized (lock) {
			Log.v(TAG, "isShowTopBar()");
			return isClosed() ? false : HSPUiLauncher.getInstance().getMainViewContainer().isShowTopBar();
		}
	}

	/**
	 * 상단 TopBar Title 텍스트를 변경하는 Method
	 * <br/><em>View 가 실행되면서 TopBar의 Text를 변경해야할 경우 호출할 수 있다.<br/>
	 * 
	 * @param title
	 *            변경할 Title 텍스트 정보
	 */
	protected final void setTitle(String title) {
		synchronized (lock) {
			Log.v(TAG, "setTitle()");
			if (!isClosed()) {
				// The title shown on screen changes only while RESUMED. _title is stored either
				// way.
				if (mState == ViewState.RESUMED) {
					HSPUiLauncher.getInstance().getMainViewContainer().setTitle(title);
				}
				mUiUri.setParameter("_title", title);
			}
		}
	}

	/**
	 * 상단 TopBar Title 텍스트를 Return하는 Method
	 * 
	 * @return 설정된 Title 텍스트 정보, 종료된 경우 빈 문자열
	 */
	protected final String getTitle() {
		synchronized (lock) {
			Log.v(TAG, "getTitle()");
			// Returns the title currently shown by the main container, which may differ from this
			// view's _title parameter.
			return isClosed() ? "" : HSPUiLauncher.getInstance().getMainViewContainer().getTitle();
		}
	}

	/**
	 * 상단 TopBar의 우측 버튼 위치에 뷰를 설정하는 Method
	 * <br/><em>View 가 실행되면서 TopBar의 우측버튼 위치에 위젯을 변경해야할 경우 호출할 수 있다.<br/>
	 * 
	 * @param topBarButtonView
	 *            우측 버튼 위치에 설정할 Android Widget View 정보
	 */
	protected final void setTopBarButtonView(View topBarButtonView) {
		synchronized (lock) {
			Log.v(TAG, "setTopBarButtonView()");
			if (!isClosed()) {
				// Unlike the other top bar setters, this applies even when not RESUMED and is not
				// recorded in the uri.
				HSPUiLauncher.getInstance().getMainViewContainer().setTopBarButtonView(topBarButtonView);
			}
		}
	}

	/**
	 * 이전에 실행된 View에 대한 HSPUiUri 정보를 리턴한다.
	 * 
	 * @return 이전 View의 HSPUiUri 정보
	 */
	protected final HSPUiUri getPreviousView() {
		return mPreviousView;
	}

	/**
	 * 생성시 전달된 returnView 파라메터 값을 Return하는 Method
	 * 
	 * @return returnView 파라메터 값
	 */
	protected final String getReturnViewAction() {
		return mReturnViewAction;
	}

	/**
	 * 주어진 Intent와 Request Code로 Activity를 호출한다.
	 * 
	 * @param intent
	 *            Activity를 실행하기 위한 Intent 객체
	 * @param requestCode
	 *            각각의 Activity를 구분하기 위한 Request Code Integer
	 */
	protected final void startActivityForResult(Intent intent, int requestCode) {
		synchronized (lock) {
			Log.v(TAG, "startActivityForResult() " + intent);
			if (!isClosed()) {
				HSPUiLauncher.getInstance().startActivityForResult(intent, requestCode);
			}
		}
	}

	/**
	 * startActivityForResult()로 호출한 Activity의 결과값을 전달받을
	 * Callback 이벤트 Method 정의
	 * <br/>
	 * <em>As a default method does not do anything.
	 * 
	 * @param requestCode
	 *            각각의 Activity를 구분하기 위한 Request Code Integer
	 * @param resultCode
	 *            실행된 Activity에 대한 결과 Code Integer
	 * @param data
	 *            실행된 Activity가 설정한 결과 Intent
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	};

}
