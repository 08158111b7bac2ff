/*
 * Layout callback that stores the label's measured width in shared float state; the canvas lambda
 * subtracts half of it from the circle radius.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class DrawGeoCircleLabelWidthLambda(
    private val labelWidth: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        labelWidth.floatValue = coordinates.size.toSize().width
    }
}
