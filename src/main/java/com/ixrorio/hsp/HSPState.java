package com.ixrorio.hsp;

public enum HSPState {

	/**
	 * HSP가 초기화되는 상태
	 */
	HSP_STATE_INIT(0),
	/**
	 * HSP가 로그인된 상태
	 */
	HSP_STATE_ONLINE(1),
	/**
	 * HSP가 로그아웃된 상태
	 */
	HSP_STATE_OFFLINE(2),
	/**
	 * HSP가 사용 불가능한 상태
	 */
	HSP_STATE_UNAVAILABLE(3),
	;
	
	private final int mValue;
	
	private HSPState(int value) {
		this.mValue = value;
	}
	
	public int getValue() {
		return this.mValue;
	}
	
	/**
	 * Looks up by the stored code, not the ordinal. Returns null for an unknown code.
	 */
	public static HSPState getHSPState(int value) {
		for (HSPState state : HSPState.values()) {
			if (state.getValue() == value) {
				return state;
			}
		}
		return null;
	}
}
