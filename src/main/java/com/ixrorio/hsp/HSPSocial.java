package com.ixrorio.hsp;

import com.ixrorio.hsp.HSPDetailedProfile.HSPIDPCode;
import com.ixrorio.hsp.HSPDetailedProfile.HSPRelationType;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.server.HSPBIPService;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.EncryptUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.PhoneNumberUtil;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.util.contact.ContactItem;
import com.ixrorio.hsp.util.contact.ContactProvider;
import com.ixrorio.hsp.xdr.hsp13.request.ReqAddInRelationList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqDeleteInRelationList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetFollowerList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetGameUserList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetIdpIdOnWhiteList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetMemberPhoneNoList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetRelationCount;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetRelationList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetSuggestedWhiteList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetWhiteListInGame;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSearchNickname;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendRecommendEmail;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendRecommendSms;
import com.ixrorio.hsp.xdr.hsp13.response.AnsAddInRelationList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsDeleteInRelationList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetFollowerList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetGameUserList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetIdpIdOnWhiteList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetMemberPhoneNoList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetRelationCount;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetRelationList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetSuggestedWhiteList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetWhiteListInGame;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSearchNickname;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendRecommendEmail;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendRecommendSms;
import com.ixrorio.hsp.xdr.hsp13.response.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 소셜 클래스
 */
public final class HSPSocial {
    
    /**
     * All state in this class is static and shared process-wide: this tag and the four listener
     * sets declared below. Each set is a LinkedHashSet, so listeners run in registration order and
     * an object added twice is stored once. Every read and write of a set synchronizes on that set
     * object, so each field must keep pointing at the same instance for the locking to hold.
     */
    private static final String TAG = "HSPSocial";
    
    /** 팔로잉 추가 리스너 셋 */
    private static Set<HSPAddFollowingListener> sAddFollowingListenerSet = new LinkedHashSet<HSPAddFollowingListener>();
    
    /** 팔로잉 삭제 리스너 셋 */
    private static Set<HSPRemoveFollowingListener> sRemoveFollowingListenerSet = new LinkedHashSet<HSPRemoveFollowingListener>();
    
    /** 블로킹 추가 리스너 셋 */
    private static Set<HSPAddBlockingListener> sAddBlockingListenerSet = new LinkedHashSet<HSPAddBlockingListener>();
    
    /** 블로킹 삭제 리스너 셋 */
    private static Set<HSPRemoveBlockingListener> sRemoveBlockingListenerSet = new LinkedHashSet<HSPRemoveBlockingListener>();
    
    /**
     * 특정 회원 팔로우
     * @param memberNos 멤버 넘버 리스트
     * @param callback 응답 메소드
     */
    public static void followMembers(final List<Long> memberNos, final HSPFollowMembersCB callback) {
        
        // Sends one add-relation request of type FOLLOW for all given member numbers and reports,
        // through the callback, the member numbers that ended up followed. memberNos must be
        // non-null because it is passed to addAll when the request is built. With a null callback
        // the request is still sent, but nothing in the reply is processed.
        Log.i(TAG, "followMembers(memberNos=" + memberNos + ")");
        
        // In the isLineGame domain no request is made at all. The caller gets an
        // unsupported-service-domain result whose message names the current service domain, and
        // the member list passed to the callback is null.
        if (HSPServiceDomain.isLineGame()) {
            
            if (callback != null) {
                
                // The rejection is posted through UiThreadUtil.runOnUiThread rather than called
                // inline, the same helper the cached query paths below use to deliver their
                // answers; a null callback simply gets nothing.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onMembersFollow(null, HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
        } else {
            
            // The handler is created before the request so it can be handed to
            // MashupMessageUtil.request. All reply processing happens inside its onReceive:
            // decoding, cache writes, the callback, listener calls and the statistic.
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // Everything below depends on a non-null callback. With a null callback the
                    // server still applies the follow, but the local caches, the add-following
                    // listeners and the statistics request are all skipped.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsAddInRelationList ansMsg = new AnsAddInRelationList();
                            // result only says whether the request queue delivered a reply. Only
                            // then is resData decoded into ansMsg, whose header.status carries the
                            // server's own verdict on the follow.
                            MashupMessageUtil.load(ansMsg, resData);
                            
                            // Status 0 is the only success value. Any other status becomes a
                            // "MASHUP" result in the else branch, and the callback gets a null
                            // list.
                            if (ansMsg.header.status == 0) {
                                
                                // The cache switch is read here, at reply time, with the current
                                // clock. A request sent while caching was on can therefore be
                                // handled with caching off, and the other way round.
                                boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
                                // Both cache singletons are fetched with the context from
                                // ResourceUtil even when useCache is false; they are only used
                                // when it is true.
                                HSPSocialCache socialCacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());
                                HSPProfileCache profileCacheDb = HSPProfileCache.getInstance(ResourceUtil.getContext());
                                
                                // Collects the member numbers from the reply in the server's
                                // order. The callback, the listeners and the statistic count
                                // receive this list unless the cache step below replaces its
                                // contents.
                                List<Long> followingMemberNoList = new ArrayList<Long>();
                                
                                for (Object obj : ansMsg.profileList) {
                                    
                                    // profileList elements are typed as Object, so each one is
                                    // cast to the response Profile type before its fields are
                                    // read.
                                    Profile profileItem = (Profile) obj;
                                    
                                    // A fresh HSPProfile is filled from every reply entry so the
                                    // profile cache can store it. It is built even when caching is
                                    // off, but then only mMemberNo is used.
                                    HSPProfile profile = new HSPProfile();
                                    profile.mMemberNo = profileItem.memberNo;
                                    // The cached profile is always stored as offline here,
                                    // regardless of the entry's other fields.
                                    profile.mIsOnline = false;
                                    // A member counts as valid unless validCode is exactly "D". A
                                    // null or any other code gives true: for example "D" gives
                                    // false and "N" gives true.
                                    profile.mIsValid = !"D".equals(profileItem.validCode);
                                    profile.mNickname = profileItem.nickname;
                                    profile.mExposeOnline = profileItem.exposeOnline;
                                    // lastLoginTime is converted to a Date with
                                    // CalendarUtil.convertString14ToDate. What a malformed or
                                    // empty string produces is decided by that helper.
                                    profile.mLastLoginDate = CalendarUtil.convertString14ToDate(profileItem.lastLoginTime);
                                    profile.mRecentPlayedGameNo = profileItem.recentlyPlayedGameNo;
                                    profile.mReserved = profileItem.reserved;
                                    
									// Per-entry cache writes happen only with caching on. The full
									// profile goes into the profile cache, and the detailed
									// profile cache is told that this member's relation is now
									// FOLLOW.
									if (useCache) {
									    /*
									     * 캐쉬 사용 여부
									     * 
									     * 1. 상세 프로필 정보에도 업데이트를 해줘야 한다.
									     */
	                                    profileCacheDb.insert(profile);
	                                    // update returns false when it cannot apply the relation.
	                                    // That outcome is only logged: the remaining entries, the
	                                    // social cache insert and the callback all still run.
	                                    boolean updateResult = HSPDetailedProfileCache.getInstance(ResourceUtil.getContext())
	                                    		.update(profileItem.memberNo, HSPRelationType.HSP_RELATIONTYPE_FOLLOW);
	                                    if (!updateResult) {
	                                    	Log.i(TAG, "HSPDetailedProfileCache RelationType Update Fail !!" + profileItem.memberNo + ":" + HSPRelationType.HSP_RELATIONTYPE_FOLLOW);
	                                    }
									}
                                    
                                    // Added for every entry regardless of the cache switch, so
                                    // with caching off the callback sees exactly the member
                                    // numbers the server returned, in reply order.
                                    followingMemberNoList.add(profile.mMemberNo);
                                }

                                // The list is replaced only when the reply had at least one
                                // profile and HSPSocialCache.insert of type FOLLOW returned true.
                                // On an empty reply or a failed insert, the server-order list is
                                // kept.
                                if (useCache) {
                                    /*
                                     * 캐쉬 사용 여부
                                     * 
                                     * 1. 새롭게 등록한 멤버만 리스트에서 확인할 수 있도록 한다.
                                     */
                                    if ((ansMsg.profileList.size() > 0) && (socialCacheDb.insert(followingMemberNoList, HSPRelationType.HSP_RELATIONTYPE_FOLLOW))) {

                                        // The list is rebuilt from the profile cache using the
                                        // caller's memberNos, not the numbers in the reply. Its
                                        // contents and order therefore come from whatever
                                        // HSPProfileCache.selectMemberNos returns for the
                                        // requested numbers.
                                        followingMemberNoList.clear();
                                        followingMemberNoList.addAll(profileCacheDb.selectMemberNos(memberNos));
                                    }
                                }
                                
                                // 요청에 대한 응답 처리
                                callback.onMembersFollow(followingMemberNoList, result);

                                // 등록된 리스너 호출
                                synchronized (sAddFollowingListenerSet) {
                                    
                                    // Listeners are called from a copy of the set. The loop runs
                                    // while this thread holds the set's monitor, and that monitor
                                    // is reentrant. Without the copy, a listener that calls
                                    // removeFollowingAddListener from the same thread would modify
                                    // the set being iterated and cause a
                                    // ConcurrentModificationException.
                                    Set<HSPAddFollowingListener> listenerSet = new LinkedHashSet<HSPAddFollowingListener>();
                                    listenerSet.addAll(sAddFollowingListenerSet);
                                                                     
                                    // The lock is held for the whole loop. Other threads calling
                                    // addFollowingAddListener or removeFollowingAddListener wait
                                    // until every listener has returned.
                                    for (HSPAddFollowingListener listener : listenerSet) {
                                        
                                        // Every listener gets the very list instance the callback
                                        // just received, after the callback has run. A callback or
                                        // listener that mutates it changes what later listeners
                                        // see and what the statistic counts.
                                        listener.onFollowingAdd(followingMemberNoList);
                                    }
                                }
                                
                                // 소셜 기능 사용 현황 통계
                                sendBipForChangingRelation(followingMemberNoList.size(), HSPRelationType.HSP_RELATIONTYPE_FOLLOW);
                                
                            } else {
                                
                                // A non-zero server status is turned into a result under "MASHUP".
                                // None of the cache, listener or statistic steps run, and the list
                                // is null.
                                callback.onMembersFollow(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            // Queue or transport failure: the original result is forwarded
                            // unchanged with a null list, and resData is never decoded.
                            callback.onMembersFollow(null, result);
                        }
                    }
                }
            };

