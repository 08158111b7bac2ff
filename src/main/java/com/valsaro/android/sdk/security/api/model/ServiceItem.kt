/*
 * Gson-mapped pair of a service name and its fingerprint.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ServiceItem (
    @SerializedName("service-name")
    val serviceName: String,

     @SerializedName("service-fingerprint")
    var serviceFingerprint: String =""
)
