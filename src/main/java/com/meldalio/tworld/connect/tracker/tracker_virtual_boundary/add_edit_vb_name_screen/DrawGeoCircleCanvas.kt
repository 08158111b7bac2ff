/*
 * Draws a fixed overlay of a translucent circle, a centre dot and a radius line. Its size comes
 * from a MutableState that the layout callback fills. The state is read each time the lambda runs,
 * so the drawing follows the last stored size. Before any size arrives, width and height are zero
 * and every shape collapses to the origin.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

class DrawGeoCircleCanvas(
    private val colors: TWColours,
    private val values: TWValues,
    private val componentSize: MutableState<Size>,
) : (DrawScope) -> Unit {
    /**
     * The outline is drawn before the fill, so the fill covers the inner half of the 4-pixel
     * stroke. The centre dot uses the DrawScope's own centre, which matches mapCenterPoint only
     * while componentSize equals the draw area.
     */
    override fun invoke(drawScope: DrawScope) {
        val width = componentSize.value.width
        val height = componentSize.value.height
        val mapCenterPointX = width / 2
        val mapCenterPointY = height / 2
        val mapCenterPoint = Offset(x = mapCenterPointX, y = mapCenterPointY)
        // The radius is a quarter of the width, whatever the height. Width 800 and height 600 give
        // centre (400, 300), radius 200, and a line from x 400 to 600.
        val circleRadiusWidth = width / 4

        // Outline of the boundary circle
        drawScope.drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.35f),
            radius = circleRadiusWidth,
            center = mapCenterPoint,
            style = Stroke(width = 4f)
        )

        // Translucent fill of the boundary circle
        drawScope.drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.3f),
            radius = circleRadiusWidth,
            center = mapCenterPoint,
        )

        // Centre dot, drawn at the canvas centre
        drawScope.drawCircle(
            color = colors.text.focusBorder,
            radius = with(drawScope) { values.literals.dotRadius.toPx() },
        )

        // Radius line from the centre to the circle's right edge
        drawScope.drawLine(
            color = colors.text.focusBorder,
            start = mapCenterPoint,
            end = Offset(x = mapCenterPointX + circleRadiusWidth, y = mapCenterPointY),
            strokeWidth = 4f
        )
    }
}
