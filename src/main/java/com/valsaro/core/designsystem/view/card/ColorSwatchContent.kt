/*
 * Renders a color swatch by handing the given painter straight to TMOColorSwatch.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
internal fun ColorSwatchContent(
    painter: Painter,
) {
    TMOColorSwatch(painter = painter)
}
