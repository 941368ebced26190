/*
 * Drives the Unity bridge the way the game's C# does, through UnityStartTest.call, and reads each
 * answer back from the messages sent to Unity. Each payload is split into fields, and the handle
 * numbers in those fields are passed to further hsp_* calls such as hsp_result_isSuccess. A
 * before-step brings the SDK online: it creates the instance only when HSPCore has none yet, and
 * logs in again whenever the state is not online. Each test then makes one call per area: service
 * properties, ranking, messages, purchase, promotion, and the phone-number and Twitter queries.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.UnityStartTest.call;
import static com.ixrorio.hsp.unityPlugin.UnityStartTest.fields;
import static com.ixrorio.hsp.unityPlugin.UnityStartTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.PaymentStandIn;
import standin.StandIns;

/** One bridge call per area as the game's C# makes it, the answers read back through the bridge's handles. */
@RunWith(RobolectricTestRunner.class)
public class HSPUnityPluginActivityTest {
	@Before
	public void online() throws Exception {
		UnityStartTest.launch();
		if (HSPCore.getInstance() == null) {
			// Chosen before createInstance, so that purchases go to the test store and its
			// confirmation dialog.
			call("hsp_configuration_setConfigurationItem HSP_PAYMENT_STORE TEST");
			call(UnityStartTest.DEVICE_LOGIN);
			call(UnityStartTest.CREATE_INSTANCE);
		}
		if (HSPCore.getInstance().getState() != HSPState.HSP_STATE_ONLINE)
			call(UnityStartTest.LOGIN);
	}

	@Test
	public void servicePropertiesAndConfiguration() throws Exception {
		// The properties come back as a handle, and the web URL is read through it with a second
		// bridge call.
		int properties = (Integer) call("hsp_core_getServiceProperties");
		assertTrue(properties >= 0);
		String webUiBase = (String) call("hsp_serviceProperties_getWebURL " + properties + " webUiBase");
		assertTrue(webUiBase, webUiBase.startsWith(StandIns.httpBase()));
		assertEquals(120L, call("hsp_configuration_getHeartBeatTimeInterval"));
	}

	@Test
	public void rankingScoreReadBack() throws Exception {
		// The trailing 11 is the C# handler number, so call waits for the callback. Field 1 of
		// that callback's payload is the result handle.
		call("hsp_ranking_reportRankingScore 1200 1 extra 11");
		assertEquals(Boolean.TRUE, call("hsp_result_isSuccess " + fields(sent("hsp_ranking_reportRankingScore_onRankingReport"))[1]));
		call("hsp_ranking_queryScores " + HSPCore.getInstance().getMemberNo() + " 1001 1 0 12");
		String[] scores = fields(sent("hsp_ranking_queryScores_onScoresReceive"));
		assertEquals("1", scores[1]);
		// scores[2] is a score handle, and 1200 is read back as a double.
		assertEquals(1200.0, call("hsp_score_getScore " + scores[2]));
	}

	@Test
	public void messageToSelf() throws Exception {
		call("hsp_message_sendTextMessage " + HSPCore.getInstance().getMemberNo() + " hello 21");
		String[] send = fields(sent("hsp_message_sendTextMessage_onMessageSend"));
		assertEquals(Boolean.TRUE, call("hsp_result_isSuccess " + send[2]));
		assertEquals("hello", call("hsp_message_getContent " + send[1]));
		// Sending to the member itself also fires the receive listener, whose first field is the
		// message handle.
		String[] received = fields(sent("hsp_message_addMessageReceiveListener_onMessageReceive"));
		assertEquals("hello", call("hsp_message_getContent " + received[0]));
	}

	@Test
	public void purchaseEndsUnpaid() throws Exception {
		int from = UnityStartTest.count();
		// Called directly rather than through call, because call would wait for a callback that
		// only comes after the dialog is confirmed.
		assertTrue(HSPUnityPluginActivity.hsp_payment_purchase("gem_100", 31));
		// the test store asks its person; the purchase is confirmed there
		AlertDialog confirm = null;
		// Polls up to 500 times at 20 ms, about 10 seconds in all, running the main looper each
		// round so that the dialog can come up.
		for (int i = 0; i < 500 && confirm == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d.isShowing() && String.valueOf(Shadows.shadowOf(d).getMessage()).contains("test purchase"))
				confirm = d;
		}
		assertNotNull(confirm);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Counts from the message total taken before the purchase, so that an older purchase
		// callback does not satisfy the wait.
		UnityStartTest.await("hsp_payment_purchase_", from);
		String[] purchase = fields(sent("hsp_payment_purchase_onPurchase"));
		// Field 0 echoes the handler number 31 that was passed in.
		assertEquals("31", purchase[0]);
		assertEquals(PaymentStandIn.CODE_UNPAID, call("hsp_result_getCode " + purchase[1]));
	}

	@Test
	public void cgpCheckPromotion() throws Exception {
		assertEquals(Boolean.TRUE, call("hsp_cgp_checkPromotion 41"));
		String[] check = fields(sent("hsp_cgp_checkPromotion_onCheckPromotion"));
		assertEquals("41", check[0]);
		assertEquals(Boolean.TRUE, call("hsp_result_isSuccess " + check[2]));
	}

	@Test
	public void phoneNoQueryAndTwitterUserNameAnswerTheirHandles() throws Exception {
		call("hsp_social_queryMembersWithPhoneNo 821012345678 " + HSPCore.getInstance().getMemberNo() + " 51");
		String[] members = fields(sent("hsp_social_queryMembersWithPhoneNo_onMembersReceive"));
		assertEquals("51", members[0]);
		// The result handle is read from the last field rather than from a fixed index.
		assertEquals(Boolean.TRUE, call("hsp_result_isSuccess " + members[members.length - 1]));
		call("hsp_twitter_requestUserName someone 52");
		// Only the echoed handler number is checked here, not the result.
		assertEquals("52", fields(sent("hsp_twitter_requestUserName_onUserNameReceive"))[0]);
	}
}
