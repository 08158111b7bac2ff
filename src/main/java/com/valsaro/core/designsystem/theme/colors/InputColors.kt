package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of input fields: container, cursor, icons by state and placeholder text.
 */
@Immutable
data class InputColors(
    val container: Color,
    val containerDisabled: Color,
    val cursor: Color,
    val icon: Color,
    val iconActive: Color,
    val iconFocused: Color,
    val iconError: Color,
    val iconDisabled: Color,
    val placeholderEnabled: Color,
    val placeholderDisabled: Color,
) {
    val iconEmpty: Color get() = icon
    val iconFilled: Color get() = iconActive
}
