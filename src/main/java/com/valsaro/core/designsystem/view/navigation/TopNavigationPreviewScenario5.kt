/*
 * Wraps the dividedNavBarPreviewFour sample in PreviewTheme, so it appears with the theme set by
 * the given PreviewStyle.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
private fun TopNavigationPreviewScenario5(
    style: PreviewStyle
) {
    PreviewTheme(style = style) {
        dividedNavBarPreviewFour()
    }
}
