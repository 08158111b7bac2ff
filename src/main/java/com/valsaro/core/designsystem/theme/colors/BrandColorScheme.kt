package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A plain class, so equality is by reference, unlike BrandBorderScheme.
 */
@Immutable
class BrandColorScheme(
    val borderColors: BorderColors,
    val brandColors: BrandColors,
    val fillColors: FillColors,
    val textColors: TextColors,
    val overlayColor: Color,
)
