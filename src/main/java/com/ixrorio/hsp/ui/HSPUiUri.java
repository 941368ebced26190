package com.ixrorio.hsp.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 플랫폼 UI를 실행하기 위한 정보를 담는 클래스
 * 
 * 지원 되는 기능에 대한 자세한 내용은 {@link HSPUiUri.HSPUiUriAction}를 참조하도록 한다.
 * 
 * @see HSPUiUri.HSPUiUriAction
 */
public final class HSPUiUri {

	/**
	 * {@link HSPUiUri}에 속성 값으로 지정하기 위한 action 문자열을 제공하는 클래스
	 * 
	 */
    public static final class HSPUiUriAction {
        /**
         * 플랫폼 UI를 구성하는 네비게이션 메뉴를 보여준다.
         */
    	public static final String GAMEPLUS = "gameplus";
        
        /**
         * 플랫폼 UI를 구성하는 브라우저 뷰를 보여준다.
         * 
         * Parameter 설명
         * HSPUiUriParameterKey.WEB_URL Parameter에 열고자 하는 웹 페이지 URL 값을 설정한다.
         * HSPUiUriParameterKey.TITLE Parameter로 설정된 타이틀 텍스트를 화면 상단에 보여준다.
         */
        public static final String WEBVIEW = "webview";
        
        /**
         * 플랫폼 UI 실행 전 플랫폼 UI가 dim 처리를 하도록 한다.
         */
        public static final String MORE_VIEW = "more";
        
        /**
         * 설정 페이지를 보여준다.
         * 
         */
        public static final String SETTINGS = "settings";
        /**
         * 설정 페이지의 항목인 계정 설정 페이지를 보여준다.
         * 
         */
        public static final String SETTINGS_ACCOUNT = "settings.account";
        /**
         * 설정 페이지의 항목인 계정 복원 페이지를 보여준다.
         * 
         */
        public static final String SETTINGS_ACCOUNT_RESET = "settings.account.reset";
        /**
         * 설정 페이지의 항목인 계정 매핑 페이지를 보여준다.
         * 
         */
        public static final String SETTINGS_ACCOUNT_MAPPING = "settings.account.mapping";
        /**
         * 설정 페이지의 항목인 SNS 연결 페이지를 보여준다.
         * 
         */
        public static final String SETTINGS_SNS = "settings.sns";
        
        /**
         * There is no trailing dot, so isSupportsView accepts any action beginning with
         * "supports", with or without a following dot.
         */
        static final String SUPPORTS_PREFIX = "supports";
        /**
         * 게임 가이드 페이지를 보여준다.
         * 
         */
        public static final String SUPPORTS_NOTICE = "supports.notice";
        /**
         * 게임 가이드 페이지의 항목인 이용 약관 페이지를 보여주고, 사용자가 체크한 result를 반환한다.
         * 
         */
        public static final String SUPPORTS_TERMS_USE = "supports.terms.use";
        /**
         * 게임 가이드 페이지의 항목인 개인정보 수집 및 이용동의 약관 페이지를 보여주고, 사용자가 체크한 result를 반환한다.
         * 
         */
        public static final String SUPPORTS_TERMS_PRIVACY = "supports.terms.privacy";
        /**
         * 게임 가이드 페이지의 항목인 한게임 이용약관 페이지를 보여주고, 사용자가 체크한 result를 반환한다.
         * 
         */
        public static final String SUPPORTS_TERMS_IXRORIO = "supports.terms.ixrorio";
        /**
         * 게임 가이드 페이지의 항목인 처벌안내 페이지를 보여준다.
         * 
         */
        public static final String SUPPORTS_TERMS_PUNISH = "supports.terms.punish";
        /**
         * 게임 가이드 페이지의 항목인 FAQ 페이지를 보여준다.
         * 
         */
        public static final String SUPPORTS_FAQ = "supports.faq";
        /**
         * 게임 가이드 페이지의 항목인 한게임 고객센터 페이지를 보여준다.
         * 
         */
        public static final String SUPPORTS_CSCENTER = "supports.cscenter";
        
        /**
         * 프로필 페이지를 보여준다.
         * 
         */
        public static final String PROFILE_MYPROFILE = "profile.myprofile";
        
