/*
 * Stores a laid-out component's size, converted from integer pixels to a float Size, into the
 * shared state that the geofence canvas reads.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

private class DrawGeoCircleSizeListener(
    private val componentSize: MutableState<Size>
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        componentSize.value = coordinates.size.toSize()
    }
}
