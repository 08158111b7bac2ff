/*
 * Serializable pair of a confirmation key and the kind of prize action to validate, set once
 * through the constructor.
 */
package com.valsaro.tuesdays.components.connection;

import java.io.Serializable;

public class OverdueRequest implements Serializable {

    private String confirmationKey;

    private PrizesToValidateEnum prizesToValidateEnum;

    public OverdueRequest(String confirmationKey, PrizesToValidateEnum prizesToValidateEnum) {
        this.confirmationKey = confirmationKey;
        this.prizesToValidateEnum = prizesToValidateEnum;
    }
}
