/*
 * Gson-mapped reply holding a response code, app token and message id; only the response code is
 * public.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class AppTokenMessage(
    @SerializedName("response-code")
    val responseCode: Int,
    @SerializedName("app-token")
    private val appToken: String,
    @SerializedName("message-id")
    private val messageId: Int
)
