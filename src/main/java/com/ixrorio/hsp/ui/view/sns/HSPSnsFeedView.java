/*
 * Shows an editable post for Twitter or Facebook, filled from the URI's message parameter and an
 * optional image taken from AppBundle, and posts it when the post button is pressed. The lock and
 * mIsProcessing allow one post at a time: the post button sets the flag before calling post, and
 * both buttons do nothing while it is set. onPost closes the progress dialog and clears the flag.
 * On success it sets feedSuccess and closes the view; on failure it shows an error so the user can
 * retry.
 */
package com.ixrorio.hsp.ui.view.sns;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.ixrorio.hsp.ui.AppBundle;
import com.ixrorio.hsp.ui.ContentViewContainer;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;

/**
 * Facebook / Twitter 피드 작성 화면 (sns.feed).<br>
 * 사용자가 메시지를 확인, 수정한 후 올린다. 결과는 파라미터 feedSuccess / userCancel 로 돌려준다.
 */
public class HSPSnsFeedView extends ContentViewContainer {

	private static final String TAG = "HSPSnsFeedView";

	private final View mView;
	private final EditText mMessageEditText;
	/**
	 * A Bitmap or a String file path, as the constructor and post branch on its type; null means
	 * no image.
	 */
	private final Object mImage;

	/**
	 * Zero-length array used only as the monitor that guards mIsProcessing.
	 */
	private final Object[] lock = new Object[0];
	private boolean mIsProcessing = false;

	public HSPSnsFeedView(HSPUiUri uri) {
		super(uri);

		Log.d(TAG, "HSPSnsFeedView: " + uri.getParameter("idpCode"));

		mView = ResourceUtil.getLayout("hsp_sns_feed");

		mMessageEditText = (EditText) mView.findViewWithTag("hsp.sns.feed.message");
		if (uri.getParameter("message") != null) {
			mMessageEditText.setText(uri.getParameter("message"));
		}

		mImage = AppBundle.getBundle("sns.feed.image");
		if (mImage != null) {
			ImageView imageView = (ImageView) mView.findViewWithTag("hsp.sns.feed.image");
			// A Bitmap is shown as is; a String is taken as a file path and decoded from that
			// file.
			imageView.setImageBitmap(mImage instanceof Bitmap ? (Bitmap) mImage : BitmapFactory.decodeFile((String) mImage));
			imageView.setVisibility(View.VISIBLE);
		}

		mView.findViewWithTag("hsp.sns.feed.button.cancel").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				synchronized (lock) {
					if (!mIsProcessing) {
						// Cancel is ignored while a post is running, so the view is not closed
						// with a callback still outstanding.
						getUiUri().setParameter("userCancel", "true");
						closeView();
					}
				}
			}
		});

		mView.findViewWithTag("hsp.sns.feed.button.post").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				synchronized (lock) {
					if (!mIsProcessing) {
						// Set inside the lock before post() starts, so a second tap on post during
						// the call finds it true and is ignored.
						mIsProcessing = true;
						post();
					}
				}
			}
		});

		setView(mView);
	}

	private void post() {
		DialogManager.showProgressDialog(false);

		HSPUiUri uri = getUiUri();
		// Only the text true, in any letter case, turns authentication on; a missing parameter
		// means false.
		boolean doAuthentication = "true".equalsIgnoreCase(uri.getParameter("doAuthentication"));
		String message = mMessageEditText.getText().toString();

		// Any idpCode other than twitter, including none, goes to a Facebook branch.
		if ("twitter".equals(uri.getParameter("idpCode"))) {
			HSPTwitter.HSPTwitterFeedCB callback = new HSPTwitter.HSPTwitterFeedCB() {
				@Override
				public void onFeed(HSPResult result) {
					onPost(result);
				}
			};
			if (mImage instanceof Bitmap) {
				HSPTwitter.feed(doAuthentication, message, (Bitmap) mImage, callback);
			} else if (mImage instanceof String) {
				HSPTwitter.feed(doAuthentication, message, (String) mImage, callback);
			} else {
				HSPTwitter.feed(doAuthentication, message, callback);
			}
		} else if (mImage != null) {
			// Facebook with an image uses uploadImage; without one, the feed call uses the
			// picture, name, link, caption and description parameters.
			HSPFacebook.HSPFacebookUploadImageCB callback = new HSPFacebook.HSPFacebookUploadImageCB() {
				@Override
				public void onImageUpload(HSPResult result) {
					onPost(result);
				}
			};
			if (mImage instanceof Bitmap) {
				HSPFacebook.uploadImage(doAuthentication, message, (Bitmap) mImage, callback);
			} else {
				HSPFacebook.uploadImage(doAuthentication, message, (String) mImage, callback);
			}
		} else {
			HSPFacebook.feed(doAuthentication, message, uri.getParameter("picture"), uri.getParameter("name"),
					uri.getParameter("link"), uri.getParameter("caption"), uri.getParameter("description"),
					new HSPFacebook.HSPFacebookFeedCB() {
						@Override
						public void onFeed(HSPResult result) {
							onPost(result);
						}
					});
		}
	}

	private void onPost(HSPResult result) {
		Log.d(TAG, "onPost: " + result);
		DialogManager.closeProgressDialog();
		// The flag is cleared before the result is handled, so after a failure both buttons work
		// again.
		synchronized (lock) {
			mIsProcessing = false;
			if (result.isSuccess()) {
				getUiUri().setParameter("feedSuccess", "true");
				closeView();
			} else {
				HSPResultUtil.showErrorAlertDialog(result);
			}
		}
	}
}
