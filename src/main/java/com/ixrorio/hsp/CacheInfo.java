package com.ixrorio.hsp;

/**
 * Holds the cache schema: table names, column-key strings, and the CREATE and DROP SQL. Every
 * UNIQUE constraint uses ON CONFLICT REPLACE, so writing a row whose key already exists replaces
 * the old row instead of failing. Plain inserts therefore act as upserts.
 */
class CacheInfo {

	/** 캐시 DB에 사용될 임시 변수들 선언 **/
	/********************************************************************/
	// 캐시 DB 이름
	static final String CACHE_DB_NAME = null;
	
	// 캐시 DB 버전
	static final int CACHE_DB_VERSION = 1;

	// 프로필 테이블명
	static final String PROFILE_TABLE = "HSPProfile";

	// 상세 프로필 테이블명
	static final String DETAILED_PROFILE_TABLE = "HSPDetailedProfile";
	
	// IDP 정보 테이블명
	static final String IDP_INFO_TABLE = "HSPIdpInfo";

	// 최근 플레이한 게임 테이블명
	static final String PLAYED_GAME_NO_TABLE = "HSPPlayedGameNo";

	// 게임 정보 테이블명
	static final String GAME_TABLE = "HSPGame";

	// 게임 로그 테이블명
	static final String GAME_LOG_TABLE = "HSPGameLog";

	// 업적 정보 테이블명
	static final String ACHIEVEMENT_TABLE = "HSPAchievement";

	// 업적 달성 정보 테이블명
	static final String ACHIEVED_TABLE = "HSPAchieved";

	// 랭킹 정보 테이블명
	static final String RANKING_TABLE = "HSPRanking";

	// 회원 제재 정보 테이블명
	static final String PUNISHMENT_TABLE = "HSPPunishment";

	// 소셜 정보 테이블명
	static final String SOCIAL_TABLE = "HSPSocial";

	/********************************************************************/
	/** 캐시 DB테이블에 사용될 key값들 선언 **/
	/********************************************************************/

	// 프로필 정보 테이블(PROFILE_TABLE)에 사용될 key값들
	static final String KEY_MEMBER_NO = "memberNo";
	/**
	 * Each key string must equal a column name in CREATE_PROFILE_TABLE, so renaming only one side
	 * breaks queries that use it. modifiedDate has no key because the table fills it with
	 * CURRENT_TIMESTAMP.
	 */
	static final String KEY_IS_ONLINE = "isOnline";
	static final String KEY_IS_VALID = "isValid";
	static final String KEY_NICKNAME = "nickname";
	static final String KEY_EXPOSE_ONLINE = "exposeOnline";
	static final String KEY_LAST_LOGIN_DATE = "lastLoginDate";
	static final String KEY_RECENT_PLAYED_GAME_NO = "recentPlayedGameNo";
	static final String KEY_RESERVED_DATA = "reservedData";
	// KEY_RESERVED_DATA와 같은 컬럼을 가리킨다
	static final String KEY_RESERED_DATA_DATE = "reservedData";

	// 상세 프로필 정보 테이블(DETAILED_PROFILE_TABLE)에 사용될 key값들
	static final String KEY_IS_ADMIN = "isAdmin";
	/**
	 * Both relation columns are nullable TINYINT with no default, so an unwritten value reads back
	 * as NULL, not 0. Only isAdmin defaults to 0.
	 */
	static final String KEY_RELATION_TYPE_FROM_ME = "relationTypeFromMe";
	static final String KEY_RELATION_TYPE_TO_ME = "relationTypeToMe";
	static final String KEY_IS_NICKNAME_CHANGED = "isNicknameChanged";
	static final String KEY_AGE = "age";
	static final String KEY_GENDER = "gender";
	static final String KEY_TODAY_WORDS = "todayWords";
	static final String KEY_EXPOSE_AGE = "exposeAge";
	static final String KEY_EXPOSE_GENDER = "exposeGender";
	/**
	 * SQLite does not enforce declared lengths such as VARCHAR(3000), so longer values are stored
	 * unchanged.
	 */
	static final String KEY_GAMEUSER_DATA = "gameUserData";
	static final String KEY_PHONE_NO = "phoneNo";

