/*
 * Previews a styled radio group with image decorations and no accessory, delegating the layout to
 * the shared base preview with the given style.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
public fun TMOStyledRadioButtonNoAccessoryPreviewScenario2(style: PreviewStyle) {
    BasePreviewStyledRadioGroup(
        PreviewDecorationType.IMAGE,
        PreviewAccessoryType.NONE,
        style
    )
}
