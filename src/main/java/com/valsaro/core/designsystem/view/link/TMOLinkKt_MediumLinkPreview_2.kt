/*
 * Shows three medium links inside PreviewTheme with the given style. Two are enabled and toast
 * their own label on click. The third is disabled and uses the same maximum-length text.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOLinkKt_MediumLinkPreview_2(
    private val style: PreviewStyle,
) {
    @Composable
    operator fun invoke() {
        // Read during composition because a CompositionLocal cannot be read inside the click
        // lambdas that use it later.
        val context = LocalContext.current
        PreviewTheme(
            style = style,
        ) {
            TMOLinkWithOnClick(text = "Learn More", onClick = { context.showClickedToast("Learn More") }, size = TMOLinkSize.MEDIUM)
            TMOLinkWithOnClick(text = "This is the max char", onClick = { context.showClickedToast("Max char") }, size = TMOLinkSize.MEDIUM)
            TMOLinkWithOnClick(text = "This is the max char", onClick = { context.showClickedToast("This should not show") }, enabled = false, size = TMOLinkSize.MEDIUM)
        }
    }
}
