/*
 * Gson-mapped request for the 3gppAuthentication method that sends an aka-token with imsiEap and
 * the device id.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuth (
    @SerializedName("os-type")
    val osType: Int = 0,

    @SerializedName("method")
    val method: String = "3gppAuthentication",

    @SerializedName("device-type")
    val deviceType: Int = 0,

    @SerializedName("message-id")
    val messageId: Int,

    @SerializedName("aka-token")
    val akaToken: String,

    @SerializedName("imsi-eap")
    val imsiEap: String,

    @SerializedName("device-id")
    val deviceId: String
)
