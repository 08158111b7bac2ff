/*
 * Draws a horizontal line of the given color across the full width, just above the bottom edge of
 * the area it draws behind, for use as a drawBehind block.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PurchaseSummaryDividerDraw(
    private val lineColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) = with(drawBehind) {
        val strokeWidthPx = 1.dp.toPx()
        // The offset is in sp and so follows the font scale, while the stroke is in dp: at density
        // 2 and font scale 1.5, the stroke is 2px and y is height minus 3px.
        val y = size.height - 1.sp.toPx()
        drawLine(
            color = lineColor,
            start = Offset(x = 0f, y = y),
            end = Offset(x = size.width, y = y),
            strokeWidth = strokeWidthPx,
        )
    }
}
