/*
 * Renders the fourth icon-button-accessory radio preview under the given preview style, and hands
 * the current Android context to its content.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
public fun TMOStyledRadioButtonIconButtonAccessoryPreviewScenario4(style: PreviewStyle) {
    val context = LocalContext.current
    // The content is a ColumnScope extension, so this call relies on PreviewTheme's lambda
    // supplying a column receiver.
    PreviewTheme(style = style) { IconButtonAccessoryPreviewScenario4Content(context) }
}
