package com.ixrorio.hsp.core;

import com.ixrorio.hsp.HSPResult;

/**
 * Asynchronous callback with no error code. The extra data arrives as raw bytes.
 */
public interface HSPResHandler 
{
	/**
	 * 비동기 요청의 응답을 전달한다.
	 * 
	 * @param context contextObject
	 * @param result HSPResult
	 * @param extra extra data
	 */
	void onReceive(Object context, HSPResult result, byte[] extra);
}
