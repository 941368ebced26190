/*
 * Holds the shared SQLite helper for a local cache of profiles, games, rankings and achievements,
 * along with the checks that decide whether cached rows may be used. The cache lifetime comes from
 * LncInfoManager.getCacheTTLTime(), which useCache and useCacheData read on each call.
 * checkMemberNoCanged uses that lifetime before comparing the stored member number with the
 * current one on a pool thread. When the number differs, truncateAllTables clears the in-memory
 * profile and empties every table through the per-table cache singletons. getDbHelper, dbClose and
 * truncateAllTables synchronize on the class, so they never run at the same time.
 */
package com.ixrorio.hsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.PreferenceUtil;

/**
 * Static-only holder; the private constructor prevents instances.
 */
final class HSPCacheManager {

	private static final String TAG = "HSPCacheManager";
	/**
	 * Single helper for the process, created lazily by getDbHelper under the class lock.
	 */
	private static SQLiteOpenHelper sDbHelper = null;
	
	private HSPCacheManager() {
	}
	
	/**
	 * Returns null for a null context without creating anything. The first non-null context builds
	 * the helper, and later calls return that same instance and ignore their argument.
	 */
	static final synchronized SQLiteOpenHelper getDbHelper(Context context) {
		if(context == null) {
			Log.d(TAG, "DatabaseHelper context is null");
			return null;
		}
		else if(sDbHelper == null) {
			Log.d(TAG, "DatabaseHelper create!!");
			sDbHelper = new DatabaseHelper(context);
		}
		return sDbHelper;
	}
	
	/**
	 * Any nonzero TTL counts as cache enabled, including -1 and other negatives; only 0 turns it
	 * off.
	 */
	static final boolean useCache() {
		int cacheTTLTimeSec = LncInfoManager.getCacheTTLTime();
		return cacheTTLTimeSec != 0;
	}
	
	/**
	 * Decides whether a row saved at date (epoch millis) is still fresh. A TTL of 0 means never
	 * and -1 means always. Otherwise the age is truncated to whole seconds and must be strictly
	 * below the TTL. Example: with a TTL of 60, a row 59,900 ms old has age 59 and is used, while
	 * at 60,000 ms the age is 60 and it is not. A negative TTL other than -1 never passes, and a
	 * future date gives a negative age that passes any positive TTL.
	 */
	static final boolean useCacheData(long date) {
		boolean useCache = false;
		int cacheTTLTimeSec = LncInfoManager.getCacheTTLTime();
		Log.d(TAG, "cacheTTLTimeSec :: " + cacheTTLTimeSec); // DEBUG
		if( cacheTTLTimeSec != 0 ) {
			if ( cacheTTLTimeSec == -1 )
				useCache = true;
			else {
				long now = System.currentTimeMillis();
				long resultTime = (now - date);
				long resultTimeSec = (resultTime / 1000); // sec 
				if( cacheTTLTimeSec > resultTimeSec )
					useCache = true;
			}
		}
		return useCache;
	}
	
	/**
	 * Maps a stored int back to a relation type; any value that matches no constant falls back to
	 * NONE, so this never returns null.
	 */
	static final HSPDetailedProfile.HSPRelationType getRelationType(int relationType) {
		HSPDetailedProfile.HSPRelationType type = HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_NONE;
		if( relationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_NONE.getValue() )
			type = HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_NONE;
		else if( relationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW.getValue() )
			type = HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW;
		else if( relationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK.getValue() )
			type = HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK;
		else {
			type = HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_NONE;
		}
		return type;
	}
	
	/**
	 * Period values that match no constant fall back to DAILY rather than null.
	 */
	static final HSPRanking.HSPRankingPeriod getRankingPeriod(int period) {
		HSPRanking.HSPRankingPeriod type = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		if( period == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL.getValue() )
			type = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL;
		else if( period == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY.getValue() )
			type = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY;
		else if( period == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY.getValue() )
			type = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY;
		else if( period == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY.getValue() )
			type = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		else {
			type = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		}
		return type;
	}
	
	/**
	 * Compares case-insensitively against each constant's getValue() and returns null when nothing
	 * matches, including for a null argument, so callers must check the result.
	 */
	static final HSPDetailedProfile.HSPPunishmentType getPunishmentType(String punishType) {
		HSPDetailedProfile.HSPPunishmentType type = null;
		if( HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS.getValue().equalsIgnoreCase(punishType) )
			type = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS;
		else if( HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE.getValue().equalsIgnoreCase(punishType) )
			type = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE;
		return type;
	}
	
