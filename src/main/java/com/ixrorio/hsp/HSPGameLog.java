package com.ixrorio.hsp;

import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetPlayedGameLog;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetPlayedGameLog;
import com.ixrorio.hsp.xdr.hsp13.response.PlayedGameLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 게임 로그를 관리하고 의뢰를 처리하는 클래스입니다.
 */
public final class HSPGameLog {

    private static final String TAG = "HSPGameLog";

    /**
     * 게임 번호
     */
    protected int mGameNo;

    /**
     * 최초 플레이 날짜
     */
    protected Date mFirstPlayedDate;

    /**
     * 최신 플레이 날짜
     */
    protected Date mLastPlayedDate;

    public static interface HSPLoadGameLogsCB {
        /**
         * 게임 로그 정보를 읽었을 때 호출됩니다.
         * 
         * @param gameLogs
         *            게임 로그 정보 List
         * @param result
         *            결과
         */
        public void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result);
    }

    /**
     * 생성자 접근 제한 지시어
     */
    protected HSPGameLog() {
    }

    /**
     * 게임 번호를 돌려 줍니다.
     * 
     * @return 게임 번호
     */
    public int getGameNo() {
        return mGameNo;
    }

    /**
     * 최초 플레이 날짜를 돌려 줍니다.
     * 
     * @return 최초 플레이 날짜
     */
    public Date getFirstPlayedDate() {
        return mFirstPlayedDate;
    }

    /**
     * 최신 플레이 날짜를 돌려 줍니다.
     * 
     * @return 최신 플레이 날짜
     */
    public Date getLastPlayedDate() {
        return mLastPlayedDate;
    }

    /**
     * 게임 로그 정보를 Mashup 서버로부터 읽습니다.
     * 
     * @param gameNos
     *            게임 번호별 게임 로그 정보
     * @param memberNo
     *            회원 번호
     * @param callback
     *            콜백 인터페이스
     */
    public static void loadGameLogs(final List<Integer> gameNos, final long memberNo, final HSPLoadGameLogsCB callback) {

        Log.i(TAG, "loadGameLogs(gameNos=" + gameNos + ",memberNo=" + memberNo + ")");
        final boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
        //cache 사용시 최신 데이타를 사용하여 게임 Log정보 cache DB에 삽입
        final HSPGameLogCache cacheDb = HSPGameLogCache.getInstance(ResourceUtil.getContext());
        HSPResHandler resHandler = new HSPUiResHandler() {
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                if (callback != null) {
                    if (result.isSuccess() == true) {
                        // Bean 객체 생성
                        AnsGetPlayedGameLog ansMsg = new AnsGetPlayedGameLog();

                        // body 로드
                        MashupMessageUtil.load(ansMsg, resData);

                        List<HSPGameLog> gameLogs = new ArrayList<HSPGameLog>();

                        if (ansMsg.header.status == 0) {
                            for (Object gameNo : ansMsg.gameNoList) {
                                PlayedGameLog playedGameLog = (PlayedGameLog) ansMsg.gameLogMap.get(gameNo);

                                HSPGameLog gameLog = new HSPGameLog();
                                if (playedGameLog != null) {
                                    gameLog.mGameNo = playedGameLog.gameNo;
                                    gameLog.mFirstPlayedDate = CalendarUtil
                                            .convertString14ToDate(playedGameLog.firstLoginTime);
                                    gameLog.mLastPlayedDate = CalendarUtil
                                            .convertString14ToDate(playedGameLog.lastLoginTime);
                                    Log.i(TAG, "gameLog " + gameLog);
                                    gameLogs.add(gameLog);
                                }
                            }
                            //cache DB 삽입 및 데이타 재구성
                            if((useCache && ansMsg.gameNoList.size() > 0)) {
                                if(cacheDb.insert(memberNo, gameLogs)) {
                                    List<HSPGameLog> cachedLogs = cacheDb.select(memberNo, gameNos);
                                    if (cachedLogs != null) {
                                        gameLogs.clear();
                                        gameLogs.addAll(cachedLogs);
                                    }
                                }
                            }
                            callback.onGameLogsLoad(gameLogs, result);
                        } else {
                            callback.onGameLogsLoad(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                    } else {
                        callback.onGameLogsLoad(null, result);
                    }
                }
            }
        };

        //DB cache 사용
        if(useCache) {
            final List<HSPGameLog> cachedGameLogs = cacheDb.select(memberNo, gameNos);
            if(cachedGameLogs != null && cachedGameLogs.size() == gameNos.size()) {
                Log.i(TAG, "All DB cache!!");
                UiThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onGameLogsLoad(cachedGameLogs,
                                    HSPResult.getSuccessResult("HSPSERVICE"));
                        }
                    }
                });
            } else {
                // 부모요소 해더 생성
                ReqGetPlayedGameLog reqMsg = new ReqGetPlayedGameLog();
                MashupMessageUtil.makeHeader(reqMsg.header);
                // 요청 메시지 제작
                reqMsg.memberNo = memberNo;
                reqMsg.gameNoList.addAll(gameNos);
                // 요청 전송
                MashupMessageUtil.request(reqMsg, resHandler);
            }
        } else {
            // 부모요소 해더 생성
            ReqGetPlayedGameLog reqMsg = new ReqGetPlayedGameLog();
            MashupMessageUtil.makeHeader(reqMsg.header);
            // 요청 메시지 제작
            reqMsg.memberNo = memberNo;
            reqMsg.gameNoList.addAll(gameNos);
            // 요청 전송
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "HSPGameLog [GameNo=" + mGameNo + ", FirstPlayedDate="
                + mFirstPlayedDate + ", LastPlayedDate=" + mLastPlayedDate
                + "]";
    }
}
