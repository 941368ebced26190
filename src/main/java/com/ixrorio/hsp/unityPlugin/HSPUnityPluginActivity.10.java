package com.ixrorio.hsp.unityPlugin;
import android.util.Log;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.HSPServiceProperties;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {
	private static String _cbGameObject = "";
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	//ranking
	public static void hsp_ranking_queryPreviousScoresByScope(int rankingNum, int scope, int period, int index, int count, final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope");
		Object obj = objectMap.get(rankingNum);
		if (obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryPreviousScoresByScope(getRankingScope(scope),
									   getRankingPeriod(period), index, count,
									   new HSPRanking.HSPQueryScoresByScopeCB() {
										@Override
										public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
											String res = "";

											res += addIntValue(handlerNum);
											
											int myScoreNum = getObjectNum();
											objectMap.put(myScoreNum, (Object)myScore);
											res += addIntValue(myScoreNum);

											if (scoreList != null) {
												res += addIntValue(scoreList.size());
												for (HSPScore score : scoreList) {
													int scoreNum = getObjectNum();
													objectMap.put(scoreNum, (Object)score);
													res += addIntValue(scoreNum);
												}
											} else {
												res += addIntValue(0);
											}

											int resultNum = getObjectNum();
											objectMap.put(resultNum, (Object)result);
											res += addIntValue(resultNum);

											Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope_onScoresReceive : " + res);
											UnityPlayer.UnitySendMessage(_cbGameObject, 
																		 "hsp_ranking_queryPreviousScoresByScope_onScoresReceive", res);
										}
			});
		}
	}

	public static void hsp_ranking_queryScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo");
		Object obj = objectMap.get(rankingNum);
		if (obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryScoresAroundMemberNo(memberNo, 
											  getRankingPeriod(period), upCount, downCount, 
											  new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
												  @Override
												  public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
													  String res = "";

													  res += addIntValue(handlerNum);

													  if (scoreList != null) {
														  res += addIntValue(scoreList.size());
														  for (HSPScore score : scoreList) {
															  int scoreNum = getObjectNum();
															  objectMap.put(scoreNum, (Object)score);
															  res += addIntValue(scoreNum);
														  }
													  } else {
														  res += addIntValue(0);
													  }

													  int resultNum = getObjectNum();
													  objectMap.put(resultNum, (Object)result);
													  res += addIntValue(resultNum);

													  Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive : " + res);
													  UnityPlayer.UnitySendMessage(_cbGameObject, 
																				   "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", res);
												  }
											  });
		}
	}

	public static void hsp_ranking_queryPreviousScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo");
		Object obj = objectMap.get(rankingNum);
		if (obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryPreviousScoresAroundMemberNo(memberNo, 
													  getRankingPeriod(period), upCount, downCount, 
													  new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
														  @Override
														  public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
															  String res = "";

															  res += addIntValue(handlerNum);

															  if (scoreList != null) {
																  res += addIntValue(scoreList.size());
																  for (HSPScore score : scoreList) {
																	  int scoreNum = getObjectNum();
																	  objectMap.put(scoreNum, (Object)score);
																	  res += addIntValue(scoreNum);
																  }
															  } else {
																  res += addIntValue(0);
															  }

															  int resultNum = getObjectNum();
															  objectMap.put(resultNum, (Object)result);
															  res += addIntValue(resultNum);

															  Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive : " + res);
															  UnityPlayer.UnitySendMessage(_cbGameObject, 
																						   "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive", res);
														  }
													  });
		}
	}

	//result
	public static String hsp_result_toString(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_toString");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.toString();
		} else {
			return null;
		}
		
	}
	public static String hsp_result_getDomain(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_getDomain");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDomain();
		} else {
			return null;
		}
	}
	public static int hsp_result_getCode(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_getCode");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getCode();
		} else {
			return 0;
		}
	}
	public static String hsp_result_getDetail(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_getDetail");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDetail();
		} else {
			return null;
		}
	}
	public static boolean hsp_result_isSuccess(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_isSuccess");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.isSuccess();
		} else {
			return false;
		}
	}
	public static void hsp_result_requestResultPageURL(int resultNum, final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_requestResultPageURL");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			result.requestResultPageURL(new HSPResult.HSPRequestResultPageURLCB() {
				@Override
				public void onResultPageURLReceive(String resultPageURL, HSPResult result) {
					String res = "";

					res += addIntValue(handlerNum);
					res += addStringValue(resultPageURL);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, (Object)result);
					res += addIntValue(resultNum);

					Log.i("HSP1.4 UnityPlugin Android", "hsp_result_requestResultPageURL_onResultPageURLReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, 
												 "hsp_result_requestResultPageURL_onResultPageURLReceive", res);
				}
			});
		}
	}

	//score
	public static String hsp_score_toString(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_toString");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.toString();
		} else {
			return null;
		}
	}
	public static double hsp_score_getScore(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getScore");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getScore();
		} else {
			return 0f;
		}
	}
	public static int hsp_score_getGrade(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getGrade");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getGrade();
		} else {
			return 0;
		}
	}
	public static int hsp_score_getChangeGrade(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getChangeGrade");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getChangeGrade();
		} else {
			return 0;
		}
	}
	public static long hsp_score_getMemberNo(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getMemberNo");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getMemberNo();
		} else {
			return 0;
		}
	}
	public static String hsp_score_getExtraData(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getExtraData");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getExtraData();
		} else {
			return null;
		}
	}

	//serviceProperties
	public static void hsp_serviceProperties_loadServiceProperties(final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties");
		
		HSPCore.getInstance().getServiceProperties().loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB() {
			@Override
			public void onServicePropertiesLoad(HSPResult result) {
				String res = "";

				res += addIntValue(handlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, (Object)result);
				res += addIntValue(resultNum);

				Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, 
											 "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad", res);
			}
		});
	}
	
	private static HSPServiceProperties.HSPWebName getWebName(String webNameValue) {
		if (webNameValue.equals("privacyUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
		else if (webNameValue.equals("termsUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL;
		else if (webNameValue.equals("smartTermsUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL;
		else if (webNameValue.equals("downloadUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_DOWNLOAD_URL;
		else if (webNameValue.equals("smsCertHelpUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMS_CERT_HELP_URL;
		else if (webNameValue.equals("faqUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL;
		else if (webNameValue.equals("punishInfoUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL;
		else if (webNameValue.equals("miniBannerUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_MINI_BANNER_URL;
		else if (webNameValue.equals("webCSUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEB_CS_URL;
		else if (webNameValue.equals("gameRedirectionUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_GAME_REDIRECTION;
		else if (webNameValue.equals("webUiBase")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE;
		else return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
	}

	public static String hsp_serviceProperties_getWebURL(int servicePropertiesNum, String webName)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getWebURL");
		Object obj = objectMap.get(servicePropertiesNum);
		if (obj != null && obj instanceof HSPServiceProperties) {
			HSPServiceProperties serviceProperties = (HSPServiceProperties)obj;
			return serviceProperties.getWebURL(getWebName(webName));
		} else {
			return null;
		}
	}
	
	private static HSPServiceProperties.HSPServerName getServerName(String serverNameValue) {
		if (serverNameValue.equals("NOTICE")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
		else if (serverNameValue.equals("GAME_INDICATOR_BIP")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_INDICATOR_BIP;
		else if (serverNameValue.equals("MFS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_MFS;
		else if (serverNameValue.equals("CS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_CS;
		else if (serverNameValue.equals("IMAGE")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE;
		else if (serverNameValue.equals("IMAGE_RESIZE")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE_RESIZE;
		else if (serverNameValue.equals("GAME_PLUS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS;
		else if (serverNameValue.equals("STABILITY_BIP")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_STABILITY_BIP;
		else if (serverNameValue.equals("SILOS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_SILOS;
		else if (serverNameValue.equals("LOGIN")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LOGIN;
		else if (serverNameValue.equals("GAMESVR")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR;
		else if (serverNameValue.equals("NOMAD")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOMAD;
		else if (serverNameValue.equals("RTA_BIP")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_RTA_BIP;
		else if (serverNameValue.equals("PHOTO")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_PHOTO;
		else if (serverNameValue.equals("LCS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LCS;
		else return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
	}

	public static String hsp_serviceProperties_getServerAddress(String serverName)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getServerAddress");
		String url = null;
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties != null) {
			url = serviceProperties.getServerAddress(getServerName(serverName));
		}
		return url;
	}
	
	private static int getLaunchingStateValue(HSPServiceProperties.HSPLaunchingState launchingState) {
		if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_OK) return 0;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL) return 1;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL) return 2;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST) return 3;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION) return 4;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION) return 8;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION) return 0xA;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_BLOCKED_DEVICE) return 0x5B;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE) return 0x5C;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR) return 0x63;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_ACCESS_DENIED) return 0xFF;
		else return 0;
	}
	
	public static int hsp_serviceProperties_getLaunchingState()
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getLaunchingState");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties != null) {
			HSPServiceProperties.HSPLaunchingState launchingState = serviceProperties.getLaunchingState();
			return getLaunchingStateValue(launchingState);
		} else {
			return 0;
		}
	}
	public static int hsp_serviceProperties_getMaxRankingSize()
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getMaxRankingSize");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties != null) {
			return serviceProperties.getMaxRankingSize();
		} else {
			return -1;
		}
	}
}
