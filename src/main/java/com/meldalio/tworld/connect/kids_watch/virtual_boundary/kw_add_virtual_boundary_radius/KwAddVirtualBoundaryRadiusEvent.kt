/*
 * Lists the fixed set of actions that can be sent to a handler of this virtual-boundary map flow,
 * each carrying the map, activity, text or selection it needs. Because the class is sealed, a when
 * over it can cover every case.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.activity.ComponentActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

import java.util.HashMap

sealed class KwAddVirtualBoundaryRadiusEvent {
    /**
     * As a data class, two events with equal fields compare equal.
     */
    data class onAnalyticsEvent(
        val eventAction: String,
        val action : String,
        val label: String,
        val attributes: Map<String, String>?
    ) : KwAddVirtualBoundaryRadiusEvent()

    class OnMapTypeChanged(val mapType: MapType) : KwAddVirtualBoundaryRadiusEvent()
    class OnLocationSearchTextChanged(val searchText: String) : KwAddVirtualBoundaryRadiusEvent()
    class OnLocationSelected(val googleMap: GoogleMap, val result: AutocompletePrediction) : KwAddVirtualBoundaryRadiusEvent()

    // The map argument is accepted but not kept.
    class OnSavedVBSelected(map: GoogleMap?, val vbItem: GeofenceResponse) : KwAddVirtualBoundaryRadiusEvent()
    /**
     * Both values may be null, so a handler must cope with no map or no query text.
     */
    class OnNextButtonClicked(val googleMap: GoogleMap?, val query: String?) : KwAddVirtualBoundaryRadiusEvent()
    class OnBackPressed(val activity: ComponentActivity) : KwAddVirtualBoundaryRadiusEvent()
    class OnDoneButtonClicked(val activity: ComponentActivity, val map: GoogleMap?) : KwAddVirtualBoundaryRadiusEvent()

    /**
     * Unlike the objects below, this event has no fields, yet every instance is distinct and never
     * equal to another.
     */
    class onShowSavedVBCliecked : KwAddVirtualBoundaryRadiusEvent()
    object OnCenterMeClicked : KwAddVirtualBoundaryRadiusEvent()
    object OnLocateWatchClicked : KwAddVirtualBoundaryRadiusEvent()

    object AlertDialogCloseButtonClicked : KwAddVirtualBoundaryRadiusEvent()
}
