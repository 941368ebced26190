/*
 * Keeps achievement IDs and ranking scores that still need to reach the HSP server in
 * SharedPreferences, under keys built from the current game and member numbers, and replays them
 * later. Each entry is encrypted with AES128 and stored as one string in a JSON array. Adding runs
 * on the HSP thread pool and skips an entry that is already present. Removing re-encrypts the
 * value and deletes the matching string. A replay sends one request per achievement but one
 * batched request for all rankings, and a successful response removes what was sent. Each kind has
 * its own lock and in-flight flag, so a new replay is skipped while the previous one still awaits
 * answers.
 */
package com.ixrorio.hsp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.util.AES128;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.PreferenceUtil;
import com.ixrorio.hsp.xdr.hsp13.request.RankingScore;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetAchieved;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetRankingScoreList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetAchieved;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetRankingScoreList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

final class FailedDataCacheManager {
    private static final String TAG = "FailedDataCacheManager";
    private FailedDataCacheManager() {}
    /**
     * Guards the achievement array and sAchievementFlag. It is held by addAchievementID,
     * removeAchievementID, the achievement replay and its response handlers.
     */
    static final Object sAchievementLock = new Object[0];
    /**
     * Guards the ranking array and sRankingFlag in the same way for the ranking methods and the
     * ranking response handler.
     */
    static final Object sRankingLock = new Object[0];
    // number of cached achievement reports still waiting for a successful response
    static int sAchievementFlag = 0;
    // true while a cached ranking report is in flight
    static boolean sRankingFlag = false;
    /**
     * Key material for every AES128 call here. The same value must be used to encrypt and decrypt,
     * or stored entries can neither be read nor matched for removal.
     */
    private static final String sEncryptionSeed = "ENCRYPTION_SEED";
	static void addAchievementID ( final String achievementID ){
		Log.i(TAG, "addAchievementID");
		// Runs off the caller's thread, so the entry may not be stored yet when this method
		// returns. A replay started right after may not include it.
		HSPThreadPoolManager.execute(new Runnable() {
			public void run() {
		    	synchronized(sAchievementLock) {
		    		try {
		    			// Deduplication below and removal later both compare ciphertext strings.
		    			// They only match when encrypting the same ID again produces the same
		    			// string.
		    			String encryptedAchievementID = AES128.encrypt(sEncryptionSeed, achievementID);
		    			SharedPreferences pref = PreferenceUtil.getPreferences();
		    			String achievementJsonString = pref.getString(getAchievementKey(), null);
		    			
		    			JSONArray achievementJsonArray = null;
		    			
		    			if (TextUtils.isEmpty(achievementJsonString)) {
		    				achievementJsonArray = new JSONArray();
		    			} else {
		    				achievementJsonArray = (JSONArray) JSONValue.parse(achievementJsonString);
		    			}
		    			
		    			// Adding an ID that is already cached leaves the array unchanged, so
		    			// repeated failures for one achievement store it once.
		    			if (!achievementJsonArray.contains(encryptedAchievementID)) {
		    				achievementJsonArray.add(encryptedAchievementID);
		    			}
		    			
		    			SharedPreferences.Editor editor = pref.edit();
		                if (editor != null) {
		                    // persist the encrypted achievement id list
		                    editor.putString(getAchievementKey(), achievementJsonArray.toJSONString());
		                    // commit writes synchronously while the lock is held, so a remove that
		                    // runs next reads the updated array.
		                    editor.commit();
		                }
		    		} catch (Exception e) {
		    			Log.e(TAG, e.toString(), e);
		    		}	    		
		    	}
			}
		});
	}

	/**
	 * Runs synchronously, including from the achievement response handler while that handler
	 * already holds sAchievementLock. Java monitors are reentrant, so the nested synchronized
	 * block does not deadlock.
	 */
	static void removeAchievementID ( final String achievementID ){
		Log.i(TAG, "removeAchievementID");
		synchronized(sAchievementLock) {
			String encryptedAchievementID;
			try {
				encryptedAchievementID = AES128.encrypt(sEncryptionSeed, achievementID);
			} catch (Exception e) {
				Log.e(TAG, e.toString(), e);
				// An ID that cannot be encrypted cannot be matched, so the cache is left
				// unchanged.
				return;
			}
			SharedPreferences pref = PreferenceUtil.getPreferences();
			String achievementJsonString = pref.getString(getAchievementKey(), null);
			if (!TextUtils.isEmpty(achievementJsonString)) {
				JSONArray achievementJsonArray = (JSONArray) JSONValue.parse(achievementJsonString);

				achievementJsonArray.remove(encryptedAchievementID);

				SharedPreferences.Editor editor = pref.edit();
				if (editor != null) {
					if (achievementJsonArray.size() == 0) {
						// Putting null removes the preference key. An emptied cache therefore
						// reads back as null, and the replay finds nothing to send.
						editor.putString(getAchievementKey(), null);
					} else {
						editor.putString(getAchievementKey(), achievementJsonArray.toJSONString());
					}
					editor.commit();
				}
			}
		}
	}
	
