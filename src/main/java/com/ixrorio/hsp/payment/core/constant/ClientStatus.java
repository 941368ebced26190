package com.ixrorio.hsp.payment.core.constant;

/**
 * The Enumerator class for Payment Status
 * 
 */
public enum ClientStatus {
    /**
     * CL100 : Started the purchase.
     */
    CL100_START_PURCHASE("CL100"),
    /**
     * CL200 : Prepared the purchase on the Shop server.
     */
    CL200_PREPARE_PURCHASE("CL200"),
    /**
     * CL300 : Requested the purchase to the store.
     */
    CL300_REQUEST_PURCHASE("CL300"),
    /**
     * CL400 : Paid on the store.
     */
    CL400_PREPAY_PURCHASE("CL400"),
    /**
     * CL500 : Requested addItem to the StoreGateway server.
     */
    CL500_ADD_ITEM("CL500"),
    /**
     * RTRY : Target of the addItem retry.
     */
    RTRY_RETRY_TARGET("RTRY"),
    /**
     * GG01 : Google purchase canceled.
     */
    GG01_PURCHASE_CANCELED("GG01"),
    /**
     * GG02 : Google purchase refunded.
     */
    GG02_PURCHASE_REFUNDED("GG02"),
    /**
     * UNKNOWN : Unknown Payment State
     */
    UNKNOWN("UNKNOWN");

    private String value;

    public String getValue() {
        return value;
    }

    private ClientStatus(String value) {
        this.value = value;
    }

    public static ClientStatus getClientStatus(String value) {
        for (ClientStatus status : values()) {
            if (value.equals(status.getValue())) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
