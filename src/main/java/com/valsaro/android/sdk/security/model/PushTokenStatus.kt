/*
 * Push token registration result whose response code and message are private, exposing only
 * isSuccessful.
 */
package com.valsaro.android.sdk.security.model

import com.google.gson.annotations.SerializedName

data class PushTokenStatus(
    @SerializedName("response-code")
    private var responseCode: Int?,

    @SerializedName("message")
    private var message: String?,

    val isSuccessful: Boolean
) {

    /**
     * Builds a failed status with no response code; PushTokenStatus() gives message "" and
     * isSuccessful false.
     */
    constructor(message: String = "") : this(
        null,
        message,
        false
    )
}
