/*
 * Previews the styled radio group with an image decoration and an icon button accessory, handing
 * all layout and state to BasePreviewStyledRadioGroup.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
fun TMOStyledRadioButtonIconButtonAccessoryPreviewScenario2(
    style: PreviewStyle
) {
    BasePreviewStyledRadioGroup(
        decorationType = PreviewDecorationType.IMAGE,
        accessoryType = PreviewAccessoryType.ICON_BUTTON,
        previewStyle = style
    )
}
