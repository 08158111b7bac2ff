/*
 * Holds bullet-list marker, text and divider colors. The marker color is the same in both themes.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Bullet(
    val markerColor: Color,
    val textColor: Color,
    val dividerColor: Color,
) {
    object Light : Bullet(Color(0xFF008110), Color(0xFFD20D00), Color(0xFF6A6A6A))
    object Dark : Bullet(Color(0xFF008110), Color(0xFFEE3D22), Color(0xFFCCCCCC))
}
