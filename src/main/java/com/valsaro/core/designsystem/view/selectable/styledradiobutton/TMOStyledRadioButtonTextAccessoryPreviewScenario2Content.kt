/*
 * Private composable wrapper that, when invoked, renders BasePreviewStyledRadioGroup with image
 * decoration and label-only accessories, passing on the stored preview style unchanged.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

private class TMOStyledRadioButtonTextAccessoryPreviewScenario2Content(
    private val style: PreviewStyle
) {
    @Composable
    operator fun invoke() {
        BasePreviewStyledRadioGroup(
            decorationType = PreviewDecorationType.IMAGE,
            accessoryType = PreviewAccessoryType.LABEL_ONLY,
            previewStyle = style
        )
    }
}
