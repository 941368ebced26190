package com.ixrorio.hsp.cgp.model;

/**
 * Response Json 정보 결합 클래스
 */
public class ResponseCheck {
	
	/**
	 * 프로모션 정보
	 */
	private boolean promotionCheck;
	
	/**
	 * 보상금 정보
	 */
	private boolean rewardCheck;

    /**
     * 모든 값을 false 로 초기화하는 생성자.
     */
	public ResponseCheck() {
		// Both flags start false, so each check counts only once it is set.
		this.promotionCheck = false;
		this.rewardCheck = false;
	}
	
    /**
     * Full Parameter 생성자.
     * @param promotionCheck
     * @param rewardCheck
     */
	public ResponseCheck(boolean promotionCheck, boolean rewardCheck) {
		// The two flags are independent, and both may be true at once.
		this.promotionCheck = promotionCheck;
		this.rewardCheck = rewardCheck;
	}
	
	/**
	 * 프로모션 정보 Get
	 * @return	promotionCheck	프로모션 데이터 기본 정보
	 */
	public boolean isPromotionCheck() {
		return promotionCheck;
	}
	
	/**
	 * 프로모션 정보 Set
	 * @param promotionCheck 프로모션 데이터 기본 정보
	 */
	public void setPromotionCheck(boolean promotionCheck) {
		this.promotionCheck = promotionCheck;
	}
	
	/**
	 * 프로보상 정보 Get
	 * @return boolean rewardCheck	보상금 데이터 기본 정보
	 */
	public boolean isRewardCheck() {
		return rewardCheck;
	}
	
	/**
	 * 프로보상 정보 Set
	 * @param rewardCheck	보상금 데이터 기본 정보
	 */
	public void setRewardCheck(boolean rewardCheck) {
		this.rewardCheck = rewardCheck;
	}
	
}
