/*
 * Parcelable call-log summary holding total call seconds plus incoming and outgoing call counts,
 * each of which may be null. The toString override prints every field by name.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallLogHighlights(
    val callTimeTotalSeconds: Double?,
    val incomingCallCount: Int?,
    val outgoingCallCount: Int?
): Parcelable {
    override fun toString(): String {
        return "CallLogHighlights(callTimeTotalSeconds=$callTimeTotalSeconds, incomingCallCount=$incomingCallCount, outgoingCallCount=$outgoingCallCount)"
    }
}