            // Follow and block share the add-relation request type; only relationType tells the
            // server which relation to create.
            ReqAddInRelationList reqMsg = new ReqAddInRelationList();
            
            // The header is filled by MashupMessageUtil.makeHeader before the body fields are set.
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            // The requester is the member number HSPCore holds at the moment this method is
            // called, not when the reply arrives.
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_FOLLOW.getValue();
            // The caller's numbers are copied into the request's own list, so later changes to
            // memberNos do not alter the request body. The handler above still reads memberNos
            // itself when it rebuilds the result from the profile cache.
            reqMsg.memberNoList.addAll(memberNos);
            
            // The outcome is reported only through resHandler.onReceive; this method itself
            // returns nothing.
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 특정 회원 블로킹
     * @param memberNos 멤버 넘버 리스트
     * @param callback 응답 메소드
     */
    public static void blockMembers(final List<Long> memberNos, final HSPBlockMembersCB callback) {
        
        // Same flow as followMembers with relation BLOCK: one add-relation request, cache updates
        // when allowed, the add-blocking listeners and a BLOCK statistic. The callback receives
        // the member numbers that ended up blocked, or null with an error result.
        Log.i(TAG, "blockMembers(memberNos=" + memberNos + ")");
        
        // Blocking is refused in the isLineGame domain with an unsupported-service-domain result
        // and a null list, and no request is sent.
        if (HSPServiceDomain.isLineGame()) {
            
            if (callback != null) {
                
                // The rejection goes through UiThreadUtil rather than being invoked inline;
                // nothing happens when the callback is null.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onMembersBlock(null, HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
        } else {
            
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // As with following, a null callback means the reply is ignored entirely: no
                    // cache write, no listener call and no statistic, although the server still
                    // records the block.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsAddInRelationList ansMsg = new AnsAddInRelationList();
                            // The reply is decoded as AnsAddInRelationList, the same answer type
                            // used for following, because both go through the add-relation
                            // request.
                            MashupMessageUtil.load(ansMsg, resData);
                            
                            // Only status 0 leads to the cache, listener and statistic steps; any
                            // other code goes to the "MASHUP" error branch.
                            if (ansMsg.header.status == 0) {
                                
                                // useCache is evaluated here at reply time, independently of any
                                // cache state when the request was sent.
                                boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
                                HSPSocialCache socialCacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());
                                HSPProfileCache profileCacheDb = HSPProfileCache.getInstance(ResourceUtil.getContext());
                                
                                // Holds the blocked member numbers in reply order until the cache
                                // step possibly replaces them.
                                List<Long> blockMemberNoList = new ArrayList<Long>();
                                
                                for (Object obj : ansMsg.profileList) {
                                    
                                    Profile profileItem = (Profile) obj;
                                    
                                    HSPProfile profile = new HSPProfile();
                                    profile.mMemberNo = profileItem.memberNo;
                                    profile.mIsOnline = false;
                                    // Validity follows the same rule as in followMembers: it is
                                    // false only when validCode is exactly "D".
                                    profile.mIsValid = !"D".equals(profileItem.validCode);
                                    profile.mNickname = profileItem.nickname;
                                    profile.mExposeOnline = profileItem.exposeOnline;
                                    profile.mLastLoginDate = CalendarUtil.convertString14ToDate(profileItem.lastLoginTime);
                                    profile.mRecentPlayedGameNo = profileItem.recentlyPlayedGameNo;
                                    profile.mReserved = profileItem.reserved;
                                    
                                    // With caching on, the profile cache receives the full profile
                                    // and the detailed profile cache records BLOCK for this
                                    // member. A failed detailed update is only logged, and the
                                    // loop continues.
                                    if (useCache) {
									    /*
									     * 캐쉬 사용 여부
									     * 
									     * 1. 상세 프로필 정보에도 업데이트를 해줘야 한다.
									     */
	                                    profileCacheDb.insert(profile);
	                                    boolean updateResult = HSPDetailedProfileCache.getInstance(ResourceUtil.getContext())
	                                    		.update(profileItem.memberNo, HSPRelationType.HSP_RELATIONTYPE_BLOCK);
	                                    if (!updateResult) {
	                                    	Log.i(TAG, "HSPDetailedProfileCache RelationType Update Fail !!" + profileItem.memberNo + ":" + HSPRelationType.HSP_RELATIONTYPE_BLOCK);
	                                    }
									}
                                    
                                    // Each reply entry contributes its member number whether or
                                    // not caching is on.
                                    blockMemberNoList.add(profile.mMemberNo);
                                }
                                
                                // The cached replacement needs a non-empty reply and a successful
                                // HSPSocialCache insert of type BLOCK. Otherwise the callback gets
                                // the numbers exactly as the reply listed them.
                                if (useCache) {
                                    /*
                                     * 캐쉬 사용 여부
                                     * 
                                     * 1. 새롭게 등록한 멤버만 리스트에서 확인할 수 있도록 한다.
                                     */
                                    if ((ansMsg.profileList.size() > 0) 
                                            && (socialCacheDb.insert(blockMemberNoList, HSPRelationType.HSP_RELATIONTYPE_BLOCK))) {

                                        blockMemberNoList.clear();
                                        // The result list is read back from the profile cache for
                                        // the caller's requested numbers, so it reflects what that
                                        // cache holds rather than the raw reply.
                                        blockMemberNoList.addAll(profileCacheDb.selectMemberNos(memberNos));
                                    }
                                }
                                
                                // 요청에 대한 응답 처리
                                callback.onMembersBlock(blockMemberNoList, result);

                                // 등록된 리스너 호출
                                synchronized (sAddBlockingListenerSet) {
                                    
                                    // A snapshot of the add-blocking listeners is iterated under
                                    // the set's lock, so a listener that unregisters itself from
                                    // within the call does not disturb the iteration.
                                    Set<HSPAddBlockingListener> listenerSet = new LinkedHashSet<HSPAddBlockingListener>();
                                    listenerSet.addAll(sAddBlockingListenerSet);
                                                                     
                                    for (HSPAddBlockingListener listener : listenerSet) {
                                        
                                        // Listeners receive the same list object the callback
                                        // received, after the callback has returned.
                                        listener.onBlockingAdd(blockMemberNoList);
                                    }
                                }
                                
                                // 소셜 기능 사용 현황 통계
                                sendBipForChangingRelation(blockMemberNoList.size(), HSPRelationType.HSP_RELATIONTYPE_BLOCK);
                                
                            } else {
                                
                                // Server-side failure: the callback gets a null list and a
                                // "MASHUP" result built from the status, and the caches stay
                                // untouched.
                                callback.onMembersBlock(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            // Queue-level failure is forwarded as is, without decoding resData.
                            callback.onMembersBlock(null, result);
                        }
                    }
                }
            };

            // The request differs from the one in followMembers only in its relationType of BLOCK.
            ReqAddInRelationList reqMsg = new ReqAddInRelationList();
            
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_BLOCK.getValue();
            // memberNos must be non-null. It is copied into the request here, and the handler
            // reads it again to build the cached result.
            reqMsg.memberNoList.addAll(memberNos);
            
            // The outcome is reported only through resHandler.onReceive.
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 특정 회원 언팔로우
     * @param memberNos 멤버 넘버 리스트
     * @param callback 응답 메소드
     */
    public static void unfollowMembers(final List<Long> memberNos, final HSPUnfollowMembersCB callback) {
        
        // Sends one delete-relation request of type FOLLOW for the given members. Unlike
        // followMembers, the callback receives only a result and no member list, and no statistic
        // is sent.
        Log.i(TAG, "unfollowMembers(memberNos=" + memberNos + ")");
        
        // Unfollowing is refused in the isLineGame domain: the callback gets an
        // unsupported-service-domain result and no request is made.
        if (HSPServiceDomain.isLineGame()) {
            
            if (callback != null) {
                
                // The rejection is posted through UiThreadUtil; a null callback skips it.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onMembersUnfollow(HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
        } else {
            
            // This handler is the only place where the unfollow's local effects happen: the social
            // cache removal, the detailed-profile reset and the remove-following listeners.
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // A null callback skips cache removal and listener notification, although the
                    // server still processes the delete.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsDeleteInRelationList ansMsg = new AnsDeleteInRelationList();
                            // The reply is decoded as AnsDeleteInRelationList, the answer type
                            // shared with unblockMembers.
                            MashupMessageUtil.load(ansMsg, resData);
                            
                            // Status 0 is required before any local state is changed.
                            if (ansMsg.header.status == 0) {
                                
                                // The social cache instance is fetched before the cache check but
                                // used only inside it.
                                HSPSocialCache socialCacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());

                                // With caching on, the requested members are removed from the
                                // FOLLOW list in the social cache and their detailed profiles are
                                // reset to relation NONE. The caller's memberNos drive both steps;
                                // nothing from the reply is read here.
                                if (HSPCacheManager.useCacheData(System.currentTimeMillis())) {
                                    
                                    // The whole requested list is handed to delete in one call,
                                    // and nothing is read back from it.
                                    socialCacheDb.delete(memberNos, HSPRelationType.HSP_RELATIONTYPE_FOLLOW);
									/*
									 * 캐쉬 사용 여부
									 * 
									 * 1. 상세 프로필 정보에도 업데이트를 해줘야 한다.
									 */
									for (long memberNo : memberNos) {
										// Each member is reset separately. A failed update is
										// logged and the loop moves on, so one failure does not
										// stop the rest. The loop unboxes each Long, so memberNos
										// must not contain null.
										boolean updateResult = HSPDetailedProfileCache.getInstance(ResourceUtil.getContext())
		                                		.update(memberNo, HSPRelationType.HSP_RELATIONTYPE_NONE);
		                                if (!updateResult) {
		                                	Log.i(TAG, "HSPDetailedProfileCache RelationType Update Fail !!" + memberNo + ":" + HSPRelationType.HSP_RELATIONTYPE_NONE);
		                                }
									}
                                }

								// 요청에 대한 응답 처리
                                callback.onMembersUnfollow(result);

                                // 등록된 리스너 호출
                                synchronized (sRemoveFollowingListenerSet) {
                                    
                                    // The remove-following listeners are copied before iteration,
                                    // so a listener that unregisters itself during the call does
                                    // not break the loop.
                                    Set<HSPRemoveFollowingListener> listenerSet = new LinkedHashSet<HSPRemoveFollowingListener>();
                                    listenerSet.addAll(sRemoveFollowingListenerSet);
                                                                     
                                    for (HSPRemoveFollowingListener listener : listenerSet) {
                                        
                                        // Each listener receives the caller's memberNos instance
                                        // itself, the same list passed to unfollowMembers, not a
                                        // list derived from the reply.
                                        listener.onFollowingRemove(memberNos);
                                    }
                                }
                                
                            } else {
                                
                                // A non-zero status is reported as a "MASHUP" result, and neither
                                // the caches nor the listeners are touched.
                                callback.onMembersUnfollow(HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            // A queue failure is forwarded unchanged.
                            callback.onMembersUnfollow(result);
                        }
                    }
                }
            };

