/*
 * Account status values; Gson maps each JSON string to a constant through @SerializedName, and
 * toString returns that same string, so values round-trip unchanged.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

/**
 * Status of the participant's account.
 **/

public enum AccountStatusEnumResponse {
    @SerializedName("Active")
    ACTIVE("Active"),

    @SerializedName("Suspended")
    SUSPENDED("Suspended"),

    @SerializedName("Cancelled")
    CANCELLED("Cancelled");

    private String value;

    AccountStatusEnumResponse(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
