/*
 * Stores the measured pixel size of the attached layout in componentSize, from which the canvas
 * takes its centre and the base of its radius.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class DrawGeoCircleSizeListener(
    private val componentSize: MutableState<Size>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        componentSize.value = coordinates.size.toSize()
    }
}
