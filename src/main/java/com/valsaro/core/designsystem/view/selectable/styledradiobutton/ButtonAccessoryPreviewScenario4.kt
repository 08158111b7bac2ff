/*
 * Composes one preview case: BasePreviewStyledRadioGroup with no decoration and the multiline
 * button accessory, in the given style.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

internal class ButtonAccessoryPreviewScenario4(private val style: PreviewStyle) {

    @Composable
    fun invoke() {
        BasePreviewStyledRadioGroup(
            decorationType = PreviewDecorationType.NONE,
            accessoryType = PreviewAccessoryType.BUTTON_MULTILINE,
            previewStyle = style,
        )
    }
}
