package com.valsaro.core.designsystem.theme.elevation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object MagentaThemeElevations {
    val lightTMOElevations = BrandElevationScheme(
        closeBackground = Color(0xFFFFFFFF),
        nearBackground = Color(0xFFFFFFFF),
        farBackground = Color(0xFFFFFFFF),
        closeShadow = 2.dp,
        nearShadow = 4.dp,
        farShadow = 8.dp,
        tonalColor = Color(0xFFF5F5F5),
        backgroundColor = Color(0xFFFFFFFF),
        shadowColor = Color(0x29000000),
        elevation = 4.dp,
        blurRadius = 8.dp,
    )

    val darkTMOElevations = BrandElevationScheme(
        closeBackground = Color(0xFF1C1C1C),
        nearBackground = Color(0xFF262626),
        farBackground = Color(0xFF333333),
        closeShadow = 0.dp,
        nearShadow = 0.dp,
        farShadow = 0.dp,
        tonalColor = Color(0xFF333333),
        backgroundColor = Color(0xFF121212),
        shadowColor = Color(0x66000000),
        elevation = 0.dp,
        blurRadius = 0.dp,
    )
}
