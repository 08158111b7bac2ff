/*
 * Wraps the first sample card in PreviewTheme for the given style, using the theme's medium
 * spacing as uniform content padding.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun TMOProductCardPreview1(style: PreviewStyle) {
    // Read during composition because the click lambda built from it runs later, outside
    // composition.
    val context = LocalContext.current
    val padding = TMOTheme.spacingScheme.medium
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(padding),
    ) {
        Preview1Content(context)
    }
}
