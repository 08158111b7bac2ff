/*
 * Previews a vertical button group set to FILL and SMALL, with a monochrome primary button above a
 * secondary button, each showing a toast with its label when tapped. It leaves out thirdButton, so
 * the group's own default for that slot applies.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

@Preview
@Composable
internal fun TMOTButtonGroupPreviewScenario4(
    style: PreviewStyle
) {
    // Captured here so the non-composable click lambdas can still reach a Context for the toast.
    val context = LocalContext.current

    // The style argument and the uniform theme padding go to PreviewTheme.
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(TMOTheme.spacingScheme.padding),
        content = {
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { context.showClickedToast("First Button") },
                        colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Second Button",
                        onClick = { context.showClickedToast("Second Button") }
                    )
                },
                size = TMOButtonSize.SMALL
            )
        }
    )
}
