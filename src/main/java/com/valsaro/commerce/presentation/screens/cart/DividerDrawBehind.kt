/*
 * Draws a horizontal line in the color given at construction across a draw scope, just above its
 * bottom edge; EstimateTaxContent passes it to drawBehind to underline its link.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.sp

internal class DividerDrawBehind(
    private val lineColor: Color,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        val strokeWidthPx = drawBehind.l1(1).toFloat()
        // The line runs 1sp above the bottom edge
        val y = drawBehind.size.height - drawBehind.S0(1.sp)
        // Start and end share the same y, so the line is flat and spans from x = 0 to the scope's
        // full width.
        drawBehind.drawLine(
            color = lineColor,
            start = Offset(0f, y),
            end = Offset(drawBehind.size.width, y),
            strokeWidth = strokeWidthPx
        )
    }
}
