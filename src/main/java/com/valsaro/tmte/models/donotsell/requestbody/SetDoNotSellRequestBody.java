/*
 * Request body pairing a user id with a do-not-sell setting, both strings, which Gson serializes
 * under the keys userId and doNotSellSetting.
 */
package com.valsaro.tmte.models.donotsell.requestbody;

import com.google.gson.annotations.SerializedName;

public class SetDoNotSellRequestBody {

    @SerializedName("userId")
    private String userId;

    @SerializedName("doNotSellSetting")
    private String doNotSellSetting;

    public SetDoNotSellRequestBody(String userId, String doNotSellSetting) {
        this.userId = userId;
        this.doNotSellSetting = doNotSellSetting;
    }
}
