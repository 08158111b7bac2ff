/*
 * Same shape as the eighth preview content, but it renders previewButtonGroup14 inside
 * PreviewTheme, using the style supplied at construction.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

class TMOButtonGroupHorizontalPreview9Content(
    private val style: PreviewStyle
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        PreviewTheme(style = style) {
            previewButtonGroup14()
        }
    }
}
