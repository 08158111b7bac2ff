/*
 * Wraps primarySecondaryDismissibleScopePreview in PreviewTheme with the caller's PreviewStyle, so
 * one content lambda can be previewed under any given style.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
internal fun TMOFullPageInterruptionInterruptionScenario5(style: PreviewStyle) {
    PreviewTheme(style = style, content = primarySecondaryDismissibleScopePreview)
}
