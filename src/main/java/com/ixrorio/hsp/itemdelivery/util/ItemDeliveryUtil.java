/*
 * Helpers for item delivery headers: they create request and log headers filled from the current
 * HSPCore state, turn a log header into the query parameter map that ServerRequestManager sends,
 * and format a throwable's stack trace as text. When HSPCore.getInstance returns null, created
 * headers keep their default field values.
 */
package com.ixrorio.hsp.itemdelivery.util;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.itemdelivery.constant.ClientStatus;
import com.ixrorio.hsp.itemdelivery.constant.ClientStatusCode;
import com.ixrorio.hsp.itemdelivery.constant.Constant;
import com.ixrorio.hsp.itemdelivery.constant.ParamKey;
import com.ixrorio.hsp.itemdelivery.model.DeliveryLogHeader;
import com.ixrorio.hsp.xdr.hsp13.request.DeliveryHeader;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ItemDeliveryUtil {

    /**
     * Prints the full trace, causes included, into an in-memory writer and returns it as one
     * string.
     */
    public static String getStackTrace(final Throwable aThrowable) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        aThrowable.printStackTrace(printWriter);
        return result.toString();
    }

    public static DeliveryHeader createDeliveryHeader() {
        DeliveryHeader header = new DeliveryHeader();
        // Game number, member number and device ID are copied only when HSPCore is available;
        // otherwise the header keeps its defaults.
        if (HSPCore.getInstance() != null) {
            header.gameNo = HSPCore.getInstance().getGameNo();
            header.memberNo = HSPCore.getInstance().getMemberNo();
            header.requester = HSPUtil.getUniqueDeviceID();
        }
        return header;
    }

    public static DeliveryLogHeader createDeliveryLogHeader(long txId) {
        DeliveryLogHeader deliveryLogHeader = new DeliveryLogHeader();
        // Each log header starts at status DL100 with code SUCCESS and event number 2; requestTime
        // and currentTime both take the creation time, and ServerRequestManager later overwrites
        // currentTime on send.
        if (HSPCore.getInstance() != null) {
            deliveryLogHeader.setCode(ClientStatusCode.SUCCESS.getValue());
            deliveryLogHeader.setCurrentTime(System.currentTimeMillis());
            deliveryLogHeader.setEventNo(Constant.BI_EVENT_NO);
            deliveryLogHeader.gameNo = HSPCore.getInstance().getGameNo();
            deliveryLogHeader.memberNo = HSPCore.getInstance().getMemberNo();
            deliveryLogHeader.setRequestTime(System.currentTimeMillis());
            deliveryLogHeader.requester = HSPUtil.getUniqueDeviceID();
            deliveryLogHeader.setStatus(ClientStatus.DL100_STARTED_ITEM_DELIVERY_TRANSACTION.getValue());
            deliveryLogHeader.setTxId(txId);
        }
        return deliveryLogHeader;
    }
    
    /**
     * Builds the string map of header query parameters; numbers are written with String.valueOf
     * and text values are URL-encoded, while eventData is added later by the caller.
     */
    public static Map<String, String> makeHeaderParams(DeliveryLogHeader deliveryLogHeader) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put(ParamKey.EVENT_NO, String.valueOf(deliveryLogHeader.getEventNo()));
        paramMap.put(ParamKey.TX_ID, String.valueOf(deliveryLogHeader.getTxId()));
        paramMap.put(ParamKey.REQUEST_TIME, String.valueOf(deliveryLogHeader.getRequestTime()));
        paramMap.put(ParamKey.CURRENT_TIME, String.valueOf(deliveryLogHeader.getCurrentTime()));
        
        long memberNo = deliveryLogHeader.getMemberNo();
        int gameNo = deliveryLogHeader.getGameNo();
        
        // A member or game number of zero or less is replaced by the current HSPCore value, e.g. a
        // header built with memberNo 0 sends the member number HSPCore holds at send time.
        if ( memberNo <= 0 ) {
            memberNo = HSPCore.getInstance().getMemberNo();
        }
        
        if ( gameNo <= 0 ) {
            gameNo = HSPCore.getInstance().getGameNo();
        }
        
        paramMap.put(ParamKey.MEMBER_NO, String.valueOf(memberNo));
        paramMap.put(ParamKey.GAME_NO, String.valueOf(gameNo));
        
        paramMap.put(ParamKey.STATUS, URLEncoder.encode(deliveryLogHeader.getStatus()));
        paramMap.put(ParamKey.CODE, String.valueOf(deliveryLogHeader.getCode()));
        // The requester sent is the device ID read at this moment, not the header's own requester
        // field.
        paramMap.put(ParamKey.REQUESTER, URLEncoder.encode(HSPUtil.getUniqueDeviceID()));
        
        return paramMap;
    }

}
