/*
 * Holds thirteen screen-level colors for each theme variant and exposes them under many alias
 * names. Each Metro variant copies its non-Metro counterpart and changes only borderColor and
 * dividerColor, while Dark and Light differ in most other fields. Each variant also adds its own
 * whiteBackground, which can be read only through the concrete object type, not through a
 * ScreenBackground reference.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ScreenBackground(
    val backgroundColor: Color,
    val contentColor: Color,
    val surfaceColor: Color,
    val cardColor: Color,
    val borderColor: Color,
    val dividerColor: Color,
    val iconColor: Color,
    val textColor: Color,
    val hintColor: Color,
    val highlightColor: Color,
    val disabledColor: Color,
    val overlayColor: Color,
    val scrimColor: Color
) {
    /**
     * These aliases are computed on each read. primary, screen, color, main, base and
     * screenBackground return backgroundColor. secondary and card return cardColor. surface,
     * header and content return surfaceColor. banner returns highlightColor, onSurface returns
     * contentColor, and divider returns dividerColor. content maps to surfaceColor, not to
     * contentColor.
     */
    val primary: Color get() = backgroundColor
    val screen: Color get() = backgroundColor
    val secondary: Color get() = cardColor
    val surface: Color get() = surfaceColor
    val card: Color get() = cardColor
    val color: Color get() = backgroundColor
    val main: Color get() = backgroundColor
    val base: Color get() = backgroundColor
    val header: Color get() = surfaceColor
    val screenBackground: Color get() = backgroundColor
    val banner: Color get() = highlightColor
    val onSurface: Color get() = contentColor
    val content: Color get() = surfaceColor
    val divider: Color get() = dividerColor
    /**
     * hintColor has a leading alpha byte below FF, which makes it the only partly transparent
     * color in this variant.
     */
    object Dark : ScreenBackground(
        backgroundColor = Color(0xFF121212),
        contentColor = Color(0XFFF5F5F5),
        surfaceColor = Color(0XFF000000),
        cardColor = Color(0XFFFFFFFF), // White
        borderColor = Color(0XFFE20074),
        dividerColor = Color(0XFFE20074),
        iconColor = Color(0XFF000000),
        textColor = Color(0XFF121212),
        hintColor = Color(0XE51C1C1C),
        highlightColor = Color(0xFF121212),
        disabledColor = Color(0XFF2F2F2F),
        overlayColor = Color.White,
        scrimColor = Color(0xFF1C1C1C),
    ) {
        /**
         * Declared on the object, not on the base class, so it can be read only as
         * ScreenBackground.Dark.whiteBackground.
         */
        val whiteBackground = Color(0xFF1C1C1C)
    }
    
    /**
     * Every field here is opaque; overlayColor uses Color.Black where Dark uses Color.White.
     */
    object Light : ScreenBackground(
        backgroundColor = Color(0xFFF5F5F5),
        contentColor = Color(0XFFF5F5F5),
        surfaceColor =  Color(0XFFFFFFFF),
        cardColor = Color(0XFFFFFFFF), // White
        borderColor = Color(0XFFE20074),
        dividerColor = Color(0XFFE20074),
        iconColor = Color(0XFFF5F5F5),
        textColor = Color(0XFFFFFFFF),
        hintColor = Color(0XFFFFFFFF),
        highlightColor = Color(0xFF121212),
        disabledColor = Color(0xFF121212),
        overlayColor = Color.Black,
        scrimColor = Color(0XFFF5F5F5),
    ) {
        val whiteBackground = Color(0XFFE6E6E6)
    }
    
    /**
     * Same as Dark except for borderColor and dividerColor.
     */
    object MetroDark: ScreenBackground(
        backgroundColor = Color(0xFF121212),
        contentColor = Color(0XFFF5F5F5),
        surfaceColor = Color(0XFF000000),
        cardColor = Color(0XFFFFFFFF), // White
        borderColor = Color(0XFF9646C3),
        dividerColor = Color(0XFF9646C3),
        iconColor = Color(0XFF000000),
        textColor = Color(0XFF121212),
        hintColor = Color(0XE51C1C1C),
        highlightColor = Color(0xFF121212),
        disabledColor = Color(0XFF2F2F2F),
        overlayColor = Color.White,
        scrimColor = Color(0xFF1C1C1C),
    ) {
        val whiteBackground = Color(0xFF1C1C1C)
    }
    
    /**
     * Same as Light except for borderColor and dividerColor.
     */
    object MetroLight: ScreenBackground(
        backgroundColor = Color(0xFFF5F5F5),
        contentColor = Color(0XFFF5F5F5),
        surfaceColor =  Color(0XFFFFFFFF),
        cardColor = Color(0XFFFFFFFF), // White
        borderColor = Color(0XFF9646C3),
        dividerColor = Color(0XFF9646C3),
        iconColor = Color(0XFFF5F5F5),
        textColor = Color(0XFFFFFFFF),
        hintColor = Color(0XFFFFFFFF),
        highlightColor = Color(0xFF121212),
        disabledColor = Color(0xFF121212),
        overlayColor = Color.Black,
        scrimColor = Color(0XFFF5F5F5),
    ) {
        val whiteBackground = Color(0XFFE6E6E6)
    }
}
