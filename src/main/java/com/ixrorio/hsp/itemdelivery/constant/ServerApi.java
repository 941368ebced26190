package com.ixrorio.hsp.itemdelivery.constant;

/**
 * The Definition class for ItemDelivery Server Api
 * 
 */
public class ServerApi {
    /**
     * Path appended to the configured BI log server URL for each event report.
     */
    public static final String REQUEST_BI_LOG_NOTIFY_EVENT = "/NotifyEvent";
}
