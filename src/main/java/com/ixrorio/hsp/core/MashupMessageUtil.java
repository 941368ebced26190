/*
 * Bridges XDR messages and the mashup service. request serializes a request message with Save and
 * sends the bytes through HSPMashupService, with an optional context and timeout, and load fills
 * an answer message from response bytes starting at offset 0. When the internal state is not
 * online, nothing is sent and the handler instead gets an invalid-internal-state result under
 * LOGINSERVICE. A failure in Save is only logged, and this code then gives the handler nothing.
 */
package com.ixrorio.hsp.core;

import XDR.IMessage;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqHeader;

/** 
 * @hide
 * @brief HSPSDK Mashup Message Utility
 */
public final class MashupMessageUtil {
	private static final String TAG = "MashupMessageUtil";
	
    /**
     * Load errors are logged and swallowed, so the caller can't assume ansMsg was filled.
     */
    public static void load(IMessage ansMsg, byte[] resData) {
		try {
			ansMsg.Load(resData, 0);
		} catch (Exception e) {
			Log.e(TAG, new StringBuilder(e.toString()).append(" in load()").toString(), e);
		}
	}

    public static void request(IMessage reqMsg, HSPResHandler resHandler) {
		// The context defaults to null.
		request(null, reqMsg, resHandler);
	}

    public static void request(IMessage reqMsg, long timeout, HSPResHandler resHandler) {
		request(null, reqMsg, timeout, resHandler);
	}

	public static void request(Object context, IMessage reqMsg, HSPResHandler resHandler) {
		if (!HSPInternalState.isOnline()){ 
			// The offline result is delivered with a null context, whatever context the caller
			// passed.
			HandlerDelegator.delegateEventHolder(resHandler, null, HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE)); 
			return; 
		}
		
		try {
			byte[] reqData = reqMsg.Save();
			HSPMashupService.request(context, reqData, resHandler);
		} catch (Exception e) {
			Log.e(TAG, new StringBuilder(e.toString()).append(" in save()").toString(), e);
		}
	}

	public static void request(Object context, IMessage reqMsg, long timeout, HSPResHandler resHandler) {
		if (!HSPInternalState.isOnline()){
			HandlerDelegator.delegateEventHolder(resHandler, null, HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE)); 
			return;
		}
		
		try {
			byte[] reqData = reqMsg.Save();
			HSPMashupService.request(context, reqData, timeout, resHandler);
		} catch (Exception e) {
			Log.e(TAG, new StringBuilder(e.toString()).append(" in save()").toString(), e);
		}
	}
	
	/**
	 * Fills the request header through the mashup service.
	 */
	public static void makeHeader(ReqHeader reqHeader) {
		HSPMashupService.makeHeader(reqHeader);
	}
}
