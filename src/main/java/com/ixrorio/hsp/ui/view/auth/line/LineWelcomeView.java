/*
 * Entry screen that offers a Line connect button and, only when the URI action is "auth.welcome",
 * a guest play button. Both paths end at one shared terms-view URI, registered in the static
 * block. Before each launch its "authType" is set, and that value tells LineGameTermsView whether
 * Allow starts a Line login or a device login. Guest play first asks for confirmation, and that
 * alert can send the user back to Line connect. The portrait and landscape layouts are wired and
 * themed in the constructor and then swapped on rotation.
 */
package com.ixrorio.hsp.ui.view.auth.line;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorio.hsp.auth.login.HSPLineService;
import com.ixrorio.hsp.line.HSPLine;
import com.ixrorio.hsp.ui.ContentViewContainer;
import com.ixrorio.hsp.ui.DeviceController;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.view.HSPUiTheme;
import com.ixrorio.hsp.util.Log;

public class LineWelcomeView extends ContentViewContainer {
	
	private static final String TAG = "LineWelcomeView";

	private final View mPortView;
	private final View mLandView;

	/**
	 * This zero-length array is the monitor for mIsProcessing, which both buttons and the alert
	 * handlers share.
	 */
	private final Object[] lock = new Object[0];
	/**
	 * Set while the guest-play confirmation alert is open. Its buttons and the not-installed
	 * alert's buttons clear it again.
	 */
	private boolean mIsProcessing = false;

	/**
	 * One URI is shared by every instance. It is registered once when the class loads, with
	 * "_gnbShow" and "_topbarShow" set to "false". Each launch overwrites "authType" just before
	 * the launch call, so the terms view reads the value from the most recent launch.
	 */
	private static final HSPUiUri sLineGameTermsView;

	static {
		sLineGameTermsView = HSPUiFactory.registerUiUri("auth.login.line.terms", LineGameTermsView.class.getName());
		sLineGameTermsView.setParameter("_gnbShow", "false");
		sLineGameTermsView.setParameter("_topbarShow", "false");
	}

	public LineWelcomeView(HSPUiUri uri) {
		super(uri);

		Log.d(TAG, "LineWelcomeView");

		mPortView = ResourceUtil.getLayout("hsp_auth_line_welcome_port");
		mLandView = ResourceUtil.getLayout("hsp_auth_line_welcome_land");

		// The action is compared without regard to case. When it is not "auth.welcome", the guest
		// button is neither shown nor given a listener here.
		boolean isWelcomeView = "auth.welcome".equalsIgnoreCase(uri.getAction());

		initView(mPortView, isWelcomeView);
		// Both layouts are wired now, so onRotate only has to call setView.
		initView(mLandView, isWelcomeView);

		// FULLSCREEN 
		ResourceUtil.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// WelcomeView Theme 적용.
		applyUiTheme();

		// On Rotate
		onRotate(DeviceController.getOrientation());
	}

	/**
	 * If an A2A login started earlier is still pending when this view resumes, the progress dialog
	 * is shown again.
	 */
	@Override
	protected void onResume() {
		if (HSPLineService.isA2ALoginProcessing()) {
			DialogManager.showProgressDialog(false);
		}
	}

	/**
	 * Both layouts already exist with listeners and theme applied. Any orientation other than
	 * portrait uses the landscape layout.
	 */
	@Override
	protected void onRotate(int rotation) {
		if (rotation == Configuration.ORIENTATION_PORTRAIT) {
			setView(mPortView);
		} else {
			setView(mLandView);
		}
	}

	private void initView(final View view, boolean isWelcomeView) {
		// Button
		final View lineConnectView = view.findViewWithTag("hsp.auth.line.welcome.line.connect.button");

		// Button: Line Connect
		lineConnectView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "Line Connect");

