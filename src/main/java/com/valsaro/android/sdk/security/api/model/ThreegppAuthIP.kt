/*
 * Gson-mapped 3gppAuthentication request that sends only the message id and device id, with no
 * imsi-eap or token field.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthIP (
    @SerializedName("os-type")
    val osType: Int = 0,

    @SerializedName("method")
    val method: String = "3gppAuthentication",

    @SerializedName("device-type")
    val deviceType: Int = 0,

    @SerializedName("message-id")
    val messageId: Int,

    @SerializedName("device-id")
    val deviceId: String
)
