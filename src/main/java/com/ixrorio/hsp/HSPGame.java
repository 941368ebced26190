package com.ixrorio.hsp;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.server.HSPImageService;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetReleasedGameClient2ByGameNo;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetReleasedGameClient2List;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetReleasedGameClient2ByGameNo;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetReleasedGameClient2List;
import com.ixrorio.hsp.xdr.hsp13.response.GameClient2;

import java.util.ArrayList;
import java.util.List;

/**
 * 게임 정보를 관리하고 의뢰를 처리하는 클래스입니다.
 */
public final class HSPGame {

    private static final String TAG = "HSPGame";

    /** 게임 번호 */
    protected int mGameNo;
    /** 게임 ID */
    protected String mGameID;
    /** 게임 이름 */
    protected String mGameName;
    /** 게임 아이콘 파일 URL */
    protected String mGameIconURL;
    /** 상태 코드 */
    protected String mStatusCode;
    /** 게임 관리자 회원 번호 */
    protected long mAdminMemberNo;
    /** 리다이렉션 URL */
    protected String mRedirectionURL;
    /** 번들ID */
    protected String mBundleID;
    /** 커스텀 URL */
    protected String mCustomURL;
    /** 마켓 URL */
    protected String mMarketURL;

    /**
     * 게임 정보를 읽기 위한 콜백 인터페이스입니다.
     * 
     */
    public static interface HSPLoadGamesCB {
        /**
         * 게임 정보를 읽었을 때 호출됩니다.
         * 
         * @param games
         *            게임 정보 List
         * @param result
         *            결과
         */
        public void onGamesLoad(List<HSPGame> games, HSPResult result);
    }

    /**
     * 게임 아이콘을 다운로드하기 위한 콜백 인터페이스입니다.
     * 
     */
    public static interface HSPDownloadGameIconCB {
        /**
         * 게임 아이콘을 다운로드했을 때 호출됩니다.
         * 
         * @param iconBitmap
         *            게임 아이콘 비트맵
         * @param result
         *            결과
         */
        public void onIconDownload(Bitmap iconBitmap, HSPResult result);
    }

    /**
     * 생성자 접근 제한 지시어
     */
    protected HSPGame() {
    }

    /**
     * 게임 번호을 돌려 줍니다.
     * 
     * @return 게임 번호
     */
    public int getGameNo() {
        return mGameNo;
    }

    /**
     * 게임 ID를 돌려 줍니다.
     * 
     * @return 게임 ID
     */
    public String getGameID() {
        return mGameID;
    }

    /**
     * 게임 이름을 돌려 줍니다.
     * 
     * @return 게임 이름
     */
    public String getGameName() {
        return mGameName;
    }

    /**
     * 게임 아이콘 파일의 URL을 돌려 줍니다.
     * 
     * @return 게임 아이콘 파일 URL
     */
    public String getGameIconURL() {
        return mGameIconURL;
    }

    /**
     * 지정된 OS에 있어서 게임의 상태 코드를 돌려 줍니다.
     * 
     * @return 게임 상태 코드
     */
    public String getStatusCode() {
        return mStatusCode;
    }

    /**
     * 게임 관리자 회원 번호를 돌려 줍니다.
     * 
     * @return 게임 관리자 회원 번호
     */
    public long getAdminMemberNo() {
        return mAdminMemberNo;
    }

    /**
     * 리다이렉트 URL을 돌려 줍니다.
     * 
     * @return 리다이렉트 URL
     */
    public String getRedirectionURL() {
        return mRedirectionURL;
    }

    /**
     * 번들ID를 돌려 줍니다.
     * 
     * @return 번들ID
     */
    public String getBundleID() {
        return mBundleID;
    }    
    
    /**
     * 커스텀 URL을 돌려 줍니다.
     * 
     * @return 커스텀 URL
     */
    public String getCustomURL() {
        return mCustomURL;
    }

    /**
     * 마켓 URL을 돌려 줍니다.
     * 
     * @return 마켓 URL
     */
    public String getMarketURL() {
        return mMarketURL;
    }

    /**
     * 현재의 OS에 대해 이 게임이 지원하는지 여부를 돌려 줍니다.
     * 
     * @return 현재의 OS에 대해 이 게임이 지원하는지 여부
     */
    public boolean isSupported() {
        // Only the status code "latest" counts as supported, compared case-insensitively; a null
        // status code gives false, because the call is made on the literal.
        return "latest".equalsIgnoreCase(mStatusCode);
    }

