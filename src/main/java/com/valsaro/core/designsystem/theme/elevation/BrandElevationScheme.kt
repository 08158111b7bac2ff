package com.valsaro.core.designsystem.theme.elevation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Background colours and shadows of the three elevation levels (close, near, far) of a brand in
 * one mode, with the tonal and shadow colours of a focused or pressed elevated surface.
 */
@Immutable
data class BrandElevationScheme(
    val closeBackground: Color,
    val nearBackground: Color,
    val farBackground: Color,
    val closeShadow: Dp,
    val nearShadow: Dp,
    val farShadow: Dp,
    val tonalColor: Color,
    val backgroundColor: Color,
    val shadowColor: Color,
    val elevation: Dp,
    val blurRadius: Dp,
) {
    val surface: Color get() = closeBackground
    val snackbar: Color get() = farBackground
    val defaultElevation: Dp get() = elevation
    // A pressed card lifts from the close level to the near one.
    val darkSurface: Color get() = nearBackground
    val pressedElevation: Dp get() = nearShadow
}