        public static final String PROFILE_MYPROFILE_DETAIL = "profile.myprofile.detail";
        
        public static final String PROFILE_MYPROFILE_ACCOUNTINFO = "profile.myprofile.accountinfo";
        
        public static final String PROFILE_MYPROFILE_ACCOUNTINFO_RESET = "profile.myprofile.accountinfo.reset";
        
        public static final String PROFILE_MYPROFILE_SETTING_TODAYWORDS  = "profile.myprofile.setting.todaywords";
        
        public static final String PROFILE_MYPROFILE_SETTING_NICKNAME  = "profile.myprofile.setting.nickname";
        
        public static final String PROFILE_MYPROFILE_SETTING_GENDER = "profile.myprofile.setting.gender";
        
        public static final String PROFILE_MYPROFILE_SETTING_PRIVACY = "profile.myprofile.setting.privacy";
        
        public static final String PROFILE_MYPROFILE_AGREEMENT_USECONTACTS = "profile.myprofile.agreement.usecontacts";
        
        public static final String PROFILE_USERPROFILE = "profile.userprofile";
        
        public static final String PROFILE_USERPROFILE_DETAIL = "profile.userprofile.detail";
        
        /**
         * 친구 리스트 페이지를 보여준다.
         */
        public static final String SOCIAL_FOLLOWINGLIST = "social.followinglist";

        /**
         * 추천 친구 리스트 페이지를 보여준다.
         */
        public static final String SOCIAL_RECOMMENDLIST = "social.recommendlist";
        
        /**
         * 페이스북, 전화번호부 친구 리스트 페이지를 보여준다.
         */
        public static final String SOCIAL_FOLLOW = "social.follow";
        
        /**
         * 차단 목록 리스트 페이지를 보여준다.
         */
        public static final String SOCIAL_BLOCKINGLIST = "social.blockinglist";
        
        /**
         * 차단
         */
        public static final String SOCIAL_BLOCK = "social.block";
        
        /**
         * 도전자 선택 화면을 보여준다.
         */
        public static final String RANKING_VS = "ranking.vs";
        /**
         * 랭킹 리스트를 보여준다.
         * 
         */
        public static final String RANKING_LIST = "ranking.list";
        /**
         * 랭킹 상세 화면을 보여준다.
         * 
         */
        public static final String RANKING_DETAIL = "ranking.detail";
        
        /**
         * 도전자 선택 화면을 보여준다.
         */
        public static final String ACHIEVEMENT_VS = "achievement.vs";
        /**
         * 업적 리스트를 보여준다.
         * 
         */
        public static final String ACHIEVEMENT_LIST = "achievement.list";

        /**
         * 최근 플레이한 게임목록에서 하나의 게임을 선택한다. 선택한 게임의 gameNo는 result에 명시된다.  
         * 
         */
        public static final String PROFILE_RECENTPLAYEDGAMELIST = "profile.recentplayedgamelist";
        
        /**
         * 메시지 리스트를 보여준다.
         * 
         */
        public static final String MESSAGE_LIST = "message.list";
    }
    
    /**
     * {@link HSPUiUri}에 속성을 태깅 하기 위한 속성 이름를 제공하는 클래스
     * 
     * {@link HSPUiUri.HSPUiUriAction}의 action에 따라 사용 가능한 속성 이름이 다를 수 있다.
     */
    public static final class HSPUiUriParameterKey {
        /**
         * 뒤로가기 버튼을 사용할 수 있는지 여부를 지정하는 키값.
         * 값으로 HSPUiUriParameterValue.TRUE 또는 HSPUiUriParameterValue.FALSE 를 설정할 수 있다.
         * 
         */
        public static final String BACK_BUTTON = "_backbutton"; // boolean 형, "true/false, false: 뒤로가기 버튼 disable"
        
        /**
         * TopBar로 설정할 타이틀 문자열을 지정하는 키값.
         * 
         */
        public static final String TITLE = "_title"; // text/string
 
        /**
         * 페이지 전환시 이전의 페이지를 히스토리에 저장하지 지정하는 키값.
         * 값으로 HSPUiUriParameterValue.TRUE 또는 HSPUiUriParameterValue.FALSE 를 설정할 수 있다.
         */
        public static final String HISTORY = "_history"; // boolean 형, "true/false"
        
