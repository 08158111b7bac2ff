/*
 * A layout callback that stores the label's measured width in pixels. GeoCircleDrawLambda halves
 * this width and subtracts it from the circle radius, so the label fits beside the circle.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class GeoCircleLabelSizeListener(
    private val labelWidth: MutableFloatState
):(LayoutCoordinates)->Unit {

    override fun invoke(coordinate: LayoutCoordinates) {
        labelWidth.floatValue =  coordinate.size.toSize().width
    }

}
