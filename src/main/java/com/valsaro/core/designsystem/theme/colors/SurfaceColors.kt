package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SurfaceColors(
    val background: Color,
    val primary: Color,
    val container: Color,
    val navigationIcon: Color,
)
