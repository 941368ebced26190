/*
 * Runs the promotion flow for a logged-in member through one shared instance. checkPromotion
 * caches the member number and CGP server addresses, then queues a check request whose answer
 * comes back through a callback. The launch, start, complete and report calls then read the cached
 * member number, server info, promotion info and the response stored through setCgpResponse. Each
 * request is an HttpRequest built from a base URL plus a parameter map and handed to the thread
 * pool as a command. A true result only means the request was queued or the screen was started,
 * not that the server accepted it. isCgpInitialized needs checkPromotion to have set a member
 * number and server info and a PromotionInfo to exist, and launchPromotion also needs a stored
 * response.
 */
package com.ixrorio.hsp.cgp.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.command.CheckPromotionCommand;
import com.ixrorio.hsp.cgp.command.CompletePromotionCommand;
import com.ixrorio.hsp.cgp.command.ReportBICommand;
import com.ixrorio.hsp.cgp.command.RequestPromotionStartCommand;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.processor.ScreenUtil;
import com.ixrorio.hsp.cgp.request.HttpRequest;
import com.ixrorio.hsp.cgp.response.CGPResponse;
import com.ixrorio.hsp.cgp.response.CGPServerInfo;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.NetworkUtil;
import com.ixrorio.hsp.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every caller reaches the same instance through getInstance, so the member number, server
 * addresses, promotion, response and web view title below are shared across all calls.
 */
public class CGPService {

	private final String TAG = "CGPService";
	
	/**
	 * Set only by checkPromotion. It stays null until then, or becomes null when the LNC map lacks
	 * either address, and null makes isCgpInitialized fail.
	 */
	private CGPServerInfo mCgpServerInfo;
	/**
	 * Its promotion ID feeds the complete, start and report requests. It is set through
	 * setPromotionInfo or created empty by getPromotionInfo.
	 */
	private PromotionInfo mPromotionInfo;
	
	private static CGPService instance;
	
	/**
	 * Holds the event type, reward and promotion flags and promotion data that steer
	 * launchPromotion. While it is null, launchPromotion logs an error and returns false.
	 */
	private CGPResponse mCgpResponse;
	
	/**
	 * Three empty slots by default. They are read and replaced as a whole array through the getter
	 * and setter.
	 */
	private String[] mImageInfo = {"", "", ""};
	
	/**
	 * Read by launchWebViewActivity as the page title. Each launch path shown here overwrites it
	 * with a promotion or reward name just before opening the view.
	 */
	private String mWebViewTitle = "Ixrorio Event";
	
	/**
	 * Zero or below counts as not logged in. It is refreshed only in checkPromotion, so later
	 * requests send the number seen at the last check.
	 */
	private long mMemberNo = 0;
	
	private CGPService() {
		// Registers the key "cgp.promotion" with the promotion web view class and the default
		// parameter _gnbShow=false, so launchWebViewActivity can look it up. This runs once
		// because the constructor is reached only through getInstance.
		HSPUiFactory.registerUiUri("cgp.promotion",
				"com.ixrorio.hsp.ui.view.cgp.PromotionWebView",
				"_gnbShow=false");
	}
	
