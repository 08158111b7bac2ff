/*
 * Renders the fifth link list item preview by passing tmoLinkListItemPreview2 as PreviewTheme
 * content, styled with the given preview style.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Scenario 5 Preview for TMOLinkListItem.
 *
 * @param style Previe style.
 */
@Composable
fun TMOLinkListItemPreviewScenario5(style: PreviewStyle) {
  PreviewTheme(
    style = style,
    content = tmoLinkListItemPreview2,
  )
}
