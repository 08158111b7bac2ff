/*
 * Composable preview scenario that renders the base styled radio group with a button accessory, no
 * decoration, and the PreviewStyle given at construction.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.preview.PreviewStyle

internal class ButtonAccessoryScenario1Content(
    private val style: PreviewStyle
) {
    @Composable
    operator fun invoke() {
        BasePreviewStyledRadioGroup(
            decorationType = PreviewDecorationType.NONE,
            accessoryType = PreviewAccessoryType.BUTTON,
            previewStyle = style,
        )
    }
}
