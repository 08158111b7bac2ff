/*
 * Renders PreviewTheme with the given style and an empty content lambda.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
internal fun BorderPreview(
    style: PreviewStyle,
) {
    PreviewTheme(style = style) {
    }
}
