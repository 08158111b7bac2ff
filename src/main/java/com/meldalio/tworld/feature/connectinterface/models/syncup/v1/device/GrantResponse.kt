/*
 * Parcelable response with an acknowledgement flag, hardware and user identifiers, and a reason
 * drawn from Message; every field may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GrantResponse(
        val deviceAcknowledged: Boolean?,
        val hardwareId: String?,
        val userId: String?,
        val message: Message?
) : Parcelable {
    /**
     * By default, Gson matches these constants to JSON strings by their names.
     */
    enum class Message {
        DEVICE_RECEIVED_NO_PROMPT_RESPONSE,
        DEVICE_USER_PRESSED_DENY
    }
}
