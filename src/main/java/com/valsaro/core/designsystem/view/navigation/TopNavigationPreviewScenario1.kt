/*
 * Shows the singleNavBarPreviewOne sample inside PreviewTheme, so it is drawn with the theme
 * chosen by the given PreviewStyle.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
private fun TopNavigationPreviewScenario1(
    style: PreviewStyle
) {
    PreviewTheme(style = style) {
        singleNavBarPreviewOne()
    }
}
