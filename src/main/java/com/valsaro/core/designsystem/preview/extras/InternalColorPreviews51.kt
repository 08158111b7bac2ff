/*
 * Draws one color as a square, like the other per-row square composables.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun InternalColorPreviews51(color: Color) {
    DemoColoredSquare(fillColor = color)
}
