package com.ixrorio.hsp.unityPlugin;

import android.util.Log;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPGameLog;
import com.ixrorio.hsp.HSPGameMate;
import com.ixrorio.hsp.HSPResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Bridge methods that load games, read game logs and manage game mates,
// and send their results back to Unity.
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	private static String _cbGameObject = "";
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	public static boolean hsp_game_launchAppOrStore(int gameNum, String requesterURI) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_game_launchAppOrStore");
		boolean res = false;
		Object obj = objectMap.get(gameNum);
		if( obj != null && obj instanceof HSPGame ) {
			HSPGame game = (HSPGame) obj;
			res = game.launchAppOrStore(UnityPlayer.currentActivity, requesterURI);
		}
		return res;
	}

	public static void hsp_game_loadGames(int index, int count, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames");
		final int fHandlerNum = handlerNum;
		HSPGame.loadGames(index, count,
				new HSPGame.HSPLoadGamesCB() {

					@Override
					public void onGamesLoad(List<HSPGame> games, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( games != null ) {
							res += addIntValue(games.size());
							for( HSPGame game : games ) {
								int gameNum = getObjectNum();
								objectMap.put(gameNum, game);
								res += addIntValue(gameNum);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
					}
		});
	}

	public static void hsp_game_loadGames(int[] gameNos, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames");
		final int fHandlerNum = handlerNum;
		List<Integer> gameArray = new ArrayList<Integer>();
		for( int gameNo : gameNos ) {
			gameArray.add(gameNo);
		}

		HSPGame.loadGames(gameArray,
				new HSPGame.HSPLoadGamesCB() {

					@Override
					public void onGamesLoad(List<HSPGame> games, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( games != null ) {
							res += addIntValue(games.size());
							for( HSPGame game : games ) {
								int gameNum = getObjectNum();
								objectMap.put(gameNum, game);
								res += addIntValue(gameNum);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
					}
				});
	}

	public static String hsp_gameLog_toString(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_toString");
		Object obj = objectMap.get(gameLogNum);
		String res = null;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			res = gameLog.toString();
		}
		return res;
	}
	
	public static int hsp_gameLog_getGameNo(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_getGameNo");
		Object obj = objectMap.get(gameLogNum);
		int res = 0;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			res = gameLog.getGameNo();
		}
		return res;
	}

	public static String hsp_gameLog_getFirstPlayedDate(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_getFirstPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		String res = null;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			res = new SimpleDateFormat("yyyyMMddHHmmss").format(gameLog.getFirstPlayedDate());
		}
		return res;
	}

	public static String hsp_gameLog_getLastPlayedDate(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_getLastPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		String res = null;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			res = new SimpleDateFormat("yyyyMMddHHmmss").format(gameLog.getLastPlayedDate());
		}
		return res;
	}

	public static void hsp_gameLog_loadGameLogs(int[] gameNos, long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_loadGameLogs");
		final int fHandlerNum = handlerNum;
		List<Integer> gameArray = new ArrayList<Integer>();
		for( int gameNo : gameNos ) {
			gameArray.add(gameNo);
		}

		HSPGameLog.loadGameLogs(gameArray, memberNo,
				new HSPGameLog.HSPLoadGameLogsCB() {

					@Override
					public void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( gameLogs != null ) {
							res += addIntValue(gameLogs.size());
							for( HSPGameLog gameLog : gameLogs ) {
								int gameLogNum = getObjectNum();
								objectMap.put(gameLogNum, gameLog);
								res += addIntValue(gameLogNum);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_loadGameLogs_onGameLogsLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameLog_loadGameLogs_onGameLogsLoad", res);
					}
				});
	}

	public static void hsp_gameMate_propose(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_propose");
		final int fHandlerNum = handlerNum;
		HSPGameMate.propose(memberNo,
				new HSPGameMate.HSPProposeGameMateCB() {

					@Override
					public void onGameMatePropose(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_propose_onGameMatePropose : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_propose_onGameMatePropose", res);
					}
				});
	}

	public static void hsp_gameMate_accept(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_accept");
		final int fHandlerNum = handlerNum;
		HSPGameMate.accept(memberNo,
				new HSPGameMate.HSPAcceptGameMateCB() {

					@Override
					public void onGameMateAccept(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_accept_onGameMateAccept : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_accept_onGameMateAccept", res);
					}
				});
	}

	public static void hsp_gameMate_reject(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_reject");
		final int fHandlerNum = handlerNum;
		HSPGameMate.reject(memberNo,
				new HSPGameMate.HSPRejectGameMateCB() {

					@Override
					public void onGameMateReject(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_reject_onGameMateReject : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_reject_onGameMateReject", res);
					}
				});
	}

	public static void hsp_gameMate_remove(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_remove");
		final int fHandlerNum = handlerNum;
		HSPGameMate.remove(memberNo,
				new HSPGameMate.HSPRemoveGameMateCB() {

					@Override
					public void onGameMateRemove(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_remove_onGameMateRemove : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_remove_onGameMateRemove", res);
					}
				});
	}

	public static void hsp_gameMate_querySentProposals(int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_querySentProposals");
		final int fHandlerNum = handlerNum;
		HSPGameMate.querySentProposals(
				new HSPGameMate.HSPQuerySentGameMateProposalsCB() {

					@Override
					public void onSentGameMateProposalsReceive(List<Long> memberNos, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( memberNos != null ) {
							res += addIntValue(memberNos.size());
							for( Long memberNo : memberNos ) {
								res += addLongValue(memberNo);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_querySentProposals_onSentGameMateProposalsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_querySentProposals_onSentGameMateProposalsReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryReceivedProposals(int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryReceivedProposals");
		final int fHandlerNum = handlerNum;
		HSPGameMate.queryReceivedProposals(
				new HSPGameMate.HSPQueryReceivedGameMateProposalsCB() {

					@Override
					public void onReceivedGameMateProposalsReceive(List<Long> memberNos, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( memberNos != null ) {
							res += addIntValue(memberNos.size());
							for( Long memberNo : memberNos ) {
								res += addLongValue(memberNo);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryReceivedProposals_onReceivedGameMateProposalsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryReceivedProposals_onReceivedGameMateProposalsReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryGameMateCount(int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateCount");
		final int fHandlerNum = handlerNum;
		HSPGameMate.queryGameMateCount(
				new HSPGameMate.HSPQueryGameMateCountCB() {

					@Override
					public void onGameMateCountReceive(int count, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						res += addIntValue(count);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateCount_onGameMateCountReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryGameMateCount_onGameMateCountReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryGameMateList(int index, int count, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateList");
		final int fHandlerNum = handlerNum;
		HSPGameMate.queryGameMateList(index, count,
				new HSPGameMate.HSPQueryGameMateListCB() {

					@Override
					public void onGameMateListReceive(List<Long> memberNos, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( memberNos != null ) {
							res += addIntValue(memberNos.size());
							for( Long memberNo : memberNos ) {
								res += addLongValue(memberNo);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateList_onGameMateListReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryGameMateList_onGameMateListReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryRelation(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryRelation");
		final int fHandlerNum = handlerNum;
		HSPGameMate.queryRelation(memberNo,
				new HSPGameMate.HSPQueryRelationCB() {

					@Override
					public void onRelationReceive(HSPGameMate.HSPGameMateRelationType relation, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						int relationVal = 0;
						if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_NONE ) {
							relationVal =  0;
						} else if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_SENT_PROPOSAL ) {
							relationVal =  1;
						} else if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_RECEIVED_PROPOSAL ) {
							relationVal =  2;
						} else if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_GAMEMATE ) {
							relationVal =  3;
						}
						res += addIntValue(relationVal);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryRelation_onRelationReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryRelation_onRelationReceive", res);
					}
				});
	}
}
