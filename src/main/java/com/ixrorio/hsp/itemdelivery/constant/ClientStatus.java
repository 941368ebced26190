package com.ixrorio.hsp.itemdelivery.constant;

/**
 * The Enumerator class for Item Delivery Status
 * 
 */
public enum ClientStatus {
    /**
     * DL100 : Started item delivery transaction once that the response of request ItemDelivery API is succeeded.
     */
    DL100_STARTED_ITEM_DELIVERY_TRANSACTION("DL100"),
    /**
     * DL200 : Responded request item delivery to server for started delivery transaction.
     */
    DL200_RESPONDED_REQUEST_ITEM_DELIVERY("DL200"),
    /**
     * DL300 : Responded finish item delivery to server for success after item delivery in client.
     */
    DL300_RESPONDED_FINISH_ITEM_DELIVERY("DL300"),
    /**
     * UNKNOWN : Unknown Item Delivery State
     */
    UNKNOWN("UNKNOWN");

    private String value;

    public String getValue() {
        return value;
    }

    private ClientStatus(String value) {
        this.value = value;
    }

    /**
     * Looks up a status by its wire code such as "DL200". Any code not listed returns UNKNOWN. The
     * argument must not be null, since equals is called on it.
     */
    public static ClientStatus getClientStatus(String value) {
        for (ClientStatus status : values()) {
            if (value.equals(status.getValue())) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
