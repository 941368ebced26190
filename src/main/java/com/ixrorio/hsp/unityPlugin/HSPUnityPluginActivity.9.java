package com.ixrorio.hsp.unityPlugin;

import android.util.Log;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.HSPProfile.HSPLoadDetailedProfileCB;
import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingCB;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingsCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresByScopeCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresCB;
import com.ixrorio.hsp.HSPRanking.HSPRankingKey;
import com.ixrorio.hsp.HSPRanking.HSPRankingPeriod;
import com.ixrorio.hsp.HSPRanking.HSPRankingScope;
import com.ixrorio.hsp.HSPRanking.HSPReportRankingCB;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {

	
	private static String _cbGameObject = "";	// Unity에서 호출을 위한 GameObject member

	
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();	// native 객체 관리를 위한 객체 저장소

	
	// 고급 프로필 로드
	public static void hsp_profile_loadDetailedProfile(int profileNum, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_loadDetailedProfile");
	    
	    final int fHandlerNum = handlerNum;
	    Object obj = objectMap.get(profileNum);
	    if((obj != null) && (obj instanceof HSPProfile)) {
	    	HSPProfile profile = (HSPProfile)obj;
	    	
	    	profile.loadDetailedProfile(
	    			new HSPLoadDetailedProfileCB() {
	    				@Override
	    				public void onDetailedProfileLoad(HSPDetailedProfile profile, HSPResult result) {	
	    	                String res = "";
	    	                
	    	                res += addIntValue(fHandlerNum);
	    	                
	    	                int detailedProfileNum = getObjectNum();
	    			        objectMap.put(detailedProfileNum, profile);
	    			        res += addIntValue(detailedProfileNum);
	    			        
	    			        int resultNum = getObjectNum();
	    			        objectMap.put(resultNum, result);
	    			        res += addIntValue(resultNum);
	    			        
	    	                Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_loadDetailedProfile_onDetailedProfileLoad : " + res);
	    	                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadDetailedProfile_onDetailedProfileLoad", res);
	    				}
	    			}
	    		);
	    }
	}
	
	

	
	///////////////////////////////////////////
	//
	// HSPPromotionInfo 관련 함수
	//
	///////////////////////////////////////////
	public static String hsp_promotionInfo_toString(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_toString");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.toString();
	    }
	    
	    return res;
	}
	
	public static String hsp_promotionInfo_getEventUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getEventUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getEventUrl();
	    }
	    
	    return res;
	}
	
	public static String hsp_promotionInfo_getRewardCode(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getRewardCode");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getRewardCode();
	    }
	    
	    return res;
	}

	public static int hsp_promotionInfo_getRewardValue(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getRewardValue");
	    
	    int res = 0;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getRewardValue();
	    }
	    
	    return res;
	}
	
	
	public static int hsp_promotionInfo_getPromotionId(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getPromotionId");
	    
	    int res = 0;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getPromotionId();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getBubbleText(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getBubbleText");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getBubbleText();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getButtonUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getButtonUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getButtonUrl();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getPromotionBannerPortUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerPortUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getPromotionBannerPortUrl();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getPromotionBannerLandUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerLandUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getPromotionBannerLandUrl();
	    }
	    
	    return res;
	}
	
	
	public static int hsp_promotionInfo_getTypeCode(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getTypeCode");
	    
	    int res = 0;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getTypeCode();
	    }
	    
	    return res;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	
	
	
	///////////////////////////////////////////
	//
	// HSPRanking 관련 함수
	//
	///////////////////////////////////////////
	public static String hsp_ranking_toString(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getName");
	    
	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	res = ranking.toString();
	    }
	    
	    return res;
	}
	
	
	public static int hsp_ranking_getFactor(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getFactor");
	    
	    int res = 0;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	res = ranking.getFactor();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_ranking_getName(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getName");
	    
	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	res = ranking.getName();
	    }
	    
	    return res;
	}
	
	
	private static int getRankingPeriodValue(HSPRankingPeriod rankingPeriod) {
		int rankingPeriodValue = 0;
		
		if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY) {
			rankingPeriodValue = 0;
		}
		else if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY) {
			rankingPeriodValue = 1;
		}
		else if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY) {
			rankingPeriodValue = 2;
		}
		else if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL) {
			rankingPeriodValue = 3;
		}
		
		return rankingPeriodValue;
	}


	private static HSPRankingPeriod getRankingPeriod(int rankingPeriodValue) {
		HSPRankingPeriod rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		
		if(rankingPeriodValue == 0) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		}
		else if(rankingPeriodValue == 1) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY;
		}
		else if(rankingPeriodValue == 2) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY;
		}
		else if(rankingPeriodValue == 3) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL;
		}
		
		return rankingPeriod;
	}


	public static String hsp_ranking_getPeriods(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getPeriods");

	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	
	    	List<HSPRankingPeriod> rankingPeriodList = ranking.getPeriods();
			if(rankingPeriodList != null) {
		        res = "";
		        res += addIntValue(rankingPeriodList.size());
		        
		        for (int i = 0; i < rankingPeriodList.size(); i++) {
		        	HSPRankingPeriod rankingPeriod = rankingPeriodList.get(i);
		        	int rankingPeriodValue = getRankingPeriodValue(rankingPeriod);
		        	res += addIntValue(rankingPeriodValue);
		        }
	   		}
	    }

	    return res;
	}


	public static String hsp_ranking_getUnit(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getUnit");

	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	        res = ranking.getUnit();
	    }

	    return res;
	}
	
	
	public static String hsp_ranking_getResetTime(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getResetTime");

	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	res = new SimpleDateFormat("yyyyMMddHHmmss").format(ranking.getResetTime());
	    }

	    return res;
	}

	
	// 랭킹 목록 load 
	public static void hsp_ranking_loadRankings(int gameNo, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRankings");
	    
	    final int fHandlerNum = handlerNum;
	   
	    HSPRanking.loadRankings(
	    		gameNo,
	    		new HSPLoadRankingsCB() {
	    			@Override
	    			public void onRankingsLoad(List<HSPRanking> rankingList, int repFactor, HSPRankingPeriod repPeriod, HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                if(rankingList != null) {
			                res += addIntValue(rankingList.size());
			                for (HSPRanking ranking : rankingList) {
			                	int rankingNum = getObjectNum();
						        objectMap.put(rankingNum, ranking);
						        res += addIntValue(rankingNum);
					        }
		                }
		                else {
			                res += addIntValue(0);
		                }
		                
		                res += addIntValue(repFactor);
		                res += addIntValue(getRankingPeriodValue(repPeriod));
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRankings_onRankingsLoad : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRankings_onRankingsLoad", res);
	    			}
	    		}
	    	);
	}
	

	// 특정 랭킹 load
	public static void hsp_ranking_loadRanking(int gameNo, int factor, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRanking");
	    
	    final int fHandlerNum = handlerNum;
	   
	    HSPRanking.loadRanking(
	    		gameNo,
	    		factor,
	    		new HSPLoadRankingCB() {
	    			@Override
	    			public void onRankingLoad(HSPRanking ranking, HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                int rankingNum = getObjectNum();
				        objectMap.put(rankingNum, ranking);
				        res += addIntValue(rankingNum);
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRanking_onRankingLoad : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRanking_onRankingLoad", res);
	    			}
	    		}
	    	);
	}
	
	
	// 랭킹 스코어 조회
	public static void hsp_ranking_queryScores(long memberNo, int gameNo, int[] rankingFactors, int[] rankingPeriods, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScores");
	    
	    final int fHandlerNum = handlerNum;
	    
	    List<HSPRanking.HSPRankingKey> rankingKeyArray = new ArrayList<HSPRankingKey>();
	    for(int i = 0, size = rankingFactors.length; i < size; i++) {
	    	rankingKeyArray.add(HSPRanking.HSPRankingKey.getRankingKey(rankingFactors[i], getRankingPeriod(rankingPeriods[i])));
	    }
	   
	    HSPRanking.queryScores(
	    		memberNo,
	    		gameNo,
	    		rankingKeyArray,
	    		new HSPQueryScoresCB() {
	    			@Override
	    			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                if(scoreList != null) {
			                res += addIntValue(scoreList.size());
			                for(HSPScore score : scoreList) {
			                	int scoreNum = getObjectNum();
						        objectMap.put(scoreNum, score);
						        res += addIntValue(scoreNum);
			                }
		                }
		                else {
			                res += addIntValue(0);
		                }
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScores_onScoresReceive : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScores_onScoresReceive", res);
	    			}
	    		}
	    	);
	}
	
	
	// 팩터별 스코어 설정
	public static void hsp_ranking_reportRankingScore(double score, int factor, String extraData, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_reportRankingScore");
	    
	    final int fHandlerNum = handlerNum;
	   
	    HSPRanking.reportRankingScore(
	    		score,
	    		factor,
	    		extraData,
	    		new HSPReportRankingCB() {
	    			@Override
	    			public void onRankingReport(HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_reportRankingScore_onRankingReport : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_reportRankingScore_onRankingReport", res);
	    			}
	    		}
	    	);
	}


	private static HSPRankingScope getRankingScope(int rankingScope) {
		HSPRankingScope rankingScopeVal = HSPRankingScope.HSP_RANKINGSCOPE_ALL;
		
		if(rankingScope == 0) {
			rankingScopeVal = HSPRankingScope.HSP_RANKINGSCOPE_ALL;
		}
		else if(rankingScope == 1) {
			rankingScopeVal = HSPRankingScope.HSP_RANKINGSCOPE_FRIEND;
		}
		
		return rankingScopeVal;
	}
	
	
	public static void hsp_ranking_queryScoresByScope(int rankingNum, int scope, int period, int index, int count, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresByScope");
	    
	    final int fHandlerNum = handlerNum;
	    
	    Object rankingObj = objectMap.get(rankingNum);
	    if((rankingObj != null) && (rankingObj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)rankingObj;
	    
	    	ranking.queryScoresByScope(
	    			getRankingScope(scope),
	    			getRankingPeriod(period),
	    			index,
	    			count,
	    			new HSPQueryScoresByScopeCB() {
	    				@Override
	    				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
			                String res = "";
			                
			                res += addIntValue(fHandlerNum);
			                
			                int myScoreNum = getObjectNum();
					        objectMap.put(myScoreNum, myScore);
					        res += addIntValue(myScoreNum);
			                
			                if(scoreList != null) {
				                res += addIntValue(scoreList.size());
				                for(HSPScore score : scoreList) {
				                	int scoreNum = getObjectNum();
							        objectMap.put(scoreNum, score);
							        res += addIntValue(scoreNum);
				                }
			                }
			                else {
				                res += addIntValue(0);
			                }
			                
			                int resultNum = getObjectNum();
					        objectMap.put(resultNum, result);
					        res += addIntValue(resultNum);
			                
			                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresByScope_onScoresReceive : " + res);
			                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScoresByScope_onScoresReceive", res);
	    				}
	    			}
			);
	    }
	}
	/////////////////////////////////////////////////////////////////////////////////////
	
	
	
}
