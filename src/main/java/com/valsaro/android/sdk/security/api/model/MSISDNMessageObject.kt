/*
 * Request body asking for the MSISDN tied to a device, which Gson serializes under hyphenated
 * keys.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class MSISDNMessageObject(
    @SerializedName("method")
    private val method: String,
    @SerializedName("message-id")
    private val messageId: Int,
    @SerializedName("device-id")
    private val deviceId: String
) {
    /**
     * Fills method with "getMSISDN", so callers supply only the message and device ids.
     */
    constructor(messageId: Int, deviceId: String) : this("getMSISDN", messageId, deviceId)
}
