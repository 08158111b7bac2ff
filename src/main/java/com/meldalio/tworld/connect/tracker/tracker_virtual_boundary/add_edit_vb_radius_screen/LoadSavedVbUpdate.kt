/*
 * A state reducer that puts a resolved address in the search field with the cursor after its last
 * character, moves the camera to the given point at zoom 14, hides the search view and then
 * applies reset.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng

internal class LoadSavedVbUpdate(
    private val address: String,
    private val latLng: LatLng
) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    override fun invoke(
        it: TrackerAddVirtualBoundaryRadiusScreenState
    ): TrackerAddVirtualBoundaryRadiusScreenState {
        return it.copy(
            locationSearchText = TextFieldValue(
                text = address,
                selection = TextRange(address.length, address.length)
            ),
            currentLatLng = latLng,
            cameraZoom = 14f,
            showSearchView = false
        ).reset()
    }
}
