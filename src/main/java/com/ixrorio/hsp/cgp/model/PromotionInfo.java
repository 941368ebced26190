package com.ixrorio.hsp.cgp.model;

import android.graphics.Bitmap;

/**
 * 프로모션 정보
 *
 */
public class PromotionInfo {
	
	/**
	 * 이벤트 프로모션 ID
	 */
	private int promotionId;
	
	/**
	 * Bubble 텍스트
	 */
	private String bubbleText;
	
	/**
	 * Button Image URL
	 */
	private String buttonUrl;
	
	/**
	 * Portrait Detail Image URL
	 */
	private String promotionBannerPortUrl;
	
	
	/**
	 * Landscape Detail Image URL
	 */
	private String promotionBannerLandUrl;
	
	/**
	 * Button Image 객체
	 */
	private Bitmap buttonImg;
	
	/**
	 * Portrait Detail Image 객체
	 */
	private Bitmap promotionBannerPortImg;
	
	/**
	 * Landscape Detail Image 객체
	 */
	private Bitmap promotionBannerLandImg;
	
	/**
	 * 타입 코드 값
	 */
	private int typeCode;
	
	/**
	 * 보상 코드
	 */
	private String rewardCode;
	
	/**
	 * 보상 수량
	 */
	private int rewardValue;
	
	/**
	 * EventUrl 
	 */
	private String eventUrl;

    /**
     * 모든 값을 기본값으로 초기화하는 생성자.
     */
    public PromotionInfo() {
    	// Strings start as empty strings rather than null, so getters return non-null until a
    	// setter or the full constructor stores null.
    	this.promotionId = 0;
    	this.bubbleText = "";
    	this.buttonUrl = "";
    	this.promotionBannerPortUrl = "";
    	this.promotionBannerLandUrl = "";
    	// Images stay null until a setter or the full constructor supplies a Bitmap.
    	this.buttonImg = null;
    	this.promotionBannerPortImg = null;
    	this.promotionBannerLandImg = null;
    	// Numeric fields default to 0; the code gives no other meaning to 0.
    	this.typeCode = 0;
    	this.rewardCode = "";
    	this.rewardValue = 0;
    	this.eventUrl = "";
    }

    /**
     * Full Parameter 생성자.
     * 
     * @param	promotionId
     * @param	bubbleText
     * @param	buttonUrl
     * @param	promotionBannerPortUrl
     * @param	promotionBannerLandUrl
     * @param	buttonImg
     * @param	promotionBannerPortImg
     * @param	promotionBannerLandImg
     * @param	typeCode
     * @param	rewardCode
     * @param	rewardValue
     * @param	eventUrl
     */
    public PromotionInfo(int promotionId, String bubbleText,
			String buttonUrl, String promotionBannerPortUrl,
			String promotionBannerLandUrl, Bitmap buttonImg,
			Bitmap promotionBannerPortImg, Bitmap promotionBannerLandImg,
			int typeCode, String rewardCode, int rewardValue, String eventUrl) {
		// Every argument is stored as given, with no null or range check.
		super();
		this.promotionId = promotionId;
		this.bubbleText = bubbleText;
		this.buttonUrl = buttonUrl;
		this.promotionBannerPortUrl = promotionBannerPortUrl;
		this.promotionBannerLandUrl = promotionBannerLandUrl;
		// Bitmap references are shared with the caller, not copied, so recycling the Bitmap
		// elsewhere also affects this object.
		this.buttonImg = buttonImg;
		this.promotionBannerPortImg = promotionBannerPortImg;
		this.promotionBannerLandImg = promotionBannerLandImg;
		this.typeCode = typeCode;
		this.rewardCode = rewardCode;
		this.rewardValue = rewardValue;
		this.eventUrl = eventUrl;
	}

	/**
	 * 이벤트 URL주소 Get
	 * @return	이벤트 URL주소
	 */
	public String getEventUrl() {
		return eventUrl;
	}

	/**
	 * 이벤트 URL주소 Set
	 * @param	eventUrl 이벤트 URL주소
	 */
	public void setEventUrl(String eventUrl) {
		// Passing null here replaces the empty-string default with null.
		this.eventUrl = eventUrl;
	}

	/**
	 * 보상 코드 Get
	 * @return	rewardCode 보상 코드
	 */
	public String getRewardCode() {
		return rewardCode;
	}

	/**
	 * 보상 코드 Set
	 * @param	rewardCode 보상 코드
	 */
	public void setRewardCode(String rewardCode) {
		this.rewardCode = rewardCode;
	}

	/**
	 * 보상 수량 Get
	 * @return	rewardValue 보상 수량
	 */
	public int getRewardValue() {
		return rewardValue;
	}

	/**
	 * 보상 수량 Set
	 * @param	rewardValue 보상 수량
	 */
	public void setRewardValue(int rewardValue) {
		// Any int is accepted, including zero and negative values.
		this.rewardValue = rewardValue;
	}

