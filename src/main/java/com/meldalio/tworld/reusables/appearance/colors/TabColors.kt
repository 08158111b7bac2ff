/*
 * Holds a single tab colour for each theme in two singleton objects, Light and Dark.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

abstract class TabColors(
    val color: Color
) {
    object Light : TabColors(color = Color(0xFF262626))
    object Dark : TabColors(color = Color(0xFFF8F8F8))
}
