/*
 * Draw callback, usable as a drawBehind block, that paints a one-dp line along the bottom edge of
 * the drawn area in a color passed in as a packed Long.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class AccessoriesAttributesBottomStroke(private val bottomStrokeColor: Long) :
    Function1<DrawScope, Unit> {
    override fun invoke(
        drawBehind: DrawScope,
    ) {
        // Converts 1 dp to pixels with the scope's density; at a density of 3 the stroke is 3 px.
        val strokeWidth = with(drawBehind) { 1.dp.toPx() }
        // Both ends sit strokeWidth above the bottom, so a 100 px tall area draws at y = 97 with
        // width 3; the Long is reinterpreted as a ULong to build the Compose Color.
        drawBehind.drawLine(
            color = Color(bottomStrokeColor.toULong()),
            start = Offset(0f, drawBehind.size.height - strokeWidth),
            end = Offset(drawBehind.size.width, drawBehind.size.height - strokeWidth),
            strokeWidth = strokeWidth,
        )
    }
}
