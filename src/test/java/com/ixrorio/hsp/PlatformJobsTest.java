/*
 * Drives the platform calls a game makes, from profiles and social relations through messages,
 * game mail, game mates, ranking, achievements, games and game logs, and checks what each one
 * answers. Each job goes through call(), which passes a reflective proxy as the callback and waits
 * through CoreTest.await until that proxy records its arguments. ok() and result() then read the
 * last argument as the HSPResult. Tests run in name order, so the letter prefixes fix the
 * sequence: a_ only starts the core, and every later test logs in first. Server answers are shaped
 * beforehand through MashupStandIn.keep, MashupStandIn.setStatus and LaunchingStandIn.
 */
package com.ixrorio.hsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ixrorio.hsp.HSPDetailedProfile.HSPGender;
import com.ixrorio.hsp.HSPDetailedProfile.HSPIDPCode;
import com.ixrorio.hsp.HSPGameMail.HSPGameMailBoxType;
import com.ixrorio.hsp.HSPRanking.HSPRankingPeriod;
import com.ixrorio.hsp.HSPRanking.HSPRankingScope;
import com.ixrorio.hsp.auth.AuthTest;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.EncryptUtil;
import com.ixrorio.hsp.xdr.hsp13.response.AnsServerPushGameMateEvent;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.LaunchingStandIn;
import standin.MashupStandIn;
import standin.StandIns;

