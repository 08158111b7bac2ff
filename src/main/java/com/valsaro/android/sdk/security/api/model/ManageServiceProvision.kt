/*
 * Request body for the "manageService" method that carries one ServiceItem and a device id,
 * serialized by Gson.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ManageServiceProvision(
    @SerializedName("method")
    private val method: String,
    @SerializedName("message-id")
    private val messageId: Int,
    @SerializedName("service-item")
    private val serviceItem: ServiceItem,
    @SerializedName("operation")
    private val operation: Int,
    @SerializedName("device-id")
    private val deviceId: String
) {
    /**
     * Fixes method to "manageService" and operation to 0. The instance variant in
     * ManageServiceServiceInstance sends 5 for the same method.
     */
    constructor(messageId: Int, serviceItem: ServiceItem, deviceId: String) :
        this("manageService", messageId, serviceItem, 0, deviceId)
}
