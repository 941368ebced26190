package com.ixrorio.hsp.payment.core.constant;

/**
 * The Enumerator class for the stores a purchase runs through
 * 
 */
public enum StoreId {
    GOOGLE_CHECKOUT("GOOGLE"),
    T_STORE("TSTORE"),
    SAMSUNG_APPS("SAMSUNG"),
    OLLEH_MARKET("OLLEH"),
    OZ_STORE("OZSTORE"),
    TEST_STORE("TEST");

    private String value;

    public String getValue() {
        return value;
    }

    private StoreId(String value) {
        this.value = value;
    }
}
