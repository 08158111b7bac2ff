package com.valsaro.tmte.models.donotsell.requestbody;

import e.a.d.y.c_2;

/**
 * Request body pairing a user id with the do-not-sell setting. Both fields are fixed at
 * construction.
 */
public class SetDoNotSellRequestBody {

    @c_2("userId")
    private String userId;

    @c_2("doNotSellSetting")
    private String doNotSellSetting;

    public SetDoNotSellRequestBody(String userId, String doNotSellSetting) {
        this.userId = userId;
        this.doNotSellSetting = doNotSellSetting;
    }
}
