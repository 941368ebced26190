/*
 * Turns the promotion server's response map into typed promotion objects and decides whether a
 * promotion, a reward or neither is shown. The parameter types chain the methods: requestCGPServer
 * yields the map, getResponseCheck reads its promoCheck and rewardCheck flags, getCGPResponse
 * parses the sections, getPromotionInfo downloads images into a PromotionInfo, and checkRewardDB
 * and checkReportImpression consult the reward database and store the outcome. One ResponseCheck
 * object travels along this path and several steps rewrite its flags in place, so each later step
 * sees the earlier decisions. Results are also pushed into the CGPService singleton, which keeps
 * the current response, promotion info and image download results.
 */
package com.ixrorio.hsp.cgp.processor;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.cgp.constant.CGPConstant;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.core.CGPService;
import com.ixrorio.hsp.cgp.db.CGPDBManager;
import com.ixrorio.hsp.cgp.db.CGPDBObject;
import com.ixrorio.hsp.cgp.db.DBConstant;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.ResponseCheck;
import com.ixrorio.hsp.cgp.request.HttpRequest;
import com.ixrorio.hsp.cgp.response.CGPData;
import com.ixrorio.hsp.cgp.response.CGPResponse;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HttpsUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

public class PromotionProcessor {
	private static final String TAG = "PromotionProcessor";
	/**
	 * The PNG and JPG substrings are searched for in image URLs by isSupportableImage.
	 */
	private static final String PNG = "png";
	private static final String JPG = "jpg";
	
	
	/**
	 * <pre>
	 * Returns to promotion data.
	 * </pre>
	 * @param responseMap
	 * @param type
	 * @return CGPData
	 * @throws Exception
	 */
	public static CGPData getCGPData(Map<String, Object> responseMap, String type) throws Exception{
		// If the requested section is absent from the map, this object is returned with its
		// default field values rather than null.
		CGPData data = new CGPData();
		
		Map<String, Object> CGPDataMap = null;
		
		// The type string picks the map key, and any value other than the two known sections
		// throws before the map is read.
		if (type.equals("promoInfo")) {
			CGPDataMap = (Map<String, Object>)responseMap.get("promoInfo");
		} else if (type.equals("rewardInfo")) {
			CGPDataMap = (Map<String, Object>)responseMap.get("rewardInfo");
		} else {
			throw new Exception("Not defined promotion data.");
		}
		
		if (CGPDataMap != null) {
			// Numbers arrive as Long and are narrowed with intValue. A missing id, adhostGameNo,
			// rewardGameNo or typeCode throws a NullPointerException out of the method, and a
			// value of another type throws a ClassCastException.
			data.setId(((Long)CGPDataMap.get("id")).intValue());		// Promotion ID
			data.setName((String)CGPDataMap.get("name"));				// Promotion Name
			data.setAdhostGameNo(((Long)CGPDataMap.get("adhostGameNo")).intValue()); 		// Adhost game no
			data.setRewardGameNo(((Long)CGPDataMap.get("rewardGameNo")).intValue());  // Reward game no
			
			// The page URL and promoGameNo are optional. If promoGameNo is missing, unboxing it
			// throws a NullPointerException, which is caught and logged, and the URL set just
			// before stays in place.
			try {
				data.setPromotionUrl((String)CGPDataMap.get("promoPageUrl")); // Promotion page url
				data.setPromotionGameNo(((Long)CGPDataMap.get("promoGameNo")).intValue());	// Promotion game no
			} catch (NullPointerException npe) {
				Log.e(TAG, "Not exist promotion url.");
			}
			
			data.setButtonUrl((String)CGPDataMap.get("buttonUrl")); 			// button image url
			data.setBannerLandUrl((String)CGPDataMap.get("bannerLandUrl"));		// banner gameplay image url
			data.setBannerPortUrl((String)CGPDataMap.get("bannerPortUrl"));		// banner introduce image url
			data.setAndroidStoreUrl((String)CGPDataMap.get("gameAndroidstoreUrl"));  // AndroidStore url
			
			data.setTypeCode(((Long)CGPDataMap.get("typeCode")).intValue());	// type code
			data.setPackageName((String)CGPDataMap.get("packageName"));		// package name
			data.setBubbleText((String)CGPDataMap.get("bubbleText"));			// bubble text
			data.setRewardBeforePromotion((Boolean)CGPDataMap.get("rewardBeforePromotion"));
            
			// The reward code and value are read only for the reward section, so promotion data
			// keeps their defaults.
			if (type.equals("rewardInfo")) {
				data.setRewardCode((String)CGPDataMap.get("rewardCode"));	// reward code
				data.setRewardValue(((Long)CGPDataMap.get("rewardValue")).intValue());	// reward value
			}
		}
        
		return data;
	}
	
	
	/**
	 * <pre>
	 * Returns to PromotionInfo Data.
	 * Downloads the images through the file cache.
	 * </pre>
	 * @param isCheckProm
	 * @param isCheckReward
	 * @param promotionData
	 * @param rewardData
	 * @return PromotionInfo
	 * @throws Exception
	 */
	public static PromotionInfo getPromotionData(boolean isCheckProm, boolean isCheckReward, 
										CGPData promotionData, CGPData rewardData) throws Exception {
		PromotionInfo promotion = null;
		// If both flags are set with non-null data, the reward id wins because it is assigned
		// second. For example, promotion id 5 and reward id 9 give 9.
		int promotionId = 0;
		if (isCheckProm && promotionData != null) {
			promotionId = promotionData.getId();
		}
		if (isCheckReward && rewardData != null) {
			promotionId = rewardData.getId();
		}
		
		Bitmap bitmapButton = null;	
        Bitmap promotionBannerPortrait = null;  
        Bitmap promotionBannerLandscape = null; 
        String bubbleText = "";
        String buttonUrl = "";
        String promotionBannerPortUrl = "";
        String promotionBannerLandUrl = "";
        int type = 0;
        String rewardCode = "";
        int rewardValue = 0;
        String eventUrl = "";
        
        // After each download the result string of ImageDownloadUtil is stored here: index 0 for
        // the button, 1 for the portrait banner and 2 for the landscape banner. getResult is also
        // called when a URL is empty, so a slot then holds whatever the utility last reported.
        String[] arrImageResult = new String[3];
        
        try {
	        // The host game number and a short tag are passed with each URL. The tags differ
	        // between promotion ("p…") and reward ("r…") images and between the button and the two
	        // banners.
	        int origGameNo = HSPCore.getInstance().getGameNo();
	        
			if (isCheckProm && promotionData != null) {
				if (promotionData.getButtonUrl() != null && promotionData.getButtonUrl() != "") {
					bitmapButton = ImageDownloadUtil.downloadImageSupportedFileCache(promotionData.getButtonUrl(), origGameNo, "pbtn");
				} else {
					bitmapButton = null;
				}
				arrImageResult[0] = ImageDownloadUtil.getResult();
				
				if (promotionData.getBannerPortUrl() != null && promotionData.getBannerPortUrl() != "") {
					promotionBannerPortrait = ImageDownloadUtil.downloadImageSupportedFileCache(promotionData.getBannerPortUrl(), origGameNo, "pbanp");
				} else {
					promotionBannerPortrait = null;
				}
				arrImageResult[1] = ImageDownloadUtil.getResult();
				
				if (promotionData.getBannerLandUrl() != null && promotionData.getBannerLandUrl() != "") {
					promotionBannerLandscape = ImageDownloadUtil.downloadImageSupportedFileCache(promotionData.getBannerLandUrl(), origGameNo, "pbanl");
				} else {
					promotionBannerLandscape = null;
				}
				arrImageResult[2] = ImageDownloadUtil.getResult();
	        	CGPService.getInstance().setImageInfo(arrImageResult);
	        	
	        	bubbleText = promotionData.getBubbleText();
	        	type = promotionData.getTypeCode();
	        	buttonUrl = promotionData.getButtonUrl();
	        	promotionBannerPortUrl = promotionData.getBannerPortUrl();
	        	promotionBannerLandUrl = promotionData.getBannerLandUrl();
	        	// Reward fields are cleared for a promotion. The event URL comes only from the
	        	// promotion page URL.
	        	rewardCode = "";
	        	rewardValue = 0;
	        	eventUrl = promotionData.getPromotionUrl();
	        }
			
	        // This block runs after the promotion block and overwrites the bitmaps, texts, type
	        // and image results. When both flags are true the reward is used, but eventUrl keeps
	        // the promotion value.
	        if (isCheckReward && rewardData != null) {
				if (rewardData.getButtonUrl() != null && rewardData.getButtonUrl() != "") {
					bitmapButton = ImageDownloadUtil.downloadImageSupportedFileCache(rewardData.getButtonUrl(), origGameNo, "rbtn");
				} else {
					bitmapButton = null;
				}
				arrImageResult[0] = ImageDownloadUtil.getResult();
				
				if (rewardData.getBannerPortUrl() != null && rewardData.getBannerPortUrl() != "") {
					promotionBannerPortrait = ImageDownloadUtil.downloadImageSupportedFileCache(rewardData.getBannerPortUrl(), origGameNo, "rbanp");
				} else {
					promotionBannerPortrait = null;
				}
				arrImageResult[1] = ImageDownloadUtil.getResult();
				
				if (rewardData.getBannerLandUrl() != null && rewardData.getBannerLandUrl() != "") {
					promotionBannerLandscape = ImageDownloadUtil.downloadImageSupportedFileCache(rewardData.getBannerLandUrl(), origGameNo, "rbanl");
				} else {
					promotionBannerLandscape = null;
				}
				arrImageResult[2] = ImageDownloadUtil.getResult();
				CGPService.getInstance().setImageInfo(arrImageResult);
				
				bubbleText = rewardData.getBubbleText();
				type = rewardData.getTypeCode();
	        	buttonUrl = rewardData.getButtonUrl();
	        	promotionBannerPortUrl = rewardData.getBannerPortUrl();
	        	promotionBannerLandUrl = rewardData.getBannerLandUrl();
	        	rewardCode = rewardData.getRewardCode();
	        	rewardValue = rewardData.getRewardValue();
	        }
		} catch (Exception e) {
            // Any failure, including one during a download, yields an empty PromotionInfo from the
            // no-argument constructor, not null.
            Log.e(TAG, "Fail to set PromotionInfo.", e);
            return new PromotionInfo();
        }
        
        promotion = new PromotionInfo(promotionId, bubbleText, buttonUrl, promotionBannerPortUrl, promotionBannerLandUrl,
        							bitmapButton, promotionBannerPortrait, promotionBannerLandscape,
        						 type, rewardCode, rewardValue, eventUrl);
        			
		return promotion;
	}
	

