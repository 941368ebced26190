package com.ixrorio.hsp;

import android.text.TextUtils;

import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.RankingKey;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetFriendRankingListByRankingKey2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetGameMateRankingListByRankingKey2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetRankingInfoList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetRankingListByMember;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetRankingListByRankingKey2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetRankingListNearMember2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetRankingScore;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetFriendRankingListByRankingKey2;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetGameMateRankingListByRankingKey2;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetRankingInfoList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetRankingListByMember;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetRankingListByRankingKey2;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetRankingListNearMember2;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetRankingScore;
import com.ixrorio.hsp.xdr.hsp13.response.RankingInfo;
import com.ixrorio.hsp.xdr.hsp13.response.RankingItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Ranking 모듈에 대한 클래스 <br/>
 * A class for ranking module.
 */
public final class HSPRanking {
	private static final String TAG = "HSPRanking";

	/**
	 * These fields are set only by loadRankings and loadRanking. The instance query methods send
	 * mGameNo and mFactor as the ranking key.
	 */
	protected int mFactor;
	protected String mName;
	protected List<HSPRankingPeriod> mPeriods;
	protected String mUnit;
	protected int mGameNo;
	protected String mReserved;

	protected HSPRanking() {
	}

	/**
	 * Ranking의 key로 사용되며, Ranking을 구분하는데 필요한 식별자
	 * 
	 * @return Ranking factor <br/>
	 *         An identifier used to identify rankings and used as keys.
	 */
	public int getFactor() {
		return mFactor;
	}

	/**
	 * @return Ranking 이름 <br/>
	 *         Ranking Name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @return 기간 단위 리스트 <br/>
	 *         list of period units.
	 */
	public List<HSPRankingPeriod> getPeriods() {
		return mPeriods;
	}

	/**
	 * @return 기록 단위 <br/>
	 *         record unit.
	 */
	public String getUnit() {
		return mUnit;
	}

	/**
	 * 랭킹이 리셋되는 날짜를 제공한다. 리셋 정보가 없으면, null을 리턴한다. 날짜와 time을
	 * 포함할 수 있다.
	 * 
	 * @return 리셋되는 날짜와 시간<br/>
	 *         Ranking Reset time. or null if not appropriate.
	 *         It can contain time and date.
	 */
	public Date getResetTime() {
		Date resetTime = null;
		// mReserved is expected to hold a JSON object. Empty text, unparsable text or a non-object
		// value yields null, as does a missing or empty "resetTime".
		if (TextUtils.isEmpty(mReserved) == false) {
			Object obj = JSONValue.parse(mReserved);
			if (obj instanceof JSONObject) {
				// "resetTime" must be a JSON string. Any other JSON type makes this cast throw
				// ClassCastException.
				String time = (String) ((JSONObject) obj).get("resetTime");
				if (TextUtils.isEmpty(time) == false) {
					resetTime = CalendarUtil.convertString14ToDate(time);
				}
			}
		}
		return resetTime;
	}

	/**
	 * 전체 랭킹 목록 및 대표 랭킹을 요청한다.<br/>
	 * Requests whole ranking list and a representative ranking.
	 * 
	 * @param gameNo
	 *            요청하려는 게임번호<br/>
	 *            game number to request
	 * @param callback
	 *            게임의 전체 랭킹 목록에 대한 응답을 받을 콜백 객체<br/>
	 *            callback object to receive a response of a whole ranking list
	 *            of the game.
	 */
	public static void loadRankings(final int gameNo, HSPLoadRankingsCB callback) {
		Log.i(TAG, "loadRankings(gameNo=" + gameNo + ")");

		// useCache is read once. The cache-first branch below and the response handler both use
		// this value, even if the cache setting changes while the request is in flight.
		final boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
		final HSPRankingCache cacheDb = HSPRankingCache.getInstance(ResourceUtil.getContext());
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback == null) {
					return;
				}

