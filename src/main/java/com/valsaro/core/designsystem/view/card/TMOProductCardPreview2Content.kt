/*
 * Frames a product card preview: during composition it reads the current context and the theme's
 * default spacing, then draws the preview body inside PreviewTheme with that spacing as padding on
 * every side.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

internal class TMOProductCardPreview2Content(private val style: PreviewStyle, private val changed: Int) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val padding = TMOTheme.spacingScheme.defaultSpacing
        PreviewTheme(style = style, contentPadding = PaddingValues(padding)) {
            // The body needs the context captured above so that its click callbacks can show
            // toasts.
            with(TMOProductCardPreview2Body(context)) { invoke() }
        }
    }
}