	static void reportCachedAchievementIDs () {
		HSPThreadPoolManager.execute(new Runnable() {
			public void run() {
		    	synchronized(sAchievementLock) {
		    		// sAchievementFlag counts responses still outstanding from the last replay.
		    		// While it is above zero, a new call does nothing, so the same IDs are not
		    		// sent twice.
		    		if (sAchievementFlag <= 0) {
		    			SharedPreferences pref = PreferenceUtil.getPreferences();
		    			String achievementJsonString = pref.getString(getAchievementKey(), null);
		    			if (!TextUtils.isEmpty(achievementJsonString)) {
		    				JSONArray achievementJsonArray = (JSONArray) JSONValue.parse(achievementJsonString);

		    				if (achievementJsonArray != null) {
		    					Log.i(TAG, "reportCachedAchievementIDs");
		    					// Example: three cached IDs set the flag to 3. Each response or
		    					// per-entry exception lowers it by one, and a later replay runs
		    					// only once it is back to 0.
		    					sAchievementFlag = achievementJsonArray.size();
		    					for (Object encrypted : achievementJsonArray) {

		    						try {
		    							// achievementID is final so that the response handler
		    							// below removes exactly the ID it reported.
		    							final String achievementID = AES128.decrypt(sEncryptionSeed, (String) encrypted);

		    							HSPResHandler resHandler = new HSPResHandler() {
		    								public void onReceive(Object context, HSPResult result, byte[] resData) {
		    									synchronized(sAchievementLock) {
		    										if (result.isSuccess()) {
		    											AnsSetAchieved ansMsg = new AnsSetAchieved();
		    											MashupMessageUtil.load(ansMsg, resData);
		    											Log.i(TAG, "reportCachedAchievementID result: " + result.getCode());

		    											// Only a zero status in the response header removes
		    											// the ID. A failed result or a non-zero status keeps
		    											// it for the next replay; the counter is lowered in
		    											// both cases.
		    											if (ansMsg.header.status == 0) {
		    												removeAchievementID(achievementID);
		    											}
		    										}
		    										sAchievementFlag = sAchievementFlag - 1;
		    									}
		    								}
		    							};

		    							// create request body
		    							ReqSetAchieved reqMsg = new ReqSetAchieved();

		    							MashupMessageUtil.makeHeader(reqMsg.header);

		    							reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		    							reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		    							reqMsg.achieveId = achievementID;

		    							// send async request to hsp server
		    							MashupMessageUtil.request(reqMsg, resHandler);
		    						} catch (Exception e) {
		    							Log.e(TAG, e.toString(), e);
		    							// A failed decrypt or request gets no response, so the
		    							// counter is lowered here to keep it in step with the
		    							// entries still pending.
		    							sAchievementFlag = sAchievementFlag - 1;
		    						}
		    					}
		    				}
		    			}
		    		}
		    	}
			}
		});
	}	
	
	/**
	 * Stores one ranking entry as the encrypted JSON of score, factor and extraData. Two identical
	 * calls store one entry, because the ciphertext is compared.
	 */
	static void addRankingScore ( final double score, final int factor, final String extraData ){
		Log.i(TAG, "addRankingScore");
    	HSPThreadPoolManager.execute(new Runnable() {
    		public void run() {
    			synchronized(sRankingLock) {
    				SharedPreferences pref = PreferenceUtil.getPreferences();
    				String rankingJsonString = pref.getString(getRankingKey(), null);

    				JSONArray rankingJsonArray = null;

    				if (TextUtils.isEmpty(rankingJsonString)) {
    					rankingJsonArray = new JSONArray();
    				} else {
    					rankingJsonArray = (JSONArray) JSONValue.parse(rankingJsonString);
    				}

    				RankingData data = new RankingData(score, factor, extraData);

    				String encryptedRankingScore;
    				try {
    					encryptedRankingScore = AES128.encrypt(sEncryptionSeed, data.toJSONString());
    				} catch (Exception e) {
    					Log.e(TAG, e.toString(), e);
    					return;
    				}

    				if (!rankingJsonArray.contains(encryptedRankingScore)) {
    					rankingJsonArray.add(encryptedRankingScore);
    				}

    				SharedPreferences.Editor editor = pref.edit();
    				if (editor != null) {
    					editor.putString(getRankingKey(), rankingJsonArray.toJSONString());
    					editor.commit();
    				}    			
    			}
    		}
    	});
	}
	
