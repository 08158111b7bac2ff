/*
 * Holds the colours of an error notice bar, and Light and Dark carry identical values. The
 * background and content getters simply return backgroundColor and contentColor.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ErrorNoticeBar(
    val contentColor: Color,
    val backgroundColor: Color
) {
    val background: Color get() = backgroundColor
    val content: Color get() = contentColor
    object Light : ErrorNoticeBar(
        contentColor = Color(0xFFFFEDEC),
        backgroundColor = Color(0xFFD20D00)
    )
    object Dark : ErrorNoticeBar(
        contentColor = Color(0xFFFFEDEC),
        backgroundColor = Color(0xFFD20D00)
    )
}
