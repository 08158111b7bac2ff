/*
 * Holds a line color and draws a horizontal stroke across the full width of the DrawScope it
 * receives, such as the one drawBehind supplies.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DrawLine(
    private val lineColor: Color
) {
    // Draws a thin horizontal line along the bottom edge of the element.
    operator fun invoke(drawBehind: DrawScope) {
        drawBehind.apply {
            // Stroke width is 1dp in pixels, so 3px at density 3.
            val dashWidth = 1.dp.toPx()
            val topPadding = 1.sp.toPx()
            val startX = 0f
            // Start and end Y match, so the line is level, 1sp above the bottom: height 48px,
            // density 3, font scale 1 gives y = 45.
            val startY = size.height - topPadding
            val endX = size.width
            val endY = size.height - topPadding
            drawLine(
                color = lineColor,
                start = Offset(startX, startY),
                end = Offset(endX, endY),
                strokeWidth = dashWidth
            )
        }
    }
}
