/*
 * Draw callback that clips whatever content is drawn to a fixed rounded rectangle, then restores
 * the canvas.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Clips the drawn content to a rounded rectangle.
 */
internal object ListItemWithAppDecoration12 : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val path = Path()
        with(path) {
            // The rectangle runs from 0.5dp to 53.5dp on both axes, a 53dp square with 9dp
            // corners, converted to pixels with the draw scope's density.
            val radius = with(drawScope) { 9.dp.toPx() }
            val left = with(drawScope) { 0.5.dp.toPx() }
            val right = with(drawScope) { 53.5.dp.toPx() }
            val top = with(drawScope) { 0.5.dp.toPx() }
            val bottom = with(drawScope) { 53.5.dp.toPx() }
            addRoundRect(
                RoundRect(
                    left = left,
                    top = top,
                    right = right,
                    bottom = bottom,
                    cornerRadius = CornerRadius(radius, radius)
                )
            )
        }
        val drawContext = drawScope.drawContext

        // The size is read before drawing and written back afterwards, so the draw context ends
        // with the size it started with.
        val size = drawContext.size
        drawContext.canvas.let { canvasInstance ->
            canvasInstance.save()
            drawContext.transform.clipPath(path, ClipOp.Intersect)
            drawScope.drawContent()
            canvasInstance.restore()
        }

        drawContext.size = size
    }
}
