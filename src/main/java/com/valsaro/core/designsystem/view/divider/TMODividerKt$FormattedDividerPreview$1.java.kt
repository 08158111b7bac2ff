/*
 * Shows the branded divider inside the preview theme for the given style.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun FormattedDividerPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        // BRANDED is the only style drawn with the theme's thick border width.
        TMODivider(style = TMODividerStyle.BRANDED)
    }
}
