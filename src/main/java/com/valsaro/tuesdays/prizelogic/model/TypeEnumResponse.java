/*
 * Reward types as they appear in JSON. @SerializedName binds each exact string to its constant,
 * and toString returns that string unchanged, so IW prints "iw".
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public enum TypeEnumResponse {
    @SerializedName("evergreen")
    EVERGREEN("evergreen"),
    @SerializedName("offer")
    OFFER("offer"),
    @SerializedName("prize")
    PRIZE("prize"),
	@SerializedName("list")
    LIST("list"),
	@SerializedName("iw")
    IW("iw");

    private String value;
    TypeEnumResponse(String value) {
        this.value = value;
    }
    @Override
    public String toString() {
        return value;
    }

}
