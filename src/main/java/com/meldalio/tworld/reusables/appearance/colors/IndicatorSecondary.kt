/*
 * Gives one indicator color per variant, and both objects use the same color with alpha replaced
 * by 0.3.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class IndicatorSecondary(
    val color: Color,
) {
    object Light : IndicatorSecondary(
        color = Color(0xFFFFFFFF).copy(alpha = 0.3f),
    )

    object Dark : IndicatorSecondary(
        color = Color(0xFFFFFFFF).copy(alpha = 0.3f),
    )
}