	/**
	 * <pre>
	 * Returns to check the result of whether to check prompotion.
	 * If there is promotion data, Reward Before Promotion property is "false"
	 * and the promoted game is already installed, prompotion Check returns by "false".
	 * </pre>
	 * @param isCheckProm
	 * @param rewardBeforePromotion
	 * @param promotionData
	 * @return boolean
	 * @throws Exception
	 */
	public static boolean verifyRewardBeforePromotion(boolean isCheckProm, boolean rewardBeforePromotion, CGPData promotionData) throws Exception {
		// The flag can only be switched off here, never on. Example: the flag is true, promotion
		// data exists, rewardBeforePromotion is false and the package is installed, so the result
		// is false. If the data is null or rewardBeforePromotion is true, the flag passes through
		// unchanged.
		boolean result = isCheckProm;
		
		if (promotionData != null && rewardBeforePromotion == false) {
			Log.d(TAG, "프로모션이 있고 이전 설치자 보상 안함");
			boolean check = CGPService.getInstance().checkGameInstallation(promotionData.getPackageName());
			if (check) {
				Log.d(TAG, "설치가 되있어서 프로모션 false");
				result = false;
			}
		}
		return result;
	}
	

    /**
	 * <pre>
	 * Promotion Request to the API server.
	 * </pre>
	 * @param promotion
	 * @return Map<String, Object>
	 */
    public static Map<String, Object> requestCGPServer(HttpRequest promotion) {
        Map<String, Object> resultMap = null;

        try {
        	// Any exception is logged and null is returned, so callers receive null on a failed
        	// request.
        	resultMap = HttpsUtil.execute(promotion.url, promotion.parameterMap);
        } catch (Exception e) {
            Log.e(TAG, "requestCGPServer exception : ", e);
        }
        return resultMap;
    }
    

