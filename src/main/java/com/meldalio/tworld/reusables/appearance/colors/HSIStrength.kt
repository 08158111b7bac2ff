package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Colours of the signal strength levels of the home internet gateway.
 */
sealed class HSIStrength(
    val strong: Color,
    val medium: Color,
    val weak: Color,
    val none: Color
) {
    object Light : HSIStrength(
        strong = Color(0xFF008110),
        medium = Color(0xFFAD590B),
        weak = Color(0xFFD20D00),
        none = Color(0xFF949494),
    )
    object Dark : HSIStrength(
        strong = Color(0xFF2DBF3B),
        medium = Color(0xFFF8A50C),
        weak = Color(0xFFF44125),
        none = Color(0xFF6A6A6A),
    )
}