	/**
	 * Matches on getName() rather than getValue(), ignoring case; null or unknown codes give null.
	 */
	static final HSPDetailedProfile.HSPIDPCode getIdpCode(String code) {
		HSPDetailedProfile.HSPIDPCode idpCode = null;
		if( HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY.getName().equalsIgnoreCase(code) )
			idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
		else if( HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER.getName().equalsIgnoreCase(code) )
			idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
		else if( HSPDetailedProfile.HSPIDPCode.HSP_IDP_FACEBOOK.getName().equalsIgnoreCase(code) )
			idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_FACEBOOK;
		return idpCode;
	}
	
	/**
	 * In-memory databases are left open, because closing one discards its data; null and already
	 * closed handles are ignored.
	 */
	static final synchronized void dbClose(SQLiteDatabase db) {
		if(db != null && db.isOpen() && !db.getPath().equals(":memory:") ) {
			Log.d(TAG, "DB Close!! " + db.getPath() + ":" + db.getVersion()); // DEBUG
			db.close();
		}
	}
	
	/**
	 * Opens the file named by CacheInfo.CACHE_DB_NAME. The framework calls onCreate on first open
	 * and onUpgrade when CacheInfo.CACHE_DB_VERSION exceeds the stored version.
	 */
	private static final class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, CacheInfo.CACHE_DB_NAME, null, CacheInfo.CACHE_DB_VERSION);
		}        

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "Table Create");
			// Unique keys use ON CONFLICT REPLACE, so inserting a row whose key already exists
			// overwrites the old row. modifiedDate defaults to CURRENT_TIMESTAMP, which SQLite
			// stores as UTC text.
			db.execSQL(
					" " +
			" CREATE TABLE [HSPProfile] ( " +
			  " [memberNo] BIGINT NOT NULL ON CONFLICT REPLACE UNIQUE ON CONFLICT REPLACE, " +
			  " [isOnline] BOOL DEFAULT (0), " +
			  " [isValid] BOOL DEFAULT (0), " +  
			  "	 [nickname] VARCHAR(50), " +  
			  "	 [exposeOnline] BOOL DEFAULT (0), " +  
			  "	 [lastLoginDate] DATETIME, " +  
			  "	 [recentPlayedGameNo] INTEGER, " +  
			  "	 [reservedData] VARCHAR(500), " +
			  "	 [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))");
			
			// One detailed row per member, linked to HSPProfile by memberNo; the relation columns
			// hold the ints read back by getRelationType.
			db.execSQL(
					"CREATE TABLE [HSPDetailedProfile] ( " +
			  " [memberNo] BIGINT NOT NULL ON CONFLICT FAIL UNIQUE ON CONFLICT REPLACE REFERENCES [HSPProfile]([memberNo]) ON DELETE CASCADE ON UPDATE CASCADE, " +  
			  "	 [isAdmin] BOOL DEFAULT (0), " +  
			  "	 [relationTypeFromMe] TINYINT, " +  
			  "	 [relationTypeToMe] TINYINT, " +  
			  "	 [isNicknameChanged] BOOL, " +  
			  "	 [age] SMALLINT, " +  
			  "	 [gender] VARCHAR(2), " +  
			  "	 [todayWords] NVARCHAR(50), " +  
			  "	 [exposeAge] BOOL, " +  
			  "	 [exposeGender] BOOL, " +  
			  "	 [gameUserData] VARCHAR(3000), " +  
			  "	 [phoneNo] VARCHAR(20), " +  
			  "	 [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))" );
			
			// One row per member and game pair; repeating a pair replaces the row rather than
			// duplicating it.
			db.execSQL(
					"CREATE TABLE [HSPPlayedGameNo] ( " +
			  " [memberNo] BIGINT NOT NULL ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) ON DELETE CASCADE ON UPDATE CASCADE, " +  
			  "	 [gameNo] INT NOT NULL ON CONFLICT FAIL, " +  
			  " UNIQUE([memberNo], [gameNo]) ON CONFLICT REPLACE)" );
			
			// idpCode holds the text that getIdpCode matches, with one row per member and
			// provider.
			db.execSQL(
					"CREATE TABLE [HSPIdpInfo] ( " +
			  " [memberNo] BIGINT NOT NULL ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) ON DELETE CASCADE ON UPDATE CASCADE, " +  
			  "	 [idpCode] VARCHAR(20) NOT NULL ON CONFLICT FAIL," +  
			  "	 [idpId] VARCHAR(50)," +
			  "	 [isExpose] BOOL, " +  
			  " UNIQUE([memberNo], [idpCode]) ON CONFLICT REPLACE)"); 
			
			// type holds the text that getPunishmentType matches, with one row per member and
			// punishment type.
			db.execSQL(
					"CREATE TABLE [HSPPunishment] ( " +
			  " [memberNo] BIGINT NOT NULL ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) ON DELETE CASCADE ON UPDATE CASCADE, " +  
			  "	 [type] VARCHAR(20) NOT NULL ON CONFLICT FAIL, " +  
			  "	 [count] SMALLINT, " +  
			  "	 [endDate] DATETIME, " +  
			  "	 UNIQUE([memberNo], [type]) ON CONFLICT REPLACE)"); 

			db.execSQL(
					"CREATE TABLE [HSPGame] ( " +
			  " [gameNo] INT NOT NULL ON CONFLICT FAIL UNIQUE ON CONFLICT REPLACE, " +  
			  "	 [gameId] VARCHAR(20), " +  
			  "	 [name] VARCHAR(50), " +  
			  "	 [iconURL] VARCHAR(100), " +  
			  "	 [statusCode] VARCHAR(10), " +  
			  "	 [adminMemberNo] BIGINT, " +  
			  "	 [redirectionURL] VARCHAR(100), " +
			  "	 [bundleId] VARCHAR(50), " +
			  "	 [customURL] VARCHAR(100), " +
			  "	 [marketURL] VARCHAR(100), " +
			  "	 [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))"); 
			
			// This table has no foreign keys, so log rows can exist for games or members that are
			// absent from HSPGame or HSPProfile.
			db.execSQL(
					"CREATE TABLE [HSPGameLog] ( " +
			  " [gameNo] INT NOT NULL ON CONFLICT FAIL, " +  
			  "	 [memberNo] BIGINT NOT NULL ON CONFLICT FAIL, " +  
			  "	 [firstPlayedDate] DATETIME, " +  
			  "	 [lastPlayedDate] DATETIME, " +  
			  "	 [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP), " +  
			  " UNIQUE([gameNo], [memberNo]) ON CONFLICT REPLACE)"); 
			
			// period holds the int read back by getRankingPeriod; a ranking is unique per factor,
			// period and game.
			db.execSQL(
					"CREATE TABLE [HSPRanking] ( " +
			  " [factor] INT NOT NULL ON CONFLICT FAIL, " +  
			  "	 [period] TINYINT NOT NULL ON CONFLICT FAIL, " +  
			  "	 [name] VARCHAR(50), " +  
			  "	 [unit] VARCHAR(10), " +  
			  "	 [reservedData] VARCHAR(500), " +  
			  " [gameNo] INT NOT NULL ON CONFLICT FAIL, " + 
			  "	 [repRanking] BOOL DEFAULT (0), " +
			  "	 [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP), " +  
			  " UNIQUE([factor], [period], [gameNo]) ON CONFLICT REPLACE)"); 
			
			// An achievement ID is unique only within a game, so the same ID may appear under
			// several gameNo values.
			db.execSQL(
					"CREATE TABLE [HSPAchievement] ( " +
			  " [achievementID] VARCHAR(50) NOT NULL ON CONFLICT FAIL, " +  
			  "	 [gameNo] INT NOT NULL ON CONFLICT FAIL REFERENCES [HSPGame]([gameNo]) ON DELETE CASCADE ON UPDATE CASCADE, " +  
			  "	 [title] VARCHAR(50), " +  
			  "	 [detail] VARCHAR(100), " +  
			  "	 [score] INT DEFAULT (0), " +  
			  "	 [achievedIconURL] VARCHAR(100), " +  
			  "	 [unachievedIconURL] VARCHAR(100), " +
			  "	 [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP), " +  
			  " UNIQUE([achievementID], [gameNo]) ON CONFLICT REPLACE)"); 
			
			// One row per achievement, game and member, referencing three parent tables.
			db.execSQL(
					"CREATE TABLE [HSPAchieved] ( " +
			  " [achievementID] VARCHAR(50) NOT NULL ON CONFLICT FAIL REFERENCES [HSPAchievement]([achievementID]) ON DELETE CASCADE ON UPDATE CASCADE MATCH FULL, " +  
			  "	 [gameNo] INT NOT NULL ON CONFLICT FAIL REFERENCES [HSPGame]([gameNo]) ON DELETE CASCADE ON UPDATE CASCADE MATCH FULL, " +  
			  "	 [memberNo] BIGINT NOT NULL ON CONFLICT FAIL REFERENCES [HSPProfile]([memberNo]) ON DELETE CASCADE ON UPDATE CASCADE MATCH FULL, " +  
			  "	 [isAchieved] BOOL DEFAULT (0), " +
			  " UNIQUE([achievementID], [gameNo], [memberNo]) ON CONFLICT REPLACE)"); 

			// Keyed by memberNo alone, so each member has at most one relation row.
			db.execSQL(
					"CREATE TABLE [HSPSocial] ( " +
			  " [memberNo] BIGINT NOT NULL ON CONFLICT FAIL UNIQUE ON CONFLICT REPLACE, " +  
			  "	 [relationType] TINYINT NOT NULL ON CONFLICT FAIL, " +  
			  "	 [modifiedDate] DATETIME DEFAULT (CURRENT_TIMESTAMP))"); 
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops all eleven tables and recreates them, so cached data is
			// discarded rather than migrated. Referencing tables are dropped before the tables
			// they reference.
			Log.d(TAG, "Upgrading db from version" + oldVersion + " to" + newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE HSPSocial");
			db.execSQL("DROP TABLE HSPAchieved");
			db.execSQL("DROP TABLE HSPAchievement");
			db.execSQL("DROP TABLE HSPRanking");
			db.execSQL("DROP TABLE HSPGameLog");
			db.execSQL("DROP TABLE HSPGame");
			db.execSQL("DROP TABLE HSPPunishment");
			db.execSQL("DROP TABLE HSPIdpInfo");
			db.execSQL("DROP TABLE HSPPlayedGameNo");
			db.execSQL("DROP TABLE HSPDetailedProfile");
			db.execSQL("DROP TABLE HSPProfile");
			onCreate(db);
		}
	}
	
	// 데이터 전체를 삭제하는 함수 (반드시 Table Create가 이루어져야 한다.)
	static final synchronized void truncateAllTables() {
		// my profile
		HSPMyProfile.getInstance().clearInstance();

		// Each table is emptied through its cache singleton in the same order that onUpgrade drops
		// them. HSPProfile goes last because several tables reference its memberNo.
		HSPSocialCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPAchievedCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPAchievementCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPRankingCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPGameLogCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPGameCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPPunishmentCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPIdpInfoCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPPlayedGameNoCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPDetailedProfileCache.getInstance(ResourceUtil.getContext()).deleteAll();
		HSPProfileCache.getInstance(ResourceUtil.getContext()).deleteAll();
	}

	// Cached 하기 전에 memberNo가 캐쉬 시작때부터 고정되어 있는지 체크하는 함수
	static final void checkMemberNoCanged() {
		// At the current time the age is zero, so this passes when the TTL is -1 or positive, and
		// fails for 0 or other negatives.
		boolean useCache = useCacheData(System.currentTimeMillis());
		if( useCache ) {
			// The preference read and any truncation run on the pool thread, so this method
			// returns before the check finishes.
			HSPThreadPoolManager.execute(new Runnable() {
				@Override
				public void run() {
					try {
						SharedPreferences pref = PreferenceUtil.getPreferences();
						String memberNoKey = "memberNo";
						// A value of 0 means no member number has been stored yet.
						long memberSaved = pref.getLong(memberNoKey, 0L);
						long memberCurrent = HSPCore.getInstance().getMemberNo();
						// The new number is committed before truncation, so the next check with
						// the same member skips truncation even if this one threw.
						if( memberSaved != memberCurrent ) {
							Log.d(TAG, "All tables truncate!!!");
							SharedPreferences.Editor editor = pref.edit();
							if( editor != null ) {
								editor.putLong(memberNoKey, HSPCore.getInstance().getMemberNo());
								editor.commit();
							}
							// On the first run only the number is recorded. Tables are cleared
							// only when a previously stored nonzero number differs from the
							// current one.
							if( memberSaved != 0L )
								HSPCacheManager.truncateAllTables();
						}
					} catch(Exception e) {
						// Any exception is logged and dropped; the caller is never told.
						Log.e(TAG, e.toString(), e);
					}
				}
			});
		}
	}

}
