/*
 * Holds information bar colors for two themes.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class QuararaInformationBar(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
) {
    object Light : QuararaInformationBar(Color(0xFFF5F5F5), Color(0xFF121212), Color(0xFF121212))

    /**
     * Swaps Light's values: Light's background becomes the text and icon color, and Light's text
     * color becomes the background.
     */
    object Dark : QuararaInformationBar(Color(0xFF121212), Color(0xFFF5F5F5), Color(0xFFF5F5F5))
}
