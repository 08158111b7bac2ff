/*
 * Paints a filled half-ellipse behind the router status card with the given brush, and can be
 * passed wherever a DrawScope callback is expected. The size is taken from the draw scope on every
 * call.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class RouterStatusCardContentDrawLambda(
    private val routerBoxBackgroundModifier: Brush
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The factor is zero, so arcHeight is always 0 and the radius below is twice the canvas
        // height.
        val arcHeight = drawScope.size.height * 0.0f

        with(drawScope) {
            val canvasWidth = size.width
            val canvasHeight = size.height
            // For a 300 by 100 canvas, the radius is 200 and the oval's top-left is (-150, -100)
            // with size 600 by 200. Its centre lies on the canvas top edge, so the lower half,
            // swept from 180 to 0 degrees, fills the full height.
            val radius = (canvasHeight - arcHeight) * 2

            // Half-ellipse spanning twice the canvas width, anchored at the bottom edge
            drawArc(
                brush = routerBoxBackgroundModifier,
                startAngle = 180f,
                sweepAngle = -180f,
                useCenter = true,
                topLeft = Offset(-canvasWidth / 2, canvasHeight - radius),
                size = Size(canvasWidth * 2, radius)
            )
        }
    }
}
