/*
 * Holds the end colour of the tab selection gradient; Light and Dark use the same literal, so
 * switching theme leaves it unchanged.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

abstract class TabSelectionGradient(
    val gradientEndColor: Color
) {
    object Light : TabSelectionGradient(gradientEndColor = Color(0x80E20074))
    object Dark : TabSelectionGradient(gradientEndColor = Color(0x80E20074))
}
