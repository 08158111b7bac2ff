/*
 * Holds a warning bar's background and text colors for Light and Dark only; text is 0xFFAD590B in
 * both, so only background changes with the theme.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class WarningNoticeBar(
    val background: Color,
    val text: Color
) {
    object Light : WarningNoticeBar(
        background = Color(0xFFFFF3DE),
        text = Color(0xFFAD590B),
    )

    object Dark : WarningNoticeBar(
        background = Color(0xFF321800),
        text = Color(0xFFAD590B),
    )

}
