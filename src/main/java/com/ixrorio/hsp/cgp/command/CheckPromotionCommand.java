/*
 * Runs a promotion check against the CGP server and hands the caller one of three promotion states
 * through a callback posted to the UI thread. run validates the request and arms a one-shot timer
 * that only sets a flag. It then asks PromotionProcessor for the server's result map, a
 * ResponseCheck, a CGPResponse and a PromotionInfo, in that order, checking the flag and a null
 * result after each step and failing with a distinct error code for each. After cancelling the
 * timer it checks the client reward DB and impression reporting, may complete a zero-value reward
 * at once, and reports success.
 */
package com.ixrorio.hsp.cgp.command;

import android.content.Context;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.constant.CGPConstant;
import com.ixrorio.hsp.cgp.constant.CGPErrorCode;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.core.CGPService;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.ixrorio.hsp.cgp.model.ResponseCheck;
import com.ixrorio.hsp.cgp.processor.PromotionProcessor;
import com.ixrorio.hsp.cgp.response.CGPResponse;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ingroup cgp
 * @internal
 * @brief Single Game Promotion 체크 Command<br>
 *        서버에 promotion 여부 요청하고 리턴 받아 callback 해준다.<br>
 *        (서버 내부통신 timeout 내에 완료되어야 한다.)
 */
public class CheckPromotionCommand extends CGPCommand {
	private final String TAG = "CheckPromotionCommand";
	
	/**
	 * Receives the outcome on the UI thread; each path through run ends by posting at most one
	 * success or failure call to it.
	 */
	private HSPCGP.CheckPromotionCB mCallback;
	
	/**
	 * isTimeout 멤버 변수
	 * - CGP 서버에서의 응답 대기 시간 체크를 위한 타임아웃 플래그
	 */
	private boolean isTimeout = false;

	/**
	 * mTimer 멤버 변수
	 */
	private Timer mTimer = null;
	
	/*************************************************
	 * 생성자 정의<br>
	 ***************************************************/
	public CheckPromotionCommand(Object request, Object context, long transactionId, HSPCGP.CheckPromotionCB callback) {
		super(request, context, transactionId);
		
		this.mCallback = callback;
		
		// A java.util.Timer cannot be scheduled again once cancelled, so each command instance is
		// meant to be run once. On a second run the schedule call in startPromotionTimer would
		// throw, be caught and logged, and leave no timeout armed.
		this.mTimer = new Timer();
	}