        /**
         * Browser 에서 historyBack 관련된 체크 상태 엘리먼트 처리 hook-point 를 설정하는 키값.
         * 값으로 HSPUiUriParameterValue.TRUE 또는 HSPUiUriParameterValue.FALSE 를 설정할 수 있다.
         */
        public static final String USE_WEB_CLIENT = "_usewebclient"; // boolean 형, "true/false"
        
        /**
         * GNB 를 보여줄지 여부를 지정하는 키값.
         * 값으로 HSPUiUriParameterValue.TRUE 또는 HSPUiUriParameterValue.FALSE 를 설정할 수 있다.
         * 
         */
        public static final String GNB_SHOW = "_gnbShow"; // boolean 형, "true/false"

        /**
         * 확대/축소 글씨, 닫기 아이콘이 있는 TopBar를 보여줄지 여부를 지정하는 키값.
         * 값으로 HSPUiUriParameterValue.TRUE 또는 HSPUiUriParameterValue.FALSE 를 설정할 수 있다.
         * TopBar를 보여줄 경우 TopBar 왼쪽에 _title Parameter로 설정된 텍스트가 보이고, 
         * 오른쪽에 확대, 축소를 조절할 수 있는 아이콘이 있으며 이를 클릭하면 텍스트를 확대 및 축소 할 수 있다.
         */
        public static final String TOPBAR_SHOW = "_topbarShow"; // boolean 형, "true/false"
        
        /**
         * 현재 View를 종료시킬지 여부를 지정하는 키값.<br>
         * 값으로 HSPUiUriParameterValue.TRUE 또는 HSPUiUriParameterValue.FALSE 를 설정할 수 있다.
         */
        public static final String CLOSE_CURRENT_VIEW = "_closecurrentview"; // boolean 형, "true/false"
        
        /**
         * 플랫폼 UI를 실행시키기 위해 사용되었던 orientation을 지정하는 키값.
         * 값으로 HSPUiUriParameterValue.ORIENTATION_PORTRAIT 또는 HSPUiUriParameterValue.ORIENTATION_LANDSCAPE 또는
         *        HSPUiUriParameterValue.ORIENTATION_BOTH 을 설정할 수 있다.
         */
        public static final String ORIENTATION = "_orientation";
        
        /**
         * Like every key, these are stored lowercased: "phoneNo" is kept as "phoneno", and
         * "PHONENO" reaches the same entry.
         */
        public static final String WEB_URL = "weburl";
        public static final String EMAIL_ADDRESS = "email";
        public static final String PHONE_NO = "phoneNo";
        public static final String GAME_NO = "gameNo";
        public static final String IXRORIO_ID = "ixrorioId";
        public static final String MEMBER_NO = "memberNo";
        public static final String OWNER_MEMBER_NO = "ownermemberNo";
        public static final String OPPONENT_MEMBER_NO = "opponentmemberNo";
        public static final String RANKING_FACTOR = "rankingFactor";
        public static final String IMAGE_URL = "imageUrl";
 	}
    
    /**
     * {@link HSPUiUri}에 지정된 <b>HSPUiUriParameterKey</b>의 키값에 특징에 맞춰 설정할 수 있는 값을 클래스화 한다.
     * 
     * <b>HSPUiUriParameterKey</b>
     * {@link HSPUiUri.HSPUiUriParameterKey}.
     */
    public static class HSPUiUriParameterValue {
        /**
         * 값으로 설정할 수 있는 TRUE값.
         */
        public static final String TRUE = "true";
        
        /**
         * 값으로 설정할 수 있는 FALSE값.
         */
        public static final String FALSE = "false";

        /**
         * 값으로 설정할 수 있는 Portrait orientaion값.
         */
        public static final String ORIENTATION_PORTRAIT = "portrait";
        
        /**
         * 값으로 설정할 수 있는 Landscape orientaion값.
         */
        public static final String ORIENTATION_LANDSCAPE = "landscape";
        
        /**
         * 값으로 설정할 수 있는 Both orientaion값.<br>
         * 화면회전을 허용할 경우에 해당된다.
         */
        public static final String ORIENTATION_BOTH = "both";
    }
    

    /**
     * Every key added through setParameter is lowercased. The action and class name never change
     * after construction.
     */
    private final String mAction;
    private final String mClassName;
    private final Map<String, String> mParameter;
    
