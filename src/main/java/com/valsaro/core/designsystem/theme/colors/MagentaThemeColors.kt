package com.valsaro.core.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

object MagentaThemeColors {
    val lightColors = BrandColorScheme(
        borderColors = BorderColors(
            primary = Color(0xFFCCCCCC),
            secondary = Color(0xFF949494),
            active = Color(0xFF121212),
            disabled = Color(0xFFF5F5F5),
            error = Color(0xFFD20D00),
        ),
        brandColors = BrandColors(
            primary = Color(0xFFE20074),
            accent = Color(0xFFE20074),
            gray = Color(0xFF6A6A6A),
            hardlightTranslucent = Color(0x1FE20074),
        ),
        fillColors = FillColors(
            default = Color(0xFFFFFFFF),
            primary = Color(0xFFFFFFFF),
            secondary = Color(0xFFF5F5F5),
            tertiary = Color(0xFFE6E6E6),
            inverse = Color(0xFF121212),
            disabled = Color(0xFFCCCCCC),
        ),
        textColors = TextColors(
            primary = Color(0xFF121212),
            secondary = Color(0xFF6A6A6A),
            tertiary = Color(0xFF949494),
            disabled = Color(0xFFCCCCCC),
            inverse = Color(0xFFFFFFFF),
            link = Color(0xFFE20074),
            error = Color(0xFFD20D00),
            accent = Color(0xFFE20074),
        ),
        overlayColor = Color(0x99000000),
    )

    val darkColors = BrandColorScheme(
        borderColors = BorderColors(
            primary = Color(0xFF414141),
            secondary = Color(0xFF6A6A6A),
            active = Color(0xFFF5F5F5),
            disabled = Color(0xFF1C1C1C),
            error = Color(0xFFF44125),
        ),
        brandColors = BrandColors(
            primary = Color(0xFFE20074),
            accent = Color(0xFFFF49A6),
            gray = Color(0xFF949494),
            hardlightTranslucent = Color(0x33FF49A6),
        ),
        fillColors = FillColors(
            default = Color(0xFF000000),
            primary = Color(0xFF121212),
            secondary = Color(0xFF1C1C1C),
            tertiary = Color(0xFF333333),
            inverse = Color(0xFFF5F5F5),
            disabled = Color(0xFF414141),
        ),
        textColors = TextColors(
            primary = Color(0xFFF5F5F5),
            secondary = Color(0xFFCCCCCC),
            tertiary = Color(0xFF949494),
            disabled = Color(0xFF6A6A6A),
            inverse = Color(0xFF121212),
            link = Color(0xFFFF49A6),
            error = Color(0xFFF44125),
            accent = Color(0xFFFF49A6),
        ),
        overlayColor = Color(0xCC000000),
    )
}
