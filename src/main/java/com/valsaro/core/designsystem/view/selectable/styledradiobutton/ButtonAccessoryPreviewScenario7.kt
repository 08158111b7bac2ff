/*
 * Composes secondSelectedPreview inside PreviewTheme with the supplied style, without going
 * through BasePreviewStyledRadioGroup.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

internal class ButtonAccessoryPreviewScenario7(private val style: PreviewStyle) {

    @Composable
    fun invoke() {
        PreviewTheme(style = style) {
            // Passed as the theme's content lambda, so it composes inside that theme.
            secondSelectedPreview()
        }
    }
}
