/*
 * Declares the abstract, Parcelable base for one entry in a tracker's location history. Concrete
 * subclasses supply every property, and every property may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import java.util.Date

sealed class TrackerLocationHistoryData : Parcelable {
    abstract val id: String?
    abstract val state: State?
    abstract val latitude: Double?
    abstract val longitude: Double?
    abstract val speed: Double?
    abstract val altitude: Double?
    abstract val accuracy: Double?
    abstract val radius: Double?
    abstract val timestamp: Date?
    abstract val tripCoordinates: List<TrackerLocationHistoryTrip>?
    abstract val geofenceId: String?
    abstract val geofenceName: String?
    abstract val startDateTime: Date?
    abstract val endDateTime: Date?
    abstract val tripDistance: Double?
    abstract val offlineReason: OfflineReason?

    enum class State {
        // State names the kind of entry, but nothing here ties a state to which of the fields
        // above are set.
        INSIDE_GEOFENCE, STATIONARY, TRIP, OFFLINE
    }
}
