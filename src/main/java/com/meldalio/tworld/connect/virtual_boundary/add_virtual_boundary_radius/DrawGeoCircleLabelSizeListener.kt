/*
 * Stores the measured pixel width of the layout it is attached to in labelWidth, and the canvas
 * subtracts half of that width from the circle radius.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class DrawGeoCircleLabelSizeListener(
    private val labelWidth: MutableFloatState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        labelWidth.floatValue = coordinates.size.toSize().width
    }

}