	/**
	 * HSP 컨텐츠 배치/Promotion Service 담당 엔진에서 Promotion 가 있는지 확인한다.
	 * @param context
	 * @param cb
	 * @return CheckPromotionCommand 수행 요청 결과 
	 */
	public boolean checkPromotion(Context context, HSPCGP.CheckPromotionCB cb) {
		// Stays false when the core is offline, no member is logged in, server info is missing or
		// any step throws. In each of these cases nothing is sent.
		boolean isSuccess = false;
		try {
			if(HSPCore.getInstance().getState() != HSPState.HSP_STATE_ONLINE) {
				
			}
			else {
				// The number cached here is the one sent by every later request until
				// checkPromotion runs again.
				mMemberNo = HSPCore.getInstance().getMemberNo();
				Log.d(TAG, "memberNo : " + mMemberNo);
				
				if(mMemberNo <= 0) {
					Log.e(TAG, "Not login yet.");
				}
				else {
					// Server info is reloaded on every check. If it is missing, the method returns
					// false without logging.
					mCgpServerInfo = getCGPServerInfo();
					
					if(mCgpServerInfo == null) {
						
					}
					else {
						Map<String, String> paramMap = new HashMap<String, String>(); 

				        paramMap.put("memberNo", String.valueOf(mMemberNo));
				        paramMap.put("gameNo", String.valueOf(HSPCore.getInstance().getGameNo()));
				        paramMap.put("gameVersion", String.valueOf(HSPCore.getInstance().getGameVersion()));
				        paramMap.put("deviceInfo", String.valueOf(CGPType.OSType.ANDROID.getValue()));
				        paramMap.put("ticket", HSPCore.getInstance().getTicket());
				        
				        StringBuilder sb = new StringBuilder();
				        // With a server URL B, the endpoint becomes B/CGPServer/CheckPromotion.
				        // The other requests below append their own paths to the same base.
				        sb.append(mCgpServerInfo.getCgpServerUrl()).append("/CGPServer/CheckPromotion");
				        
				        HttpRequest request = new HttpRequest(sb.toString(), paramMap);
				        
				        Log.d(TAG, "checkPromotion" + request.toString());
				        
				        // The command runs on a pool thread and reports through cb, so the
				        // server's answer never reaches this return value.
				        Runnable command = new CheckPromotionCommand(request, context, 0, cb);
				        
				        HSPThreadPoolManager.execute(command);
				        
				        isSuccess = true;
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Fail to run the requestPromotion.", e);
		}
		
		return isSuccess;
	}
	
	/**
	 * Creates an empty PromotionInfo when none is set, so this never returns null. After this
	 * call, isCgpInitialized no longer fails on its promotion check.
	 */
	public PromotionInfo getPromotionInfo() {
		if(mPromotionInfo == null) {
			mPromotionInfo = new PromotionInfo();
		}
		return mPromotionInfo;
	}
	
	public boolean checkGameInstallation(String identifier) {
		return identifier.contains("://") ? AppUtil.isExistApp(identifier, "") : AppUtil.isExistApp("", identifier);
	}
	
	/**
	 * Promotion 정보를 설정한다.
	 * @param promotionInfo
	 */
	public void setPromotionInfo(PromotionInfo promotionInfo) {
		mPromotionInfo = promotionInfo;
	}
	
	/**
	 * Promotion 완료 후, 결과를 CGP 엔진에 보낸다.
	 * @param context
	 * @return CompletePromotionCommand 수행 요청 결과
	 */
	public boolean completePromotion(Context context) {
		
		boolean isRequested = false;
		try {
			// Requires a positive member number, server info and promotion info, all set up around
			// checkPromotion.
			if(isCgpInitialized() == false) {
				Log.e(TAG, "Not cgp initialized.");
			}
			else {
		        Map<String, String> paramMap = new HashMap<String, String>(); 
		        paramMap.put("memberNo", String.valueOf(mMemberNo));
		        paramMap.put("gameNo", String.valueOf(HSPCore.getInstance().getGameNo()));
		        // Uses the stored promotion's ID rather than anything from mCgpResponse.
		        paramMap.put("promotionId", String.valueOf(mPromotionInfo.getPromotionId()));
		        paramMap.put("ticket", HSPCore.getInstance().getTicket());
		        
		        StringBuilder sb = new StringBuilder();
		        sb.append(mCgpServerInfo.getCgpServerUrl()).append("/CGPServer/ReqSingleGameRewardCompleted");
		        
		        HttpRequest request = new HttpRequest(sb.toString(), paramMap);
		        
		        Log.d(TAG, "requestSingleGameRewardCompleted" + request.toString());
		        
		        Runnable command = new CompletePromotionCommand(request, context, 0);
		        HSPThreadPoolManager.execute(command);
		        
		        isRequested = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "Fail to run the requestSingleGameRewardCompleted.", e);
		}
		return isRequested;
	}
	
	/**
	 * 프로모션 시작을 CGP 엔진에 요청하는 메소드 
	 * @param promotionId promotion ID
	 * @param rewardGameNo 보상 게임 번호
	 * @return RequestPromotionStartCommand 수행 요청 결과
	 */
	public boolean requestPromotionStart(int promotionId, int rewardGameNo) {
		
		// The launch paths pass this result to checkSuccess, so false here aborts them.
		boolean isSuccess = false;
		try {
			if(isCgpInitialized() == false) {
				Log.e(TAG, "Not cgp initialized.");
			}
			else {
		        Map<String, String> paramMap = new HashMap<String, String>(); 
		        // promotionId comes from the caller, and gameNo carries the reward game number,
		        // not the current game's number.
		        paramMap.put("promotionId", String.valueOf(promotionId));
		        paramMap.put("memberNo", String.valueOf(mMemberNo));
		        paramMap.put("gameNo", String.valueOf(rewardGameNo));
		        paramMap.put("ticket", HSPCore.getInstance().getTicket());
		        
		        StringBuilder sb = new StringBuilder();
		        sb.append(mCgpServerInfo.getCgpServerUrl()).append("/CGPServer/ReqPromotionStart");
		        
		        HttpRequest request = new HttpRequest(sb.toString(), paramMap);
		        
		        Log.d(TAG, "requestPromotionStart" + request.toString());
		        
		        Runnable command = new RequestPromotionStartCommand(request, null, 0);
		        HSPThreadPoolManager.execute(command);
		        
		        isSuccess = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "Fail to run the requestPromotionStart.", e);
		}
		return isSuccess;
	}
	
	/**
	 * Sends the caller's option as optionType along with the stored promotion ID. There is no
	 * callback, so only queuing is reported.
	 */
	public boolean reportBI(int option) {
		
		boolean isSuccess = false;
		try {
			if(isCgpInitialized() == false) {
				Log.e(TAG, "Not cgp initialized.");
			}
			else {
		        Map<String, String> paramMap = new HashMap<String, String>(); 
		        paramMap.put("promotionId", String.valueOf(mPromotionInfo.getPromotionId()));
		        paramMap.put("memberNo", String.valueOf(mMemberNo));
		        
		        String ticket = HSPCore.getInstance().getTicket();
		        paramMap.put("ticket", ticket);
		        paramMap.put("optionType", String.valueOf(option));
		        
		        StringBuilder sb = new StringBuilder();
		        sb.append(mCgpServerInfo.getCgpServerUrl()).append("/CGPServer/ReportBI");
		        
		        HttpRequest request = new HttpRequest(sb.toString(), paramMap);
		        
		        Log.d(TAG, "reportBI" + request.toString());
		        
		        Runnable command = new ReportBICommand(request, null, 0);
		        HSPThreadPoolManager.execute(command);
		        
		        isSuccess = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "Fail to report BI", e);
		}
		return isSuccess;
	}

	/***************************************************************************************************************
	 * 기능 설명 : 프로모션 EventType 에 따라 이벤트 화면을 호출하는 Activity 를 출력 한다.
	 **************************************************************************************************************/
	public boolean launchPromotion(Activity activity) {
		
		// Stays false when not initialized, offline, without a response, on an unlisted event type
		// or on any exception.
		boolean isLaunched = false;
		try {
			if (isCgpInitialized() == false) {
				Log.e(TAG, "Not cgp initialized.");
			}
			else {
				// checkValidActivity catches its own exception, so a null or finishing activity is
				// only logged and the launch continues.
				checkValidActivity(activity);
				
				// When offline, an alert whose OK button just dismisses it is shown, and false is
				// returned.
				if(NetworkUtil.isNetworkConnected() == false) {
					Log.e(TAG, "Network is unavailable.");
					
					DialogManager.showAlertDialogWithOkButton(ResourceUtil.getString("hsp.common.error.msg.senddata"), 
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int flag) {
							dialog.dismiss();
						}
					});
				}
				else {
					// 1. launchPromotion 호출 전 반드시 checkPromotion 호출하여, promotion 정보 받아와야 함.
					if(mCgpResponse == null) {
						Log.e(TAG, "PromotionResult is null.");
					}
					// 2. promotionResult 에 담겨진 EventType 에 따라 크로스게임, 게임 내 이벤트 로딩처리 
					else {
						// A null event type makes the switch throw NullPointerException, which the
						// catch below turns into false.
						CGPType.EventType eventType = mCgpResponse.getEventType();
						switch(eventType) {
							/** 1) 크로스 게임 프로모션 */
							case CROSS_GAME_PROMOTION:
								Log.d(TAG, "Launch CROSS_GAME_PROMOTION");
								// launchCGP can throw through checkSuccess. That exception lands
								// in the catch below, so nothing opens and false is returned.
								isLaunched = launchCGP(activity);
								break;
								
							/** 2) 게임 내 이벤트 > 페이지 호출(WebView 로 이벤트 페이지 로딩) */
							case IN_GAME_EVENT_WEB_VIEW:
								Log.d(TAG, "Launch IN_GAME_EVENT_WEB_VIEW");
								isLaunched = launchIGPbyWebKit();
								break;
								
							/** 3) 게임 내 이벤트 > 브라우져 호출(브라우져 호출) */  
							case IN_GAME_EVENT_BROWSER:
								Log.d(TAG, "Launch IN_GAME_EVENT_BROWSER");
								isLaunched = launchIGPbyBrowser(activity);
								break;
						}
	
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Launching promotion event page fail.", e);
		}
		
		return isLaunched;
		
	}
	
	/**
	 * Promotion 결과정보를 이용하여 게임 내 이벤트 , 브라우져 이벤트 페이지 호출
	 * @param activity
	 * @return 항상 true
	 */
	private boolean launchIGPbyBrowser(Activity activity) {
		
		// The start request must be queued first. Otherwise checkSuccess throws and the browser
		// never opens. The promotion ID comes from mPromotionInfo and the reward game number from
		// the response.
		checkSuccess(requestPromotionStart(mPromotionInfo.getPromotionId(), mCgpResponse.getPromotionInfo().getRewardGameNo()), 
				"send promotion status message " + CGPType.CGPStatus.PROMOTION_REQEUSTED.getValue());
		
		// Taken from the response's promotion data, then extended with member number and ticket
		// before use.
		String requestUrl = mCgpResponse.getPromotionInfo().getPromotionUrl();
		
		//3)브라우져 이벤트 : EventPage uri 에 memberNo 와 Ticket 을 자동으로 붙여준다.
		requestUrl = getEventPageUri(requestUrl);
		
		//4)브라우져 호출 : EventPage uri 를 이용하여 브라우져 호출
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
    	// Starts the browser in its own task.
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        
        // Returns true once startActivity returns. If no app can handle the URL, startActivity
        // throws and launchPromotion's catch returns false.
        return true;
	}
	
	/**
	 * Promotion 결과정보를 이용하여 게임 내 이벤트 , WebView 이벤트 페이지 호출
	 * @return WebView 실행 결과
	 */
	private boolean launchIGPbyWebKit() {
		
		// Same ordering as the browser path: the start request is queued before the page is built,
		// and a failure throws out of here.
		checkSuccess(requestPromotionStart(mPromotionInfo.getPromotionId(), mCgpResponse.getPromotionInfo().getRewardGameNo()), 
				"send promotion status message " + CGPType.CGPStatus.PROMOTION_REQEUSTED.getValue());
		
		String requestUrl = mCgpResponse.getPromotionInfo().getPromotionUrl();
		
		//2)웹뷰 이벤트 : EventPage uri 에 memberNo 와 Ticket 을 자동으로 붙여준다.
		requestUrl = getEventPageUri(requestUrl);
		
		// Must be set before launchWebViewActivity, which reads the field rather than taking the
		// title as an argument.
		mWebViewTitle = mCgpResponse.getPromotionInfo().getName();
		
		//3) WebView 호출 : EventPage uri 를 이용하여 WebView 호출
		return launchWebViewActivity(requestUrl, 0);
	}
	
	/**
	 * 이벤트 페이지 uri 에 memberNo 와 ticket 파라미터를 붙인다.
	 * @param requestUrl
	 * @return 파라미터가 추가된 uri
	 */
	private String getEventPageUri(String requestUrl) {
		StringBuilder sb = new StringBuilder();
		// Picks the separator by whether a query already exists. For example, "page?a=1" becomes
		// "page?a=1&memberNo=5&ticket=T", and "page" becomes "page?memberNo=5&ticket=T". The
		// member number is read fresh from HSPCore, not from mMemberNo.
		sb.append(requestUrl).append(requestUrl.contains("?") ? "&" : "?")
		  .append("memberNo").append("=").append(HSPCore.getInstance().getMemberNo())
		  .append("&").append("ticket").append("=").append(HSPCore.getInstance().getTicket());
		return sb.toString();
	}
	
	/**
	 * Returns true as soon as the game load is requested. The store opens later in the callback,
	 * or not at all if loading fails.
	 */
	public boolean launchStore() throws Exception {
		
		boolean isSuccess = false;
		if(mCgpResponse.getPromotionInfo() == null) {
			Log.e(TAG, "Promotion Data is null.");
		}
		else {
	 		List<Integer> gameNoList = new ArrayList<Integer>();
	 		gameNoList.add(mCgpResponse.getPromotionInfo().getPromotionGameNo());
	 		
	 		// The load is asynchronous, so the callback checks mCgpResponse again before reading
	 		// its type code.
	 		HSPGame.loadGames(gameNoList, new HSPGame.HSPLoadGamesCB() {
				@Override
				public void onGamesLoad(List<HSPGame> games, HSPResult result) {
					if(result == null || result.isSuccess() == false) {
						Log.e(TAG, "loadGames Fail. ");
					}
					else {
						if(games == null || games.size() < 1) {
							Log.e(TAG, "Game Data Size 0");
						}
						else {
							HSPGame game = games.get(0);
							if(game == null) {
								Log.e(TAG, "Game Data is null");
							}
							else {
								Log.d(TAG, game.toString());
								
			        			// Button-type promotions open the store with the label
			        			// "cgp_promotion", and all others use "cgp_bnr". Coming from
			        			// launchCGP, only banner types reach here, so "cgp_bnr" is used.
			        			if(mCgpResponse != null && mCgpResponse.getPromotionInfo() != null 
				 						&& mCgpResponse.getPromotionInfo().getTypeCode() == CGPType.ImageType.BUTTON.getValue()) {
				        			game.launchStore("cgp_promotion");
				        		}
				        		else {
				        			game.launchStore("cgp_bnr");
				        		}
							}
						}
					}
				}
			});
	 		
	 		isSuccess = true;
		}
		return isSuccess;
	}
	
	private boolean launchCGP(Activity activity) throws Exception {
		
		boolean isSuccess = false;
        // If both flags are false, nothing is launched and false is returned. The reward flag is
        // checked before the promotion flag, so it takes precedence when both are set.
        if(mCgpResponse.isRewardCheck() == false && mCgpResponse.isPromotionCheck() == false) {
        	Log.d(TAG, "Not expected to call this API.");
        }
		/**
		 * 1-1)보상 완료 페이지 출력
		 */
        else if (mCgpResponse.isRewardCheck()) {
        	// Shows the reward-complete page without sending a start request.
        	launchCompletePage(activity);
        	isSuccess = true;
        }
        else {
			// Queued for both the button and banner types before the type is examined. If queuing
			// fails, this throws and ends the launch.
			checkSuccess(requestPromotionStart(mPromotionInfo.getPromotionId(), 
					mCgpResponse.getPromotionInfo().getRewardGameNo()), 
					"send promotion status message " + CGPType.CGPStatus.PROMOTION_REQEUSTED.getValue());
			
			/**
			 * 1-2)버튼 타입 이미지 프로모션 처리
			 */
	 		if(mCgpResponse.getPromotionInfo().getTypeCode() == CGPType.ImageType.BUTTON.getValue()) {
	 			// Button pages come from the WAS address, while the earlier requests go to the
	 			// server URL.
	 			String webUrl = mCgpServerInfo.getCgpWasUrl() + "/getPromotionPage.nhn";
	 			Log.d(TAG, "webUrl : " + webUrl);
	 			
	 			int promoId = mCgpResponse.getPromotionInfo().getId();
	 			// Tells the page whether the promoted game, identified by the response's package
	 			// name, is already installed, as "y" or "n".
	 			String installedCheck = checkGameInstallation(mCgpResponse.getPromotionInfo().getPackageName()) ? "y" : "n";
	 			// The same orientation value goes both into the page query and to the web view as
	 			// _orientation.
	 			int screenOrientation = ScreenUtil.getScreenOrientation(activity).getValue();

			    Map<String, String> params = new HashMap<String, String>();
			    params.put("promoId", String.valueOf(promoId));
			    params.put("memberNo", String.valueOf(mMemberNo));
			    params.put("installedCheck", installedCheck);
			    params.put("screenOrientation", String.valueOf(screenOrientation));
			    
			    //타이틀은 launchWebViewActivity 메소드에서 직접 셋팅하므로 페이지에서는 보내지 않는다.
			    params.put("sendTitle", "n");
			    
			    String requestUrl = StringUtil.makeRequestURLString(webUrl, params);
			    Log.d(TAG, "Promotion URL : " + requestUrl);
			    
	    		mWebViewTitle = mCgpResponse.getPromotionInfo().getName();
	    		
	    		isSuccess = launchWebViewActivity(requestUrl, screenOrientation);
	        }
			/**
			 * 1-3)배너 타입 이미지 프로모션 처리
			 */
	        else if (mCgpResponse.getPromotionInfo().getTypeCode() == CGPType.ImageType.BANNER.getValue()) {
	        	// Banner promotions skip the web view and go straight to the store for the
	        	// promoted game.
	        	isSuccess = launchStore();
	        }
	        else {
	        	// Any other type code opens nothing and returns false, even though the start
	        	// request has already been sent.
	        	Log.e(TAG, "Launching promotion event page fail.");
	        }
        }
        return isSuccess;
	}
	
	private boolean launchCompletePage(Activity activity) {
		
		boolean isSuccess = false;
		try {
			checkValidActivity(activity);
			
			// Checks the stored mPromotionInfo, not the response, both for presence and for the
			// banner type code.
			if(mPromotionInfo == null) {
				Log.e(TAG, "Launching promotion completed page fail.");
			}
			/**
			 * 배너 타입 프로모션은 완료 페이지를 지원하지 않는다.
			 */
	 		else if(mPromotionInfo.getTypeCode() == CGPType.ImageType.BANNER.getValue()) {
	 			Log.i(TAG, "This API is only for the button type promotion.");
	        }
	        else {
	        	String webUrl = mCgpServerInfo.getCgpWasUrl() + "/getCompletePage.nhn";
	        	
	        	// promoId here is the stored promotion ID. launchCGP uses getId from the
	        	// response's promotion info instead.
	        	int promoId = mPromotionInfo.getPromotionId();
		 		int screenOrientation = ScreenUtil.getScreenOrientation(activity).getValue();
	 			
			    Map<String, String> params = new HashMap<String, String>();
			    params.put("promoId", String.valueOf(promoId));
			    params.put("screenOrientation", String.valueOf(screenOrientation));
			    
			    //타이틀은 launchWebViewActivity 메소드에서 직접 셋팅하므로 페이지에서는 보내지 않는다.
			    params.put("sendTitle", "n");
			    
			    String requestUrl = StringUtil.makeRequestURLString(webUrl, params);
			    Log.d(TAG, "Promotion Complete URL : " + requestUrl);
			    
	    		// The title comes from the response's reward info rather than its promotion info.
	    		mWebViewTitle = mCgpResponse.getRewardInfo().getName();
	    		
	    		isSuccess = launchWebViewActivity(requestUrl, screenOrientation);
	        }
		} catch (Exception e) {
			Log.e(TAG, "Fail to launch Complete Page", e);
		}
        
        return isSuccess;
	}
	
	/**
	 * Opens the view registered under "cgp.promotion" in the constructor. It returns true once the
	 * launcher returns and false on any exception.
	 */
	private boolean launchWebViewActivity(String url, int screenOrientation) {
		try {
			HSPUiUri hspUri = HSPUiFactory.getUiUri("cgp.promotion");
            hspUri.setParameter("webUrl", url);
            hspUri.setParameter("_title", mWebViewTitle);
            hspUri.setParameter("_orientation", String.valueOf(screenOrientation));
            
            HSPUiLauncher.getInstance().launch(hspUri);
            
            return true;
            
        } catch (IllegalStateException e) {
            // For an IllegalStateException, the exception's own message is used as the log text.
            Log.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, "Failure to start the Promotion Web Viewer Activity.", e);
        }
		return false;
	}

	private void checkValidActivity(Activity activity) {
		try {
			// Any exception thrown here, including the one just below, is caught and logged in
			// this method, so callers never see it.
			if(activity == null || activity.isFinishing()) {
				Log.e(TAG, "Activity is closing.");
				throw new RuntimeException("Activity is closing.");
			}
		} catch (Exception e) {
			Log.e(TAG, "Failure to check Valid Activity.", e);
		}
	}
	
	/**
	 * Turns a false result into a RuntimeException, so a launch path stops at the failed start
	 * request instead of opening a page.
	 */
	private void checkSuccess(boolean isSuccess, String message) {
		if(isSuccess == false) {
    		Log.e(TAG, "Failure to " + message);
    		throw new RuntimeException("Failure to " + message);
    	}
    	else
    		Log.d(TAG, "Success to " + message);
	}
	
	private CGPServerInfo getCGPServerInfo() {
		CGPServerInfo cgpServerInfo = null;
		 
		//LNC 정보 갱신 : CGP Server Info
		 try {
			// Both "serverUrl" and "was" must be present. A value that is not a String throws
			// ClassCastException, which is caught here and leaves the result null.
			Map<String, Object> cgpServerInfoMap = LncInfoManager.getCGPInfoMap();
			if(cgpServerInfoMap != null) {
				String cgpServerUrl = (String)cgpServerInfoMap.get("serverUrl");
				String cgpWasUrl = (String)cgpServerInfoMap.get("was");
				
				if(cgpServerUrl != null && cgpWasUrl != null) {
					cgpServerInfo = new CGPServerInfo(cgpServerUrl, cgpWasUrl);
					Log.d(TAG, "CGP Server Info : " + cgpServerInfo);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "CGP Server Info parsing error", e);
		}
		
		return cgpServerInfo;
	}
	
	/**
	 * Checks the conditions in order and logs only the first one that fails: member number, then
	 * server info, then promotion info.
	 */
	private boolean isCgpInitialized() {
		boolean isInitialized = false;
		if(mMemberNo <= 0) {
			Log.e(TAG, "Not login yet.");
		}
		else if(mCgpServerInfo == null) {
			Log.e(TAG, "CGPServerInfo has not initialized.");
		}
		else if(mPromotionInfo == null) {
			Log.e(TAG, "PromotionInfo has not initialized.");
		}
		else
			isInitialized = true;
		
		return isInitialized;
	}
	
	public static CGPService getInstance() {
		// Creates the instance on first use, which also registers the web view key.
		if(instance == null) {
			instance = new CGPService();
		}
		return instance;
	}

	public CGPResponse getCgpResponse() {
		return mCgpResponse;
	}

	/**
	 * The response stored here is what launchPromotion, launchCGP and launchStore read.
	 */
	public void setCgpResponse(CGPResponse cgpResponse) {
		this.mCgpResponse = cgpResponse;
	}

	public String[] getImageInfo() {
		return mImageInfo;
	}

	public void setImageInfo(String[] imageInfo) {
		this.mImageInfo = imageInfo;
	}

	/**
	 * Stays null until checkPromotion has run and found both server addresses.
	 */
	public CGPServerInfo getCgpServerInfo() {
		return mCgpServerInfo;
	}
}
