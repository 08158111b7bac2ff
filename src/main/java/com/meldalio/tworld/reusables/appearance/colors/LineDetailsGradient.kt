/*
 * Holds an ordered two-color list for each of the Light and Dark variants; the sealed base only
 * stores the list it receives.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class LineDetailsGradient(
    val colors: List<Color>
) {

    object Light : LineDetailsGradient(
        colors = listOf(
            Color(0xFFF5F5F5),
            Color(0xFFE7E7E7)
        )
    )

    object Dark : LineDetailsGradient(
        colors = listOf(
            Color(0xFF3C3C3C),
            Color(0xFF191919)
        )
    )
}
