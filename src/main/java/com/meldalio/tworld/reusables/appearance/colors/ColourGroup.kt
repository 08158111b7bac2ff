package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * A set of colours read by role (primary, secondary, background, error ...). TWColours builds its
 * groups (surface, accent, foreground, icons, brand, palette ...) from its own colour sets, so
 * each group follows the theme.
 */
data class ColourGroup(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val background: Color,
    val border: Color,
    val disabled: Color,
    val error: Color,
    val accent: Color,
) {
    val color: Color get() = primary
    val text: Color get() = primary
    val main: Color get() = primary
    val default: Color get() = primary
    val tint: Color get() = primary
    val defaultTint: Color get() = primary
    val emphasis: Color get() = accent
    val magenta: Color get() = accent
    val link: Color get() = accent
    val highlight: Color get() = accent
    val accentBorderThick: Color get() = accent
    val darkBorderThick: Color get() = border
    val alternateTint: Color get() = secondary
    val inverse: Color get() = background
    val surface: Color get() = background
    val screen: Color get() = background
    val screenBackground: Color get() = background
    val section: Color get() = secondary
    val sectionBackground: Color get() = secondary
    val card: Color get() = secondary
    val sheet: Color get() = secondary
    val topBar: Color get() = background
    val icon: Color get() = primary
    val iconTint: Color get() = primary
    val content: Color get() = primary
    val cursor: Color get() = primary
    val appBarTint: Color get() = primary
    val divider: Color get() = border
    val unchecked: Color get() = disabled
    val warning: Color get() = Color(0xFFFFA700)
}
