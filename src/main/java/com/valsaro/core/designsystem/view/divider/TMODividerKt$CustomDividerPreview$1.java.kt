/*
 * Shows a strong divider inside the preview theme for the given style.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun CustomDividerPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        // The modifier goes to the outer box, and STRONG still gets the thin border width.
        TMODivider(modifier = Modifier.fillMaxWidth(), style = TMODividerStyle.STRONG)
    }
}
