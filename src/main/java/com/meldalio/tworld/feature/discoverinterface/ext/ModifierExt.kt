/*
 * Adds two Modifier extensions that paint a colored shadow behind a composable's content. Both
 * draw a rectangle the size of the component with a fully transparent fill, so only the shadow
 * layer of the framework Paint shows. The simple version uses a fixed 0.8 alpha, no offset and
 * square corners. The advanced version takes alpha, blur, offset, corner radius and a spread that
 * scales the rectangle about its center.
 */
package com.meldalio.tworld.feature.discoverinterface.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.drawColoredShadow(
    color: Color,
    shadowRadius: Float
): Modifier = drawBehind {

    val transparentColor = color.copy(alpha = 0f).toArgb()
    val shadowColor = color.copy(alpha = 0.8f).toArgb()

    drawContext.canvas.apply {
        // Use a default corner radius of 0
        val paint = Paint().apply {
            asFrameworkPaint().apply {
                this.color = transparentColor
                // shadowRadius is read as dp, so 8f becomes 8.dp in pixels. Both offsets are zero,
                // which keeps the shadow centered on the box.
                setShadowLayer(shadowRadius.dp.toPx(), 0.dp.toPx(), 0.dp.toPx(), shadowColor)
            }
        }

        drawRoundRect(
            left = 0f,
            top = 0f,
            right = size.width,
            bottom = size.height,
            radiusX = 0.dp.toPx(), // No rounded corners
            radiusY = 0.dp.toPx(),
            paint = paint
        )
    }
}

fun Modifier.drawColoredShadowAdvanced(
    color: Color,
    alpha: Float,
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    spread: Dp,
    borderRadius: Dp
): Modifier = drawBehind {
    val transparent = color.copy(alpha = 0f).toArgb()

    val shadowColor = color.copy(alpha = alpha).toArgb()
    drawIntoCanvas { canvas ->
        // Scale factor that grows the shadow by the spread on both sides
        fun calcSpreadScale(spreadPx: Float, sizePx: Float) =
            (spreadPx / sizePx) * 2 + 1

        val paint = Paint().apply {
            asFrameworkPaint().apply {
                this.color = transparent
                setShadowLayer(
                    blurRadius.toPx(),
                    offsetX.toPx(),
                    offsetY.toPx(),
                    shadowColor
                )
            }
        }
        canvas.apply {
            // save and restore bracket the optional scale, so the transform does not leak into
            // later drawing on the same canvas.
            save()
            // For example, a width of 100px and a spread of 10px give a scale of 10/100*2+1 = 1.2.
            // The rectangle becomes 120px wide, 10px larger on each side around the center. A zero
            // or negative spread skips the scaling.
            if (spread > 0.dp) {
                scale(
                    calcSpreadScale(spread.toPx(), size.width),
                    calcSpreadScale(spread.toPx(), size.height),
                    center.x,
                    center.y
                )
            }
            drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
            restore()
        }
    }
}
