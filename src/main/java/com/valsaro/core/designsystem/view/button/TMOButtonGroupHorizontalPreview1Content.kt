/*
 * Renders previewButtonGroup1 wrapped in PreviewTheme, passing through whichever preview style the
 * caller supplies.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
internal fun TMOButtonGroupHorizontalPreview1Content(
    style: PreviewStyle,
) {
    PreviewTheme(style = style) {
        previewButtonGroup1()
    }
}