    /**
     * 게임이 설치되어 있는지 여부를 돌려 줍니다.
     * 
     * @return 게임이 설치되어 있는지 여부
     */
    public boolean isInstalled() {
        return AppUtil.isExistApp(mCustomURL, mBundleID);
    }

    /**
     * 게임을 응용 프로그램으로 기동시킵니다.
     * 
     * @param requesterURI
     *            URI 문자열 형식의 기동원. 기동원이 게임의 View가 아닌 경우, {@code null}도 가능
     * @return 기동에 성공하여 게임이 기동되면 {@code true}, 실패하면 {@code false}
     */
    public boolean launchApp(String requesterURI) {
        Log.i(TAG, "launchApp(requesterURI=" + requesterURI + ")");

        // A null requester is replaced with the action of the view shown now, or "" when no view
        // is shown. The launch call therefore never receives null.
        if (requesterURI == null) {
            requesterURI = getCurrentViewName();
        }

        return AppUtil.launchApp(mGameNo, mCustomURL, mBundleID, requesterURI);
    }

    /**
     * 게임을 스토어에 실행시킵니다.
     * 
     * @param requesterURI
     *            URI 문자열 형식의 기동원. 기동원이 게임의 View가 아닌 경우, {@code null}도 가능
     * @return 기동에 성공하여 스토어가 기동되면 {@code true}, 실패하면 {@code false}
     */
    public boolean launchStore(String requesterURI) {
        Log.i(TAG, "launchStore(requesterURI=" + requesterURI + ")");

        if (requesterURI == null) {
            requesterURI = getCurrentViewName();
        }

        return AppUtil.launchStore(mGameNo, mMarketURL, mRedirectionURL, requesterURI);
    }

    /**
     * 게임의 상황에 따라 응용 프로그램 또는 스토어를 실행시킵니다.
     * 
     * @param requesterURI
     *            URI 문자열 형식의 기동원. 기동원이 게임의 View가 아닌 경우, {@code null}도 가능
     * @return 기동에 성공하여 게임 또는 스토어가 기동되면 {@code true}, 실패하면 {@code false}
     */
    public boolean launchAppOrStore(Activity activity, String requesterURI) {
        Log.i(TAG, "launchAppOrStore(requesterURI=" + requesterURI + ")");

        if (requesterURI == null) {
            requesterURI = getCurrentViewName();
        }

        // Which of the app or the store gets launched is decided inside AppUtil from the custom
        // URL, bundle ID, market URL and redirection URL passed here.
        return AppUtil.launchAppOrStore(activity, mGameNo, mCustomURL, mBundleID, mMarketURL, mRedirectionURL, requesterURI);
    }

