/*
 * Renders previewButtonGroup13 inside PreviewTheme with the style given at construction, so the
 * preview can be handed around as a plain composable function object.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

class TMOButtonGroupHorizontalPreview8Content(
    private val style: PreviewStyle
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        PreviewTheme(style = style) {
            previewButtonGroup13()
        }
    }
}
