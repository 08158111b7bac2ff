package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Fixed palette colours, the same in both modes: screens pick the light or dark entry themselves.
 */
@Immutable
data class PaletteColors(
    val lightPrimary: Color,
    val darkPrimary: Color,
    val white: Color = Color(0xFFFFFFFF),
    val black: Color = Color(0xFF000000),
    val surface: Color = Color(0xFFF5F5F5),
    val lightSecondary: Color = Color(0xFF6A6A6A),
    val lightBackground: Color = Color(0xFFFFFFFF),
    val lightStrong: Color = Color(0xFF262626),
    val lightMedium: Color = Color(0xFF6A6A6A),
    val lightSoft: Color = Color(0xFFCCCCCC),
    val darkBackground: Color = Color(0xFF000000),
    val darkStrong: Color = Color(0xFFF5F5F5),
    val darkMedium: Color = Color(0xFFB3B3B3),
    val darkSoft: Color = Color(0xFF414141),
    val lightShimmerStart: Color = Color(0xFFF5F5F5),
    val lightShimmerEnd: Color = Color(0xFFE6E6E6),
    val darkShimmerStart: Color = Color(0xFF333333),
    val darkShimmerEnd: Color = Color(0xFF1C1C1C),
    val indicatorSelected: Color = lightPrimary,
    val indicatorUnselected: Color = Color(0xFFCCCCCC),
) {
    val shimmerLightStart: Color get() = lightShimmerStart
    val shimmerLightEnd: Color get() = lightShimmerEnd
    val shimmerDarkStart: Color get() = darkShimmerStart
    val shimmerDarkEnd: Color get() = darkShimmerEnd
    val light: Color get() = white
    val dark: Color get() = black
    val accent: Color get() = lightPrimary
    val iconTint: Color get() = lightMedium
    val background: Color get() = surface
}
