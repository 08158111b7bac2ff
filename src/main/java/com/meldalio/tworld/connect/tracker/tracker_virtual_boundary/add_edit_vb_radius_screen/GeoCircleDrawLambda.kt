/*
 * Draws the boundary circle as a Compose canvas callback, centred in the measured component. The
 * component size and label width come from the size listeners in this package, which fill them in
 * after layout. Each draw also writes the pixel endpoints of the radius into the view model.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import android.graphics.Point
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class GeoCircleDrawLambda(
    private val values: TWValues,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val colors: TWColours,
    private val componentSize: MutableState<Size>,
    private val labelWidth: MutableFloatState
): (DrawScope)->Unit {

    override fun invoke(canvas: DrawScope) {
        val w = componentSize.value.width
        val h = componentSize.value.height
        val centre = Offset(w / 2, h / 2)

        // Dynamically calculate the radius
        val margin = with(canvas) { values.margins.small.toPx() }
        // The radius leaves room for the margin and half the label on the right. For example, a
        // width of 400, a margin of 16 and a label of 60 give 200 - 16 - 30 = 154 px.
        val radius = (w / 2) - margin - (labelWidth.floatValue / 2)

        // Compute start and end points of the radius line
        val startPoint = Point((w / 2).toInt(), (h / 2).toInt())
        // The end point lies on the same row as the centre, radius pixels to the right, which
        // matches the drawn line. Both points are truncated to whole pixels.
        val endPoint = Point((w / 2).toInt() + radius.toInt(), (h / 2).toInt())

        // Store points for later use
        viewModel.startPoint = startPoint
        viewModel.endPoint = endPoint

        // Draw glow effect for the circle
        canvas.drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.35f),
            radius = radius,
            center = centre,
            style = Stroke(width = 4f)
        )

        // A filled translucent disc is drawn over the stroked ring. The dot after it gives no
        // center, so it uses the DrawScope's own centre rather than componentSize.
        canvas.drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.3f),
            radius = radius,
            center = centre,
        )

        // Draw the centre dot
        canvas.drawCircle(
            color = colors.text.focusBorder,
            radius = with(canvas) { values.literals.strokeWidth.toPx() },
        )

        // Draw the radius line
        canvas.drawLine(
            color = colors.text.focusBorder,
            start = centre,
            end = Offset(centre.x + radius, centre.y),
            strokeWidth = 4f
        )
    }
}
