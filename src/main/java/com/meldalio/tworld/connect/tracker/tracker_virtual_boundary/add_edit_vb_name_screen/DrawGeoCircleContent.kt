/*
 * Wraps the DrawGeoCircle composable in a class that holds its values and colours, so callers can
 * invoke it later with no arguments.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

class DrawGeoCircleContent(
    private val values: TWValues,
    private val colors: TWColours
) {
    @Composable
    operator fun invoke() {
        DrawGeoCircle(values = values, colors = colors)
    }
}
