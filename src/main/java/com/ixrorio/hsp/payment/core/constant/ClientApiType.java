package com.ixrorio.hsp.payment.core.constant;

/**
 * The Enumerator class for the client API that started a payment transaction
 * 
 */
public enum ClientApiType {
    /**
     * HSPPayment.purchase
     */
    PURCHASE
}
