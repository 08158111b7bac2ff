/*
 * Gson-mapped reply holding a response code, message id, instance token and the resulting
 * ServiceInstance; only the code and the instance are public.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ServiceInstanceMessage(
    @SerializedName("response-code")
    val responseCode: Int,
    @SerializedName("message-id")
    private val messageId: Int,
    @SerializedName("instance-token")
    private val instanceToken: InstanceToken,
    @SerializedName("service-instance")
    val serviceInstance: ServiceInstance
) {
    /**
     * Produces the same text a generated data class toString would, listing all four fields.
     * InstanceToken's own generated toString includes its raw token and expiration strings.
     */
    override fun toString(): String {
        return "ServiceInstanceMessage(responseCode=$responseCode, messageId=$messageId, instanceToken=$instanceToken, serviceInstance=$serviceInstance)"
    }
}