	// IDP 정보 테이블(IDP_INFO_TABLE)에 사용될 key값들
	static final String KEY_IDP_CODE = "idpCode";
	/**
	 * HSPIdpInfo keeps at most one row per (memberNo, idpCode). Writing the same pair again
	 * replaces the old idpId and isExpose.
	 */
	static final String KEY_IDP_ID = "idpId";
	static final String KEY_IS_EXPOSE = "isExpose";

	// 최근 플레이한 게임 정보 테이블(PLAYED_GAME_NO_TABLE)에 사용될 key값들
	// (KEY_MEMBER_NO 사용)
	static final String KEY_GAME_NO = "gameNo";

	// 게임 정보 테이블(GAME_TABLE)에 사용될 key값들
	static final String KEY_GAME_ID = "gameId";
	/**
	 * "name" is also the ranking name column in HSPRanking, so KEY_NAME serves both tables.
	 */
	static final String KEY_NAME = "name";
	static final String KEY_ICON_URL = "iconURL";
	static final String KEY_STATUS_CODE = "statusCode";
	/**
	 * adminMemberNo is a plain BIGINT with no reference to HSPProfile, so it can name a member
	 * that is not cached.
	 */
	static final String KEY_ADMIN_MEMBER_NO = "adminMemberNo";
	static final String KEY_REDIRECTION_URL = "redirectionURL";
	static final String KEY_BUNDLE_ID = "bundleId";
	static final String KEY_CUSTOM_URL = "customURL";
	static final String KEY_MARKET_URL = "marketURL";

	// 게임 로그 테이블(GAME_LOG_TABLE)에 사용될 key값들
	// (KEY_GAME_NO, KEY_MEMBER_NO 사용)
	static final String KEY_FIRST_PLAYED_DATE = "firstPlayedDate";
	/**
	 * These dates are nullable with no default; only modifiedDate gets a timestamp automatically.
	 * Rows are unique per (gameNo, memberNo), so a new write for the pair replaces both dates.
	 */
	static final String KEY_LAST_PLAYED_DATE = "lastPlayedDate";

	// 업적 정보 테이블(ACHIEVEMENT_TABLE)에 사용될 key값들
	// (KEY_GAME_NO 사용)
	static final String KEY_ACHIEVEMENT_ID = "achievementID";
	/**
	 * Rows are unique on (achievementID, gameNo), so the same achievement ID may appear under
	 * different games. score reads 0 when it is not written.
	 */
	static final String KEY_TITLE = "title";
	static final String KEY_DETAIL = "detail";
	static final String KEY_SCORE = "score";
	static final String KEY_ACHIEVED_ICON_URL = "achievedIconURL";
	static final String KEY_UNACHIEVED_ICON_URL = "unachievedIconURL";

	// 업적 달성 정보 테이블(ACHIEVED_TABLE)에 사용될 key값들
	// (KEY_GAME_NO, KEY_MEMBER_NO, KEY_ACHIEVEMENT_ID)
	static final String KEY_IS_ACHIEVED = "isAchieved";

	// 랭킹 정보 테이블(RANKING_TABLE)에 사용될 key값들
	// (KEY_NAME, KEY_RESERVED_DATA, KEY_GAME_NO 사용)
	static final String KEY_FACTOR = "factor";
	/**
	 * Rows are unique on (factor, period, gameNo). factor is INT and period is TINYINT, both NOT
	 * NULL, so an insert missing either one fails.
	 */
	static final String KEY_PERIOD = "period";
	static final String KEY_UNIT = "unit";
	/**
	 * repRanking reads 0 when it is not written.
	 */
	static final String KEY_REP_RANKING = "repRanking";

