package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Gradient ends of loading placeholders, for a light and a dark background.
 */
@Immutable
data class ShimmerColors(
    val lightStart: Color,
    val lightEnd: Color,
    val darkStart: Color,
    val darkEnd: Color,
)
