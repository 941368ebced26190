/*
 * Runs one login attempt as a queue of commands picked from the current internal state, then
 * reports a single result to the caller's handler. run() seeds the queue, then removes and
 * executes commands in order; a command returns null to let the next one run, or a result to stop.
 * Commands may append follow-up commands to the same list, so the chain grows while it runs, as
 * when the Silos login queues the Mashup login. The commands share mServiceUnavailable, which
 * decides whether a failed attempt leaves the state UNAVAILABLE or INVALID.
 */
package com.ixrorio.hsp.auth.login;

import android.app.Activity;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.LitmusService;
import com.ixrorio.hsp.auth.lnc.HSPLaunchingService;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Command 들을 순차적으로 수행하는 클래스
 */
final class LoginExecutor implements Runnable {
    private static final String TAG = "LoginExecutor";

    private final boolean mManualLogin;
    private final Activity mActivity;
    private final HSPResHandler mHandler;
    private final List<Command> mCommandList = new ArrayList<Command>();
    /**
     * Set only when the launching checks fail, so that run() marks the state UNAVAILABLE rather
     * than INVALID.
     */
    private boolean mServiceUnavailable;

    public LoginExecutor(Activity activity, boolean manualLogin, HSPResHandler handler) {
        mActivity = activity;
        mManualLogin = manualLogin;
        mHandler = handler;
        mServiceUnavailable = false;
    }

    @Override
    public void run() {
        HSPResult res = null;
        HSPInternalState curState = HSPInternalState.getCurrentState();
        Log.d(TAG, "LoginExecutor: state = " + curState + " manual login: " + mManualLogin);

        // When the launching info is already online, the launching checks are skipped and login
        // goes straight to Silos. Every other state re-checks the launching server first, then
        // resumes, checks or performs the login depending on how far the last session got.
        if (curState == HSPInternalState.HSP_STATE_LNC_ONLINE) {
            mCommandList.add(new SilosLoginCommand());
        } else {
            // Launching서버의 상태를 체크하는 가장 첫 출발.
            mCommandList.add(new GetLncInfoCommand());
            if (curState == HSPInternalState.HSP_STATE_MASHUP_OFFLINE) {
                mCommandList.add(new MashupResumeCommand());
            }else if(curState == HSPInternalState.HSP_STATE_MASHUP_ONLINE) {
            	mCommandList.add(new CheckLoginStatusCommand());
            }
            else {
                mCommandList.add(new SilosLoginCommand());
            }

        }

        // Stops at the first non-null result or when the queue is empty. The list is read again on
        // each pass, so commands added during execute() still run. A throwable from a command
        // becomes an internal-error result instead of escaping the runnable.
        while (!mCommandList.isEmpty() && res == null) {
            try {
                res = mCommandList.remove(0).execute();
            } catch (Throwable t) {
                Log.e(TAG, t.toString(), t);
                res = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INTERNAL_ERROR, t.getLocalizedMessage());
            }
        }

