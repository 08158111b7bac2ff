/*
 * Previews a styled radio group with no decoration and a LABEL_ONLY accessory, delegating the
 * layout to the shared base preview with this style.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
public fun TMOStyledRadioButtonTextAccessoryPreviewScenario1(style: PreviewStyle) {
    BasePreviewStyledRadioGroup(
        PreviewDecorationType.NONE,
        PreviewAccessoryType.LABEL_ONLY,
        style
    )
}
