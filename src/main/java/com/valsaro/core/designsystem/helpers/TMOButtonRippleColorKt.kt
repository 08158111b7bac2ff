/*
 * Darkens a color for ripples by scaling red, green and blue to 90 percent, so 0.5 becomes 0.45;
 * the result is fully opaque, since no alpha is passed.
 */
package com.valsaro.core.designsystem.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun darkenRippleColor(
    color: Color
): Color {
    val lightenPercentage = 0.1f
    val darkenShift = 1-lightenPercentage

    return Color(
        red = (color.red * darkenShift).coerceIn(0f, 255f),
        green = (color.green * darkenShift).coerceIn(0f, 255f),
        blue = (color.blue * darkenShift).coerceIn(0f, 255f),
    )
}
