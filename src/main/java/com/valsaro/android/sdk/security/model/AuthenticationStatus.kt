/*
 * Gson-mapped authentication result read from hyphenated JSON keys, while isSuccessful,
 * shouldFallbackToIp, shouldShowError and msisdnItem have no annotation. Because every parameter
 * has a default, Kotlin emits a no-arg constructor, so absent keys keep these defaults.
 */
package com.valsaro.android.sdk.security.model

import com.google.gson.annotations.SerializedName

data class AuthenticationStatus(
    @SerializedName("response-code")
    var responseCode: Int? = null,

    @SerializedName("msisdn")
    private var msisdn: String = "",

    @SerializedName("service-instance-token")
    private var serviceInstanceToken: String = "",

    @SerializedName("expiration-date")
    var expirationDate: String = "",

    @SerializedName("message")
    var message: String? = "",

    var isSuccessful: Boolean = false,

    var shouldFallbackToIp: Boolean = false,

    var shouldShowError: Boolean = false,

    val msisdnItem: MSISDNItem = MSISDNItem()
)
