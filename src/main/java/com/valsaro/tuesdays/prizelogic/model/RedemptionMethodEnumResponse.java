/*
 * Lists the redemption methods a reward can use. @SerializedName maps each lower-case JSON string
 * to its constant, and toString returns that same string, so SHOW_AND_GO prints "showandgo".
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public enum RedemptionMethodEnumResponse {

    @SerializedName("digital")
    DIGITAL("digital"),
    @SerializedName("showandgo")
    SHOW_AND_GO("showandgo"),
    @SerializedName("physical")
    PHYSICAL("physical"),
    @SerializedName("external")
    EXTERNAL("external");

    private String value;

    RedemptionMethodEnumResponse(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
