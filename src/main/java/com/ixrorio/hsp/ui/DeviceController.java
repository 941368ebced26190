package com.ixrorio.hsp.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Device에서 정보를 제어하기 위한 Class<br />
 * <em>Android Device의 화면, Input Method의 제어를 위한 Class<br />
 *
 *
 */
public final class DeviceController {

	/**
	 * Portrait 모드 상태값 설정.
	 */
	public static final int ORIENTATION_PORTRAIT = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Landscape 모드 상태값 설정.
	 */
	public static final int ORIENTATION_LANDSCAPE = Configuration.ORIENTATION_LANDSCAPE;

	/**
	 * 수행 중인 Activity 객체
	 */
	private static HSPUiActivity sHSPUiActivity;
	/**
	 * 수행 중인 Activity InputMethod 객체
	 */
	private static InputMethodManager sImm;

	/**
	 * 현재 디바이스의 제어를 동기화 Lock Object
	 */
	private static final Object lock = new Object[0];

	/**
	 * 현재 디바이스에서 수행에 필요한 Activity 객체를 설정
	 * <br/><em>현재 수행 중인 Activity 객체를 전달받아, 설정한다.
	 *
	 * @param activity
	 *            수행중인 Activity
	 */
	static void setActivity(HSPUiActivity activity) {
		synchronized (lock) {
			DeviceController.sHSPUiActivity = activity;
			// activity must not be null. The input method manager is taken from the application
			// context rather than the activity.
			DeviceController.sImm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
	}

	/**
	 * 현재 디바이스에 설정된 Activity를 제거
	 * <br/><em>Back key와 Orientation 제어를 해제하고 설정된 Activity를 제거한다.
	 */
	static void removeActivity() {
		synchronized (lock) {
			// These calls take the same lock again (reentrant). They must run before the activity
			// is cleared, because both do nothing once it is null.
			enableBackButton();
			unlockOrientation();
			// sImm is left set. The keyboard methods test sHSPUiActivity instead, so they do
			// nothing after removal.
			DeviceController.sHSPUiActivity = null;
		}
	}

	/**
	 * 현재 디바이스의 back key를 사용 할 수 있게 설정하는 Method
	 * <br/><em>표시되는 화면 또는 입력창의 변화로 인해 back key의 기능이 필요할 경우 사용<br/>
	 */
	public static void enableBackButton() {
		synchronized (lock) {
			if (sHSPUiActivity != null) {
				sHSPUiActivity.enableBackButton();
			}
		}
	}

	/**
	 * 현재 디바이스의 back key를 사용하지 않게 설정하는 Method
	 * <br/><em>표시되는 화면 또는 입력창의 변화로 인해 back key의 기능이 불필요 할 경우 사용<br/>
	 */
	public static void disableBackButton() {
		synchronized (lock) {
			if (sHSPUiActivity != null) {
				sHSPUiActivity.disableBackButton();
			}
		}
	}

	/**
	 * 현재 디바이스에 설정된 화면출력 상태값을 얻는 다.
	 *
	 * @return DeviceController의 ORIENTATION_PORTRAIT/ORIENTATION_LANDSCAPE
	 *         설정값중 하나, Activity가 없는 경우 0
	 */
	public static int getOrientation() {
		synchronized (lock) {
			// 0 equals Configuration.ORIENTATION_UNDEFINED, which is neither of the two constants
			// above.
			return sHSPUiActivity == null ? 0 : sHSPUiActivity.getResources().getConfiguration().orientation;
		}
	}

	/**
	 * 화면 Orientation 설정 상태.
	 *
	 * @param orientation
	 *            변경할 Orientation 지정<br/>
	 *            <em>DeviceController.ORIENTATION_PORTRAIT: Portrait Mode,
	 *            DeviceController.ORIENTATION_LANDSCAPE: Landscape Mode
	 */
	public static void lockOrientation(int orientation) {
		synchronized (lock) {
			if (sHSPUiActivity != null) {
				sHSPUiActivity.lockOrientation(orientation);
			}
		}
	}

	/**
	 * 화면 Orientation 고정을 해제한다.
	 */
	public static void unlockOrientation() {
		synchronized (lock) {
			if (sHSPUiActivity != null) {
				sHSPUiActivity.unlockOrientation();
			}
		}
	}

	/**
	 * Soft Keyboard를 표시한다.
	 *
	 * @param view
	 *            입력을 받기위한 View 객체
	 */
	public static void showKeyboard(View view) {
		synchronized (lock) {
			if (sHSPUiActivity != null) {
				sImm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
			}
		}
	}

	/**
	 * 현재 Focus된 View의 Soft Keyboard를 숨긴다.
	 */
	public static void hideKeyboard() {
		synchronized (lock) {
			// getCurrentFocus is null when nothing has focus. In that case the keyboard is left as
			// it is.
			if (sHSPUiActivity != null && sHSPUiActivity.getCurrentFocus() != null) {
				DeviceController.sImm.hideSoftInputFromWindow(sHSPUiActivity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	/**
	 * 현재 단말기의 클립보드 텍스트를 설정한다.
	 *
	 * @param text
	 *            클립보드에 저장할 텍스트.
	 */
	public static void copyToClipboard(String text) {
		// Runs outside the lock and uses the ResourceUtil context, so it does not depend on an
		// activity being set.
		ClipboardManager cm = (ClipboardManager) ResourceUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
	}
}
