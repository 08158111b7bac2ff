/*
 * Gives one icon tint per theme, and the primary and color getters always return tint.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Icon(
    val tint: Color
) {
    val primary: Color get() = tint
    val color: Color get() = tint

    object Light : Icon(tint = Color(0xFFF5F5F5))

    object Dark : Icon(tint = Color(0xFF414141))
}
