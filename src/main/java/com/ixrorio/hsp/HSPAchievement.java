/*
 * Reads a game's achievement list and a member's achieved totals from the Mashup server, and
 * reports one achievement as achieved. Each static method logs its arguments, builds an anonymous
 * HSPUiResHandler, fills a request whose header comes from MashupMessageUtil.makeHeader, and sends
 * it with MashupMessageUtil.request. The handler later decodes the answer bytes and calls the
 * caller's callback. A failed transport result and a non-zero header status both reach the
 * callback with zero or null values and the failing result. loadAchievements fills instances from
 * the answer items, and outside code reads them through the getters.
 */
package com.ixrorio.hsp;

import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetAchieveItemList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetAchieveTotal;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetAchieved;
import com.ixrorio.hsp.xdr.hsp13.response.AchieveItem;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetAchieveItemList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetAchieveTotal;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetAchieved;

import java.util.ArrayList;
import java.util.List;

/**
 * 업적 정보를 관리하고 의뢰를 처리하는 클래스입니다.
 */
public final class HSPAchievement {

	private static final String TAG = "HSPAchievement";

	/**
	 * Each field is copied one-to-one from an AchieveItem in loadAchievements. Because the class
	 * is final, protected here amounts to package access.
	 */
	protected String mAchievementID;
	protected String mTitle;
	protected String mDetail;
	protected int mScore;
	protected String mAchievedIconURL;
	protected String mUnachievedIconURL;
	protected boolean mIsAchieved;

	/**
	 * On any failure, achievements is null and all four totals are 0.
	 */
	public static interface HSPLoadAchievementsCB {
		public void onAchievementsLoad(List<HSPAchievement> achievements, int totalScore, int totalCount,
				int totalAchievedScore, int totalAchievedCount, HSPResult result);
	}

	/**
	 * On any failure, both totals are 0.
	 */
	public static interface HSPLoadAchievedInfoCB {
		public void onAchievedInfoLoad(int totalAchievedScore, int totalAchievedCount, HSPResult result);
	}

	/**
	 * A report cached for resending also arrives here as a success result.
	 */
	public static interface HSPReportAchievementCB {
		public void onAchievementReport(HSPResult result);
	}

	/**
	 * Package-only construction; loadAchievements creates the instances from answer items.
	 */
	protected HSPAchievement() {
	}

