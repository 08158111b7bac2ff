/*
 * Supplies text field colors for light and dark themes, passed by position in the constructor's
 * seven-parameter order.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class BasicTextField(
    val textColor: Color,
    val hintColor: Color,
    val borderColor: Color,
    val focusedBorderColor: Color,
    val cursorColor: Color,
    val selectionColor: Color,
    val backgroundColor: Color,
) {
    /**
     * Border, focused border, cursor and selection share one value here, so focus does not change
     * the border color.
     */
    object Light : BasicTextField(
        Color(0xFF262626),
        Color(0xFF262626),
        Color(0xFFFFFFFF),
        Color(0xFFFFFFFF),
        Color(0xFFFFFFFF),
        Color(0xFFFFFFFF),
        Color(0xFF121212)
    )
    object Dark : BasicTextField(
        Color(0xFFF5F5F5),
        Color(0xFFF5F5F5),
        Color(0xFF262626),
        Color(0xFF262626),
        Color(0xFF262626),
        Color(0xFF262626),
        Color(0xFFFFFFFF)
    )
}
