package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class BrandColors(
    val primary: Color,
    val accent: Color,
    val gray: Color,
    val hardlightTranslucent: Color,
)
