/*
 * Request body for managing a push token for a client, MSISDN and device under a named service.
 * Gson writes each field under its hyphenated key, and the secondary constructor fixes the method
 * and operation values.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ManagePushTokenRequest(
    @SerializedName("service-name")
    private val serviceName: String,
    @SerializedName("method")
    private val method: String,
    @SerializedName("message-id")
    private val messageId: Int,
    @SerializedName("client-id")
    private val clientId: String,
    @SerializedName("msisdn")
    private val msisdn: String,
    @SerializedName("operation")
    private val operation: Int,
    @SerializedName("device-id")
    private val deviceId: String,
    @SerializedName("push-token")
    private val pushToken: String
) {
    /**
     * Sets method to "managePushToken" and operation to 0. A caller needing any other operation
     * must use the primary constructor, which takes all eight fields in the order of the keys
     * above.
     */
    constructor(
        serviceName: String,
        messageId: Int,
        clientId: String,
        msisdn: String,
        deviceId: String,
        pushToken: String
    ) : this(serviceName, "managePushToken", messageId, clientId, msisdn, 0, deviceId, pushToken)
}
