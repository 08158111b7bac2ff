/*
 * Holds fixed image tint palettes, one singleton object per appearance variant, each passing six
 * colors to the sealed base. The inverse, tint and warning getters store nothing: each returns one
 * of the constructor colors, so changing a palette's primary also changes its tint. Because the
 * class is sealed, a when over ImagesTint can cover all four objects exhaustively.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ImagesTint(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val background: Color,
    val disabled: Color,
    val accent: Color
) {
    val inverse: Color get() = background
    val tint: Color get() = primary
    val warning: Color get() = accent

    object Light : ImagesTint(
        primary = Color(0xFF000000),
        secondary = Color(0xFFEE3D22),
        tertiary = Color(0xFFE20074),
        background = Color(0xFFFFFFFF),
        disabled = Color(0xFF949494),
        accent = Color(0xFFF6288F)
    )

    /**
     * Dark swaps Light's primary and background values, and its other four colors match Light's.
     */
    object Dark : ImagesTint(
        primary = Color(0xFFFFFFFF),
        secondary = Color(0xFFEE3D22),
        tertiary = Color(0xFFE20074),
        background = Color(0xFF000000),
        disabled = Color(0xFF949494),
        accent = Color(0xFFF6288F)

    )

    object MetroLight : ImagesTint(
        primary = Color(0xFF000000),
        secondary = Color(0xFFEE3D22),
        tertiary = Color(0xFF9646C3),
        background = Color(0xFFFFFFFF),
        disabled = Color(0xFF949494),
        accent = Color(0xFFF6288F)
    )

    object MetroDark : ImagesTint(
        primary = Color(0xFFFFFFFF),
        secondary = Color(0xFFEE3D22),
        tertiary = Color(0xFF9646C3),
        background = Color(0xFF000000),
        disabled = Color(0xFF949494),
        accent = Color(0xFFF6288F)
    )
}
