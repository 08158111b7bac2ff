/*
 * Previews a horizontal button group set to HUG and SMALL, with one primary and two secondary
 * buttons, each showing a toast with its own label when tapped. The style argument goes to
 * PreviewTheme, which hosts the group inside uniform theme padding.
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
internal fun TMOTButtonGroupPreviewScenario3(
    style: PreviewStyle
) {
    // Read once during composition, because the onClick lambdas are not composable and cannot read
    // LocalContext themselves; they capture this value instead.
    val context = LocalContext.current

    // PaddingValues with a single Dp applies that same theme padding to all four sides.
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(TMOTheme.spacingScheme.padding),
        content = {
            TMOButtonGroup(
                span = TMOButtonGroupSpan.HUG,
                arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { context.showClickedToast("First Button") }
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Second Button",
                        onClick = { context.showClickedToast("Second Button") }
                    )
                },
                thirdButton = {
                    TMOSecondaryButton(
                        text = "Third Button",
                        onClick = { context.showClickedToast("Third Button") }
                    )
                },
                size = TMOButtonSize.SMALL
            )
        }
    )
}
