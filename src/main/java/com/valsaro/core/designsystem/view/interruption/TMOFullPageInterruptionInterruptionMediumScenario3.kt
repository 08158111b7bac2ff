/*
 * Wraps primarySecondaryBareThemedPreview in PreviewTheme, so every PreviewStyle passed in renders
 * that same content under the chosen style.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOFullPageInterruptionInterruptionMediumScenario3(style: PreviewStyle) {
  PreviewTheme(style = style, content = primarySecondaryBareThemedPreview)
}