				synchronized (lock) {
					if (!mIsProcessing) {
						lineA2ALogin();
					}
				}
			}
		});

		// WelcomeView 인경우 추가처리.
		if (isWelcomeView) {
			// Button
			final View guestPlayView = view.findViewWithTag("hsp.auth.line.welcome.guest.play.button");
			// The guest button is made visible only on this path.
			guestPlayView.setVisibility(View.VISIBLE);

			// Button: Guest Play
			guestPlayView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Log.d(TAG, "Guest Play");

					synchronized (lock) {
						if (!mIsProcessing) {
							onGuestLogin();
						}
					}
				}
			});
		}
	}

	/**
	 * The flag blocks both buttons while the confirmation alert is open. The alert's first button
	 * clears the flag and goes on to lineA2ALogin. Its second button clears the flag and launches
	 * the terms view with PARAM_GUEST_PLAY, which that view handles with deviceLogin.
	 */
	private void onGuestLogin() {
		mIsProcessing = true;

		DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.auth.line.guest.play.alert"),
				ResourceUtil.getString("hsp.auth.line.line.connect"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						synchronized (lock) {
							mIsProcessing = false;
							lineA2ALogin();
						}
					}
				}, ResourceUtil.getString("hsp.auth.line.guest.play"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						synchronized (lock) {
							mIsProcessing = false;
							// Game Terms
							sLineGameTermsView.setParameter("authType", LineGameTermsView.PARAM_GUEST_PLAY);
							HSPUiLauncher.getInstance().launch(sLineGameTermsView);
						}
					}
				});
	}

	/**
	 * The login does not happen here. When authorization is possible, this method only opens the
	 * terms view with PARAM_LINE_LOGIN, and that view's Allow button runs the login. When it is
	 * not possible, the alert's OK opens the store and Cancel dismisses the alert, and both clear
	 * the flag.
	 */
	private void lineA2ALogin() {
		if (HSPLine.canAuthorize()) {
			// Game Terms
			sLineGameTermsView.setParameter("authType", LineGameTermsView.PARAM_LINE_LOGIN);
			HSPUiLauncher.getInstance().launch(sLineGameTermsView);
		} else {
			DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.auth.line.notinstalled.app.alert"),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							synchronized (lock) {
								mIsProcessing = false;
								HSPLine.launchStore(ResourceUtil.getActivity());
							}
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							synchronized (lock) {
								mIsProcessing = false;
								dialog.dismiss();
							}
						}
					});
		}
	}

	// WelcomeView Theme.
	private void applyUiTheme() {
		// Portrait
		ImageView ivWelcomeBgPort = (ImageView) mPortView.findViewWithTag("hsp.auth.line.welcome.background");
		View lineConnectButtonPort = mPortView.findViewWithTag("hsp.auth.line.welcome.line.connect.button");
		TextView textViewLineConnectPort = (TextView) mPortView.findViewWithTag("hsp.auth.line.welcome.line.connect.button.text");
		View guestPlayButtonPort = mPortView.findViewWithTag("hsp.auth.line.welcome.guest.play.button");
		TextView textViewGuestPlayPort = (TextView) mPortView.findViewWithTag("hsp.auth.line.welcome.guest.play.button.text");

		// Landscape
		ImageView ivWelcomeBgLand = (ImageView) mLandView.findViewWithTag("hsp.auth.line.welcome.background");
		View lineConnectButtonLand = mLandView.findViewWithTag("hsp.auth.line.welcome.line.connect.button");
		TextView textViewLineConnectLand = (TextView) mLandView.findViewWithTag("hsp.auth.line.welcome.line.connect.button.text");
		View guestPlayButtonLand = mLandView.findViewWithTag("hsp.auth.line.welcome.guest.play.button");
		TextView textViewGuestPlayLand = (TextView) mLandView.findViewWithTag("hsp.auth.line.welcome.guest.play.button.text");

		// Every theme value is optional: null leaves the layout's own image, color or background.
		// Colors go through Color.parseColor, which accepts "#RRGGBB" or "#AARRGGBB" (for example,
		// "#FF0000" is opaque red) and throws IllegalArgumentException for text it cannot parse.
		HSPUiTheme.LineWelcomeViewTheme welcomeViewTheme = HSPUiTheme.getLineWelcomeViewTheme();

		String welcomeBgImagePort = welcomeViewTheme.getWelcomeViewBackgroundImagePort();
		if (welcomeBgImagePort != null) {
			ivWelcomeBgPort.setImageDrawable(ResourceUtil.getDrawable(welcomeBgImagePort));
		}
		
		String welcomeBgColorPort = welcomeViewTheme.getWelcomeViewBackgroundColorPort();
		if (welcomeBgColorPort != null) {
			ivWelcomeBgPort.setBackgroundColor(Color.parseColor(welcomeBgColorPort));
		}

		String welcomeBgImageLand = welcomeViewTheme.getWelcomeViewBackgroundImageLand();
		if (welcomeBgImageLand != null) {
			ivWelcomeBgLand.setImageDrawable(ResourceUtil.getDrawable(welcomeBgImageLand));
		}
		
		String welcomeBgColorLand = welcomeViewTheme.getWelcomeViewBackgroundColorLand();
		if (welcomeBgColorLand != null) {
			ivWelcomeBgLand.setBackgroundColor(Color.parseColor(welcomeBgColorLand));
		}

		String lineConnectBgImage = welcomeViewTheme.getLineConnectButtonBackgroundImage();
		if (lineConnectBgImage != null) {
			// The two orientation buttons share one Drawable instance. setPadding replaces all
			// four paddings, so the left, top and right padding become 0 and the bottom becomes 13
			// px.
			Drawable nineDrawable = ResourceUtil.getDrawable(lineConnectBgImage);
			lineConnectButtonPort.setBackgroundDrawable(nineDrawable);
			lineConnectButtonLand.setBackgroundDrawable(nineDrawable);
			lineConnectButtonPort.setPadding(0, 0, 0, 13);
			lineConnectButtonLand.setPadding(0, 0, 0, 13);			
		}
		
		String lineConnectTextColor = welcomeViewTheme.getLineConnectButtonTextColor();
		if (lineConnectTextColor != null) {
			// The color is parsed once and applied to the text in both layouts.
			int lineColor = Color.parseColor(lineConnectTextColor);
			textViewLineConnectPort.setTextColor(lineColor);
			textViewLineConnectLand.setTextColor(lineColor);
		}

		String lineConnectTextShadowColor = welcomeViewTheme.getLineConnectButtonTextShadowColor();
		if (lineConnectTextShadowColor != null) {
			int lineShadowColor = Color.parseColor(lineConnectTextShadowColor);
			textViewLineConnectPort.setShadowLayer(0, 0, 1f, lineShadowColor);
			textViewLineConnectLand.setShadowLayer(0, 0, 1f, lineShadowColor);
		}

		String guestPlayBgImage = welcomeViewTheme.getGuestPlayButtonBackgroundImage();
		if (guestPlayBgImage != null) {
			// As with the connect button, one Drawable serves both layouts, and the padding is
			// reset to 0 except for 10 px at the bottom.
			Drawable nineDrawable = ResourceUtil.getDrawable(guestPlayBgImage);
			guestPlayButtonPort.setBackgroundDrawable(nineDrawable);
			guestPlayButtonLand.setBackgroundDrawable(nineDrawable);
			guestPlayButtonPort.setPadding(0, 0, 0, 10);
			guestPlayButtonLand.setPadding(0, 0, 0, 10);			
		}
		
		String guestPlayTextColor = welcomeViewTheme.getGuestPlayButtonTextColor();
		if (guestPlayTextColor != null) {
			int guestColor = Color.parseColor(guestPlayTextColor);
			textViewGuestPlayPort.setTextColor(guestColor);
			textViewGuestPlayLand.setTextColor(guestColor);
		}
		
		String guestPlayTextShadowColor = welcomeViewTheme.getGuestPlayButtonTextShadowColor();
		if (guestPlayTextShadowColor != null) {
			// The shadow color is parsed once and used for the guest-play text in both layouts.
			int guestShadowColor = Color.parseColor(guestPlayTextShadowColor);
			textViewGuestPlayPort.setShadowLayer(0, 0, 1f, guestShadowColor);
			textViewGuestPlayLand.setShadowLayer(0, 0, 1f, guestShadowColor);
		}
	}
}
