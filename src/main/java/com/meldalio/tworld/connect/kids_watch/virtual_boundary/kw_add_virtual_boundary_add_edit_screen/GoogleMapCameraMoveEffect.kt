/*
 * Moves the map camera to the place and zoom held in the UI state. Its suspend signature, which
 * takes a CoroutineScope, matches a LaunchedEffect block.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

internal class GoogleMapCameraMoveEffect(
    private val uiState: KwAddEditVirtualBoundaryNameScreenState,
    private val cameraPositionState: CameraPositionState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // With no place set, the camera stays where it is, and move jumps without animation.
        uiState.placeLatLng?.let {
            cameraPositionState.move(
                CameraUpdateFactory.newLatLngZoom(it, uiState.placeZoom.toFloat())
            )
        }
    }
}