    /**
     * 게임 정보를 Mashup 서버로부터 읽습니다.
     * 
     * @param index
     *            시작 위치
     * @param count
     *            수량
     * @param callback
     *            콜백 인터페이스
     */
    public static void loadGames(int index, int count, final HSPLoadGamesCB callback) {
        Log.i(TAG, "loadGames(index=" + index + ",count=" + count + ")");

        HSPResHandler resHandler = new HSPUiResHandler() {
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                if (callback != null) {
                    if (result.isSuccess() == true) {
                        // Bean 객체 생성
                        AnsGetReleasedGameClient2List ansMsg = new AnsGetReleasedGameClient2List();

                        // body 로드
                        MashupMessageUtil.load(ansMsg, resData);

                        // command status check
                        List<HSPGame> games = new ArrayList<HSPGame>();
                        // Unlike the list-by-number overload, the cache flag is read when the
                        // response arrives, not when the request is made.
                        final boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
                        final HSPGameCache cacheDb = HSPGameCache.getInstance(ResourceUtil.getContext());
                        // Header status 0 means the body holds a list. Any other status reaches
                        // the callback as a MASHUP result with a null list.
                        if (ansMsg.header.status == 0) {
                            for (Object item : ansMsg.gameClientList) {
                                GameClient2 gameClient = (GameClient2) item;
                                HSPGame game = new HSPGame();

                                game.mGameNo = gameClient.info.gameNo;
                                game.mGameID = gameClient.info.gameId;
                                game.mGameName = gameClient.info.gameName;
                                // The icon URL is taken from the gameIconS field of the server
                                // info.
                                game.mGameIconURL = gameClient.info.gameIconS;

                                game.mStatusCode = gameClient.statusCode;

                                game.mAdminMemberNo = gameClient.info.adminMemberNo;
                                game.mRedirectionURL = gameClient.info.redirectionUrl;

                                game.mBundleID = gameClient.bundleId;
                                game.mCustomURL = gameClient.customUrl;
                                game.mMarketURL = gameClient.marketUrl;

                                games.add(game);
                            }
                            // The insert outcome is ignored here. The callback always gets the
                            // server list, in server order, whether or not the cache write worked.
                            if(useCache) {
                                cacheDb.insert(games);
                            }
                            callback.onGamesLoad(games, result);
                        } else {
                            callback.onGamesLoad(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                    } else {
                        // Transport failures pass the original result through with a null list.
                        callback.onGamesLoad(null, result);
                    }
                }
            }
        };

        // 부모요소 해더 생성
        ReqGetReleasedGameClient2List reqMsg = new ReqGetReleasedGameClient2List();
        MashupMessageUtil.makeHeader(reqMsg.header);

        // 요청 메시지 제작
        reqMsg.osNo = HSPProperties.OS_TYPE;
        // index is sent as the server offset and count as the page size, unchanged.
        reqMsg.offset = index;
        reqMsg.count = count;
        reqMsg.marketCode = HSPCore.getInstance().getConfiguration().getMarketCode();

        // 요청 전송
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 게임 정보를 Mashup 서버로부터 읽습니다.
     * 
     * @param gameNos
     *            게임 번호별 게임 정보
     * @param callback
     *            콜백 인터페이스
     */
    public static void loadGames(final List<Integer> gameNos, final HSPLoadGamesCB callback) {
        // The cache flag and cache instance are fixed at call time. The same flag decides both the
        // cache read below and the write-back in the handler.
        Log.i(TAG, "loadGames(gameNos=" + gameNos + ")");
        //cache 기능 활성화 , db내의 데이타 사용
        final boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
        final HSPGameCache cacheDb = HSPGameCache.getInstance(ResourceUtil.getContext());
        HSPResHandler resHandler = new HSPUiResHandler() {
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                if (callback != null) {
                    if (result.isSuccess() == true) {
                        // Bean 객체 생성
                        AnsGetReleasedGameClient2ByGameNo ansMsg = new AnsGetReleasedGameClient2ByGameNo();

                        // body 로드
                        MashupMessageUtil.load(ansMsg, resData);

                        // command status check
                        if (ansMsg.header.status == 0) {
                            List<HSPGame> games = new ArrayList<HSPGame>();

                            // Iterating gameNoList keeps the server's order. Numbers with no entry
                            // in gameClientMap are skipped, so the list can be shorter than
                            // requested.
                            for (Object gameNo : ansMsg.gameNoList) {
                                GameClient2 gameClient = (GameClient2) ansMsg.gameClientMap.get(gameNo);

                                HSPGame game = new HSPGame();
                                if (gameClient != null) {
                                    game.mGameNo = gameClient.info.gameNo;
                                    game.mGameID = gameClient.info.gameId;
                                    game.mGameName = gameClient.info.gameName;
                                    game.mGameIconURL = gameClient.info.gameIconS;

                                    game.mStatusCode = gameClient.statusCode;

                                    game.mAdminMemberNo = gameClient.info.adminMemberNo;
                                    game.mRedirectionURL = gameClient.info.redirectionUrl;

                                    game.mBundleID = gameClient.bundleId;
                                    game.mCustomURL = gameClient.customUrl;
                                    game.mMarketURL = gameClient.marketUrl;
                                    games.add(game);
                                }
                            }
                            //cache 사용시 신규로 들어온 게임 db삽입,
                            //리턴할 데이터는 해당 게임No리스트로 select 데이타
                            if(useCache && ansMsg.gameNoList.size() > 0) {
                                if(cacheDb.insert(games)) {
                                    List<HSPGame> cachedGames = cacheDb.select(gameNos);
                                    if (cachedGames != null) {
                                        games.clear();
                                        games.addAll(cachedGames);
                                    }
                                }
                            }
                            // On the cache path this list covers only the numbers that were
                            // missing from the cache, unless the re-read above replaced it.
                            callback.onGamesLoad(games, result);
                        } else {
                            callback.onGamesLoad(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                    } else {
                        callback.onGamesLoad(null, result);
                    }
                }
            }
        };

        //DB cache 사용
        if(useCache) {
            // A null result means none of the requested numbers are cached.
            final List<HSPGame> cacheGameList = cacheDb.select(gameNos);
            List<Integer> requestgameNos = new ArrayList<Integer>();
            // The request list is a copy, so the caller's gameNos is never modified.
            requestgameNos.addAll(gameNos);
            if(cacheGameList != null) {
                for (HSPGame game : cacheGameList) {
                    Log.i(TAG, "cache DB exist gameNo:" + game.mGameNo);
                    // Integer.valueOf makes this List.remove(Object), which removes by value. A
                    // bare int would call remove(int) and remove by position instead.
                    requestgameNos.remove(Integer.valueOf(game.mGameNo));
                }
            }
            // When every requested number was found in the cache, no request is sent. The callback
            // gets the cached list with an HSPSERVICE success result.
            if(requestgameNos.isEmpty()) {
                Log.i(TAG, "All DB cache!!");
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        callback.onGamesLoad(cacheGameList,
                                HSPResult.getSuccessResult("HSPSERVICE"));
                    }
                });
            } else {
                // 부모요소 해더 생성
                ReqGetReleasedGameClient2ByGameNo reqMsg = new ReqGetReleasedGameClient2ByGameNo();
                MashupMessageUtil.makeHeader(reqMsg.header);
                // 요청 메시지 제작
                reqMsg.osNo = HSPProperties.OS_TYPE;
                // Only the numbers missing from the cache are requested from the server.
                reqMsg.gameNoList.addAll(requestgameNos);
                reqMsg.marketCode = HSPCore.getInstance().getConfiguration().getMarketCode();
                // 요청 전송
                MashupMessageUtil.request(reqMsg, resHandler);
            }
        } else {
            // 부모요소 해더 생성
            ReqGetReleasedGameClient2ByGameNo reqMsg = new ReqGetReleasedGameClient2ByGameNo();
            MashupMessageUtil.makeHeader(reqMsg.header);

            // 요청 메시지 제작
            reqMsg.osNo = HSPProperties.OS_TYPE;
            // With the cache off, every requested number is sent.
            reqMsg.gameNoList.addAll(gameNos);
            reqMsg.marketCode = HSPCore.getInstance().getConfiguration().getMarketCode();
            // 요청 전송
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }

    /**
     * 게임 아이콘을 다운로드합니다.
     * 
     * @param callback
     *            콜백 인터페이스
     */
    public void downloadGameIcon(final HSPDownloadGameIconCB callback) {
        Log.i(TAG, "downloadGameIcon()");

        HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result, int statusCode,
                    final Object param) {
                if (callback != null) {
                    if (result.isSuccess() == true) {
                        // On success the handler's param is the decoded icon and is cast to
                        // Bitmap.
                        callback.onIconDownload((Bitmap) param,
                                HSPResult.getSuccessResult("ICONSERVICE"));
                    } else if(statusCode == 404) {
                        callback.onIconDownload(null,
                                HSPResult.getSuccessResult("ICONSERVICE"));
                    } else {
                        // Other failures keep their code but are reported under ICONSERVICE.
                        callback.onIconDownload(null,
                                HSPResult.getResult("ICONSERVICE", result.getCode()));
                    }
                }
            }
        };

        // Icon 정보 로딩
        HSPImageService.downloadIcon(mGameIconURL, resHandler);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "HSPGame [GameNo=" + mGameNo + ", GameID="
                + mGameID + ", GameName=" + mGameName + ", GameIconURL=" + mGameIconURL
                + ", StatusCode=" + mStatusCode + ", AdminMemberNo=" + mAdminMemberNo
                + ", RedirectionURL=" + mRedirectionURL + ", BundleID=" + mBundleID
                + ", CustomURL=" + mCustomURL + ", MarketURL=" + mMarketURL + "]";
    }

    /**
     * 현재 표시중인 View의 UI URI 이름을 돌려 줍니다.
     * 
     * @return 현재 표시중인 View의 이름
     */
    private String getCurrentViewName() {
        HSPUiUri uri = HSPUiLauncher.getInstance().getCurrentView();
        // "" rather than null is returned when no view is shown.
        return (uri != null) ? uri.getAction() : "";
    }
}
