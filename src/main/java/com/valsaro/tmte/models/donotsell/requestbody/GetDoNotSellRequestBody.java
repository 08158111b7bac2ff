/*
 * Request body holding one string, which Gson serializes under the key localDoNotSellValue; it has
 * no getters.
 */
package com.valsaro.tmte.models.donotsell.requestbody;

import com.google.gson.annotations.SerializedName;

public class GetDoNotSellRequestBody {

    @SerializedName("localDoNotSellValue")
    private String localDoNotSellValue;

    public GetDoNotSellRequestBody(String localDoNotSellValue) {
        this.localDoNotSellValue = localDoNotSellValue;
    }

}
