/*
 * Stores two ordered color lists per variant, startGradient and endGradient. Light and Dark pass
 * identical lists, so choosing a variant does not change the output. Editing one object leaves the
 * other unchanged.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class MeshTroubleshootGradient(
    val startGradient:List<Color>,
    val endGradient:List<Color>
) {

    object Light : MeshTroubleshootGradient(
        startGradient = listOf(
            Color(0xFFFF8008),
            Color(0xFFFFC837)
        ),
        endGradient = listOf(
            Color(0xFF93291E),
            Color(0xFFED213A),
        )
    )

    object Dark : MeshTroubleshootGradient(
        startGradient = listOf(
            Color(0xFFFF8008),
            Color(0xFFFFC837)
        ),
        endGradient = listOf(
            Color(0xFF93291E),
            Color(0xFFED213A),
        )
    )
}
