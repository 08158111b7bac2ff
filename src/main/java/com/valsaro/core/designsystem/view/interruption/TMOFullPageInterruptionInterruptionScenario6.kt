/*
 * Shows primaryTertiaryDismissibleScopePreview inside PreviewTheme; the style argument goes
 * straight through and decides how that single content lambda is themed.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
internal fun TMOFullPageInterruptionInterruptionScenario6(style: PreviewStyle) {
    PreviewTheme(style = style, content = primaryTertiaryDismissibleScopePreview)
}
