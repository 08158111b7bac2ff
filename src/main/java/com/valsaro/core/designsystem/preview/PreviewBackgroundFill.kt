/*
 * Background fills for previews, each read from the theme's color scheme when invoked.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The color is a composable lambda, so it can only be invoked during composition.
 */
enum class PreviewBackgroundFill(val color: @Composable () -> Color) {
    Primary({ TMOTheme.getColorScheme().background.primary }),
    Secondary({ TMOTheme.getColorScheme().background.secondary }),
    Brand({ TMOTheme.getColorScheme().brandColors.primary }),
}
