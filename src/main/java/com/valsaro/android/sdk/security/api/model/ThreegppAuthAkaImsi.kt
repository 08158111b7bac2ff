/*
 * Gson-mapped 3gppAuthentication request that identifies the device by imsiEap and device id, with
 * no token field.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthAkaImsi (
    @SerializedName("os-type")
    val osType: Int = 0,

    @SerializedName("method")
    val method: String = "3gppAuthentication",

    @SerializedName("device-type")
    val deviceType: Int = 0,

    @SerializedName("message-id")
    val messageId: Int,

    @SerializedName("imsi-eap")
    val imsiEap: String,

    @SerializedName("device-id")
    val deviceId: String
)
