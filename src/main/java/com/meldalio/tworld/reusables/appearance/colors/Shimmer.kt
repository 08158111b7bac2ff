/*
 * Holds shimmer colors for each theme: a three-color brush list whose first and last entries are
 * equal, plus a base color and a highlight color. Light swaps the baseColor and highlightColor of
 * Dark.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Shimmer(
    val brush: List<Color>,
    val baseColor: Color,
    val highlightColor: Color
) {
    object Dark : Shimmer(
        brush = listOf(
            Color(0xFF5A5A5A),
            Color(0x50FFFFFF),
            Color(0xFF5A5A5A)
        ),
        baseColor = Color(0xFF1C1C1C) ,
        highlightColor = Color(0xFFF5F5F5) ,
    )
    object Light : Shimmer(
        brush = listOf(
            Color(0xFFD4D4D4),
            Color(0xFF9A9A9A),
            Color(0xFFD4D4D4)
        ),
        baseColor = Color(0xFFF5F5F5) ,
        highlightColor = Color(0xFF1C1C1C),
    )
}
