package com.ixrorio.hsp.unityPlugin;

import android.util.Log;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPSocial;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {

	private static String _cbGameObject = "";
	
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	// Unknown values fall back to ME2DAY
	private static HSPDetailedProfile.HSPIDPCode getIDPCode(int idp) {
		if (idp==0) return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
		else if (idp==1) return HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
		else return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
	}
	
	public static void hsp_social_followMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_followMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		HSPSocial.followMembers(memberNoArray, new HSPSocial.HSPFollowMembersCB() {
			@Override
			public void onMembersFollow(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_followMembers_onMembersFollow : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_followMembers_onMembersFollow", res);
			}
		});
	}

	public static void hsp_social_blockMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_blockMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		HSPSocial.blockMembers(memberNoArray, new HSPSocial.HSPBlockMembersCB() {
			@Override
			public void onMembersBlock(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_blockMembers_onMembersBlock : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_blockMembers_onMembersBlock", res);
			}
		});
	}

	public static void hsp_social_unfollowMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unfollowMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		HSPSocial.unfollowMembers(memberNoArray, new HSPSocial.HSPUnfollowMembersCB() {
			@Override
			public void onMembersUnfollow(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unfollowMembers_onMembersUnfollow : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unfollowMembers_onMembersUnfollow", res);
			}
		});
	}

	public static void hsp_social_unblockMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unblockMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		HSPSocial.unblockMembers(memberNoArray, new HSPSocial.HSPUnblockMembersCB() {
			@Override
			public void onMembersUnblock(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unblockMembers_onMembersUnblock : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unblockMembers_onMembersUnblock", res);
			}
		});
	}

	public static void hsp_social_queryFollowingMemberCount(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMemberCount");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMemberCount(new HSPSocial.HSPQueryFollowingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMemberCount_onMemberCountReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberCount_onMemberCountReceive", res);
			}
		});
	}

	public static void hsp_social_queryBlockingMemberCount(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMemberCount");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryBlockingMemberCount(new HSPSocial.HSPQueryBlockingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMemberCount_onMemberCountReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMemberCount_onMemberCountReceive", res);
			}
		});
	}

	public static void hsp_social_queryFollowingMembers(int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMembers(index, count, new HSPSocial.HSPQueryFollowingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembers_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembers_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryBlockingMembers(int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMembers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryBlockingMembers(index, count, new HSPSocial.HSPQueryBlockingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMembers_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMembers_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryFollowers(int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowers(index, count, new HSPSocial.HSPQueryFollowersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowers_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowers_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryMembersRecommended(int gameNo, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersRecommended");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersRecommended(gameNo, index, count, new HSPSocial.HSPQueryMembersRecommendedCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersRecommended_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersRecommended_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryMembersWithNickname(String nickname, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersWithNickname");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersWithNickname(nickname, index, count, new HSPSocial.HSPQueryMembersWithNicknameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersWithNickname_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersWithNickname_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryMembersPlayedGame(int gameNo, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryMembersPlayedGameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersPlayedGame_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersPlayedGame_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryFollowingMembersPlayedGame(int gameNo, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryFollowingMembersPlayedGameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive", res);
			}
		});
	}
}
