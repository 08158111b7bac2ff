/*
 * Wraps a DrawGeoCircle call in a composable function object that holds the theme values and
 * colours given at construction.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

private class DrawGeoCircleUpdateScope(
    private val values: TWValues,
    private val colors: TWColours
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DrawGeoCircle(
            values = values,
            colors = colors
        )
    }
}
