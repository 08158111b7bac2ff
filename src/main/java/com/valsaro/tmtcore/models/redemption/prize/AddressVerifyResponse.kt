package com.valsaro.tmtcore.models.redemption.prize

import com.google.gson.annotations.SerializedName

/**
 * validationCode 1: the address could not be verified.
 */
data class AddressVerifyResponse(
    @SerializedName("validation_code") val validationCode: Int? = null
)
