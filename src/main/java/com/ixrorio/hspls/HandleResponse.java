/*
 * Mutable holder for one HSPLS request outcome: an int code, a message and an untyped payload,
 * filled by a constructor or by the setters.
 */
package com.ixrorio.hspls;

/**
 * Silos(HSPLS) 요청 결과: 결과 코드, 결과 문자열, 결과 데이터(memberNo, 로그인 여부 등)
 * 
 */
public class HandleResponse {

	private int resultCode;
	private String resultString;
	private Object resultData;

	/**
	 * Leaves resultCode at 0 and both references null until the setters run.
	 */
	public HandleResponse() {
	}

	public HandleResponse(int resultCode, String resultString) {
		this.resultCode = resultCode;
		this.resultString = resultString;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	public Object getResultData() {
		return resultData;
	}

	public void setResultData(Object resultData) {
		this.resultData = resultData;
	}

	@Override
	public String toString() {
		// resultData is rendered through its own toString, or as null.
		return "HandleResponse [resultCode=" + resultCode + ", resultString=" + resultString + ", resultData=" + resultData + "]";
	}
}