				if (result.isSuccess()) {
					AnsGetRankingInfoList ansMsg = new AnsGetRankingInfoList();
					MashupMessageUtil.load(ansMsg, resData);
					List<HSPRanking> rankingArray = new ArrayList<HSPRanking>();
					if (ansMsg.header.status == 0) {
						HSPRankingPeriod repRankingPeriod = getRankingPeriod(ansMsg.defaultRanking.rankingPeriod);
						int repRankingFactor = ansMsg.defaultRanking.rankingFactor;
						// Each list element is cast to RankingInfo, so the response must hold only
						// that type.
						for (Object item : ansMsg.rankingInfoList) {
							RankingInfo obj = (RankingInfo) item;

							HSPRanking ranking = new HSPRanking();
							ranking.mFactor = obj.rankingFactor;
							ranking.mName = obj.rankingName;
							ranking.mPeriods = new ArrayList<HSPRankingPeriod>();
							ranking.mPeriods.add(getRankingPeriod(obj.rankingPeriod));
							ranking.mUnit = obj.unitTxt;
							// The context is the Integer.valueOf(gameNo) passed to request()
							// below. If that argument changes, this cast fails.
							ranking.mGameNo = (Integer) context;
							ranking.mReserved = obj.reserved;

							// In cache mode each row goes into the cache instead of rankingArray.
							// The list returned is then read back from the cache, and only when
							// the server returned at least one row.
							boolean repRanking = repRankingFactor == obj.rankingFactor;
							if (useCache) {
								cacheDb.insert(ranking, repRankingPeriod, repRanking);
							} else {
								rankingArray.add(ranking);
							}
						}

						if (useCache && ansMsg.rankingInfoList.size() > 0) {
							rankingArray.addAll(cacheDb.select(gameNo));
						}

						// rankingArray is never null here. An empty list, for example a cache-mode
						// response with no rows, reports factor -1 but still passes the server's
						// representative period.
						if (rankingArray == null || rankingArray.size() == 0)
							repRankingFactor = -1;

						callback.onRankingsLoad(rankingArray, repRankingFactor, repRankingPeriod, result);
					} else {
						// On any failure the callback gets a null list, factor -1 and DAILY as the
						// period.
						callback.onRankingsLoad(null, -1, HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY,
								HSPResult.getResult(
										"MASHUP", ansMsg.header.status));
					}
				} else {
					callback.onRankingsLoad(null, -1, HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY, result);
				}
			}
		};

		// The network request below passes gameNo as context, because the handler reads the game
		// number from it.
		if (useCache) {
			final List<HSPRanking> cacheRankings = cacheDb.select(gameNo);
			// A null select result is a cache miss and falls through to a network request. A hit
			// answers on the UI thread with a success result and takes the representative period
			// from the first cached ranking's first period, or DAILY when it has none.
			if (cacheRankings != null) {
				HSPRankingPeriod tempRepRankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
				if (cacheRankings.get(0) != null && cacheRankings.get(0).mPeriods != null)
					tempRepRankingPeriod = cacheRankings.get(0).mPeriods.get(0);

				final HSPRankingPeriod repRankingPeriod = tempRepRankingPeriod;

				UiThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onRankingsLoad(cacheRankings, cacheDb.selectRepRainking(gameNo),
								repRankingPeriod,
								HSPResult.getSuccessResult("HSPSERVICE"));

					}
				});
			} else {
				ReqGetRankingInfoList reqMsg = new ReqGetRankingInfoList();
				MashupMessageUtil.makeHeader(reqMsg.header);
				reqMsg.gameNo = gameNo;

				MashupMessageUtil.request(Integer.valueOf(gameNo), reqMsg, resHandler);
			}
		} else {
			ReqGetRankingInfoList reqMsg = new ReqGetRankingInfoList();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.gameNo = gameNo;

			MashupMessageUtil.request(Integer.valueOf(gameNo), reqMsg, resHandler);
		}
	}

	/**
	 * 한 특정 Ranking 에 대한 정보 요청<br/>
	 * Requests information about a specific ranking.
	 * 
	 * @param gameNo
	 *            요청하려는 게임 번호<br/>
	 *            game number to request
	 * @param rankingFactor
	 *            요청하려는 랭킹의 식별자 (rankingFactor)
	 *            identifier(rankingFactor) of the ranking to request.
	 * @param callback
	 *            특정 Ranking 에 대한 객체를 받을 콜백 객체<br/>
	 *            callback object to receive the object for a specific ranking
	 * @see HSPRanking#loadRankings(int, HSPRanking.HSPLoadRankingsCB)
	 */
	public static void loadRanking(final int gameNo, final int rankingFactor,
			HSPLoadRankingCB callback) {
		Log.i(TAG, "loadRanking(gameNo=" + gameNo + ",factor=" + rankingFactor + ")");
		final boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
		final HSPRankingCache cacheDb = HSPRankingCache.getInstance(ResourceUtil.getContext());

		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback == null) {
					return;
				}

				if (result.isSuccess()) {
					AnsGetRankingInfoList ansMsg = new AnsGetRankingInfoList();
					MashupMessageUtil.load(ansMsg, resData);

					if (ansMsg.header.status == 0) {
						HSPRanking r = null;
						HSPRankingPeriod repRankingPeriod = getRankingPeriod(ansMsg.defaultRanking.rankingPeriod);
						int repRankingFactor = ansMsg.defaultRanking.rankingFactor;
						for (Object item : ansMsg.rankingInfoList) {
							RankingInfo obj = (RankingInfo) item;

							// Only rows with the requested factor are kept. Rows that share the
							// factor but differ in period are merged into one HSPRanking, one
							// period per row, unlike loadRankings, which builds one ranking per
							// row.
							if (obj.rankingFactor == rankingFactor) {
								if (r != null) {
									r.mPeriods.add(getRankingPeriod(obj.rankingPeriod));
								} else {
									r = new HSPRanking();
									r.mFactor = obj.rankingFactor;
									r.mName = obj.rankingName;
									r.mPeriods = new ArrayList<HSPRankingPeriod>();
									r.mPeriods.add(getRankingPeriod(obj.rankingPeriod));
									r.mUnit = obj.unitTxt;
									// gameNo is taken from the captured parameter, which is why
									// the request below passes no context.
									r.mGameNo = gameNo;
									r.mReserved = obj.reserved;
								}

								// insert runs once for each matching row, each time with r holding
								// all the periods gathered so far.
								boolean repRanking = repRankingFactor == obj.rankingFactor;
								if (useCache)
									cacheDb.insert(r, repRankingPeriod, repRanking);
							}
						}

						// In cache mode the answer is re-read from the cache, so r reflects the
						// cache contents. Without a matching row and without the cache, r stays
						// null and is passed to the callback with a success result.
						if (useCache && ansMsg.rankingInfoList.size() > 0)
							r = cacheDb.select(gameNo, rankingFactor);

						callback.onRankingLoad(r, result);
					} else {
						callback.onRankingLoad(null, HSPResult.getResult("MASHUP",
								ansMsg.header.status));
					}
				} else {
					callback.onRankingLoad(null, result);
				}
			}
		};

		if (useCache) {
			final HSPRanking cacheRanking = cacheDb.select(gameNo, rankingFactor);
			if (cacheRanking != null) {
				UiThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onRankingLoad(cacheRanking,
								HSPResult.getSuccessResult("HSPSERVICE"));
					}
				});
			} else {
				ReqGetRankingInfoList reqMsg = new ReqGetRankingInfoList();
				MashupMessageUtil.makeHeader(reqMsg.header);
				reqMsg.gameNo = gameNo;
				MashupMessageUtil.request(reqMsg, resHandler);
			}
		} else {
			ReqGetRankingInfoList reqMsg = new ReqGetRankingInfoList();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.gameNo = gameNo;
			MashupMessageUtil.request(reqMsg, resHandler);
		}
	}

	/**
	 * member no으로 score 목록 요청<br/>
	 * Requests score list with member no
	 * 
	 * @param memberNo
	 *            요청할 memberNo <br/>
	 *            memberNo to request
	 * @param gameNo
	 *            게임 번호 <br/>
	 *            game number
	 * @param rankingKeys
	 *            랭킹 키 List(factor, period). <br/>
	 *            Ranking Key List (factor, period).
	 * @param callback
	 *            scores를 받을 Callback 객체<br/>
	 *            callback object that to receive scores
	 */
	public static void queryScores(final long memberNo, final int gameNo,
			List<HSPRankingKey> rankingKeys, HSPQueryScoresCB callback) {
		Log.i(TAG, "queryScores(memberNo=" + memberNo + "gameNo=" + gameNo + "rankingKeys="
				+ rankingKeys + ")");


		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback == null) {
					return;
				}

				if (result.isSuccess()) {
					AnsGetRankingListByMember ansMsg = new AnsGetRankingListByMember();
					MashupMessageUtil.load(ansMsg, resData);

					if (ansMsg.header.status == 0) {
						List<HSPScore> scoreArray = new ArrayList<HSPScore>();
						for (Object item : ansMsg.rankingList) {
							RankingItem obj = (RankingItem) item;

							HSPScore score = new HSPScore(obj.rankingScore, obj.rankingGrade,
									obj.rankChanged, obj.profile.memberNo, obj.rankingExtra);
							scoreArray.add(score);
						}

						callback.onScoresReceive(scoreArray, result);
					} else {
						callback.onScoresReceive(null, HSPResult.getResult(
								"MASHUP", ansMsg.header.status));
					}
				} else {
					callback.onScoresReceive(null, result);
				}
			}
		};

		ReqGetRankingListByMember reqMsg = new ReqGetRankingListByMember();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// The requester is always the signed-in member, while memberNo may name anyone whose
		// scores are queried.
		reqMsg.requesterMemberNo = HSPCore.getInstance().getMemberNo();

		reqMsg.memberNo = memberNo;
		reqMsg.gameNo = gameNo;
		// Each key becomes one wire RankingKey. A key built with a null period throws at
		// getValue() below.
		for (HSPRankingKey rKey : rankingKeys) {
			RankingKey rankingKey = new RankingKey();
			rankingKey.rankingFactor = rKey.getFactor();
			rankingKey.rankingPeriod = rKey.getPeriod().getValue();
			reqMsg.rankingKeyList.add(rankingKey);
		}

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * score를 서버에 전송.<br/>
	 * Send scores to server.
	 * 
	 * @param score
	 *            서버에 전송할 Score<br/>
	 *            Score to send on server
	 * @param rankingFactor
	 *            서버에 보내려는 점수에 대한 랭킹 식별자(rankingFactor)<br/>
	 *            Ranking identifier (rankingFactor) for a score to send
	 * @param extraData
	 *            추가적인 정보를 담는 String 객체<br/>
	 *            String object which contains extra info.
	 * @param callback
	 *            전송에 대한 응답을 받을 콜백 객체<br/>
	 *            callback object that receives the response to the transmission.
	 */
	public static void reportRankingScore(final double score, final int rankingFactor,
			final String extraData, HSPReportRankingCB callback) {
		Log.i(TAG, "reportRankingScore(score=" + score + ",factor=" + rankingFactor
				+ "extraData=" + extraData + ")");

		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				// The callback is checked in each branch rather than once at the top, because a
				// failed score must still be queued for resending when no callback was given.
				if (result.isSuccess()) {
					AnsSetRankingScore ansMsg = new AnsSetRankingScore();
					MashupMessageUtil.load(ansMsg, resData);
					if (ansMsg.header.status == 0) {
						if (callback != null) callback.onRankingReport(result);
					} else {
						// With resending enabled, a connection failure or timeout is queued in
						// FailedDataCacheManager and reported to the callback as success, so the
						// game sees no error for a score that will be sent later. Any other status
						// still goes to the callback as a failure.
						if (HSPCore.getInstance().getConfiguration().isResendFailedData() == false) {
							if (callback != null) callback.onRankingReport(HSPResult
									.getResult("MASHUP",
											ansMsg.header.status));
						} else {
							// Server-side failures are cached for resending and reported as success
							if (ansMsg.header.status == HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL ||
									ansMsg.header.status == HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT) {
								FailedDataCacheManager.addRankingScore(score, rankingFactor,
										extraData);

								if (callback != null) callback.onRankingReport(HSPResult.getSuccessResult("MASHUP"));
							} else {
								if (callback != null) callback.onRankingReport(HSPResult
										.getResult("MASHUP",
												ansMsg.header.status));
							}
						}
					}
				} else {
					if (HSPCore.getInstance().getConfiguration().isResendFailedData() == false) {
						if (callback != null) callback.onRankingReport(result);
					} else {
						// This is the transport-level copy of the rule for server statuses above:
						// only connection failure and timeout are queued and turned into success.
						// Other failures pass through unchanged.
						if (result.getCode() == HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL ||
								result.getCode() == HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT) {
							FailedDataCacheManager.addRankingScore(score, rankingFactor, extraData);

							if (callback != null) callback.onRankingReport(HSPResult.getSuccessResult("MASHUP"));
						} else {
							if (callback != null) callback.onRankingReport(result);
						}
					}
				}
			}
		};

		ReqSetRankingScore reqMsg = new ReqSetRankingScore();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// Member and game come from HSPCore rather than from a loaded ranking, so a score can be
		// reported without loading any ranking first.
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.rankingFactor = rankingFactor;

		reqMsg.rankingScore = score;
		reqMsg.rankingExtra = extraData;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * 해당 랭킹의 score 목록을 요청하여 받음.<br/>
	 * Requests score list of the ranking of interest.
	 * 
	 * @param scope
	 *            요청하려는 Score의 Ranking Scope<br/>
	 *            Ranking Scope of the Score to request
	 * @param period
	 *            요청하려는 Score의 Ranking Period<br/>
	 *            Ranking period of the score to request
	 * @param nStart
	 *            페이지의 첫 번째 인덱스.<br/>
	 *            Page's first index.
	 * @param nCount
	 *            페이지의 크기<br/>
	 *            page size
	 * @param callback
	 *            Query Score 응답을 받아볼 콜백 객체<br/>
	 *            callback object that receives the response to the Query Score
	 */
	public void queryScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int nStart, int nCount,
			HSPQueryScoresByScopeCB callback) {
		queryScoresByScope(scope, period, false, nStart, nCount, callback);
	}

	/**
	 * 해당 랭킹의 과거 score 목록을 요청하여 받음.<br/>
	 * Requests past score list of the ranking of interest.
	 * 
	 * @param scope
	 *            요청하려는 Score의 Ranking Scope<br/>
	 *            Ranking Scope of the Score to request
	 * @param period
	 *            요청하려는 Score의 Ranking Period<br/>
	 *            Ranking period of the score to request
	 * @param nStart
	 *            페이지의 첫 번째 인덱스.<br/>
	 *            Page's first index.
	 * @param nCount
	 *            페이지의 크기<br/>
	 *            page size
	 * @param callback
	 *            Query Score 응답을 받아볼 콜백 객체<br/>
	 *            callback object that receives the response to the Query Score
	 */
	public void queryPreviousScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int nStart,
			int nCount,
			HSPQueryScoresByScopeCB callback) {
		queryScoresByScope(scope, period, true, nStart, nCount, callback);
	}

	private void queryScoresByScope(final HSPRankingScope scope, final HSPRankingPeriod period, final boolean bPast,
			final int nStart,
			final int nCount, HSPQueryScoresByScopeCB callback) {
		// period must be non-null, since the log line already dereferences it. A null scope
		// matches no branch, so nothing is sent and the callback is never called.
		Log.i(TAG, "queryScoresByScope(scope=" + scope + ",period=" + period.getValue() + ",index=" + nStart
				+ ",count=" + nCount + ")");


		// ALL sends two requests with contexts 1 and 2 to one shared handler. The first request,
		// with up = 0 and down = 0, fetches only the current member's own row. The second fetches
		// the page from nStart for nCount entries.
		if (scope == HSPRankingScope.HSP_RANKINGSCOPE_ALL) {
			final QueryScoresByAllHandler queryScoresByAllHandler = new QueryScoresByAllHandler(callback);

			ReqGetRankingListNearMember2 reqMsg1 = new ReqGetRankingListNearMember2();
			MashupMessageUtil.makeHeader(reqMsg1.header);
			reqMsg1.requesterMemberNo = HSPCore.getInstance().getMemberNo();

			reqMsg1.memberNo = HSPCore.getInstance().getMemberNo();
			// The instance queries use mGameNo and mFactor, which only loadRankings and
			// loadRanking fill in. An HSPRanking built another way sends game 0 and factor 0.
			reqMsg1.gameNo = mGameNo;
			reqMsg1.rankingKey.rankingFactor = mFactor;
			reqMsg1.rankingKey.rankingPeriod = period.getValue();
			reqMsg1.past = bPast;
			reqMsg1.up = 0;
			reqMsg1.down = 0;

			ReqGetRankingListByRankingKey2 reqMsg2 = new ReqGetRankingListByRankingKey2();
			MashupMessageUtil.makeHeader(reqMsg2.header);
			reqMsg2.requesterMemberNo = HSPCore.getInstance().getMemberNo();

			reqMsg2.gameNo = mGameNo;
			reqMsg2.rankingKey.rankingFactor = mFactor;
			reqMsg2.rankingKey.rankingPeriod = period.getValue();
			reqMsg2.past = bPast;
			reqMsg2.offset = nStart;
			reqMsg2.count = nCount;

			// Both requests are sent at once with no ordering between them. Keep contexts 1 and 2
			// in step with the handler's index checks.
			MashupMessageUtil.request(Integer.valueOf(1), reqMsg1, queryScoresByAllHandler);
			MashupMessageUtil.request(Integer.valueOf(2), reqMsg2, queryScoresByAllHandler);
		} else if (scope == HSPRankingScope.HSP_RANKINGSCOPE_FRIEND) {
			HSPResHandler resHandler = new HSPUiResHandler() {

				@Override
				public void onReceive(Object context, HSPResult result, byte[] resData) {
					if (callback == null) {
						return;
					}

					if (result.isSuccess()) {
						AnsGetFriendRankingListByRankingKey2 ansMsg = new AnsGetFriendRankingListByRankingKey2();
						MashupMessageUtil.load(ansMsg, resData);

						if (ansMsg.header.status == 0) {
							HSPScore myScore = new HSPScore(ansMsg.memberRanking.rankingScore,
									ansMsg.memberRanking.rankingGrade, ansMsg.memberRanking.rankChanged,
									ansMsg.memberRanking.profile.memberNo,
									ansMsg.memberRanking.rankingExtra);

							List<HSPScore> scoreArray = new ArrayList<HSPScore>();
							for (Object item : ansMsg.rankingList) {
								RankingItem obj = (RankingItem) item;

								HSPScore score = new HSPScore(obj.rankingScore, obj.rankingGrade,
										obj.rankChanged, obj.profile.memberNo, obj.rankingExtra);
								scoreArray.add(score);
							}

							callback.onScoresReceive(myScore, scoreArray, result);
						} else {
							callback.onScoresReceive(null, null, HSPResult.getResult(
									"MASHUP", ansMsg.header.status));
						}
					} else {
						callback.onScoresReceive(null, null, result);
					}
				}
			};

			ReqGetFriendRankingListByRankingKey2 reqMsg = new ReqGetFriendRankingListByRankingKey2();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.gameNo = mGameNo;
			reqMsg.rankingKey.rankingFactor = mFactor;
			reqMsg.rankingKey.rankingPeriod = period.getValue();
			reqMsg.past = bPast;
			reqMsg.offset = nStart;
			reqMsg.count = nCount;

			MashupMessageUtil.request(reqMsg, resHandler);
		} else if (scope == HSPRankingScope.HSP_RANKINGSCOPE_GAMEMATE) {
			HSPResHandler resHandler = new HSPUiResHandler() {

				@Override
				public void onReceive(Object context, HSPResult result, byte[] resData) {
					if (callback == null) {
						return;
					}

					if (result.isSuccess()) {
						AnsGetGameMateRankingListByRankingKey2 ansMsg = new AnsGetGameMateRankingListByRankingKey2();
						MashupMessageUtil.load(ansMsg, resData);

						if (ansMsg.header.status == 0) {
							HSPScore myScore = new HSPScore(ansMsg.memberRanking.rankingScore,
									ansMsg.memberRanking.rankingGrade, ansMsg.memberRanking.rankChanged,
									ansMsg.memberRanking.profile.memberNo,
									ansMsg.memberRanking.rankingExtra);

							List<HSPScore> scoreArray = new ArrayList<HSPScore>();

							for (Object item : ansMsg.rankingList) {
								RankingItem obj = (RankingItem) item;

								HSPScore score = new HSPScore(obj.rankingScore, obj.rankingGrade,
										obj.rankChanged, obj.profile.memberNo, obj.rankingExtra);
								scoreArray.add(score);
							}

							callback.onScoresReceive(myScore, scoreArray, result);
						} else {
							callback.onScoresReceive(null, null, HSPResult.getResult(
									"MASHUP",
									ansMsg.header.status));
						}
					} else {
						callback.onScoresReceive(null, null, result);
					}
				}
			};

			ReqGetGameMateRankingListByRankingKey2 reqMsg = new ReqGetGameMateRankingListByRankingKey2();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.gameNo = mGameNo;
			reqMsg.rankingKey.rankingFactor = mFactor;
			reqMsg.rankingKey.rankingPeriod = period.getValue();
			reqMsg.past = bPast;
			reqMsg.offset = nStart;
			reqMsg.count = nCount;

			MashupMessageUtil.request(reqMsg, resHandler);
		}
	}

	/**
	 * Collects the responses of the two requests sent for the ALL scope and
	 * reports them together once both have arrived.
	 */
	private class QueryScoresByAllHandler implements HSPResHandler {
		/**
		 * A new instance is made for each ALL query. The fields hold each side's reply until the
		 * other arrives, and a non-null result marks that side as received.
		 */
		byte[] mResData1;
		byte[] mResData2;
		HSPResult mResult1;
		HSPResult mResult2;

		final HSPQueryScoresByScopeCB mCallback;

		QueryScoresByAllHandler(HSPQueryScoresByScopeCB callback) {
			super();
			this.mCallback = callback;
		}

		@Override
		public void onReceive(Object context, HSPResult result, byte[] resData) {
			if (mCallback == null) {
				return;
			}

			// The context is the Integer given to request(): 1 for the near-member request and 2
			// for the list request. Each side stores its result and reports only once the other
			// has arrived, so the two replies may come in either order. Any other index is
			// ignored.
			int index = (Integer) context;
			if (index == 1) {
				mResult1 = result;
				mResData1 = resData;

				if (mResult2 != null) {
					onScoresReceive();
				}
			} else if (index == 2) {
				mResult2 = result;
				mResData2 = resData;

				if (mResult1 != null) {
					onScoresReceive();
				}
			}
		}

		private void onScoresReceive() {
			if (mResult1.isSuccess() && mResult2.isSuccess()) {
				AnsGetRankingListNearMember2 ansMsg1 = new AnsGetRankingListNearMember2();
				AnsGetRankingListByRankingKey2 ansMsg2 = new AnsGetRankingListByRankingKey2();
				MashupMessageUtil.load(ansMsg1, mResData1);
				MashupMessageUtil.load(ansMsg2, mResData2);

				// NORANKINGSCHEMA on the near-member request is accepted, since the member may
				// have no entry in this ranking. The list request must still return status 0.
				if ((ansMsg1.header.status == 0 || ansMsg1.header.status == HSPResult.HSPResultCode.HSP_RESULT_CODE_NORANKINGSCHEMA)
						&& ansMsg2.header.status == 0) {
					final HSPScore myScore;
					if (ansMsg1.rankingList.size() > 0) {
						RankingItem obj1 = (RankingItem) ansMsg1.rankingList.get(0);
						myScore = new HSPScore(obj1.rankingScore, obj1.rankingGrade,
								obj1.rankChanged, obj1.profile.memberNo, obj1.rankingExtra);
					} else {
						// This is a zero placeholder for a member with no own entry, so the
						// callback always gets a non-null myScore on success.
						myScore = new HSPScore(0.0, 0, 0, 0L, null);
					}

					final List<HSPScore> scoreArray = new ArrayList<HSPScore>();

					for (Object item : ansMsg2.rankingList) {
						RankingItem obj2 = (RankingItem) item;
						HSPScore score = new HSPScore(obj2.rankingScore, obj2.rankingGrade,
								obj2.rankChanged, obj2.profile.memberNo, obj2.rankingExtra);
						scoreArray.add(score);
					}

					UiThreadUtil.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The result passed on success is the list request's result.
							mCallback.onScoresReceive(myScore, scoreArray, mResult2);
						}
					});
				} else {
					// When a body status fails, the near-member status is reported first. This
					// includes NORANKINGSCHEMA when the list request also failed.
					if (ansMsg1.header.status != 0) {
						UiThreadUtil.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mCallback.onScoresReceive(null, null, HSPResult
										.getResult("MASHUP",
												ansMsg1.header.status));
							}
						});
					} else if (ansMsg2.header.status != 0) {
						UiThreadUtil.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mCallback.onScoresReceive(null, null, HSPResult
										.getResult("MASHUP",
												ansMsg2.header.status));
							}
						});

					}
				}
			} else {
				// When transport fails, the near-member result is reported first. The callback
				// runs only once per call, on the UI thread, because this handler is not an
				// HSPUiResHandler.
				if (mResult1.isSuccess() == false) {
					UiThreadUtil.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mCallback.onScoresReceive(null, null, mResult1);
						}
					});
				} else if (mResult2.isSuccess() == false) {
					UiThreadUtil.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mCallback.onScoresReceive(null, null, mResult2);
						}
					});
				}
			}
		}
	}

	/**
	 * 해당 랭킹의 해당 member 주변 score 목록을 요청하여 받음.<br/>
	 * Requests score list around the members of the ranking of interest.
	 * 
	 * @param memberNo
	 *            기준 memberNo<br/>
	 *            standard memberNo
	 * @param period
	 *            요청하려는 Score의 Ranking Period<br/>
	 *            Ranking period of the score to request
	 * @param nFront
	 *            요청 memberNo 이전 rank 값<br/>
	 *            Rank value before requested memberNo
	 * @param nLater
	 *            요청 memberNo 이후 rank 값<br/>
	 *            Rank value after requested memberNo
	 * @param callback
	 *            Query Score 응답을 받아볼 콜백 객체<br/>
	 *            callback object that receives the response to the Query Score
	 */
	public void queryScoresAroundMemberNo(long memberNo, HSPRankingPeriod period, int nFront, int nLater,
			HSPQueryScoresAroundMemberNoCB callback) {
		queryScoresAroundMemberNo(memberNo, period, false, nFront, nLater, callback);
	}

	/**
	 * 해당 랭킹의 해당 member 주변 과거 score 목록을 요청하여 받음.<br/>
	 * Requests past score list around the members of the ranking of interest.
	 * 
	 * @param memberNo
	 *            기준 memberNo<br/>
	 *            standard memberNo
	 * @param period
	 *            요청하려는 Score의 Ranking Period<br/>
	 *            Ranking period of the score to request
	 * @param nFront
	 *            요청 memberNo 이전 rank 값<br/>
	 *            Rank value before requested memberNo
	 * @param nLater
	 *            요청 memberNo 이후 rank 값<br/>
	 *            Rank value after requested memberNo
	 * @param callback
	 *            Query Score 응답을 받아볼 콜백 객체<br/>
	 *            callback object that receives the response to the Query Score
	 */
	public void queryPreviousScoresAroundMemberNo(long memberNo, HSPRankingPeriod period, int nFront, int nLater,
			HSPQueryScoresAroundMemberNoCB callback) {
		queryScoresAroundMemberNo(memberNo, period, true, nFront, nLater, callback);
	}

	private void queryScoresAroundMemberNo(final long memberNo, final HSPRankingPeriod period, final boolean bPast,
			final int nFront,
			final int nLater,
			HSPQueryScoresAroundMemberNoCB callback) {
		Log.i(TAG, "queryScoresAroundMemberNo(memberNo=" + memberNo + ",period=" + period.getValue() + ",upCount="
				+ nFront + ",downCount=" + nLater + ")");


		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback == null) {
					return;
				}

				if (result.isSuccess()) {
					AnsGetRankingListNearMember2 ansMsg = new AnsGetRankingListNearMember2();
					MashupMessageUtil.load(ansMsg, resData);
					// NORANKINGSCHEMA counts as success here. The list may then be empty, and the
					// callback gets the transport result, not the body status.
					if (ansMsg.header.status == 0 || ansMsg.header.status == HSPResult.HSPResultCode.HSP_RESULT_CODE_NORANKINGSCHEMA) {
						List<HSPScore> scoreArray = new ArrayList<HSPScore>();
						for (Object item : ansMsg.rankingList) {
							RankingItem obj = (RankingItem) item;
							HSPScore score = new HSPScore(obj.rankingScore, obj.rankingGrade,
									obj.rankChanged, obj.profile.memberNo, obj.rankingExtra);
							scoreArray.add(score);
						}

						callback.onScoresReceive(scoreArray, result);
					} else {
						callback.onScoresReceive(null, HSPResult.getResult(
								"MASHUP", ansMsg.header.status));
					}
				} else {
					callback.onScoresReceive(null, result);
				}
			}
		};

		ReqGetRankingListNearMember2 reqMsg = new ReqGetRankingListNearMember2();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.requesterMemberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.memberNo = memberNo;
		reqMsg.gameNo = mGameNo;
		reqMsg.rankingKey.rankingFactor = mFactor;
		reqMsg.rankingKey.rankingPeriod = period.getValue();
		reqMsg.past = bPast;
		// nFront maps to the wire field up and nLater to down, the number of ranks before and
		// after memberNo.
		reqMsg.up = nFront;
		reqMsg.down = nLater;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	@Override
	public String toString() {
		return "HSPRanking [Factor=" + mFactor + ", Name=" + mName + ", Periods=" + mPeriods
				+ ", Unit=" + mUnit + ", GameNo=" + mGameNo + ", Reserved=" + mReserved + "]";
	}

	/**
	 * This maps the wire byte to the enum. For example, 'T' gives TOTAL. Any unknown byte falls
	 * back to DAILY, so a new server period is reported as daily.
	 */
	private static HSPRankingPeriod getRankingPeriod(int period) {
		if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL.getValue()) {
			return HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL;
		} else if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY.getValue()) {
			return HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY;
		} else if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY.getValue()) {
			return HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY;
		} else if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY.getValue()) {
			return HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		} else {
			return HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		}
	}

	/**
	 * 랭킹 기간 단위
	 */
	public enum HSPRankingPeriod {
		/** 일간 / Daily */
		HSP_RANKINGPERIOD_DAILY((byte) 'D'), // 0x44

		/** 주간 / Weekly */
		HSP_RANKINGPERIOD_WEEKLY((byte) 'W'), // 0x57

		/** 월간 / Monthly */
		HSP_RANKINGPERIOD_MONTHLY((byte) 'M'), // 0x4D

		/** 종합 */
		HSP_RANKINGPERIOD_TOTAL((byte) 'T'); // 0x54

		/**
		 * The value is the ASCII letter sent on the wire as rankingPeriod. getValue() stays
		 * package-private so callers work with the enum.
		 */
		protected byte value;

		byte getValue() {
			return value;
		}

		HSPRankingPeriod(byte value) {
			this.value = value;
		}
	}

	/**
	 * 랭킹 범위
	 */
	public enum HSPRankingScope {
		/** 전체 / ALL */
		HSP_RANKINGSCOPE_ALL,

		/** 친구 / Friends */
		HSP_RANKINGSCOPE_FRIEND,

		/** 게임 이용자 / Players */
		HSP_RANKINGSCOPE_GAMEMATE;
	}

	/**
	 * 랭킹 식별자 Factor를 구분하기 위한 클래스
	 */
	public static class HSPRankingKey {
		private int mFactor;
		private HSPRankingPeriod mPeriod;

		public int getFactor() {
			return mFactor;
		}

		public HSPRankingPeriod getPeriod() {
			return mPeriod;
		}

		/**
		 * This is the only way to build a key. The period is stored as given, so a null period is
		 * accepted here but fails later in queryScores.
		 */
		public static HSPRankingKey getRankingKey(int factor, HSPRankingPeriod period) {
			HSPRankingKey rankingKey = new HSPRankingKey();
			rankingKey.mFactor = factor;
			rankingKey.mPeriod = period;
			return rankingKey;
		}
	}

	/**
	 * 게임의 전체 랭킹 목록에 대한 응답을 받을 콜백 인터페이스 <br/>
	 * callback interface that receives the response to a whole ranking list of the game.
	 */
	public interface HSPLoadRankingsCB {

		/**
		 * 게임의 랭킹 목록에 대한 응답
		 * 
		 * @param rankings
		 *            게임의 랭킹 목록 <br/>
		 *            game ranking list
		 * @param repRankingFactor
		 *            게임의 대표 랭킹 Factor <br/>
		 *            representative ranking factor of the game
		 * @param repRankingPeriod
		 *            게임의 대표 랭킹 Period <br/>
		 *            representative ranking period of the game
		 * @param result
		 *            처리 결과 <br/>
		 *            result
		 */
		public void onRankingsLoad(List<HSPRanking> rankings, int repRankingFactor,
				HSPRankingPeriod repRankingPeriod, HSPResult result);
	}

	/**
	 * 특정 랭킹에 대한 정보를 받음
	 */
	public interface HSPLoadRankingCB {

		/**
		 * 게임의 특정 랭킹에 대한 점수 정보 응답
		 * 
		 * @param ranking
		 *            게임의 특정 랭킹 <br/>
		 *            certain game ranking
		 * @param result
		 *            처리 결과 <br/>
		 *            result
		 * @see HSPRanking#loadRanking(int, int,
		 *      HSPRanking.HSPLoadRankingCB)
		 */
		public void onRankingLoad(HSPRanking ranking, HSPResult result);

	}

	/**
	 * 게임 score 전송 요청에 대한 응답을 받을 콜백 인터페이스
	 */
	public interface HSPReportRankingCB {

		/**
		 * reportRankingScore (method) 에 의해 score 전송에 대한 응답
		 * 
		 * @param result
		 *            처리 결과 <br/>
		 *            result
		 * @see HSPRanking#reportRankingScore(double, int, String,
		 *      HSPRanking.HSPReportRankingCB)
		 */
		public void onRankingReport(HSPResult result);

	}

	/**
	 * memberNo 를 통해 score 정보를 받음. <br/>
	 * get score info through memberNo.
	 */
	public interface HSPQueryScoresCB {

		/**
		 * queryScores 함수에 대한 응답
		 * 
		 * @param scores
		 *            score 목록 <br/>
		 *            scores list
		 * @param result
		 *            처리 결과 <br/>
		 *            result
		 * @see HSPRanking#queryScores(long, int, List,
		 *      HSPRanking.HSPQueryScoresCB)
		 */
		public void onScoresReceive(List<HSPScore> scores, HSPResult result);

	}

	/**
	 * 해당 Ranking 에 대한 Score 목록을 받음
	 */
	public interface HSPQueryScoresByScopeCB {

		/**
		 * queryScoresByScope 에 대한 응답
		 * 
		 * @param myScore
		 *            사용자 자신의 점수 <br/>
		 *            user own scores
		 * @param scores
		 *            Scope 에 해당하는 Score 목록 <br/>
		 *            scores list
		 * @param result
		 *            처리 결과 <br/>
		 *            result
		 * @see HSPRanking#queryScoresByScope(HSPRanking.HSPRankingScope,
		 *      HSPRanking.HSPRankingPeriod, int, int,
		 *      HSPRanking.HSPQueryScoresByScopeCB)
		 */
		public void onScoresReceive(HSPScore myScore, List<HSPScore> scores, HSPResult result);

	}

	/**
	 * 해당 Ranking 의 MemberNo 주변 Score 목록을 받음.
	 */
	public interface HSPQueryScoresAroundMemberNoCB {

		/**
		 * queryScoresAroundMemberNo에 대한 응답
		 * 
		 * @param scores
		 *            Scope 에 해당하는 Score 목록 <br/>
		 *            Scores list
		 * @param result
		 *            처리 결과 <br/>
		 *            result
		 * @see HSPRanking#queryScoresAroundMemberNo(long,
		 *      HSPRanking.HSPRankingPeriod, int, int,
		 *      HSPRanking.HSPQueryScoresAroundMemberNoCB)
		 */
		public void onScoresReceive(List<HSPScore> scores, HSPResult result);
	}
}
