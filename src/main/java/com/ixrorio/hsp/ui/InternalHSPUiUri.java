/*
 * Collects internal action names, parameter keys and parameter values for HSPUiUri, plus two
 * checks that classify a uri by the prefix of its action. Both checks return false for a null uri
 * and otherwise use String.startsWith on getAction(). The three nested classes are non-static
 * inner classes that hold only constants, which can be read without an instance.
 */
package com.ixrorio.hsp.ui;

/**
 * {@link HSPUiUri}에 대한 wrapper 클래스로서 플랫폼 내부에서 사용되는 Constant 값을 정리한다.
 * 
 * This class provides helper methods for internal use only. Do NOT use.
 * 
 */
public final class InternalHSPUiUri {

    /**
     * @hide
     * HSPUiUri의 Action 상수 값을 제공한다.
     */
    public final class InternalHSPUiUriAction {

        /**
         * The trailing dot limits matches to dotted auth actions: "auth.welcome" matches, while an
         * action such as "authx" would not.
         */
        static final String AUTH_PREFIX = "auth.";
        public static final String AUTH_WELCOME = "auth.welcome";
        public static final String AUTH_MAPPING = "auth.mapping";
        public static final String AUTH_LOGIN_OAUTH = "auth.login.oauth";
        public static final String AUTH_LOGIN = "auth.login";
        
        public static final String SNS_OAUTH_WEBVIEW = "sns.oauth.webview";
        public static final String SNS_AUTH_WEBVIEW = "sns.auth.webview";

        public static final String PROFILE_IMAGEVIEW = "profile.imageview";
        
        public static final String PROFILE_MYPROFILE_PHOTOPICK = "profile.myprofile.photopick";
        
        public static final String PROFILE_MYPROFILE_PHOTOCROP = "profile.myprofile.photocrop";
        
        public static final String PROFILE_MYPROFILE_SMSCERTIFICATION = "profile.myprofile.smscertification";
        
        public static final String PROFILE_MYPROFILE_SETTING_PHONENUMBER = "profile.myprofile.setting.phonenumber";
        
        public static final String PROFILE_MYPROFILE_RECOMMENDTHISGAME = "profile.myprofile.recommendthisgame";

        
        public static final String SOCIAL_FOLLOW_CONTACTS = "social.follow.contacts";
        
        public static final String SOCIAL_FOLLOW_FOLLOWERS = "social.follow.followers";
        
        public static final String SOCIAL_FOLLOW_NICKNAME= "social.follow.nickname";
        
        public static final String SOCIAL_FOLLOW_SNS_ME2DAY = "social.follow.sns.me2day";
        
        public static final String SOCIAL_FOLLOW_SNS_TWITTER = "social.follow.sns.twitter";
        
        public static final String SOCIAL_LOGIN_SNS_ME2DAY = "social.login.sns.me2day";
        
        public static final String SOCIAL_LOGIN_SNS_TWITTER = "social.login.sns.twitter";
        
        public static final String GAMERECOMMENDATION_RECOMMENDER = "gamerecommendation.recommender";
        
        public static final String GAMERECOMMENDATION_RECOMMENDEE = "gamerecommendation.recommendee";
        
        public static final String SNS_FEED = "sns.feed";
        
        public static final String RANKING_VS_SELECT = "ranking.vs.select";
        
        public static final String ACHIEVEMENT_VS_SELECT = "achievement.vs.select";
        
        /**
         * GNB_VIEW and TOPBAR_VIEW have no dot-separated prefix, so neither isAuthView nor
         * isSupportsView matches them.
         */
        public static final String GNB_VIEW = "gnb";
        
        public static final String TOPBAR_VIEW = "topbar";
    }

    public static boolean isAuthView(HSPUiUri uri) {
        if (uri == null) {
            return false;
        }
        // Matches only at the start of the action: "auth.login.oauth" gives true, but
        // "sns.auth.webview" gives false even though it contains "auth.".
        return uri.getAction().startsWith(InternalHSPUiUriAction.AUTH_PREFIX);
    }
    
