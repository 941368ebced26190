/*
 * Shows the native welcome screen, with portrait and landscape layouts built once in the
 * constructor, both given the same listeners and swapped in onRotate. The mIsChecked field carries
 * the agreement checkbox state across layouts. The mIsProcessing field, guarded by lock, stops
 * repeat device logins until the login callback clears it. Device login, and in Korea the web
 * login, both require the agreement to be checked first. When a nickname parameter is given, the
 * device-login label shows it, cut down to a width estimated from the window size.
 */
package com.ixrorio.hsp.ui.view.auth;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.AuthPageUrlUtil;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.ui.ContentViewContainer;
import com.ixrorio.hsp.ui.DeviceController;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.BitmapUtil;
import com.ixrorio.hsp.util.HSPLocaleUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;

/**
 * 인증 관련된 웰컴화면을 출력하는 클래스
 * 
 */
public class WelcomeView extends ContentViewContainer {
	/** 로그 출력용 Tag */
	private static final String TAG = "WelcomeView";
	/**
	 * Both layouts live for the whole view, so listeners set once keep working after rotation.
	 */
	private final View mPortView;
	private final View mLandView;
	private final String mNickname;
	/**
	 * Zero-length array used only as the monitor for mIsProcessing.
	 */
	private final Object[] lock = new Object[0];
	/**
	 * Written by either layout's checkbox and copied into whichever layout onRotate shows.
	 */
	private boolean mIsChecked = false;
	/**
	 * True from the start of a device login until its callback runs; while true, both login
	 * buttons ignore taps.
	 */
	private boolean mIsProcessing = false;

	/**
	 * WelcomeView 클래스의 생성자
	 * 
	 * @param uri
	 *            HSPUiUri 객체
	 */
	public WelcomeView(HSPUiUri uri) {
		super(uri);
		Log.d(TAG, "WelcomeView");

		mPortView = ResourceUtil.getLayout("hsp_auth_welcome_port");
		mLandView = ResourceUtil.getLayout("hsp_auth_welcome_land");

		// Global builds hide the web-login text in both layouts before listeners are attached.
		if (HSPLocaleUtil.isGlobal()) {
			initGlobalView(mPortView, false);
			initGlobalView(mLandView, true);
		}

		// Must be read before onRotate below, which uses it to build the device-login label.
		mNickname = uri.getParameter("nickname");
		setViewListener(mPortView);
		setViewListener(mLandView);
		onRotate(DeviceController.getOrientation());
	}

