package com.ixrorio.hsp;

import android.graphics.Bitmap;
import android.os.Build;

import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.server.HSPImageService;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.EncryptUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.NetworkUtil;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.xdr.hsp13.request.ExposeIdpOption;
import com.ixrorio.hsp.xdr.hsp13.request.ExposePropertyOption;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetMyProfile;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendCertNoSms;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetAllowedPhoneBook;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetBirthDate;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetExposeOption;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetGameUserData;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetGender;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetIdpId;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetNickname;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetPhoneNo;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetTodayWord;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetMyProfile;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendCertNoSms;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetAllowedPhoneBook;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetBirthDate;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetExposeOption;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetGameUserData;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetGender;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetIdpId;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetNickname;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetPhoneNo;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetTodayWord;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Profile info for the currently logged-in user. <br/><br/>
 * 
 * Login유저의 프로필 정보를 제공한다.
 */
public final class HSPMyProfile extends HSPProfile {
    private static final String TAG = "HSPMyProfile";

    private static HSPMyProfile sInstance;

    /**
     * This object is used only as a monitor for the singleton, so its type does not matter.
     */
    private static final Object sInstanceLock = new Object[0];

    /**
     * Insertion order is kept, so listeners are called in the order they registered. Registering
     * the same listener twice has no effect.
     */
    private static final Set<HSPChangeMyProfileListener> sChangeMyProfileListenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();

    /**
     * Set from the server's profile reply. It may be null or empty, and getIxrorioID turns both
     * into null.
     */
    private String mIxrorioID;

    private boolean mUseAddressBook;

    /**
     * Null while no certified phone number is known. Otherwise it holds the unmasked number.
     */
    private String mPhoneNo;

    private HSPMyProfile() {
    }

