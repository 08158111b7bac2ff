/*
 * Draws the radius picker on a Compose canvas: a translucent filled circle with an outline, a
 * centre dot and a horizontal radius line. Its size comes from the component size and label width
 * that the layout lambdas write into shared state. Each draw also stores the centre and right-edge
 * pixel points in the view model, so they follow the latest layout.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.graphics.Point
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class DrawGeoCircleCanvasLambda(
    private val values: TWValues,
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val colors: TWColours,
    private val componentSize: MutableState<Size>,
    private val labelWidth: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val xCenter = componentSize.value.width / 2
        val yCenter = componentSize.value.height / 2

        // Leaves room for the small margin and half the label on the right; e.g. width 400, margin
        // 16 px and label 60 give 200 − 16 − 30 = 154 px.
        val outerRadius =
            xCenter - with(drawScope) { values.margins.small.toPx() } - labelWidth.floatValue / 2

        // Points are cut to whole Int pixels, so any fraction of the radius is dropped.
        viewModel.startPoint = Point(xCenter.toInt(), yCenter.toInt())
        viewModel.endPoint = Point(xCenter.toInt() + outerRadius.toInt(), yCenter.toInt())

        // Draw outline
        drawScope.drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.35f),
            radius = outerRadius,
            center = Offset(xCenter, yCenter),
            style = Stroke(width = 4f)
        )

        // Draw inner fill
        drawScope.drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.3f),
            radius = outerRadius,
            center = Offset(xCenter, yCenter)
        )

        // Draw center dot
        drawScope.drawCircle(
            color = colors.text.focusBorder,
            radius = with(drawScope) { values.literals.centerDotRadius.toPx() }
        )

        // Draw radius line
        drawScope.drawLine(
            color = colors.text.focusBorder,
            start = Offset(xCenter, yCenter),
            end = Offset(xCenter + outerRadius, yCenter),
            strokeWidth = 4f
        )
    }
}
