/*
 * Defines tab bar colour sets as an abstract base with two fixed singleton themes, Light and Dark.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

abstract class TabBar(
    val backgroundColor: Color,
    val activeColor: Color,
    val indicatorColor: Color,
    val inactiveColor: Color,
    val contentColor: Color
) {
    /**
     * A getter alias, so it always returns activeColor.
     */
    val accent: Color get() = activeColor
    /**
     * Light and Dark swap two values: Light's activeColor is Dark's indicatorColor, and Light's
     * indicatorColor is Dark's activeColor.
     */
    object Light : TabBar(
        backgroundColor = Color(0xFFE6E6E6),
        activeColor = Color(0xFF262626),
        indicatorColor = Color(0xFFF5F5F5),
        inactiveColor = Color(0xFF6A6A6A),
        contentColor = Color(0xFFFFFFFF)
    )

    object Dark : TabBar(
        backgroundColor = Color(0xFF414141),
        activeColor = Color(0xFFF5F5F5),
        indicatorColor = Color(0xFF262626),
        inactiveColor = Color(0xFFCCCCCC),
        contentColor = Color(0xFF1C1C1C)
    )
}
