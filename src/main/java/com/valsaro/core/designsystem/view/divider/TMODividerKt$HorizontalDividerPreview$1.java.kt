/*
 * Shows the divider with all defaults: DEFAULT style, horizontal orientation, thin border width
 * and a plain modifier.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun HorizontalDividerPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMODivider()
    }
}
