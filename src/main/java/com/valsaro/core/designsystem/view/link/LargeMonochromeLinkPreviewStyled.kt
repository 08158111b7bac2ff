/*
 * Reads the Context during composition and renders LargeMonochromeLinkPreviewContent inside
 * PreviewTheme using the held PreviewStyle.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Preview content for large monochrome links.
 */
internal class LargeMonochromeLinkPreviewStyled(private val style: PreviewStyle) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // The lambda's receiver is passed on as the ColumnScope argument, so PreviewTheme must
        // supply that receiver.
        PreviewTheme(
            style = style,
            content = { LargeMonochromeLinkPreviewContent(context)(this) }
        )
    }
}
