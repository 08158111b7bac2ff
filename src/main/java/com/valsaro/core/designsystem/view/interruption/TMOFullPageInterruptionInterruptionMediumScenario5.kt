/*
 * Passes style straight through to PreviewTheme and uses tertiaryOnlyBareThemedPreview as content;
 * changing the content means editing only that argument.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOFullPageInterruptionInterruptionMediumScenario5(style: PreviewStyle) {
  PreviewTheme(style = style, content = tertiaryOnlyBareThemedPreview)
}
