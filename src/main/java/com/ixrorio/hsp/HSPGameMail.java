/*
 * Holds one one-to-one game mail record and the calls that load, count, send, delete and modify
 * such mails through the Mashup request layer. Each operation first builds an HSPUiResHandler,
 * then fills a request whose header comes from MashupMessageUtil.makeHeader, and passes both to
 * MashupMessageUtil.request. When the transport result succeeds, the handler decodes the bytes
 * into the matching answer message and checks header.status. Zero counts as success, and any other
 * status becomes a "MASHUP" result. Instances are built only inside these handlers, copied field
 * by field from a Mail record, and removeGameMail and modifyGameMail then send that instance's
 * mail number and member numbers back.
 */
package com.ixrorio.hsp;

import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqDeleteGameMail2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetNewGameMailCount;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetReceivedGameMails3;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetReceivedGameMails4;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetSentGameMails;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetSentGameMails2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqModifyGameMail2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendGameMail;
import com.ixrorio.hsp.xdr.hsp13.response.AnsDeleteGameMail2;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetNewGameMailCount;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetReceivedGameMails3;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetReceivedGameMails4;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetSentGameMails;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetSentGameMails2;
import com.ixrorio.hsp.xdr.hsp13.response.AnsModifyGameMail2;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendGameMail;
import com.ixrorio.hsp.xdr.hsp13.response.Mail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 1:1 게임쪽지 정보를 다루는 클래스
 */
public final class HSPGameMail {

	/** 게임쪽지 수신함 삭제 대상 옵션 */
	private static final String HSP_GAMEMAIL_RECV_TEXT = "recv";
	/** 게임쪽지 발신함 삭제 대상 옵션 */
	private static final String HSP_GAMEMAIL_SEND_TEXT = "send";
	
	
	/** 로그 태그 */
	private static final String TAG = "HSPGameMail";

	/**
	 * Copied from Mail.mailNo when the instance is built, and sent back by removeGameMail and
	 * modifyGameMail to identify which mail to act on.
	 */
	private long mMailNo;

	/**
	 * Sender and receiver member numbers are copied from the Mail record's sender and receiver,
	 * and both are included in the delete and modify requests.
	 */
	private long mSenderMemberNo;

	private long mReceiverMemberNo;

	/**
	 * Derived, not copied: true when the record's senderAdminGameNo is nonzero, so 0 gives false
	 * and 7 gives true.
	 */
	private boolean mIsSenderAdmin;

	/**
	 * Derived the same way from receiverAdminGameNo being nonzero.
	 */
	private boolean mIsReceiverAdmin;

	private int mContentType;

	private String mContent;

	/**
	 * Both dates are parsed from the Mail record's 14-character timestamp strings by
	 * CalendarUtil.convertString14ToDate.
	 */
	private Date mSentDate;

	private Date mReceivedDate;

	/**
	 * Copied unchanged from Mail.reserved; nothing in this class reads or interprets it.
	 */
	private String mReserved;
	
	
	/**
	 * 1:1 게임쪽지 식별 번호를 얻어온다
	 *
	 * @return 1:1 게임쪽지 식별 번호
	 */
	public long getMailNo() {
		return mMailNo;
	}

	/**
	 * 게임쪽지 송신자 회원번호를 얻어온다
	 *
	 * @return 게임쪽지 송신자 회원번호
	 */
	public long getSenderMemberNo() {
		return mSenderMemberNo;
	}

	/**
	 * 게임쪽지 수신자 회원번호를 얻어온다
	 *
	 * @return 게임쪽지 수신자 회원번호
	 */
	public long getReceiverMemberNo() {
		return mReceiverMemberNo;
	}

	/**
	 * 게임쪽지 관리자 여부를 얻어온다
	 * 운영자가 송신한 게임쪽지이면 <code><b>true</b></code><br>
	 * 그렇지 않으면 <code><b>false</b></code>를 리턴
	 * 
	 * @return 운영자가 송신한 게임쪽지이면 <code><b>true</b></code><br>
	 * 그렇지 않으면 <code><b>false</b></code> 
	 */
	public boolean isSenderAdmin() {
		return mIsSenderAdmin;
	}

