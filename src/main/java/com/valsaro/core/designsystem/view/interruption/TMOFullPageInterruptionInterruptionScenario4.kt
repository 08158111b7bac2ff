/*
 * Renders tertiaryOnlyScopePreview inside PreviewTheme, passing the caller's PreviewStyle through
 * unchanged so the same content follows that style.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
internal fun TMOFullPageInterruptionInterruptionScenario4(style: PreviewStyle) {
    PreviewTheme(style = style, content = tertiaryOnlyScopePreview)
}
