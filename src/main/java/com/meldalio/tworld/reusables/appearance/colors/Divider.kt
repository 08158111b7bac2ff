/*
 * Holds light and dark divider colours. The primary and surface getters read color on each access,
 * so they always match it, and secondaryColor is the same in both themes.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Divider(
    val color: Color,
    val secondaryColor: Color,
    val backgroundColor: Color
) {
    val primary: Color get() = color
    val surface: Color get() = color
    object Light : Divider(
        color = Color(0xFFE6E6E6),
        secondaryColor = Color(0xFF6A6A6A),
        backgroundColor = Color(0xFFF5F5F5),
    )
    object Dark : Divider(
        color = Color(0xFF414141),
        secondaryColor = Color(0xFF6A6A6A),
        backgroundColor = Color(0xFF000000)
    )
}