            // Unfollowing uses the delete-relation request with relationType FOLLOW.
            ReqDeleteInRelationList reqMsg = new ReqDeleteInRelationList();
            
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_FOLLOW.getValue();
            // The targets are copied from memberNos, which must be non-null; the handler also
            // reads it again for the cache removal and the listeners.
            reqMsg.memberNoList.addAll(memberNos);
            
            // The outcome is reported only through resHandler.onReceive.
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 특정 회원 언블로킹
     * @param memberNos 멤버 넘버 리스트
     * @param callback 응답 메소드
     */
    public static void unblockMembers(final List<Long> memberNos, final HSPUnblockMembersCB callback) {
        
        // Mirror of unfollowMembers for BLOCK: one delete-relation request, then, when caching is
        // on, removal from the social cache and a reset of the detailed profiles to NONE, then the
        // remove-blocking listeners. No statistic is sent for removals.
        Log.i(TAG, "unblockMembers(memberNos=" + memberNos + ")");
        
        // Unblocking is refused in the isLineGame domain with an unsupported-service-domain
        // result, and no request is sent.
        if (HSPServiceDomain.isLineGame()) {
            
            if (callback != null) {
                
                UiThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onMembersUnblock(HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
        } else {
            
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // With a null callback, the server-side unblock still happens, but no local
                    // cache or listener is updated.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsDeleteInRelationList ansMsg = new AnsDeleteInRelationList();
                            // The reply uses the same delete-relation answer type as
                            // unfollowMembers.
                            MashupMessageUtil.load(ansMsg, resData);
                            
                            // Local changes only follow status 0.
                            if (ansMsg.header.status == 0) {
                                
                                // Unlike in unfollowMembers, the social cache instance is obtained
                                // only inside the cache branch.
                                if (HSPCacheManager.useCacheData(System.currentTimeMillis())) {
                                    
                                    HSPSocialCache socialCacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());

                                    // 기존에 등록된 리스트 중에서 일치하는 것들을 삭제함
                                    socialCacheDb.delete(memberNos, HSPRelationType.HSP_RELATIONTYPE_BLOCK);
									/*
									 * 캐쉬 사용 여부
									 * 
									 * 1. 상세 프로필 정보에도 업데이트를 해줘야 한다.
									 */
									for (long memberNo : memberNos) {
										// Each unblocked member's detailed profile is reset to
										// NONE one by one, with failures only logged. Null
										// elements in memberNos would fail when the loop unboxes
										// them.
										boolean updateResult = HSPDetailedProfileCache.getInstance(ResourceUtil.getContext())
		                                		.update(memberNo, HSPRelationType.HSP_RELATIONTYPE_NONE);
		                                if (!updateResult) {
		                                	Log.i(TAG, "HSPDetailedProfileCache RelationType Update Fail !!" + memberNo + ":" + HSPRelationType.HSP_RELATIONTYPE_NONE);
		                                }
									}
                                }
                                
                                // 요청에 대한 응답 처리
                                callback.onMembersUnblock(result);

                                // 등록된 리스너 호출
                                synchronized (sRemoveBlockingListenerSet) {
                                    
                                    // The remove-blocking listeners are snapshotted under the
                                    // set's lock before being called.
                                    Set<HSPRemoveBlockingListener> listenerSet = new LinkedHashSet<HSPRemoveBlockingListener>();
                                    listenerSet.addAll(sRemoveBlockingListenerSet);
                                                                     
                                    for (HSPRemoveBlockingListener listener : listenerSet) {
                                        
                                        // Listeners get the caller's original memberNos list
                                        // instance, after the callback has run.
                                        listener.onBlockingRemove(memberNos);
                                    }
                                }
                                
                            } else {
                                
                                // Server rejection becomes a "MASHUP" result, and nothing local
                                // changes.
                                callback.onMembersUnblock(HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            // A queue failure is forwarded unchanged.
                            callback.onMembersUnblock(result);
                        }
                    }
                }
            };

            // Unblocking uses the delete-relation request with relationType BLOCK.
            ReqDeleteInRelationList reqMsg = new ReqDeleteInRelationList();
            
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            // The relation type set here must match the BLOCK type used by the cache removal in
            // the handler.
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_BLOCK.getValue();
            reqMsg.memberNoList.addAll(memberNos);
            
            // The outcome is reported only through resHandler.onReceive.
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }    
    
    /**
     * 팔로잉멤버의 수 조회
     * @param callback 응답 메소드
     */
    public static void queryFollowingMemberCount(final HSPQueryFollowingMemberCountCB callback) {
        
        // Reports how many members the current member follows, preferring the local social cache.
        // A cached list of any size, including an empty one, is taken as the answer and reported
        // as success. Only a null list from the cache sends a count request to the server.
        Log.i(TAG, "queryFollowingMemberCount()");
        
        // 캐쉬된 목록 확인
        HSPSocialCache cacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());
        
        // The lookup is keyed by HSPCore's current member number and the FOLLOW relation. A null
        // return is the only value that leads to the server query. This path does not consult
        // HSPCacheManager.useCacheData: whatever HSPSocialCache returns is used.
        List<Long> cacheMemberNos = cacheDb.selectList(HSPCore.getInstance().getMemberNo(), HSPRelationType.HSP_RELATIONTYPE_FOLLOW);
        
