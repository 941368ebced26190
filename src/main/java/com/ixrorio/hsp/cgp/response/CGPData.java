/*
 * Mutable data record for one promotion: identifiers and game numbers, URLs for the promotion,
 * reward, store, button and banner images, bubble texts, screen orientation, package name and
 * reward details. Every field is private and has a plain getter and setter with no validation. A
 * field that is never set reads as 0 for ints, null for strings and false for the boolean, so
 * callers cannot tell an unset value from a real zero. CGPResponse holds two instances, one for
 * the promotion and one for the reward, and toString prints all twenty fields for logging.
 */
package com.ixrorio.hsp.cgp.response;

/**
 * 프로모션 정보를 표현하는 데이터 모델
 * 
 */
public class CGPData {

	/**
	 * No uniqueness or range is enforced on the id; the default of 0 looks the same as an id that
	 * was never set.
	 */
	private int id;
	private String name;
	private String promotionUrl;
	private int promotionGameNo;
	private String rewardUrl;
	private String androidStoreUrl;
	private int adhostGameNo;
	private String adhostGamePlatform;
	/**
	 * Stored as a raw int and never checked against any set of constants here; callers decide what
	 * each value means.
	 */
	private int typeCode;
	private int rewardGameNo;
	private String buttonUrl;
	private String bannerLandUrl;
	private String bannerPortUrl;
	private String bubbleText;
	private String bubbleCompleteText;
	/**
	 * Kept as a plain int with no range check, so any value passed to the setter is stored as is.
	 */
	private int screenOrientation;
	private String packageName;
	/**
	 * Defaults to false when the setter is never called.
	 */
	private boolean rewardBeforePromotion;
    /**
     * Nothing links rewardCode to rewardValue, so a code can be present while the value is still
     * the default 0.
     */
    private String rewardCode;
    private int rewardValue;

	public int getPromotionGameNo() {
		return promotionGameNo;
	}

	public void setPromotionGameNo(int promotionGameNo) {
		this.promotionGameNo = promotionGameNo;
	}

	public String getPromotionUrl() {
		return promotionUrl;
	}

	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}

	public String getRewardUrl() {
		return rewardUrl;
	}

	public void setRewardUrl(String rewardUrl) {
		this.rewardUrl = rewardUrl;
	}

    public String getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

	public int getRewardValue() {
		return rewardValue;
	}

	public void setRewardValue(int rewardValue) {
		this.rewardValue = rewardValue;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAndroidStoreUrl() {
		return androidStoreUrl;
	}

	public void setAndroidStoreUrl(String androidStoreUrl) {
		this.androidStoreUrl = androidStoreUrl;
	}

	public int getAdhostGameNo() {
		return adhostGameNo;
	}

	public void setAdhostGameNo(int adhostGameNo) {
		this.adhostGameNo = adhostGameNo;
	}

	public String getAdhostGamePlatform() {
		return adhostGamePlatform;
	}

	public void setAdhostGamePlatform(String adhostGamePlatform) {
		this.adhostGamePlatform = adhostGamePlatform;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public int getRewardGameNo() {
		return rewardGameNo;
	}

	public void setRewardGameNo(int rewardGameNo) {
		this.rewardGameNo = rewardGameNo;
	}

	public String getButtonUrl() {
		return buttonUrl;
	}

	public void setButtonUrl(String buttonUrl) {
		this.buttonUrl = buttonUrl;
	}

	public String getBannerLandUrl() {
		return bannerLandUrl;
	}

	public void setBannerLandUrl(String bannerLandUrl) {
		this.bannerLandUrl = bannerLandUrl;
	}

	public String getBannerPortUrl() {
		return bannerPortUrl;
	}

	public void setBannerPortUrl(String bannerPortUrl) {
		this.bannerPortUrl = bannerPortUrl;
	}

	public String getBubbleText() {
		return bubbleText;
	}

	public void setBubbleText(String bubbleText) {
		this.bubbleText = bubbleText;
	}

	public String getBubbleCompleteText() {
		return bubbleCompleteText;
	}

	public void setBubbleCompleteText(String bubbleCompleteText) {
		this.bubbleCompleteText = bubbleCompleteText;
	}

	public int getScreenOrientation() {
		return screenOrientation;
	}

	public void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isRewardBeforePromotion() {
		return rewardBeforePromotion;
	}

	public void setRewardBeforePromotion(boolean rewardBeforePromotion) {
		this.rewardBeforePromotion = rewardBeforePromotion;
	}

	/**
	 * Lists every field in declaration order, and null strings print as "null"; a field added to
	 * the class must be added here too or it will be missing from logs.
	 */
	@Override
	public String toString() {
		return "CGPData [id=" + id + ", name=" + name + ", promotionUrl="
				+ promotionUrl + ", promotionGameNo=" + promotionGameNo
				+ ", rewardUrl=" + rewardUrl + ", androidStoreUrl="
				+ androidStoreUrl + ", adhostGameNo=" + adhostGameNo
				+ ", adhostGamePlatform=" + adhostGamePlatform + ", typeCode="
				+ typeCode + ", rewardGameNo=" + rewardGameNo + ", buttonUrl="
				+ buttonUrl + ", bannerLandUrl=" + bannerLandUrl
				+ ", bannerPortUrl=" + bannerPortUrl + ", bubbleText="
				+ bubbleText + ", bubbleCompleteText=" + bubbleCompleteText
				+ ", screenOrientation=" + screenOrientation + ", packageName="
				+ packageName + ", rewardBeforePromotion="
				+ rewardBeforePromotion + ", rewardCode=" + rewardCode
				+ ", rewardValue=" + rewardValue + "]";
	}

}
