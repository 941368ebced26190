package com.ixrorio.hsp.core;

import com.ixrorio.hsp.HSPResult;

/**
 * Asynchronous callback that carries an int error code and an untyped extra object.
 */
public interface HSPHttpResHandler 
{
	/**
	 * 비동기 요청의 응답을 전달한다.
	 *
	 * @param context contextObject
	 * @param result HSPResult
	 * @param err_code error_code
	 * @param extra Object
	 */
	void onReceive(Object context, HSPResult result, int err_code, Object extra);
}
