/*
 * Renders the sixth preview by calling tmoLinkListItemPreview3 inside a lambda given to
 * PreviewTheme as content, using the supplied style.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Scenario 6 Preview for TMOLinkListItem.
 *
 * @param style Previe style.
 */
@Composable
fun TMOLinkListItemPreviewScenario6(style: PreviewStyle) {
  PreviewTheme(
    style = style,
    content = { tmoLinkListItemPreview3() },
  )
}
