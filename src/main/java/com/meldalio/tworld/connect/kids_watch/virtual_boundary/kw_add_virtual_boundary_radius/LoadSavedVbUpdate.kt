/*
 * Builds a state update that fills the search field with a saved address, cursor at its end,
 * centers on its coordinates at zoom 14, clears loading, hides the search view, and then applies
 * reset() to the copied state.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.google.android.gms.maps.model.LatLng

class LoadSavedVbUpdate(
    private val address: String,
    private val latLng: LatLng
) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            locationSearchText = TextFieldValue(address, TextRange(address.length)),
            currentLatLng = latLng,
            loading = false,
            showSearchView = false,
            cameraZoom = 14f
        ).reset()
    }
}
