/*
 * Builds a reducer that fills the add/edit screen state from an existing boundary's VBData and
 * switches the screen into edit mode. It reads the place's fields and asks the interactor whether
 * the geofence config has scheduled days. It also asks the view model whether the name makes the
 * form valid, then copies all of it into the state.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.ui.text.input.TextFieldValue
import apptentive.com.android.util.b
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.VBData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfig

internal class KwAddEditVirtualBoundaryNameViewModelDisplayPlaceInfo(
    private val place: VBData,
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {

        val placeTitle = place.placeName ?: ""
        // Uses placeDescription when its b() check passes; otherwise uses the address, or empty
        // text if that is null.
        val placeDescription = if (place.placeDescription.b()) {
            place.placeDescription
        } else {
            place.address ?: ""
        }
        val radius = place.radius
        val latLng = place.latLng
        // Defaults to 14.0 when the place has no zoom level.
        val zoomLevel = place.zoomLevel ?: 14.0
        val boundaryName = place.name

        val geofencingConfig: EdgeGeofenceDetectionConfig? = place.edgeGeofenceDetectionConfig
        val scheduledDays = geofencingConfig?.getRecurringSchedule()
        // A null config gives null scheduledDays, which is handed to hasScheduledDays as it is.
        val hasDaysOfWeek = viewModel.virtualBoundaryInteractor.hasScheduledDays(scheduledDays)

        // The second copy stamps triggerDurationPicker with the current time, so each application
        // normally changes that field even when nothing else differs.
        return state.copy(
            placeTitle = placeTitle,
            placeDescription = placeDescription,
            isFormValid = viewModel.isFormValid(place.name ?: ""),
            locationSurveillance = hasDaysOfWeek,
            isEditMode = true,
            radius = radius,
            latLng = latLng,
            zoomLevel = zoomLevel,
            boundaryName = TextFieldValue(boundaryName ?: ""),
            geofencingConfig = geofencingConfig
        ).copy(
            triggerDurationPicker = System.currentTimeMillis()
        )
    }
}
