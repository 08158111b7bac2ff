package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the primary button in its branded and monochrome schemes, at rest, pressed and
 * disabled.
 */
@Immutable
data class ButtonColors(
    val primaryBackground: Color,
    val primaryBackgroundPressed: Color,
    val primaryBackgroundDisabled: Color,
    val primaryContent: Color,
    val primaryContentDisabled: Color,
    val primaryMonochromeBackground: Color,
    val primaryMonochromeBackgroundPressed: Color,
    val primaryMonochromeContent: Color,
    val primaryMonochromeContentPressed: Color,
    val transparentContent: Color,
)
