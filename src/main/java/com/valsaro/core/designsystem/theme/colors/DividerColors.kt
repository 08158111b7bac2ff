package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DividerColors(
    val default: Color,
    val strong: Color,
    val branded: Color,
) {
    val line: Color get() = default
}