	// 회원 제재 정보 테이블(PUNISHMENT_TABLE)에 사용될 key값들
	// (KEY_MEMBER_NO 사용)
	static final String KEY_TYPE = "type";
	/**
	 * There is one row per (memberNo, type), so a later write for the same type replaces the
	 * earlier count and endDate.
	 */
	static final String KEY_COUNT = "count";
	static final String KEY_END_DATE = "endDate";

	// 소셜 정보 테이블(SOCIAL_TABLE)에 사용될 key값들
	// (KEY_MEMBER_NO 사용)
	static final String KEY_RELATION_TYPE = "relationType";

	/**
	 * 프로필 정보 테이블의 생성 SQL
	 * 
	 * TABLE_NAME : HSPProfile COLUMNS : memberNo, isOnline, isValid,
	 * nickname, exposeOnline, lastLoginDate, recentPlayedGameNo,
	 * reservedData, modifiedDate CONSTRAINT : PK, NN, UNIQUE, DEFAULT PK(KEY)
	 * : memberNo
	 */
	static final String CREATE_PROFILE_TABLE = "  CREATE TABLE "
			+ "[HSPProfile] (" + "   [memberNo] BIGINT NOT NULL "
			+ "ON CONFLICT REPLACE UNIQUE ON CONFLICT REPLACE,"
			+ "  [isOnline] BOOL DEFAULT (0)," + "  [isValid] BOOL DEFAULT (0)," + "    [nickname] VARCHAR(50),"
			+ "    [exposeOnline] BOOL DEFAULT (0)," + "    [lastLoginDate] DATETIME,"
			+ "    [recentPlayedGameNo] INTEGER," + "    [reservedData] VARCHAR(500)," + "    [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))";
	/**
	 * 상세 프로필 정보 테이블의 생성 SQL
	 * 
	 * TABLE_NAME : HSPDetailedProfile COLUMNS : memberNo, isAdmin,
	 * relationTypeFromMe, relationTypeToMe, isNicknameChanged, age, gender,
	 * todayWords, exposeAge, exposeGender, gameUserData, phoneNo, modifiedDate
	 * 
	 * CONSTRAINT : FK(memberNo-HSPProfile), PK, NN, UNIQUE, DEFAULT, ON DELETE
	 * CASCADE, ON UPDATE CASCADE
	 * 
	 * PK(KEY) : memberNo
	 * 
	 * NOTE : memberNo키를 참조키로 사용하기 때문에 상세 프로필 정보 테이블을 먼저 삭제한 후에 프로필
	 * 정보 테이블을 삭제해야 한다. 따라서 캐시 DB를 DROP할 때 이 부분을 주의해서 순서를 정해야 한다.
	 */
	static final String CREATE_DETAILED_PROFILE_TABLE = "CREATE TABLE "
			+ "[HSPDetailedProfile] (" + "   [memberNo] BIGINT NOT NULL "
			+ "ON CONFLICT FAIL UNIQUE ON CONFLICT REPLACE "
			+ "REFERENCES [HSPProfile]([memberNo]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE," + "    [isAdmin] BOOL DEFAULT (0)," + "    [relationTypeFromMe] TINYINT," + "    [relationTypeToMe] TINYINT," + "    [isNicknameChanged] BOOL," + "    [age] SMALLINT," + "    [gender] VARCHAR(2)," + "    [todayWords] NVARCHAR(50)," + "    [exposeAge] BOOL," + "    [exposeGender] BOOL," + "    [gameUserData] VARCHAR(3000)," + "    [phoneNo] VARCHAR(20)," + "    [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))";

