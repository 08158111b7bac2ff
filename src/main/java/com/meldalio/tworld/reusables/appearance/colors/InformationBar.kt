/*
 * Pairs a background color with a content color for an information bar, and Light and Dark each
 * set both values on their own.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class InformationBar(
    val backgroundColor: Color,
    val contentColor: Color
) {
    object Light : InformationBar(
        backgroundColor = Color(0xFFFFEDEC),
        contentColor = Color(0xFFAD590B)
    )

    object Dark : InformationBar(
        backgroundColor = Color(0xFF3D0400),
        contentColor = Color(0xFFF8F8F8)
    )
}
