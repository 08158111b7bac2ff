/*
 * Previews the chevron variant of the tertiary button in the given style, where a tap shows a
 * toast naming the label.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
internal fun TertiaryButtonPreviewScenario5(style: PreviewStyle) {
    // Read during composition because the click lambda runs later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOTertiaryButtonWithChevron(text = "Let's Go", onClick = { context.showClickedToast("Let's Go") }, contentDescription = "Open Link")
    }
}
