package com.valsaro.tmte.models.donotsell.requestbody;

import e.a.d.y.c_2;

/**
 * Request body with only the locally stored do-not-sell value. It cannot be changed after
 * construction.
 */
public class GetDoNotSellRequestBody {

    @c_2("localDoNotSellValue")
    private String localDoNotSellValue;

    public GetDoNotSellRequestBody(String localDoNotSellValue) {
        this.localDoNotSellValue = localDoNotSellValue;
    }

}
