/*
 * Defines the navigation color palette as a sealed class with four singleton variants: Dark,
 * Light, MetroDark and MetroLight. Each variant passes fourteen colors to the shared constructor.
 * primaryColor and textColor are read from the matching Primary and Text variants, so a change to
 * those objects shows up here. Each Metro variant repeats the literals of its non-Metro
 * counterpart and differs only in those two borrowed colors.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Every variant must pass all fourteen colors, so adding a parameter means updating each of the
 * four objects below.
 */
sealed class Navigation(
    val backgroundColor: Color,
    val surfaceColor: Color,
    val primaryColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val borderColor: Color,
    val dividerColor: Color,
    val scrimColor: Color,
    val shadowColor: Color,
    val selectedColor: Color,
    val inactiveColor: Color,
    val hintColor: Color,
    val errorColor: Color,
    val overlayColor: Color
) {
    /**
     * Computed on every read from primaryColor, so it follows whichever Primary variant the object
     * borrowed and stores no value of its own.
     */
    val accentBorderThick: Color get() = primaryColor
    object Dark : Navigation(
        backgroundColor = Color(0xFF141414),
        surfaceColor = Color(0XFF1C1C1C),
        primaryColor = Primary.Dark.baseColor,
        textColor = Text.Dark.secondary,
        iconColor = Color(0xBF1D976C),
        borderColor = Color(0xCCFF8008),
        dividerColor = Color(0XFFF44125),
        scrimColor = Color(0XFF27101C),
        shadowColor = Color(0XFF121212).copy(alpha = 0.9f),
        selectedColor = Color(0XFF121212),
        inactiveColor = Color(0XD9000000),
        hintColor = Color(0XE6262626),
        errorColor = Color(0XFF3C3C3C),
        overlayColor = Color(0XE61C1C1C)
    )
    
    /**
     * scrimColor and shadowColor start from an opaque value, and copy(alpha = 0.9f) keeps its
     * channels while lowering the alpha, so both end up slightly see-through.
     */
    object Light : Navigation(
        backgroundColor = Color(0xFFFFFFFF), // Back Ground white
        surfaceColor = Color(0xFFFFFFFF), // White
        primaryColor = Primary.Light.baseColor,
        textColor = Text.Light.secondary,
        iconColor = Color(0xBF1D976C),
        borderColor = Color(0xCCFF8008),
        dividerColor = Color(0XFFF44125),
        scrimColor = Color(0XFFFFFFFF).copy(alpha = 0.9f),
        shadowColor = Color(0XFFFFFFFF).copy(alpha = 0.9f),
        selectedColor = Color(0XFFFFFFFF), //White
        inactiveColor = Color(0XE6FFFFFF),
        hintColor = Color(0XE6FFFFFF),
        errorColor = Color(0XFFF5F5F5),
        overlayColor = Color(0XE6FFFFFF)
    )
    
    /**
     * Uses the same literals as Dark; only primaryColor and textColor differ, and both are taken
     * from the MetroDark variants of Primary and Text.
     */
    object MetroDark: Navigation(
        backgroundColor = Color(0xFF141414),
        surfaceColor = Color(0XFF1C1C1C),
        primaryColor = Primary.MetroDark.baseColor,
        textColor = Text.MetroDark.secondary,
        iconColor = Color(0xBF1D976C),
        borderColor = Color(0xCCFF8008),
        dividerColor = Color(0XFFF44125),
        scrimColor = Color(0XFF27101C),
        shadowColor = Color(0XFF121212).copy(alpha = 0.9f),
        selectedColor = Color(0XFF121212),
        inactiveColor = Color(0XD9000000),
        hintColor = Color(0XE6262626),
        errorColor = Color(0XFF3C3C3C),
        overlayColor = Color(0XE61C1C1C)
    )
    
    /**
     * Uses the same literals as Light; only primaryColor and textColor differ, and both come from
     * the MetroLight variants.
     */
    object MetroLight: Navigation(
        backgroundColor = Color(0xFFFFFFFF), // Back Ground white
        surfaceColor = Color(0xFFFFFFFF), // White
        primaryColor = Primary.MetroLight.baseColor,
        textColor = Text.MetroLight.secondary,
        iconColor = Color(0xBF1D976C),
        borderColor = Color(0xCCFF8008),
        dividerColor = Color(0XFFF44125),
        scrimColor = Color(0XFFFFFFFF).copy(alpha = 0.9f),
        shadowColor = Color(0XFFFFFFFF).copy(alpha = 0.9f),
        selectedColor = Color(0XFFFFFFFF), //White
        inactiveColor = Color(0XE6FFFFFF),
        hintColor = Color(0XE6FFFFFF),
        errorColor = Color(0XFFF5F5F5),
        overlayColor = Color(0XE6FFFFFF)
    )
}
