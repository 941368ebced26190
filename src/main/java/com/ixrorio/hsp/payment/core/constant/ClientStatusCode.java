package com.ixrorio.hsp.payment.core.constant;

/**
 * The Enumerator class for Payment Status Code
 * 
 */
public enum ClientStatusCode {
    /**
     * 0 : success code.
     */
    SUCCESS(0),
    /**
     * 1 : failed response code.
     */
    RESPONSE_FAIL(1),
    /**
     * 2 : canceled by the user.
     */
    USER_CANCELED(2),
    /**
     * 3 : the payment agreement is needed.
     */
    DISAGREEMENT(3),
    /**
     * 99 : error and exception code for library exception.
     */
    LIBRARY_EXCEPTION(99),
    /**
     * 100 : Not responded for the desired proceed.
     */
    NO_RESPONSE(100),
    /**
     * 900 : The Unknown Status Code
     */
    UNKNOWN(900);

    private int value;

    public int getValue() {
        return value;
    }

    private ClientStatusCode(int value) {
        this.value = value;
    }

    public static ClientStatusCode valueOf(int value) {
        for (ClientStatusCode code : values()) {
            if (value == code.getValue()) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
