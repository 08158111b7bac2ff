/*
 * Layout callback that stores the component's measured pixel size in shared state, which the
 * canvas lambda reads to find its centre and radius.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class DrawGeoCircleComponentSizeLambda(
    private val componentSize: MutableState<Size>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        componentSize.value = coordinates.size.toSize()
    }
}
