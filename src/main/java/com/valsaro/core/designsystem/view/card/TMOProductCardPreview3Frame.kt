/*
 * Wraps the single-color product card preview. It reads the current context and the theme's
 * default spacing, then draws that card inside PreviewTheme, padded on every side by that spacing.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

internal class TMOProductCardPreview3Frame(private val style: PreviewStyle, private val changed: Int) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val padding = TMOTheme.spacingScheme.defaultSpacing
        PreviewTheme(style = style, contentPadding = PaddingValues(padding)) {
            // with makes the content object the dispatch receiver, and PreviewTheme's content
            // lambda provides the ColumnScope that its invoke extends.
            with(TMOProductCardPreview3Content(context)) { invoke() }
        }
    }
}