	public String getAchievementID() {
		return mAchievementID;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDetail() {
		return mDetail;
	}

	public int getScore() {
		return mScore;
	}

	public String getAchievedIconURL() {
		return mAchievedIconURL;
	}

	public String getUnachievedIconURL() {
		return mUnachievedIconURL;
	}

	public boolean isAchieved() {
		return mIsAchieved;
	}

	/**
	 * 게임의 업적 목록과 회원의 달성 여부를 Mashup 서버로부터 읽습니다.
	 */
	public static void loadAchievements(int gameNo, long memberNo, final HSPLoadAchievementsCB callback) {
		Log.i(TAG, "loadAchievements(gameNo=" + gameNo + ",memberNo=" + memberNo + ")");

		// With no callback the handler returns at once, so the answer is never decoded.
		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback == null) {
					return;
				}
				if (result.isSuccess()) {
					AnsGetAchieveItemList ansMsg = new AnsGetAchieveItemList();
					MashupMessageUtil.load(ansMsg, resData);
					// Status 0 is success; any other status becomes a "MASHUP" result carrying
					// that code.
					if (ansMsg.header.status == 0) {
						List<HSPAchievement> achievements = new ArrayList<HSPAchievement>();
						int totalScore = 0;
						int totalAchievedScore = 0;
						int totalAchievedCount = 0;
						// The list holds plain Objects, so each element is cast to AchieveItem.
						for (Object obj : ansMsg.achieveItemList) {
							AchieveItem item = (AchieveItem) obj;
							HSPAchievement achievement = new HSPAchievement();
							achievement.mAchievementID = item.achieveId;
							achievement.mTitle = item.achieveName;
							achievement.mDetail = item.achieveDetailName;
							achievement.mScore = item.achieveScore;
							achievement.mAchievedIconURL = item.achievedIconUrl;
							achievement.mUnachievedIconURL = item.unachievedIconUrl;
							achievement.mIsAchieved = item.achieved;
							achievements.add(achievement);

							// Example: items scoring 10 (achieved), 20 (not) and 5 (achieved) give
							// totalScore 35, totalCount 3, totalAchievedScore 15 and
							// totalAchievedCount 2.
							totalScore += item.achieveScore;
							if (item.achieved) {
								totalAchievedScore += item.achieveScore;
								totalAchievedCount++;
							}
						}
						// totalCount is the number of items, and the transport's success result is
						// passed through.
						callback.onAchievementsLoad(achievements, totalScore, achievements.size(), totalAchievedScore,
								totalAchievedCount, result);
					} else {
						callback.onAchievementsLoad(null, 0, 0, 0, 0, HSPResult.getResult("MASHUP", ansMsg.header.status));
					}
				} else {
					// Transport failure: the response bytes are not read.
					callback.onAchievementsLoad(null, 0, 0, 0, 0, result);
				}
			}
		};

		ReqGetAchieveItemList reqMsg = new ReqGetAchieveItemList();
		// The header is filled before the request is sent; the handler must exist before request
		// is called.
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.gameNo = gameNo;
		reqMsg.memberNo = memberNo;
		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 회원이 달성한 업적의 총점과 개수를 Mashup 서버로부터 읽습니다.
	 */
	public static void loadAchievedInfo(int gameNo, long memberNo, final HSPLoadAchievedInfoCB callback) {
		Log.i(TAG, "loadAchievedInfo(gameNo=" + gameNo + ",memberNo=" + memberNo + ")");

		// Follows the same pattern as loadAchievements, but the server supplies the totals
		// directly instead of summing items.
		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback == null) {
					return;
				}
				if (result.isSuccess()) {
					AnsGetAchieveTotal ansMsg = new AnsGetAchieveTotal();
					MashupMessageUtil.load(ansMsg, resData);
					if (ansMsg.header.status == 0) {
						callback.onAchievedInfoLoad(ansMsg.achievedTotalScore, ansMsg.achievedTotalCount, result);
					} else {
						callback.onAchievedInfoLoad(0, 0, HSPResult.getResult("MASHUP", ansMsg.header.status));
					}
				} else {
					callback.onAchievedInfoLoad(0, 0, result);
				}
			}
		};

		ReqGetAchieveTotal reqMsg = new ReqGetAchieveTotal();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.gameNo = gameNo;
		reqMsg.memberNo = memberNo;
		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 업적 달성을 Mashup 서버에 보고합니다. 네트워크 오류로 실패하면 저장해 두었다가 다시 보냅니다.
	 */
	public static void reportAchievement(final String achievementID, final HSPReportAchievementCB callback) {
		Log.i(TAG, "reportAchievement(achievementID=" + achievementID + ")");

		// Unlike the load methods, a null callback does not stop the handler, so resend caching
		// still runs; each callback call is guarded instead.
		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (result.isSuccess()) {
					AnsSetAchieved ansMsg = new AnsSetAchieved();
					MashupMessageUtil.load(ansMsg, resData);
					// Status 0 is success. A connection-fail or timeout status, with resending
					// enabled in the configuration, caches the ID. Other statuses are reported as
					// "MASHUP" results.
					if (ansMsg.header.status == 0) {
						if (callback != null) callback.onAchievementReport(result);
					} else if (HSPCore.getInstance().getConfiguration().isResendFailedData()
							&& (ansMsg.header.status == HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL || ansMsg.header.status == HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT)) {
						// The ID is stored for a later resend, and the caller is told success, so
						// it cannot tell a cached report from a delivered one.
						FailedDataCacheManager.addAchievementID(achievementID);
						if (callback != null) callback.onAchievementReport(HSPResult.getSuccessResult("MASHUP"));
					} else {
						if (callback != null) callback.onAchievementReport(HSPResult.getResult("MASHUP", ansMsg.header.status));
					}
				} else {
					// The same caching rule applies when the transport result itself carries a
					// connection-fail or timeout code.
					if (HSPCore.getInstance().getConfiguration().isResendFailedData()
							&& (result.getCode() == HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL || result.getCode() == HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT)) {
						FailedDataCacheManager.addAchievementID(achievementID);
						if (callback != null) callback.onAchievementReport(HSPResult.getSuccessResult("MASHUP"));
					} else {
						if (callback != null) callback.onAchievementReport(result);
					}
				}
			}
		};

		ReqSetAchieved reqMsg = new ReqSetAchieved();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// Game and member numbers come from HSPCore, not from parameters as in the load methods.
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.achieveId = achievementID;
		MashupMessageUtil.request(reqMsg, resHandler);
	}

	@Override
	public String toString() {
		return "HSPAchievement [AchievementID=" + mAchievementID + ", Title=" + mTitle + ", Detail=" + mDetail
				+ ", Score=" + mScore + ", AchievedIconURL=" + mAchievedIconURL + ", UnachievedIconURL="
				+ mUnachievedIconURL + ", IsAchieved=" + mIsAchieved + "]";
	}
}
