/*
 * Gson-mapped service instance: a fixed service name plus an id and MSISDN that can be reassigned
 * after construction.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ServiceInstance(
    @SerializedName("service-name")
    private val serviceName: String,
    @SerializedName("service-instance-id")
    var serviceInstanceId: String,
    @SerializedName("msisdn")
    var msisdn: String
) {
    /**
     * Builds an instance from the name alone, with the id and MSISDN as empty strings.
     */
    constructor(serviceName: String) : this(serviceName, "", "")
}
