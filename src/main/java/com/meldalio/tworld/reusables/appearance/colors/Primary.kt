/*
 * Holds the brand base color for each theme variant, plus an accent color and an on-primary color;
 * Navigation reads baseColor from here.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Primary(
    val baseColor: Color,
    val accentColor: Color,
    val onPrimaryColor: Color
) {
    /**
     * These getters are aliases: main, base, selected, color and accentBorderThick all return
     * baseColor, and surface returns onPrimaryColor, so none of them can drift from the
     * constructor values.
     */
    val main: Color get() = baseColor
    val base: Color get() = baseColor
    val selected: Color get() = baseColor
    val surface: Color get() = onPrimaryColor
    val color: Color get() = baseColor
    val accentBorderThick: Color get() = baseColor

    object Dark : Primary(
        baseColor = Color(0xFFE20074),
        accentColor = Color.White,
        onPrimaryColor = Color(0XFFCCCCCC),
    )
    
    object Light : Primary(
        baseColor = Color(0xFFE20074),
        accentColor = Color.White,
        onPrimaryColor = Color(0XFFF8F8F8),
    )
    
    object MetroDark: Primary(
        baseColor = Color(0xFF9646C3),
        accentColor = Color.White,
        onPrimaryColor = Color(0XFFCCCCCC),
    )
    
    object MetroLight: Primary(
        baseColor = Color(0xFF9646C3),
        accentColor = Color.White,
        onPrimaryColor = Color(0XFFF8F8F8),
    )

}
