/*
 * Shows a vertical divider inside the preview theme for the given style.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun VerticalDividerPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        // The line uses fillMaxHeight, so its length follows the height the surrounding layout
        // allows.
        TMODivider(orientation = TMODividerOrientation.VERTICAL)
    }
}