	/**
	 * IDP 정보 테이블의 생성 SQL TABLE_NAME : HSPIdpInfo COLUMNS : memberNo, idpCode,
	 * idpId, isExpose CONSTRAINT : FK(memberNo-HSPProfile), UNIQUE, NN, ON
	 * DELETE CASCADE, ON UPDATE CASCADE
	 * 
	 * UNIQUE : memberNo, idpCode NOTE : memberNo를 참조키로 사용하기 때문에, IDP정보 테이블을
	 * 먼저 삭제한 후에 프로필 테이블을 삭제해야 한다. 따라서 캐시 DB를 DROP할 때 이 부분에 대해서 순서를 정해야 한다.
	 */
	static final String CREATE_IDP_INFO_TABLE = "CREATE TABLE "
			+ "[HSPIdpInfo] (" + "   [memberNo] BIGINT NOT NULL "
			+ "ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE,"
			+ "    [idpCode] VARCHAR(20) NOT NULL ON CONFLICT FAIL,"
			+ "    [idpId] VARCHAR(50)," + "    [isExpose] BOOL," + "    UNIQUE([memberNo], [idpCode]) ON CONFLICT REPLACE)";

	/**
	 * 최근 플레이한 게임 정보 테이블의 생성 SQL
	 * 
	 * TABLE_NAME : HSPPlayedGameNo COLUMNS : memberNo, gameNo CONSTRAINT :
	 * FK(memberNo-HSPProfile), UNIQUE, NN, ON DELETE CASCADE, ON UPDATE CASCADE
	 * 
	 * UNIQUE : memberNo, gameNo NOTE : memberNo를 참조키로 사용하기 때문에, 최근 플레이한 게임 정보
	 * 테이블을 먼저 삭제한 후에 프로필 테이블을 삭제해야 한다. 따라서 캐시 DB를 DROP할 때 이 부분에 대해서 순서를 정해야 한다.
	 */
	static final String CREATE_PLAYED_GAME_NO_TABLE = "CREATE TABLE "
			+ "[HSPPlayedGameNo] (" + "   [memberNo] BIGINT NOT NULL "
			+ "ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE,"
			+ "    [gameNo] INT NOT NULL ON CONFLICT FAIL,"
			+ "    UNIQUE([memberNo], [gameNo]) ON CONFLICT REPLACE)";

	/**
	 * 게임 정보 테이블의 생성 SQL TABLE_NAME : HSPGame COLUMNS : gameNo, gameId, name,
	 * iconURL, statusCode, adminMemberNo, redirectionURL, bundleId, customURL,
	 * marketURL, modifiedDate CONSTRAINT : PK, NN, UNIQUE PK(KEY) : gameNo
	 */
	static final String CREATE_GAME_TABLE = "CREATE TABLE "
			+ "[HSPGame] (" + "   [gameNo] INT NOT NULL "
			+ "ON CONFLICT FAIL UNIQUE ON CONFLICT REPLACE,"
			+ "    [gameId] VARCHAR(20)," + "    [name] VARCHAR(50),"
			+ "    [iconURL] VARCHAR(100)," + "    [statusCode] VARCHAR(10),"
			+ "    [adminMemberNo] BIGINT," + "    [redirectionURL] VARCHAR(100),"
			+ "    [bundleId] VARCHAR(50)," + "    [customURL] VARCHAR(100),"
			+ "    [marketURL] VARCHAR(100),"
			+ "    [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))";

	/**
	 * 게임 로그 정보 테이블의 생성 SQL TABLE_NAME : HSPGameLog COLUMNS : gameNo,
	 * memberNo, firstPlayedDate, lastPlayedDate, modifiedDate CONSTRAINT : NN, UNIQUE
	 * 
	 * UNIQUE: gameNo, memberNo
	 */
	static final String CREATE_GAME_LOG_TABLE = "CREATE TABLE "
			+ "[HSPGameLog] (" + "   [gameNo] INT NOT NULL ON CONFLICT FAIL,"
			+ "    [memberNo] BIGINT NOT NULL ON CONFLICT FAIL,"
			+ "    [firstPlayedDate] DATETIME," + "    [lastPlayedDate] DATETIME,"
			+ "    [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP),"
			+ "    UNIQUE([gameNo], [memberNo]) ON CONFLICT REPLACE)";

