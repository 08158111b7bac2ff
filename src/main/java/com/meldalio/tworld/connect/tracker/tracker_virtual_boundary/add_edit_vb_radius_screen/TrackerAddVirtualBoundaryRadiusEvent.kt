/*
 * Lists the user actions of the radius boundary screen as one sealed hierarchy, so a when over an
 * event can be checked exhaustively. Actions needing no data are objects; the rest are classes
 * carrying the map, search text, selected prediction, saved geofence or activity that handling
 * them needs.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.activity.ComponentActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

sealed class TrackerAddVirtualBoundaryRadiusEvent {

    class OnMapTypeChanged(val mapType: MapType): TrackerAddVirtualBoundaryRadiusEvent()


    class OnLocationSearchTextChanged(val searchText: String): TrackerAddVirtualBoundaryRadiusEvent()

    object OnCenterMeClicked: TrackerAddVirtualBoundaryRadiusEvent()

    class OnLocationSelected(val map: GoogleMap?, val result: AutocompletePrediction): TrackerAddVirtualBoundaryRadiusEvent()
    class onShowSavedVBClicked(): TrackerAddVirtualBoundaryRadiusEvent()
    class OnNextButtonClicked(val map: GoogleMap?, val name: String?): TrackerAddVirtualBoundaryRadiusEvent()
    /**
     * Holds an activity reference, so keep the event short-lived.
     */
    class OnDoneButtonClicked(val activity: ComponentActivity, val map: GoogleMap?): TrackerAddVirtualBoundaryRadiusEvent()
    class OnSavedVBSelected(map: GoogleMap?, val vbItem: GeofenceResponse): TrackerAddVirtualBoundaryRadiusEvent()

    object AlertDialogCloseButtonClicked: TrackerAddVirtualBoundaryRadiusEvent()

    /**
     * Data class: events with the same three fields are equal, and every field may be null.
     */
    data class onAnalyticsEvent(
        val eventAction: String?,
        val action: String?,
        val label: String?
    ) : TrackerAddVirtualBoundaryRadiusEvent()


    class OnBackPressed(val activity: ComponentActivity) : TrackerAddVirtualBoundaryRadiusEvent()
}
