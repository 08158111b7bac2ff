package com.valsaro.core.ui.common.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadow of the given colour behind the content's bounds, with square corners.
 */
fun Modifier.drawColoredShadow(
    color: Color,
    alpha: Float = 0.2f,
    shadowRadius: Dp = 8.dp,
    offsetY: Dp = 0.dp,
): Modifier = drawBehind {
    val paint = Paint()
    paint.asFrameworkPaint().apply {
        this.color = color.copy(alpha = 0f).toArgb()
        setShadowLayer(shadowRadius.toPx(), 0f, offsetY.toPx(), color.copy(alpha = alpha).toArgb())
    }
    drawIntoCanvas { it.drawRect(0f, 0f, size.width, size.height, paint) }
}