	@Override
	public void run() {	
		try {
			// request instance 검증
			if (!checkRequestInstance()) {
				return;
			}
			
			// Starts as an empty PromotionInfo so the no-promotion path can store a blank object
			// in CGPService; on the other paths it is replaced in step 6.
			PromotionInfo promotionInfo = new PromotionInfo();
			ResponseCheck responseCheck = new ResponseCheck();

			Log.d(TAG, "********  check promotion step 1 : Timer Start ********");
			// The timer is started before the network call so the timeout covers the request and
			// the parsing steps up to the cancel in step 7. The task only sets isTimeout and does
			// not interrupt anything, so a timeout is noticed only at the next check after a step
			// returns.
			startPromotionTimer();

			Log.d(TAG, "********  check promotion step 2 : Request CGP Server - check promotion  ********");
			Map<String, Object> resultMap = PromotionProcessor.requestCGPServer(mHttpRequest);

			Log.d(TAG, "********  check promotion step 3 : CGP Server Timeout Check ********");
			// A late reply still fails here: if the server answers after TIMEOUT_MILLISEC,
			// resultMap is non-null but isTimeout is true, and the error is
			// CGP_ERR_CGP_SERVER_NOT_RESPOND.
			if(isTimeout || resultMap == null){ respondCheckPromotionFail(mContext, CGPErrorCode.CGP_ERR_CGP_SERVER_NOT_RESPOND, "ResultMap is null. Timeout : "+ isTimeout); return;}

			Log.d(TAG, "********  check promotion step 4 : Get ResponseCheck Object ********");
			responseCheck = PromotionProcessor.getResponseCheck(resultMap);
			if(isTimeout || responseCheck == null){ respondCheckPromotionFail(mContext, CGPErrorCode.CGP_ERR_PROMOTION_STATE, "ResponseCheck is null. Timeout : "+ isTimeout); return;}

			// When neither flag is set, the timer is cancelled and CGPService gets an empty
			// response (id 0, both flags false, null payloads) and a blank PromotionInfo. The
			// success callback then reports CGP_NONE.
			if (!responseCheck.isPromotionCheck() && !responseCheck.isRewardCheck()) {
				Log.d(TAG, "Not exists any promotion.");
				mTimer.cancel();

				CGPResponse cgpResponse = new CGPResponse(
					0, CGPType.EventType.CROSS_GAME_PROMOTION,
					false, false, null, null);
				CGPService.getInstance().setCgpResponse(cgpResponse);
				CGPService.getInstance().setPromotionInfo(promotionInfo);

				respondCheckPromotionSuccess(mContext, responseCheck);
				return;
			}

			Log.d(TAG, "********  check promotion step 5 : Get CGPResponse Object ********");
			CGPResponse cgpResponse = PromotionProcessor.getCGPResponse(resultMap, responseCheck);
			if(isTimeout || cgpResponse == null){ respondCheckPromotionFail(mContext, CGPErrorCode.CGP_ERR_PROMOTION_RESULT, "Getting promotion info error. Timeout : "+ isTimeout); return;}

			Log.d(TAG, "********  check promotion step 6 : Get PromotionInfo Object ********");
			promotionInfo = PromotionProcessor.getPromotionInfo(responseCheck, cgpResponse);
			if(isTimeout || promotionInfo == null){ respondCheckPromotionFail(mContext, CGPErrorCode.CGP_ERR_PROMOTION_INFO, "Getting promotion info error. Timeout : "+ isTimeout); return;}

			Log.d(TAG, "********  check promotion step 7 : Timer cancel ********");
			// From here on isTimeout is no longer checked, so the DB and impression steps below
			// are not bounded by the timeout.
			mTimer.cancel();

			Log.d(TAG, "********  check promotion step 8 : Check Client DB for Reward Validation ********");
			if (!PromotionProcessor.checkRewardDB(mContext, responseCheck, promotionInfo)) {
				respondCheckPromotionFail(mContext, CGPErrorCode.CGP_ERR_CLIENT_DB, "Client DB Error.");
				return;
			}

			Log.d(TAG, "********  check promotion step 9 : Check Report Impression ********");
			if (!PromotionProcessor.checkReportImpression(responseCheck, cgpResponse, promotionInfo)) {
				respondCheckPromotionFail(mContext, CGPErrorCode.CGP_ERR_FAIL_RESPONSE, "Promotion & Reward info parsing error.");
				return;
			}

			Log.d(TAG, "********  check promotion step 10 : Process RequestSingleGameRewardCompleted when RewardValue is none ********");
			// For example, with the reward flag set and a reward value of 0, the promotion is
			// completed right away and the stored info is reset. The reward flag is also cleared,
			// so the callback reports CGP_PROMOTION_EXISTS if the promotion flag is set, and
			// CGP_NONE if not.
			if (responseCheck.isRewardCheck() && promotionInfo.getRewardValue() == 0) {
				Log.d(TAG, "Reward exists but the reward value is zero.");
				CGPService.getInstance().completePromotion((Context) mContext);
				CGPService.getInstance().setPromotionInfo(new PromotionInfo());
				responseCheck.setRewardCheck(false);
			}

			Log.d(TAG, "********  check promotion step 11 : Response Success ********");
			respondCheckPromotionSuccess(mContext, responseCheck);
		} catch (Exception e) {
			Log.e(TAG, "CheckPromotionCommand run exception : ", e);
			// Any unexpected exception in the steps above ends here with code 1005 and the
			// exception's message.
			respondCheckPromotionFail(mContext, 1005, "CheckPromotionCommand run exception : " + e.getMessage());
		}
	}

	private void startPromotionTimer() {
		try {
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					Log.e(TAG, "Promotion Timeout : True");
					isTimeout = true;
				}
			};
			// One-shot delay: the task runs once after TIMEOUT_MILLISEC unless mTimer is cancelled
			// first.
			mTimer.schedule(timerTask, CGPConstant.TIMEOUT_MILLISEC);
		} catch (Exception e) {
			Log.e(TAG, "checkPromotionTimer exception : ", e);
		}
	}

	/**
	 * Logs the message on the calling thread, then posts the callback to the UI thread with a
	 * "Promotion" HSPResult carrying the given code and always the state CGP_NONE.
	 */
	private void respondCheckPromotionFail(final Object context, final int code, final String errorMessage) {
		try {
			Log.e(TAG, errorMessage);
			
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HSPResult result = HSPResult.getResult("Promotion", code, errorMessage);
					mCallback.onCheckPromotion(result, context, PromotionState.CGP_NONE);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "respondCheckPromotionFail exception : ", e);
		}
	}

	private void respondCheckPromotionSuccess(final Object context, final ResponseCheck responseCheck) {
		try {			
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PromotionState promotionState = PromotionState.CGP_NONE;
					HSPResult hspResult = HSPResult.getResult("Promotion", 0);
					
					if (responseCheck.isPromotionCheck()) {
						promotionState = PromotionState.CGP_PROMOTION_EXISTS;
					}
					// The reward check comes second so it wins: with both flags true, the state is
					// CGP_REWARD_REQUIRED rather than CGP_PROMOTION_EXISTS.
					if (responseCheck.isRewardCheck()) {
						promotionState = PromotionState.CGP_REWARD_REQUIRED;
					}
					
					mCallback.onCheckPromotion(hspResult, context, promotionState);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "respondCheckPromotionSuccess exception : ", e);
		}
	}
}
