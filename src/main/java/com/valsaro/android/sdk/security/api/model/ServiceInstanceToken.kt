/*
 * Gson-mapped reply giving a response code, a message id and a nested InstanceToken object under
 * hyphenated JSON keys.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ServiceInstanceToken (
    @SerializedName("response-code")
    val responseCode: Int,

    @SerializedName("message-id")
    val messageId: Int,

    @SerializedName("instance-token")
    val instanceToken: InstanceToken
)
