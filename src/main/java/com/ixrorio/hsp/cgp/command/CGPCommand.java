package com.ixrorio.hsp.cgp.command;

import com.ixrorio.hsp.cgp.request.HttpRequest;

/**
 * @ingroup cgp
 * @internal
 * @brief CGP Command 추상 클래스<br>
 *        CGPCommand 를 상속 받아 CGP 요청에 대한 구현을 한다.
 *        서버에 request 하는 역할
 */
public abstract class CGPCommand implements Runnable {
	/**
	 * request 객체 멤버 변수
	 */
	protected Object	mRequest;		

	/**
	 * context 객체 멤버 변수
	 */
	protected Object mContext;

	/**
	 * transaction ID 멤버 변수
	 */
	protected long 			mTransactionId;

	/*************************************************
	 * 생성자 정의<br>
	 * - param request 서버로 요청할 request객체<br>
	 * - param context 요청에 사용할 context객체<br>
	 * - param transactionId 비동기 요청시 request/response간 연결을 위한 transaction ID
	 *
	 **************************************************/
	public CGPCommand(Object request, Object context, long transactionId) {
		this.mRequest 		= request;
		this.mContext 		= context;
		this.mTransactionId = transactionId;
	}

	/*************************************************
	 * Run 함수 정의<br>
	 * 상속받은 클래스에서 구현<br>
	 * - param <br>
	 * - return void
	 **************************************************/
	@Override
	public abstract void run();

	/*************************************************
	 * request instance 유효 체크<br>
	 * - param<br>
	 * - return true or false
	 **************************************************/
	public boolean checkRequestInstance() {
		boolean result = false;

		// Only an HttpRequest passes this check. Any other type, or null, leaves mHttpRequest
		// unset and returns false.
		if (mRequest instanceof HttpRequest) {
			// mHttpRequest is assigned only here, so a subclass's run() must call this method
			// before it reads the field.
			mHttpRequest = (HttpRequest) mRequest;
			result = true;
		}

		return result;
	}
	
	/**
	 * HTTP Request 멤버 변수
	 */
	protected HttpRequest mHttpRequest;
	
}
