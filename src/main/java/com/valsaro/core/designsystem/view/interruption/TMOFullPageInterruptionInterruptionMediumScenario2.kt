/*
 * Forwards the given PreviewStyle unchanged to PreviewTheme, supplying the package-level
 * primaryOnlyBareThemedPreview value as its content, with no state or logic.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOFullPageInterruptionInterruptionMediumScenario2(style: PreviewStyle) {
  PreviewTheme(style = style, content = primaryOnlyBareThemedPreview)
}
