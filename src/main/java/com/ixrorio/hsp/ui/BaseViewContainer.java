package com.ixrorio.hsp.ui;

import android.os.Bundle;
import android.view.View;

/**
 * HSPUiLauncher에 View를 Wrapping하기 위한 기본 Class<br/>
 * <em>View 객체의 상태를 관리하고, 이벤트를 처리하기 위하여 ViewContainer로 View를
 * Wrapping 한다.<br/>
 * <em>BaseViewContainer을 직접 상속받아 구현을 하지 않는다.
 * <em>ContentViewContainer를 상속받아 구현한다.<br/>
 */
abstract class BaseViewContainer {
	/**
	 * ViewContainer의 상태를 정의<br/>
	 * <em>NOT_INIT: ViewContainer가 초기화되지 않은 상태.<br/>
	 * <em>INIT: ViewContainer가 초기화된 상태.<br/>
	 * <em>CREATED: ViewContainer의 초기 작업이 수행된 상태.<br/>
	 * <em>RESUMED: ViewContainer가 화면에 노출된 상태. <br/>
	 * <em>PAUSED: ViewContainer가 화면에서 비출력된 상태.<br/>
	 * <em>REQUEST_CLOSE: ViewContainer 종료가 요청된 상태.<br/>
	 * <em>CLOSED: ViewContainer가 종료된 상태.<br/>
	 */
	public enum ViewState {
		/**
		 * The isClosed and isRunning checks compare individual states, never the ordinal order, so
		 * reordering these constants does not change them.
		 */
		NOT_INIT, INIT, CREATED, RESUMED, PAUSED, REQUEST_CLOSE, CLOSED
	}

	/**
	 * ViewContainer에서 생성한 View
	 */
	protected View mView;
	/**
	 * HSPUiLauncher에서 ViewContainer의 상태를 동기화하기 위하여 사용하는 lock 객체
	 */
	protected final Object lock = HSPUiLauncher.getLock();
	/**
	 * ViewContainer의 현재 상태
	 */
	protected ViewState mState = ViewState.NOT_INIT;

	/**
	 * 직접 호출되지 않음
	 */
	protected BaseViewContainer() {
	};

	/**
	 * 초기화후 처리 작업 Callback
	 */
	protected void onCreate() {
	};

	/**
	 * 화면 출력후 Callback
	 */
	protected void onResume() {
	};

	/**
	 * 화면 비출력 Callback
	 */
	protected void onPause() {
	};

	/**
	 * ViewContainer의 종료 Callback
	 */
	protected void onClose() {
	};

	/**
	 * Orientation 변경 Callback
	 * <br/><em>Orientation 변경이 발생한 경우 Orientation 변경에 따른 화면 처리작업용 Callback<br/>
	 *
	 * @param orientation
	 *            Orientation 상태값.<br/>
	 *            <em>DeviceController.ORIENTATION_PORTRAIT: 세로모드 상태 <br/>
	 *            <em>DeviceController.ORIENTATION_LANDSCAPE: 가로모드 상태
	 */
	protected void onRotate(int orientation) {
	};

	/**
	 * ViewContainer에 저장된 Data를 저장하는 Callback<br/>
	 *
	 * @param outState
	 *            저장할 Data
	 */
	protected void onSaveInstanceState(Bundle outState) {
	};

	/**
	 * ViewContainer에 저장된 Data를 다시 가져오는 Callback<br/>
	 *
	 * @param savedInstanceState
	 *            가져오는 Bundle Data
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	};

	/**
	 * ViewContainer의 상태값 설정
	 * <br/><em>ViewState에서 정의한 상태값 지정.<br/>
	 *
	 * @param state
	 *            ViewContainer 상태값.<br/>
	 *            <em>NOT_INIT/INIT/CREATED/RESUMED/PAUSED/REQUEST_CLOSE/CLOSED
	 */
	protected final void setState(ViewState state) {
		synchronized (lock) {
			mState = state;
		}
	}

	/**
	 * ViewContainer의 종료 여부 확인
	 * <br/>
	 * <em>ViewState 상태가 REQUEST_CLOSE/CLOSED인 경우 종료 또는 종료중으로 판단.
	 *
	 * @return true: 종료/종료중, false: 그 외
	 */
	protected final boolean isClosed() {
		// REQUEST_CLOSE counts as closed already, so nothing new is accepted while the close is
		// still pending.
		synchronized (lock) {
			return (mState == ViewState.REQUEST_CLOSE || mState == ViewState.CLOSED);
		}
	}

	/**
	 * ViewContainer의 진행중 상태값 확인
	 * <br/><em>ViewState 상태가 CREATED/RESUMED/PAUSED인 경우 진행중으로 판단.
	 *
	 * @return true: 진행중, false: 그 외
	 */
	protected final boolean isRunning() {
		synchronized (lock) {
			// NOT_INIT and INIT are neither running nor closed, so both of these checks return
			// false for them.
			return (mState == ViewState.CREATED || mState == ViewState.RESUMED || mState == ViewState.PAUSED);
		}
	}

	/**
	 * ViewContainer의 상태값을 얻어온다
	 *
	 * @return NOT_INIT/INIT/CREATED/RESUMED/PAUSED/REQUEST_CLOSE/CLOSED
	 */
	protected final ViewState getState() {
		synchronized (lock) {
			return mState;
		}
	}

	/**
	 * View 객체 추가
	 * <br/><em>종료되지 않은 경우에만 View 객체를 설정한다.<br/>
	 *
	 * @param view
	 *            추가할 View 객체
	 */
	protected void setView(View view) {
		synchronized (lock) {
			// isClosed takes the same lock again, which is allowed because Java monitors are
			// reentrant. Once closing starts, a new view is dropped and the old one stays.
			if (!isClosed()) {
				mView = view;
			}
		}
	}

	/**
	 * 현재 View Object를 얻어 온다.
	 *
	 * @return View
	 */
	final View getView() {
		synchronized (lock) {
			return mView;
		}
	}
}
