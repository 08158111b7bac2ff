/*
 * Draws the radius overlay: a translucent filled circle with an outline ring, a small dot, and a
 * line from the centre to the circle's right edge. Sizes come from the component size and label
 * width held in shared state, which the two size listeners fill in. Each draw also stores the
 * centre and the right end of the radius as screen points on the view model.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.graphics.Point
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class DrawGeoCircleCanvas(
    private val values: TWValues,
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val colors: TWColours,
    private val componentSize: MutableState<Size>,
    private val labelWidth: MutableFloatState
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val centerX = componentSize.value.width / 2
        val centerY = componentSize.value.height / 2
        // The radius leaves room for the small margin and half the label, e.g. width 400px, margin
        // 8px and label 60px give 200 - 8 - 30 = 162px.
        val radius = centerX - with(drawScope) { values.margins.small.toPx() } - labelWidth.floatValue / 2

        // Both points are truncated to whole pixels and rewritten on every draw, so they follow
        // size changes.
        viewModel.firstPoint = Point(centerX.toInt(), centerY.toInt())
        viewModel.secondPoint = Point(centerX.toInt() + radius.toInt(), centerY.toInt())
        drawScope.apply {
            // background
            drawCircle(
                radius = radius,
                color = colors.text.focusBorder.copy(alpha = 0.35f),
                center = Offset(x = centerX, y = centerY),
                style = Stroke(width = 4f)
            )
            drawCircle(
                radius = radius,
                color = colors.text.focusBorder.copy(alpha = 0.3f),
                center = Offset(x = centerX, y = centerY),
            )
            drawCircle(
                radius = with(drawScope) { values.literals.textOffset.toPx() },
                color = colors.text.focusBorder,
            )
            //radius
            drawLine(
                color = colors.text.focusBorder,
                start = Offset(centerX, centerY),
                end = Offset(x = centerX + radius, y = centerY),
                strokeWidth = 4f
            )
        }
    }
}
