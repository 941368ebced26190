/*
 * Sends one item delivery state event to the BI log server as a GET request and parses the reply.
 * It takes the server URL from CacheManager, stamps the header's current time, turns the header
 * into query parameters through ItemDeliveryUtil, adds the URL-encoded event data, and calls
 * HttpsUtil with the default timeout. A null result means there was no configuration or the
 * request failed.
 */
package com.ixrorio.hsp.itemdelivery.manager;

import com.ixrorio.hsp.itemdelivery.constant.Constant;
import com.ixrorio.hsp.itemdelivery.constant.ParamKey;
import com.ixrorio.hsp.itemdelivery.constant.ServerApi;
import com.ixrorio.hsp.itemdelivery.model.DeliveryLogHeader;
import com.ixrorio.hsp.itemdelivery.model.ItemDeliveryConfiguration;
import com.ixrorio.hsp.itemdelivery.util.ItemDeliveryUtil;
import com.ixrorio.hsp.util.HttpsUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SimpleJsonParser;
import com.ixrorio.hsp.util.StringUtil;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServerRequestManager {
    private static final String TAG = "ServerRequestManager";

    public static Map<String, Object> requestSendStateToBiLogServer(DeliveryLogHeader deliveryLogHeader, String eventData) {
        Map<String, Object> resultMap = null;
        
        ItemDeliveryConfiguration itemDeliveryConfiguration = CacheManager.getItemDeliveryConfiguration();
        if ( itemDeliveryConfiguration == null ) {
            Log.e(TAG, "BIEvent - PaymentConfiguration is null");
        } else {
            // txId has not been assigned yet
            if ( deliveryLogHeader.getTxId() <= 0 ) {
                Log.d(TAG, "BIEvent - before getting txId status: " + deliveryLogHeader.getStatus());
            }
            
            // Refreshed on every send, so currentTime marks this send while requestTime keeps the
            // value set when the header was created.
            deliveryLogHeader.setCurrentTime(System.currentTimeMillis());
            Map<String, String> paramMap = ItemDeliveryUtil.makeHeaderParams(deliveryLogHeader);
            paramMap.put(ParamKey.EVENT_DATA, URLEncoder.encode(eventData));
            
            try {
                String serverHost = itemDeliveryConfiguration.getBiLogServerUrl();
                String requestUrl = StringUtil.makeRequestURLString(serverHost + ServerApi.REQUEST_BI_LOG_NOTIFY_EVENT, paramMap);
                Log.d(TAG, "BIEvent - url : " + requestUrl);
                
                // The scheme of the built URL picks the transport: a URL beginning with https
                // gives true, anything else false.
                boolean useHttps = requestUrl.startsWith("https");

                String responseBody = HttpsUtil.execute(requestUrl, HttpsUtil.Method.GET, null, null, Constant.DEFAULT_TIMEOUT_MILLISEC, useHttps);
                if ( responseBody == null ) {
                    // A null body is turned into an exception so it lands in the same catch and
                    // leaves resultMap null.
                    throw new Exception();
                }
                
                // A body of exactly "0" yields an empty modifiable map; any other body is parsed
                // as JSON and wrapped read-only, e.g. {"a":1} gives an unmodifiable map with key
                // a.
                if ( responseBody.equals("0") ) {
                    resultMap = new HashMap<String, Object>();
                } else {
                    resultMap = Collections.unmodifiableMap(SimpleJsonParser.json2Map(responseBody));
                }
            } catch (Exception e) {
                Log.e(TAG, "BIEvent - Fail to get response from the BI Event server.", e);
            }
        }
        
        return resultMap;
    }
}