	/**
	 * 게임쪽지 관리자 여부를 얻어온다
	 * 운영자가 수신한 게임쪽지이면 <code><b>true</b></code><br>
	 * 그렇지 않으면 <code><b>false</b></code>를 리턴
	 * 
	 * @return 운영자가 수신한 게임쪽지이면 <code><b>true</b></code><br>
	 * 그렇지 않으면 <code><b>false</b></code> 
	 */
	public boolean isReceiverAdmin() {
		return mIsReceiverAdmin;
	}
	
	/**
	 * 게임쪽지 종류값을 얻어온다
	 *
	 * @return 게임쪽지 종류값
	 */
	public int getContentType() {
		return mContentType;
	}

	/**
	 * 게임쪽지 내용을 얻어온다
	 *
	 * @return 게임쪽지 내용
	 */
	public String getContent() {
		return mContent;
	}

	/**
	 * 게임쪽지가 송신된 날짜를 얻어온다
	 *
	 * @return 게임쪽지가 송신된 날짜
	 */
	public Date getSentDate() {
		return mSentDate;
	}

	/**
	 * 게임쪽지가 수신된 날짜를 얻어온다
	 *
	 * @return 게임쪽지가 수신된 날짜
	 */
	public Date getReceivedDate() {
		return mReceivedDate;
	}

	/**
	 * 게임쪽지 부가데이터를 얻어온다
	 *
	 * @return 게임쪽지 부가데이터
	 */
	public String getReserved() {
		return mReserved;
	}
	
	
	
	//------------------------------------------------------------------------//
	// 객체생성 및 파라미터를 받는 생성자 구현
	//------------------------------------------------------------------------//
	
	private HSPGameMail() {
	}
	

	
	//------------------------------------------------------------------------//
	// CB 인터페이스 정의
	//------------------------------------------------------------------------//
	
	/**
	 * 게임쪽지 목록 로드 콜백 인터페이스
	 */
	public interface HSPLoadGameMailsForIndexCB {
		/**
		 * 게임쪽지 목록을 획득 시도한 후 호출된다.
		 * @param mails 게임쪽지 목록
		 * @param result 작업 결과 객체
		 */
		void onGameMailsLoad(List<HSPGameMail> mails, HSPResult result);
	}
	
	/**
	 * 게임쪽지 목록 로드 콜백 인터페이스
	 */
	public interface HSPLoadGameMailsForPageCB {
		/**
		 * 게임쪽지 목록을 획득 시도한 후 호출된다.
		 * @param mails 게임쪽지 목록
		 * @param totalCount 검색된 게임쪽지 전체 개수
		 * @param result 작업 결과 객체
		 */
		void onGameMailsLoad(List<HSPGameMail> mails, int totalCount, HSPResult result);
	}
	
	/**
	 * 게임쪽지 카운트 쿼리 콜백 인터페이스
	 */
	public interface HSPQueryNewGameMailCountCB {
		/**
		 * 게임쪽지 카운트 쿼리 시도한 후 호출된다.
		 * @param count 게임쪽지 건수
		 * @param result 작업 결과 객체
		 */
		void onGameMailCountReceive(int count, HSPResult result);
	}


	/**
	 * 게임쪽지 발신 콜백 인터페이스
	 */
	public interface HSPSendGameMailCB {
		/**
		 * 개임쪽지 발신 시도한 후 호출된다.
		 * @param mail 등록된 게임쪽지
		 * @param result 작업 결과 객체
		 */
		void onGameMailSend(HSPGameMail mail, HSPResult result);
	}
	
	/**
	 * 게임쪽지 삭제 콜백 인터페이스
	 */
	public interface HSPRemoveGameMailCB {
		/**
		 * 게임쪽지 삭제 시도한 후 호출된다.
		 * @param result 작업 결과 객체
		 */
		void onGameMailRemove(HSPResult result);
	}
	
