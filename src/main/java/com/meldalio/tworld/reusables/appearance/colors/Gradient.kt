/*
 * Supplies six lists of colour stops per theme for building gradients, and Light and Dark differ
 * only in thirdGradient.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * The lists are passed as given and their lengths vary: thirdGradient has three stops in Light but
 * two in Dark, so consumers must not assume a fixed count.
 */
sealed class Gradient(
    val firstGradient: List<Color>,
    val secondGradient: List<Color>,
    val thirdGradient: List<Color>,
    val fourthGradient: List<Color>,
    val fifthGradient: List<Color>,
    val sixthGradient: List<Color>
) {
    /**
     * Color(Color.Black.value) rewraps Black's packed value and so equals Color.Black. The
     * fifthGradient and sixthGradient lists each repeat one colour twice, so any gradient built
     * from them is flat.
     */
    object Light : Gradient(
        firstGradient = listOf(
            Color(Color.Black.value),
            Color(0xFFA7005A)
        ),
        secondGradient = listOf(
            Color(0xFF93291E),
            Color(0xFFED213A)
        ),
        thirdGradient = listOf(
            Color(0xFF1C1C1C),
            Color.White,
            Color.White
        ),
        fourthGradient = listOf(
            Color(0xFF24C6DC),
            Color(0xFF514A9D)
        ),
        fifthGradient = listOf(
            Color(0xFFE0E0E0),
            Color(0xFFE0E0E0)
        ),
        sixthGradient = listOf(
            Color(0xFFE0E0E0),
            Color(0xFFE0E0E0)
        )

    )

    /**
     * Here thirdGradient runs from 0xFF414141 to black in two stops, whereas Light's runs from
     * 0xFF1C1C1C to white, with white repeated.
     */
    object Dark : Gradient(
        firstGradient = listOf(
            Color(Color.Black.value),
            Color(0xFFA7005A)
        ),
        secondGradient = listOf(
            Color(0xFF93291E),
            Color(0xFFED213A)
        ),
        thirdGradient = listOf(
            Color(0xFF414141),
            Color.Black
        ),
        fourthGradient = listOf(
            Color(0xFF24C6DC),
            Color(0xFF514A9D)
        ),
        fifthGradient = listOf(
            Color(0xFFE0E0E0),
            Color(0xFFE0E0E0)
        ),
        sixthGradient = listOf(
            Color(0xFFE0E0E0),
            Color(0xFFE0E0E0)
        )

    )
}