/**
 * The platform jobs over the Mashup server (profiles, social, messages, game mail, game mates, ranking,
 * achievements, games, game logs) as a game calls them, after HSPCore.login, against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlatformJobsTest {
	/**
	 * The code expected from any job called after the core has started but before login.
	 */
	private static final int LOGINSERVICE_ILLEGAL_STATE = HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE;
	/**
	 * Member number of a second member, used as the target of follows, blocks and game-mate calls
	 * and as the opponent in the pushed event.
	 */
	private static final long OTHER = 7777L;

	/** A job started with the callback it answers to. */
	interface Job<T> {
		/**
		 * The lambda must hand the callback to one platform call; call() waits for that callback's
		 * arguments and returns them.
		 */
		void run(T callback);
	}

	@Test
	public void a_offlineCallsAreRefused() throws Exception {
		// Only the core is started here, with no login, so both the social call and the ranking
		// report must fail with the illegal-state code.
		CoreTest.startCore();
		Object[] r = call(HSPSocial.HSPFollowMembersCB.class, cb -> HSPSocial.followMembers(Arrays.asList(OTHER), cb));
		assertEquals(LOGINSERVICE_ILLEGAL_STATE, result(r).getCode());
		r = call(HSPRanking.HSPReportRankingCB.class, cb -> HSPRanking.reportRankingScore(1, 1, "", cb));
		assertEquals(LOGINSERVICE_ILLEGAL_STATE, result(r).getCode());
	}

	@Test
	public void b_myProfileReportsComeBackInTheLoadedProfiles() throws Exception {
		// Logs in and keeps the member number; the profile loaded next must carry this same
		// number.
		long me = login();
		Object[] r = call(HSPMyProfile.HSPLoadMyProfileCB.class, cb -> HSPMyProfile.loadMyProfile(cb));
		ok(r);
		HSPMyProfile my = (HSPMyProfile) r[0];
		assertEquals(me, my.getMemberNo());

		// Each report must succeed; the nickname check further down also shows that reportNickname
		// updates the local HSPMyProfile object.
		ok(call(HSPMyProfile.HSPReportNicknameCB.class, cb -> my.reportNickname("Nick", cb)));
		ok(call(HSPMyProfile.HSPReportTodayWordsCB.class, cb -> my.reportTodayWords("hello world", cb)));
		ok(call(HSPMyProfile.HSPReportBirthDateCB.class, cb -> my.reportBirthDate(1990, 5, 17, cb)));
		ok(call(HSPMyProfile.HSPReportGenderCB.class, cb -> my.reportGender(HSPGender.HSP_GENDER_FEMALE, cb)));
		ok(call(HSPMyProfile.HSPReportIdpIDCB.class, cb -> my.reportIdpID(HSPIDPCode.HSP_IDP_TWITTER, "nick_t", cb)));
		ok(call(HSPMyProfile.HSPReportGameUserDataCB.class, cb -> my.reportGameUserData("level=3", cb)));
		ok(call(HSPMyProfile.HSPRequestCertificationNoCB.class, cb -> my.requestCertificationNo("01012345678", cb)));
		ok(call(HSPMyProfile.HSPConfirmToExposeOnlineCB.class, cb -> my.confirmToExposeOnline(true, cb)));
		ok(call(HSPMyProfile.HSPConfirmToExposeAgeCB.class, cb -> my.confirmToExposeAge(true, cb)));
		ok(call(HSPMyProfile.HSPConfirmToExposeGenderCB.class, cb -> my.confirmToExposeGender(true, cb)));
		ok(call(HSPMyProfile.HSPConfirmToExposeIdpIDCB.class, cb -> my.confirmToExposeIdpID(HSPIDPCode.HSP_IDP_TWITTER, true, cb)));
		ok(call(HSPMyProfile.HSPConfirmToUseAddressbookCB.class, cb -> my.confirmToUseAddressbook(false, cb)));
		assertEquals("Nick", my.getNickname());

		// Reading the profile back from the server must return the nickname reported above.
		r = call(HSPProfile.HSPLoadProfilesCB.class, cb -> HSPProfile.loadProfiles(Arrays.asList(me), cb));
		ok(r);
		HSPProfile profile = ((List<HSPProfile>) r[0]).get(0);
		assertEquals(me, profile.getMemberNo());
		assertEquals("Nick", profile.getNickname());

		// The detailed profile must echo the words, gender, game data and Twitter id reported
		// earlier in this test.
		r = call(HSPProfile.HSPLoadDetailedProfileCB.class, cb -> profile.loadDetailedProfile(cb));
		ok(r);
		HSPDetailedProfile detail = (HSPDetailedProfile) r[0];
		assertEquals("hello world", detail.getTodayWords());
		assertEquals(HSPGender.HSP_GENDER_FEMALE, detail.getGender());
		assertEquals("level=3", detail.getGameUserData());
		assertEquals("nick_t", detail.getIdpID(HSPIDPCode.HSP_IDP_TWITTER));

		// Makes the server report game 1001 as the member's current game, which is checked in the
		// map keyed by member number.
		MashupStandIn.keep("currentGameNo", 1001);
		r = call(HSPProfile.HSPQueryCurrentGameNosCB.class, cb -> HSPProfile.queryCurrentGameNos(Arrays.asList(me), cb));
		ok(r);
		assertEquals(1001, (int) ((Map<Long, Integer>) r[0]).get(me));
		// the certified phone number (echoed into the detailed profile) is a contact of the device
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
				// addRow fills columns by position and MatrixCursor rejects a row whose length
				// differs from the projection, so this works only for a three-column projection of
				// id, name and number.
				MatrixCursor contacts = new MatrixCursor(projection);
				contacts.addRow(new Object[] { 1L, "Kim", "010-1234-5678" });
				return contacts;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		// The single contact's number is the certified 01012345678 written with dashes, and its
		// name "Kim" is expected back.
		r = call(HSPDetailedProfile.HSPLoadNameInAddressBookCB.class, cb -> detail.loadNameInAddressBook(cb));
		ok(r);
		assertEquals("Kim", r[0]);
	}

	@Test
	public void c_profileImageIsUploadedShownAndDeleted() throws Exception {
		long me = login();
		HSPMyProfile my = (HSPMyProfile) call(HSPMyProfile.HSPLoadMyProfileCB.class, cb -> HSPMyProfile.loadMyProfile(cb))[0];
		// Uploads the 8×8 red bitmap from image(), so the width of a downloaded image shows it is
		// the same picture.
		ok(call(HSPMyProfile.HSPUploadProfileImageCB.class, cb -> my.uploadProfileImage(image(), cb)));
		Object[] r = call(HSPProfile.HSPDownloadProfileImageCB.class, cb -> my.downloadProfileImage(false, cb));
		ok(r);
		assertEquals(8, ((Bitmap) r[0]).getWidth());
		// With thumbnail set to true, the URL must contain the member's path segment and a
		// thumbnail=true parameter, as the regex requires.
		r = call(HSPProfile.HSPRequestProileImageUrlsCB.class, cb -> HSPProfile.requestProfileImageUrls(Arrays.asList(me), true, cb));
		ok(r);
		assertTrue(((List<String>) r[0]).get(0).matches(".*/profiles/" + me + "/.*thumbnail=true.*"));

		// After deletion the download still succeeds, but it delivers a null bitmap.
		ok(call(HSPMyProfile.HSPDeleteProfileImageCB.class, cb -> my.deleteProfileImage(cb)));
		r = call(HSPProfile.HSPDownloadProfileImageCB.class, cb -> my.downloadProfileImage(false, cb));
		ok(r);
		assertNull(r[0]);
	}

	@Test
	public void d_socialRelations() throws Exception {
		login();
		List<Long> other = Arrays.asList(OTHER);
		// OTHER is followed, so the following list must be exactly that one-element list.
		ok(call(HSPSocial.HSPFollowMembersCB.class, cb -> HSPSocial.followMembers(other, cb)));
		Object[] r = call(HSPSocial.HSPQueryFollowingMembersCB.class, cb -> HSPSocial.queryFollowingMembers(0, 10, cb));
		ok(r);
		assertEquals(other, r[0]);
		ok(call(HSPSocial.HSPQueryFollowingMemberCountCB.class, cb -> HSPSocial.queryFollowingMemberCount(cb)));
		// OTHER is unfollowed before being blocked, and the blocking list must then hold only
		// OTHER.
		ok(call(HSPSocial.HSPUnfollowMembersCB.class, cb -> HSPSocial.unfollowMembers(other, cb)));
		ok(call(HSPSocial.HSPBlockMembersCB.class, cb -> HSPSocial.blockMembers(other, cb)));
		r = call(HSPSocial.HSPQueryBlockingMembersCB.class, cb -> HSPSocial.queryBlockingMembers(0, 10, cb));
		ok(r);
		assertEquals(other, r[0]);
		ok(call(HSPSocial.HSPQueryBlockingMemberCountCB.class, cb -> HSPSocial.queryBlockingMemberCount(cb)));
		ok(call(HSPSocial.HSPUnblockMembersCB.class, cb -> HSPSocial.unblockMembers(other, cb)));
		// The remaining queries are checked only for success, not for their content.
		ok(call(HSPSocial.HSPQueryFollowersCB.class, cb -> HSPSocial.queryFollowers(0, 10, cb)));
		ok(call(HSPSocial.HSPQueryMembersRecommendedCB.class, cb -> HSPSocial.queryMembersRecommended(1001, 0, 10, cb)));
		ok(call(HSPSocial.HSPQueryMembersWithNicknameCB.class, cb -> HSPSocial.queryMembersWithNickname("Nick", 0, 10, cb)));
		ok(call(HSPSocial.HSPQueryMembersPlayedGameCB.class, cb -> HSPSocial.queryMembersPlayedGame(1001, 0, 10, cb)));
		ok(call(HSPSocial.HSPQueryFollowingMembersPlayedGameCB.class, cb -> HSPSocial.queryFollowingMembersPlayedGame(1001, 0, 10, cb)));
		ok(call(HSPSocial.HSPQueryFollowingMemberIDsCB.class, cb -> HSPSocial.queryFollowingMemberIDs(HSPIDPCode.HSP_IDP_TWITTER, 0, 10, cb)));
		// Stores the masked form of 01012345678. The lookup below passes the dashed number and
		// expects the result map to be keyed by the number exactly as passed, with OTHER as the
		// value.
		MashupStandIn.keep("phoneNo", String.valueOf(EncryptUtil.maskPhoneNumber("01012345678"))); // the server keeps them masked
		r = call(HSPSocial.HSPQueryMembersWithPhoneNoCB.class, cb -> HSPSocial.queryMembersWithPhoneNo(Arrays.asList("010-1234-5678"), other, cb));
		ok(r);
		assertEquals(Collections.singletonMap("010-1234-5678", OTHER), r[0]);
		ok(call(HSPSocial.HSPSendRecommendingSMSCB.class, cb -> HSPSocial.sendRecommendingSMS("01011112222", "01033334444", "Kim", cb)));
		ok(call(HSPSocial.HSPSendRecommendingEmailCB.class, cb -> HSPSocial.sendRecommendingEmail("a@example.com", "b@example.com", cb)));
	}

	@Test
	public void e_messagesAndPacketsReachTheReceiver() throws Exception {
		long me = login();
		// One-element arrays let the listener lambdas store what they receive, and CoreTest.await
		// waits on these holders.
		final HSPMessage[] received = new HSPMessage[1];
		final byte[][] packet = new byte[1][];
		HSPMessage.addMessageReceiveListener(m -> received[0] = m);
		HSPMessage.addPacketReceiveListener((gameNo, type, sender, data) -> packet[0] = data);

		// The message is sent to the member itself, so the message listener receives it with this
		// member as sender.
		Object[] r = call(HSPMessage.HSPSendTextMessageCB.class, cb -> HSPMessage.sendTextMessage(me, "hi there", cb));
		ok(r);
		assertEquals("hi there", ((HSPMessage) r[0]).getContent());
		CoreTest.await(received);
		assertEquals("hi there", received[0].getContent());
		assertEquals(me, received[0].getSenderMemberNo());

		// The packet, of type 3, also goes to itself, and the packet listener must get the same
		// bytes.
		ok(call(HSPMessage.HSPSendPacketCB.class, cb -> HSPMessage.sendPacket(me, 3, new byte[] { 1, 2, 3 }, cb)));
		CoreTest.await(packet);
		assertArrayEquals(new byte[] { 1, 2, 3 }, packet[0]);

		r = call(HSPMessage.HSPLoadMessagesCB.class, cb -> HSPMessage.loadMessagesFromMessageNo(0, 10, cb));
		ok(r);
		assertEquals("hi there", ((List<HSPMessage>) r[0]).get(0).getContent());
		ok(call(HSPMessage.HSPQueryNewMessageCountCB.class, cb -> HSPMessage.queryNewMessageCount(cb)));
		// Posting one notice makes the new-notice count exactly 1.
		LaunchingStandIn.postNotice("maintenance tonight");
		r = call(HSPMessage.HSPQueryNewNoticeCountCB.class, cb -> HSPMessage.queryNewNoticeCount(cb));
		ok(r);
		assertEquals(1, r[0]);
		ok(call(HSPMessage.HSPSendPushNotificationCB.class, cb -> HSPMessage.sendPushNotification(me, "come back", Collections.<String, String>emptyMap(), cb)));

		r = call(HSPMessage.HSPSendImageMessageCB.class, cb -> HSPMessage.sendImageMessage(me, image(), cb));
		ok(r);
		HSPMessage imageMessage = (HSPMessage) r[0];
		r = call(HSPMessage.HSPDownloadImageCB.class, cb -> imageMessage.downloadImage(cb));
		ok(r);
		assertEquals(8, ((Bitmap) r[0]).getWidth());
		// Asks for a 4×4 version of the 8×8 image, so the width must drop to 4.
		r = call(HSPMessage.HSPDownloadResizedImageCB.class, cb -> imageMessage.downloadResizedImage(4, 4, cb));
		ok(r);
		assertEquals(4, ((Bitmap) r[0]).getWidth());
	}

	@Test
	public void f_gameMail() throws Exception {
		long me = login();
		// The mail is sent to itself with 1 as the second argument, so the incoming box for 1 must
		// list it first.
		Object[] r = call(HSPGameMail.HSPSendGameMailCB.class, cb -> HSPGameMail.sendGameMail(me, 1, "gift", cb));
		ok(r);
		r = call(HSPGameMail.HSPLoadGameMailsForIndexCB.class,
				cb -> HSPGameMail.loadGameMails(1, HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING, 0, 10, true, cb));
		ok(r);
		HSPGameMail mail = ((List<HSPGameMail>) r[0]).get(0);
		assertEquals("gift", mail.getContent());
		// The outgoing box is read by page from the current date, and only success is checked.
		ok(call(HSPGameMail.HSPLoadGameMailsForPageCB.class,
				cb -> HSPGameMail.loadGameMails(1, HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING, new Date(), 1, 10, false, cb)));
		ok(call(HSPGameMail.HSPQueryNewGameMailCountCB.class, cb -> HSPGameMail.queryNewGameMailCount(1, cb)));
		// Modifying and removing act on the mail object loaded above.
		ok(call(HSPGameMail.HSPModifyGameMailCB.class, cb -> mail.modifyGameMail(1, "gift2", cb)));
		ok(call(HSPGameMail.HSPRemoveGameMailCB.class, cb -> mail.removeGameMail(HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING, cb)));
	}

	@Test
	public void g_gameMatesAndTheirEvents() throws Exception {
		long me = login();
		// Propose, accept, reject and remove are each checked only for success; relation state
		// between the steps is not asserted.
		ok(call(HSPGameMate.HSPProposeGameMateCB.class, cb -> HSPGameMate.propose(OTHER, cb)));
		ok(call(HSPGameMate.HSPQuerySentGameMateProposalsCB.class, cb -> HSPGameMate.querySentProposals(cb)));
		ok(call(HSPGameMate.HSPQueryReceivedGameMateProposalsCB.class, cb -> HSPGameMate.queryReceivedProposals(cb)));
		ok(call(HSPGameMate.HSPAcceptGameMateCB.class, cb -> HSPGameMate.accept(OTHER, cb)));
		ok(call(HSPGameMate.HSPRejectGameMateCB.class, cb -> HSPGameMate.reject(OTHER, cb)));
		ok(call(HSPGameMate.HSPQueryGameMateCountCB.class, cb -> HSPGameMate.queryGameMateCount(cb)));
		ok(call(HSPGameMate.HSPQueryGameMateListCB.class, cb -> HSPGameMate.queryGameMateList(0, 10, cb)));
		ok(call(HSPGameMate.HSPQueryRelationCB.class, cb -> HSPGameMate.queryRelation(OTHER, cb)));
		ok(call(HSPGameMate.HSPRemoveGameMateCB.class, cb -> HSPGameMate.remove(OTHER, cb)));

		// Holder the proposal listener fills when a pushed event arrives.
		final Long[] proposer = new Long[1];
		HSPGameMate.addGameMateRequestProposalListener(memberNo -> proposer[0] = memberNo);
		// Builds a proposal event for the current game with OTHER as opponent. MashupStandIn.push
		// must return true for it, and the listener must then report OTHER as the proposer.
		AnsServerPushGameMateEvent event = new AnsServerPushGameMateEvent();
		event.gameNo = HSPCore.getInstance().getGameNo();
		event.opponent = OTHER;
		event.gameMateEventType = HSPGameMate.HSPGameMateEventType.HSP_GAMEMATE_EVENT_PROPOSE.getValue();
		assertTrue(MashupStandIn.push(me, event));
		CoreTest.await(proposer);
		assertEquals(OTHER, (long) proposer[0]);
	}

	@Test
	public void h_reportedScoreIsInTheRanking() throws Exception {
		long me = login();
		// Reports 1234.5 for factor 1 with extra data "x", so the first ranking loaded for this
		// game must have factor 1.
		ok(call(HSPRanking.HSPReportRankingCB.class, cb -> HSPRanking.reportRankingScore(1234.5, 1, "x", cb)));
		int gameNo = HSPCore.getInstance().getGameNo();
		Object[] r = call(HSPRanking.HSPLoadRankingsCB.class, cb -> HSPRanking.loadRankings(gameNo, cb));
		ok(r);
		assertEquals(1, ((List<HSPRanking>) r[0]).get(0).getFactor());
		r = call(HSPRanking.HSPLoadRankingCB.class, cb -> HSPRanking.loadRanking(gameNo, 1, cb));
		ok(r);
		HSPRanking ranking = (HSPRanking) r[0];
		// For this callback the score list is the second argument, r[1], not r[0].
		r = call(HSPRanking.HSPQueryScoresByScopeCB.class,
				cb -> ranking.queryScoresByScope(HSPRankingScope.HSP_RANKINGSCOPE_ALL, HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL, 0, 10, cb));
		ok(r);
		assertEquals(1234.5, ((List<HSPScore>) r[1]).get(0).getScore(), 0);
		ok(call(HSPRanking.HSPQueryScoresByScopeCB.class,
				cb -> ranking.queryPreviousScoresByScope(HSPRankingScope.HSP_RANKINGSCOPE_FRIEND, HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY, 0, 10, cb)));
		// The "around member" queries take 2 and 2 as their last two arguments and are checked
		// only for success.
		ok(call(HSPRanking.HSPQueryScoresAroundMemberNoCB.class,
				cb -> ranking.queryScoresAroundMemberNo(me, HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL, 2, 2, cb)));
		ok(call(HSPRanking.HSPQueryScoresAroundMemberNoCB.class,
				cb -> ranking.queryPreviousScoresAroundMemberNo(me, HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY, 2, 2, cb)));
		// Reads the same score directly by ranking key, for factor 1 over the total period.
		r = call(HSPRanking.HSPQueryScoresCB.class, cb -> HSPRanking.queryScores(me, gameNo,
				Arrays.asList(HSPRanking.HSPRankingKey.getRankingKey(1, HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL)), cb));
		ok(r);
		assertEquals(1234.5, ((List<HSPScore>) r[0]).get(0).getScore(), 0);
	}

	@Test
	public void i_achievements() throws Exception {
		long me = login();
		int gameNo = HSPCore.getInstance().getGameNo();
		// The reported achievement must be the first one loaded for this member and game.
		ok(call(HSPAchievement.HSPReportAchievementCB.class, cb -> HSPAchievement.reportAchievement("ach1", cb)));
		Object[] r = call(HSPAchievement.HSPLoadAchievementsCB.class, cb -> HSPAchievement.loadAchievements(gameNo, me, cb));
		ok(r);
		assertEquals("ach1", ((List<HSPAchievement>) r[0]).get(0).getAchievementID());
		ok(call(HSPAchievement.HSPLoadAchievedInfoCB.class, cb -> HSPAchievement.loadAchievedInfo(gameNo, me, cb)));
	}

	@Test
	public void j_gamesAndGameLogs() throws Exception {
		long me = login();
		// Serves a PNG of the 8×8 image under /icon/1001.png and makes the game list carry that
		// path as its icon URL, plus a bundle id and a market URL.
		ByteArrayOutputStream icon = new ByteArrayOutputStream();
		image().compress(Bitmap.CompressFormat.PNG, 100, icon);
		LaunchingStandIn.putIcon("/icon/1001.png", icon.toByteArray());
		MashupStandIn.keep("gameIconS", "/icon/1001.png");
		MashupStandIn.keep("bundleId", "com.example.game");
		MashupStandIn.keep("marketUrl", "market://details?id=com.example.game");
		Object[] r = call(HSPGame.HSPLoadGamesCB.class, cb -> HSPGame.loadGames(0, 10, cb));
		ok(r);
		assertEquals("/icon/1001.png", ((List<HSPGame>) r[0]).get(0).getGameIconURL());
		r = call(HSPGame.HSPLoadGamesCB.class, cb -> HSPGame.loadGames(Arrays.asList(1001), cb));
		ok(r);
		HSPGame game = ((List<HSPGame>) r[0]).get(0);
		assertEquals(1001, game.getGameNo());
		// Before any package is installed, the game is not installed and launchApp fails;
		// launchStore still succeeds.
		assertTrue(!game.isInstalled() && !game.launchApp(null));
		assertTrue(game.launchStore(null));
		// Installs a package named like the kept bundleId through Robolectric's package manager,
		// after which isInstalled must turn true.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.game";
		Shadows.shadowOf(ResourceUtil.getContext().getPackageManager()).installPackage(installed);
		assertTrue(game.isInstalled());
		// The icon is fetched from the path kept above, so its width is 8.
		r = call(HSPGame.HSPDownloadGameIconCB.class, cb -> game.downloadGameIcon(cb));
		ok(r);
		assertEquals(8, ((Bitmap) r[0]).getWidth());
		// The log for 1001 must come back with a last-played date.
		r = call(HSPGameLog.HSPLoadGameLogsCB.class, cb -> HSPGameLog.loadGameLogs(Arrays.asList(1001), me, cb));
		ok(r);
		assertEquals(1001, ((List<HSPGameLog>) r[0]).get(0).getGameNo());
		assertNotNull(((List<HSPGameLog>) r[0]).get(0).getLastPlayedDate());
	}

	@Test
	public void k_failuresAreReportedOrKeptAndResent() throws Exception {
		login();
		// The server answers ReqSetNickname with status 1234, and the callback must pass that code
		// on.
		MashupStandIn.setStatus("ReqSetNickname", 1234);
		HSPMyProfile my = (HSPMyProfile) call(HSPMyProfile.HSPLoadMyProfileCB.class, cb -> HSPMyProfile.loadMyProfile(cb))[0];
		Object[] r = call(HSPMyProfile.HSPReportNicknameCB.class, cb -> my.reportNickname("Refused", cb));
		// Reset before the assertion, so a failing assertion still leaves the status at 0 for the
		// requests that follow.
		MashupStandIn.setStatus("ReqSetNickname", 0);
		assertEquals(1234, result(r).getCode());

		// With status 4098 on both reports, the callbacks still succeed, because the reports are
		// kept for resending instead of failing.
		MashupStandIn.setStatus("ReqSetRankingScore", 4098);
		MashupStandIn.setStatus("ReqSetAchieved", 4098);
		ok(call(HSPRanking.HSPReportRankingCB.class, cb -> HSPRanking.reportRankingScore(99, 2, "late", cb)));
		ok(call(HSPAchievement.HSPReportAchievementCB.class, cb -> HSPAchievement.reportAchievement("late", cb)));
		MashupStandIn.setStatus("ReqSetRankingScore", 0);
		MashupStandIn.setStatus("ReqSetAchieved", 0);

		// kept, and resent after the next login
		assertTrue(AuthTest.logout(HSPCore.getInstance()).isSuccess());
		long me = login();
		int gameNo = HSPCore.getInstance().getGameNo();
		HSPScore score = null;
		HSPAchievement achievement = null;
		// Polls up to 20 times, 100 ms apart. The i == 0 term lets the first pass run while score
		// and achievement are still null. The loop stops once both show the resent values, and the
		// assertions after it fail if they never arrive.
		for (int i = 0; i < 20 && (i == 0 || score.getScore() != 99 || !"late".equals(achievement.getAchievementID())); i++) {
			Thread.sleep(100);
			score = ((List<HSPScore>) call(HSPRanking.HSPQueryScoresCB.class, cb -> HSPRanking.queryScores(me, gameNo,
					Arrays.asList(HSPRanking.HSPRankingKey.getRankingKey(2, HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL)), cb))[0]).get(0);
			achievement = ((List<HSPAchievement>) call(HSPAchievement.HSPLoadAchievementsCB.class,
					cb -> HSPAchievement.loadAchievements(gameNo, me, cb))[0]).get(0);
		}
		// Score 99 and extra data "late" come from the report made for factor 2.
		assertEquals(99, score.getScore(), 0);
		assertEquals("late", score.getExtraData());
		assertEquals("late", achievement.getAchievementID());
	}

	/**
	 * With the launching answer's cache on, a page of following members past the cached ones is empty, and the game
	 * logs of games the cache doesn't hold yet come from the server.
	 */
	@Test
	public void l_cacheAnswersOnlyWhatItHolds() throws Exception {
		// Adds cacheTTLSec -1 to the launching answer before login. The service properties are
		// then loaded again, and that load must succeed.
		StandIns.LAUNCHING_EXTRA.put("cacheTTLSec", -1);
		long me = login();
		assertTrue(CoreTest.load(HSPCore.getInstance().getServiceProperties()).isSuccess());
		ok(call(HSPSocial.HSPFollowMembersCB.class, cb -> HSPSocial.followMembers(Arrays.asList(OTHER), cb)));
		// Only one member is followed, so the page asked for from 5 onward must be empty.
		Object[] r = call(HSPSocial.HSPQueryFollowingMembersCB.class, cb -> HSPSocial.queryFollowingMembers(5, 10, cb));
		ok(r);
		assertEquals(Collections.emptyList(), r[0]);

		// The first call covers only 1001. The second asks for 1001 and 1002 and must still return
		// 1002 as its second log.
		ok(call(HSPGameLog.HSPLoadGameLogsCB.class, cb -> HSPGameLog.loadGameLogs(Arrays.asList(1001), me, cb)));
		r = call(HSPGameLog.HSPLoadGameLogsCB.class, cb -> HSPGameLog.loadGameLogs(Arrays.asList(1001, 1002), me, cb));
		ok(r);
		assertEquals(1002, ((List<HSPGameLog>) r[0]).get(1).getGameNo());
	}

	/* ---- helpers ---- */

	/** Logs in as the program does (the first login of a device is an enforced device login); returns the member number. */
	static long login() throws Exception {
		// CoreTest.login performs the login; the member number is then read from the core
		// instance.
		CoreTest.login();
		return HSPCore.getInstance().getMemberNo();
	}

	/** Runs a job with a recording callback of the given type; returns the callback's arguments. */
	@SuppressWarnings("unchecked")
	static <T> Object[] call(final Class<T> type, Job<T> job) throws Exception {
		// One-element holder the proxy fills; CoreTest.await waits on it, and call() returns what
		// the await returns.
		final Object[][] args = new Object[1][];
		// Answers the Object methods locally: equals by identity, hashCode by identity hash,
		// toString with the type name. Any other method stores its arguments, so the last callback
		// invocation wins, and a method without arguments stores null.
		T callback = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] a) {
				if (method.getDeclaringClass() == Object.class)
					return method.getName().equals("equals") ? proxy == a[0]
							: method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getName();
				args[0] = a;
				return null;
			}
		});
		// The callback may arrive on another thread, which is why the result is awaited instead of
		// read directly.
		job.run(callback);
		return CoreTest.await(args);
	}

	private static HSPResult result(Object[] args) {
		// Takes the last callback argument as the HSPResult; an empty or null argument array would
		// throw here.
		return (HSPResult) args[args.length - 1];
	}

	static void ok(Object[] args) {
		// The failure message is the result's toString, to show which code came back.
		assertTrue(result(args).toString(), result(args).isSuccess());
	}

	private static Bitmap image() {
		// 8×8 ARGB bitmap filled with red; the tests check the width 8 of copies read back.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		return bitmap;
	}
}
