package com.ixrorio.hsp;

import static com.ixrorio.hsp.PlatformJobsTest.call;
import static com.ixrorio.hsp.PlatformJobsTest.login;
import static com.ixrorio.hsp.PlatformJobsTest.ok;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.StandIns;

/**
 * The platform jobs with the launching answer's cache on (cacheTTLSec): the second load of each comes from
 * the SQLite cache and still gives what the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformCacheTest {
	@Test
	public void cachedAnswersAreTheServers() throws Exception {
		StandIns.LAUNCHING_EXTRA.put("cacheTTLSec", -1); // kept for ever
		long me = login();
		List<Long> other = Arrays.asList(7777L);
		int gameNo = HSPCore.getInstance().getGameNo();
		HSPMyProfile my = (HSPMyProfile) call(HSPMyProfile.HSPLoadMyProfileCB.class, cb -> HSPMyProfile.loadMyProfile(cb))[0];
		ok(call(HSPMyProfile.HSPReportNicknameCB.class, cb -> my.reportNickname("Cached", cb)));
		ok(call(HSPMyProfile.HSPReportTodayWordsCB.class, cb -> my.reportTodayWords("kept words", cb)));
		ok(call(HSPSocial.HSPFollowMembersCB.class, cb -> HSPSocial.followMembers(other, cb)));
		for (int i = 0; i < 2; i++) {
			Object[] r = call(HSPSocial.HSPQueryFollowingMembersCB.class, cb -> HSPSocial.queryFollowingMembers(0, 10, cb));
			ok(r);
			assertEquals(other, r[0]);
			r = call(HSPProfile.HSPLoadProfilesCB.class, cb -> HSPProfile.loadProfiles(Arrays.asList(me), cb));
			ok(r);
			assertEquals("Cached", ((List<HSPProfile>) r[0]).get(0).getNickname());
			HSPProfile profile = ((List<HSPProfile>) r[0]).get(0);
			r = call(HSPProfile.HSPLoadDetailedProfileCB.class, cb -> profile.loadDetailedProfile(cb));
			ok(r);
			assertEquals("kept words", ((HSPDetailedProfile) r[0]).getTodayWords());
			r = call(HSPRanking.HSPLoadRankingCB.class, cb -> HSPRanking.loadRanking(gameNo, 1, cb));
			ok(r);
			r = call(HSPGame.HSPLoadGamesCB.class, cb -> HSPGame.loadGames(Arrays.asList(1001), cb));
			ok(r);
			assertEquals(1001, ((List<HSPGame>) r[0]).get(0).getGameNo());
			r = call(HSPGameLog.HSPLoadGameLogsCB.class, cb -> HSPGameLog.loadGameLogs(Arrays.asList(1001), me, cb));
			ok(r);
			assertEquals(1001, ((List<HSPGameLog>) r[0]).get(0).getGameNo());
			r = call(HSPAchievement.HSPLoadAchievementsCB.class, cb -> HSPAchievement.loadAchievements(gameNo, me, cb));
			ok(r);
		}
	}
}
