/*
 * Returns a layout callback that stores the measured pixel size, as a float Size, into the state
 * the draw block reads.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal fun DrawGeoCircleSizeListener(componentSize: MutableState<Size>): (LayoutCoordinates) -> Unit {
    return { componentSize.value = it.size.toSize() }
}
