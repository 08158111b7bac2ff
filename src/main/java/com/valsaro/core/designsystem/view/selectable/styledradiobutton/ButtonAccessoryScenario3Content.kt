/*
 * Composable preview scenario that renders the base styled radio group with a button accessory and
 * a payment-icon decoration, styled by the given PreviewStyle.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.preview.PreviewStyle

internal class ButtonAccessoryScenario3Content(
    private val style: PreviewStyle
) {
    @Composable
    operator fun invoke() {
        BasePreviewStyledRadioGroup(
            decorationType = PreviewDecorationType.PAYMENT_ICON,
            accessoryType = PreviewAccessoryType.BUTTON,
            previewStyle = style,
        )
    }
}
