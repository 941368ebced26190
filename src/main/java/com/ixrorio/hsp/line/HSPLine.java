package com.ixrorio.hsp.line;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.login.HSPLineService;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetLineFriendList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetOAuthIdListByMemberNoList;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendLineAppLinkMessageByMemberNo;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendLineAppLinkMessageByMid;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetLineFriendList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetOAuthIdListByMemberNoList;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendLineAppLinkMessageByMemberNo;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendLineAppLinkMessageByMid;
import com.ixrorio.hsp.xdr.hsp13.response.LineProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Public 인터페이스  <br>
 *
 * <ul>
 *   <li>{@link #isInstalled}: LINE이 Device에 설치되어 있는지 확인한다. </li>
 *   <li>{@link #canAuthorize}: Line App을 이용한 인증이 가능한지 확인한다.</li>
 *   <li>{@link #isAccountAuthorized}: Line 계정이 HSP와 연결되었는지 확인한다.</li>
 *   <li>{@link #launchStore}: 사용자가 Line App을 설치할수 있도록 스토어로 이동한다.</li>
 *   <li>{@link #launchLine}: Line App을 실행한다.</li>
 *   <li>{@link #sendTextMessage}: Line App으로 Activity전환을 해서, Text 메세지를 공유 한다.</li>
 *   <li>{@link #sendImageMessage}: Line App으로 Activity전환을 해서, Image 메세지를 공유 한다.</li>
 *   <li>{@link #sendAppLinkMessageWithMemberNo}: Line App으로 백그라운드에서 메세지를 공유 한다.</li>
 *   <li>{@link #sendAppLinkMessageWithMid}: Line App으로 백그라운드에서 메세지를 공유 한다.</li>
 *   <li>{@link #queryLineFriends}: Line 사용자의 Line 친구 목록을 Query 한다.</li>
 *   <li>{@link #queryMids}: Member no 의 List를 주면, Line MID의 맵을 리턴해준다.</li>
 * </ul>
 */
public class HSPLine {
	/**
	 * LINE and LINE_CLASS name the package and chat-selection activity used as the explicit target
	 * of both share intents, so shared content goes straight to LINE instead of a chooser.
	 */
	private static final String TAG = "HSPLine";
	private static final String LINE = "jp.quatenex.line.android";
	private static final String LINE_CLASS = "jp.quatenex.line.android.activity.selectchat.SelectChatActivity";
	
	/**
	 * Only static members; no instances are made.
	 */
	private HSPLine() {
	}

	// /////////////////////////////////////////////////
	//
	// Callback
	//
	// /////////////////////////////////////////////////
	/**
	 * App Link 메세지를 보낸후 받는 콜백 인터페이스
	 *
	 */
	public interface HSPSendAppLinkMessageCB {
		/**
		 * App Link 메세지를 보낸후 받는 콜백
		 * @param result 메세지 전송 결과
		 */
		void onMessageSend(HSPResult result);
	}

	/**
	 * Line 친구목록을 요청한후 받는 콜백
	 * 
	 */
	public interface HSPQueryLineFriendsCB {
		/**
		 * Line 친구목록을 요청한후 받는 콜백
		 * 
		 * @param friends
		 *            라인 친구 프로필 목록
		 * @param totalFriendCount
		 *            전체 친구 수
		 * @param result
		 *            결과
		 */
		void onFriendsReceive(List<HSPLineProfile> friends,
							  int totalFriendCount, HSPResult result);
	}

	/**
	 * Line 친구 MID목록을 요청한후 받는 콜백
	 * 
	 */
	public interface HSPQueryMidsCB {
		/**
		 * Line 친구 MID목록을 요청한후 받는 콜백
		 * @param mids 멤버 번호와 MID의 맵
		 * @param result 결과
		 */
		void onMidsReceive(Map<Long, String> mids, HSPResult result);
	}
	
	// /////////////////////////////////////////////////
	//
	// 타겟 서비스가 Line App에 접근가능한 상태인지 체크하는 함수
	//
	// /////////////////////////////////////////////////
	/**
	 * Line App이 설치되어 있는지 확인한다.
	 * 
	 * @return Line App의 설치 상태
	 */
	public static boolean isInstalled() {
		return HSPLineService.isInstalled();
	}

	/**
	 * 현재 디바이스의 Line App을 이용하여 인증이 가능한지 여부를 얻어온다.
	 * 
	 * @return 인증 가능 여부 true - 인증 진행이 가능한 상태, false - 인증이 불가능한 상태
	 * */
	public static boolean canAuthorize() {
		return HSPLineService.canAuthorize(); 
	}

	/**
	 * HSP 계정과 Line 계정의 연결(관계) 여부를 반환한다.
	 * 
	 * @return 계정 연결의 여부. 반환 true 이면 계정 처리 가능한 상태, 그렇지 않으면 false를 리턴한다.
	 */
	public static boolean isAccountAuthorized() {
		// Both guards return false without asking HSPLineService: a non-Line game domain, or an
		// offline state.
		if (!HSPServiceDomain.isLineGame()) {
			return false;
		}
		if (!HSPInternalState.isOnline()) {
			return false;
		}
		return HSPLineService.isAccountAuthorized();
	}

	/**
	 * Line App을 설치할수 있도록 스토어로 이동한다.
	 * 
	 * @param activity Activity
	 */
	public static void launchStore(Activity activity) {
		// A null activity is ignored, with no log and no signal to the caller.
		if (activity != null) {
			HSPLineService.installLine(activity);
		}

	}

	/**
	 * Line App을 실행한다.
	 */
	public static void launchLine() {
		Log.d(TAG, "launchLine");
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://run/"));
		AppUtil.launchApp(intent);
	}

	/**
	 * Line App으로 문자 메세지를 보낸다.
	 * 
	 * @param message
	 *            보낼 문자열
	 * @return 성공 여부
	 */
	public static boolean sendTextMessage(String message) {
		Log.d(TAG, "SendTextMessage: " + message);
		// Only null is rejected; an empty message is still handed to LINE.
		if (message == null) {
			Log.e(TAG, "sendTextMessage parameter is null");
			return false;
		}
		// LINE 설치여부 체크
		if (!isInstalled()) {
			Log.e(TAG, "Line App is not installed");
			return false;
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		intent.setComponent(new ComponentName(LINE, LINE_CLASS));

		// The result is whatever AppUtil.launchApp reports about starting LINE; it does not
		// confirm that a message was sent.
		return AppUtil.launchApp(intent);
	}

	/**
	 * Line App으로 이미지 메시지를 보낸다.
	 * 
	 * @param filePath
	 *            전송할 이미지의 절대 경로를 전달한다.
	 * @return 성공 여부
	 */
	public static boolean sendImageMessage(String filePath) {
		Log.d(TAG, "sendImageMessage: " + filePath);
		if (filePath == null) {
			Log.e(TAG, "sendImageMessage parameter is null");
			return false;
		}
		// LINE 설치여부 체크
		if (!isInstalled()) {
			Log.e(TAG, "Line App is not installed");
			return false;
		}
		// The path is wrapped as a file URI and the type is always declared image/png, whatever
		// the file's format; the file's existence is not checked here.
		Intent intent = new Intent(Intent.ACTION_SEND);
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setComponent(new ComponentName(LINE, LINE_CLASS));

		return AppUtil.launchApp(intent);
	}

	/**
	 * Member Number로 Line Platform App에 백그라운드로 메시지를 전송하게 한다.
	 * 
	 * @param receiverMemberNos
	 *            받는 사람의 Member number의 list
	 * @param text
	 *            보낼 문자열
	 * @param previewUrl
	 *            보낼 이미지 URL
	 * @param subText
	 *            게임에서 보여줄 수 있는 문구
	 * @param altText
	 *            보낼 문자열
	 * @param linkText
	 *            고객에게 보여줄 링크 텍스트
	 * @param iLinkUri
	 *            iOS에서 Launch될 Scheme URI
	 * @param aLinkUri
	 *            Android에서 Launch될 Scheme URI
	 * @param callback
	 *            전송 후 호출될 Callback 메소드 메시지 전송에 대한 결과값을 받을 수 있다.
	 * @see #sendAppLinkMessageWithMid
	 */
	public static void sendAppLinkMessageWithMemberNo(List<Long> receiverMemberNos,
													  final String text, final String previewUrl, final String subText,
													  final String altText, final String linkText, final String iLinkUri,
													  final String aLinkUri, final HSPSendAppLinkMessageCB callback) {
		// Outside a Line game domain no request is made. A non-null callback gets
		// HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, posted through UiThreadUtil rather than
		// called inline; with a null callback the call does nothing.
		if (!HSPServiceDomain.isLineGame()) {
			if (callback != null) {
				UiThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onMessageSend(HSPResult.getResult(
								"SERVICEDOMAIN",
								HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN,
								"Unsupported service domain : " + HSPServiceDomain.getServiceDomain()));
					}
				});
			}
			return;
		}
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				// A reply is judged in two levels: the transport result first, then the header
				// status of the decoded answer. Status 0 passes the original result through; any
				// other status becomes a "MASHUP" result carrying that code. With a null callback
				// the request is still sent and the reply is dropped.
				if (callback != null) {
					if (result.isSuccess()) {
						AnsSendLineAppLinkMessageByMemberNo ansMsg = new AnsSendLineAppLinkMessageByMemberNo();
						MashupMessageUtil.load(ansMsg, resData);
						int status = ansMsg.header.status;
						if (status == 0) {
							callback.onMessageSend(result);
						} else {
							callback.onMessageSend(HSPResult.getResult(
									"MASHUP", status));
						}
					} else {
						// HSP 수준의 결과를 변환하지 않고 그대로 Callback에 전달함.
						callback.onMessageSend(result);
					}
				}

			}

		};
		ReqSendLineAppLinkMessageByMemberNo reqMsg = new ReqSendLineAppLinkMessageByMemberNo();
		// The header is made before the body fields are set. The sender is always the member
		// number currently held by HSPCore, never a parameter.
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.receiverMemberNoList.addAll(receiverMemberNos);
		reqMsg.text = text;
		reqMsg.previewUrl = previewUrl;
		reqMsg.subText = subText;
		reqMsg.altText = altText;
		reqMsg.linkText = linkText;
		reqMsg.iLinkUri = iLinkUri;
		reqMsg.aLinkUri = aLinkUri;

		MashupMessageUtil.request(reqMsg, resHandler);
	}

	/**
	 * Line MID로 Line Platform App에 백그라운드로 메시지를 전송하게 한다.
	 * 
	 * @param receiverMids
	 *            받는 사람의 MID의 list
	 * @param text
	 *            보낼 문자열
	 * @param previewUrl
	 *            보낼 이미지 URL
	 * @param subText
	 *            게임에서 보여줄 수 있는 문구
	 * @param altText
	 *            보낼 문자열
	 * @param linkText
	 *            고객에게 보여줄 링크 텍스트
	 * @param iLinkUri
	 *            iOS에서 Launch될 Scheme URI
	 * @param aLinkUri
	 *            Android에서 Launch될 Scheme URI
	 * @param callback
	 *            전송 후 호출될 Callback 메소드 메시지 전송에 대한 결과값을 받을 수 있다.
	 * @see #sendAppLinkMessageWithMemberNo
	 */
	public static void sendAppLinkMessageWithMid(List<String> receiverMids,
												 final String text, final String previewUrl, final String subText,
												 final String altText, final String linkText, final String iLinkUri,
												 final String aLinkUri, final HSPSendAppLinkMessageCB callback) {
		// Same domain guard as sendAppLinkMessageWithMemberNo: no request, and the error result is
		// posted through UiThreadUtil.
		if (!HSPServiceDomain.isLineGame()) {
			if (callback != null) {
				UiThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onMessageSend(HSPResult.getResult(
								"SERVICEDOMAIN",
								HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN,
								"Unsupported service domain : " + HSPServiceDomain.getServiceDomain()));
					}
				});
			}
			return;
		}
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				// Same two-level handling as the member-number variant: transport result first,
				// then header status 0, or a "MASHUP" result with the status code.
				if (callback != null) {
					if (result.isSuccess()) {
						AnsSendLineAppLinkMessageByMid ansMsg = new AnsSendLineAppLinkMessageByMid();
						MashupMessageUtil.load(ansMsg, resData);
						int status = ansMsg.header.status;
						if (status == 0) {
							callback.onMessageSend(result);
						} else {
							callback.onMessageSend(HSPResult.getResult(
									"MASHUP", status));
						}
					} else {
						// HSP 수준의 결과를 변환하지 않고 그대로 Callback에 전달함.
						callback.onMessageSend(result);
					}
				}
			}
		};
		ReqSendLineAppLinkMessageByMid reqMsg = new ReqSendLineAppLinkMessageByMid();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.receiverMidList.addAll(receiverMids);
		reqMsg.text = text;
		reqMsg.previewUrl = previewUrl;
		reqMsg.subText = subText;
		reqMsg.altText = altText;
		reqMsg.linkText = linkText;
		reqMsg.iLinkUri = iLinkUri;
		reqMsg.aLinkUri = aLinkUri;

		MashupMessageUtil.request(reqMsg, resHandler);
	}
	/**
	 * 로그인하고있는 사용자의 Line 친구 목록을 요청한다. <br>
	 * 
	 * @param offset
	 *            조회 시작 오프셋
	 * @param count
	 *            조회 개수
	 * @param callback
	 *            친구 목록 조회 결과를 받을 Callback
	 */
	public static void queryLineFriends(int offset, int count, 
			final HSPQueryLineFriendsCB callback) {
		// Same domain guard; this failure reports a null list and -1 as the total.
		if (!HSPServiceDomain.isLineGame()) {
			if (callback != null) {
				UiThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onFriendsReceive(null, -1, HSPResult.getResult(
								"SERVICEDOMAIN",
								HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, "Unsupported service domain : "
										+ HSPServiceDomain.getServiceDomain()));
					}
				});
			}
			return;
		}
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				// Every failure path reports a null list and -1 as the total, so callers must
				// check the result before using either.
				if (callback != null) {
					if (result.isSuccess()) {
						AnsGetLineFriendList ansMsg = new AnsGetLineFriendList();
						MashupMessageUtil.load(ansMsg, resData);
						int status = ansMsg.header.status;
						if (status == 0) {
							List<HSPLineProfile> lineFriendList = new ArrayList<HSPLineProfile>();
							// friendList elements are typed as Object, hence the cast to
							// LineProfile for each one.
							for (Object obj : ansMsg.friendList) {
								LineProfile mash = (LineProfile) obj;
								// photoUrl stays the raw string from the server; HSPLineProfile
								// parses it only when a URL is asked for.
								HSPLineProfile profile = new HSPLineProfile(mash.displayName, mash.mid, mash.photoUrl, mash.memberNo);
								lineFriendList.add(profile);
							}
							// totalFriendCount is taken from the answer, not counted from
							// lineFriendList, so it need not equal the size of the page chosen by
							// offset and count.
							callback.onFriendsReceive(lineFriendList, ansMsg.totalFriendCount, result);
						} else {
							callback.onFriendsReceive(null, -1, HSPResult.getResult(
									"MASHUP", status));
						}
					} else {
						// HSP 수준의 결과를 변환하지 않고 그대로 Callback에 전달함.
						callback.onFriendsReceive(null, -1, result);
					}
				}
			}
		};
		ReqGetLineFriendList reqMsg = new ReqGetLineFriendList();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// The query is always for the member currently held by HSPCore; offset and count are sent
		// as given, without any range check here.
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.offset = offset;
		reqMsg.count = count;

		MashupMessageUtil.request(reqMsg, resHandler);
	}
	/**
	 * 멤버번호 리스트를 주면, MID 로 바꿔 주는 함수
	 * @param memberNos 멤버 번호들
	 * @param callback 멤버 번호와 매핑되는 MID 목록을 받을 콜백
	 */
	public static void queryMids(List<Long> memberNos, 
			final HSPQueryMidsCB callback) {
		// Same domain guard; this failure reports a null map.
		if (!HSPServiceDomain.isLineGame()) {
			if (callback != null) {
				UiThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callback.onMidsReceive(null, HSPResult.getResult(
								"SERVICEDOMAIN",
								HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, "Unsupported service domain : "
										+ HSPServiceDomain.getServiceDomain()));
					}
				});
			}
			return;
		}
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context, HSPResult result, byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {
						AnsGetOAuthIdListByMemberNoList ansMsg = new AnsGetOAuthIdListByMemberNoList();
						MashupMessageUtil.load(ansMsg, resData);
						int status = ansMsg.header.status;
						if (status == 0) {
							// Copies the decoded map into a new LinkedHashMap, so the callback
							// gets its own map in the decoded map's iteration order.
							Map<Long, String> mids = new LinkedHashMap<Long, String>(
									ansMsg.oauthIdMap);						
							callback.onMidsReceive(mids, result);
						} else {
							callback.onMidsReceive(null, HSPResult.getResult(
									"MASHUP", status));
						}
					} else {
						// HSP 수준의 결과를 변환하지 않고 그대로 Callback에 전달함.
						callback.onMidsReceive(null, result);
					}
				}
			}
		};
		ReqGetOAuthIdListByMemberNoList reqMsg = new ReqGetOAuthIdListByMemberNoList();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// Unlike the other requests, this one carries no member number of the caller, only the
		// numbers to look up.
		reqMsg.memberNoList.addAll(memberNos);
		MashupMessageUtil.request(reqMsg, resHandler);
	}
}
