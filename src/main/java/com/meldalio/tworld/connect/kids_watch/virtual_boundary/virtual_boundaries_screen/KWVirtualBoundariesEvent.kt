/*
 * Defines the closed set of events for the kids-watch virtual boundaries screen. They cover
 * parsing arguments, resolving device and things ids, loading the geofence list, adding, opening,
 * pausing or unpausing a boundary, and analytics. Being sealed, a when over them can cover each
 * case without an else branch.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

sealed class KWVirtualBoundariesEvent {

    data class onParseArgument(
        val args: Bundle? = null,
    ) : KWVirtualBoundariesEvent()

    data class GetDeviceIdAndThingsId(
        val activity: Activity? = null,
        val deviceId: String? = null,
        val thingsId: String? = null
    ) : KWVirtualBoundariesEvent()

    /**
     * The activity is a plain constructor parameter, not a property, so only deviceId is kept on
     * the event.
     */
    class OnAddVirtualBoundaryClicked(
        activity: ComponentActivity,
        val deviceId: String? = null,
    ) : KWVirtualBoundariesEvent()

    /**
     * Not a data class, so two events for the same geofence are never equal.
     */
    class OnItemVirtualBoundaryPausedOrUnPaused(val geofence: GeofenceResponse) :
        KWVirtualBoundariesEvent()

    class OnItemVirtualBoundaryClicked(val geofence: GeofenceResponse) : KWVirtualBoundariesEvent()

    data class GetKidsWatchVirtualBoundaryList(
        val activity: Activity,
        val deviceId: String
    ) : KWVirtualBoundariesEvent()

    data class OnAnalyticsEvent(
        val eventAction: String,
        val action: String,
        val label: String,
        val attributes: Map<String, Any?>?,
    ) : KWVirtualBoundariesEvent()
}