	/**
	 * 글로벌 대응을 위한 뷰 초기화
	 * 
	 * @param view
	 *            초기화할 View
	 * @param isLandscape
	 *            가로 화면용 View 여부
	 */
	private void initGlobalView(View view, boolean isLandscape) {
		TextView hid_loginTextView = (TextView) view
				.findViewWithTag("hsp.auth.welcome.ixrorio.login.textview");
		TextView hid_loginDescTextView = (TextView) view
				.findViewWithTag("hsp.auth.welcome.ixrorio.login.description.textview");

		hid_loginTextView.setVisibility(View.GONE);
		hid_loginDescTextView.setVisibility(View.GONE);

		if (isLandscape) {
			TextView device_loginButton = (TextView) view
					.findViewWithTag("hsp.auth.welcome.device.login.textview");
			TextView device_loginDescTextView = (TextView) view
					.findViewWithTag("hsp.auth.welcome.ixrorio.login.description");

			// Copies the button's current layout params, then sets 26.67dp left and right margins
			// and wraps them in LinearLayout params.
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
					device_loginButton.getLayoutParams());
			margin.setMargins(BitmapUtil.dipToPx(26.67f), 0,
					BitmapUtil.dipToPx(26.67f), 0);

			LinearLayout.LayoutParams paddings = new LinearLayout.LayoutParams(margin);
			device_loginButton.setLayoutParams(paddings);

			device_loginDescTextView.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * View의 이벤트 리스너 설정 함수
	 * 
	 * @param view
	 *            이벤트 리스너 설정할 View
	 */
	private void setViewListener(final View view) {
		TextView deviceLoginView = (TextView) view
				.findViewWithTag("hsp.auth.welcome.device.login.textview");
		deviceLoginView.setOnClickListener(new View.OnClickListener() {

			/** 디바이스 로그인 버튼을 클릭했을 때 호출 */
			public void onClick(View v) {
				// The check and set of mIsProcessing happen under one lock, so two quick taps
				// cannot both start a login.
				synchronized (lock) {
					Log.d(TAG, "Device Login: " + mIsProcessing);
					if (mIsProcessing) {
						return;
					}
					if (!checkAgreement()) {
						return;
					}
					mIsProcessing = true;
					deviceLogin();
				}
			}
		});

		// Outside Korea this text view gets no click listener.
		if (HSPLocaleUtil.isKorea()) {
			TextView ixrorioLoginView = (TextView) view
					.findViewWithTag("hsp.auth.welcome.ixrorio.login.textview");
			ixrorioLoginView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					synchronized (lock) {
						Log.d(TAG, "Ixrorio Login: " + mIsProcessing);
						if (mIsProcessing) {
							return;
						}
						if (!checkAgreement()) {
							return;
						}
						HSPUiUri uiUri = HSPUiFactory.getUiUri("auth.login");
						uiUri.setParameter("weburl",
								AuthPageUrlUtil.getLoginPageUrl());
						uiUri.setParameter("_closecurrentview", "true");

						HSPUiLauncher.getInstance().launch(uiUri);
					}
				}
			});
		}

		CheckBox checkbox = (CheckBox) view
				.findViewWithTag("hsp.auth.welcome.agreement.checkbox");
		// Both layouts' checkboxes write the same field, so a tick survives rotation.
		checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				mIsChecked = isChecked;
			}
		});

		TextView agreement = (TextView) view
				.findViewWithTag("hsp.auth.welcome.agreement.textview");
		agreement.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				HSPUiUri uiUri = HSPUiFactory
						.getUiUri("supports.terms.ixrorio");
				uiUri.setParameter("_gnbShow", "false");
				uiUri.setParameter("_history", "false");
				uiUri.setParameter("_closecurrentview", "true");
				HSPUiLauncher.getInstance().launch(uiUri);
			}

		});

	}

	/** {@inheritDoc} */
	@Override
	public void onRotate(int orientation) {
		Display display = ResourceUtil.getActivity().getWindowManager().getDefaultDisplay();
		int windowWidth = display.getWidth();
		float width = windowWidth;
		TextView deviceLogin = null;
		
		// Any orientation other than portrait, including undefined, uses the landscape layout.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setView(mPortView);
			CheckBox checkBox = (CheckBox) mPortView
					.findViewWithTag("hsp.auth.welcome.agreement.checkbox");
			// setChecked fires the change listener, which writes the same value back into
			// mIsChecked.
			checkBox.setChecked(mIsChecked);
			if (!TextUtils.isEmpty(mNickname)) {
				deviceLogin = (TextView) mPortView
						.findViewWithTag("hsp.auth.welcome.device.login.textview");
				TextView description = (TextView) mPortView
						.findViewWithTag("hsp.auth.welcome.ixrorio.login.description");
				description.setText(ResourceUtil
						.getString("hsp.auth.welcome.alert.device.memberno.description"));
				
				// Space for the nickname is the window width minus 11.5 times the width of its
				// first character, e.g. 720px window and a 20px character give 720 - 230 = 490px.
				width = windowWidth - (deviceLogin.getPaint().measureText(mNickname.substring(0, 1)) * 11.5f);
			}
		} else {
			setView(mLandView);
			CheckBox checkBox = (CheckBox) mLandView
					.findViewWithTag("hsp.auth.welcome.agreement.checkbox");
			checkBox.setChecked(mIsChecked);
			if (!TextUtils.isEmpty(mNickname)) {
				deviceLogin = (TextView) mLandView
						.findViewWithTag("hsp.auth.welcome.device.login.textview");
				TextView description = (TextView) mLandView
						.findViewWithTag("hsp.auth.welcome.ixrorio.login.description");
				description.setText(ResourceUtil
						.getString("hsp.auth.welcome.alert.device.memberno.description"));
				
				// Landscape uses half the window and a factor of 11, e.g. 1280px window and a 20px
				// character give 640 - 220 = 420px.
				width = windowWidth/2 - (deviceLogin.getPaint().measureText(mNickname.substring(0, 1)) * 11f);
			}
		}
		

		// deviceLogin is set only when a nickname was given; otherwise the label keeps its layout
		// text.
		if (deviceLogin != null) {
			deviceLogin.setText(ResourceUtil.getString(
					"hsp.auth.login.hid.alert.other.id.login",
					getAdjustNickName(deviceLogin, width)));
		} else {
			Log.d(TAG, "nickname is null");
		}
	}

	/** 디바이스계정 로그인 요청 */
	private void deviceLogin() {
		// The progress dialog is closed at the start of the callback whatever the result.
		DialogManager.showProgressDialog(false);
		HSPLoginService.deviceLogin(new HSPResHandler() {
			public void onReceive(Object arg0, HSPResult result, byte[] arg2) {
				DialogManager.closeProgressDialog();
				synchronized (lock) {
					mIsProcessing = false;
				}
				// Code 0 is success and needs no action here; any other code shows an error alert.
				if (result.getCode() == 0) {
					return;
				}
				Log.e(TAG, "directLogin failed: " + result.getCode());
				HSPResultUtil.showErrorAlertDialog(result);
			}
		});
	}

	/**
	 * 약관동의를 받기위한 함수
	 * 
	 * @return 체크박스의 체크결과
	 */
	private boolean checkAgreement() {
		// Shows an alert when unchecked; callers stop on the false return.
		if (!mIsChecked) {
			DialogManager.showAlertDialogWithOkButton(
					ResourceUtil.getString("hsp.common.alert.title"),
					ResourceUtil
							.getString("hsp.auth.welcome.msg.alert.agreement"),
					null);
		}
		return mIsChecked;
	}

	/** 닉네임이 주어진 폭을 넘으면 잘라내고 "..."을 붙인다. */
	private String getAdjustNickName(TextView nickName, float contentsWidth) {
		String title = mNickname;

		// Grows the prefix one character at a time and measures it; if no prefix is too wide, the
		// full nickname is returned.
		for (int i = 0; i < title.length(); i++) {
			nickName.setText(title.substring(0, i + 1));
			float textWidth = nickName.getPaint().measureText(
					title.substring(0, i + 1));
			if (textWidth > contentsWidth) {
				Log.d(TAG, "title.substring(0, i+1) : "
						+ title.substring(0, i + 1));
				// At the first too-wide prefix, keeps the first i - 2 characters plus "...", e.g.
				// "abcdefgh" first overflowing at i = 5 gives "abc..."; for i below 2 only "..."
				// is left.
				title = title.substring(0, Math.max(0, i - 2)) + "...";
				break;
			}
		}
		return title;
	}
}
