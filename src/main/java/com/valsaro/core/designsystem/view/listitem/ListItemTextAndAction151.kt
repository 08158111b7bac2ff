/*
 * Layout callback that stores the attached element's measured height, in Dp, into shared state.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class ListItemTextAndAction151(
    private val density: Density,
    private val actionHeightState: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // For example, at density 2.0 a 96px height becomes 48.dp.
        val value = density.run {
            coordinates.size.height.toDp()
        }
        actionHeightState.value = value
    }
}
