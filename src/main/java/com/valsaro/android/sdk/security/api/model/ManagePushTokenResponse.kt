/*
 * Gson-mapped reply to the push token request; its response code and message id are both private.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ManagePushTokenResponse(
    @SerializedName("response-code")
    private val responseCode: Int,
    @SerializedName("message-id")
    private val messageId: Int
)
