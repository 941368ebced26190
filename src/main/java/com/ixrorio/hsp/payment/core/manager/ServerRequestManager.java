/*
 * Sends the payment module's HTTP requests to three servers: the payment server (prepare), the
 * StoreGateway (addItem and checkTx, both through one shared request builder with retries), and
 * the BI event log server. Each request reads the cached PaymentConfiguration, puts header-derived
 * parameters in the URL query, and turns a JSON reply into an unmodifiable map. Any failure gives
 * back null instead of throwing. sendClientStatus builds on requestPaymentLogServer and records
 * the result in the local status table: the row is deleted on success, or its retry count is
 * raised on failure so a later pass sends it again.
 */
package com.ixrorio.hsp.payment.core.manager;

import android.content.Context;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.payment.core.db.PaymentDBManager;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentConfiguration;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HttpsUtil;
import com.ixrorio.hsp.util.LocaleUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SimpleJsonParser;
import com.ixrorio.hsp.util.StringUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shop 서버로 HttpRequest 및 응답 파싱을 담당한다.	
 *
 */
public class ServerRequestManager {
	
    private static final String TAG = "ServerRequestManager";

    /**
	 * InApp 결제 시작 전에 한번 Shop 서버에 서비스 가능 여부를 요청한다.
	 */
	public static Map<String, Object> requestPrepare(PaymentHeader paymentHeader,
    										 	   String storeAddInfo,
    										 	   int timeoutMillis) {
    	// Stays null when the configuration is missing or the request fails, so callers must
    	// null-check the result.
    	Map<String, Object> response=null;
    	final PaymentConfiguration paymentConfiguration = CacheManager.getPaymentConfiguration();
    	
    	if(paymentConfiguration == null) {
    		Log.e(TAG, "PaymentServer - PaymentConfiguration is null");
    	} else {
			try {
				// The header fields become query parameters, and client, market and language
				// details are added to them; payVer is a fixed value.
				final Map<String, String> params = PaymentUtil.makeHeaderParams(paymentHeader);
    	        params.put("marketCode", HSPCore.getInstance().getConfiguration().getMarketCode());
    	        params.put("gameClientVersion", HSPCore.getInstance().getGameVersion());
    	        params.put("payVer", "3.1.2");
    	        params.put("lang", LocaleUtil.getLanguage());
    	        // In gambling mode two more parameters are sent, one of them the member ID.
    	        if(CacheManager.isGambling()) {
    	        	params.put("gambling", "Y");
    	        	params.put("hid", HSPCore.getInstance().getMemberID());
    	        }
    	        
    	        
    	        final String serverHost = paymentConfiguration.getPaymentServerUrl();
    	        final String url = StringUtil.makeRequestURLString(serverHost + "/prepare.nhn", params);
    	        Log.d(TAG, "PaymentServer - url : " + url);
    	        
    			final String gameTicket = HSPCore.getInstance().getTicket();
    			
    			// The ticket and storeAddInfo go in the POST body, not the query string.
    			final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    			bodyParams.add(new BasicNameValuePair("ticket", gameTicket));
    			bodyParams.add(new BasicNameValuePair("storeAddInfo", storeAddInfo));
    			
    			Log.d(TAG, "storeAddInfo : " + storeAddInfo);

    			// Whether HTTPS is used depends only on the URL's scheme prefix in the configured
    			// server URL.
    			boolean isSecure = url.startsWith("https");
    			final String result = HttpsUtil.execute(url, HttpsUtil.Method.POST, bodyParams, null, timeoutMillis, isSecure);
				
				if(result == null)
				{
					// Throwing here sends a null reply into the same catch as the other failures,
					// so the method logs it and returns null.
					throw new Exception();
				}
				else
				{
					response = SimpleJsonParser.json2Map(result);
		    		// Wrapping the parsed map makes it read-only for callers.
		    		response = Collections.unmodifiableMap(response);
				}
			} catch (Exception e) {
				Log.e(TAG, "Fail to get response from the Shop server.", e);
			}
    	}
    	
    	return response;
    }
    
    /**
     * Shared by requestAddItem and requestCheckProceeded; only apiName, the path after the
     * StoreGateway host, differs between them.
     */
    private static Map<String, Object> requestStoreGatewayAPI(PaymentHeader paymentHeader, 
													   		String storeAddInfo, 
													   		int timeoutMillis,
													   		String apiName){
    	
    	Map<String, Object> response=null;
    	final PaymentConfiguration paymentConfiguration = CacheManager.getPaymentConfiguration();
    	
    	if(paymentConfiguration == null) {
    		Log.e(TAG, "StoreGateway - PaymentConfiguration is null");
    	} else if(paymentHeader.getTxId()<=0){
    		Log.e(TAG, "StoreGateway - Invalid Tx ID : " + paymentHeader.getTxId());
    	} else {
			final Map<String, String> params = PaymentUtil.makeHeaderParams(paymentHeader);
    	    params.put("marketCode", HSPCore.getInstance().getConfiguration().getMarketCode());
    	    params.put("gameClientVersion", HSPCore.getInstance().getGameVersion());
            params.put("lang", LocaleUtil.getLanguage());
    	    if(CacheManager.isGambling()) {
    	    	params.put("gambling", "Y");
    	    	params.put("hid", HSPCore.getInstance().getMemberID());
    	    }
		        
    	    try {
	    	    final String serverHost = paymentConfiguration.getStoreGatewayServerUrl();
	    	    final String url = StringUtil.makeRequestURLString(serverHost + apiName, params);
	    	    Log.d(TAG, "StoreGateway - url : " + url);
			    Log.d(TAG, "StoreGateway - storeAddInfo : " + storeAddInfo);
			        
				final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
			    bodyParams.add(new BasicNameValuePair("storeAddInfo", storeAddInfo));
			        
				final boolean isSecure = url.startsWith("https");
				// 최대 3회까지 요청하며 실패할 때마다 대기 시간을 늘린다.
			    for(int i=1;i<=3;i++){
					try{
						final String result = HttpsUtil.execute(url, HttpsUtil.Method.POST, bodyParams, null, timeoutMillis, isSecure);
						if(result == null) {
							Log.i(TAG, "Request Fail. try count : "+i);
							Thread.sleep(i*2000);
			    		} else {
			    			response = SimpleJsonParser.json2Map(result);
				        		response = Collections.unmodifiableMap(response);
			    			break;
			    		}
			        }catch(Exception e2) {
						Log.e(TAG, "StoreGateway - Fail to get response from the StoreGateway server.", e2);
	    	    					    		    				
	    	    		Log.i(TAG, "Request Fail. try count : "+i);
						Thread.sleep(i*2000);
			        }
			    }
			} catch (Exception e) {
      			Log.e(TAG, "StoreGateway - Fail to get response from the StoreGateway server.", e);
      		}
    	}
    	
    	return response;
    }

