/*
 * Defines banner colors for four themes. Each Metro variant copies its plain counterpart except
 * for the last value, shadowColor.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Banner(
    val backgroundColor: Color,
    val titleColor: Color,
    val iconColor: Color,
    val borderColor: Color,
    val linkColor: Color,
    val shadowColor: Color,
) {
    /**
     * Alias that stays in step with backgroundColor, since it only reads that field.
     */
    val color: Color get() = backgroundColor
    /**
     * The background's alpha byte 0x1A makes it mostly transparent, so the surface below shows
     * through.
     */
    object Light : Banner(
        Color(0x1A4886FF),
        Color(0xFF262626),
        Color(0xFFFFEDEC),
        Color(0xFFD20D00),
        Color(0xFF121212),
        Color(0xFFE20074)
    )
    object Dark : Banner(
        Color(0xFF001338),
        Color(0xFFF5F5F5),
        Color(0xFF3D0400),
        Color(0xFFEE3D22),
        Color(0xFF121212),
        Color(0xFFE20074),
    )

    object MetroLight : Banner(
        Color(0x1A4886FF),
        Color(0xFF262626),
        Color(0xFFFFEDEC),
        Color(0xFFD20D00),
        Color(0xFF121212),
        Color(0xFF9646C3)
    )

    object MetroDark : Banner(
        Color(0xFF001338),
        Color(0xFFF5F5F5),
        Color(0xFF3D0400),
        Color(0xFFEE3D22),
        Color(0xFF121212),
        Color(0xFF9646C3)
    )
}
