/*
 * Previews the styled radio group with a payment icon decoration and an icon button accessory,
 * through the shared BasePreviewStyledRadioGroup.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
fun TMOStyledRadioButtonIconButtonAccessoryPreviewScenario3(
    style: PreviewStyle
) {
    BasePreviewStyledRadioGroup(
        decorationType = PreviewDecorationType.PAYMENT_ICON,
        accessoryType = PreviewAccessoryType.ICON_BUTTON,
        previewStyle = style
    )
}
