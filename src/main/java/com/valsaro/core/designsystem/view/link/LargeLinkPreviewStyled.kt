/*
 * Entry point for one themed large-link preview: reads the Context during composition, then
 * renders LargeLinkPreviewContent inside PreviewTheme with the held PreviewStyle.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Preview content for large links.
 */
internal class LargeLinkPreviewStyled(private val style: PreviewStyle) {
    @Composable
    operator fun invoke() {
        // Read here because composition locals can only be read from composable code.
        val context = LocalContext.current
        PreviewTheme(
            style = style,
            content = { LargeLinkPreviewContent(context)(this) }
        )
    }
}
