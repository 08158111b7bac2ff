/*
 * Gives marker colors for Light and Dark. The two objects differ only in highlight, and every
 * other value is identical. In these 32-bit values the top byte is alpha, so shadow, highlight and
 * radiusFill are translucent while the rest are opaque.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Marker(
    val shadow: Color,
    val border: Color,
    val fill: Color,
    val stroke: Color,
    val label: Color,
    val text: Color,
    val highlight: Color,
    val radiusFill: Color
) {
    object Dark : Marker(
        shadow = Color(0x14E20074),
        border = Color(0xFFE6E6E6),
        fill = Color(0xFFFFFFFF),
        stroke = Color(0xFFFFFFFF),
        label = Color(0xFFE20074),
        text = Color(0xFF262626),
        highlight = Color(0x26F5F5F5),
        radiusFill = Color(0x26E20074)
    )


    object Light : Marker(
        shadow = Color(0x14E20074),
        border = Color(0xFFE6E6E6),
        fill = Color(0xFFFFFFFF),
        stroke = Color(0xFFFFFFFF),
        label = Color(0xFFE20074),
        text = Color(0xFF262626),
        highlight = Color(0x26121212),
        radiusFill = Color(0x26E20074)
    )

}
