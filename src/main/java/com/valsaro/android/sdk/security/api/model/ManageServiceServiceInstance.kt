/*
 * Request body for the "manageService" method that, unlike ManageServiceProvision, also nests a
 * ServiceInstance object under the "service-instance" key.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ManageServiceServiceInstance(
    @SerializedName("method")
    private val method: String,
    @SerializedName("message-id")
    private val messageId: Int,
    @SerializedName("service-item")
    private val serviceItem: ServiceItem,
    @SerializedName("service-instance")
    private val serviceInstance: ServiceInstance,
    @SerializedName("operation")
    private val operation: Int,
    @SerializedName("device-id")
    private val deviceId: String
) {
    /**
     * Fixes method to "manageService" and operation to 5. The ServiceInstance is serialized with
     * whatever id and MSISDN it holds when Gson runs, since both are mutable vars.
     */
    constructor(messageId: Int, serviceItem: ServiceItem, serviceInstance: ServiceInstance, deviceId: String) :
        this("manageService", messageId, serviceItem, serviceInstance, 5, deviceId)
}
