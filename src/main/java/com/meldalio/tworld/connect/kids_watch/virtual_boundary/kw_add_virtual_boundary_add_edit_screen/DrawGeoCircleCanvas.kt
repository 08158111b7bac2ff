/*
 * Draws the geofence preview on a Compose canvas: a translucent filled circle with a thicker
 * outline, a centre dot and a radius line. Everything is sized from the component size held in
 * shared mutable state.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class DrawGeoCircleCanvas(
    private val colors: TWColours,
    private val values: TWValues,
    private val componentSize: MutableState<Size>
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // The radius is a quarter of the width, so the circle spans half the component; an 800 px
        // wide component gives a 200 px radius.
        val drawRadius = componentSize.value.width / 4
        scope.apply {
            val gradientColorThin = colors.text.focusBorder.copy(alpha = 0.3f)
            val gradientColorThick = colors.text.focusBorder.copy(alpha = 0.35f)
            val centerGeofence = Offset(
                x = componentSize.value.width / 2,
                y = componentSize.value.height / 2
            )
            // The outline (alpha 0.35, 4 px) is drawn before the fill (alpha 0.3) in the same
            // colour, so the fill covers the inner half of the stroke.
            drawCircle(
                color = gradientColorThick,
                radius = drawRadius,
                center = centerGeofence,
                style = Stroke(width = 4f)
            )
            drawCircle(
                color = gradientColorThin,
                radius = drawRadius,
                center = centerGeofence
            )
            // No center is passed, so the dot uses the DrawScope's own centre, which matches
            // centerGeofence while componentSize equals the drawing area.
            drawCircle(
                color = colors.text.focusBorder,
                radius = values.literals.geoCenterDotRadius.toPx()
            )
            // Radius line from the centre to the circle's right edge
            drawLine(
                color = colors.text.focusBorder,
                start = centerGeofence,
                end = Offset(
                    x = (componentSize.value.width / 2) + drawRadius,
                    y = componentSize.value.height / 2
                ),
                strokeWidth = 4f
            )
        }
    }
}
