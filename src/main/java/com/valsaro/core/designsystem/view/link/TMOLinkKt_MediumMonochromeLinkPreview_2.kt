/*
 * Renders three monochrome medium links inside PreviewTheme with the given style: a short enabled
 * label, a maximum-length enabled label, and the same long label disabled. Each click shows a
 * toast naming its link, using a context taken from composition.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOLinkKt_MediumMonochromeLinkPreview_2(
    private val style: PreviewStyle,
) {
    @Composable
    operator fun invoke() {
        // Captured once here so the onClick lambdas below can reach it, since LocalContext is only
        // readable during composition.
        val context = LocalContext.current
        PreviewTheme(
            style = style,
        ) {
            TMOLinkWithOnClick(
                text = "Learn More",
                onClick = { context.showClickedToast("Learn More") },
                colorScheme = TMOLinkColorScheme.MONOCHROME,
                size = TMOLinkSize.MEDIUM
            )
            TMOLinkWithOnClick(
                text = "This is the max char",
                onClick = { context.showClickedToast("Max char") },
                colorScheme = TMOLinkColorScheme.MONOCHROME,
                size = TMOLinkSize.MEDIUM
            )
            // Reuses the text of the link above, so the pair shows the enabled and disabled looks
            // of the same label.
            TMOLinkWithOnClick(
                text = "This is the max char",
                onClick = { context.showClickedToast("This should not show") },
                enabled = false,
                colorScheme = TMOLinkColorScheme.MONOCHROME,
                size = TMOLinkSize.MEDIUM
            )
        }
    }
}