	/**
	 * 게임쪽지 수정 콜백 인터페이스
	 */
	public interface HSPModifyGameMailCB {
		/**
		 * 게임쪽지 수정 시도한 후 호출된다.
		 * @param result 작업 결과 객체
		 */
		void onGameMailModify(HSPResult result);
	}
	
	
	//------------------------------------------------------------------------//
	// 비지니스 로직 구현
	//------------------------------------------------------------------------//

	/**
	 * 1:1 게임쪽지 목록을 로드한다.
	 * 
	 * @param contentType 게임쪽지 종류값
	 * @param targetMailBox 대상 쪽지함 (수신쪽지함 or 발신쪽지함)
	 * @param lastMailNo 최종 게임 쪽지 번호
	 * @param count 획득할 게임쪽지 개수
	 * @param updateReadenTime 게임쪽지 수신시간 업데이트 여부
	 * @param callback 콜백 객체
	 */
	public static void loadGameMails(final int contentType, 
			final HSPGameMailBoxType targetMailBox,
			long lastMailNo, int count, boolean updateReadenTime, 
			final HSPLoadGameMailsForIndexCB callback) {
		// Cursor-based variant: the next page is chosen by lastMailNo and count rather than by
		// page number, and the callback receives no total count.
		Log.i(TAG, "loadGameMails(contentType=" + contentType + ",targetMailBox=" + targetMailBox
				+ ",lastMailNo=" + lastMailNo + ",count=" + count + ",updateReadenTime="
				+ updateReadenTime + ")");

		// The box type picks the request and answer pair. A null or unknown box fails both ==
		// checks and reaches the invalid-parameter branch instead of sending anything.
		if (HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING == targetMailBox) {
			// The handler is an anonymous subclass capturing the final callback; it runs once the
			// response or transport failure for this request arrives.
			HSPResHandler resHandler = new HSPUiResHandler() {
				@Override
				public void onReceive(final Object context, final HSPResult result,
						final byte[] resData) {
					// With a null callback the response is dropped without being decoded, so a
					// caller may fire the request without listening.
					if (callback != null) {
						// A transport failure is forwarded as-is with a null list, so the caller
						// must check the result before touching the list.
						if (result.isSuccess()) {
							AnsGetReceivedGameMails3 ansMsg = new AnsGetReceivedGameMails3();
							MashupMessageUtil.load(ansMsg, resData);
							// A nonzero server status is turned into a "MASHUP" result carrying
							// that status code, again with a null list.
							if (ansMsg.header.status == 0) {
								List<HSPGameMail> mailArray = new ArrayList<HSPGameMail>();
								// mailList elements are typed as Object and cast to Mail. An empty
								// server list yields an empty, non-null list on success.
								for (Object obj : ansMsg.mailList) {
									Mail mailInfo = (Mail)obj;
									
									HSPGameMail mail = new HSPGameMail();
									mail.mMailNo = mailInfo.mailNo;
									mail.mSenderMemberNo = mailInfo.sender.memberNo;
									mail.mIsSenderAdmin = (mailInfo.senderAdminGameNo != 0);
									mail.mReceiverMemberNo = mailInfo.receiver.memberNo;
									mail.mIsReceiverAdmin = (mailInfo.receiverAdminGameNo != 0);
									mail.mContentType = mailInfo.contentType;
									mail.mContent = mailInfo.content;
									// Sent and received timestamps both go through the same
									// 14-character string conversion.
									mail.mSentDate = CalendarUtil.convertString14ToDate(mailInfo.sentTimestamp);
									mail.mReceivedDate = CalendarUtil.convertString14ToDate(mailInfo.receivedTimestamp);
									mail.mReserved = mailInfo.reserved;
									
									mailArray.add(mail);
								}
								// The original transport result is passed on success, not a new
								// result built from the status.
								callback.onGameMailsLoad(mailArray,result);
							} else {
								callback.onGameMailsLoad(null, HSPResult.getResult(
										"MASHUP",
										ansMsg.header.status));
							}
							return;
						} else {
							callback.onGameMailsLoad(null, result);
						}
					}
				}
			};
			ReqGetReceivedGameMails3 reqMsg = new ReqGetReceivedGameMails3();
			MashupMessageUtil.makeHeader(reqMsg.header);
			// Game number and member number come from the HSPCore singleton, so the query always
			// targets the logged-in member's received mails for the current game.
			reqMsg.gameNo = HSPCore.getInstance().getGameNo();
			reqMsg.receiverMemberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.contentType = contentType;
			// lastMailNo is sent as the request's mailNoOffset and count as its count, both
			// unchanged.
			reqMsg.mailNoOffset = lastMailNo;
			reqMsg.count = count;
			// Only the incoming request carries updateReceivedTimestamp; the outgoing branch below
			// has no such field, so updateReadenTime has no effect for the sent box.
			reqMsg.updateReceivedTimestamp = updateReadenTime;
			MashupMessageUtil.request(reqMsg, resHandler);
		} else if (HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING == targetMailBox) {
			HSPResHandler resHandler = new HSPUiResHandler() {
				@Override
				public void onReceive(final Object context, final HSPResult result,
						final byte[] resData) {
					if (callback != null) {
						if (result.isSuccess()) {
							// Outgoing branch: same decoding as the incoming branch, but with the
							// sent-mails answer type.
							AnsGetSentGameMails ansMsg = new AnsGetSentGameMails();
							MashupMessageUtil.load(ansMsg, resData);
							if (ansMsg.header.status == 0) {
								List<HSPGameMail> mailArray = new ArrayList<HSPGameMail>();
								for (Object obj : ansMsg.mailList) {
									Mail mailInfo = (Mail)obj;
									
									HSPGameMail mail = new HSPGameMail();
									mail.mMailNo = mailInfo.mailNo;
									mail.mSenderMemberNo = mailInfo.sender.memberNo;
									mail.mIsSenderAdmin = (mailInfo.senderAdminGameNo != 0);
									mail.mReceiverMemberNo = mailInfo.receiver.memberNo;
									mail.mIsReceiverAdmin = (mailInfo.receiverAdminGameNo != 0);
									mail.mContentType = mailInfo.contentType;
									mail.mContent = mailInfo.content;
									mail.mSentDate = CalendarUtil.convertString14ToDate(mailInfo.sentTimestamp);
									mail.mReceivedDate = CalendarUtil.convertString14ToDate(mailInfo.receivedTimestamp);
									mail.mReserved = mailInfo.reserved;
									
									mailArray.add(mail);
								}
								callback.onGameMailsLoad(mailArray,result);
							} else {
								callback.onGameMailsLoad(null, HSPResult.getResult(
										"MASHUP",
										ansMsg.header.status));
							}
							return;
						} else {
							callback.onGameMailsLoad(null, result);
						}
					}
				}
			};
			ReqGetSentGameMails reqMsg = new ReqGetSentGameMails();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.gameNo = HSPCore.getInstance().getGameNo();
			// For the sent box the logged-in member goes in as senderMemberNo instead of
			// receiverMemberNo.
			reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.contentType = contentType;
			reqMsg.mailNoOffset = lastMailNo;
			reqMsg.count = count;
			MashupMessageUtil.request(reqMsg, resHandler);
		} else {
			// Invalid box: the failure is posted through UiThreadUtil.runOnUiThread, so it is
			// delivered through the UI thread like the handler results, with a null list and an
			// "ETC" invalid-parameter result.
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.onGameMailsLoad(null, HSPResult.getResult(
							"ETC",
							HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER));
				}
			});
			return;
		}
	}
	
	/**
	 * 1:1 게임쪽지 목록을 로드한다.
	 * 
	 * @param contentType 게임쪽지 종류값
	 * @param targetMailBox 대상 쪽지함 (수신쪽지함 or 발신쪽지함)
	 * @param baseDate 기준일자
	 * @param pageNo 페이지번호
	 * @param pageSize 페이지 당 쪽지개수
	 * @param updateReadenTime 게임쪽지 수신시간 업데이트 여부
	 * @param callback 콜백 객체
	 */
	public static void loadGameMails(final int contentType, 
			final HSPGameMailBoxType targetMailBox,
			final Date baseDate, int pageNo, int pageSize,
			final boolean updateReadenTime, 
			final HSPLoadGameMailsForPageCB callback) {
		// Page-based variant: selects mails by a base date plus pageNo and pageSize, and reports
		// the server's total match count alongside the page.
		Log.i(TAG, "loadGameMails(contentType=" + contentType + ",targetMailBox=" + targetMailBox
				+ ",baseDate=" + baseDate + ",pageNo=" + pageNo + ",pageSize=" + pageSize
				+ ",updateReadenTime=" + updateReadenTime + ")");

		if (HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING == targetMailBox) {
			HSPResHandler resHandler = new HSPUiResHandler() {
				@Override
				public void onReceive(final Object context, final HSPResult result,
						final byte[] resData) {
					// Same null-callback and transport-failure rules as the cursor variant, except
					// that failures also report a totalCount of 0.
					if (callback != null) {
						if (result.isSuccess()) {
							AnsGetReceivedGameMails4 ansMsg = new AnsGetReceivedGameMails4();
							MashupMessageUtil.load(ansMsg, resData);
							if (ansMsg.header.status == 0) {
								List<HSPGameMail> mailArray = new ArrayList<HSPGameMail>();
								for (Object obj : ansMsg.mailList) {
									Mail mailInfo = (Mail)obj;
									
									HSPGameMail mail = new HSPGameMail();
									mail.mMailNo = mailInfo.mailNo;
									mail.mSenderMemberNo = mailInfo.sender.memberNo;
									mail.mIsSenderAdmin = (mailInfo.senderAdminGameNo != 0);
									mail.mReceiverMemberNo = mailInfo.receiver.memberNo;
									mail.mIsReceiverAdmin = (mailInfo.receiverAdminGameNo != 0);
									mail.mContentType = mailInfo.contentType;
									mail.mContent = mailInfo.content;
									mail.mSentDate = CalendarUtil.convertString14ToDate(mailInfo.sentTimestamp);
									mail.mReceivedDate = CalendarUtil.convertString14ToDate(mailInfo.receivedTimestamp);
									mail.mReserved = mailInfo.reserved;
									
									mailArray.add(mail);
								}
								// totalCount is taken from the answer, not from mailArray.size();
								// for example, a page of 10 may arrive with a totalCount of 57.
								callback.onGameMailsLoad(mailArray, ansMsg.totalCount,result);
							} else {
								// On a nonzero status the count is 0 and the list is null; a 0
								// here does not mean the box is empty unless the result is a
								// success.
								callback.onGameMailsLoad(null, 0, HSPResult.getResult(
										"MASHUP",
										ansMsg.header.status));
							}
							return;
						} else {
							callback.onGameMailsLoad(null, 0, result);
						}
					}
				}
			};
			ReqGetReceivedGameMails4 reqMsg = new ReqGetReceivedGameMails4();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.gameNo = HSPCore.getInstance().getGameNo();
			reqMsg.receiverMemberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.contentType = contentType;
			// baseDate is turned into a 14-character date-time string from its millisecond value.
			// A null baseDate throws NullPointerException here, before any request is sent.
			reqMsg.basisYmdt = CalendarUtil.getDateTimeString14(baseDate.getTime());
			reqMsg.pageNo = pageNo;
			reqMsg.pageSize = pageSize;
			// As in the cursor variant, only the incoming request gets the updateReceivedTimestamp
			// flag.
			reqMsg.updateReceivedTimestamp = updateReadenTime;
			MashupMessageUtil.request(reqMsg, resHandler);
		} else if (HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING == targetMailBox) {
			HSPResHandler resHandler = new HSPUiResHandler() {
				@Override
				public void onReceive(final Object context, final HSPResult result,
						final byte[] resData) {
					if (callback != null) {
						if (result.isSuccess()) {
							AnsGetSentGameMails2 ansMsg = new AnsGetSentGameMails2();
							MashupMessageUtil.load(ansMsg, resData);
							if (ansMsg.header.status == 0) {
								List<HSPGameMail> mailArray = new ArrayList<HSPGameMail>();
								for (Object obj : ansMsg.mailList) {
									Mail mailInfo = (Mail)obj;
									
									HSPGameMail mail = new HSPGameMail();
									mail.mMailNo = mailInfo.mailNo;
									mail.mSenderMemberNo = mailInfo.sender.memberNo;
									mail.mIsSenderAdmin = (mailInfo.senderAdminGameNo != 0);
									mail.mReceiverMemberNo = mailInfo.receiver.memberNo;
									mail.mIsReceiverAdmin = (mailInfo.receiverAdminGameNo != 0);
									mail.mContentType = mailInfo.contentType;
									mail.mContent = mailInfo.content;
									mail.mSentDate = CalendarUtil.convertString14ToDate(mailInfo.sentTimestamp);
									mail.mReceivedDate = CalendarUtil.convertString14ToDate(mailInfo.receivedTimestamp);
									mail.mReserved = mailInfo.reserved;
									
									mailArray.add(mail);
								}
								callback.onGameMailsLoad(mailArray, ansMsg.totalCount,result);
							} else {
								callback.onGameMailsLoad(null, 0, HSPResult.getResult(
										"MASHUP",
										ansMsg.header.status));
							}
							return;
						} else {
							callback.onGameMailsLoad(null, 0, result);
						}
					}
				}
			};
			ReqGetSentGameMails2 reqMsg = new ReqGetSentGameMails2();
			MashupMessageUtil.makeHeader(reqMsg.header);
			reqMsg.gameNo = HSPCore.getInstance().getGameNo();
			reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
			reqMsg.contentType = contentType;
			// The sent-box paged request converts baseDate the same way, so a null baseDate fails
			// here too.
			reqMsg.basisYmdt = CalendarUtil.getDateTimeString14(baseDate.getTime());
			reqMsg.pageNo = pageNo;
			reqMsg.pageSize = pageSize;
			// No updateReceivedTimestamp field is set on the sent-box paged request, so
			// updateReadenTime is unused on this path.
			MashupMessageUtil.request(reqMsg, resHandler);
		} else {
			// Invalid box on the paged variant: posted through the UI thread with a null list, a
			// count of 0 and an "ETC" invalid-parameter result.
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.onGameMailsLoad(null, 0, HSPResult.getResult(
							"ETC",
							HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER));
				}
			});
			return;
		}
	}
	
	/**
	 * 로그인 사용자에게 미수신된 게임쪽지 건수를 획득한다.
	 * 
	 * @param contentType 게임쪽지 종류값
	 * @param callback 콜백 객체
	 */
	public static void queryNewGameMailCount(int contentType, final HSPQueryNewGameMailCountCB callback) {
		// Counts mails of the given contentType for the logged-in member in the current game;
		// gameNo and memberNo come from HSPCore.
		Log.i(TAG, "queryNewGameMailCount(contentType=" + contentType + ")");
		HSPResHandler resHandler = new HSPUiResHandler() {
			@Override
			public void onReceive(final Object context, final HSPResult result,
					final byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {
						AnsGetNewGameMailCount ansMsg = new AnsGetNewGameMailCount();
						MashupMessageUtil.load(ansMsg, resData);
						if (ansMsg.header.status == 0) {
							// On success the count is the answer's mailCount.
							callback.onGameMailCountReceive(ansMsg.mailCount, result);
						} else {
							// Failures report 0, which cannot be told apart from a real count of
							// zero without checking the result.
							callback.onGameMailCountReceive(0, HSPResult.getResult(
									"MASHUP",
									ansMsg.header.status));
						}
					} else {
						callback.onGameMailCountReceive(0, result);
					}
				}
			}
		};
		ReqGetNewGameMailCount reqMsg = new ReqGetNewGameMailCount();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.contentType = contentType;
		MashupMessageUtil.request(reqMsg, resHandler);
	}
	
	/**
	 * 다른 사용자에게 게임쪽지를 송신한다.
	 * 
	 * @param receiverMemberNo 수신자 회원번호
	 * @param contentType 게임쪽지 종류값
	 * @param content 게임쪽지 내용
	 * @param callback 콜백 객체
	 */
	public static void sendGameMail(long receiverMemberNo, int contentType, String content,
			final HSPSendGameMailCB callback) {
		// The log line includes the full mail content.
		Log.i(TAG, "sendGameMail(receiverMemberNo=" + receiverMemberNo + ",contentType="
				+ contentType + ",content=" + content + ")");
		HSPResHandler resHandler = new HSPUiResHandler() {
			@Override
			public void onReceive(final Object context, final HSPResult result,
					final byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {
						AnsSendGameMail ansMsg = new AnsSendGameMail();
						MashupMessageUtil.load(ansMsg, resData);
						if (ansMsg.header.status == 0) {
							// The mail echoed back in the answer is converted to an instance, so
							// the caller receives the assigned mail number and timestamps rather
							// than just the input values.
							HSPGameMail mail = new HSPGameMail();
							mail.mMailNo = ansMsg.mail.mailNo;
							mail.mSenderMemberNo = ansMsg.mail.sender.memberNo;
							mail.mIsSenderAdmin = (ansMsg.mail.senderAdminGameNo != 0);
							mail.mReceiverMemberNo = ansMsg.mail.receiver.memberNo;
							mail.mIsReceiverAdmin = (ansMsg.mail.receiverAdminGameNo != 0);
							mail.mContentType = ansMsg.mail.contentType;
							mail.mContent = ansMsg.mail.content;
							mail.mSentDate = CalendarUtil.convertString14ToDate(ansMsg.mail.sentTimestamp);
							mail.mReceivedDate = CalendarUtil.convertString14ToDate(ansMsg.mail.receivedTimestamp);
							mail.mReserved = ansMsg.mail.reserved;
							callback.onGameMailSend(mail, result);
						} else {
							// On a nonzero status or a transport failure the callback gets a null
							// mail.
							callback.onGameMailSend(null, HSPResult.getResult(
									"MASHUP",
									ansMsg.header.status));
						}
					} else {
						callback.onGameMailSend(null, result);
					}
				}
			}
		};
		ReqSendGameMail reqMsg = new ReqSendGameMail();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		// The sender is always the logged-in member from HSPCore; only the receiver is chosen by
		// the caller.
		reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.receiverMemberNo = receiverMemberNo;
		reqMsg.contentType = contentType;
		reqMsg.content = content;
		MashupMessageUtil.request(reqMsg, resHandler);
	}
	
	/**
	 * 게임쪽지를 목록에서 제거한다.
	 * 
	 * @param targetMailBox 대상 쪽지함 (수신쪽지함 or 발신쪽지함)
	 * @param callback 콜백 객체
	 */
	public void removeGameMail(HSPGameMailBoxType targetMailBox, final HSPRemoveGameMailCB callback) {
		// Instance method: the mail to delete is identified by this object's mail number and
		// member numbers, so it only works on instances produced by the load or send calls.
		Log.i(TAG, "removeGameMail(" + this + ")");
		
		HSPResHandler resHandler = new HSPUiResHandler() {
			@Override
			public void onReceive(final Object context, final HSPResult result,
					final byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {
						AnsDeleteGameMail2 ansMsg = new AnsDeleteGameMail2();
						MashupMessageUtil.load(ansMsg, resData);
						if (ansMsg.header.status == 0) {
							callback.onGameMailRemove(result);
						} else {
							callback.onGameMailRemove(HSPResult.getResult(
									"MASHUP",
									ansMsg.header.status));
						}
					} else {
						callback.onGameMailRemove(result);
					}
				}
			}
		};
		
		// 타겟을 결정
		String option = null;
		// The box is chosen by comparing protocol byte values: the outgoing box sends "send" and
		// the incoming box sends "recv". A null targetMailBox throws NullPointerException at
		// getValue() before any request is sent.
		if (HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING.getValue() == targetMailBox.getValue()) {
			option = HSP_GAMEMAIL_SEND_TEXT;
		} else if (HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING.getValue() == targetMailBox.getValue()) {
			option = HSP_GAMEMAIL_RECV_TEXT;
		} else {
			// Unmatched box: the handler built above is discarded, and an "ETC" invalid-parameter
			// result is posted through the UI thread.
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.onGameMailRemove(HSPResult.getResult(
							"ETC",
							HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER));
				}
			});
			return;
		}
		// Unlike the list and count requests, this request carries no game number; it sends only
		// the target option, the mail number and both member numbers.
		ReqDeleteGameMail2 reqMsg = new ReqDeleteGameMail2();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.targetOption = option;
		reqMsg.mailNo = mMailNo;
		reqMsg.senderMemberNo = mSenderMemberNo;
		reqMsg.receiverMemberNo = mReceiverMemberNo;
		MashupMessageUtil.request(reqMsg, resHandler);
	}
	
	/**
	 * 게임쪽지를 수정한다.
	 * 
	 * @param contentType 게임쪽지 종류값
	 * @param content 게임쪽지 내용
	 * @param callback 콜백 객체
	 */
	public void modifyGameMail(int contentType, String content, final HSPModifyGameMailCB callback) {
		// Instance method: it identifies the mail by this object's numbers and sends replacement
		// contentType and content.
		Log.i(TAG, "modifyGameMail(" + this + ")");
		HSPResHandler resHandler = new HSPUiResHandler() {
			@Override
			public void onReceive(final Object context, final HSPResult result,
					final byte[] resData) {
				if (callback != null) {
					if (result.isSuccess()) {
						AnsModifyGameMail2 ansMsg = new AnsModifyGameMail2();
						MashupMessageUtil.load(ansMsg, resData);
						if (ansMsg.header.status == 0) {
							// A successful modify does not update this instance's mContentType or
							// mContent, so the object keeps the old values until the mail is
							// loaded again.
							callback.onGameMailModify(result);
						} else {
							callback.onGameMailModify(HSPResult.getResult(
									"MASHUP",
									ansMsg.header.status));
						}
					} else {
						callback.onGameMailModify(result);
					}
				}
			}
		};
		ReqModifyGameMail2 reqMsg = new ReqModifyGameMail2();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// The mail number and both member numbers come from this instance; the new type and
		// content come from the arguments.
		reqMsg.mailNo = mMailNo;
		reqMsg.senderMemberNo = mSenderMemberNo;
		reqMsg.receiverMemberNo = mReceiverMemberNo;
		reqMsg.contentType = contentType;
		reqMsg.content = content;
		MashupMessageUtil.request(reqMsg, resHandler);
	}
	
	@Override
	public String toString() {
		// Used by the remove and modify log lines; every field is printed, including the mail
		// content.
		return "HSPGameMail [MailNo=" + mMailNo
				+ ", SenderMemberNo=" + mSenderMemberNo 
				+ ", ReceiverMemberNo=" + mReceiverMemberNo 
				+ ", IsSenderAdmin=" + mIsSenderAdmin
				+ ", IsReceiverAdmin=" + mIsReceiverAdmin
				+ ", ContentType=" + mContentType 
				+ ", Content=" + mContent
				+ ", SentDate=" + mSentDate 
				+ ", ReceivedDate=" + mReceivedDate
				+ ", Reserved=" + mReserved 
				+ "]";
	}
	
	/**
	 * 1:1 게임쪽지 대상(인박스, 아웃박스) 타입을 나타내는 Enum 클래스
	 */
	public enum HSPGameMailBoxType {
		/** 1:1 게임쪽지 발신함(보낸편지함) */
		HSP_GAMEMAIL_BOX_OUTGOING((byte)0x00),
		/** 1:1 게임쪽지 수신함(받은편지함) */
		HSP_GAMEMAIL_BOX_INCOMING((byte)0x01);

		/**
		 * 프로토콜에서 사용되는 값
		 */
		private byte value;

		/**
		 * 프로토콜에서 사용되는 값
		 *
		 * @return 프로토콜에서 사용되는 값
		 */
		byte getValue() {
			// Package-private accessor for the byte that removeGameMail compares to choose the
			// delete option.
			return value;
		}

		/**
		 * Generic private constructor
		 *
		 * @param value protocol enum value
		 */
		HSPGameMailBoxType(byte value) {
			// Stores the byte given in the constant declaration: 0x00 for outgoing and 0x01 for
			// incoming.
			this.value = value;
		}
	}
	
}
