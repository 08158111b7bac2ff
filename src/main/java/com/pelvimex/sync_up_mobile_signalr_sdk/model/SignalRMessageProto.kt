/*
 * Parcelable pair of an optional event type and optional protobuf bytes, with equals and hashCode
 * rewritten to compare the array by content rather than by identity.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Represents a message sent by the connection manager
 */
@Parcelize
data class SignalRMessageProto constructor(
        /* The identifier of the connection message.*/
        val eventType: String?,
        val protoBuf: ByteArray?
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignalRMessageProto

        if (eventType != other.eventType) return false
        // Both null counts as equal, and only one null makes them unequal.
        if (protoBuf != null) {
            if (other.protoBuf == null) return false
            if (!protoBuf.contentEquals(other.protoBuf)) return false
        } else if (other.protoBuf != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier scheme as SignalRMessage; for example, both fields null
        // gives 31*0+0 = 0.
        var result = eventType?.hashCode() ?: 0
        result = 31 * result + (protoBuf?.contentHashCode() ?: 0)
        return result
    }
}