	/**
	 * Matches by re-encrypting rankingData's JSON, so it relies on toJSONString producing the same
	 * text as when the entry was added. The LinkedHashMap in toJSONString keeps the key order
	 * fixed for this.
	 */
	static void removeRankingScore ( RankingData rankingData ){
		Log.i(TAG, "removeRankingScore");
		synchronized(sRankingLock) {
			String encryptedRankingScore = null;
			try {
				encryptedRankingScore = AES128.encrypt(sEncryptionSeed, rankingData.toJSONString());
			} catch (Exception e) {
				Log.e(TAG, e.toString(), e);
				return;
			}
			SharedPreferences pref = PreferenceUtil.getPreferences();
			String rankingJsonString = pref.getString(getRankingKey(), null);
			if (!TextUtils.isEmpty(rankingJsonString)) {
				JSONArray rankingJsonArray = (JSONArray) JSONValue.parse(rankingJsonString);

				rankingJsonArray.remove(encryptedRankingScore);

				SharedPreferences.Editor editor = pref.edit();
				if (editor != null) {
					if (rankingJsonArray.size() == 0) {
						editor.putString(getRankingKey(), null);
					} else {
						editor.putString(getRankingKey(), rankingJsonArray.toJSONString());
					}
					editor.commit();
				}
			}
		}
	}
	
