package com.ixrorio.hsp.cgp.model;

/**
 * Promotion 정보 상태값.
 * 
 */
public enum PromotionState {
	
	/**
	 *  프로모션 정보가 존재하지 안은경우. 
	 */
	CGP_NONE(0),
	
	/**
	 * 프로모션 정보가 존재할 경우. 
	 */
	CGP_PROMOTION_EXISTS(1),
	
	/**
	 * 보상 처리가 필요한 경우.
	 */
	CGP_REWARD_REQUIRED(2);
	
    /**
     * This is an explicit code kept apart from ordinal(), so reordering the constants does not
     * change it.
     */
    private int value;
    
    PromotionState(int value) {
    	  this.value = value;
    }

    public int getValue() {
    	return value;
    }
}
