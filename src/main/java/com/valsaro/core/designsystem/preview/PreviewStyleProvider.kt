package com.valsaro.core.designsystem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Supplies the four preview styles: Magenta and Metro, each light and dark.
 */
class PreviewStyleProvider : PreviewParameterProvider<PreviewStyle> {
    override val values: Sequence<PreviewStyle>
        get() = PreviewStyle.styles.asSequence()
}
