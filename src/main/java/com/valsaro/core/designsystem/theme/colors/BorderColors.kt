package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class BorderColors(
    val primary: Color,
    val secondary: Color,
    val active: Color,
    val disabled: Color,
    val error: Color,
) {
    val primaryDisabled: Color get() = disabled
    val primaryMonochrome: Color get() = active
    val primaryMonochromePressed: Color get() = secondary
    val focused: Color get() = active
    val unfocused: Color get() = primary
    val secondaryButton: Color get() = active
    val strong: Color get() = active
}
