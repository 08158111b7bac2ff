/*
 * Gson-mapped reply to the MSISDN request: only the service fingerprint and MSISDN are readable,
 * while the response code and message id stay private.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class MSISDNResponse(
    @SerializedName("response-code")
    private val responseCode: Int,
    @SerializedName("message-id")
    private val messageId: Int,
    @SerializedName("service-fingerprint")
    val serviceFingerprint: String,
    @SerializedName("msisdn")
    val msisdn: String
)
