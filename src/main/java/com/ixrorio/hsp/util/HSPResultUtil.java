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
		showErrorAlertDialog(eventResult, null);
	}
	
	 /**
	  * 에러가 발생하였을경우  error 메시지를 dialog로 보여준다.
	  * @param listener dialog listener
	  */
	public static void showErrorAlertDialog(HSPResult eventResult, DialogInterface.OnClickListener listener){ 
		if(!eventResult.isSuccess()){
			Log.e(TAG, eventResult.toString() + " from "+DebugManager.getCallerTrace());
			DialogManager.showAlertDialogWithOkButton(getErrorMessage(eventResult),listener);
		}
	}
	
	/** 지정한 {@link HSPResult} 결과값에 해당하는 에러 메시지를 반환한다. */
	public static String getErrorMessage(HSPResult eventResult) {
		int resultCode = eventResult.getCode();
		String alertMessage = null;

		switch (resultCode)
		{
		case -2130706329:
			alertMessage = ResourceUtil.getString("hsp.auth.login.hid.alert.alreadymapped");
			break;

		case -2130706427:
			alertMessage = ResourceUtil.getString("hsp.auth.login.hid.alert.withdraw");
			break;

		case -2130657280:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidargument");
			break;

		case -2130665472:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.notexistauthdata");
			break;

		case -2130665471:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.writeauthdatafail");
			break;

		case -2130661376:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidusingapi");
			break;
			
		case -2130661375:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidusingloginapi");
			break;
			
		case -2130653184:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.server.invalidsysteminfo");
			break;
			
		case 16385:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.loginfail");
			break;
		case 16389:
			alertMessage = ResourceUtil.getString("hsp.common.error.login.usercanceled");
			break;
			
		case 8193:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.gameinfofail");
			break;
			
		case 8194:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.clientversionfail");
			break;
			
		case 8195:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.clientlatestversionexist");
			break;
			
		case 8196:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.hangameinspection");
			break;
			
		case 8197:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.gameinspection");
			break;
			
		case 8198:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.platforminspection");
			break;
			
		case 8199:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.blockeddevice");
			break;
			
		case 8200:
			alertMessage = ResourceUtil.getString("hsp.common.error.launching.notusabledevice");
			break;
					
		case 4097:
			alertMessage = ResourceUtil.getString("hsp.common.error.server.network");
			break;
			
		case 4098:
			alertMessage = ResourceUtil.getString("hsp.common.error.server.timeout");
			break;
			
		case 4099:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.invalidparameter");
			break;
			
		case 4100:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.outofmemory");
			break;
			
		case 4101:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.notinitialized");
			break;
			
		case 4102:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.imageencoding");
			break;
			
		case 4103:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.jsonparsing");
			break;
			
			
		case 12289:
			alertMessage = ResourceUtil.getString("hsp.common.error.hsp.waitinglogin");
			break;
		case 12291:
			alertMessage = ResourceUtil.getString("hsp.common.error.hsp.alreadylogin");
			break;
		case 4104:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.notamainthread");
			break;
		
		case 61441:
			alertMessage = ResourceUtil.getString("hsp.common.error.client.internalerror");
			break;
			
		case -2130706426:
			ResourceUtil.getString("hsp.auth.login.hid.alert.punish");
			// 이 값은 사용하지 않고 default 처리로 넘어간다.
		default:
			if(eventResult.getDetail() != null){ //error detail로 설정된 에러 메시지가 있을경우 해당 메시지를 반환한다.
				alertMessage = eventResult.getDetail();
			}else{
				alertMessage = ResourceUtil.getString("hsp.common.error.server.unknown", resultCode);
			}
			break;
		}

		return alertMessage;
	}

}
