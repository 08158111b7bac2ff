/*
 * Previews the styled radio group with no decoration and an icon button accessory, handing all
 * layout and state to BasePreviewStyledRadioGroup.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
fun TMOStyledRadioButtonIconButtonAccessoryPreviewScenario1(
    style: PreviewStyle
) {
    BasePreviewStyledRadioGroup(
        decorationType = PreviewDecorationType.NONE,
        accessoryType = PreviewAccessoryType.ICON_BUTTON,
        previewStyle = style
    )
}
