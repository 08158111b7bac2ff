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
}
