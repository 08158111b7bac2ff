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
    val title: Color get() = primary
    val caption: Color get() = secondary
    val actionIcon: Color get() = primary
    val secondaryDisabled: Color get() = disabled
    val tertiaryDisabled: Color get() = disabled
    val secondaryButtonPressed: Color get() = secondary
    val secondaryButtonDisabled: Color get() = disabled
    val input: Color get() = secondary
    val inputActive: Color get() = primary
    val inputDisabled: Color get() = disabled
    val focused: Color get() = primary
    val unfocused: Color get() = secondary
    val textEnabled: Color get() = primary
    val textDisabled: Color get() = disabled
    val supporting: Color get() = secondary
    val counter: Color get() = secondary
    val label: Color get() = secondary
    val labelHighlighted: Color get() = primary
    val menuItem: Color get() = primary
    val offer: Color get() = accent
    val discount: Color get() = accent
    val customText: Color get() = accent
}