    /**
     * <pre>
     * Returns to The result of Prompotion response check. (promotionCheck, rewardCheck)
     * </pre>
     * @param promotionResponse
     * @return ResponseCheck
     */
    public static ResponseCheck getResponseCheck(Map<String, Object> promotionResponse) {
    	ResponseCheck responseResult = null;
    	
    	try {
	    	// A non-zero status is only logged here and the flags are still read. A null map or a
	    	// missing or mistyped key makes this method return null through the catch.
	    	int status = (int) (long) (Long) promotionResponse.get("result");
	        if (status != 0) {
	        	// Error
	            Log.e(TAG, "checkPromotion status : " + status);
	        }
	        
	        boolean promoCheck = (Boolean) promotionResponse.get("promoCheck");
	        boolean rewardCheck = (Boolean) promotionResponse.get("rewardCheck");
	
	        Log.d(TAG, "Promotion check : " + promoCheck + ", Reward check : " + rewardCheck);
	        
	        responseResult = new ResponseCheck(promoCheck, rewardCheck);
    	} catch(Exception e) {
            Log.e(TAG, "getResponseCheck exception : ", e);
        }
    	return responseResult;
    }
    
    
    /**
     * <pre>
     * Returns to the CGPResponse of Prompotion response as resultMap.
     * </pre>
     * @param promotionResponse
     * @param resultCheck
     * @return CGPResponse
     */
    public static CGPResponse getCGPResponse(Map<String, Object> promotionResponse, ResponseCheck resultCheck) {
    	CGPResponse cgpResponse = null;
    	
    	try {
    		cgpResponse = new CGPResponse();
    		
	    	// Unlike getResponseCheck, a non-zero status here ends parsing and returns null.
	    	int status = (int) (long) (Long) promotionResponse.get("result");
	        if (status != 0) {
	        	// Error
	        	Log.e(TAG, "** Response Fail [status : " + status + "]");
	        	return cgpResponse = null;
	        }
        
	        // When eventType is absent, unboxing throws, the catch logs it, and 0 is passed to
	        // EventType.valueOf.
	        int event_type = 0;
			try {
				event_type = (int) (long) (Long) promotionResponse.get("eventType");
			} catch (NullPointerException npe) {
				Log.e(TAG, "Not exist event type. Set default type (CGP)");
			}
			
	     
	        cgpResponse.setEventType(CGPType.EventType.valueOf(event_type));
	        
            CGPData promotionData = null;
	        // Promotion data is parsed only when the server set promoCheck; otherwise null is
	        // stored.
	        if (resultCheck.isPromotionCheck()) {
	        	promotionData = getCGPData(promotionResponse, "promoInfo");
        	}
	        cgpResponse.setPromotionInfo(promotionData);
	       
	        // The install check and reward parsing happen only for cross-game promotions. For
	        // other event types the reward info stays unset and the promotion flag is left as the
	        // server sent it.
	        if (cgpResponse.getEventType() == CGPType.EventType.CROSS_GAME_PROMOTION) {  // Cross Game Promotion
	        	boolean rewardBeforePromotion = false;
		        if (resultCheck.isPromotionCheck() && promotionData != null ) {
		        	rewardBeforePromotion = promotionData.isRewardBeforePromotion();
		        }
		        
	        	// This overwrites the shared ResponseCheck in place, so the caller's object
	        	// already carries the adjusted flag.
	        	resultCheck.setPromotionCheck(verifyRewardBeforePromotion(resultCheck.isPromotionCheck(), rewardBeforePromotion, promotionData));
	        	
		        CGPData rewardData = null; 
		        if (resultCheck.isRewardCheck()) {
		        	rewardData = getCGPData(promotionResponse, "rewardInfo");
		        }
		        cgpResponse.setRewardInfo(rewardData);
			}
    	} catch(Exception e) {
            // Exceptions from getCGPData or the install check land here, so the method returns
            // null even after resultCheck has been modified.
            Log.e(TAG, "getCGPResponse exception : ", e);
            cgpResponse = null;
        }
    	return cgpResponse;
    }
    
