/*
 * Provides one Default set of four brush colour lists with three stops each. Only primaryBrushes
 * and tertiaryBrushes vary along their stops. The secondaryBrushes list repeats one opaque red
 * three times, which gives a flat fill, and quaternaryBrushes is three transparent stops, so it
 * draws nothing.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class HSIRouterBackground(
    val primaryBrushes: List<Color>,
    val secondaryBrushes: List<Color>,
    val tertiaryBrushes: List<Color>,
    val quaternaryBrushes: List<Color>
) {
    object Default : HSIRouterBackground(
        primaryBrushes = listOf(
            Color(0xFF34AC88L),
            Color(0xFF23A17DL),
            Color(0xFF3A9B7FL)
        ),
        secondaryBrushes = listOf(
            Color(0xFFEE3D22L),
            Color(0xFFEE3D22L),
            Color(0xFFEE3D22L)
        ),
        tertiaryBrushes = listOf(
            Color(0xFFF9AA46L),
            Color(0xFFF39C2DL),
            Color(0xFFED8F03L)
        ),
        quaternaryBrushes = listOf(
            Color(Color.Transparent.value),
            Color(Color.Transparent.value),
            Color(Color.Transparent.value)
        )
    )
}
