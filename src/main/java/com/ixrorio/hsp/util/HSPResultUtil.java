/*
 * Turns a failed HSPResult into user-facing text and an alert. showErrorAlertDialog logs the
 * result with its caller trace and shows the text from getErrorMessage in a dialog with an OK
 * button. getErrorMessage maps the result code to a resource key read through ResourceUtil. For
 * codes it does not map, it uses the result's detail text or a generic unknown-error string that
 * carries the code.
 */
package com.ixrorio.hsp.util;

import android.content.DialogInterface;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.debug.DebugManager;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.ResourceUtil;

/**
 * {@link HSPResult} 의 결과에 관련된 로그, 에러 메시지 설정을 지원하기 위한 유틸리티
 *
 */
public final class HSPResultUtil
{
	private static final String TAG = "HSPResultUtil";
	private HSPResultUtil()
	{
	}

	/**
	 * 에러가 발생하였을경우  error 메시지를 dialog로 보여준다.
	 */
	public static void showErrorAlertDialog(HSPResult eventResult){
		// Shorthand for the overload below, called with a null listener.
		showErrorAlertDialog(eventResult, null);
	}
	
	 /**
	  * 에러가 발생하였을경우  error 메시지를 dialog로 보여준다.
	  * @param listener dialog listener
	  */
	public static void showErrorAlertDialog(HSPResult eventResult, DialogInterface.OnClickListener listener){ 
		// Successful results are ignored: nothing is logged and no dialog is shown.
		if(!eventResult.isSuccess()){
			Log.e(TAG, eventResult.toString() + " from "+DebugManager.getCallerTrace());
			// The message is built only for failures, and listener is handed to DialogManager
			// unchanged.
			DialogManager.showAlertDialogWithOkButton(getErrorMessage(eventResult),listener);
		}
	}
	
	/** 지정한 {@link HSPResult} 결과값에 해당하는 에러 메시지를 반환한다. */
	public static String getErrorMessage(HSPResult eventResult) {
		// Every path through the switch assigns alertMessage, so a null result can only come from
		// ResourceUtil.getString.
		int resultCode = eventResult.getCode();
		String alertMessage = null;

		// Each mapped case breaks after assigning its string, except the banned-ID case, which
		// falls through to default.
		switch (resultCode)
		{
		// Account-mapping and login errors come first, with keys under hsp.auth.login or
		// hsp.common.error.login.
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_ALREADY_MAPPED_ACCOUNT:
			alertMessage = ResourceUtil.getString("hsp.auth.login.hid.alert.alreadymapped");
			break;

		case HSPResult.HSPResultCode.HSP_RESULT_CODE_CANNOT_FOUND_ACCOUNT:
			alertMessage = ResourceUtil.getString("hsp.auth.login.hid.alert.withdraw");
			break;

		case HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_ARGUMENT:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidargument");
			break;

		case HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_EXIST_AUTH_DATA:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.notexistauthdata");
			break;

		case HSPResult.HSPResultCode.HSP_RESULT_CODE_WRITE_AUTH_DATA_FAIL:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.writeauthdatafail");
			break;

		case HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_USING_API:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidusingapi");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_USING_LOGIN_API:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidusingloginapi");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_SYSTEM_INFO:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidsysteminfo");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_LOGIN_FAIL:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.loginfail");
			break;
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_USER_CANCELED:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.usercanceled");
			break;
			
		// Launch-time failures, such as game info, client version, inspections and blocked or
		// unusable devices, use keys under hsp.common.error.launching.
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_GAMEINFO_FAIL:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.gameinfofail");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_CLIENT_VERSION_FAIL:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.clientversionfail");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_CLIENT_LATEST_VERSION_EXIST:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.clientlatestversionexist");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_IXRORIO_INSPECTION:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.hangameinspection");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_GAME_INSPECTION:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.gameinspection");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_PLATFORM_INSPECTION:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.platforminspection");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_BLOCKED_DEVICE:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.blockeddevice");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_USABLE_DEVICE:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.notusabledevice");
			break;
					
		// Network and timeout failures share the hsp.common.error.server prefix with the
		// unknown-error fallback below.
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL:
			alertMessage = ResourceUtil.getString("hsp.common.error.server.network");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT:
			alertMessage = ResourceUtil.getString("hsp.common.error.server.timeout");
			break;
			
		// Client errors use hsp.common.error.client keys; the main-thread code further down uses
		// one of these keys too.
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.invalidparameter");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_ENOUGH_MEMORY:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.outofmemory");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.notinitialized");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_IMAGE_ENCODING:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.imageencoding");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_JSON_PARSING:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.jsonparsing");
			break;
			
			
		// Login-state conflicts, waiting or already logged in, use hsp.common.error.hsp keys.
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_WAITING_LOGIN:
			alertMessage = ResourceUtil.getString("hsp.common.error.hsp.waitinglogin");
			break;
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_ALREADY_LOGIN:
			alertMessage = ResourceUtil.getString("hsp.common.error.hsp.alreadylogin");
			break;
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_A_MAINTHREAD:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.notamainthread");
			break;
		
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_INTERNAL_ERROR:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.internalerror");
			break;
			
		case HSPResult.HSPResultCode.HSP_RESULT_CODE_ID_WAS_BANNED:
			// The punishment text read here is thrown away before the fall-through. A banned ID
			// therefore shows its detail text when there is one, and the generic unknown-error
			// message when there is not.
			ResourceUtil.getString("hsp.auth.login.hid.alert.punish");
			// 이 값은 사용하지 않고 default 처리로 넘어간다.
		default:
			if(eventResult.getDetail() != null){ //error detail로 설정된 에러 메시지가 있을경우 해당 메시지를 반환한다.
				alertMessage = eventResult.getDetail();
			}else{
				// Used when no detail is set: resultCode is passed along with the unknown-error
				// key, so an unmapped code such as 9999 reaches ResourceUtil.getString next to
				// that key.
				alertMessage = ResourceUtil.getString("hsp.common.error.server.unknown", resultCode);
			}
			break;
		}

		return alertMessage;
	}

}
