/*
 * Address verification result that inherits the address fields and adds a numeric validation code
 * and message, with the code exposed as an enum through fromIndex.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public class AddressUtilsVerificationResponse
        extends AddressUtilsResponse {
    /**
     * Stays 0 when the JSON has no ValidationCode.
     */
    @SerializedName("ValidationCode")
    private int validationCode = 0;
    @SerializedName("ValidationMessage")
    private String validationMessage = null;

    /**
     * Gets the verification code related to address verification operation.
     **/

    public UtilsValidationCodeEnum getValidationCodeEnum() {
        return UtilsValidationCodeEnum.fromIndex(validationCode);
    }
}
