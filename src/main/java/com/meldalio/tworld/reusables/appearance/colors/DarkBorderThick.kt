package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Colours of thick borders and of the text and icons drawn against them. TWColours builds it from
 * its primary, text and divider sets, so it follows the theme without a set of its own.
 */
data class DarkBorderThick(
    val accentBorderThick: Color,
    val neutralBorder: Color,
    val lightBorder: Color,
    val defaultText: Color,
    val secondaryText: Color,
    val error: Color,
    val warning: Color,
) {
    val color: Color get() = accentBorderThick
    val primary: Color get() = accentBorderThick
    val focused: Color get() = accentBorderThick
    val focusBorder: Color get() = accentBorderThick
    val neutralBorderThick: Color get() = neutralBorder
    val unfocused: Color get() = neutralBorder
    val dividerBorder: Color get() = lightBorder
    val alertBorder: Color get() = error
    val text: Color get() = defaultText
    val textColor: Color get() = defaultText
    val primaryText: Color get() = defaultText
    val alternateText: Color get() = secondaryText
    val secondary: Color get() = secondaryText
    val iconColour: Color get() = defaultText
}
