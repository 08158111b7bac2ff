/*
 * A layout callback that records the component's measured size in pixels into componentSize.
 * GeoCircleDrawLambda takes the circle's centre and radius from that size.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class GeoCircleSizeListener(private val componentSize: MutableState<Size>):(LayoutCoordinates)->Unit {
    override fun invoke(coordinate: LayoutCoordinates) {
        componentSize.value = coordinate.size.toSize()

    }
}
