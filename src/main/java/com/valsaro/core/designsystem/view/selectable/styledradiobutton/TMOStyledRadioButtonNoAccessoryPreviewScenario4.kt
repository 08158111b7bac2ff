/*
 * Shows zeroSelectedPreview inside the preview theme for the given style, without calling the
 * shared base radio group builder.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
public fun TMOStyledRadioButtonNoAccessoryPreviewScenario4(style: PreviewStyle) {
    PreviewTheme(style = style) { zeroSelectedPreview() }
}
