package com.ixrorio.hsp.cgp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.db.CGPDBManager;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.ui.HSPUiActivity;
import com.ixrorio.hsp.ui.HSPUiLauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.DeliveryStandIn;
import standin.StandIns;

/**
 * Cross-game promotion: checked, shown in its web page, then the reward due once the promoted game is played;
 * the reward row in cgp.db keeps a reward from being given twice while the server has not heard of it.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPCGPTest {
	static final int PROMO_ID = 7;
	static final String GAME_B = "com.example.gameb";

	static PromotionState check(Activity activity) throws Exception {
		// The callback stores the result in slot 1 before it stores the state in slot 0. The check
		// fails the test unless the result is a success.
		final Object[] box = new Object[2];
		assertTrue(HSPCGP.checkPromotion(activity, new HSPCGP.CheckPromotionCB() {
			@Override
			public void onCheckPromotion(HSPResult reason, Object pathToken, PromotionState state) {
				box[1] = reason;
				box[0] = state;
			}
		}));
		CoreTest.await(box);
		assertTrue(box[1].toString(), ((HSPResult) box[1]).isSuccess());
		return (PromotionState) box[0];
	}

	/**
	 * True when cgp.db holds a row with status 1 for this promotion and member. The row is keyed
	 * by the promotion id, then the member number, both as strings.
	 */
	static boolean rewardRow(Activity activity, long memberNo) throws Exception {
		return CGPDBManager.getInstance().selectData(activity,
				new String[] { String.valueOf(PROMO_ID), String.valueOf(memberNo) }).getStatus() == 1;
	}

	@Test
	public void promotionCheckedLaunchedAndRewardedOnce() throws Exception {
		final Activity activity = CoreTest.login();
		final long memberNo = HSPCore.getInstance().getMemberNo();
		assertEquals(PromotionState.CGP_NONE, check(activity));

		// a button promotion of game B, not installed yet
		DeliveryStandIn.setPromotion(PROMO_ID, 0, 1, 2002, GAME_B, 100);
		// The last argument of setPromotion, 100, comes back below as the reward value.
		assertEquals(PromotionState.CGP_PROMOTION_EXISTS, check(activity));
		PromotionInfo info = HSPCGP.getPromotionInfo();
		assertEquals(PROMO_ID, info.getPromotionId());
		assertNotNull(info.getButtonImg());
		// Checking the promotion reports it to the server as "promotionId:memberNo:1", for example
		// "7:" plus the member number plus ":1".
		CoreTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return DeliveryStandIn.reports().contains(PROMO_ID + ":" + memberNo + ":1");
			}
		});

		assertTrue(HSPCGP.launchPromotion(activity));
		HSPUiActivity ui = HSPUiLauncherTest.showUi();
		WebView webView = HSPUiLauncherTest.find(ui.getWindow().getDecorView(), WebView.class);
		String page = shadowOf(webView).getLastLoadedUrl();
		assertTrue(page, page.startsWith(StandIns.httpBase() + "/cgp/getPromotionPage.nhn?"));
		// installedCheck=n because game B is not on the package manager yet.
		assertTrue(page, page.contains("installedCheck=n"));
		// the page's close link
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "hsplsp://closeWindow"));
		ShadowLooper.idleMainLooper();
		assertTrue(ui.isFinishing());
		// Closing the page leads to the promotion being started for the member on the server.
		CoreTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return DeliveryStandIn.isStarted(memberNo);
			}
		});

		// game B installed and played: the reward is due
		PackageInfo gameB = new PackageInfo();
		gameB.packageName = GAME_B;
		// Game B is installed on the shadowed package manager before the next check, so that check
		// sees it.
		shadowOf(activity.getPackageManager()).installPackage(gameB);
		assertTrue(DeliveryStandIn.meetRewardCondition(memberNo));
		assertEquals(PromotionState.CGP_REWARD_REQUIRED, check(activity));
		assertEquals(100, HSPCGP.getPromotionInfo().getRewardValue());

		// the game gives the reward, but its report finds the CGP server out: the row in cgp.db keeps it
		DeliveryStandIn.setReachable(false);
		assertTrue(HSPCGP.completePromotion(activity));
		CoreTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A refused report proves completePromotion tried the server while it was out.
				// Reachability is restored before the next check.
				return DeliveryStandIn.refused() > 0;
			}
		});
		DeliveryStandIn.setReachable(true);
		assertTrue(rewardRow(activity, memberNo));

		// the server offers the reward again: the row refuses it and the report is sent again
		assertEquals(PromotionState.CGP_NONE, check(activity));
		CoreTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// The row goes away only once the completion has reached the server.
				return DeliveryStandIn.isCompleted(memberNo) && !rewardRow(activity, memberNo);
			}
		});
		// After completion, a further check finds nothing due.
		assertEquals(PromotionState.CGP_NONE, check(activity));
	}
}