    /**
     * <pre>
     * Returns to PromotionInfo of the prompotion image data for prompotion data.
     * Downloads the prompotion image as a file for disk cache sets to PromotionInfo.
     * </pre>
     * @param resultCheck
     * @param cgpResponse
     * @return PromotionInfo
     */
    public static PromotionInfo getPromotionInfo(ResponseCheck resultCheck, CGPResponse cgpResponse) {
    	PromotionInfo promotion = null;
    	
    	try {
    		if (resultCheck == null || cgpResponse == null) return null;
    		
    		// API return Reward check, but not exist game. Set Reward Check as false. 
    		if (cgpResponse.getEventType() == CGPType.EventType.CROSS_GAME_PROMOTION) {  // Cross Game Promotion
    			// A reward is kept only when the reward game's package is installed; otherwise the
    			// reward flag is cleared.
    			if (resultCheck.isRewardCheck() && cgpResponse.getRewardInfo() != null) {
					String rewardPkgName = cgpResponse.getRewardInfo().getPackageName();
					boolean check = CGPService.getInstance().checkGameInstallation(rewardPkgName);
					if (!check) resultCheck.setRewardCheck(false);
    			}
    		}
    		
    		// If exist Reward Check (return true from server) must set Promotion Check as false. 
	        if (resultCheck.isRewardCheck()) resultCheck.setPromotionCheck(false);
	        
    		promotion = getPromotionData(resultCheck.isPromotionCheck(), resultCheck.isRewardCheck(),
    				cgpResponse.getPromotionInfo(), cgpResponse.getRewardInfo());
    		
    		// The info is stored in CGPService before the image check below, so the service keeps
    		// it even when this method then returns null.
    		CGPService.getInstance().setPromotionInfo(promotion);
    		
    		// Null is returned only when some URL names a jpg or png, yet all three bitmaps are
    		// null. If no URL contains either substring, the info is returned even with no
    		// bitmaps.
    		if (resultCheck.isPromotionCheck() || resultCheck.isRewardCheck()) {
				if (isSupportableImage(promotion)) {
					// 지원하지 않는 이미지(GIF 포함) check
					if (promotion.getButtonImg() == null && promotion.getPromotionBannerLandImg() == null && promotion.getPromotionBannerPortImg() == null) {
						promotion = null;
					}
				}
			}
    		
    		
    	} catch(Exception e) {
            Log.e(TAG, "getPromotionInfo exception : ", e);
            promotion = null;
        }
    	
    	return promotion;
    }
    