	/**
	 * 업적 정보 테이블의 생성 SQL TABLE_NAME : HSPAchievement COLUMNS :
	 * achievementID, gameNo, title, detail, score, achievedIconURL,
	 * unachievedIconURL, modifiedDate CONSTRAINT : FK(gameNo-HSPGame), NN, UNIQUE, ON DELETE
	 * CASCADE, ON UPDATE CASCADE
	 * 
	 * UNIQUE : gameNo, achievementID NOTE : gameNo를 참조키로 사용하기 때문에 업적 정보 테이블을
	 * 게임 정보 테이블보다 먼저 삭제한 후에 게임 정보 테이블을 삭제해야 한다. 따라서 캐시 DB를 DROP할 때 이 부분에 대해서 순서를 정해야
	 * 한다.
	 */
	static final String CREATE_ACHIEVEMENT_TABLE = "CREATE TABLE "
			+ "[HSPAchievement] (" + "   [achievementID] VARCHAR(50) NOT NULL "
			+ "ON CONFLICT FAIL, "
			+ "   [gameNo] INT NOT NULL ON CONFLICT FAIL "
			+ "REFERENCES [HSPGame]([gameNo]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE,"
			+ "    [title] VARCHAR(50),"
			+ "    [detail] VARCHAR(100),"
			+ "    [score] INT DEFAULT (0),"
			+ "    [achievedIconURL] VARCHAR(100),"
			+ "    [unachievedIconURL] VARCHAR(100),"
			+ "    [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP),    UNIQUE([achievementID], [gameNo]) ON CONFLICT REPLACE)";

	/**
	 * 업적 달성 정보 테이블의 생성 SQL TABLE_NAME : HSPAchieved COLUMNS :
	 * achievementID, gameNo, memberNo, isAchieved CONSTRAINT : FK(achievementID-HSPAchievement,
	 * gameNo-HSPGame, memberNo-HSPProfile), UNIQUE, NN, ON DELETE CASCADE, ON UPDATE
	 * CASCADE
	 * 
	 * UNIQUE : gameNo, memberNo, achievementID NOTE : achievementID, gameNo와 memberNo를 참조키로
	 * 사용하기 때문에, 업적 달성 정보 테이블과 업적 정보 테이블은 프로필 테이블과 게임 정보 테이블보다 먼저 삭제한 후에 프로필 테이블,
	 * 게임 정보 테이블을 삭제해야 한다. 따라서 캐시 DB를 DROP할 때 이 부분에 대해서 순서를 정해야 한다. (DROP TABLE 순서에서) *
	 * 순서 : 업적 달성 정보 테이블(ACHIEVED_TABLE) -> 업적 정보 테이블(ACHIEVEMENT_TABLE)-> 게임
	 * 정보 테이블(GAME_TABLE)
	 */
	static final String CREATE_ACHIEVED_TABLE = "CREATE TABLE "
			+ "[HSPAchieved] ("
			+ "   [achievementID] VARCHAR(50) NOT NULL "
			+ "ON CONFLICT FAIL REFERENCES [HSPAchievement]([achievementID]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE MATCH FULL,"
			+ "    [gameNo] INT NOT NULL ON CONFLICT FAIL "
			+ "REFERENCES [HSPGame]([gameNo]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE MATCH FULL,"
			+ "    [memberNo] BIGINT NOT NULL "
			+ "ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE MATCH FULL,"
			+ "    [isAchieved] BOOL DEFAULT (0),"
			+ "    UNIQUE([achievementID], [gameNo], [memberNo]) ON CONFLICT REPLACE)";

	/**
	 * 랭킹 정보 테이블의 생성 SQL TABLE_NAME : HSPRanking COLUMNS : factor, period,
	 * name, unit, reservedData, gameNo, repRanking, modifiedDate CONSTRAINT :
	 * NN, UNIQUE
	 * 
	 * UNIQUE: gameNo, factor, period
	 */
	static final String CREATE_RANKING_TABLE = "CREATE TABLE "
			+ "[HSPRanking] ("
			+ "   [factor] INT NOT NULL ON CONFLICT FAIL,"
			+ "    [period] TINYINT NOT NULL ON CONFLICT FAIL,"
			+ "    [name] VARCHAR(50),"
			+ "    [unit] VARCHAR(10),"
			+ "    [reservedData] VARCHAR(500),"
			+ "    [gameNo] INT NOT NULL ON CONFLICT FAIL,"
			+ "    [repRanking] BOOL DEFAULT (0),"
			+ "   [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP), "
			+ "   UNIQUE([factor], [period], [gameNo]) ON CONFLICT REPLACE)";

