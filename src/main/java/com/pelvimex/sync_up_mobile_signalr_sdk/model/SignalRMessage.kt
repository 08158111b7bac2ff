/*
 * Parcelable message carrying an optional event type, text and protobuf bytes. Equals and hashCode
 * are overridden because a data class would compare the ByteArray by reference, so two messages
 * with identical bytes would otherwise differ.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Represents a message sent by the connection manager
 */
@Parcelize
data class SignalRMessage constructor(
        /* The identifier of the connection message.*/
        val eventType: String? = null,
        /* The message itself.*/
        val eventMessage: String? = null,
        val protoBuf: ByteArray? = null
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignalRMessage

        if (eventType != other.eventType) return false
        if (eventMessage != other.eventMessage) return false
        // Two null arrays match and exactly one null fails; otherwise the bytes are compared
        // element by element.
        if (protoBuf != null) {
            if (other.protoBuf == null) return false
            if (!protoBuf.contentEquals(other.protoBuf)) return false
        } else if (other.protoBuf != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so a message with all three fields null hashes to 0.
        var result = eventType?.hashCode() ?: 0
        result = 31 * result + (eventMessage?.hashCode() ?: 0)
        result = 31 * result + (protoBuf?.contentHashCode() ?: 0)
        return result
    }
}