    /**
     * The lock makes sure that concurrent first calls create exactly one instance.
     */
    static HSPMyProfile getInstance() {
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new HSPMyProfile();
            }
            return sInstance;
        }
    }
    /**
     * @hide
     */
    void clearInstance() {
    	// The singleton is replaced with a fresh object instead of being left null. sInstance is
    	// dereferenced directly in response handlers and in the update helpers, so it must never
    	// be null.
    	sInstance = null;
    	getInstance();
    }
    /**
     * 로그인 된 유저의 Ixrorio ID를 반환한다. (Ixrorio 인증시에만 유효하다. IDP인증시는 반환하지 않음)<br/><br/>
     * It returns the HSP member's Ixrorio ID.
     * 
     * @return HSP member's ixrorio ID to String value. If this value is null,
     *         this means that it is not Ixrorio authentication.<br/><br/>
     * HSP member's Ixrorio ID를 String형식으로 반환한다.<br/>
     * null을 반환 할 경우 Hangame인증이 아닌 경우이다.
     */
    public String getIxrorioID() {
        // An ID exists only under Ixrorio authentication. Other domains get null, and an error is
        // logged.
        if (!HSPServiceDomain.isIxrorio()) {
            Log.e(TAG, "Unsupported service domain : "
                    + HSPServiceDomain.getServiceDomain());
            return null;
        }
        // An empty ID is treated the same as no ID, so callers see either null or a non-empty
        // string.
        if (mIxrorioID != null && mIxrorioID.length() > 0) {
            return mIxrorioID;
        } else {
            return null;
        }
    }

    /**
     * 사용자의 전화번호부 공유 여부를 반환한다. <br/><br/>
     * It returns the user's the phone number share permission.
     * 
     * @return true is user allowed to share to the phone number. false is user
     *         not allowed to share to the phone number.<br/><br/>
     * 사용자의 전화번호부 공유 여부를 반환한다. true이면 공유허용, false이면 공유 비허용.
     */
    public boolean useAddressBook() {
        return mUseAddressBook;
    }

    /**
     * 본인인증한 전화번호를 반환한다.<br/><br/>
     * It returns the phone number of the certified phone authorization.
     * 
     * @return phone number string.<br/><br/>
     * 본인인증한 전화번호를 String형식으로 반환한다.
     */
    public String getPhoneNo() {
        return mPhoneNo;
    }

    /**
     * 로그인 된 유저의 프로필 정보를 반환한다.<br/><br/>
     * It returns the profile information of the logged-in user.
     * 
     * @param callback callback interface of this method.
     * @see HSPLoadMyProfileCB
     */
    public static void loadMyProfile(final HSPLoadMyProfileCB callback) {
        // 서버에서 새로운 어카운트 인증을 받으면 새로운 정보를 받아와야 하기 때문에 어카운트의 멤버 넘버를 키 값으로 잡아서 캐시를 이용하도록 한다.
        Log.i(TAG, "loadMyProfileloadMyProfile");
        // A cache hit still posts to the UI thread, so the callback is never run inside this call,
        // on either the cached or the network path. clearInstance replaces the singleton with a
        // fresh object, so the next call here goes to the server again.
        if (HSPMyProfile.getInstance().mMemberNo == HSPCore.getInstance().getMemberNo()) {
            Log.i(TAG, "loadMyProfileloadMyProfile cache!! ");
            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    if (callback == null)
                        return;
                    // sInstance is the object getInstance just returned above, so it is non-null
                    // here.
                    callback.onMyProfileLoad(sInstance, HSPResult
                            .getSuccessResult("HSPSERVICE"));
                }
            });
        } else {
            HSPResHandler resHandler = new HSPUiResHandler() {
                @Override
                public void onReceive(Object context, HSPResult result,
                        byte[] resData) {
                    if (callback == null)
                        return;

                    if (result.isSuccess()) {
                        AnsGetMyProfile ansMsg = new AnsGetMyProfile();
                        MashupMessageUtil.load(ansMsg, resData);

                        // A non-zero header status is a server-side refusal. It is reported as a
                        // MASHUP result carrying that status, and the singleton is left unchanged.
                        if (ansMsg.header.status != 0) {
                            callback.onMyProfileLoad(null, HSPResult.getResult(
                                    "MASHUP", ansMsg.header.status));
                            return;
                        }

                        // The handler writes into sInstance as it is when the response arrives. If
                        // clearInstance runs while the request is pending, the result lands in the
                        // new instance.
                        sInstance.mMemberNo = ansMsg.profile.memberNo;
                        sInstance.mIxrorioID = ansMsg.ixrorioId;
                        sInstance.mUseAddressBook = ansMsg.allowedPhoneBook;
                        // The user's own profile is always marked online and valid once it has
                        // loaded.
                        sInstance.mIsOnline = true;
                        sInstance.mNickname = ansMsg.profile.nickname;
                        sInstance.mIsValid = true;
                        sInstance.mExposeOnline = ansMsg.profile.exposeOnline;
                        // No last-login date is kept for the logged-in user's own profile.
                        sInstance.mLastLoginDate = null;
                        sInstance.mRecentPlayedGameNo = ansMsg.profile.recentlyPlayedGameNo;
                        sInstance.mReserved = ansMsg.profile.reserved;
                        Log.d(TAG, "GetMyProfile: " + sInstance.mMemberNo + " = " + sInstance.mReserved);
                        // The server sends the phone number as a masked integer in string form,
                        // with "0" or empty meaning no certified number. Anything that does not
                        // parse as an int is also stored as null rather than failing the load.
                        if (StringUtil.isEmpty(ansMsg.phoneNo)
                                || ansMsg.phoneNo.equals("0")) {
                            // no authed
                            sInstance.mPhoneNo = null;
                        } else {
                            try {
                                sInstance.mPhoneNo = EncryptUtil.unmaskPhoneNumber(Integer
                                        .parseInt(ansMsg.phoneNo));
                            } catch (NumberFormatException e) {
                                sInstance.mPhoneNo = null;
                            }
                        }
                        
                        // The profile cache is written only when HSPCacheManager allows cache use
                        // at this moment. The in-memory singleton is updated either way.
                        if(HSPCacheManager.useCacheData(System.currentTimeMillis())) {
                            HSPProfileCache cacheDb = HSPProfileCache.getInstance(ResourceUtil.getContext());
                            cacheDb.insert(sInstance);
                        }
                        
                        // The transport result is passed on as-is, once the status check has
                        // passed.
                        callback.onMyProfileLoad(sInstance, result);
                    } else {
                        callback.onMyProfileLoad(null, result);
                    }
                }
            };

            ReqGetMyProfile reqMsg = new ReqGetMyProfile();
            MashupMessageUtil.makeHeader(reqMsg.header);
            // The request always uses the member number in HSPCore, the same value the cache check
            // compares against.
            reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
            MashupMessageUtil.request(reqMsg, resHandler);
        }
    }

    /**
     * 닉네임의 변경을 요청한다.<br/><br/>
     * 닉네임이 변경된 되면 HSPMyProfile.HSPChangeMyProfileListener.onMyProfileNicknameChange()가 호출된다.<br/><br/>
     * It Request to change the user's nickname.<br/>
     * If successful to change the nickname, you can receive call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileNicknameChange()
     * method.
     * 
     * @param nickname 유저의 새로운 닉네임을 나타내는 String.<br/>
     * Player's new nickname.
     * @param callback callback interface of this method.
     * @see HSPMyProfile.HSPChangeMyProfileListener
     *      #onMyProfileNicknameChange(String)
     * @see HSPReportNicknameCB
     */
    public void reportNickname(final String nickname,
            final HSPReportNicknameCB callback) {
        Log.i(TAG, "reportNickname(nickname=" + nickname + ")");

        // In the LINE game domain no request is sent. The failure is posted to the UI thread, and
        // with a null callback the call does nothing at all.
        if (HSPServiceDomain.isLineGame()) {
            if (callback == null) {
                return;
            }

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onReport(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                // A null callback makes the whole response a no-op. Even on server success, the
                // local nickname, the cache and the change listeners are not updated. The same
                // rule holds in every handler of this class.
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetNickname ansMsg = new AnsSetNickname();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        // The local nickname takes the value that was requested. The reply does
                        // not echo it back.
                        sInstance.mNickname = nickname;
                        // update to cache db
                        updateMyProfileData();
                        
                        // The caller's callback always runs before the registered change
                        // listeners, and only after the local copy and the cache are updated.
                        callback.onReport(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            // The set is copied while the lock is held and the copy is iterated.
                            // The lock is reentrant, so a listener that calls add or remove on
                            // this same thread changes the live set without breaking the loop.
                            // Other threads' add and remove calls wait until every listener has
                            // returned.
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileNicknameChange(nickname);
                            }
                        }
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSetNickname reqMsg = new ReqSetNickname();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.nickname = nickname;
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 오늘의 한마디 변경을 요청한다.<br/><br/>
     * 오늘의 한마디가 변경되면 HSPMyProfile.HSPChangeMyProfileListener.onMyProfileTodayWordsChange()가 호출된다.<br/><br/>
     * It Request to change the user's today-words.<br/>
     * If successful to change the today-words, you can receive call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileTodayWordsChange()
     * method.
     * 
     * @param todayWords 사용자가 입력한 오늘의 한마디.<br/><br/>
     * User input today-words.
     * @param callback callback interface of this method.
     * @see HSPMyProfile.HSPChangeMyProfileListener
     *      #onMyProfileTodayWordsChange(String)
     * @see HSPReportTodayWordsCB
     */
    public void reportTodayWords(final String todayWords,
            final HSPReportTodayWordsCB callback) {
        Log.i(TAG, "reportTodayWords(todayWords=" + todayWords + ")");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onReport(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });
            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetTodayWord ansMsg = new AnsSetTodayWord();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        // When the detailed profile has not been loaded, only the server is
                        // changed. The local copy and its cache stay as they were.
                        if (mDetailedProfile != null)
                            mDetailedProfile.mTodayWords = todayWords;
                        // update to cache db
                        updateMyDetailedProfileData();
                        
                        callback.onReport(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileTodayWordsChange(todayWords);
                            }
                        }
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSetTodayWord reqMsg = new ReqSetTodayWord();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.todayWord = todayWords;
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 프로필 이미지 업로드를 요청한다.<br/><br/>
     * 프로필 이미지가 변경되면 HSPMyProfile.HSPChangeMyProfileListener.onMyProfileImageChange()가 호출된다.<br/><br/>
     * It Request to upload the user's profile image.<br/>
     * If successful to changed the profile image, you can receive call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileImageChange()
     * method.
     * 
     * @param callback callback interface of this method.
     * @see com.ixrorio.hsp.HSPMyProfile.HSPChangeMyProfileListener
     *      #onMyProfileImageChange(Bitmap)
     * @see HSPUploadProfileImageCB
     */
    public void uploadProfileImage(final Bitmap image, final HSPUploadProfileImageCB callback) {
        Log.i(TAG, "uploadProfileImage()");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onUpload(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });
            return;
        }

        HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result,
					int statusCode, Object param) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					callback.onUpload(result);

					synchronized (sChangeMyProfileListenerSet) {
						Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
						listenerSet.addAll(sChangeMyProfileListenerSet);
						for (HSPChangeMyProfileListener listener : listenerSet) {
							// No local profile field holds the image. Listeners get the same
							// Bitmap the caller passed in.
							listener.onMyProfileImageChange(image);
						}
					}

				} else {
					callback.onUpload(result);
				}
			}
		};
		// 프로필 이미지는 1번 슬롯으로 고정되어있다.
		int slotNo = 1;
		// The user is identified by this profile's mMemberNo, the value loadMyProfile stored, not
		// the one in HSPCore. Slot 1 is fixed for the profile image.
		HSPImageService.uploadUserPhoto(mMemberNo, slotNo, image, resHandler);
    }

    /**
     * 프로필 이미지 삭제을 요청한다.<br/><br/>
     * 프로필 이미지가 삭제되면 HSPMyProfile.HSPChangeMyProfileListener.onMyProfileImageChange()가 호출된다.<br/><br/>
     * It Request to delete the user's profile image.<br/>
     * If successful to changed the profile image, you can receive call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileImageChange()
     * method.
     * 
     * @param callback callback interface of this method.
     * @see com.ixrorio.hsp.HSPMyProfile.HSPChangeMyProfileListener
     *      #onMyProfileImageChange(Bitmap)
     * @see HSPDeleteProfileImageCB
     */
    public void deleteProfileImage(final HSPDeleteProfileImageCB callback) {
    	Log.i(TAG, "deleteProfileImage()");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onDelete(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });
            return;
        }

        HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, int statusCode,
					Object param) {
				if (callback == null)
					return;

				if (result.isSuccess()) {
					callback.onDelete(result);

					synchronized (sChangeMyProfileListenerSet) {
						Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
						listenerSet.addAll(sChangeMyProfileListenerSet);
						for (HSPChangeMyProfileListener listener : listenerSet) {
							// A null image tells listeners that the profile image was removed.
							listener.onMyProfileImageChange(null);
						}
					}

				} else {
					callback.onDelete(result);
				}
			}
		};
		// 프로필 이미지는 1번 슬롯으로 고정되어있다.
		int slotNo = 1;
		// The profile's own mMemberNo and the fixed slot 1 pick the photo to delete.
		HSPImageService.deleteUserPhoto(mMemberNo, slotNo, resHandler);
    }
    
    /**
     * 본인 인증을 위해 SMS인증번호 발송을 요청한다.<br/><br/>
     * It Request SMS certification No.
     * 
     * @param phoneNo 본인인증 할 휴대폰 번호. 
     * @param callback callback interface of this method.
     * @see HSPRequestCertificationNoCB
     */
    public void requestCertificationNo(String phoneNo,
            final HSPRequestCertificationNoCB callback) {
        Log.i(TAG, "requestCertificationNo(phoneNo=" + phoneNo + ")");

        if (HSPServiceDomain.isLineGame()) {
        	if (callback == null)
        		return;

        	UiThreadUtil.runOnUiThread(new Runnable() {
        		public void run() {
        			String message = "Unsupported service domain : "
        					+ HSPServiceDomain.getServiceDomain();
        			callback.onReport(HSPResult.getResult(
        					"SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
        		}
        	});

        	return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSendCertNoSms ansMsg = new AnsSendCertNoSms();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        callback.onReport(result);
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSendCertNoSms reqMsg = new ReqSendCertNoSms();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // The phone number goes out in masked integer form, as decimal text. The reply is not
        // stored locally. Only the status is reported.
        reqMsg.phoneNo = Integer.toString(EncryptUtil
                .maskPhoneNumber(phoneNo));
        reqMsg.telecom = NetworkUtil.getNetworkOperatorName();
        reqMsg.osNo = HSPProperties.OS_TYPE; // Android type is 2
        // The device's release string is sent so the server can tell which OS version asked.
        reqMsg.osVer = android.os.Build.VERSION.RELEASE;
        MashupMessageUtil.request(reqMsg, resHandler);
    }


    /**
     * 이메일로 본인 인증번호 발송을 요청한다.<br/><br/>
     * It Request certification No. via email.
     * 
     * @param phoneNo 본인인증 할 휴대폰 번호. 
     * @param email 이메일 주소.
     * @param callback callback interface of this method.
     * @see HSPRequestCertificationNoCB
     */
    public void requestCertificationNo(String phoneNo, String email,
            final HSPRequestCertificationNoCB callback) {
        Log.i(TAG, "requestCertificationNo(phoneNo=" + phoneNo + ",email=" + email + ")");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onReport(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSendCertNoSms ansMsg = new AnsSendCertNoSms();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        callback.onReport(result);
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSendCertNoSms reqMsg = new ReqSendCertNoSms();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // The masking is the same as in the SMS variant. The only difference is that the email
        // address is also sent in cmail.
        reqMsg.phoneNo = Integer.toString(EncryptUtil.maskPhoneNumber(phoneNo));
        reqMsg.telecom = NetworkUtil.getNetworkOperatorName();
        reqMsg.cmail = email;
        reqMsg.osNo = HSPProperties.OS_TYPE;
        reqMsg.osVer = android.os.Build.VERSION.RELEASE;
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 본인 인증한 전화번호를 서버에 전달한다.<br/><br/>
     * 성공적으로 서버에 전달되면 HSPMyProfile .HSPChangeMyProfileListener.onMyProfilePhoneNoChange()가 호출된다.<br/><br/>
     * It Request to change the user's phone number.<br/>
     * If successful to change the phone number, you can receive call-back by
     * the HSPMyProfile.HSPChangeMyProfileListener.onMyProfilePhoneNoChange()
     * method.
     * 
     * @param certificationNo 본인 인증 번호
     * @param callback callback interface of this method.
     * @see HSPMyProfile.HSPChangeMyProfileListener
     *      #onMyProfilePhoneNoChange(String)
     * @see HSPReportPhoneNoCB
     */
    public void reportPhoneNo(int certificationNo,
            final HSPReportPhoneNoCB callback) {
        Log.i(TAG, "reportPhoneNo()");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onReport(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetPhoneNo ansMsg = new AnsSetPhoneNo();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        // The server echoes the certified number in the same masked integer form
                        // that loadMyProfile reads, and it is unmasked before being stored.
                        String phoneNo = EncryptUtil.unmaskPhoneNumber(Integer
                                .parseInt(ansMsg.phoneNo));
                        // The plain phone number is updated whether or not the detailed profile
                        // has been loaded. The detailed copy and its cache entry are written only
                        // when it exists.
                        mPhoneNo = phoneNo;
                        if (mDetailedProfile != null) {
                            mDetailedProfile.mPhoneNo = phoneNo;
                            // update to cache db
                            updateMyDetailedProfileData();
                        }
                        
                        callback.onReport(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfilePhoneNoChange(phoneNo);
                            }
                        }
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSetPhoneNo reqMsg = new ReqSetPhoneNo();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.certificationNo = certificationNo;
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 유저의 생년월일 변경 요청한다. <br/><br/>
     * 성공적으로 유저의 생년월일이 변경되었을 경우 HSPMyProfile .HSPChangeMyProfileListener.
     * onMyProfile BirthDateChange()가 호출된다.<br/><br/>
     * It Request to change the user's birth date.<br/>
     * If successful to change the birth date, you can receive call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileBirthDateChange()
     * method.
     * 
     * @param year 년<br/><br/>
     * year
     * @param month 월, 1 - 12<br/><br/>
     * month, 1 to 12
     * @param day 일<br/><br/>
     * day
     * @param callback callback interface of this method.
     * @see HSPReportBirthDateCB
     */
    public void reportBirthDate(int year, int month, int day,
            final HSPReportBirthDateCB callback) {
        Log.i(TAG, "reportBirthDate(year=" + year + ",month=" + month
                + ",day=" + day);

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onReport(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetBirthDate ansMsg = new AnsSetBirthDate();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        if (mDetailedProfile != null)
                            mDetailedProfile.mAge = ansMsg.age;
                        // update to cache db
                        updateMyDetailedProfileData();
                        
                        callback.onReport(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                // Listeners get the age returned by the server, not the date that
                                // was sent.
                                listener.onMyProfileBirthDateChange(ansMsg.age);
                            }
                        }
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSetBirthDate reqMsg = new ReqSetBirthDate();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // GregorianCalendar months are zero-based, so month is shifted down by one, and the digits
        // "000000" are not pattern letters, so SimpleDateFormat copies them literally as a zero
        // time part. For year=1990, month=3, day=7 the request carries "19900307000000". The
        // calendar is lenient by default, so out-of-range input rolls over instead of failing:
        // month=13, day=1 of 1990 becomes "19910101000000".
        reqMsg.birthDate = new SimpleDateFormat("yyyyMMdd000000")
                .format(new GregorianCalendar(year, month - 1, day).getTime());
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 사용자의 성별을 변경 요청한다.<br/><br/>
     * The user's gender that you change request.<br/>
     * GENDER_MALE:남자, GENDER_FEMALE:여자
     * If successful to change the gender, you can receive call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileGenderChange() method.
     * 
     * @param gender GENDER_MALE:남자, GENDER_FEMALE:여자<br/><br/>
     * whether it is gender male or female.
     * @param callback callback interface method of this.
     * @see HSPReportGenderCB
     */
    public void reportGender(final HSPDetailedProfile.HSPGender gender,
            final HSPReportGenderCB callback) {
        // gender is dereferenced here before anything else, so a null gender throws before any
        // request or callback.
        Log.i(TAG, "reportGender(gender=" + gender.getValue() + ")");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onReport(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetGender ansMsg = new AnsSetGender();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        if (mDetailedProfile != null)
                            mDetailedProfile.mGender = gender;
                        // update to cache db
                        updateMyDetailedProfileData();

                        callback.onReport(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileGenderChange(gender);
                            }
                        }
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSetGender reqMsg = new ReqSetGender();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.gender = gender.getValue();

        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 유저의 idp아이디 입력을 서버에 전달 요청한다.<br/><br/>
     * 유저의 IDP ID가 변경되면 HSPMyProfile .HSPChangeMyProfileListener.onMyProfileIdpIDChange()가 호출된다.<br/><br/>
     * It Request to change the IDP ID of the user.<br/>
     * If IDP ID of the player is changed, you can receive call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileIdpIDChange() method.
     * 
     * @param idpCode IDP 코드 값.<br/><br/>
     *            Code value of IDP.
     * @param id IDP ID를 String형식으로 전달.<br/><br/>
     *           The IDP ID string format.
     * @param callback callback interface method of this.
     * @see HSPReportIdpIDCB
     */
    public void reportIdpID(final HSPDetailedProfile.HSPIDPCode idpCode,
            final String id, final HSPReportIdpIDCB callback) {
        // idpCode is dereferenced here first, so a null code throws before any request or
        // callback.
        Log.i(TAG, "reportIdpID(idpCode=" + idpCode.getName() + ",id=" + id
                + ")");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onReport(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetIdpId ansMsg = new AnsSetIdpId();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        if (mDetailedProfile != null) {
                            // The IDP map is created lazily on the first IDP change.
                            if (mDetailedProfile.mIDPInfoMap == null) {
                                mDetailedProfile.mIDPInfoMap = new HashMap<HSPDetailedProfile.HSPIDPCode, HSPDetailedProfile.HSPIDPInfo>();
                            }
                            HSPDetailedProfile.HSPIDPInfo findedIdpInfo = 
                                    mDetailedProfile.mIDPInfoMap.get(idpCode);
                            // An existing entry keeps its exposure flag. Only the ID is replaced.
                            if (findedIdpInfo != null) { // exist
                                findedIdpInfo.mIDPID = id;
                                mDetailedProfile.mIDPInfoMap.put(idpCode, findedIdpInfo);
                            } else { // not exist and the default ExposeID set true
                                HSPDetailedProfile.HSPIDPInfo idpInfo = 
                                        new HSPDetailedProfile.HSPIDPInfo();
                                idpInfo.mCode = idpCode;
                                idpInfo.mIDPID = id;
                                idpInfo.mExposeID = true;
                                mDetailedProfile.mIDPInfoMap.put(idpCode, idpInfo);
                            }
                        }
                        // update to cache db
                        updateIdpInfoData(idpCode);

                        callback.onReport(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileIdpIDChange();
                            }
                        }
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSetIdpId reqMsg = new ReqSetIdpId();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.idpCode = idpCode.getName();
        reqMsg.idpId = id;

        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 유저의 게임 아이디 또는 게임 계정의 다른 값들을 서버에 전달한다. <br/><br/>
     * 성공적으로 서버에 전달되면 HSPMyProfile .HSPChangeMyProfileListener.onMyProfile
     * GameUserDataChange()가 호출된다.<br/><br/>
     * It Request to change the user's game-user-data.<br/>
     * If successful to change the game-user-data, you can receive call-back by
     * the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileGameUserDataChange()
     * method.
     * 
     * @param gameUserData 게임 유저 데이터를 String형식으로 전달.<br/><br/>
     * Game user's data give us String format.
     * @param callback callback interface method of this.
     * @see HSPReportGameUserDataCB
     */
    public void reportGameUserData(final String gameUserData,
            final HSPReportGameUserDataCB callback) {
        // This request is sent in every service domain. There is no LINE game check like the one
        // the other report methods make.
        Log.i(TAG, "reportGameUserData(gameUserData=" + gameUserData + ")");

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetGameUserData ansMsg = new AnsSetGameUserData();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        if (mDetailedProfile != null)
                            mDetailedProfile.mGameUserData = gameUserData;
                        // update to cache db
                        updateMyDetailedProfileData();

                        callback.onReport(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileGameUserDataChange(gameUserData);
                            }
                        }
                    } else {
                        callback.onReport(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onReport(result);
                }
            }
        };

        ReqSetGameUserData reqMsg = new ReqSetGameUserData();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // The game number goes with the request, so the data is stored against the current game as
        // well as the member.
        reqMsg.gameNo = HSPCore.getInstance().getGameNo();
        reqMsg.gameUserData = gameUserData;

        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 온라인 상태 공개에 대한 설정 값을 요청한다.<br/><br/>
     * 온라인 상태의 설정 값이 성공적으로 변경되면 HSPMyProfile
     * .HSPChangeMyProfileListener .onMyProfileExposeOnlineChange()가 호출된다.<br/><br/>
     * It Request to change the user's expose online service permission status.
     * If successful to change the permission status, you can receive
     * call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileExposeOnlineChange()
     * method.
     * 
     * @param confirm 온라인 상태에 대한 설정값. true : 공개, false : 비공개<br/><br/>
     *                setting value of Expose Online. true : expose, false : private
     * @param callback callback interface method of this.
     * @see HSPConfirmToExposeOnlineCB
     */
    public void confirmToExposeOnline(final boolean confirm,
            final HSPConfirmToExposeOnlineCB callback) {
        // This is sent in every service domain. The LINE game check is not applied.
        Log.i(TAG, "confirmToExposeOnline(confirm=" + confirm + ")");

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetExposeOption ansMsg = new AnsSetExposeOption();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        // The online flag lives on the base profile, so the base profile cache is
                        // rewritten rather than the detailed one.
                        mExposeOnline = confirm;
                        // update to cache db
                        updateMyProfileData();

                        callback.onConfirm(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileExposeOnlineChange(confirm);
                            }
                        }
                    } else {
                        callback.onConfirm(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onConfirm(result);
                }
            }

        };

        ReqSetExposeOption reqMsg = new ReqSetExposeOption();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();

        ExposePropertyOption epo = new ExposePropertyOption();
        // Each expose request carries a single property option, named by one of the ExposeCode
        // strings.
        epo.exposeCode = ExposeCode.ONLINE;
        epo.expose = confirm;
        reqMsg.exposePropList.add(epo);

        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 나이 공개에 대한 설정 값을 요청한다.<br/><br/>
     * 나이 상태 설정 값이 성공적으로 변경되면 HSPMyProfile
     * .HSPChangeMyProfileListener .onMyProfileExposeAgeChange()가 호출된다.<br/><br/>
     * It Request to change the user's expose age service permission status.
     * If successful to change the permission status, you can receive
     * call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileExposeAgeChange()
     * method.
     * 
     * @param confirm 나이에 대한 설정값. true : 공개, false : 비공개<br/><br/>
     *        setting value of Expose Age. true : expose, false : private
     * @param callback callback interface method of this.
     * @see HSPConfirmToExposeAgeCB
     */
    public void confirmToExposeAge(final boolean confirm,
            final HSPConfirmToExposeAgeCB callback) {
        // This is sent in every service domain. The LINE game check is not applied.
        Log.i(TAG, "confirmToExposeAge(confirm=" + confirm + ")");

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetExposeOption ansMsg = new AnsSetExposeOption();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        if (mDetailedProfile != null)
                            mDetailedProfile.mExposeAge = confirm;
                        // update to cache db
                        updateMyDetailedProfileData();

                        callback.onConfirm(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileExposeAgeChange(confirm);
                            }
                        }
                    } else {
                        callback.onConfirm(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onConfirm(result);
                }
            }
        };

        ReqSetExposeOption reqMsg = new ReqSetExposeOption();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        ExposePropertyOption epo = new ExposePropertyOption();
        epo.exposeCode = ExposeCode.AGE;
        epo.expose = confirm;
        reqMsg.exposePropList.add(epo);
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 사용자의 성별 공개에 대한 설정 값을 요청한다.<br/><br/>
     * 성별 공개 설정 값이 성공적으로 변경되면 HSPMyProfile
     * .HSPChangeMyProfileListener .onMyProfileExposeGenderChange()가 호출된다.<br/><br/>
     * It Request to change the user's expose gender service permission.
     * If successful to change the permission, you can receive
     * call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileExposeGenderChange()
     * method.
     * 
     * @param confirm 성별에 대한 설정값. true : 공개, false : 비공개<br/><br/>
     *        setting value of Expose Gender. true : expose, false : private
     * @param callback callback interface method of this.
     * @see HSPConfirmToExposeGenderCB
     */
    public void confirmToExposeGender(final boolean confirm,
            final HSPConfirmToExposeGenderCB callback) {
        // This is sent in every service domain. The LINE game check is not applied.
        Log.i(TAG, "confirmToExposeGender(confirm=" + confirm + ")");

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetExposeOption ansMsg = new AnsSetExposeOption();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        if (mDetailedProfile != null)
                            mDetailedProfile.mExposeGender = confirm;
                        // update to cache db
                        updateMyDetailedProfileData();

                        callback.onConfirm(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileExposeGenderChange(confirm);
                            }
                        }
                    } else {
                        callback.onConfirm(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onConfirm(result);
                }
            }
        };

        ReqSetExposeOption reqMsg = new ReqSetExposeOption();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        ExposePropertyOption epo = new ExposePropertyOption();
        epo.exposeCode = ExposeCode.GENDER;
        epo.expose = confirm;
        reqMsg.exposePropList.add(epo);
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 유저의 idp id를 설정 값을 요청한다. <br/><br/>
     * 유저의 IDP ID값 공개 설정값이 성공적으로 변경 되면 HSPMyProfile
     * .HSPChangeMyProfileListener .onMyProfileExposeIdpIDChange()가 호출된다.<br/><br/>
     * It Request to change the user's expose IDP ID service permission.
     * If successful to change the permission, you can receive
     * call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileExposeIdpIDChange()
     * method.
     * 
     * @param idpCode IDP 코드 값.<br/><br/>
     *            Code value of IDP.
     * @param confirm IDP 코드에 따른 설정값. true : 공개, false : 비공개<br/><br/>
     * setting value for the IDP code. true : public, false : private
     * @param callback callback interface method of this.
     * @see HSPConfirmToExposeIdpIDCB
     */
    public void confirmToExposeIdpID(final HSPDetailedProfile.HSPIDPCode idpCode,
            final boolean confirm,
            final HSPConfirmToExposeIdpIDCB callback) {
        Log.i(TAG, "confirmToExposeIdpID(confirm=" + confirm + ")");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onConfirm(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetExposeOption ansMsg = new AnsSetExposeOption();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        if (mDetailedProfile != null) {
                            if (mDetailedProfile.mIDPInfoMap == null) {
                                mDetailedProfile.mIDPInfoMap = new HashMap<HSPDetailedProfile.HSPIDPCode, HSPDetailedProfile.HSPIDPInfo>();
                            }
                            HSPDetailedProfile.HSPIDPInfo findedIdpInfo = 
                                    mDetailedProfile.mIDPInfoMap.get(idpCode);
                            // An existing entry keeps its stored ID. Only the exposure flag is
                            // replaced.
                            if (findedIdpInfo != null) { // exist
                                findedIdpInfo.mExposeID = confirm;
                                // update to cache db
                                if(HSPCacheManager.useCacheData(System.currentTimeMillis())) {
                                    HSPIdpInfoCache idpInfoCache = 
                                            HSPIdpInfoCache.getInstance(ResourceUtil.getContext());
                                    // This writes only the new exposure flag, with a null IDP ID.
                                    // updateIdpInfoData below writes the same entry again with the
                                    // ID held in memory.
                                    idpInfoCache.insert(HSPCore.getInstance().getMemberNo(), 
                                    		idpCode.getName(), null, confirm);
                                }
                                mDetailedProfile.mIDPInfoMap.put(idpCode, findedIdpInfo);
                            } else { // not exist
                                HSPDetailedProfile.HSPIDPInfo idpInfo = 
                                        new HSPDetailedProfile.HSPIDPInfo();
                                idpInfo.mCode = idpCode;
                                idpInfo.mIDPID = null;
                                idpInfo.mExposeID = confirm;
                                mDetailedProfile.mIDPInfoMap.put(idpCode, idpInfo);
                            }
                            // For a code not yet known locally, the new entry has no ID, so the
                            // cache row is written with a null ID and the confirmed flag.
                            updateIdpInfoData(idpCode);
                        }
                        
                        callback.onConfirm(result);

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileExposeIdpIDChange();
                            }
                        }
                    } else {
                        callback.onConfirm(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onConfirm(result);
                }
            }
        };

        ReqSetExposeOption reqMsg = new ReqSetExposeOption();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        // IDP exposure goes in exposeIdpList, keyed by the code's name, rather than in the
        // property list.
        ExposeIdpOption eio = new ExposeIdpOption();
        eio.idpCode = idpCode.getName();
        eio.expose = confirm;
        reqMsg.exposeIdpList.add(eio);
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 사용자의 전화번호부 허용 여부에 대한 설정 값을 요청한다.<br/><br/>
     * 전화번호부에 대한 설정값이 성공적으로 변경되었을 경우
     * HSPMyProfile.HSPChangeMyProfileListener
     * .onMyProfileUseAddressBookChange()가 호출된다.<br/><br/>
     * It Request to change the user's use address book service permission.
     * If successful to change the permission, you can receive
     * call-back by the
     * HSPMyProfile.HSPChangeMyProfileListener.onMyProfileUseAddressBookChange()
     * method.
     * 
     * @param confirm 허용여부에 대한 설정값. true : 허용, false : 비허용<br/><br/>
     * setting value of permission. true : allow, false: not allow
     * @param callback callback interface method of this.
     * @see HSPConfirmToUseAddressbookCB
     */
    public void confirmToUseAddressbook(final boolean confirm,
            final HSPConfirmToUseAddressbookCB callback) {
        Log.i(TAG, "confirmToUseAddressbook(confirm=" + confirm + ")");

        if (HSPServiceDomain.isLineGame()) {
            if (callback == null)
                return;

            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    String message = "Unsupported service domain : "
                            + HSPServiceDomain.getServiceDomain();
                    callback.onConfirm(HSPResult.getResult(
                            "SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, message));
                }
            });

            return;
        }

        HSPResHandler resHandler = new HSPUiResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result,
                    byte[] resData) {
                if (callback == null)
                    return;

                if (result.isSuccess()) {
                    AnsSetAllowedPhoneBook ansMsg = new AnsSetAllowedPhoneBook();
                    MashupMessageUtil.load(ansMsg, resData);

                    if (ansMsg.header.status == 0) {
                        // Only the in-memory flag changes here. Neither profile cache is rewritten
                        // for this setting.
                        mUseAddressBook = confirm;
                        callback.onConfirm(result);

                        // The follow request starts only after the caller's callback has already
                        // fired, so its outcome cannot change the reported result. A success is
                        // only logged.
                        if (confirm == true) {
                            // The address-book follow goes through HSPSocial and does not touch
                            // this profile's fields.
                            HSPSocial.followMembersInAddressBook(new HSPSocial.HSPFollowMembersInAddressBookCB() {
                                public void onMembersFollow(HSPResult result) {
                                    if (result.isSuccess()) {
                                        Log.i(TAG, "followed members in addressBook successfully.");
                                    }
                                }
                            });
                        }

                        synchronized (sChangeMyProfileListenerSet) {
                            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
                            listenerSet.addAll(sChangeMyProfileListenerSet);
                            for (HSPChangeMyProfileListener listener : listenerSet) {
                                listener.onMyProfileUseAddressBookChange(confirm);
                            }
                        }
                    } else {
                        callback.onConfirm(HSPResult.getResult("MASHUP",
                                ansMsg.header.status));
                    }
                } else {
                    callback.onConfirm(result);
                }
            }
        };

        ReqSetAllowedPhoneBook reqMsg = new ReqSetAllowedPhoneBook();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
        reqMsg.allow = confirm;
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * 프로파일 정보 변화가 있는 경우 캐시 관련 내용 업데이트
     */
    private void updateMyProfileData() {
        // Cache writes happen only when HSPCacheManager allows cache use at the current time.
        // Otherwise only memory changes.
        if(HSPCacheManager.useCacheData(System.currentTimeMillis())) {
            HSPProfileCache profileCacheDb = HSPProfileCache.getInstance(ResourceUtil.getContext());
            profileCacheDb.insert(sInstance);
        }
    }
    
    /**
     * 자세한 프로파일의 경우 변화가 있는 경우 캐시 관련 내용 업데이트 
     */
    private void updateMyDetailedProfileData() {
        // Nothing is written while the detailed profile has not been loaded.
        if(HSPCacheManager.useCacheData(System.currentTimeMillis()) && sInstance.mDetailedProfile != null) {
            HSPDetailedProfileCache detailedProfileCache = HSPDetailedProfileCache.getInstance(ResourceUtil.getContext());
            detailedProfileCache.insert(sInstance.mDetailedProfile);
        }
    }
    
    /**
     * IDP Info 정보가 변화가 있을 경우 관련 캐시 수정
     * @param idpCode - 변경된 IDP 코드
     */
    private void updateIdpInfoData(HSPDetailedProfile.HSPIDPCode idpCode) {
        if(HSPCacheManager.useCacheData(System.currentTimeMillis()) && sInstance.mDetailedProfile != null) {
            HSPIdpInfoCache idpInfoCache = 
                    HSPIdpInfoCache.getInstance(ResourceUtil.getContext());
            // The entry for idpCode has just been put by the caller, so the lookup finds it
            // whenever this object holds the detailed profile.
            HSPDetailedProfile.HSPIDPInfo idpInfo = sInstance.mDetailedProfile.mIDPInfoMap.get(idpCode);
            idpInfoCache.insert(sInstance.mMemberNo, 
		                idpCode.getName(), idpInfo.mIDPID, idpInfo.mExposeID);
        }
    }

    /**
     * 유저의 프로필 정보가 변경되었을 때 호출되는 콜백 등록 함수<br/><br/>
     * 
     * @param listener 프로필 변경을 받을 콜백<br/><br/>
     * callback function to receive profile changes.
     * @see HSPMyProfile.HSPChangeMyProfileListener
     */
    public static void addMyProfileChangeListener(
            HSPChangeMyProfileListener listener) {
        Log.i(TAG, "addMyProfileChangeListener()");
        // A null listener is ignored with a warning instead of being stored.
        if (listener == null) {
            Log.w(TAG, "listner is null");
            return;
        }

        synchronized (sChangeMyProfileListenerSet) {
            sChangeMyProfileListenerSet.add(listener);
        }
    }

    /**
     * 유저의 프로필 정보가 변경되었을 때 호출될 콜백 등록을 해제한다<br/><br/>
     * 
     * @param listener 프로필 변경을 받지 않일 콜백<br/><br/>
     * callback function that will not receive for receiving profile changes.
     * @see #addMyProfileChangeListener(HSPChangeMyProfileListener)
     * @see HSPMyProfile.HSPChangeMyProfileListener
     */
    public static void removeMyProfileChangeListener(
            HSPChangeMyProfileListener listener) {
        Log.i(TAG, "removeMyProfileChangeListener()");
        // A null listener is ignored. Removing a listener that was never added has no effect.
        if (listener == null) {
            Log.w(TAG, "listner is null");
            return;
        }

        synchronized (sChangeMyProfileListenerSet) {
            sChangeMyProfileListenerSet.remove(listener);
        }
    }

    @Override
    public String toString() {
        // The base profile's fields are appended after this class's own fields.
        return "HSPMyProfile [IxrorioID=" + mIxrorioID + ", UseAddressBook="
                + mUseAddressBook + ", PhoneNo=" + mPhoneNo + "]"
                + super.toString();
    }

    /**
     * 모든 프로퍼티가 변경되었음을 알려주기 위해 리스너의 메소드를 호출한다.
     */
    static void notifyMyProfileAllPropertiesChange() {
        // The set is copied under the lock for the same reason as in the single-property
        // notifications. Listeners are called on the calling thread.
        synchronized (sChangeMyProfileListenerSet) {
            Set<HSPChangeMyProfileListener> listenerSet = new LinkedHashSet<HSPChangeMyProfileListener>();
            listenerSet.addAll(sChangeMyProfileListenerSet);
            for (HSPChangeMyProfileListener listener : listenerSet) {
                listener.onMyProfileAllPropertiesChange();
            }
        }
    }

    /**
     * ChangeMyProfileListener에 의해 콜백 받을 수 있다.<br/><br/>
     * It can receive a call back by the ChangeMyProfileListener.
     * 
     * @see HSPMyProfile#addMyProfileChangeListener(HSPMyProfile.HSPChangeMyProfileListener)
     */
    public interface HSPChangeMyProfileListener {
        /**
         * 멤버의 모든 프로퍼티들이 한번에 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when all properties of the member have changed at once.
         */
        void onMyProfileAllPropertiesChange();

        /**
         * 사용자의 닉네임이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * If the user's nickname has been changed, it is called to inform.
         * 
         * @param nickname player's nickname
         */
        void onMyProfileNicknameChange(String nickname);

        /**
         * 본인 인증한 전화번호가 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when the certified phone number has changed.
         * 
         * @param phoneNo 본인인증한 전화번호<br/><br/>
         *            The certified phone number.
         */
        void onMyProfilePhoneNoChange(String phoneNo);

        /**
         * 유저의 생년월을 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when it notifies that the birth date of the user has changed.
         * 
         * @param age 유저의 나이<br/><br/>
         *            User's age
         */
        void onMyProfileBirthDateChange(int age);

        /**
         * 사용자의 성별을 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when you tell the user's gender has changed.
         * 
         * @param gender GENDER_MALE:남자, GENDER_FEMALE:여자<br/><br/>
         *            whether it is gender male or female
         */
        void onMyProfileGenderChange(HSPDetailedProfile.HSPGender gender);

        /**
         * 사용자의 idp id 값이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when you tell the user's idp id value has been changed.
         */
        void onMyProfileIdpIDChange();

        /**
         * 사용자의 game user data 값이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when you tell the user's game user data value has been changed.
         * 
         * @param gameUserData 게임 유저 데이터<br/><br/>
         *            game user data
         */
        void onMyProfileGameUserDataChange(String gameUserData);

        /**
         * 전화번호부에 대한 설정값이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * If the setting value for the telephone directory has changed, it is called to tell.
         * 
         * @param useAddressBook true : 허용, false : 비허용<br/><br/>
         *            true : permit, false: disallowed
         */
        void onMyProfileUseAddressBookChange(boolean useAddressBook);

        /**
         * 프로필 이미지 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when the profile image has changed.
         * 
         * @param image 프로필 이미지<br/><br/>
         *            Profile picture
         */
        void onMyProfileImageChange(Bitmap image);
        
        /**
         * 오늘의 한마디가 변경되었음을 알려줄때 호출됩니다.
         * @param todayWords
         */
        void onMyProfileTodayWordsChange(String todayWords);

        /**
         * 온라인 상태 노출 설정이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when you tell the online status exposure setting has changed.
         * 
         * @param exposeOnline 온라인상태 공개 여부 설정값. true : 공개, false : 비공개<br/><br/>
         *            Whether the setting value is available on-line exposure. true : public, false : private
         */
        void onMyProfileExposeOnlineChange(boolean exposeOnline);

        /**
         * 나이 공개 설정이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when you tell the age exposure setting has changed.
         * 
         * @param exposeAge 나이 공개 여부 설정값. true : 공개, false : 비공개<br/><br/>
         *            Whether age exposure settings. true : public, false : private
         */
        void onMyProfileExposeAgeChange(boolean exposeAge);

        /**
         * 성별 공개 설정이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when you tell the gender exposure setting has changed.
         * 
         * @param exposeGender 성별 공개 여부 설정값. true : 공개, false : 비공개<br/><br/>
         *            Whether gender exposure settings. true : public, false : private
         */
        void onMyProfileExposeGenderChange(boolean exposeGender);

        /**
         * idp id 공개 여부 설정이 변경되었음을 알려줄때 호출된다.<br/><br/>
         * It is called when you tell the idp id Changes exposure setting value.
         */
        void onMyProfileExposeIdpIDChange();
    }

    /**
     * ReportNickname함수에 대한 콜백 인터페이스<br/><br/>
     * reportNickname method of the callback interface.
     * 
     * @see HSPMyProfile#reportNickname(String, HSPReportNicknameCB)
     */
    public interface HSPReportNicknameCB {
        /**
         * 닉네임 변경 요청에 대한 응답<br/><br/>
         * response to modify nickname request.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }
    
    /**
     * ReportTodayWords함수에 대한 콜백 인터페이스<br/><br/>
     * reportTodayWords method of the callback interface.
     * 
     * @see HSPMyProfile#reportTodayWords(String, HSPReportTodayWordsCB)
     */
    public interface HSPReportTodayWordsCB {
        /**
         * 오늘의 한마디 변경 요청에 대한 응답<br/><br/>
         * response to modify today-words request.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }
    
    /**
     * UploadProfileImage함수에 대한 콜백 인터페이스<br/><br/>
     * uploadProfileImage method of the callback interface.
     * 
     * @see HSPMyProfile#uploadProfileImage(Bitmap, HSPUploadProfileImageCB)
     */
    public interface HSPUploadProfileImageCB {
        /**
         * 이미지 업로드 요청에 대한 응답<br/><br/>
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onUpload(HSPResult result);
    }
    
    /**
     * DeleteProfileImage함수에 대한 콜백 인터페이스<br/><br/>
     * deleteProfileImage method of the callback interface.
     * 
     * @see HSPMyProfile#deleteProfileImage(HSPDeleteProfileImageCB)
     */
    public interface HSPDeleteProfileImageCB {
        /**
         * 이미지 삭제 요청에 대한 응답<br/><br/>
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onDelete(HSPResult result);
    }

    /**
     * RequestCertificationNo함수에 대한 콜백 인터페이스<br/><br/>
     * RequestCertificationNo method of the callback interface.
     * 
     * @see HSPMyProfile#requestCertificationNo(String, HSPRequestCertificationNoCB)
     */
    public interface HSPRequestCertificationNoCB {
        /**
         * 본인인증 번호 요청 전송에 대한 응답<br/><br/>
         * Answer to request certification number requests.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }

    /**
     * ReportPhoneNo함수에 대한 콜백 인터페이스<br/><br/>
     * reportPhoneNo method of the callback interface.
     * 
     * @see HSPMyProfile#reportPhoneNo(int, HSPReportPhoneNoCB)
     */
    public interface HSPReportPhoneNoCB {
        /**
         * 본인인증 변호의 변경 요청에 대한 응답<br/><br/>
         * response to the phone number change request.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }

    /**
     * ReportBirthDate함수에 대한 콜백 인터페이스<br/><br/>
     * reportBirthDate method of the callback interface.
     * 
     * @see HSPMyProfile#reportBirthDate(int, int, int, HSPReportBirthDateCB)
     */
    public interface HSPReportBirthDateCB {
        /**
         * 생년월의 변경 요청에 대한 응답<br/><br/>
         * Is responding to changes in the birth date request.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }

    /**
     * ReportGender함수에 대한 콜백 인터페이스<br/><br/>
     * reportGender method of the callback interface.
     * 
     * @see HSPMyProfile#reportGender(HSPDetailedProfile.HSPGender, HSPReportGenderCB)
     */
    public interface HSPReportGenderCB {
        /**
         * 성별의 변경 요청에 대한 응답<br/><br/>
         * response to the gender change request.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }

    /**
     * ReportIdpID함수에 대한 콜백 인터페이스<br/><br/>
     * reportIdpID method of the callback interface.
     * 
     * @see HSPMyProfile#reportIdpID(HSPDetailedProfile.HSPIDPCode, String, HSPReportIdpIDCB)
     */
    public interface HSPReportIdpIDCB {
        /**
         * idp id 변경 요청에 대한 응답<br/><br/>
         * idp id change requests.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }

    /**
     * ReportGameUserData함수에 대한 콜백 인터페이스<br/><br/>
     * reportGameUserData method of the callback interface.
     * 
     * @see HSPMyProfile#reportGameUserData(String, HSPReportGameUserDataCB)
     */
    public interface HSPReportGameUserDataCB {
        /**
         * 게임 유저데이터 변경 요청에 대한 응답<br/><br/>
         * user's game data change request
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onReport(HSPResult result);
    }

    /**
     * confirmToExposeOnline함수에 대한 콜백 인터페이스<br/><br/>
     * How to confirm the online exposure callback interface.
     * 
     * @see HSPMyProfile#confirmToExposeOnline(boolean, HSPConfirmToExposeOnlineCB)
     */
    public interface HSPConfirmToExposeOnlineCB {
        /**
         * 온라인상태 공개 설정값 변경 요청에 대한 응답<br/><br/>
         * How to change the online exposure setting requests.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onConfirm(HSPResult result);
    }

    /**
     * confirmToExposeAge함수에 대한 콜백 인터페이스<br/><br/>
     * How to confirm the age exposure callback interface.
     * 
     * @see HSPMyProfile#confirmToExposeAge(boolean, HSPConfirmToExposeAgeCB)
     */
    public interface HSPConfirmToExposeAgeCB {
        /**
         * 나이 공개 설정값 변경 요청에 대한 응답<br/><br/>
         * How to change the age exposure setting requests.
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onConfirm(HSPResult result);
    }

    /**
     * confirmToExposeGender함수에 대한 콜백 인터페이스<br/><br/>
     * How to confirm the gender exposure callback interface.
     * 
     * @see HSPMyProfile#confirmToExposeGender(boolean, HSPConfirmToExposeGenderCB)
     */
    public interface HSPConfirmToExposeGenderCB {
        /**
         * 성별 공개 설정값 변경 요청에 대한 응답<br/><br/>
         * Response to change the gender disclosure settings request
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onConfirm(HSPResult result);
    }

    /**
     * confirmToExposeIdpID함수에 대한 콜백 인터페이스<br/><br/>
     * How to confirm the idp id exposure callback interface.
     * 
     * @see HSPMyProfile#confirmToExposeIdpID(HSPDetailedProfile.HSPIDPCode, boolean, HSPConfirmToExposeIdpIDCB)
     */
    public interface HSPConfirmToExposeIdpIDCB {
        /**
         * IDP ID 공개 설정값 변경 요청에 대한 응답<br/><br/>
         * How to change the settings for a disclosure request IDP ID
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onConfirm(HSPResult result);
    }

    /**
     * confirmToUseAddressbook함수에 대한 콜백 인터페이스<br/><br/>
     * How to check the permission of the phone book callback interface.
     * 
     * @see HSPMyProfile#confirmToUseAddressbook(boolean, HSPConfirmToUseAddressbookCB)
     */
    public interface HSPConfirmToUseAddressbookCB {
        /**
         * 전화번호부 허용여부 설정값 변경 요청에 대한 응답<br/><br/>
         * How to change the permissions setting values telephone directory Request
         * 
         * @param result 변경 요청에 대한 결과<br/><br/>
         *        The results requested the changes.
         */
        void onConfirm(HSPResult result);
    }

    /**
     * loadMyProfile함수에 대한 콜백 인터페이스<br/><br/>
     * How to load my profile callback interface.
     * 
     * @see HSPMyProfile#loadMyProfile(HSPLoadMyProfileCB)
     */
    public interface HSPLoadMyProfileCB {
        /**
         * 본인 정보 프로파일을 받아오기 위한 요청에 대한 응답<br/><br/>
         * Respond to requests for my information profile
         * 
         * @param myProfile 유저의 프로파일 데이터<br/><br/>
         *        User's profile data
         * @param result loadMyProfile의 조회 결과<br/><br/>
         *        Result of loadMyProfile
         */
        void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result);
    }

    /* Expose code */
    private static class ExposeCode {
        /**
         * These strings are sent to the server as exposeCode values, so they must match what the
         * server expects.
         */
        private static final String ONLINE = "online";
        private static final String AGE = "age";
        private static final String GENDER = "gender";
    }

}
