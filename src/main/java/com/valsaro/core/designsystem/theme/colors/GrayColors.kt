package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Neutral grays of the palette, from the lightest (gray10) to the darkest (gray90), the same in both modes.
 */
@Immutable
data class GrayColors(
    val gray10: Color = Color(0xFFF5F5F5),
    val gray30: Color = Color(0xFFCCCCCC),
    val gray40: Color = Color(0xFFB3B3B3),
    val gray70: Color = Color(0xFF414141),
    val gray80: Color = Color(0xFF333333),
    val gray90: Color = Color(0xFF1C1C1C),
)
