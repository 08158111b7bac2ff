/*
 * Wraps the shared linkPreview content in PreviewTheme, so that content renders with the given
 * preview style.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

private class TMOLinkKt_MonochromeLinkUrlPreview_1(
    private val style: PreviewStyle,
) {
    @Composable
    operator fun invoke() {
        PreviewTheme(
            style = style,
        ) { linkPreview() }
    }
}
