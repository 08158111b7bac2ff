package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class IconColors(
    val primary: Color,
    val tint: Color,
    val disabled: Color,
) {
    val swatchBorder: Color get() = tint
    val rating: Color get() = primary
}