    public static boolean isSupportsView(HSPUiUri uri) {
        if (uri == null) {
            return false;
        }
        // SUPPORTS_PREFIX has no trailing dot, so any action beginning with "supports" matches,
        // for example "supports.faq" and "supports.terms.use".
        return uri.getAction().startsWith(HSPUiUri.HSPUiUriAction.SUPPORTS_PREFIX);
    }
    
    
    /**
     * 
     * @hide
     * HSPUiUri에서 사용되는 Parameter 이름 값을 제공한다.
     * 
     */
    public final class InternalHSPUiUriParameterKey {
        
    	/**
    	 * HSPUiUri lowercases keys when storing and reading, so mixed-case names such as this one
    	 * are stored as "usehspwebuibase" and still found when looked up through the constant.
    	 */
    	public static final String USE_HSP_WEB_UI_BASE = "useHSPWebUiBase"; // boolean 형
        public static final String IDP_CODE = "idpCode";
        public static final String IDP_ID = "id";
        public static final String AGE = "age";
        public static final String AUTH_TYPE = "authType";
        public static final String CERTIFICATION_TYPE = "certificationType";
        public static final String DEVICE_USE_PUSH = "usePush"; // boolean 형
        public static final String GENDER = "gender";
        public static final String NICKNAME = "nickname";
        public static final String SNS_LOGIN = "snsLogin";
        public static final String SOCIAL_LIST_TYPE = "socialListType";
        public static final String RANKING_UNIT = "rankingUnit";
        public static final String OAUTH_PROVIDER_NAME = "oAuthProviderName";
        public static final String OAUTH_RESULT = "oAuthResult";
        
          
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String ACCESS_VERIFIER = "accessVerifier";
        /**
         * 페이스북 친구 목록을 가저오기 위해 쓰인다.
         */
        public static final String SNS_FACEBOOK_NAME = "name";
        public static final String SNS_FEED_CAPTION = "caption";
        public static final String SNS_FEED_DESCRIPTION = "description";
        public static final String SNS_FEED_LINK = "link";
        public static final String SNS_FEED_MESSAGE = "message";
        /**
         * SNS_FEED_NAME and SNS_FACEBOOK_NAME share the value "name", so within one HSPUiUri they
         * read and write the same entry.
         */
        public static final String SNS_FEED_NAME = "name";
        public static final String SNS_FEED_PICTURE = "picture";
        public static final String SNS_FEED_SUCCESS = "feedSuccess";
        public static final String SNS_ME2DAY_ACCEPTED = "accepted";
        public static final String SNS_ME2DAY_TOKEN = "token";
        /**
         * Holds a single space rather than a parameter name.
         */
        public static final String SNS_SPLIT_DATA = " ";
        public static final String SNS_TWITTER_SCRREN_NAME = "screen_name";
    
        public static final String SNS_USER_CANCEL = "userCancel";
        
    	public static final String REDIRECT_URL = "redirectUrl";
    	public static final String PIN_CODE = "pinCode";
    	public static final String DO_AUTHENTICATION = "doAuthentication";

    	public static final String SIM_OPERATOR_AU = "simOperatorAu";

    	/**
    	 * closeCurrentView sets this key on the previous view to the action of the view that was
    	 * just closed.
    	 */
    	public static final String RETURN_VIEW = "returnView";
	}

    public final class InternalHSPUiUriParameterValue {
        
        public static final String RECOMMEND_LIST = "recommendList";
        
        public static final String FRIEND_LIST = "freindList";
        
        public static final String SNS_TWITTER = "twitter";
        public static final String SNS_FACEBOOK = "facebook";
        public static final String SNS_LINE = "line";
        public static final String SNS_ME2DAY = "me2day";
       
        
        public static final String EMAIL = "email";
        public static final String SMS = "sms";
        /**
         * These are parameter values, separate from the action strings in InternalHSPUiUriAction:
         * AUTH_MAPPING here is "mapping", not the action "auth.mapping".
         */
        public static final String AUTH_MAPPING = "mapping";
		public static final String AUTH_LOGIN = "login";
    }
    
}
