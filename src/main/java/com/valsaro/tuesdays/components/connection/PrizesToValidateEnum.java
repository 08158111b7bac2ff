package com.valsaro.tuesdays.components.connection;

/**
 * Prizes to validate enum type
 */
public enum PrizesToValidateEnum {
    /**
     * Redeem prizes to validate
     */
    REDEEM,
    /**
     * Expire code prizes to validate
     */
    EXPIRE,
    /**
     * Delete code prizes to validate
     */
    DELETE,

    /**
     * GiftitRequest prizes to validate
     */
    GIFTIT
}
