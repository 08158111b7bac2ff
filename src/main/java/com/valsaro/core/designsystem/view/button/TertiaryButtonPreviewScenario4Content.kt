/*
 * Renders the tertiary button preview for the given style using the large size and monochrome
 * colour scheme.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
internal fun TertiaryButtonPreviewScenario4(style: PreviewStyle) {
    TertiaryButtonPreviewContent(style, TMOTertiaryButtonSize.LARGE, TMOTertiaryButtonColorScheme.MONOCHROME)
}