	public static Map<String, Object> requestAddItem(PaymentHeader paymentHeader,
			 	                                     String storeAddInfo,
			 	                                     int timeoutMillis){
		// A 15000 ms timeout passed here, as the retry addItem call does, can keep the thread for
		// three timeouts plus 12 s of sleeping.
		return requestStoreGatewayAPI(paymentHeader, storeAddInfo, timeoutMillis, "/addItem.nhn");
	}
	
	public static Map<String, Object> requestCheckProceeded(PaymentHeader paymentHeader,
			 											   String storeAddInfo,
			 											   int timeoutMillis){
		// checkTx replies carry the transaction status, which callers compare with L4, L5 and the
		// other status values.
		return requestStoreGatewayAPI(paymentHeader, storeAddInfo, timeoutMillis, "/checkTx.nhn");
	}
    
    public static Map<String, Object> requestPaymentLogServer(ClientStatusData clientStatusData) {
    	Map<String, Object> response = null;
    	
    	PaymentConfiguration paymentConfiguration = CacheManager.getPaymentConfiguration();
    	if(paymentConfiguration == null) {
    		Log.e(TAG, "BIEvent - PaymentConfiguration is null");
    	} else{
    		PaymentHeader paymentHeader = clientStatusData.getHeader();
    		// Unlike the StoreGateway calls, a txId of zero or less is only logged here and the
    		// event is still sent.
    		if (paymentHeader.getTxId() <= 0) {
    			Log.d(TAG, "BIEvent - before getting txId status: "+paymentHeader.getStatus());
    		}
    		
    		Map<String, String> params = PaymentUtil.makeHeaderParams(paymentHeader);
    		// The status detail is URL-encoded into the eventData query parameter with the
    		// single-argument encode overload.
    		params.put("eventData", URLEncoder.encode(clientStatusData.getDetail()));
    		
    		try {
    			String serverHost = paymentConfiguration.getBiLogServerUrl();
        		String url = StringUtil.makeRequestURLString(serverHost + "/NotifyEvent", params);
        		Log.d(TAG, "BIEvent - url : " + url);
    			
    			boolean isSecure = url.startsWith("https");
    			// A GET with no body and a fixed 20000 ms timeout, whatever the caller's own
    			// timeout.
    			String result = HttpsUtil.execute(url, HttpsUtil.Method.GET, null, null, 20000, isSecure);
        		if(result == null) {
        			throw new Exception();
        		}else if(result.equals("0")){
        			response = new HashMap<String, Object>();
        		}else {
        			response = SimpleJsonParser.json2Map(result);
            		response = Collections.unmodifiableMap(response);
        		}
    		} catch(Exception e) {
    			Log.e(TAG, "BIEvent - Fail to get response from the BI Event server.", e);
    		}
    	}
    	
    	return response;
    }

    /**
     * Called for each row the retry flow reads from the status table. Its result is only the
     * database change, since nothing is returned.
     */
    public static void sendClientStatus(ClientStatusData clientStatusData) {
        // ClientStatusData를 PaymentLog 서버로 전송
        Context context = ResourceUtil.getContext();
        // Without a context nothing is sent or updated, so the row stays for the next pass.
        if (context != null) {
            try {
                PaymentHeader paymentHeader = clientStatusData.getHeader();
                if (paymentHeader == null) {
                    Log.e(TAG, "BIEvent - paymentHeader is null.");
                } else {
                    if (paymentHeader.getTxId() <= 0) {
                        Log.d(TAG, "BIEvent - before getting txId status: "+paymentHeader.getStatus());
                    }
                    Log.d(TAG, "BIEvent - Send data to the BI Event Server");
                    
                    Map<String, Object> purchaseResultMap = requestPaymentLogServer(clientStatusData);
                    // A failed send keeps the row and raises its retry count, keyed by txId,
                    // memberNo and status.
                    if (purchaseResultMap == null) {
                        Log.e(TAG, "BIEvent - requestSendState response is null");
                        Log.e(TAG, "BIEvent - Fail to send data and update the status data's retry count");
                        PaymentDBManager.updateClientStatusRetryCount(context, paymentHeader.getTxId(),
                        		paymentHeader.getMemberNo(),
                        		paymentHeader.getStatus());
                    } else {
                        Log.d(TAG, "BIEvent - Success to send data and delete the status data");
                        // Deletion is keyed by txId and status, so only the row for this status of
                        // the transaction is removed.
                        PaymentDBManager.deleteClientStatus(context, paymentHeader.getTxId(), paymentHeader.getStatus());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "processSendState Exception", e);
            }
        }
    }
}
