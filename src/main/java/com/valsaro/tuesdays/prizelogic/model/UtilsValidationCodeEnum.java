/*
 * Maps numeric validation result codes to Successful, Corrected and Invalid.
 */
package com.valsaro.tuesdays.prizelogic.model;

public enum  UtilsValidationCodeEnum {

    Successful(0),
    Corrected(1),
    Invalid(2);

    private final int value;

    private UtilsValidationCodeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan that compares each constant's value, not its ordinal. fromIndex(1) returns
     * Corrected, and a code outside 0 to 2, such as 3, returns null.
     */
    public static UtilsValidationCodeEnum fromIndex(int n) {
        for (UtilsValidationCodeEnum p : UtilsValidationCodeEnum.values()) {
            if (p.getValue() == n) {
                return p;
            }
        }
        return null;
    }
}
