package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Fills of surfaces. default is the page; primary to tertiary step away from it.
 */
@Immutable
data class FillColors(
    val default: Color,
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val inverse: Color,
    val disabled: Color,
) {
    val surface: Color get() = primary
    val dark: Color get() = inverse

    // Status hues, the same in every brand and mode.
    val positive: Color get() = Color(0xFF008A00)
    val caution: Color get() = Color(0xFFF5A623)
    val critical: Color get() = Color(0xFFD20D00)
}
