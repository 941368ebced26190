/*
 * Result container for a CGP request: an integer result code, an event type, two check flags and
 * two CGPData records, one for the promotion and one for the reward. The no-arg constructor leaves
 * the flags false, the references null and the result 0 so setters can fill it in later. The
 * six-argument constructor sets everything at once. toString embeds both CGPData toString outputs,
 * so one log line shows the whole response.
 */
package com.ixrorio.hsp.cgp.response;

import com.ixrorio.hsp.cgp.constant.CGPType;

/**
 * CGP 요청결과
 * 
 */
public class CGPResponse {
	
    private boolean promotionCheck;
    private boolean rewardCheck;
    private CGPType.EventType eventType;
    private CGPData promotionInfo;
    private CGPData rewardInfo;
    private int result;

    public CGPResponse() {
	}
    
    /**
     * The parameter order differs from the field order: result comes first, then eventType, the
     * two flags and the two records; swapping the two booleans or the two CGPData arguments still
     * compiles, so check call sites carefully.
     */
    public CGPResponse(int result, CGPType.EventType eventType, boolean promotionCheck, boolean rewardCheck, CGPData promotionInfo, CGPData rewardInfo) {
        this.promotionCheck = promotionCheck;
        this.rewardCheck = rewardCheck;
        this.eventType = eventType;
        this.promotionInfo = promotionInfo;
        this.rewardInfo = rewardInfo;
        this.result = result;
      }

    public CGPType.EventType getEventType() {
		return eventType;
	}

	public void setEventType(CGPType.EventType eventType) {
		this.eventType = eventType;
	}

	public boolean isPromotionCheck() {
        return promotionCheck;
    }

    public void setPromotionCheck(boolean promotionCheck) {
        this.promotionCheck = promotionCheck;
    }

    public boolean isRewardCheck() {
        return rewardCheck;
    }

    public void setRewardCheck(boolean rewardCheck) {
        this.rewardCheck = rewardCheck;
    }

    public CGPData getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(CGPData promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public CGPData getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(CGPData rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

	public int getResult() {
		return result;
	}
	
	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// String concatenation prints a null eventType or info record as "null" rather than
		// throwing.
		return "CGPResponse [promotionCheck=" + promotionCheck
				+ ", rewardCheck=" + rewardCheck + ", eventType=" + eventType
				+ ", promotionInfo=" + promotionInfo + ", rewardInfo="
				+ rewardInfo + ", result=" + result + "]";
	}
	
	

}