        if (cacheMemberNos != null) {
            
            Log.i(TAG, "All DB cache!!");
            
            // On a cache hit the callback is invoked directly inside this call, without the null
            // check used on the server path, so callback must be non-null here. The count is the
            // cached list size: 12 cached numbers give 12.
            callback.onMemberCountReceive(cacheMemberNos.size(), HSPResult.getSuccessResult("HSPSERVICE"));
            
        } else {

            // Handler for the server path, used only when the cache returned null.
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // On the server path a null callback is tolerated, and the reply is dropped.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsGetRelationCount ansMsg = new AnsGetRelationCount();
                            // The count answer is decoded from resData only after the queue
                            // reports success.
                            MashupMessageUtil.load(ansMsg, resData);
                            
                            // Status 0 reports ansMsg.count as received. The server count is not
                            // written back into the cache, so the next call queries the server
                            // again unless something else fills the cache.
                            if (ansMsg.header.status == 0) {
                                
                                // 요청에 대한 응답 처리
                                callback.onMemberCountReceive(ansMsg.count, result);
                                
                            } else {
                                
                                // Failure reports a count of 0 together with the error, so callers
                                // must check the result rather than read 0 as an empty relation.
                                callback.onMemberCountReceive(0, HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            // A queue failure also reports 0, with the original result.
                            callback.onMemberCountReceive(0, result);
                        }
                    }
                }
            };

            // The count request carries only the requester and the relation type; no range is
            // sent.
            ReqGetRelationCount reqMsg = new ReqGetRelationCount();
            
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_FOLLOW.getValue();
            
            // The count reaches the callback through resHandler.onReceive.
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 블로킹멤버의 수 조회
     * @param callback 응답 메소드
     */
    public static void queryBlockingMemberCount(final HSPQueryBlockingMemberCountCB callback) {
        
        // Same as queryFollowingMemberCount for relation BLOCK: a non-null cached list answers
        // immediately with its size, and only a null list triggers a server count request.
        Log.i(TAG, "queryBlockingMemberCount()");
        
        // 캐쉬된 목록 확인
        HSPSocialCache cacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());
        
        // Keyed by HSPCore's current member number and BLOCK. Like the following count, it is read
        // regardless of HSPCacheManager.useCacheData.
        List<Long> cacheMemberNos = cacheDb.selectList(HSPCore.getInstance().getMemberNo(), HSPRelationType.HSP_RELATIONTYPE_BLOCK);
        
        if (cacheMemberNos != null) {
            
            Log.i(TAG, "All DB cache!!");
            
            // The cache hit calls the callback directly, with a success result under "HSPSERVICE",
            // so callback must be non-null on this path.
            callback.onMemberCountReceive(cacheMemberNos.size(), HSPResult.getSuccessResult("HSPSERVICE"));
            
        } else {
            
            // Server-path handler, reached only on a cache miss.
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // A null callback makes the handler drop the reply.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsGetRelationCount ansMsg = new AnsGetRelationCount();
                            MashupMessageUtil.load(ansMsg, resData);
                            
                            // On status 0 the server count is passed through unchanged and is not
                            // stored in the cache.
                            if (ansMsg.header.status == 0) {
                                
                                // 요청에 대한 응답 처리
                                callback.onMemberCountReceive(ansMsg.count, result);
                                
                            } else {
                                
                                // Failures report 0 with an error, so 0 alone does not mean there
                                // are no blocked members.
                                callback.onMemberCountReceive(0, HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            callback.onMemberCountReceive(0, result);
                        }
                    }
                }
            };

            // The request asks only for the BLOCK count of the current member.
            ReqGetRelationCount reqMsg = new ReqGetRelationCount();
            
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            // The relation type must be BLOCK for the count to match the cached BLOCK list used on
            // the hit path.
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_BLOCK.getValue();
            
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 팔로잉멤버 조회
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryFollowingMembers(final int index, final int count, final HSPQueryFollowingMembersCB callback) {
        
        // Returns a page of followed member numbers, starting at index with up to count entries.
        // There are three paths: with caching off, index and count go straight to the server; with
        // caching on and a cached list, that list is sliced locally; with caching on and no cached
        // list, the member's list is fetched from offset 0 with count 500, stored in the social
        // cache, and the page is answered from the cache.
        Log.i(TAG, "queryFollowingMembers(index=" + index + ",count=" + count + ")");
        
        // useCache is read once at call time and captured as final. The handler therefore follows
        // the same decision as the request branch even if the cache setting changes before the
        // reply arrives.
        final boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());
        
        // The same cache instance is used for the local slice and, through the handler, for
        // storing and re-reading a fetched list.
        final HSPSocialCache cacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());
        
        // One handler serves both server branches; what it returns depends on the captured
        // useCache.
        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {

                // A null callback discards the reply and, with it, the cache fill below.
                if (callback != null) {

                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {

                        // 요청에 대한 응답 처리
                        AnsGetRelationList ansMsg = new AnsGetRelationList();
                        // The list answer is decoded only after the queue reports success.
                        MashupMessageUtil.load(ansMsg, resData);

                        // Only status 0 is processed; other statuses become "MASHUP" errors.
                        if (ansMsg.header.status == 0) {

                            // Member numbers in reply order. On the caching-off path this is
                            // already the requested page.
                            List<Long> memberNoList = new ArrayList<Long>();

                            for (Object obj : ansMsg.profileList) {

                                // Entries are cast from Object to the response Profile type, and
                                // only memberNo is kept.
                                Profile profile = (Profile) obj;
                                memberNoList.add(profile.memberNo);
                            }
                            
                            /**
                             * 캐쉬 사용 여부
                             */
                            if (useCache) {

                                // With caching on, a non-empty reply is saved as the FOLLOW list
                                // and the page is then read back from the cache. If the reply is
                                // empty or the insert returns false, the reply's numbers are
                                // passed on as they are, without slicing.
                                if ((ansMsg.profileList.size() > 0)
                                        && (cacheDb.insert(memberNoList, HSPRelationType.HSP_RELATIONTYPE_FOLLOW))) {
                                    // 전 영역(0~500)을 모두 DB에 저장하고 캐쉬를 확인함

                                    memberNoList.clear();
                                    // This selectList overload takes index, count and the relation
                                    // type, unlike the member-number overload used on the
                                    // cache-hit branch below.
                                    memberNoList.addAll(cacheDb.selectList(index, count, HSPRelationType.HSP_RELATIONTYPE_FOLLOW));
                                }
                            }
                            // 요청에 대한 응답 처리
                            callback.onMembersReceive(memberNoList, result);

                        } else {

                            // A non-zero status gives a null list and a "MASHUP" result, and
                            // nothing is cached.
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }

                    } else {

                        // A queue failure passes the original result with a null list.
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };

        // Caching is on: try to answer from the locally stored FOLLOW list first.
        if (useCache) {
            // 캐쉬 사용 여부

            final List<Long> resultList = new ArrayList<Long>();

            // 멤버 넘버 리스트를 가져옴
            List<Long> cacheMemberNos = cacheDb.selectList(HSPCore.getInstance().getMemberNo(), HSPRelationType.HSP_RELATIONTYPE_FOLLOW);

            // A non-null cached list, even an empty one, is sliced locally without any server
            // call.
            if (cacheMemberNos != null) {

                // requestCount is the end index of the window, clamped to the cached size.
                // Example: index 10 and count 20 with 25 cached numbers give 30, which is clamped
                // to 25, so subList(10, 25) returns 15 numbers.
                int requestCount = index + count;

                // 몇개를 응답해야 하는지를 결정함
                if (requestCount > cacheMemberNos.size()) {
                    // After clamping, the start is also capped at requestCount: index 40 with 25
                    // cached numbers gives subList(25, 25), an empty page that is still reported
                    // as success.
                    requestCount = cacheMemberNos.size();
                }

                // 잘라낸 영역의 멤버넘버 리스트를 추가함
                resultList.addAll(cacheMemberNos.subList(Math.min(index, requestCount), requestCount));

                // resultList is filled before posting, and the callback is invoked through
                // UiThreadUtil with a success result under "HSPSERVICE". It is called without a
                // null check, so callback must be non-null on this path.
                UiThreadUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        
                        callback.onMembersReceive(resultList, HSPResult.getSuccessResult("HSPSERVICE"));
                    }
                });

            } else {
                // 캐쉬가 없으므로 서버에서 가져오도록 처리함
                // 첫 요청 시에는 전부 가져오는 형태로 구현
                
                ReqGetRelationList reqMsg = new ReqGetRelationList();

                MashupMessageUtil.makeHeader(reqMsg.header);

                reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
                reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_FOLLOW.getValue();
                // The first fetch ignores the caller's window and asks for offset 0 with count
                // 500, so the handler can store the list and then cut the requested page out of
                // the cache.
                reqMsg.offset = 0;
                reqMsg.count = 500;

                // The reply goes to the shared handler, which stores the list and re-reads the
                // page because useCache is true.
                MashupMessageUtil.request(reqMsg, resHandler);
            }

        } else {
            // 캐쉬 미사용인 경우

            ReqGetRelationList reqMsg = new ReqGetRelationList();

            MashupMessageUtil.makeHeader(reqMsg.header);

            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_FOLLOW.getValue();
            // With caching off, the caller's index and count go straight to the server, and the
            // handler returns the reply unchanged.
            reqMsg.offset = index;
            reqMsg.count = count;

            // The same handler is used here, and because useCache is false it skips the cache
            // insert.
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }

    /**
     * 블로킹멤버 조회
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryBlockingMembers(final int index, final int count, final HSPQueryBlockingMembersCB callback) {

        // Block-list counterpart of queryFollowingMembers, with the same three paths: caching off
        // goes straight to the server, a cached BLOCK list is sliced locally, and a cache miss
        // fetches from offset 0 with count 500, stores the list and reads the page back.
        Log.i(TAG, "queryBlockingMembers(index=" + index + ",count=" + count + ")");

        // The cache decision is fixed at call time and captured for the handler.
        final boolean useCache = HSPCacheManager.useCacheData(System.currentTimeMillis());

        // The cache instance is shared between the local slice and the handler's store-and-reread
        // step.
        final HSPSocialCache cacheDb = HSPSocialCache.getInstance(ResourceUtil.getContext());

        // One handler is used by both server branches.
        HSPResHandler resHandler = new HSPUiResHandler() {

            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                // With a null callback the reply is discarded, including the cache fill.
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {
                        
                        // 요청에 대한 응답 처리
                        AnsGetRelationList ansMsg = new AnsGetRelationList();
                        // The answer is decoded only when the queue reports success.
                        MashupMessageUtil.load(ansMsg, resData);

                        // The list is created before the status check, but the failure branch
                        // still passes null, not this empty list.
                        List<Long> memberNoList = new ArrayList<Long>();

                        // Only status 0 fills the list and possibly the cache.
                        if (ansMsg.header.status == 0) {

                            for (Object obj : ansMsg.profileList) {

                                // Each Object entry is cast to Profile, and only its memberNo is
                                // kept.
                                Profile profile = (Profile) obj;
                                memberNoList.add(profile.memberNo);
                            }
                            
                            /**
                             * 캐쉬 사용 여부
                             */
                            if (useCache) {

                                // 새로운 값이 온 경우에만 새롭게 체크한다.
                                if ((ansMsg.profileList.size() > 0)
                                        && (cacheDb.insert(memberNoList, HSPRelationType.HSP_RELATIONTYPE_BLOCK))) {

                                    // A stored non-empty reply is replaced by a page read back
                                    // from the cache.
                                    memberNoList.clear();

                                    // The window is taken from the cache with the caller's index
                                    // and count and the BLOCK relation.
                                    memberNoList.addAll(cacheDb.selectList(index, count, HSPRelationType.HSP_RELATIONTYPE_BLOCK));
                                }
                            } 

                            // With caching off, or after an empty reply or a failed insert, the
                            // callback receives the reply's numbers in server order.
                            callback.onMembersReceive(memberNoList, result);

                        } else {

                            // A server error gives a null list and a "MASHUP" result.
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        // A queue failure passes the original result through.
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };

        // Caching is on: answer from the cached BLOCK list when one exists.
        if (useCache) {
            // 캐쉬 사용 여부

            final List<Long> resultList = new ArrayList<Long>();

            // 멤버 넘버 리스트를 가져옴
            List<Long> cacheMemberNos = cacheDb.selectList(HSPCore.getInstance().getMemberNo(), HSPRelationType.HSP_RELATIONTYPE_BLOCK);

            // Any non-null cached list, including an empty one, is answered locally.
            if (cacheMemberNos != null) {

                // The end of the window is index + count, clamped below to the cached size. Index
                // 0 and count 10 with 4 cached numbers give subList(0, 4).
                int requestCount = index + count;

                // 몇개를 응답해야 하는지를 결정함
                if (requestCount > cacheMemberNos.size()) {

                    // Clamping keeps the end within the list; Math.min then keeps the start from
                    // passing the end, which yields an empty page when index is beyond the cached
                    // size.
                    requestCount = cacheMemberNos.size();
                }

                // 잘라낸 영역의 멤버넘버 리스트를 추가함
                resultList.addAll(cacheMemberNos.subList(Math.min(index, requestCount), requestCount));

                // The page is delivered through UiThreadUtil with a success result, and the
                // callback is called without a null check.
                UiThreadUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        
                        callback.onMembersReceive(resultList, HSPResult.getSuccessResult("HSPSERVICE"));
                    }
                });

            } else {
                // 캐쉬가 없으므로 서버에서 가져오도록 처리함
                // 첫 요청 시에는 전부 가져오는 형태로 구현
                
                ReqGetRelationList reqMsg = new ReqGetRelationList();

                MashupMessageUtil.makeHeader(reqMsg.header);

                reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
                reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_BLOCK.getValue();
                // A cache miss fetches from offset 0 with count 500 regardless of the caller's
                // window; the handler then cuts the page from the stored list.
                reqMsg.offset = 0;
                reqMsg.count = 500;

                MashupMessageUtil.request(reqMsg, resHandler);
            }

        } else {
            // 캐쉬 미사용인 경우
            
            ReqGetRelationList reqMsg = new ReqGetRelationList();

            MashupMessageUtil.makeHeader(reqMsg.header);

            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.relationType = HSPRelationType.HSP_RELATIONTYPE_BLOCK.getValue();
            // With caching off, the caller's offset and count are sent unchanged.
            reqMsg.offset = index;
            reqMsg.count = count;

            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 팔로워 조회
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryFollowers(final int index, final int count, final HSPQueryFollowersCB callback) {
        
        // Server-only query with no cache: requests the follower page at index and count for the
        // current member and returns the member numbers in reply order.
        Log.i(TAG, "queryFollowers(index=" + index + ",count=" + count + ")");
        
        // The handler is the only path to the callback; no local state is read or written.
        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                // A null callback drops the reply.
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {

                        // 요청에 대한 응답 처리
                        AnsGetFollowerList ansMsg = new AnsGetFollowerList();
                        // The follower answer is decoded once the queue reports success.
                        MashupMessageUtil.load(ansMsg, resData);

                        // Only status 0 produces a list; otherwise the callback gets null with a
                        // "MASHUP" result.
                        if (ansMsg.header.status == 0) {
                            
                            // Only the member numbers are taken from each profile entry; the other
                            // profile fields in the reply are not used.
                            List<Long> memberNos = new ArrayList<Long>();
                            
                            for (Object obj : ansMsg.profileList) {
                                
                                Profile profile = (Profile) obj;
                                memberNos.add(profile.memberNo);
                            }
                            
                            // An empty reply gives an empty list together with the success result.
                            callback.onMembersReceive(memberNos, result);

                        } else {
                            
                            // A server error results in a null list.
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        // A queue failure forwards the original result.
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };
        
        // The follower request has no relationType; the request type alone selects followers.
        ReqGetFollowerList reqMsg = new ReqGetFollowerList();

        MashupMessageUtil.makeHeader(reqMsg.header);

        // The member whose followers are listed is the one HSPCore holds at call time.
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        
        // index and count are passed as the server offset and count without range checks.
        reqMsg.offset = index;
        reqMsg.count = count;
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 추천 회원들의 회원번호 목록 조회
     * @param gameNo 조회할 게임 번호
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryMembersRecommended(final int gameNo, final int index, final int count, final HSPQueryMembersRecommendedCB callback) {
        
        // Server-only query of recommended members for gameNo, paged by index and count, returning
        // member numbers in reply order.
        Log.i(TAG, "queryMembersRecommended(gameNo=" + gameNo + ",index=" + index + ",count=" + count + ")");

        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {

                        // 요청에 대한 응답 처리
                        AnsGetSuggestedWhiteList ansMsg = new AnsGetSuggestedWhiteList();
                        // The recommendation answer is decoded after a successful queue result.
                        MashupMessageUtil.load(ansMsg, resData);

                        // Status 0 gives the list; other statuses give null and a "MASHUP" result.
                        if (ansMsg.header.status == 0) {
                            
                            List<Long> memberNos = new ArrayList<Long>();
                            
                            for (Object obj : ansMsg.profileList) {
                                
                                Profile profile = (Profile) obj;
                                memberNos.add(profile.memberNo);
                            }
                            
                            // Only member numbers are returned; the rest of each profile is
                            // discarded.
                            callback.onMembersReceive(memberNos, result);

                        } else {
                            
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };
        
        // The request combines the current member with the game number and the paging window.
        ReqGetSuggestedWhiteList reqMsg = new ReqGetSuggestedWhiteList();
        
        MashupMessageUtil.makeHeader(reqMsg.header);
        
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // gameNo is sent as given; no check against HSPCore's game number is made here.
        reqMsg.gameNo = gameNo;
        reqMsg.offset = index;
        reqMsg.count = count;
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 회원 닉네임으로 회원번호 검색
     * @param nickname 검색할 회원 닉네임
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryMembersWithNickname(final String nickname, final int index, final int count, final HSPQueryMembersWithNicknameCB callback) {
        
        // Server-only nickname search, paged by index and count, returning the matching member
        // numbers in reply order.
        Log.i(TAG, "queryMembersWithNickname(nickname=" + nickname + ",index=" + index + ",count=" + count + ")");
        
        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {
                        
                        // 요청에 대한 응답 처리
                        AnsSearchNickname ansMsg = new AnsSearchNickname();
                        // The search answer is decoded after a successful queue result.
                        MashupMessageUtil.load(ansMsg, resData);
                        
                        // Non-zero status becomes a "MASHUP" error with a null list.
                        if (ansMsg.header.status == 0) {
                            
                            List<Long> memberNos = new ArrayList<Long>();
                            
                            for (Object obj : ansMsg.profileList) {
                                
                                Profile profile = (Profile) obj;
                                memberNos.add(profile.memberNo);
                            }
                            
                            // An empty list with success means the server found no matches in this
                            // window.
                            callback.onMembersReceive(memberNos, result);
                            
                        } else {
                            
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };
        
        ReqSearchNickname reqMsg = new ReqSearchNickname();
        
        MashupMessageUtil.makeHeader(reqMsg.header);
        
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // The nickname is sent exactly as passed, with no trimming or empty check here, so
        // matching rules are left to the server.
        reqMsg.searchNickname = nickname;
        reqMsg.offset = index;
        reqMsg.count = count;
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 특정 게임을 플레이한 회원들의 회원번호 목록 조회
     * @param gameNo 조회할 게임 번호
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryMembersPlayedGame(final int gameNo, final int index, final int count, final HSPQueryMembersPlayedGameCB callback) {
        
        // Server-only query of members who played gameNo, paged by index and count, returning
        // member numbers in reply order.
        Log.i(TAG, "queryMembersPlayedGame(gameNo=" + gameNo + ",index=" + index + ",count=" + count + ")");
        
        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {

                        // 요청에 대한 응답 처리
                        AnsGetGameUserList ansMsg = new AnsGetGameUserList();
                        // The answer is decoded only after the queue reports success.
                        MashupMessageUtil.load(ansMsg, resData);

                        // Only status 0 yields a list.
                        if (ansMsg.header.status == 0) {
                            
                            List<Long> memberNos = new ArrayList<Long>();
                            
                            for (Object obj : ansMsg.profileList) {
                                
                                Profile profile = (Profile) obj;
                                memberNos.add(profile.memberNo);
                            }
                            
                            // The list keeps the server's order.
                            callback.onMembersReceive(memberNos, result);

                        } else {
                            
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };
        
        ReqGetGameUserList reqMsg = new ReqGetGameUserList();
        
        MashupMessageUtil.makeHeader(reqMsg.header);
        
        // This request names the requester field requesterMemberNo rather than memberNo, but it
        // still carries HSPCore's current member.
        reqMsg.requesterMemberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.gameNo = gameNo;
        reqMsg.offset = index;
        reqMsg.count = count;
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 특정 게임을 플레이한 팔로잉 회원들의 회원번호 목록 조회
     * @param gameNo 조회할 게임 번호
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryFollowingMembersPlayedGame(final int gameNo, final int index, final int count, final HSPQueryFollowingMembersPlayedGameCB callback) {
        
        // Server-only query of followed members who played gameNo, paged by index and count,
        // returning member numbers in reply order.
        Log.i(TAG, "queryFollowingMembersPlayedGame(gameNo=" + gameNo + ",index=" + index + ",count=" + count + ")");
        
        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {

                        // 요청에 대한 응답 처리
                        AnsGetWhiteListInGame ansMsg = new AnsGetWhiteListInGame();
                        // The answer is decoded after a successful queue result.
                        MashupMessageUtil.load(ansMsg, resData);

                        // Non-zero status becomes a null list with a "MASHUP" result.
                        if (ansMsg.header.status == 0) {
                            
                            List<Long> memberNos = new ArrayList<Long>();
                            
                            for (Object obj : ansMsg.profileList) {
                                
                                Profile profile = (Profile) obj;
                                memberNos.add(profile.memberNo);
                            }
                            
                            // The numbers are passed on in the server's order, with no cache
                            // involved.
                            callback.onMembersReceive(memberNos, result);

                        } else {
                            
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };
        
        // The request carries the current member, the game and the paging window.
        ReqGetWhiteListInGame reqMsg = new ReqGetWhiteListInGame();
        
        MashupMessageUtil.makeHeader(reqMsg.header);
        
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.gameNo = gameNo;
        reqMsg.offset = index;
        reqMsg.count = count;
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 팔로잉 회원들의 IDP 아이디 조회
     * @param idpCode IDP 코드
     * @param index 조회할 인덱스
     * @param count 조회할 개수
     * @param callback 응답 메소드
     */
    public static void queryFollowingMemberIDs(final HSPIDPCode idpCode, final int index, final int count, final HSPQueryFollowingMemberIDsCB callback) {
        
        // Returns followed members together with their IDs for the given IDP code. idpCode must be
        // non-null because getName() is called in this log line before anything else.
        Log.i(TAG, "queryFollowingMemberIDs(idpCode=" + idpCode.getName() + ",index=" + index + ",count=" + count + ")");
        
        // The handler builds two lists from the reply and passes them together to the callback.
        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {
                        
                        // 요청에 대한 응답 처리
                        AnsGetIdpIdOnWhiteList ansMsg = new AnsGetIdpIdOnWhiteList();
                        // The ID answer is decoded after the queue reports success.
                        MashupMessageUtil.load(ansMsg, resData);
                        
                        // Only status 0 produces the lists; otherwise both lists are null.
                        if (ansMsg.header.status == 0) {
                            
                            // Member numbers come from profileList in reply order.
                            List<Long> memberNos = new ArrayList<Long>();
                            
                            for (Object obj : ansMsg.profileList) {
                                
                                Profile profile = (Profile) obj;
                                memberNos.add(profile.memberNo);
                            }
                            
                            // IDs come from a separate list in the reply, idpIdList. The two lists
                            // are built independently, so matching an ID to a member by index
                            // relies on the server's ordering.
                            List<String> memberIDs = new ArrayList<String>();
                            
                            // Each entry is cast from Object to String.
                            for (Object obj : ansMsg.idpIdList) {
                                
                                String memberID = (String) obj;
                                
                                // 빈 아이디는 null로 전달함
                                if (StringUtil.isEmpty(memberID) == true) {
                                  
                                    // Empty IDs are replaced by null, so the caller can test for
                                    // null instead of checking for an empty string; the position
                                    // in the list is kept.
                                    memberIDs.add(null);
                                    
                                } else {
                                    
                                    memberIDs.add(memberID);
                                }
                            }
                            
                            // Both lists and the success result are delivered in one call.
                            callback.onMemberIDsReceive(memberNos, memberIDs, result);

                        } else {
                            
                            // On a server error both lists are null and the status is wrapped
                            // under "MASHUP".
                            callback.onMemberIDsReceive(null, null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        callback.onMemberIDsReceive(null, null, result);
                    }
                }
            }
        };
        
        ReqGetIdpIdOnWhiteList reqMsg = new ReqGetIdpIdOnWhiteList();
        
        MashupMessageUtil.makeHeader(reqMsg.header);
        
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // The IDP code is sent as its name string.
        reqMsg.idpCode = idpCode.getName();
        reqMsg.offset = index;
        reqMsg.count = count;
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 주소록 모두 팔로우
     * <p> 주소록의 모든 친구를 조회한 후 팔로우한다.
     * @param callback 응답 메소드
     */
    static void followMembersInAddressBook(final HSPFollowMembersInAddressBookCB callback) {

        // Package-private helper: loads every contact, keeps the ones with a member number, and
        // follows them all through followMembers, reporting only a result to its own callback.
        Log.i(TAG, "followMembersInAddressBook()");

        // ContactProvider performs the load, and everything else happens in its callback.
        ContactProvider.loadAllContacts(new ContactProvider.LoadAllContactsCB() {

            @Override
            public void onContactLoad(List<ContactItem> contactItems, HSPResult result) {

                // Only a successful contact load leads to a follow request.
                if (result.isSuccess() == true) {

                    // Collects the member numbers of contacts that are members.
                    List<Long> memberNos = new ArrayList<Long>();

                    for (ContactItem contactItem : contactItems) {

                        // A member number above 0 marks a contact as a member; 0 or negative
                        // numbers are skipped.
                        if (contactItem.getMemberNo() > 0) {

                            memberNos.add(contactItem.getMemberNo());
                        }
                    }

                    // The list is passed even when empty, in which case a follow request is sent
                    // with no member numbers. followMembers always receives a non-null callback
                    // here, so its cache updates, listeners and statistic run even when this
                    // method's own callback is null.
                    followMembers(memberNos, new HSPFollowMembersCB() {

                        @Override
                        public void onMembersFollow(List<Long> unused, HSPResult result) {

                            // The followed-member list is discarded, and only the result reaches
                            // the caller.
                            if (callback != null) {
                                
                                callback.onMembersFollow(result);
                            }
                        }
                    });

                } else {

                    // A failed contact load is re-wrapped under "HSPSERVICE" with the same code,
                    // and no follow request is made.
                    HSPResult errorResult = HSPResult.getResult("HSPSERVICE", result.getCode());

                    if (callback != null) {
                        
                        callback.onMembersFollow(errorResult);
                    }
                }
            }
        });
    }
    
    /**
     * 주소록 전화번호로 회원번호 리스트 조회
     * @param phoneNos 조회할 국제번호 포함 전화번호 리스트
     * @param memberNos 조회를 요청한 회원번호 리스트
     * @param callback 응답 메소드
     */
    public static void queryMembersWithPhoneNo(final List<String> phoneNos, final List<Long> memberNos, final HSPQueryMembersWithPhoneNoCB callback) {
        
        // Maps the caller's phone numbers to member numbers. Only memberNos is sent to the server;
        // the server returns a masked phone number for each member, which is unmasked and matched
        // locally against phoneNos.
        Log.i(TAG, "queryMembersWithPhoneNo(phoneNos=" + phoneNos + ",memberNos=" + memberNos + ")");
        
        // All matching happens in this handler, after the reply arrives.
        HSPResHandler resHandler = new HSPUiResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                
                if (callback != null) {
                    
                    // 요청 큐 처리 결과 확인
                    if (result.isSuccess() == true) {
                        
                        // 요청에 대한 응답 처리
                        AnsGetMemberPhoneNoList ansMsg = new AnsGetMemberPhoneNoList();
                        // The answer is decoded only after the queue reports success.
                        MashupMessageUtil.load(ansMsg, resData);

                        // Status 0 is required before any matching is done.
                        if (ansMsg.header.status == 0) {

                            /**
                             * 치환된 전화번호(Key)와 사용자가 요청한 전화번호(Value)를 임시로 재조합하기 위한 HashMap
                             */
                            Map<String, String> phoneNoMap = new HashMap<String, String>();

                            // phoneNos must be non-null. It is read only when a successful reply
                            // arrives, not when the request is sent.
                            for (String userBeforePhoneNo : phoneNos) {

                                /**
                                 * 사용자 전화번호 리스트를 Mask와 Unmask 과정을 거치도록 함
                                 */

                                String userAfterPhoneNo = EncryptUtil.unmaskPhoneNumber(EncryptUtil.maskPhoneNumber(userBeforePhoneNo));

                                // Each key is a caller's number after a mask/unmask round trip,
                                // the same form produced below from the server's masked values,
                                // and each value is the caller's original string. If two inputs
                                // round-trip to the same key, the later input wins.
                                phoneNoMap.put(userAfterPhoneNo, userBeforePhoneNo);
                            }

                            /**
                             * 사용자가 요청한 전화번호(Key)와 멤버넘버(Value)를 담는 HashMap
                             */
                            Map<String, Long> memberNoMap = new HashMap<String, Long>();

                            // Example: phoneNos ["P"] and memberNos [7]. The server answers
                            // memberNoList [7] and phoneNoMap {7: m}. If unmasking m equals the
                            // round-tripped form of "P", the callback gets {"P": 7}. Members whose
                            // numbers match no input are left out.
                            for (Object obj : ansMsg.memberNoList) {

                                // Each entry of memberNoList is cast from Object to Long and also
                                // used as the key into the reply's phoneNoMap.
                                Long memberNo = (Long) obj;

                                // The reply's phoneNoMap is keyed by member number and holds the
                                // masked number as a string; a member missing from it yields null.
                                String maskPhoneNo = (String) ansMsg.phoneNoMap.get(memberNo);

                                // 전화번호가 공백(null)이거나 "0"인 경우는 제외
                                final String unmaskPhoneNo;

                                // null, empty and "0" all mean the member has no usable number and
                                // are skipped. Any other value must be a decimal int string, since
                                // it goes through Integer.parseInt.
                                if (StringUtil.isEmpty(maskPhoneNo) || (maskPhoneNo.compareTo("0") == 0)) {

                                    unmaskPhoneNo = null;

                                } else {

                                    // Unmasking turns the parsed int back into the phone form used
                                    // as a key in phoneNoMap.
                                    unmaskPhoneNo = EncryptUtil.unmaskPhoneNumber(Integer.parseInt(maskPhoneNo));
                                }

                                // Members without a number never enter the result.
                                if (unmaskPhoneNo != null) {
                                    /**
                                     * 전화번호가 있는 경우만
                                     */
                                    
                                    String beforePhoneNo = phoneNoMap.get(unmaskPhoneNo);

                                    // 요청한 전화번호와 일치하는 경우만 추가함
                                    if (beforePhoneNo != null) {

                                        // The result is keyed by the caller's original phone
                                        // string, so the caller can look up its own input. If two
                                        // members share a number, the member later in memberNoList
                                        // is kept.
                                        memberNoMap.put(beforePhoneNo, memberNo);
                                    }
                                }
                            }
                            
                            // 요청에 대한 응답 처리
                            callback.onMembersReceive(memberNoMap, result);
                            
                        } else {
                            
                            callback.onMembersReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                        
                    } else {
                        
                        callback.onMembersReceive(null, result);
                    }
                }
            }
        };
        
        // The request carries no phone numbers; these stay in the handler and are used only for
        // matching.
        ReqGetMemberPhoneNoList reqMsg = new ReqGetMemberPhoneNoList();
        
        MashupMessageUtil.makeHeader(reqMsg.header);
        
        // memberNos must be non-null; its numbers are copied into the request.
        reqMsg.memberNoList.addAll(memberNos);
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * SMS로 다른사용자에게 게임 추천
     * @param senderPhoneNo 국제번호 포함 SMS 발신자 전화번호
     * @param receiverPhoneNo 국제번호 포함 SMS 수신자 전화번호
     * @param receiverName 추천받을 사용자 이름
     * @param callback 응답 메소드
     */
    public static void sendRecommendingSMS(final String senderPhoneNo, final String receiverPhoneNo, final String receiverName, final HSPSendRecommendingSMSCB callback) {
        
        // Sends a game recommendation by SMS from the current member for HSPCore's game. The
        // receiver number is validated first, and an invalid or null number is reported through
        // the handler without any request being sent.
        Log.i(TAG, "sendRecommendingSMS(senderPhoneNo=" + senderPhoneNo + ",receiverPhoneNo=" + receiverPhoneNo + ",receiverName=" + receiverName + ")");
        
        // The isLineGame domain is refused before any validation, with an
        // unsupported-service-domain result.
        if (HSPServiceDomain.isLineGame()) {
            
            if (callback != null) {
                
                UiThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onSMSSend(HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
        } else {
            
            // Both the server reply and the local validation errors below are delivered through
            // this one handler.
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // With a null callback, even validation errors pushed into this handler go
                    // nowhere.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsSendRecommendSms ansMsg = new AnsSendRecommendSms();
                            // The SMS answer is decoded once the queue reports success.
                            MashupMessageUtil.load(ansMsg, resData);

                            // Only status 0 counts as sent; other statuses are wrapped under
                            // "MASHUP".
                            if (ansMsg.header.status == 0) {
                                
                                // 요청에 대한 응답 처리
                                callback.onSMSSend(result);

                            } else {
                                
                                callback.onSMSSend(HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            callback.onSMSSend(result);
                        }
                    }
                }
            };
            
            /**
             * 전화번호 유효성 검사
             */
            
            // SMS 수신자 전화번호가 유효한 전화번호 인지 검사
            if (receiverPhoneNo != null) {

                // Validation works on a copy; receiverPhoneNo itself is not changed.
                String phoneNo = receiverPhoneNo;

                // Example: a number starting "+82" followed by digits d becomes "0" followed by d
                // before the checks. String.replace rewrites every "+82" occurrence, not only the
                // prefix.
                if (phoneNo.startsWith("+82")) {
                    // 한국 국제번호를 국내 형식으로 변환
                    phoneNo = phoneNo.replace("+82", "0");
                }

                // Both PhoneNumberUtil checks must pass on the converted copy; failing either one
                // gives an invalid-phone-number result under "ETC".
                if (PhoneNumberUtil.checkPhoneNumberLength(phoneNo) == false || PhoneNumberUtil.checkExchangeNumber(phoneNo) == false) {

                    HSPResult result = HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PHONENUMBER);

                    // The error is pushed through HandlerDelegator into the same resHandler with
                    // null data, so the callback sees it through onReceive like any other outcome;
                    // the return then stops before a request is built.
                    HandlerDelegator.delegateEventHolder(resHandler, null, result);

                    return;
                }

            } else {

                // A null receiver number gets the same invalid-phone-number result and is
                // delivered the same way.
                HSPResult result = HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PHONENUMBER);

                HandlerDelegator.delegateEventHolder(resHandler, null, result);

                return;
            }
            
            // Reached only after the receiver number passed validation.
            ReqSendRecommendSms reqMsg = new ReqSendRecommendSms();
            
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.gameNo = HSPCore.getInstance().getGameNo();
            // The masked int is sent as a decimal string. senderPhoneNo is masked without any
            // check in this method.
            reqMsg.senderPhoneNo = Integer.toString(EncryptUtil.maskPhoneNumber(senderPhoneNo));
            // The original receiverPhoneNo is masked, still with any "+82" prefix; the converted
            // copy was used only for the checks.
            reqMsg.receiverPhoneNo = Integer.toString(EncryptUtil.maskPhoneNumber(receiverPhoneNo));
            // The receiver name is sent as given.
            reqMsg.receiverName = receiverName;
            
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 이메일로 다른사용자에게 게임 추천
     * @param senderEmail 이메일 발신자 주소
     * @param receiverEmail 이메일 수신자 주소
     * @param callback 응답 메소드
     */
    public static void sendRecommendingEmail(final String senderEmail, final String receiverEmail, final HSPSendRecommendingEmailCB callback) {
        
        // Sends a game recommendation by email from the current member for HSPCore's game. No
        // format check is applied to either address here.
        Log.i(TAG, "sendRecommendingEmail(senderEmail=" + senderEmail + ",receiverEmail=" + receiverEmail + ")");
        
        // The isLineGame domain is refused with an unsupported-service-domain result, delivered
        // through UiThreadUtil.
        if (HSPServiceDomain.isLineGame()) {
            
            if (callback != null) {
                
                UiThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onEmailSend(HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
        } else {
            
            // The handler turns the reply into a single result for the callback.
            HSPResHandler resHandler = new HSPUiResHandler() {
                
                @Override
                public void onReceive(Object context, HSPResult result, byte[] resData) {
                    
                    // A null callback drops the reply.
                    if (callback != null) {
                        
                        // 요청 큐 처리 결과 확인
                        if (result.isSuccess() == true) {
                            
                            // 요청에 대한 응답 처리
                            AnsSendRecommendEmail ansMsg = new AnsSendRecommendEmail();
                            // The email answer is decoded after a successful queue result.
                            MashupMessageUtil.load(ansMsg, resData);

                            // Only status 0 counts as sent.
                            if (ansMsg.header.status == 0) {
                                
                                // 요청에 대한 응답 처리
                                callback.onEmailSend(result);

                            } else {
                                
                                callback.onEmailSend(HSPResult.getResult("MASHUP", ansMsg.header.status));
                            }
                            
                        } else {
                            
                            callback.onEmailSend(result);
                        }
                    }
                }
            };
            
            // Unlike the SMS path, nothing is validated before the request is built.
            ReqSendRecommendEmail reqMsg = new ReqSendRecommendEmail();
            
            MashupMessageUtil.makeHeader(reqMsg.header);
            
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            reqMsg.gameNo = HSPCore.getInstance().getGameNo();
            // The OS number is the constant HSPProperties.OS_TYPE, whatever device the call runs
            // on.
            reqMsg.osNo = HSPProperties.OS_TYPE;    // 안드로이드 고정
            // Both addresses go to the server exactly as passed.
            reqMsg.senderEmailAddress = senderEmail;
            reqMsg.receiverEmailAddress = receiverEmail;
            
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }
    
    /**
     * 팔로잉 추가시 호출되는 리스너 등록
     * @param listener 등록할 리스너
     */
    public static void addFollowingAddListener(final HSPAddFollowingListener listener) {
        
        // Registers a listener that followMembers calls after each successful follow. A null
        // listener is rejected with a warning, and nothing is stored.
        Log.i(TAG, "addFollowingAddListener()");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            // The set ignores a second add of an equal listener, so registering the same object
            // twice still gives one call per follow.
            synchronized (sAddFollowingListenerSet) {
                
                sAddFollowingListenerSet.add(listener);
            }
        }
    }
    
    /**
     * 팔로잉 추가시 호출되는 리스너 등록 해제
     * @param listener 등록 해제할 리스너
     */
    public static void removeFollowingAddListener(final HSPAddFollowingListener listener) {
        
        // Unregisters an add-following listener. Removing one that was never added has no effect,
        // and null only logs a warning.
        Log.i(TAG, "removeFollowingAddListener()");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            synchronized (sAddFollowingListenerSet) {
                
                // This takes the same lock as the notification loop, so a removal from another
                // thread waits until a notification in progress has finished.
                sAddFollowingListenerSet.remove(listener);
            }
        }
    }
    
    /**
     * 팔로잉 삭제시 호출되는 리스너 등록
     * @param listener 등록할 리스너
     */
    public static void addFollowingRemoveListener(final HSPRemoveFollowingListener listener) {
        
        // Registers a listener that unfollowMembers calls after each successful unfollow; null is
        // rejected with a warning.
        Log.i(TAG, "addFollowingRemoveListener");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            synchronized (sRemoveFollowingListenerSet) {
                
                // Duplicates collapse into one entry, and calls follow registration order.
                sRemoveFollowingListenerSet.add(listener);
            }
        }
    }
    
    /**
     * 팔로잉 삭제시 호출되는 리스너 등록 해제
     * @param listener 등록 해제할 리스너
     */
    public static void removeFollowingRemoveListener(final HSPRemoveFollowingListener listener) {
        
        // Unregisters a remove-following listener; null is only logged.
        Log.i(TAG, "removeFollowingRemoveListener()");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            synchronized (sRemoveFollowingListenerSet) {
                
                // Guarded by the set's own monitor, like the copy taken in unfollowMembers.
                sRemoveFollowingListenerSet.remove(listener);
            }
        }
    }
    
    /**
     * 블로킹 추가시 호출되는 리스너 등록
     * @param listener 등록할 리스너
     */
    public static void addBlockingAddListener(final HSPAddBlockingListener listener) {
        
        // Registers a listener that blockMembers calls after each successful block; null is
        // rejected with a warning.
        Log.i(TAG, "addBlockingAddListener()");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            synchronized (sAddBlockingListenerSet) {
                
                // This shares its lock with the notification loop in blockMembers.
                sAddBlockingListenerSet.add(listener);
            }
        }
    }
    
    /**
     * 블로킹 추가시 호출되는 리스너 등록 해제
     * @param listener 등록 해제할 리스너
     */
    public static void removeBlockingAddListener(final HSPAddBlockingListener listener) {
        
        // Unregisters an add-blocking listener; removing an absent one does nothing.
        Log.i(TAG, "removeBlockingAddListener()");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            synchronized (sAddBlockingListenerSet) {
                
                sAddBlockingListenerSet.remove(listener);
            }
        }
    }
    
    /**
     * 블로킹 삭제시 호출되는 리스너 등록
     * @param listener 등록할 리스너
     */
    public static void addBlockingRemoveListener(final HSPRemoveBlockingListener listener) {
        
        // Registers a listener that unblockMembers calls after each successful unblock; null is
        // rejected with a warning.
        Log.i(TAG, "addBlockingRemoveListener()");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            synchronized (sRemoveBlockingListenerSet) {
                
                // Insertion order decides the order in which the listeners are notified.
                sRemoveBlockingListenerSet.add(listener);
            }
        }
    }
    
    /**
     * 블로킹 삭제시 호출되는 리스너 등록 해제
     * @param listener 등록 해제할 리스너
     */
    public static void removeBlockingRemoveListener(final HSPRemoveBlockingListener listener) {
        
        // Unregisters a remove-blocking listener; null is only logged.
        Log.i(TAG, "removeBlockingRemoveListener");
        
        if (listener == null) {
            
            Log.w(TAG, "listner is null");
            
        } else {
            
            synchronized (sRemoveBlockingListenerSet) {
                
                // This waits for any notification loop in unblockMembers that is running on
                // another thread.
                sRemoveBlockingListenerSet.remove(listener);
            }
        }
    }
    
    /**
     * 소셜 기능의 현황 통계를 위하여 BIP로 요청하는 메소드
     * @param memberNoSize 관계 추가 리스트 크기
     * @param type 팔로우 or 블록의 타입
     */
    private static void sendBipForChangingRelation(int memberNoSize, HSPRelationType type) {
        
        // Builds the parameters for one statistics request: the game ID from HSPCore, a relation
        // code, the number of members acted on, and the current time from
        // CalendarUtil.getCurrentDateTimeString14().
        Map<String, String> parameterMap = new HashMap<String, String>();
        // 게임키
        parameterMap.put("inflw_path", HSPCore.getInstance().getGameID());
        
        // Only FOLLOW and BLOCK set the relation code; any other type leaves that key out of the
        // map. Both callers in this class pass one of those two.
        if (type == HSPRelationType.HSP_RELATIONTYPE_FOLLOW) {
            
            // 등록_차단_타입(등록=R, 차단=B, 삭제=D)
            parameterMap.put("reg_bloc_tp", "R");
            
        } else if (type == HSPRelationType.HSP_RELATIONTYPE_BLOCK) {
            
            // 등록_차단_타입(등록=R, 차단=B, 삭제=D)
            parameterMap.put("reg_bloc_tp", "B");
        }
        
        // 실행 건수
        parameterMap.put("actn_cnt", String.valueOf(memberNoSize));
        
        // 등록/차단/삭제 일시
        parameterMap.put("rgst_dt", CalendarUtil.getCurrentDateTimeString14());
        
        // The statistic is sent under the name "frnd_reg_bloc", and its outcome is only logged at
        // debug level. It never affects the callbacks, which have already run by the time this is
        // called.
        HSPBIPService.requestGameMetaInfo("frnd_reg_bloc", parameterMap, new HSPUiHttpResHandler() {
            
            @Override
            public void onReceive(Object context, HSPResult result, int statusCode, Object param) {
                
                Log.d(TAG, "sendBipForChangingRelation: " + result);
            }
        });
    }
    
    /**
     * 팔로우 멤버
     * <p> callback 인터페이스
     */
    public interface HSPFollowMembersCB { 
    
        /**
         * 팔로우 후 호출
         * @param memberNos 팔로우된 멤버 넘버 리스트
         * @param result 에러 정보
         */
        void onMembersFollow(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 블록 멤버
     * <p> callback 인터페이스
     */
    public interface HSPBlockMembersCB {
                
        /**
         * 블록 후 호출
         * @param memberNos 블록된 멤버 넘버 리스트
         * @param result 에러 정보
         */
        void onMembersBlock(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 언팔로우 멤버
     * <p> callback 인터페이스
     */
    public interface HSPUnfollowMembersCB {
                
        /**
         * 언팔로우 후 호출
         * @param result 에러 정보
         */
        void onMembersUnfollow(HSPResult result);
    }
    
    /**
     * 언블록 멤버
     * <p> callback 인터페이스
     */
    public interface HSPUnblockMembersCB {
        
        /**
         * 언블록 후 호출
         * @param result 에러 정보
         */
        void onMembersUnblock(HSPResult result);
    }
    
    /**
     * 팔로잉 멤버 카운트 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryFollowingMemberCountCB { 
        
        /**
         * 팔로잉 멤버 카운트 쿼리 후 호출
         * @param count 팔로잉 멤버 카운트
         * @param result 에러 정보
         */
        void onMemberCountReceive(int count, HSPResult result);
    }
    
    /**
     * 블록 멤버 카운트 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryBlockingMemberCountCB {
        
        /**
         * 블록 멤버 카운트 쿼리 후 호출
         * @param count 블록 멤버 카운트
         * @param result 에러 정보
         */
        void onMemberCountReceive(int count, HSPResult result);
    }
    
    /**
     * 팔로잉 멤버 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryFollowingMembersCB {
        
        /**
         * 팔로잉 멤버 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param result 에러 정보
         */
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 블록 멤버 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryBlockingMembersCB {
        
        /**
         * 블록 멤버 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param result 에러 정보
         */
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 팔로워 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryFollowersCB {
        
        /**
         * 팔로워 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param result 에러 정보
         */
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 권장 멤버 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryMembersRecommendedCB {
        
        /**
         * 권장 멤버 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param result 에러 정보
         */
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 닉네임 멤버 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryMembersWithNicknameCB {
        
        /**
         * 닉네임 멤버 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param result 에러 정보
         */
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 플레이한 게임 멤버 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryMembersPlayedGameCB {
        
        /**
         * 플레이한 게임 멤버 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param result 에러 정보
         */
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 회원 ID 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryFollowingMemberIDsCB {
        
        /**
         * 회원 ID 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param memberIDs 아이디 리스트
         * @param result 에러 정보
         */
        void onMemberIDsReceive(List<Long> memberNos, List<String> memberIDs, HSPResult result);
    }
    
    /**
     * 플레이한 팔로잉 멤버 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryFollowingMembersPlayedGameCB {
        
        /**
         * 플레이한 팔로잉 멤버 쿼리 후 호출
         * @param memberNos 멤버넘버 리스트
         * @param result 에러 정보
         */
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }
    
    /**
     * 주소록 팔로잉 메소드 콜백 인터페이스
     */
    interface HSPFollowMembersInAddressBookCB {
        
        /**
         * 응답
         * @param result 응답 정보
         */
        void onMembersFollow(HSPResult result);
    }
    
    /**
     * 전화번호별 회원번호 리스트 쿼리
     * <p> callback 인터페이스
     */
    public interface HSPQueryMembersWithPhoneNoCB {
        
        /**
         * 전화번호별 회원번호 리스트 쿼리 후 호출
         * @param memberNoMap 전화번호별 멤버넘버 정보가 있는 맵
         * @param result 에러 정보
         */
        void onMembersReceive(Map<String, Long> memberNoMap, HSPResult result);
    }
    
    /**
     * SMS 추천 메소드 콜백 인터페이스
     */
    public interface HSPSendRecommendingSMSCB {
        
        /**
         * 응답
         * @param result 응답 정보
         */
        void onSMSSend(HSPResult result);
    }
    
    /**
     * 이메일 추천 메소드 콜백 인터페이스
     */
    public interface HSPSendRecommendingEmailCB {
        
        /**
         * 응답
         * @param result 응답 정보
         */
        void onEmailSend(HSPResult result);
    }
    
    /**
     * 팔로잉 추가 리스너 인터페이스
     */
    public interface HSPAddFollowingListener {
        
        /**
         * 팔로잉 추가 리스너
         * @param memberNoList 등록된 멤버넘버 리스트
         */
        void onFollowingAdd(List<Long> memberNoList);
    }
    
    /**
     * 팔로잉 삭제 리스너 인터페이스
     */
    public interface HSPRemoveFollowingListener {
        
        /**
         * 팔로잉 삭제 리스너
         * @param memberNoList 삭제된 멤버넘버 리스트
         */
        void onFollowingRemove(List<Long> memberNoList);
    }

    /**
     * 블로킹 추가 리스너 인터페이스
     */
    public interface HSPAddBlockingListener {
        
        /**
         * 블로킹 추가 리스너
         * @param memberNoList 등록된 멤버넘버 리스트
         */
        void onBlockingAdd(List<Long> memberNoList);
    }
    
    /**
     * 블로킹 삭제 리스너 인터페이스
     */
    public interface HSPRemoveBlockingListener {
        
        /**
         * 블로킹 삭제 리스너
         * @param memberNoList 삭제된 멤버넘버 리스트
         */
        void onBlockingRemove(List<Long> memberNoList);
    }
    
    /**
     * 클래스 생성자
     */
    private HSPSocial() {
        
        // 생성자를 외부에서 불러 올 수 없게 함
    }
}