	/**
	 * 회원 제재 정보 테이블의 생성 SQL TABLE_NAME : HSPPunishment COLUMNS : memberNo,
	 * type, count, endDate CONSTRAINT : FK(memberNo-HSPProfile), UNIQUE, NN, ON
	 * DELETE CASCADE, ON UPDATE CASCADE
	 * 
	 * UNIQUE: memberNo, type NOTE : memberNo를 참조키로 사용하기 때문에, 회원 제재 정보
	 * 테이블을 먼저 삭제한 후에 프로필 테이블을 삭제해야 한다. 따라서 캐시 DB를 DROP할 때 이 부분에 대해서 순서를 정해야 한다.
	 */
	static final String CREATE_PUNISHMENT_TABLE = "CREATE TABLE "
			+ "[HSPPunishment] (" + "   [memberNo] BIGINT NOT NULL "
			+ "ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) "
			+ "ON DELETE CASCADE ON UPDATE CASCADE,"
			+ "    [type] VARCHAR(20) NOT NULL ON CONFLICT FAIL,"
			+ "    [count] SMALLINT," + "    [endDate] DATETIME,"
			+ "    UNIQUE([memberNo], [type]) ON CONFLICT REPLACE)";

	/**
	 * 소셜 정보 테이블의 생성 SQL TABLE_NAME : HSPSocial COLUMNS : memberNo,
	 * relationType, modifiedDate CONSTRAINT : NN, UNIQUE
	 * 
	 * UNIQUE : memberNo
	 */
	static final String CREATE_SOCIAL_TABLE = "CREATE TABLE "
			+ "[HSPSocial] (" + "   [memberNo] BIGINT NOT NULL "
			+ "ON CONFLICT FAIL UNIQUE ON CONFLICT REPLACE,"
			+ "    [relationType] TINYINT NOT NULL ON CONFLICT FAIL,"
			+ "    [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))";

	/**
	 * These statements impose no order and have no IF EXISTS, so dropping a table that is not
	 * there fails. Drop HSPAchieved, then HSPAchievement, then the other tables that reference
	 * HSPProfile or HSPGame, and drop HSPProfile and HSPGame last.
	 */
	static final String DROP_PROFILE_TABLE = "DROP TABLE HSPProfile";
	static final String DROP_DETAILED_PROFILE_TABLE = "DROP TABLE HSPDetailedProfile";
	static final String DROP_IDP_INFO_TABLE = "DROP TABLE HSPIdpInfo";
	static final String DROP_PLAYED_GAME_NO_TABLE = "DROP TABLE HSPPlayedGameNo";
	static final String DROP_GAME_TABLE = "DROP TABLE HSPGame";
	/**
	 * HSPGameLog declares no foreign key. It can be dropped at any point in the sequence, and
	 * deleting a profile or game does not remove its rows.
	 */
	static final String DROP_GAME_LOG_TABLE = "DROP TABLE HSPGameLog";
	static final String DROP_ACHIEVEMENT_TABLE = "DROP TABLE HSPAchievement";
	static final String DROP_ACHIEVED_TABLE = "DROP TABLE HSPAchieved";
	/**
	 * HSPRanking has no foreign key either, so its rows stay when the game row they name is
	 * removed.
	 */
	static final String DROP_RANKING_TABLE = "DROP TABLE HSPRanking";
	static final String DROP_PUNISHMENT_TABLE = "DROP TABLE HSPPunishment";
	/**
	 * HSPSocial has no foreign key to HSPProfile, so its rows outlive a deleted profile.
	 */
	static final String DROP_SOCIAL_TABLE = "DROP TABLE HSPSocial";

	/********************************************************************/

}
