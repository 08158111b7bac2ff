/*
 * Sealed parcelable base for location-history entries that carry an optional id, a nullable time
 * span and a State.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import java.util.Date

sealed class LocationHistoryData : Parcelable {
    enum class State {
        INSIDE_GEOFENCE,
        STATIONARY,
        TRIP,
        OFFLINE
    }
    abstract val id : String?
    abstract val startDateTime: Date?
    abstract val endDateTime: Date?

    abstract val state: State?

}
