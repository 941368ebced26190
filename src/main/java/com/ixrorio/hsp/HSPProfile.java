/*
 * Loads member profiles and related data from the mashup server, cutting round trips with local
 * cache tables when HSPCacheManager.useCacheData allows it. Static methods take lists of member
 * numbers and return lists, maps or URLs through callback interfaces. Instance methods act on a
 * profile that loadProfiles has already filled, using its member number and reserved data.
 * loadDetailedProfile sends two requests at once and joins their answers in
 * LoadDetailedProfileHandler, which builds an HSPDetailedProfile, writes it and its sub-tables to
 * the caches, and stores it in mDetailedProfile. Callbacks get either a success result or the
 * first failing result or mashup status.
 */
package com.ixrorio.hsp;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixrorio.hsp.HSPDetailedProfile.HSPGender;
import com.ixrorio.hsp.HSPDetailedProfile.HSPIDPCode;
import com.ixrorio.hsp.HSPDetailedProfile.HSPIDPInfo;
import com.ixrorio.hsp.HSPDetailedProfile.HSPPunishmentInfo;
import com.ixrorio.hsp.HSPDetailedProfile.HSPPunishmentType;
import com.ixrorio.hsp.HSPDetailedProfile.HSPRelationType;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.server.HSPImageService;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.EncryptUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetBothRelation;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetCurrentGameNo;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetPhotoUrlList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetProfileDetail;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetProfileOnlineList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetBothRelation;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetCurrentGameNo;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetPhotoUrlList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetProfileDetail;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetProfileOnlineList;
import com.ixrorio.hsp.xdr.hsp13.response.IdpInfo;
import com.ixrorio.hsp.xdr.hsp13.response.ProfileOnline;
import com.ixrorio.hsp.xdr.hsp13.response.PunishInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class HSPProfile {

	private final static String TAG = "HSPProfile";

	/**
	 * Keys read from a JSON object, either mReserved or a value in a photo URL map; the thumbnail
	 * key is used when isThumbnail is true, the other key otherwise.
	 */
	private final static String RESERVED_PHOTO_URL_KEY = "pho";
	private final static String RESERVED_THUMBNAIL_PHOTO_URL_KEY = "thm";

	protected long mMemberNo;
	/**
	 * Raw online flag from the server; isOnline hides it unless mExposeOnline is set or this
	 * profile is the signed-in member.
	 */
	protected boolean mIsOnline;
	/**
	 * False only when the server's validCode equals "D"; any other code, including null, counts as
	 * valid.
	 */
	protected boolean mIsValid;
	protected String mNickname;
	protected boolean mExposeOnline;
	protected Date mLastLoginDate;
	protected int mRecentPlayedGameNo;
	/**
	 * Server-supplied text; when HSPServiceDomain.isLineGame() is true, getProfileImageURL parses
	 * it as a JSON object holding the photo and thumbnail URLs.
	 */
	protected String mReserved; 

	/**
	 * Null until loadDetailedProfile either finds a cached copy or joins both server answers; it
	 * is assigned before the callback is posted.
	 */
	protected HSPDetailedProfile mDetailedProfile;

	/**
	 * Instances here are created by loadProfiles, which writes the fields directly from each
	 * server response item.
	 */
	protected HSPProfile() {

	}

	public interface HSPDownloadProfileImageCB {
		void onProfileImageDownload(Bitmap image, HSPResult result);
	}

	public final long getMemberNo() {
		return mMemberNo;
	}

	/**
	 * Example: with mExposeOnline false, member 42 reads as offline to everyone except when
	 * HSPCore's signed-in member number is also 42.
	 */
	public final boolean isOnline() {
		if (mExposeOnline || HSPCore.getInstance().getMemberNo() == mMemberNo)
			return mIsOnline;
		else
			return false;
	}

	public final String getNickname() {
		return mNickname;
	}

	public final boolean isValid() {
		return mIsValid;
	}

	public final boolean isOnlineExposed() {
		return mExposeOnline;
	}

	public final Date getLastLoginDate() {
		return mLastLoginDate;
	}

	public final int getRecentPlayedGameNo() {
		return mRecentPlayedGameNo;
	}

	public final String getReserved() {
		return mReserved;
	}

	public final HSPDetailedProfile getDetailedProfile() {

		return mDetailedProfile;
	}

	/**
	 * Picks the URL from the reserved JSON when isLineGame() is true, or asks HSPImageService to
	 * build one from the member number otherwise.
	 */
	public final String getProfileImageURL(boolean isThumbnail) {

		String profileImageUrl = null;
		Log.i(TAG, "getProfileImageURL(isThumbnail=" + isThumbnail + ")");

		if(HSPServiceDomain.isLineGame()){

			// A null or empty reserved string skips parsing and leaves the result null.
			if(TextUtils.isEmpty(mReserved) == false){

				Object obj = JSONValue.parse(mReserved);

				// If the text does not parse to a JSON object, or the chosen key is absent, the
				// result stays null.
				if(obj instanceof JSONObject){

					if(isThumbnail)
						profileImageUrl = (String)((JSONObject)obj).get(RESERVED_THUMBNAIL_PHOTO_URL_KEY);

					else
						profileImageUrl = (String)((JSONObject)obj).get(RESERVED_PHOTO_URL_KEY);
				}
			}			
		}
		else{

			profileImageUrl = HSPImageService.getUserPhotoUrl(mMemberNo, 1, isThumbnail);
		}

		return profileImageUrl;
	}	
	/**    
	 * To get the photo service url of the member's profile image; null for LINE games   
	 */
	public final static String getProfileImageURL(long memberNo, boolean isThumbnail) {

		Log.i(TAG, "getProfileImageURL(memberNo=" + memberNo + ",isThumbnail=" + isThumbnail + ")");

		String profileImageUrl = null;
		// No URL can be built from a member number alone here, because in that mode the URLs live
		// only in each profile's reserved data.
		if (!HSPServiceDomain.isLineGame())
			profileImageUrl = HSPImageService.getUserPhotoUrl(memberNo, 1, isThumbnail);

		return profileImageUrl;
	}

	public interface HSPRequestProileImageUrlsCB {
		void onProfileImageUrlsReceive(List<String> urls, HSPResult result);
	}

	/**   
	 * To get the profile image urls from the mashup server
	 */
	public final static void requestProfileImageUrls(List<Long> targetMemNoList, boolean isThumbnail, final HSPRequestProileImageUrlsCB callback) {

		Log.i(TAG, "requestProfileImageUrls(memberNos=" + targetMemNoList + ")");

		// Checks the transport result, then the mashup header status, then turns each member's
		// stored JSON into one URL; each failure is reported with a null list.
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {
						AnsGetPhotoUrlList ansMsg = new AnsGetPhotoUrlList();
						MashupMessageUtil.load(ansMsg, resData);

						if (ansMsg.header.status == 0) {

							List<String> profileImageUrlList = new ArrayList<String>();
							String urlValue = null;

							// The output follows the server's memberNoList order, not the request
							// order. Example: list [10, 20] with both entries holding JSON objects
							// and isThumbnail true gives [thumb of 10, thumb of 20]. An object
							// that lacks the key adds a null entry.
							for (Object memberNoItem : ansMsg.memberNoList) {
								Long memberNo = (Long) memberNoItem;

								urlValue = (String) ansMsg.photoUrlMap.get(memberNo);
								// A member missing from photoUrlMap gets a null obj here, which
								// falls to the parsing-error branch.
								Object obj = urlValue == null ? null : JSONValue.parse(urlValue);

								if(obj instanceof JSONObject){

									if(isThumbnail)
										profileImageUrlList.add((String) ((JSONObject)obj).get(RESERVED_THUMBNAIL_PHOTO_URL_KEY));

									else
										profileImageUrlList.add((String) ((JSONObject)obj).get(RESERVED_PHOTO_URL_KEY));
									
								}else{

									// One unparsable or missing entry aborts the whole call: the
									// caller gets no partial list, only a JSON parsing error.
									callback.onProfileImageUrlsReceive(null, HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_JSON_PARSING));
									return;
								}								
							}

							callback.onProfileImageUrlsReceive(profileImageUrlList, result);
						} else {
							callback.onProfileImageUrlsReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
						}
					} else {
						callback.onProfileImageUrlsReceive(null, result);
					}
				}
			}
		};

		ReqGetPhotoUrlList reqMsg = new ReqGetPhotoUrlList();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// The list is copied into the request as given; duplicates and empty lists are sent
		// unchanged.
		reqMsg.memberNoList.addAll(targetMemNoList);

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	public interface HSPLoadProfilesCB {
		void onProfilesLoad(List<HSPProfile> profileList, HSPResult result);
	}

	/**   
	 * To request getting the profile from server
	 */	
	public final static void loadProfiles(List<Long> targetMemNoList, final HSPLoadProfilesCB callback) {

		Log.i(TAG, "loadProfiles(memberNos=" + targetMemNoList + ")");

		// Decided once per call, so the request path and the response handler agree on whether the
		// cache is used.
		boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
		final HSPProfileCache profileCacheDB = HSPProfileCache.getInstance(ResourceUtil.getContext());

		// Shared by both request paths; turns each ProfileOnline item into an HSPProfile and, with
		// caching on, writes the batch to the cache.
		HSPResHandler resHandlerGetProfileOnlineList = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {

						AnsGetProfileOnlineList ansMsg = new AnsGetProfileOnlineList();
						MashupMessageUtil.load(ansMsg, resData);
						final List<HSPProfile> resultList = new ArrayList<HSPProfile>();

						// A nonzero mashup status becomes a "MASHUP" result and the list is
						// dropped.
						if (ansMsg.header.status == 0) {							

							for (Object memberNoItem : ansMsg.memberNoList) {
								Long memberNo = (Long) memberNoItem;

								ProfileOnline profileItem = (ProfileOnline) ansMsg.profileMap.get(memberNo);
								HSPProfile profile = new HSPProfile();

								// Members missing from profileMap are skipped, so the list can be
								// shorter than memberNoList; the log line still prints that
								// skipped profile with default field values.
								if (profileItem != null) {
									profile.mMemberNo = profileItem.memberNo;
									profile.mIsOnline = profileItem.online;
									profile.mIsValid = !"D".equals(profileItem.validCode);
									profile.mNickname = profileItem.nickname;
									profile.mExposeOnline = profileItem.exposeOnline;
									// The login time arrives as text and is converted by
									// CalendarUtil.convertString14ToDate.
									profile.mLastLoginDate = CalendarUtil.convertString14ToDate(profileItem.lastLoginTime);
									profile.mRecentPlayedGameNo = profileItem.recentlyPlayedGameNo;
									profile.mReserved = profileItem.reserved;	

									resultList.add(profile);
								}
								
								Log.d(TAG, "GetProfileOnline: " + profile.mMemberNo + " = " + profile.mReserved);
							}

							// After a good insert the list is rebuilt from the cache for every
							// target member, which puts back the profiles served from cache that
							// were left out of the request. If caching is off, the response was
							// empty or the insert failed, only the profiles in this response are
							// returned.
							if (useCache && ansMsg.memberNoList.size() > 0 && profileCacheDB.insert(resultList)) {
								resultList.clear();
								resultList.addAll(profileCacheDB.selectProfiles(targetMemNoList));
							}
							callback.onProfilesLoad(resultList, result);
						} else {
							callback.onProfilesLoad(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
						}
					} else {
						callback.onProfilesLoad(null, result);
					}
				}
			}
		};

		// Only members missing from the cache are requested. Example: targets [1, 2, 3] with 1 and
		// 3 cached sends a request for [2] alone.
		if (useCache) {
			final List<HSPProfile> resultList = new ArrayList<HSPProfile>();
			List<HSPProfile> cachedProfileList = profileCacheDB.selectProfiles(targetMemNoList);
			List<Long> requestMemberNoList = new ArrayList<Long>();
			requestMemberNoList.addAll(targetMemNoList);

			if (cachedProfileList != null) {
				for (HSPProfile profile : cachedProfileList) {
					Log.i(TAG, "cache DB exist memberNo:" + profile.mMemberNo);
					// Long.valueOf makes this call remove(Object); passing a primitive long would
					// not compile, and an int would remove by index instead.
					requestMemberNoList.remove(Long.valueOf(profile.mMemberNo));
				}

				resultList.addAll(cachedProfileList);
			}

			// When every target was cached no request is sent; the cached list goes back with a
			// success result, posted through UiThreadUtil.runOnUiThread.
			if (requestMemberNoList.isEmpty()) {
				Log.i(TAG, "All DB cache!!");
				UiThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onProfilesLoad(resultList, HSPResult.getSuccessResult("HSPSERVICE"));
					}
				});
			} else {
				ReqGetProfileOnlineList reqMsg = new ReqGetProfileOnlineList();
				MashupMessageUtil.makeHeader(reqMsg.header);
				// The signed-in member is sent as the requester alongside the targets.
				reqMsg.requesterMemberNo = HSPCore.getInstance().getMemberNo();
				reqMsg.memberNoList.addAll(requestMemberNoList);

				MashupMessageUtil.request(reqMsg, resHandlerGetProfileOnlineList);
			}

		} else {
			// With the cache off, every target member is requested.
			ReqGetProfileOnlineList reqMsg = new ReqGetProfileOnlineList();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.requesterMemberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.memberNoList.addAll(targetMemNoList);

			MashupMessageUtil.request(reqMsg, resHandlerGetProfileOnlineList);
		}
	}

	/**   
	 * To download image from the url
	 */	
	public final void downloadProfileImage(boolean isThumbnail, final HSPDownloadProfileImageCB callback) {

		Log.i(TAG, "downloadProfileImage(isThumbnail=" + isThumbnail + ")");

		// Treats HTTP 304 and 404 as success with a null bitmap, so only other failures carry the
		// photo service error code.
		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, int statusCode, Object param) {
				if (callback != null) {

					if (result.isSuccess()) {
						// On success the handler's param carries the decoded Bitmap.
						callback.onProfileImageDownload((Bitmap) param, result);
					} else {
						Log.i(TAG, "statusCode " + statusCode);

						if (statusCode == 304) {
							callback.onProfileImageDownload(null, HSPResult.getSuccessResult("PHOTOSERVICE"));
						} else if (statusCode == 404) {
							callback.onProfileImageDownload(null, HSPResult.getSuccessResult("PHOTOSERVICE"));
						} else {
							callback.onProfileImageDownload(null, HSPResult.getResult("PHOTOSERVICE", result.getCode()));
						}
					}
				}
			}
		};

		// The URL comes from the instance method, so in isLineGame() mode it can be null when the
		// reserved data lacks it.
		String profileImageUrl = getProfileImageURL(isThumbnail);

		Log.d(TAG, "profileImageUrl: " + profileImageUrl);		

		HSPImageService.downloadImage(profileImageUrl, resHandler);
	}


	public interface HSPQueryCurrentGameNosCB {
		void onCurrentGameNosReceive(Map<Long, Integer> gameNoMap, HSPResult result);
	}

	/**    
	 * To request the currently game no to the server    
	 */
	public final static void queryCurrentGameNos(List<Long> memberNoList, final HSPQueryCurrentGameNosCB callback)
	{		
		Log.i(TAG, "queryCurrentGameNos(memberNos=" + memberNoList + ")");

		// Returns the server's member-to-game-number map and, with caching on, marks cached
		// profiles whose game number is positive.
		HSPResHandler resHandlerGetCurrentGameNo = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {

						AnsGetCurrentGameNo ansMsg = new AnsGetCurrentGameNo();
						MashupMessageUtil.load(ansMsg, resData);

						if (ansMsg.header.status == 0) {

							// Cache use is checked again when the answer arrives, not when the
							// request is sent.
							if (HSPCacheManager.useCacheData(System.currentTimeMillis())) {

								Map<Long, Integer> currentGameNoMap = ansMsg.currentGameNoMap;

								for (long memberNo : memberNoList) {

									// Only members from the caller's list with a game number above
									// zero are updated; members missing from the map or with 0 are
									// left alone. An update failure is only logged and does not
									// change the result.
									if (currentGameNoMap.get(memberNo) != null && currentGameNoMap.get(memberNo) > 0 && !HSPProfileCache.getInstance(ResourceUtil.getContext()).update(memberNo, true)) {
										Log.d(TAG, "queryCurrentGameNos update fail: " + memberNo);
									}
								}
							}

							// The callback gets the server's map even when some cache updates
							// failed.
							callback.onCurrentGameNosReceive(ansMsg.currentGameNoMap, result);

						} else {
							callback.onCurrentGameNosReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
						}
					} else {
						callback.onCurrentGameNosReceive(null, result);
					}
				}
			}
		};

		ReqGetCurrentGameNo reqMsg = new ReqGetCurrentGameNo();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNoList.addAll(memberNoList);

		MashupMessageUtil.request(reqMsg, resHandlerGetCurrentGameNo);
	}


	/**
	 * Receives the detailed profile, or null with the failing result.
	 */
	public interface HSPLoadDetailedProfileCB {
		void onDetailedProfileLoad(HSPDetailedProfile detailedProfile, HSPResult result);
	}	

	/**   
	 * To request a detail profile data to the mashup server
	 */
	public final void loadDetailedProfile(final HSPLoadDetailedProfileCB callback) {

		Log.i(TAG, "loadDetailedProfile");

		// The cache path needs only the detailed-profile row; the punishment, IDP and played-game
		// tables are optional extras.
		boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());

		if (useCache) {
			final HSPPunishmentCache punishmentCacheDB = HSPPunishmentCache.getInstance(ResourceUtil.getContext());
			final HSPIdpInfoCache idpInfoCacheBD = HSPIdpInfoCache.getInstance(ResourceUtil.getContext());
			final HSPPlayedGameNoCache playedGameNoCacheDB = HSPPlayedGameNoCache.getInstance(ResourceUtil.getContext());
			final HSPDetailedProfileCache detailedProfileCacheDB = HSPDetailedProfileCache.getInstance(ResourceUtil.getContext());

			// A missing row sends both server requests, exactly as with the cache disabled.
			final HSPDetailedProfile cachedDetailedProfile = detailedProfileCacheDB.select(mMemberNo);

			if (cachedDetailedProfile != null) {
				Log.i(TAG, "All DB cache!!");

				// Each sub-table replaces the matching field only when it returns a non-null
				// value; otherwise the row's own value stays.
				Map<HSPPunishmentType, HSPPunishmentInfo> punishmentInfoMap = punishmentCacheDB.select(mMemberNo);

				if (punishmentInfoMap != null) {
					cachedDetailedProfile.mPunishmentInfoMap = punishmentInfoMap;
				}

				Map<HSPIDPCode, HSPIDPInfo> idpInfoMap = idpInfoCacheBD.select(mMemberNo);

				if (idpInfoMap != null) {
					cachedDetailedProfile.mIDPInfoMap = idpInfoMap;
				}

				List<Integer> playedGameNoList = playedGameNoCacheDB.select(mMemberNo);

				if (playedGameNoList != null) {
					cachedDetailedProfile.mPlayedGameNoList = playedGameNoList;
				}

				// Set before the callback is posted, so getDetailedProfile already returns it
				// inside the callback.
				mDetailedProfile = cachedDetailedProfile;

				UiThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onDetailedProfileLoad(cachedDetailedProfile, HSPResult.getSuccessResult("HSPSERVICE"));
					}
				});

			} else {

				// One handler gets both answers; the Integer passed as context to request (1 for
				// relation, 2 for detail) tells it which answer is which.
				final LoadDetailedProfileHandler loadDetailedProfileHandler = new LoadDetailedProfileHandler(mMemberNo, callback);

				ReqGetBothRelation reqMsg = new ReqGetBothRelation();
				MashupMessageUtil.makeHeader(reqMsg.header);
				reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
				reqMsg.targetMemberNo = mMemberNo;

				ReqGetProfileDetail reqMsg2 = new ReqGetProfileDetail();
				MashupMessageUtil.makeHeader(reqMsg2.header);
				reqMsg2.requesterMemberNo = HSPCore.getInstance().getMemberNo();
				reqMsg2.memberNo = mMemberNo;

				// The two requests run concurrently; the handler waits until it holds both
				// answers, in either order.
				MashupMessageUtil.request(Integer.valueOf(1), reqMsg, loadDetailedProfileHandler);
				MashupMessageUtil.request(Integer.valueOf(2), reqMsg2, loadDetailedProfileHandler);
			}

		} else {

			final LoadDetailedProfileHandler loadDetailedProfileHandler = new LoadDetailedProfileHandler(mMemberNo, callback);

			ReqGetBothRelation reqMsg = new ReqGetBothRelation();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.targetMemberNo = mMemberNo;

			ReqGetProfileDetail reqMsg2 = new ReqGetProfileDetail();
			MashupMessageUtil.makeHeader(reqMsg2.header);
			reqMsg2.requesterMemberNo = HSPCore.getInstance().getMemberNo();
			reqMsg2.memberNo = mMemberNo;

			MashupMessageUtil.request(Integer.valueOf(1), reqMsg, loadDetailedProfileHandler);
			MashupMessageUtil.request(Integer.valueOf(2), reqMsg2, loadDetailedProfileHandler);

		}
	}

	/**
	 * Inner (non-static) class, so mDetailedProfile written here is the enclosing profile's field.
	 * The result and data fields hold whichever answer arrived first until the second arrives.
	 */
	private class LoadDetailedProfileHandler implements HSPResHandler {

		private final HSPLoadDetailedProfileCB mCallback;
		private HSPResult mResult1;
		private byte[] mResData1;
		private HSPResult mResult2;
		private byte[] mResData2;
		/**
		 * Shadows the outer mMemberNo with the same value, taken from the constructor.
		 */
		private long mMemberNo;

		LoadDetailedProfileHandler(long memberNo, HSPLoadDetailedProfileCB callback) {
			mCallback = callback;
			mMemberNo = memberNo;
		}

		public void onReceive(Object context, HSPResult result, byte[] resData) {

			if (mCallback != null) {

				// The context must be the Integer given to MashupMessageUtil.request; any index
				// other than 1 or 2 is ignored.
				int index = ((Integer) context).intValue();
				if (index == 1) {
					mResult1 = result;
					mResData1 = resData;

					// Whichever answer arrives second triggers the join, so the join runs once per
					// pair of answers.
					if (mResult2 != null)
						onLoadDetailedProfile();
				} else if (index == 2) {
					mResult2 = result;
					mResData2 = resData;

					if (mResult1 != null)
						onLoadDetailedProfile();
				}
			}
		}

		/**
		 * Both transport results are checked before either payload is decoded, and both header
		 * statuses before anything is built.
		 */
		private void onLoadDetailedProfile() {
			if (mResult1.isSuccess() && mResult2.isSuccess()) {
				AnsGetBothRelation ansMsg1 = new AnsGetBothRelation();
				AnsGetProfileDetail ansMsg2 = new AnsGetProfileDetail();
				MashupMessageUtil.load(ansMsg1, mResData1);
				MashupMessageUtil.load(ansMsg2, mResData2);

				if (ansMsg1.header.status == 0
						&& ansMsg2.header.status == 0) {

					boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());

					final HSPPunishmentCache punishmentCacheDB = HSPPunishmentCache.getInstance(ResourceUtil.getContext());
					final HSPIdpInfoCache idpInfoCacheBD = HSPIdpInfoCache.getInstance(ResourceUtil.getContext());
					final HSPPlayedGameNoCache playedGameNoCacheDB = HSPPlayedGameNoCache.getInstance(ResourceUtil.getContext());
					final HSPDetailedProfileCache detailedProfileCacheDB = HSPDetailedProfileCache.getInstance(ResourceUtil.getContext());

					// Keyed by punishment type, so a later item with the same type overwrites an
					// earlier one; the IDP map below works the same way by IDP code.
					Map<HSPDetailedProfile.HSPPunishmentType, HSPPunishmentInfo> punishmentInfoMap = new HashMap<HSPPunishmentType, HSPPunishmentInfo>();

					for (Object punishInfoObj : ansMsg2.punishInfoList) {
						PunishInfo punishInfoItem = (PunishInfo) punishInfoObj;
						HSPDetailedProfile.HSPPunishmentInfo punishmenet = new HSPDetailedProfile.HSPPunishmentInfo();
						punishmenet.mType = HSPCacheManager.getPunishmentType(punishInfoItem.punishCode);
						punishmenet.mCount = punishInfoItem.punishCount;
						punishmenet.mReleaseDate = CalendarUtil.convertString14ToDate(punishInfoItem.punishValidDate);
						punishmentInfoMap.put(punishmenet.mType, punishmenet);
					}

					Map<HSPIDPCode, HSPIDPInfo> idpInfoMap = new HashMap<HSPIDPCode, HSPIDPInfo>();

					for (Object idpInfoObj : ansMsg2.idpInfoList) {
						IdpInfo idpInfoItem = (IdpInfo) idpInfoObj;
						HSPIDPInfo idpInfo = new HSPIDPInfo();
						idpInfo.mCode = HSPCacheManager.getIdpCode(idpInfoItem.idpCode);
						idpInfo.mIDPID = idpInfoItem.idpId;
						idpInfo.mExposeID = idpInfoItem.expose;
						idpInfoMap.put(idpInfo.mCode, idpInfo);
					}

					List<Integer> playedGameNoList = new ArrayList<Integer>();

					for (Object playedGameNo : ansMsg2.playedGameNoList) {
						playedGameNoList.add((Integer) playedGameNo);
					}

					HSPDetailedProfile detailedProfile = new HSPDetailedProfile();
					detailedProfile.mMemberNo = mMemberNo;
					// Any nonzero admin game number marks the member as admin.
					detailedProfile.mIsAdmin = ansMsg2.adminGameNo != 0;
					// Forward relation is from the signed-in member to the target, backward the
					// reverse; unknown values map to NONE.
					detailedProfile.mRelationTypeFromMe = HSPProfile.getRelationType(ansMsg1.forwardRelationType);
					detailedProfile.mRelationTypeToMe = HSPProfile.getRelationType(ansMsg1.backwardRelationType);
					detailedProfile.mIsNicknameChanged = ansMsg2.nicknameChanged;
					detailedProfile.mAge = ansMsg2.age;						

					// Case-insensitive match against each enum's value; anything else, including
					// null, becomes HSP_GENDER_UNKNOWN.
					if (HSPDetailedProfile.HSPGender.HSP_GENDER_MALE.getValue().equalsIgnoreCase(ansMsg2.gender)) {
						detailedProfile.mGender = HSPGender.HSP_GENDER_MALE;
					} else if (HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE.getValue().equalsIgnoreCase(ansMsg2.gender)) {
						detailedProfile.mGender = HSPGender.HSP_GENDER_FEMALE;
					} else {
						detailedProfile.mGender = HSPGender.HSP_GENDER_UNKNOWN;
					}

					detailedProfile.mTodayWords = ansMsg2.todayWord;
					detailedProfile.mExposeAge = ansMsg2.exposeAge;
					detailedProfile.mExposeGender = ansMsg2.exposeGender;
					detailedProfile.mPunishmentInfoMap = punishmentInfoMap;
					detailedProfile.mIDPInfoMap = idpInfoMap;
					detailedProfile.mPlayedGameNoList = playedGameNoList;
					detailedProfile.mGameUserData = ansMsg2.gameUserData;

					// An empty value or "0" means no phone number; other values must parse as an
					// int before unmaskPhoneNumber, or parseInt throws.
					if (StringUtil.isEmpty(ansMsg2.phoneNo) || ansMsg2.phoneNo.compareTo("0") == 0) {
						detailedProfile.mPhoneNo = null;
					} else {
						detailedProfile.mPhoneNo = EncryptUtil.unmaskPhoneNumber(Integer.parseInt(ansMsg2.phoneNo));
					}

					// Stored first so the fresh profile is returned even when caching is off or
					// fails.
					mDetailedProfile = detailedProfile;

					// Sub-tables are written only after the main row is inserted, and the profile
					// is then re-read so the caller sees what the cache holds.
					if (useCache && detailedProfileCacheDB.insert(detailedProfile) > 0) {

						HSPDetailedProfile cachedDetailedProfile = detailedProfileCacheDB.select(mMemberNo);
						boolean isCompletedCache = true;

						if (cachedDetailedProfile != null) {

							// For each sub-table the re-read copy is preferred, with the in-memory
							// map as fallback when select returns null.
							if (punishmentCacheDB.insert(mMemberNo, punishmentInfoMap)) {
								Map<HSPDetailedProfile.HSPPunishmentType, HSPPunishmentInfo> cachedPunishInfoMap = punishmentCacheDB.select(mMemberNo);

								if (cachedPunishInfoMap == null) {
									cachedDetailedProfile.mPunishmentInfoMap = punishmentInfoMap;
								} else {
									cachedDetailedProfile.mPunishmentInfoMap = cachedPunishInfoMap;
								}
							} else {
								isCompletedCache = false;
							}

							if (idpInfoCacheBD.insert(mMemberNo, idpInfoMap)) {
								Map<HSPDetailedProfile.HSPIDPCode, HSPIDPInfo> cachedIdpInfoMap = idpInfoCacheBD.select(mMemberNo);

								if (cachedIdpInfoMap == null) {
									cachedDetailedProfile.mIDPInfoMap = idpInfoMap;
								} else {
									cachedDetailedProfile.mIDPInfoMap = cachedIdpInfoMap;
								}
							} else {
								isCompletedCache = false;
							}

							if (playedGameNoCacheDB.insert(mMemberNo, playedGameNoList)) {

								List<Integer> cachedPlayedGameNoList = playedGameNoCacheDB.select(mMemberNo);
								if (cachedPlayedGameNoList == null) {
									cachedDetailedProfile.mPlayedGameNoList = playedGameNoList;
								} else {
									cachedDetailedProfile.mPlayedGameNoList = cachedPlayedGameNoList;
								}
							} else {
								isCompletedCache = false;
							}

							// A failed sub-table insert removes the main row, because the cache
							// path in loadDetailedProfile treats that row alone as a full hit and
							// would otherwise serve incomplete data.
							if (isCompletedCache) {
								mDetailedProfile = cachedDetailedProfile;
							} else {
								detailedProfileCacheDB.delete(mMemberNo);
							}
						}
					}

					// mDetailedProfile is read when the Runnable runs; the reported result is the
					// relation request's success result.
					UiThreadUtil.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mCallback.onDetailedProfileLoad(mDetailedProfile, mResult1);
						}
					});

				} else {

					// When both statuses are nonzero, only the relation status is reported.
					if (ansMsg1.header.status != 0) {
						UiThreadUtil.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mCallback.onDetailedProfileLoad(null, HSPResult.getResult("MASHUP", ansMsg1.header.status));
							}
						});						
					} else if (ansMsg2.header.status != 0) {
						UiThreadUtil.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mCallback.onDetailedProfileLoad(null, HSPResult.getResult("MASHUP", ansMsg2.header.status));
							}
						});						
					}
				}
			} else {

				// Likewise, a relation transport failure takes priority over a detail failure.
				if (mResult1.isSuccess() == false) {
					UiThreadUtil.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mCallback.onDetailedProfileLoad(null, mResult1);
						}
					});					
				} else if (mResult2.isSuccess() == false) {
					UiThreadUtil.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mCallback.onDetailedProfileLoad(null, mResult2);
						}
					});						
				}
			}
		}
	}

	@Override
	public String toString() {
		return "HSPProfile [MemberNo=" + mMemberNo + ", Nickname=" + mNickname + ", IsValid=" + mIsValid + ", ExposeOnline=" + mExposeOnline + ", LastLoginDate=" + mLastLoginDate + ", RecentPlayedGameNo=" + mRecentPlayedGameNo + ", Reserved=" + mReserved + ", DetailedProfile=" + mDetailedProfile + "]";
	}

	/**
	 * Maps the server's integer to a relation enum by comparing getValue(); any unmatched value
	 * falls back to HSP_RELATIONTYPE_NONE.
	 */
	private final static HSPDetailedProfile.HSPRelationType getRelationType(int relationType) {
		HSPDetailedProfile.HSPRelationType type = HSPRelationType.HSP_RELATIONTYPE_NONE;

		if (relationType == HSPRelationType.HSP_RELATIONTYPE_NONE.getValue()) {
			type = HSPRelationType.HSP_RELATIONTYPE_NONE;
		} else if (relationType == HSPRelationType.HSP_RELATIONTYPE_FOLLOW.getValue()) {
			type = HSPRelationType.HSP_RELATIONTYPE_FOLLOW;
		} else if (relationType == HSPRelationType.HSP_RELATIONTYPE_BLOCK.getValue()) {
			type = HSPRelationType.HSP_RELATIONTYPE_BLOCK;
		}

		return type;
	}
}
