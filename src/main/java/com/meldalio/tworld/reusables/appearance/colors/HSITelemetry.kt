package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Holds seven telemetry colours per theme. Light and Dark match in every slot except senary, which
 * is 0xFFD20D00 in Light and 0xFFEE3D22 in Dark, and septenary is 0xFF262626 in both.
 */
sealed class HSITelemetry(
    val accent: Color,
    val secondary: Color,
    val tertiary: Color,
    val quaternary: Color,
    val quinary: Color,
    val senary: Color,
    val septenary: Color
) {
    object Light : HSITelemetry(
        accent = Color(0xFFE6FCE8),
        secondary = Color(0xFF008110),
        tertiary = Color(0xFFEAF1FF),
        quaternary = Color(0xFF4886FF),
        quinary = Color(0xFFFFEDEC),
        senary = Color(0xFFD20D00),
        septenary = Color(0xFF262626)
    )

    object Dark : HSITelemetry(
        accent = Color(0xFFE6FCE8),
        secondary = Color(0xFF008110),
        tertiary = Color(0xFFEAF1FF),
        quaternary = Color(0xFF4886FF),
        quinary = Color(0xFFFFEDEC),
        senary = Color(0xFFEE3D22),
        septenary = Color(0xFF262626)
    )
}
