/*
 * Composable preview scenario that renders the base styled radio group with a button accessory and
 * an image decoration, styled by the given PreviewStyle.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.preview.PreviewStyle

internal class ButtonAccessoryScenario2Content(
    private val style: PreviewStyle
) {
    @Composable
    operator fun invoke() {
        BasePreviewStyledRadioGroup(
            decorationType = PreviewDecorationType.IMAGE,
            accessoryType = PreviewAccessoryType.BUTTON,
            previewStyle = style,
        )
    }
}