	static void reportCachedRankingScores () {
		HSPThreadPoolManager.execute(new Runnable() {
			public void run() {
				synchronized(sRankingLock) {
					// sRankingFlag is true from just before the batched request until its handler
					// runs, so overlapping replays are skipped.
					if (!sRankingFlag) {
						SharedPreferences pref = PreferenceUtil.getPreferences();
						String rankingJsonString = pref.getString(getRankingKey(), null);
						if (!TextUtils.isEmpty(rankingJsonString)) {

							Log.i(TAG, "reportCachedRankingScores");

							JSONArray rankingJsonArray = (JSONArray) JSONValue.parse(rankingJsonString);

							if (rankingJsonArray != null) {
								final List<RankingData> rankingList = new ArrayList<RankingData>();
								for (Object encrypted : rankingJsonArray) {
									String decryptRankingData;
									try {
										decryptRankingData = AES128.decrypt(sEncryptionSeed, (String) encrypted);
									} catch (Exception e) {
										Log.e(TAG, e.toString(), e);
										// An entry that cannot be decrypted is left out of the
										// request and is never removed, so it stays cached.
										continue;
									}

									RankingData rankingData = RankingData.parseJsonString(decryptRankingData);
									if (rankingData != null) {
										rankingList.add(rankingData);
									}
								}

								// create request body
								ReqSetRankingScoreList reqMsg = new ReqSetRankingScoreList();
								MashupMessageUtil.makeHeader(reqMsg.header);

								// Every score in the batch carries the current member number,
								// which matches the member part of getRankingKey.
								reqMsg.gameNo = HSPCore.getInstance().getGameNo();

								for (RankingData rankingData : rankingList) {
									RankingScore rankingScore = new RankingScore();
									rankingScore.memberNo = HSPCore.getInstance().getMemberNo();
									rankingScore.rankingFactor = rankingData.mFactor;
									rankingScore.rankingScore = rankingData.mScore;
									rankingScore.rankingExtra = rankingData.mExtraData;

									reqMsg.scoreList.add(rankingScore);
								}

								// response handler
								HSPResHandler resHandler = new HSPResHandler() {
									public void onReceive(Object context, HSPResult result, byte[] resData) {
										synchronized(sRankingLock) {
											if (result.isSuccess()) {
												AnsSetRankingScoreList ansMsg = new AnsSetRankingScoreList();
												MashupMessageUtil.load(ansMsg, resData);
												Log.i(TAG, "reportCachedRankingScores result: " + result.getCode());

												// On success, each entry that was sent is removed,
												// each with its own re-encrypt and commit, while the
												// lock is still held. Entries added after the
												// request was built are not in rankingList and stay
												// cached.
												if (ansMsg.header.status == 0) {
													for (RankingData rankingData : rankingList) {
														removeRankingScore(rankingData);
													}
												}
											}
											
											sRankingFlag = false;
										}
									}
								};

								// send async request to hsp server
								sRankingFlag = true;
								// The flag is set before the request, so it is already true if the
								// handler runs before this thread leaves the lock.
								MashupMessageUtil.request(reqMsg, resHandler);
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Keys are scoped by game and member. For example, game 12 and member 345 give
	 * "achievement_12_345", so a different member uses a separate cache.
	 */
	static String getAchievementKey () {
		return "achievement_" + HSPCore.getInstance().getGameNo() + "_" + HSPCore.getInstance().getMemberNo(); 
	}
	
	/**
	 * Same scoping as getAchievementKey, with the "ranking_" prefix.
	 */
	static String getRankingKey () {
		return "ranking_" + HSPCore.getInstance().getGameNo() + "_" + HSPCore.getInstance().getMemberNo(); 
	}
	
	/**
	 * Removes both caches for the current game and member only.
	 */
	private static void clear () {
		SharedPreferences pref = PreferenceUtil.getPreferences();
		SharedPreferences.Editor editor = pref.edit();
		if (editor != null) {
			editor.putString(getAchievementKey(), null);
			editor.commit();
		}
		if (editor != null) {
			editor.putString(getRankingKey(), null);
			editor.commit();
		}
	}
	
	/**
	 * Logs the raw stored string of each cache, then each entry decrypted.
	 */
	private static void dump () {
		SharedPreferences pref = PreferenceUtil.getPreferences();
		String achievementJsonString = pref.getString(getAchievementKey(), null);
		Log.i(TAG, "Achievement: " + achievementJsonString);
		if (!TextUtils.isEmpty(achievementJsonString)) {
			JSONArray achievementJsonArray = (JSONArray) JSONValue.parse(achievementJsonString);

			if (achievementJsonArray != null) {
				sAchievementFlag = achievementJsonArray.size();
				for (Object encrypted : achievementJsonArray) {

					try {
						String decryptAchievementID = AES128.decrypt(sEncryptionSeed, (String) encrypted);
						Log.i(TAG, "decryptAchievementID: " + decryptAchievementID);
					} catch (Exception e) {
						try {
							Log.e(TAG, e.toString(), e);
						} catch (Exception e2) {
							Log.e(TAG, e2.toString(), e2);
						}
					}
				}
			}
		}
		
		String rankingJsonString = pref.getString(getRankingKey(), null);
		Log.i(TAG, "Ranking: " + rankingJsonString);
		if (!TextUtils.isEmpty(rankingJsonString)) {
			JSONArray rankingJsonArray = (JSONArray) JSONValue.parse(rankingJsonString);

			if (rankingJsonArray != null) {
				sAchievementFlag = rankingJsonArray.size();
				for (Object encrypted : rankingJsonArray) {

					try {
						String decryptRanking = AES128.decrypt(sEncryptionSeed, (String) encrypted);
						Log.i(TAG, "decryptAchievementID: " + decryptRanking);
					} catch (Exception e) {
						try {
							Log.e(TAG, e.toString(), e);
						} catch (Exception e2) {
							Log.e(TAG, e2.toString(), e2);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Immutable ranking entry whose JSON form is what gets encrypted and cached. equals compares
	 * the score's bit patterns, so 0.0 and -0.0 differ and NaN equals NaN.
	 */
	static class RankingData {
		final double mScore;
		final int mFactor;
		final String mExtraData;
		private static final String SCORE_KEY = "score";
		private static final String FACTOR_KEY = "factor";
		private static final String EXTRA_DATA_KEY = "extraData";
		
		private RankingData (double score, int factor, String extraData) {
			mScore = score;
			mFactor = factor;
			mExtraData = extraData;
		}
		
		private String toJSONString () {
			Map<String, Object> obj = new LinkedHashMap<String, Object>();
			obj.put(SCORE_KEY, mScore);
			obj.put(FACTOR_KEY, mFactor);
			obj.put(EXTRA_DATA_KEY, mExtraData);
			return JSONValue.toJSONString(obj);
		}
		
		static RankingData parseJsonString (String jsonString) {
			RankingData data = null;
			// Returns null, after logging, when the text is not valid JSON.
			JSONObject rankingDataMap = (JSONObject) JSONValue.parse(jsonString);
			if (rankingDataMap != null) {
				// json-simple reads integers as Long and fractional numbers as Double, hence the
				// casts and the intValue narrowing of factor.
				data = new RankingData((Double) rankingDataMap.get(SCORE_KEY), ((Long) rankingDataMap.get(FACTOR_KEY)).intValue(), (String) rankingDataMap.get(EXTRA_DATA_KEY));
			} else {
				Log.e(TAG, "failed to parse ranking json string: " + jsonString);
			}
			
			return data;
		}
		
		@Override
		public boolean equals (Object obj) {
			boolean result = false;
			if (obj instanceof RankingData) {
				RankingData other = (RankingData) obj;
				if (Double.doubleToLongBits(mScore) == Double.doubleToLongBits(other.mScore)
					&& mFactor == other.mFactor) {
					if (mExtraData == null) {
						if (other.mExtraData == null) {
							result = true;
						}
					} else if (mExtraData.equals(other.mExtraData)) {
						result = true;
					}
				}
			}
			
			return result;
		}
	}
}
