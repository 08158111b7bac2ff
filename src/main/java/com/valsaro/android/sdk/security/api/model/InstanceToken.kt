/*
 * Gson-mapped service instance token and its expiration time, both exposed as public strings.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class InstanceToken(
    @SerializedName("expiration-time")
    val expirationTime: String,
    @SerializedName("service-instance-token")
    val serviceInstanceToken: String
)
