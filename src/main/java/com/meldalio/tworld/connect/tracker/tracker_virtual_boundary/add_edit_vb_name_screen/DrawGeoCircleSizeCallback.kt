/*
 * Stores each reported layout size in the shared componentSize state, converting the integer pixel
 * size to a float Size; DrawGeoCircleCanvas reads that same state when it draws.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

class DrawGeoCircleSizeCallback(
    private val componentSize: MutableState<Size>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        componentSize.value = coordinates.size.toSize()
    }
}
