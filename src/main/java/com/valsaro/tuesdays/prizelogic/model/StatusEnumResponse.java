/*
 * Enumerates the states a prize or wallet item can be in, such as redeemed, gifted or expired.
 * Each @SerializedName is the exact, case-sensitive JSON string Gson matches, and toString returns
 * it, so GETIT prints "getIt".
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public enum StatusEnumResponse {
    @SerializedName("getIt")
    GETIT("getIt"),
	@SerializedName("redeemed")
    REDEEMED("redeemed"),
    @SerializedName("gifted")
    GIFTED("gifted"),
    @SerializedName("expired")
    EXPIRED("expired"),
    @SerializedName("available")
    AVAILABLE("available"),
    @SerializedName("deleted")
    DELETED("deleted"),
	@SerializedName("pending")
    PENDING("pending");

    private String value;
    StatusEnumResponse(String value) {
        this.value = value;
    }
    @Override
    public String toString() {
        return value;
    }
    
}