    /**
     * <pre>
     * 이미지 확장자 검사
     * </pre>
     * @param promotionInfo
     * @return boolean
     */
    public static boolean isSupportableImage(PromotionInfo promotionInfo) {
    	boolean result = false;
    	// True when any of the three URLs contains "jpg" or "png" anywhere, ignoring case. For
    	// example, "banner.PNG" gives true and "banner.gif" gives false.
    	if (containsExt(promotionInfo.getPromotionBannerPortUrl(), JPG)||
			containsExt(promotionInfo.getPromotionBannerLandUrl(), JPG)||
			containsExt(promotionInfo.getButtonUrl(), JPG)||
			containsExt(promotionInfo.getPromotionBannerPortUrl(), PNG)||
			containsExt(promotionInfo.getPromotionBannerLandUrl(), PNG)||
			containsExt(promotionInfo.getButtonUrl(), PNG)) {
				result = true;
		}
		return result;
    }
    
    private static boolean containsExt(String url, String ext) {
    	// A null URL counts as not containing the extension.
    	return url != null && url.toLowerCase().contains(ext);
    }
    
    
    /**
     * <pre>
     * Verification for CGPDB when Reward Check is true.
     * </pre>
     * @param context
     * @param resultCheck
     * @param promotionInfo
     * @return boolean
     */
    public static boolean checkRewardDB(Object context, ResponseCheck resultCheck, PromotionInfo promotionInfo) {
    	try {
    		// Null input makes the method report failure without touching CGPService.
    		if (resultCheck == null || promotionInfo == null) {
    			Log.e(TAG, "responseCheck , promotionInfo is null");
    			return false;
    		}
            // Reward운영 체크
            if (resultCheck.isRewardCheck()) {   // 서버에서 받은 값
                //select DB에서 해당 데이터가 있는지 확인하고 있으면 한번 더 받았다는 것과 이전에 리워드를 받았다는 정보 를 줌.
            	int promotionID = promotionInfo.getPromotionId();
            	
                // The lookup key is the promotion id and the current member number, both as
                // strings and in that order.
                String[] arrDBCheckData = new String[2];
                arrDBCheckData[0] = String.valueOf(promotionID);
                arrDBCheckData[1] = String.valueOf(HSPCore.getInstance().getMemberNo());

                // DB 조회
                CGPDBObject rewardInfoDbObj = CGPDBManager.getInstance().selectData(ResourceUtil.getContext(), arrDBCheckData);
                if (rewardInfoDbObj != null) {
                	// A stored reward turns the reward flag off only when its status is
                	// STATUS_REWARD_COMPLETED. Any other status leaves the flag set.
                	if (rewardInfoDbObj.getStatus() == DBConstant.STATUS_REWARD_COMPLETED) {
	                    Log.i(TAG, "Already got the reward.");
	                    CGPService.getInstance().completePromotion((Context)context);
	                    resultCheck.setRewardCheck(false);
	                }
                }
                
                // When both flags end up off, CGPService receives an empty response and an empty
                // PromotionInfo, replacing whatever it held before.
                if (resultCheck.isPromotionCheck() == false && resultCheck.isRewardCheck() == false) {
                	PromotionInfo nullPromotion = new PromotionInfo();
                	CGPResponse nullResponse = new CGPResponse(0, CGPType.EventType.CROSS_GAME_PROMOTION, 
                								false, false, null, null);
                	
                	CGPService.getInstance().setCgpResponse(nullResponse);
                	CGPService.getInstance().setPromotionInfo(nullPromotion);
                }
            }
            
            // True means the check ran, not that a reward is due. The method also returns true
            // when the reward flag was turned off, and when the reward flag was false on entry.
            return true;
        } catch (Exception e) {
            Log.e(TAG, "checkRewardDB exception : ", e);
            return false;
        }
    }
    
    
    /**
     * <pre>
     * Saves CGPResponse Data.
     * If there is Promotion Check of CGPResponse, 
     * sends Report Impression to prompotion Server.
     * </pre>
     * @param resultCheck
     * @param cgpResponse
     * @param promotionInfo
     * @return boolean
     */
    public static boolean checkReportImpression(ResponseCheck resultCheck, CGPResponse cgpResponse, PromotionInfo promotionInfo) {
    	
    	try {
    		// The final flags, after all earlier adjustments, are copied into the response before
    		// it is stored.
    		cgpResponse.setPromotionCheck(resultCheck.isPromotionCheck());
    		cgpResponse.setRewardCheck(resultCheck.isRewardCheck());
    		
    		// A null resultCheck or cgpResponse throws before anything is stored, and the method
    		// returns false. A null promotionInfo throws only at the log line, after both values
    		// have already been stored.
    		CGPService.getInstance().setCgpResponse(cgpResponse);
    		CGPService.getInstance().setPromotionInfo(promotionInfo);
    		
    		Log.d(TAG, "CGP Data : " + cgpResponse.toString());
    		Log.d(TAG, "promotionInfo : " + promotionInfo.toString());
    		
    		// BI 로그 보내기
    		if (cgpResponse.isPromotionCheck()) {
    			Log.d(TAG, "** Report Promotion Impression. **");
        		CGPService.getInstance().reportBI(CGPConstant.REPORT_BI_IMPRESSION);
        	}
    	} catch(Exception e) {
            Log.e(TAG, "responseSuccess exception : ", e);
            return false;
        }
    	
    	return true;
    }
    
}
