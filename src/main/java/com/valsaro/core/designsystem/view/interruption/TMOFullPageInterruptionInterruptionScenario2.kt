/*
 * Forwards style to PreviewTheme with primarySecondaryScopePreview as content, keeping no state
 * and doing nothing apart from that call.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOFullPageInterruptionInterruptionScenario2(style: PreviewStyle) {
  PreviewTheme(style = style, content = primarySecondaryScopePreview)
}
