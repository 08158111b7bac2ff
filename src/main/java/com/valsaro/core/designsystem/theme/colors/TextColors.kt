package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class TextColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val disabled: Color,
    val inverse: Color,
    val link: Color,
    val error: Color,
    val accent: Color,
) {
    val secondaryButton: Color get() = primary
    val secondaryDisabled: Color get() = disabled
    val tertiaryDisabled: Color get() = disabled
    val secondaryButtonPressed: Color get() = secondary
    val secondaryButtonDisabled: Color get() = disabled
}
