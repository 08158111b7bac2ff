/*
 * Previews a button group inside PreviewTheme for the given style, with HUG span and vertical
 * arrangement. Each of the three slots holds a secondary button that calls showClickedToast with
 * its own label, and the middle one is disabled.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun TMOTButtonGroupPreviewScenario2(
    style: PreviewStyle,
) {
    // LocalContext must be read in composable scope, so it is captured here for the non-composable
    // click lambdas.
    val context = LocalContext.current
    PreviewTheme(style = style) {

        // Every slot, including primaryButton, is filled with a secondary button.
        TMOButtonGroup(
            span = TMOButtonGroupSpan.HUG,
            verticalArrangement = TMOButtonGroupArrangement.VERTICAL,
            primaryButton = {
                TMOSecondaryButton(text = "First Button",
                    onClick = { context.showClickedToast("First Button") })
            },
            secondaryButton = {
                // Shown disabled in this preview
                TMOSecondaryButton(text = "Second Button",
                    onClick = { context.showClickedToast("Second Button") },
                    enabled = false)
            },
            tertiaryButton = {
                TMOSecondaryButton(text = "Third Button",
                    onClick = { context.showClickedToast("Third Button") })
            }
        )
    }
}