    /**
     * The caller's map is copied into a new HashMap, so later changes to it do not reach this uri.
     * A null map, or a null key inside it, throws NullPointerException.
     */
    HSPUiUri(String uriAction, String className, Map<String, String> parameter) {
    	
        this.mAction = uriAction;
        this.mClassName = className;
        this.mParameter = new HashMap<String, String>();
        
		setParameter(parameter);
    }
    
    /**
     * 플랫폼 UI의 실행 액션을을 얻는다.
     * 
     * {@link HSPUiUri.HSPUiUriAction}에 지정된 액션이 얻어진다.
     * 
     * @return 플랫폼 UI의 실행 액션 문자열
     */
    public String getAction() {
        return mAction;
    }
    
    /**
     * 플랫폼 UI의 클래스 정보를 얻는다.
     * 
     * @return 플랫폼 UI를 실행할 수 있는 클래스명 문자열
     */
    public String getClassName() {
    	return mClassName;
    }
    
    /**
     * 단일한 파라미터가 HSPUiUri 상에 존재하는 지를 검사한다.
     * 
     * @param key 단일 파라미터 키값.
     * 
     * @return 발견된 경우 true, 그렇지 않으면 false;
     */
    public boolean containsParameter(String key) {
        // The key is lowercased before lookup, so "gameNo", "GAMENO" and "gameno" name one entry.
        // A null key gives false.
        return (key == null) ? false : mParameter.containsKey(key.toLowerCase());
    }

    /**
     * HSPUiUri에 추가된 속성값을 얻는다.
     * 
     * <b>HSPUiUri</b>에 속성을 추가하려면
     * {@link HSPUiUri.HSPUiUriParameterKey}를 참고하도록 한다.
     * 
     * @param key 속성 이름 문자열
     * @return 속성 값 문자열
     */
    public String getParameter(String key) {
        // A null key, a missing key and a key stored with a null value all give null.
        return (key == null) ? null : mParameter.get(key.toLowerCase());
    }
    
    /**
     * HSPUiUri에 추가되어 있는 속성값을 변경한다. 
     * 요청한 속성값이 HSPUiUri에 설정된 객체가 없는 경우 새롭게 생성한다.
     * 
     * <b>HSPUiUri</b>에 속성을 추가하려면
     * HSPUiUri.HSPUiUriParameterKey를 참고하도록 한다.
     * 
     * @param key 속성 이름 문자열
     * @param value 속성 값 문자열
     */
    public void setParameter(String key, String value) {
    	// Unlike the getters, a null key is rejected here.
    	if (key == null) {
    		throw new IllegalArgumentException("key is null");
    	}
    	
    	// A null value removes the entry, so this method never stores null.
    	if (value == null) {
    		mParameter.remove(key.toLowerCase());
    	}
    	else {
    		mParameter.put(key.toLowerCase(), value);
    	}
    }
    
    /**
     * HSPUiUri에 추가되어 있는 속성값을 설정한다. 
     * 
     * 속성 key는 전부 소문자로 변환되어 저장된다.
     * 
     * @param values - 속성 키-값 을 담고 있는 맵 객체 
     */
    public void setParameter(Map<String, String> values) {
    	
    	// Existing keys are overwritten and others are kept. Null values are stored as given, so
    	// containsParameter returns true for them while getParameter returns null. If two keys
    	// differ only by case, HashMap iteration order decides which value remains.
    	Set<Entry<String, String>> entrySet = values.entrySet();
    	for (Entry<String, String> entry : entrySet) {
			this.mParameter.put(entry.getKey().toLowerCase(), entry.getValue());
		}
    }

    /**
     * {@link HSPUiUri}에 추가되어 있는 속성값을 맵 형식으로 얻는다.
     * 
     * @return 속성이름과 속성값을 가진 맵 객체
     */
    public Map<String, String> getParameters() {
        // This is the live map, not a copy. Entries put through it are not lowercased, and
        // getParameter will not find mixed-case keys.
        return mParameter;
    }
    
    @Override
    public String toString() {
    	// Parameter order in this string follows HashMap iteration and is not stable.
    	return mAction + ":" + mClassName + "(" + mParameter + ")";
    }
    
}
