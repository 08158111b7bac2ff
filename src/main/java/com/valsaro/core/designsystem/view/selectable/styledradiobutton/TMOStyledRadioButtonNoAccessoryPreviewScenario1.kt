/*
 * Previews a styled radio group with no decoration and no accessory, delegating the whole layout
 * to the shared base preview with the given style.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
public fun TMOStyledRadioButtonNoAccessoryPreviewScenario1(style: PreviewStyle) {
    BasePreviewStyledRadioGroup(
        PreviewDecorationType.NONE,
        PreviewAccessoryType.NONE,
        style
    )
}
