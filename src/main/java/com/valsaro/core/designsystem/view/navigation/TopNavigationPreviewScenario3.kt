/*
 * Draws the dividedNavBarPreviewTwo sample under PreviewTheme, with the theme picked by the style
 * argument the preview receives.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
private fun TopNavigationPreviewScenario3(
    style: PreviewStyle
) {
    PreviewTheme(style = style) {
        dividedNavBarPreviewTwo()
    }
}
