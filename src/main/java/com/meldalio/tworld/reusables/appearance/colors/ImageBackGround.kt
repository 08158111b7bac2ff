/*
 * Holds image background colours per theme. The color getter reads background, which is 0xFFE6E6E6
 * in both themes, so only foreground changes between Light and Dark.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ImageBackGround(
    val foreground: Color,
    val background: Color
) {
    val color: Color get() = background
    object Light : ImageBackGround(
        foreground = Color(0xFFE6E6E6),
        background = Color(0xFFE6E6E6)
    )

    object Dark : ImageBackGround(
        foreground = Color(0xFF414141),
        background = Color(0xFFE6E6E6)
    )
}