	/**
	 * Promotion ID Get
	 * @return promotionId 이벤트 프로모션 ID
	 */
	public int getPromotionId() {
		return promotionId;
	}

	/**
	 * Promotion ID Set
	 * @param promotionId 이벤트 프로모션 ID
	 */
	public void setPromotionId(int promotionId) {
		this.promotionId = promotionId;
	}

	/**
	 * Bubble Text Get
	 * @return bubbleText Bubble Text
	 */
	public String getBubbleText() {
		return bubbleText;
	}

	/**
	 * Bubble Text Set
	 * @param bubbleText Bubble Text
	 */
	public void setBubbleText(String bubbleText) {
		this.bubbleText = bubbleText;
	}

	/**
	 * Button URL Text Get
	 * @return	buttonUrl Button URL
	 */
	public String getButtonUrl() {
		return buttonUrl;
	}

	/**
	 * Button URL Set
	 * @param buttonUrl
	 */
	public void setButtonUrl(String buttonUrl) {
		this.buttonUrl = buttonUrl;
	}

	/**
	 * 배너 Portrait URL Get
	 * @return	promotionBannerPortUrl 배너 Portrait URL
	 */
	public String getPromotionBannerPortUrl() {
		return promotionBannerPortUrl;
	}

	/**
	 * 배너 Portrait URL Set
	 * @param	promotionBannerPortUrl 배너 Portrait URL
	 */
	public void setPromotionBannerPortUrl(String promotionBannerPortUrl) {
		this.promotionBannerPortUrl = promotionBannerPortUrl;
	}

	/**
	 * 배너 Landscape URL Get
	 * @return	promotionBannerLandUrl 배너 Landscape URL
	 */
	public String getPromotionBannerLandUrl() {
		return promotionBannerLandUrl;
	}

	/**
	 * 배너 Landscape URL Set
	 * @param	promotionBannerLandUrl 배너 Landscape URL
	 */
	public void setPromotionBannerLandUrl(String promotionBannerLandUrl) {
		this.promotionBannerLandUrl = promotionBannerLandUrl;
	}

	/**
	 * 버튼 이미지 객체 Get
	 * @return	buttonImg 버튼 이미지
	 */
	public Bitmap getButtonImg() {
		return buttonImg;
	}

	/**
	 * 버튼 이미지 객체 Set
	 * @param	buttonImg 버튼 이미지
	 */
	public void setButtonImg(Bitmap buttonImg) {
		this.buttonImg = buttonImg;
	}

	/**
	 * 배너 Portrait 이미지 객체 Get
	 * @return	promotionBannerPortImg 배너 Portrait 이미지
	 */
	public Bitmap getPromotionBannerPortImg() {
		return promotionBannerPortImg;
	}

	/**
	 * 배너 Portrait 이미지 객체 Set
	 * @param	promotionBannerPortImg 배너 Portrait 이미지
	 */
	public void setPromotionBannerPortImg(Bitmap promotionBannerPortImg) {
		this.promotionBannerPortImg = promotionBannerPortImg;
	}

	/**
	 * 배너 Landscape 이미지 객체 Get
	 * @return	promotionBannerLandImg	배너 Landscape 이미지
	 */
	public Bitmap getPromotionBannerLandImg() {
		return promotionBannerLandImg;
	}

	/**
	 * 배너 Landscape 이미지 객체 Set
	 * @param	promotionBannerLandImg 배너 Landscape 이미지
	 */
	public void setPromotionBannerLandImg(Bitmap promotionBannerLandImg) {
		this.promotionBannerLandImg = promotionBannerLandImg;
	}

	/**
	 * 프로모션 정보 타입 코드
	 * @return	typeCode 프로모션 정보 타입 코드
	 */
	public int getTypeCode() {
		return typeCode;
	}

	/**
	 * 프로모션 정보 타입 코드
	 * @param	typeCode 프로모션 정보 타입 코드
	 */
	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}
	
	/**
	 * 객체 Print 메소드
	 */
	@Override
	public String toString() {
    	  // Bitmap fields print through Bitmap's own toString, not pixel data, and null fields
    	  // print as "null".
    	  return 
			"PromotionInfo [" + 
			"promotionId=" + this.promotionId +
			", bubbleText=" + this.bubbleText +
			", buttonUrl=" + this.buttonUrl +
			", promotionBannerPortUrl=" + this.promotionBannerPortUrl + 		
		    ", promotionBannerLandUrl=" +  this.promotionBannerLandUrl +
		    ", buttonImg=" + this.buttonImg +
		    ", promotionBannerPortImg=" + this.promotionBannerPortImg +
		    ", promotionBannerLandImg=" + this.promotionBannerLandImg +
		    ", typeCode=" + this.typeCode +
		    ", rewardCode=" + this.rewardCode +
		    ", rewardValue=" + this.rewardValue +
			", eventUrl=" + this.eventUrl +
		    "]";
    }
}
