/*
 * Gives one button background color per theme.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ButtonBackground(
    val backgroundColor: Color
) {
    object Light : ButtonBackground(Color(0xFFFFFFFF))
    /**
     * Alpha byte 0xE5 leaves it slightly translucent.
     */
    object Dark : ButtonBackground(Color(0xE51C1C1C))
}
