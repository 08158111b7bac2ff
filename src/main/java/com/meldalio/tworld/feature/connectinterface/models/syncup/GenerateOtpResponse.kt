/*
 * Gson fills the code, status and expiryTime fields from matching JSON keys, keeping expiryTime as
 * an unparsed string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import com.google.gson.annotations.SerializedName

data class GenerateOtpResponse(
    @SerializedName("code")
    val code: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("expiryTime")
    val expiryTime: String
)
