/*
 * Previews a styled radio group with DECORATION_DESCRIPTION decorations and no accessory,
 * delegating the layout to the shared base preview with this style.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
public fun TMOStyledRadioButtonNoAccessoryPreviewScenario6(style: PreviewStyle) {
    BasePreviewStyledRadioGroup(
        PreviewDecorationType.DECORATION_DESCRIPTION,
        PreviewAccessoryType.NONE,
        style
    )
}
