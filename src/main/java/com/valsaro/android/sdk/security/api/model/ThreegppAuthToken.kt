/*
 * Gson-mapped reply with a response code, the message id, and both an app-token and an aka-token
 * string.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ThreegppAuthToken(
    @SerializedName("response-code")
    val responseCode: Int,

    @SerializedName("app-token")
    val appToken: String,

    @SerializedName("message-id")
    val messageId: Int,

    @SerializedName("aka-token")
    val akaToken: String
)
