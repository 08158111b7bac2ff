/*
 * Draws one fill color as a square inside a preview row.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun InternalColorPreviews41(color: Color) {
    DemoColoredSquare(fillColor = color)
}
