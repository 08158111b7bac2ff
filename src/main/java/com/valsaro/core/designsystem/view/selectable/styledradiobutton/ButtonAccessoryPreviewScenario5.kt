/*
 * Composes one preview case: BasePreviewStyledRadioGroup with an image decoration and the
 * multiline button accessory, in the given style.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

internal class ButtonAccessoryPreviewScenario5(private val style: PreviewStyle) {

    @Composable
    fun invoke() {
        BasePreviewStyledRadioGroup(
            decorationType = PreviewDecorationType.IMAGE,
            accessoryType = PreviewAccessoryType.BUTTON_MULTILINE,
            previewStyle = style,
        )
    }
}
