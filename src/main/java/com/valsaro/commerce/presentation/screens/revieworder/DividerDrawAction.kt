/*
 * Draw callback that paints a one-dp, full-width horizontal line in the given color near the
 * bottom edge of the drawn area.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DividerDrawAction(
    private val lineColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            val strokeWidthPx = 1.dp.toPx()
            // The line sits 1 sp above the bottom, so with density 2 and font scale 1 a 100 px
            // tall area draws it at y = 98.
            val yAxis = size.height - 1.sp.toPx()
            drawLine(
                color = lineColor,
                start = Offset(0f, yAxis),
                end = Offset(size.width, yAxis),
                strokeWidth = strokeWidthPx
            )
        }
    }
}