        // A null result means every queued command passed, so success is reported and the state
        // the last command set is kept; a failure resets the state through the unlock variant.
        if (res == null) {
            res = HSPResult.getSuccessResult("LOGINSERVICE");
        } else {
            if (mServiceUnavailable) {
                HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_UNAVAILABLE);
            } else {
                HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_INVALID);
            }
        }
        // 결과를 핸들러에 전달 한다.
        HandlerDelegator.delegateEventHolder(mHandler, null, res);
    }

    /**
     * Contract for the queued steps: return null to continue, or a result that ends the run and
     * goes to the handler.
     */
    private interface Command {
        HSPResult execute();
    }

    // 런칭서버에서 상태 정보를 가져온다.
    private class GetLncInfoCommand implements Command {
        @Override
        public HSPResult execute() {
            Log.d(TAG, "GetLncInfoCommand");
            HSPResult res = null;

            // Each step runs only if the previous one passed: fetch the launching info, show its
            // notice, check the launching state, then run the Litmus detection. Every failure sets
            // mServiceUnavailable; a failed state check reports the code stored in the service
            // properties' launching state.
            boolean result = HSPLaunchingService.getLaunchingInfoMap(false);

            if (!result) {
                Log.e(TAG, "Get Launching Server Info failed");
                mServiceUnavailable = true;
                res = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL);
            } else {

                HSPLaunchingService.showLaunchingNotice(mActivity);

                result = HSPLaunchingService.checkLanuchingState(mActivity);
                if (!result) {
                    Log.e(TAG, "Launching Server is not Loginable");
                    mServiceUnavailable = true;
                    res = HSPResult.getResult("LOGINSERVICE", HSPCore.getInstance().getServiceProperties().getLaunchingState().getResultCode());
                } else {
                    result = LitmusService.detect(mActivity);
                    if (result) {
                        Log.e(TAG, "Litmus detects Cheating/Rooting");
                        mServiceUnavailable = true;
                        res = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_DETECTED_CRACKING);
                    } else {
                        // Setting LNC_ONLINE lets a later run skip these checks.
                        HSPInternalState.setCurrentState(HSPInternalState.HSP_STATE_LNC_ONLINE);
                        res = null;
                    }
                }
            }
            return res;
        }
    }

    // SILOS에 로그인 요청하기.
    private class SilosLoginCommand implements Command {
        @Override
        public HSPResult execute() {
            Log.d(TAG, "SilosLoginCommand");
            HSPResult res = null;
            // Initialize
            String strServerUrl = LncInfoManager.getSilosServerUrl();
            Log.i(TAG, "Silos server url=" + strServerUrl);
            if (strServerUrl == null) {
                Log.e(TAG, "SILOS Server Url is null");
                res = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
            } else {
                // Expects host:port, split at the first colon, with both parts non-empty. For
                // "host:9000" pos is 4, so the host is "host" and the port is 9000. The inputs
                // ":9000", "host:" and a url without a colon are rejected. A non-numeric port
                // throws and the catch below reports it as invalid launching info.
                int pos = strServerUrl.indexOf(':');
                if (pos <= 0 || pos >= strServerUrl.length() - 1) {
                    Log.e(TAG, "Invalid SILOS Server url: " + strServerUrl);
                    res = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
                } else {
                    try {
                        String strIp = strServerUrl.substring(0, pos);
                        final int port = Integer.valueOf(strServerUrl.substring(pos + 1));
                        res = HSPSilosService.initialize(strIp, port);                        
                        Log.d(TAG, "SilosService initialize : " + res.getCode());
                        if (res.isSuccess()) {
                            // Configuration can force a device login. Otherwise Line games log in
                            // through the Line service and all other games through Silos, both
                            // with the manual-login flag.
                            if (HSPCore.getInstance().getConfiguration().isEnforcedDeviceLogin()) {
                                res = HSPSilosService.deviceLogin();
                            } else {
                            	if(HSPServiceDomain.isLineGame())
                            	{
                            		//If login for LineGame AuthMethod = LINE will be used.
                            		res = HSPLineService.login(mActivity, mManualLogin);
                            	}
                            	else
                            	{
	                                res = HSPSilosService.login(mActivity, mManualLogin);
                            	}
                            }
                            // The Mashup login is queued only after the Silos login succeeds, and
                            // null is returned so that the loop runs it next. A failed initialize
                            // or login result is returned unchanged.
                            if (res.isSuccess()) {
                                HSPInternalState.setCurrentState(HSPInternalState.HSP_STATE_HSPLS_ONLINE);
                                mCommandList.add(new MashupLoginCommand());
                                res = null;
                            }
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString(), ex);
                        res = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO, ex.getLocalizedMessage());
                    }
                }
            }
            return res;
        }
    }

    // Mashup Resume
    private class MashupResumeCommand implements Command {
        @Override
        public HSPResult execute() {
            Log.d(TAG, "MashupResumeCommand");
            HSPResult res = null;
            // While a Silos session is still live, only the Mashup session is resumed. Otherwise a
            // full Silos login is queued, and it in turn queues the Mashup login.
            if (HSPSilosService.checkLoggedIn()) {
                res = HSPMashupService.resume();
                Log.d(TAG, "MashupService resume : " + res);
                if (res.isSuccess()) {
                    HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_MASHUP_ONLINE);
                }
				else
				{
					return res;
				}
            } else {
                mCommandList.add(new SilosLoginCommand());
            }
            return null;
        }
    }

    // MashupLogin
    private class MashupLoginCommand implements Command {
        @Override
        public HSPResult execute() {
            Log.d(TAG, "MashupLoginCommand");
            HSPResult res = null;
            long memberNo = HSPSilosService.getMemberNo();
            Log.d(TAG, "MemberNo: " + memberNo);
            // A member number of zero or less means no Silos member is logged in, so the Mashup
            // login is never attempted.
            if (memberNo <= 0) {
                res = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN);
            } else {
                res = HSPMashupService.login(memberNo);
                Log.d(TAG, "Mashup Login : " + res);
                if (res.isSuccess()) {
                    HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_MASHUP_ONLINE);
                    if (HSPCore.getInstance().getConfiguration().isShowUiWelcomeMessage()) {
                        BridgeToast.showToast(mActivity);
                    }
                    res = null;
                }

            }
			return res;
        }
    }

	private class CheckLoginStatusCommand implements Command {
        @Override
        public HSPResult execute() {
            Log.d(TAG, "CheckLoginStatusCommand");

            // The online Mashup state is kept while Silos still reports a login; otherwise the
            // same Silos-then-Mashup chain as a fresh login is queued. This command always returns
            // null, so it never ends the run by itself.
            boolean checkLogin = HSPSilosService.checkLoggedIn();
			if(checkLogin == true)
			{
                HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_MASHUP_ONLINE);
			}
			else
			{
				mCommandList.add(new SilosLoginCommand());
			}

            return null;
        }
    }
}
