package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of tappable text and controls (links, tertiary buttons) in the branded and monochrome
 * schemes, at rest, pressed and disabled.
 */
@Immutable
data class InteractiveColors(
    val brand: Color,
    val brandPressed: Color,
    val monochrome: Color,
    val monochromePressed: Color,
    val disabled: Color,
) {
    val branded: Color get() = brand
    val brandedPressed: Color get() = brandPressed
    val primary: Color get() = brand
    val link: Color get() = brand
}
