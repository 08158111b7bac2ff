/*
 * Gson-mapped 3gppAuthentication request that returns the device's aka-challenge-rsp together with
 * imsiEap, the message id and the device id.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthAkaChallengeResponse (
    @SerializedName("os-type")
    val osType: Int = 0,

    @SerializedName("method")
    val method: String = "3gppAuthentication",

    @SerializedName("aka-challenge-rsp")
    val akaChallengeRsp: String,

    @SerializedName("device-type")
    val deviceType: Int = 0,

    @SerializedName("message-id")
    val messageId: Int,

    @SerializedName("imsi-eap")
    val imsiEap: String,

    @SerializedName("device-id")
    val deviceId: String
)
